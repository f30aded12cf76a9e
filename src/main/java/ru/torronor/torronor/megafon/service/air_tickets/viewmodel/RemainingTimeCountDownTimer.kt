/*
 * Counts down from millis in one-second ticks, writing the remaining milliseconds into the view
 * model's remainingTimeInMillis, and sets it to zero on finish.
 */
package ru.torronor.torronor.megafon.service.air_tickets.viewmodel

import android.os.CountDownTimer

class RemainingTimeCountDownTimer(millis: Long, private val viewModel: AirTicketViewModel) :
        CountDownTimer(millis, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        viewModel.remainingTimeInMillis.value = millisUntilFinished
    }

    override fun onFinish() {
        viewModel.remainingTimeInMillis.value = 0L
    }
}
