/*
 * Builds a ChannelProvider for a Koin module from the Android context plus push, channel-info,
 * notification and SIP configs resolved from the container.
 */
package ru.mivitra.android.components.notifications.shared.di

import org.koin.core.parameter.ParameterList
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.context.ModuleDefinition

import ru.mivitra.android.components.notifications.channel.ChannelInfoProvider
import ru.mivitra.android.components.notifications.channel.ChannelProvider
import ru.mivitra.android.components.notifications.shared.models.PushConfig
import ru.mivitra.calllib.di.SipCallComponent

/**
 * Injection-time parameters are ignored, and a missing binding for any of the four resolved types
 * makes resolution fail.
 */
internal val ChannelProviderDefinition: ModuleDefinition.(ParameterList) -> ChannelProvider = {
    ChannelProvider(
        context = androidContext(),
        channelConfig = get<PushConfig>(),
        channelInfoProvider = get<ChannelInfoProvider>(),
        notificationConfig = get<NotificationsComponent.Config>(),
        sipConfig = get<SipCallComponent.Config>()
    )
}
