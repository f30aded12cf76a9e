/*
 * Visibility helpers that ignore a null view and skip redundant writes.
 */
package ru.mivitra.finances.common

import android.view.View

fun View?.showViewIfNotYet() {
    if (this != null && visibility != View.VISIBLE) {
        visibility = View.VISIBLE
    }
}

fun View?.hideViewIfNotYet() {
    // INVISIBLE views stay INVISIBLE.
    if (this != null && visibility == View.VISIBLE) {
        visibility = View.GONE
    }
}
