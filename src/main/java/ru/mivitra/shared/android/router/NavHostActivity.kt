package ru.mivitra.shared.android.router

import androidx.fragment.app.FragmentManager

/**
 * A screen that hosts a [Router]: fragments go into [containerViewId] through [fragmentManager]
 * (the host's support fragment manager).
 */
interface NavHostActivity {

    val containerViewId: Int

    val fragmentManager: FragmentManager
}
