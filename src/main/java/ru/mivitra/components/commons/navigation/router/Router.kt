/*
 * Wraps the host's fragment manager to swap fragments into the host container and to step back
 * through the back stack, finishing the host activity when there is nothing left to pop.
 */
package ru.mivitra.components.commons.navigation.router

import android.app.Activity
import androidx.fragment.app.Fragment
import timber.log.Timber

/**
 * [Router] класс для навигации в приложении. Преобразует обычное [fragmentManager] и быстро создает транзакцию с
 * заданным фрагментом.
 *
 * @property [hostActivity] базовая активити, которая предоставляет fragmentManager.
 */
class Router(
    private val hostActivity: NavHostActivity
) {

    fun showFragment(fragment: Fragment, addToBackStack: Boolean = true) {
        hostActivity.fragmentManager?.apply {
            val supportTransaction = beginTransaction()
            // The fragment is tagged with its class simple name, so two fragments of the same
            // class share one tag.
            supportTransaction.replace(
                hostActivity.containerViewId,
                fragment,
                fragment::class.java.simpleName
            )
            // Without a back stack entry, goBack cannot return to the replaced fragment.
            if (addToBackStack) {
                supportTransaction.addToBackStack(null)
            }
            // This commit goes ahead even after state is saved, so the change may be lost on
            // restore instead of throwing.
            supportTransaction.commitAllowingStateLoss()
        }
    }

    fun goBack() {
        val finishActivity = { (hostActivity as Activity).finish() }

        hostActivity.fragmentManager?.apply {
            // After state is saved, no pop is attempted and the call only logs.
            if (isStateSaved) {
                Timber.e("ROUTER: Transaction was canceled. State is already saved, no any transactions allowed.")
                return
            }

            // With three entries, one is popped. With one entry, the last is popped and then the
            // activity is closed.
            when (backStackEntryCount) {
                0 -> finishActivity()
                1 -> {
                    popBackStackImmediate()
                    finishActivity()
                }
                else -> popBackStackImmediate()
            }
        } ?: finishActivity()
    }
}
