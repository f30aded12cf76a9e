package ru.mivitra.torronor.appbase.timber

import timber.log.Timber

/**
 * The tree a release build plants: every log call is dropped.
 */
class NoLoggingTree : Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) = Unit
}
