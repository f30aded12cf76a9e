/*
 * Gives Koin a MessageChannelProvider that wraps the shared ChannelProvider together with a
 * ChatInfoProvider from the coredata component.
 */
package ru.mivitra.android.components.notifications.shared.di

import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition
import ru.mivitra.android.components.notifications.channel.ChannelProvider
import ru.mivitra.android.components.notifications.notification.message.MessageChannelProvider
import ru.mivitra.components.coredata.provider.ChatInfoProvider

internal class MessageChannelProviderFactory(
    private val thisModule: ModuleDefinition
) : Function1<ParameterList, MessageChannelProvider> {
    /**
     * Both dependencies must already be defined in the container, because they are resolved by
     * type when this is invoked.
     */
    override fun invoke(it: ParameterList): MessageChannelProvider = MessageChannelProvider(thisModule.get<ChannelProvider>(), thisModule.get<ChatInfoProvider>())
}
