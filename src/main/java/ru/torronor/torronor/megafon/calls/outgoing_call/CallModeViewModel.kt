/*
 * Keeps a call-duration clock as a Calendar time with hour, minute and second zeroed, and advances
 * it one second per tick on a background Timer, publishing each step through timerValue.
 * startTimer schedules the single TimerTask at most once, guarded by timerHasNotBeenStarted, and
 * onCleared cancels both task and timer. getReadableTimerValue turns any such millisecond value
 * into "mm:ss", or "hh:mm:ss" once the hour field is non-zero.
 */
package ru.torronor.torronor.megafon.calls.outgoing_call

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask
import ru.torronor.torronor.megafon.utills.text.TextUtils

/*
*
 * Класс CallModeViewModel, расширяет класс AndroidViewModel
 *
 *
 * timer -  Таймер
 * timerTask - Задача таймеру
 * timerValue - Значение таймера
 * timerHasNotBeenStarted - Не запускался ли ещё таймер
 * vibratorHasNotBeenUsed - Не использовалась ли ещё вибрация
 *
*/
class CallModeViewModel(application: Application) : AndroidViewModel(application) {

    private val timer = Timer()
    private val timerTask: TimerTask
    val timerValue: MutableLiveData<Long>

    var timerHasNotBeenStarted = true
    var vibratorHasNotBeenUsed = true

    init {
        val now = Calendar.getInstance()
        // Only the hour, minute and second fields are zeroed; date and milliseconds stay, and
        // getReadableTimerValue reads only the clock fields.
        now.set(Calendar.HOUR, 0)
        now.set(Calendar.MINUTE, 0)
        now.set(Calendar.SECOND, 0)

        timerValue = MutableLiveData(now.timeInMillis)
        // The task runs on the Timer's own thread, not the main thread.
        timerTask = object : TimerTask() {
            override fun run() {
                increaseTimerValue()
            }
        }

        Log.e("TAG", "timerValue: ${timerValue.value}")
    }

    override fun onCleared() {
        super.onCleared()
        // After cancel the Timer cannot be rescheduled, so ticks stop for good once the ViewModel
        // is cleared.
        timerTask.cancel()
        timer.cancel()
    }

    /**
     * Метод для запуска таймера
     **/
    fun startTimer() {
        // Scheduling the same TimerTask twice throws IllegalStateException, so the flag turns
        // repeat calls into no-ops.
        if (timerHasNotBeenStarted) {
            timerHasNotBeenStarted = false
            // A delay of 0 runs the first tick at once, so the value reaches one second
            // immediately, then grows every 1000 ms.
            timer.schedule(timerTask, 0, 1000)
        }
    }

    /**
     * Метод для получения значения таймера
     * @param timeInMillis
     **/
    fun getReadableTimerValue(timeInMillis: Long): String {
        val now = Calendar.getInstance()
        now.timeInMillis = timeInMillis

        var hours = now.get(Calendar.HOUR).toString()
        var minutes = now.get(Calendar.MINUTE).toString()
        var seconds = now.get(Calendar.SECOND).toString()

        // Pads single digits, e.g. a value 65 s past the zeroed base gives minute "1" and second
        // "5", returned as "01:05".
        if (TextUtils.isSingleChar(hours)) hours = "0$hours"
        if (TextUtils.isSingleChar(minutes)) minutes = "0$minutes"
        if (TextUtils.isSingleChar(seconds)) seconds = "0$seconds"

        return if (hours == "00") {
            "$minutes:$seconds"
        } else {
            "$hours:$minutes:$seconds"
        }
    }

    /**
     *  Метод для увеличения значения таймера
     *
     **/
    private fun increaseTimerValue() {
        timerValue.run {
            // postValue is needed because this runs on the timer thread; if the value is null, the
            // tick is skipped.
            value?.let {
                val now = Calendar.getInstance()
                now.timeInMillis = it
                now.add(Calendar.SECOND, 1)
                postValue(now.timeInMillis)
            }
        }
    }
}
