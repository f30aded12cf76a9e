/*
 * Creates the five-line decorator for private-message data pushes, using the Android context and a
 * ContactInteractor resolved from the module.
 */
package ru.mivitra.android.components.notifications.shared.di

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition
import ru.mivitra.android.components.notifications.interactors.ContactInteractor
import ru.mivitra.android.components.notifications.notification.message.MessageNotificationDecorator
import ru.mivitra.android.components.notifications.notification.message.PrivateMessageNotification5LinesDecorator
import ru.mivitra.android.components.notifications.shared.models.DataPush

/**
 * Produces the same decorator type as the group factory, so Koin needs some way to tell the two
 * definitions apart.
 */
internal class PrivateMessageNotification5LinesDecoratorFactory(
    private val thisModule: ModuleDefinition
) : Function1<ParameterList, MessageNotificationDecorator<DataPush.MessageDataPush>> {
    /**
     * The ContactInteractor is looked up by type on each invocation; the parameter list goes
     * unused.
     */
    override fun invoke(it: ParameterList): MessageNotificationDecorator<DataPush.MessageDataPush> = PrivateMessageNotification5LinesDecorator(thisModule.androidContext(), thisModule.get<ContactInteractor>())
}
