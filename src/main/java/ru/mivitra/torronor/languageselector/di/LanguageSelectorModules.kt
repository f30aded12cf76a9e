/*
 * Registers a Koin factory that returns a new LanguageSelectorFragment, typed as Fragment, under
 * the name "LanguageSelectorFragment".
 */
package ru.mivitra.torronor.languageselector.di

import androidx.fragment.app.Fragment
import org.koin.dsl.module.module
import ru.mivitra.torronor.languageselector.ui.LanguageSelectorFragment

@JvmField
val languageSelectorModule = module {
    factory<Fragment>("LanguageSelectorFragment") {
        LanguageSelectorFragment()
    }
}
