/*
 * Declares the dialer's Koin bindings: a new DialerViewModel per lookup, one shared
 * DialActionProcessor, and the dialer fragment.
 */
package ru.mivitra.life.dialer.di

import androidx.fragment.app.Fragment
import org.koin.dsl.module.module
import ru.mivitra.life.dialer.presentation.DialActionProcessor
import ru.mivitra.life.dialer.presentation.DialerViewModel
import ru.mivitra.life.dialer.ui.DialerFragment

val dialerModule = module {
    factory {
        DialerViewModel(get())
    }
    single { DialActionProcessor(get()) }
    // Named, so this Fragment binding is fetched by name and kept apart from other Fragment
    // definitions.
    factory<Fragment>(name = "dialerFragment") { DialerFragment.newInstance() }
}
