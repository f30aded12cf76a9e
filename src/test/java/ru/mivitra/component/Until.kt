package ru.mivitra.component

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/**
 * Lets the main looper run (the view models post their states there, Rx io work runs on its own
 * threads) until [get] gives a value, for at most 30 s; else fails naming [what].
 */
fun <T> until(what: String, get: () -> T?): T {
    val deadline = System.currentTimeMillis() + 30_000
    while (System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
        get()?.let { return it }
        Thread.sleep(50)
    }
    throw AssertionError("no $what")
}
