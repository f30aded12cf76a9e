/*
 * Creates the five-line decorator for group-message data pushes when Koin resolves this
 * definition. It combines the Android context with a ContactInteractor looked up from the module.
 */
package ru.mivitra.android.components.notifications.shared.di

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition
import ru.mivitra.android.components.notifications.interactors.ContactInteractor
import ru.mivitra.android.components.notifications.notification.message.GroupMessageNotification5LinesDecorator
import ru.mivitra.android.components.notifications.notification.message.MessageNotificationDecorator
import ru.mivitra.android.components.notifications.shared.models.DataPush

/**
 * Holds the module so that dependencies are resolved lazily at invoke time, not when the factory
 * is created.
 */
internal class GroupMessageNotification5LinesDecoratorFactory(
    private val thisModule: ModuleDefinition
) : Function1<ParameterList, MessageNotificationDecorator<DataPush.MessageDataPush>> {
    /**
     * Resolution fails at this point if no ContactInteractor is defined in the container; the
     * parameter list is never read.
     */
    override fun invoke(it: ParameterList): MessageNotificationDecorator<DataPush.MessageDataPush> = GroupMessageNotification5LinesDecorator(thisModule.androidContext(), thisModule.get<ContactInteractor>())
}
