/*
 * Both calls look up InputMethodManager from a view's context. Showing works on a given view, and
 * hiding uses the window token of a fragment's view.
 */
package ru.mivitra.feature.sharedcontent.common

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

/**
 * Opens and closes the soft keyboard.
 */
object SoftInput {

    fun showFor(view: View) {
        inputMethodManager(view.context)?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Does nothing while the fragment has no view.
     */
    fun hideFor(fragment: Fragment) {
        val view = fragment.view ?: return
        inputMethodManager(view.context)?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Null when the context gives no InputMethodManager; both callers then do nothing.
     */
    private fun inputMethodManager(context: Context): InputMethodManager? =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
}
