/*
 * Creates a LoggerRemoteMessage from the PushConfig resolved in the enclosing module definition;
 * the ParameterList is unused, so PushConfig must already be registered there.
 */
package ru.mivitra.android.components.notifications.shared.di

import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition

import ru.mivitra.android.components.notifications.shared.models.PushConfig
import ru.mivitra.android.components.notifications.shared.utils.LoggerRemoteMessage

internal class LoggerRemoteMessageFactory(
    private val thisModule: ModuleDefinition
) : (ParameterList) -> LoggerRemoteMessage {
  override fun invoke(it: ParameterList):
      LoggerRemoteMessage =
      LoggerRemoteMessage(thisModule.get<PushConfig>())
}
