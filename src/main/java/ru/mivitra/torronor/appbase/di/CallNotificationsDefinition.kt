/*
 * Supplies CallNotifications to Koin by returning the registered NotificationManagerInteractor
 * rather than building anything new. The return type means that interactor must implement
 * CallNotifications for this to compile.
 */
package ru.mivitra.torronor.appbase.di

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition
import ru.mivitra.calllog.notifications.CallNotifications
import ru.mivitra.torronor.appbase.interactors.NotificationManagerInteractor

internal class CallNotificationsDefinition(
    private val thisModule: ModuleDefinition
) : (ParameterList) -> CallNotifications {
    override fun invoke(it: ParameterList): CallNotifications {
        // The empty name selects the unnamed binding, and the incoming parameter list is neither
        // read nor forwarded.
        return thisModule.koinContext.instanceRegistry.resolve<NotificationManagerInteractor>(
            InstanceRequest("", NotificationManagerInteractor::class, null, emptyParameterDefinition())
        )
    }
}
