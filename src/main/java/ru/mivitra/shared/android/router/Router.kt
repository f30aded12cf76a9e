package ru.mivitra.shared.android.router

import android.app.Activity
import androidx.fragment.app.Fragment
import timber.log.Timber

/**
 * Navigation between the fragments of a [NavHostActivity]: each shown fragment goes on the back
 * stack, tagged by its class's simple name; going back from the last one closes the activity.
 */
class Router(
    private val hostActivity: NavHostActivity
) {

    /**
     * [isReplace] false adds the fragment over the current one instead of replacing it.
     */
    fun showFragment(fragment: Fragment, isReplace: Boolean = true) {
        hostActivity.fragmentManager.beginTransaction().apply {
            val tag = fragment::class.java.simpleName
            if (isReplace) {
                replace(hostActivity.containerViewId, fragment, tag)
            } else {
                add(hostActivity.containerViewId, fragment, tag)
            }
            addToBackStack(null)
            commitAllowingStateLoss()
        }
    }

    /**
     * The host must be an Activity, or the cast throws when finishing.
     */
    fun goBack() {
        val finishActivity = { (hostActivity as Activity).finish() }

        hostActivity.fragmentManager.apply {
            // popBackStackImmediate throws once state is saved, so the call is skipped and only
            // logged.
            if (isStateSaved) {
                Timber.e("ROUTER: Transaction was canceled. State is already saved, no any transactions allowed.")
                return
            }

            when (backStackEntryCount) {
                0 -> finishActivity()
                1 -> {
                    popBackStackImmediate()
                    finishActivity()
                }
                else -> popBackStackImmediate()
            }
        }
    }
}
