/*
 * Creates a MissedSipCallbackProvider from the Android Application held by Koin and the registered
 * PushConfig.
 */
package ru.mivitra.android.components.notifications.shared.di

import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition

import ru.mivitra.android.components.notifications.notification.missed_sip.MissedSipCallbackProvider
import ru.mivitra.android.components.notifications.shared.models.PushConfig

internal class MissedSipCallbackProviderFactory(
    private val thisModule: ModuleDefinition
) : (ParameterList) -> MissedSipCallbackProvider {
  /**
   * androidApplication() only succeeds when the Koin container was started with an Android
   * context; the ParameterList argument is not consulted.
   */
  override fun invoke(it: ParameterList): MissedSipCallbackProvider =
      MissedSipCallbackProvider(thisModule.androidApplication(), thisModule.get<PushConfig>())
}
