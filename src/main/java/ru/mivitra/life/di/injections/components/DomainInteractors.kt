/*
 * Registers a Koin singleton domain-interactor config with message replacement switched on,
 * replacing any earlier definition of that config.
 */
package ru.mivitra.life.di.injections.components

import org.koin.dsl.module.module
import ru.mivitra.component.domain.interactor.di.DomainInteractorsComponent

val injectInDomainInteractors = module {

    single(override = true) {
        DomainInteractorsComponent.Config(messageReplaceEnabled = true)
    }
}
