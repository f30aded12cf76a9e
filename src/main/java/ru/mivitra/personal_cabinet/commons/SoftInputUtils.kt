package ru.mivitra.personal_cabinet.commons

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * The soft keyboard: shown for a view that takes the input focus.
 */
object SoftInputUtils {
    fun showFor(view: View) {
        view.requestFocus()
        val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMethodManager?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}
