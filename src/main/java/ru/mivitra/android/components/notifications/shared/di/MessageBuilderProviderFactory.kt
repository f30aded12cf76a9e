/*
 * Assembles a MessageBuilderProvider from nine dependencies, all resolved from the Koin module at
 * invoke time. Six are looked up by type and three by string qualifier.
 */
package ru.mivitra.android.components.notifications.shared.di

import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition
import ru.mivitra.android.components.notifications.interactors.AvatarInteractor
import ru.mivitra.android.components.notifications.interactors.ContactInteractor
import ru.mivitra.android.components.notifications.notification.message.MessageBuilderProvider
import ru.mivitra.android.components.notifications.notification.message.MessageChannelProvider
import ru.mivitra.android.components.notifications.notification.message.MessagePendingIntentProvider
import ru.mivitra.android.components.notifications.shared.models.PushConfig

internal class MessageBuilderProviderFactory(
    private val thisModule: ModuleDefinition
) : Function1<ParameterList, MessageBuilderProvider> {
    /**
     * Arguments are positional, so their order must match the MessageBuilderProvider constructor.
     * Each qualified lookup takes its type from the constructor parameter it fills and needs a
     * definition registered under exactly that name; a missing name makes the call fail.
     */
    override fun invoke(it: ParameterList): MessageBuilderProvider = MessageBuilderProvider(thisModule.get<PushConfig>(), thisModule.get<MessagePendingIntentProvider>(), thisModule.get<MessageChannelProvider>(), thisModule.get<AvatarInteractor>(), thisModule.get<ContactInteractor>(), thisModule.get<NotificationsComponent.Config>(), thisModule.get("PRIVATE"), thisModule.get("GROUP"), thisModule.get("CLOUD"))
}
