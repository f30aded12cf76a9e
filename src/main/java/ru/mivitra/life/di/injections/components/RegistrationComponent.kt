/*
 * Registers one shared registration config holding a string resource id for the licence link, not
 * its text, plus a false flag.
 */
package ru.mivitra.life.di.injections.components

import org.koin.dsl.module.module
import ru.mivitra.auth.di.config.RegistrationComponent
import ru.torronor.torronor.megafon.R

val injectInRegistrationModule = module {

    single {
        RegistrationComponent.Config(
            R.string.life_public_licence_link,
            false
        )
    }

}
