package ru.mivitra.component.domain.interactor.di

import org.koin.core.parameter.ParameterList

/**
 * Koin definition for [DomainInteractorsComponent.Config]
 */
internal object DomainInteractorsConfigFactory : Function1<ParameterList, DomainInteractorsComponent.Config> {
    override fun invoke(it: ParameterList): DomainInteractorsComponent.Config {
        // Message replacing is hard-coded on. No registry value or parameter can switch it off through
        // this definition.
        return DomainInteractorsComponent.Config(
            messageReplaceEnabled = true
        )
    }
}
