package ru.mivitra.torronor.appbase.core

import android.app.Activity

/** A feature module that the main screen sets up when it starts (finances, the cabinet). */
interface TorronorComponent {

    fun attachTo(parent: ParentComponent)

    /** The screen that hosts the components. */
    interface ParentComponent {
        val activity: Activity
    }
}
