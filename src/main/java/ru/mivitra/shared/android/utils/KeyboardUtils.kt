/*
 * Hides or shows the soft keyboard for a view, or for a fragment's root view. Both do nothing when
 * the input method service is not available.
 */
package ru.mivitra.shared.android.utils

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

fun View.hideKeyboard() {
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    // The window token ties the hide request to this view's window.
    inputMethodManager?.hideSoftInputFromWindow(windowToken, 0)
}

fun View.showKeyboard() {
    requestFocus()
    // The view gets focus first; the show request then runs 300 ms later on the view's message
    // queue.
    postDelayed(
        task@{
            val inputMethodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            inputMethodManager?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
        },
        300L
    )
}

fun Fragment.hideKeyboard() {
    view?.rootView?.hideKeyboard()
}

fun Fragment.showKeyboard() {
    view?.rootView?.apply {
        requestFocus()
        showKeyboard()
    }
}
