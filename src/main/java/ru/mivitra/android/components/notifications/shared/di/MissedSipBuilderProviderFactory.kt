/*
 * Assembles a MissedSipBuilderProvider by resolving its seven collaborators from the enclosing
 * module definition: the shared PushConfig, the missed-SIP pending-intent, callback and channel
 * providers, the avatar and contact interactors, and the NotificationsComponent configuration.
 */
package ru.mivitra.android.components.notifications.shared.di

import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition

import ru.mivitra.android.components.notifications.interactors.AvatarInteractor
import ru.mivitra.android.components.notifications.interactors.ContactInteractor
import ru.mivitra.android.components.notifications.notification.missed_sip.MissedSipBuilderProvider
import ru.mivitra.android.components.notifications.notification.missed_sip.MissedSipCallbackProvider
import ru.mivitra.android.components.notifications.notification.missed_sip.MissedSipChannelProvider
import ru.mivitra.android.components.notifications.notification.missed_sip.MissedSipPendingIntentProvider
import ru.mivitra.android.components.notifications.shared.models.PushConfig

internal class MissedSipBuilderProviderFactory(
    private val thisModule: ModuleDefinition
) : (ParameterList) -> MissedSipBuilderProvider {
  /**
   * Arguments are fetched in the constructor's positional order and the ParameterList is ignored;
   * every one of the seven types must be resolvable from thisModule, otherwise the lookup fails
   * when this factory runs.
   */
  override fun invoke(it: ParameterList): MissedSipBuilderProvider =
      MissedSipBuilderProvider(
      thisModule.get<PushConfig>(),
      thisModule.get<MissedSipPendingIntentProvider>(),
      thisModule.get<MissedSipCallbackProvider>(),
      thisModule.get<MissedSipChannelProvider>(),
      thisModule.get<AvatarInteractor>(),
      thisModule.get<ContactInteractor>(),
      thisModule.get<NotificationsComponent.Config>()
  )
}
