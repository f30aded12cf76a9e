/*
 * Declares the closed message types for the engineering screen's MVI loop: intents the fragment
 * posts to the view model, states it renders, and actions. They all nest under one sealed root, so
 * a `when` over each group can be exhaustive.
 */
package ru.mivitra.feature.logging.ui

import java.io.File

sealed class Engineering {

    companion object {
        const val TAG = "EngineeringMVI"
    }

    sealed class Intent : Engineering() {

        data class SyncTags(val enabledTags: Iterable<String>) : Intent()

        object SendLogs : Intent()

        object Idle : Intent()
    }

    sealed class State : Engineering() {

        object Idle : State()

        object Zipping : State()

        object SendingLogs : State()

        /**
         * Carries the finished archive; the fragment renames it before sharing.
         */
        data class ShareZip(val zipfile: File) : State()

    }

    sealed class Action : Engineering() {

        object Zipping : Action()

        object SendLogs : Action()

        data class ZipComplete(val file: File) : Action()

        data class ZipFailed(val t: Throwable) : Action()

        object None : Action()

    }
}
