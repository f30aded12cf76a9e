/*
 * Registers tap-hint objects with Koin: one shared TapHintsGenerations built from the application,
 * and a new HomeTapHints on every lookup.
 */
package ru.mivitra.life.di.injections.components

import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module.module
import ru.mivitra.calllog.ui.taphints.TapHintsGenerations
import ru.mivitra.life.ui.taphints.HomeTapHints

val injectTapHints = module {
    single { TapHintsGenerations(androidApplication()) }
    factory { HomeTapHints(get()) }
}
