/*
 * Counts down from interval in steps of period on the main looper and reports each remaining value
 * to a listener. Pausing stores the number, the remaining time and the pause moment in the cache.
 * A later start for the same number then resumes, minus the time spent paused. Call init before
 * start.
 */
package ru.mivitra.auth.timer

import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper

import io.reactivex.schedulers.Schedulers

import ru.mivitra.auth.data.cache.Cache

class TimerManager(private val cache: Cache, private val interval: Long, private val period: Long) {
    private lateinit var number: String
    private lateinit var listener: Listener
    private var counter = 0L
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Its length is always interval, so after a resume performTick is what ends the count once
     * counter runs out.
     */
    private val timer = object : CountDownTimer(interval, period) {
        override fun onTick(millisUntilFinished: Long) = performTick()

        override fun onFinish() = onFinishTimer()
    }

    fun init(number: String, listener: Listener) {
        this.number = number
        this.listener = listener
    }

    fun start() {
        mainHandler.post {
            initCounter()
            // Ticks at once, so with interval 60000 and period 1000 the listener first gets 59000.
            performTick()
            if (counter > 0) timer.start()
        }
    }

    fun pause() {
        mainHandler.post {
            savePauseTime()
            timer.cancel()
        }
    }

    fun finish() {
        counter = 0
        timer.cancel()

        // A zero pause time makes the next start use the full interval.
        cache.saveCurrentNumber(number)
        cache.saveTimePauseTimer(0)
        cache.saveCurrentCounter(0)
    }

    private fun initCounter() {
        val currentNumber = cache.getCurrentNumber()
        val timePauseTimer = cache.getTimePauseTimer()

        counter = when {
            timePauseTimer > 0 -> {
                if (currentNumber == number) {
                    // For example, 30000 saved and paused 10000 ms ago resumes at 20000.
                    val timeToPause = System.currentTimeMillis() - timePauseTimer
                    cache.getCurrentCounter() - timeToPause
                } else {
                    interval
                }
            }
            else -> interval
        }
    }

    private fun performTick() {
        counter -= period

        if (counter > 0) {
            listener.onTick(counter)
        } else {
            onFinishTimer()
        }
    }

    private fun onFinishTimer() {
        finish()
        listener.onFinish()
    }

    private fun savePauseTime() {
        // A finished count is never stored, so it cannot be resumed.
        if (counter <= 0) return

        cache.saveCurrentNumber(number)
        cache.saveCurrentCounter(counter)
        cache.saveTimePauseTimer(System.currentTimeMillis())
    }

    interface Listener {
        fun onTick(milliseconds: Long)

        fun onFinish()
    }
}
