package ru.mivitra.shared.android.router

import androidx.fragment.app.FragmentManager

/**
 * A screen that hosts a [Router]: fragments go into [containerViewId] through the host's support
 * fragment manager (a FragmentActivity has it already).
 */
interface NavHostActivity {

    val containerViewId: Int

    fun getSupportFragmentManager(): FragmentManager
}
