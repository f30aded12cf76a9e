/*
 * Builds the five-line notification decorator for cloud-message pushes as a Koin definition
 * function. It takes the Android context from the module it was created with and ignores the
 * parameter list Koin passes in.
 */
package ru.mivitra.android.components.notifications.shared.di

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition
import ru.mivitra.android.components.notifications.notification.message.CloudMessageNotification5LinesDecorator
import ru.mivitra.android.components.notifications.notification.message.MessageNotificationDecorator
import ru.mivitra.android.components.notifications.shared.models.DataPush

internal class CloudMessageNotification5LinesDecoratorFactory(
    private val thisModule: ModuleDefinition
) : Function1<ParameterList, MessageNotificationDecorator<DataPush.CloudMessagePush>> {
    /**
     * A new decorator is constructed on every call; whether Koin reuses it depends on how this
     * factory is registered.
     */
    override fun invoke(it: ParameterList): MessageNotificationDecorator<DataPush.CloudMessagePush> = CloudMessageNotification5LinesDecorator(thisModule.androidContext())
}
