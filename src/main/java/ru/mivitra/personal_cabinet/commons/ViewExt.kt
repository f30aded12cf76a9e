/*
 * Shows or hides a possibly null view, setting visibility only when it must change; null does
 * nothing.
 */
package ru.mivitra.personal_cabinet.commons

import android.view.View

fun View?.showViewIfNotYet() {
    this?.takeIf {
        it.visibility != View.VISIBLE
    }?.apply {
        visibility = View.VISIBLE
    }
}
/**
 * Only a VISIBLE view becomes GONE; an INVISIBLE view stays INVISIBLE.
 */
fun View?.hideViewIfNotYet() {
    this?.takeIf {
        it.visibility == View.VISIBLE
    }?.apply {
        visibility = View.GONE
    }
}
