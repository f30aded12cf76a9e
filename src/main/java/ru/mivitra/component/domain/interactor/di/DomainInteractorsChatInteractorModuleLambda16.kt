package ru.mivitra.component.domain.interactor.di

import org.koin.core.parameter.ParameterList

/**
 * Koin definition for [DomainInteractorsComponent.Config]
 */
private object DomainInteractorsChatInteractorModuleLambda16 : Function1<ParameterList, DomainInteractorsComponent.Config> {
    override fun invoke(it: ParameterList): DomainInteractorsComponent.Config {
        // Resending is hard-coded on. No registry value or parameter can switch it off through
        // this definition.
        return DomainInteractorsComponent.Config(
            isResendingAllowed = true
        )
    }
}
