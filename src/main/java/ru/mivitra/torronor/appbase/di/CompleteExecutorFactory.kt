/*
 * Supplies the registration-complete executor by resolving the settings, call-update and
 * push-notifier dependencies from the Koin registry and wiring them into a
 * CompleteExecutorInteractor. As a (ParameterList) -> OnRegistrationCompleteExecutor function, it
 * can stand as the definition lambda for that interface.
 */
package ru.mivitra.torronor.appbase.di

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.emptyParameterDefinition
import ru.mivitra.android.components.notifications.shared.external.PushnotifierManager
import ru.mivitra.auth.data.executer.OnRegistrationCompleteExecutor
import ru.mivitra.component.domain.interactor.call.CallUpdateInteractor
import ru.mivitra.component.domain.interactor.settings.SettingsInteractor
import ru.mivitra.torronor.appbase.interactors.CompleteExecutorInteractor

internal class CompleteExecutorFactory(
    private val module: org.koin.dsl.context.ModuleDefinition
) : (org.koin.core.parameter.ParameterList) -> OnRegistrationCompleteExecutor {

    /**
     * The declared return type is the interface, so code that asks for
     * OnRegistrationCompleteExecutor receives this implementation without depending on
     * CompleteExecutorInteractor.
     */
    override fun invoke(it: org.koin.core.parameter.ParameterList): OnRegistrationCompleteExecutor {
        // Parameters passed by the caller are not forwarded, and each collaborator is resolved
        // with an empty parameter definition.
        return CompleteExecutorInteractor(
            settingsInteractor = module.koinContext.instanceRegistry.resolve<SettingsInteractor>(
                InstanceRequest("", SettingsInteractor::class, null, emptyParameterDefinition())
            ),
            callUpdateInteractor = module.koinContext.instanceRegistry.resolve<CallUpdateInteractor>(
                InstanceRequest("", CallUpdateInteractor::class, null, emptyParameterDefinition())
            ),
            pushnotifierManager = module.koinContext.instanceRegistry.resolve<PushnotifierManager>(
                InstanceRequest("", PushnotifierManager::class, null, emptyParameterDefinition())
            )
        )
    }
}
