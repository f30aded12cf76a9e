/*
 * Builds a MessagePendingIntentProvider whose only input is the PushConfig resolved from the
 * module.
 */
package ru.mivitra.android.components.notifications.shared.di

import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition
import ru.mivitra.android.components.notifications.notification.message.MessagePendingIntentProvider
import ru.mivitra.android.components.notifications.shared.models.PushConfig

internal class MessagePendingIntentProviderFactory(
    private val thisModule: ModuleDefinition
) : Function1<ParameterList, MessagePendingIntentProvider> {
    /**
     * The parameter list is ignored, so callers cannot supply their own config here.
     */
    override fun invoke(it: ParameterList): MessagePendingIntentProvider = MessagePendingIntentProvider(thisModule.get<PushConfig>())
}
