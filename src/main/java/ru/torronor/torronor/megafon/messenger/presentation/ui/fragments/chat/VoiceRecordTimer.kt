/*
 * Counts voice recording time by ticking once a second, effectively without end, and handing the
 * running total to the fragment.
 */
package ru.torronor.torronor.megafon.messenger.presentation.ui.fragments.chat

import android.os.CountDownTimer
import kotlin.jvm.internal.Ref

/**
 *  Таймер для голосовых сообщений
 */
class VoiceRecordTimer(
    private val recordingTimeElapsed: Ref.LongRef,
    private val fragment: ChatFragment,
) :
    CountDownTimer(Long.MAX_VALUE, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        // After three ticks the total is 3000 ms.
        recordingTimeElapsed.element += 1000
        fragment.updateTimer(recordingTimeElapsed.element)
    }

    override fun onFinish() {}
}
