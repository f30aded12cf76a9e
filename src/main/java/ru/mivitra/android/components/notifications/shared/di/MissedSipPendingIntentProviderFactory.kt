/*
 * Creates a MissedSipPendingIntentProvider from the Koin-held Android Application and the
 * registered PushConfig, taking the same two dependencies in the same order as
 * MissedSipCallbackProviderFactory.
 */
package ru.mivitra.android.components.notifications.shared.di

import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition

import ru.mivitra.android.components.notifications.notification.missed_sip.MissedSipPendingIntentProvider
import ru.mivitra.android.components.notifications.shared.models.PushConfig

internal class MissedSipPendingIntentProviderFactory(
    private val thisModule: ModuleDefinition
) : (ParameterList) -> MissedSipPendingIntentProvider {
  /**
   * The ParameterList is unused, so callers cannot override either dependency at injection time.
   */
  override fun invoke(it: ParameterList):
      MissedSipPendingIntentProvider =
      MissedSipPendingIntentProvider(thisModule.androidApplication(), thisModule.get<PushConfig>())
}
