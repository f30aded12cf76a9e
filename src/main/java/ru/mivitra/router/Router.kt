/*
 * Fragment navigation inside a host that supplies a container view id and an optional
 * FragmentManager. showFragment swaps the container's content and records each swap on the back
 * stack, and goBack unwinds that stack one step at a time. When nothing is left to pop, goBack
 * finishes the host instead, so the host must also be an Activity or the cast throws.
 */
package ru.mivitra.router

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import timber.log.Timber

@Deprecated(message = "Router is moved to [ru.mivitra.components.commons] now. Use other import.")
class Router(private val hostActivity: NavHostActivity){

    @Deprecated(message = "Router is moved to [ru.mivitra.components.commons] now. Use other import.")
    fun showFragment(fragment: Fragment){
        hostActivity.getFragmentManager()?.apply {
            beginTransaction().apply {
                // The fragment's simple class name becomes its tag, so two instances of the same
                // class share one tag.
                replace(hostActivity.getContainerViewId(), fragment, fragment::class.java.simpleName)
                // Each shown fragment adds one unnamed back stack entry, which is what goBack
                // counts and pops.
                addToBackStack(null)
                commitAllowingStateLoss()
            }
        }
    }

    @Deprecated(message = "Router is moved to [ru.mivitra.components.commons] now. Use other import.")
    fun goBack(){
        val finishActivity = {
            (this.hostActivity as Activity).finish()
            Unit
        }
        val fragmentManager = hostActivity.getFragmentManager()
        if(fragmentManager == null){
            finishActivity()
        }else{
            fragmentManager.apply {
                // Popping after the state is saved would throw, so the request is dropped and only
                // logged.
                if (isStateSaved){
                    Timber.e("ROUTER: Transaction was canceled. State is already saved, no any transactions allowed.")
                    return
                }

                when(backStackEntryCount){
                    0 -> {
                        finishActivity()
                    }
                    // With one entry left, popping it would show the state before the first
                    // showFragment, so the activity is closed right after.
                    1 -> {
                        popBackStackImmediate()
                        finishActivity()
                    }
                    else -> {
                        popBackStackImmediate()
                    }
                }
            }
        }
    }

    @Deprecated(message = "Router is moved to [ru.mivitra.components.commons] now. Use other import.")
    interface NavHostActivity{
        fun getContainerViewId(): Int
        fun getFragmentManager(): FragmentManager?
    }

}
