/*
 * Builds a NotificationManagerInteractor for Koin from a CallCleaner and a PushnotifierManager,
 * both resolved from the module's instance registry. CallNotificationsDefinition hands out this
 * same registered interactor, so how it is built here also decides what CallNotifications callers
 * get.
 */
package ru.mivitra.torronor.appbase.di

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition
import ru.mivitra.android.components.notifications.shared.external.PushnotifierManager
import ru.mivitra.torronor.appbase.interactors.NotificationManagerInteractor
import ru.mivitra.torronor.appbase.plib.call.CallCleaner

internal class NotificationManagerInteractorDefinition(
    private val thisModule: ModuleDefinition
) : (ParameterList) -> NotificationManagerInteractor {
    override fun invoke(it: ParameterList): NotificationManagerInteractor {
        // Kotlin evaluates these arguments left to right, so CallCleaner is resolved first and
        // PushnotifierManager second. Both exist before construction.
        return NotificationManagerInteractor(
            thisModule.koinContext.instanceRegistry.resolve<CallCleaner>(
                InstanceRequest("", CallCleaner::class, null, emptyParameterDefinition())
            ),
            thisModule.koinContext.instanceRegistry.resolve<PushnotifierManager>(
                InstanceRequest("", PushnotifierManager::class, null, emptyParameterDefinition())
            )
        )
    }
}
