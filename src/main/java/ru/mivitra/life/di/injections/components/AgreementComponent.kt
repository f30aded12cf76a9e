/*
 * Builds a Koin module that provides the agreement settings configuration.
 */
package ru.mivitra.life.di.injections.components

import org.koin.dsl.module.module
import ru.mivitra.settings.modules.agreement.ui.AgreementComponent
import ru.torronor.torronor.megafon.R

val injectInAgreementModule = module {
    // single makes Koin create this Config once and reuse the same instance.
    single { 
        AgreementComponent.Config(
            linkPublicLicense = R.string.life_public_licence_link
        )
    }
}
