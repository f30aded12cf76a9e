/*
 * Builds a PushnotifierNotificationChannelManager, which takes no injected dependencies.
 */
package ru.mivitra.android.components.notifications.shared.di

import org.koin.core.parameter.ParameterList
import ru.mivitra.android.components.notifications.shared.external.PushnotifierNotificationChannelManager

/**
 * Declared as an object because it holds no module reference and keeps no state.
 */
internal object PushnotifierNotificationChannelManagerFactory : Function1<ParameterList, PushnotifierNotificationChannelManager> {
    override fun invoke(it: ParameterList): PushnotifierNotificationChannelManager = PushnotifierNotificationChannelManager()
}
