/*
 * Wraps the module's ChannelProvider in a MissedSipChannelProvider, resolving it from the
 * enclosing module definition each time invoke runs and ignoring injection-time parameters.
 */
package ru.mivitra.android.components.notifications.shared.di

import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition

import ru.mivitra.android.components.notifications.channel.ChannelProvider
import ru.mivitra.android.components.notifications.notification.missed_sip.MissedSipChannelProvider

internal class MissedSipChannelProviderFactory(
    private val thisModule: ModuleDefinition
) : (ParameterList) -> MissedSipChannelProvider {
  override fun invoke(it: ParameterList): MissedSipChannelProvider =
      MissedSipChannelProvider(thisModule.get<ChannelProvider>())
}
