/*
 * Builds a BotChatHandler from two dependencies looked up in the Koin module, ChatInfoProvider and
 * BotConfig, every time the definition runs.
 */
package ru.mivitra.component.domain.interactor.di

import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition

import ru.mivitra.component.domain.interactor.chat.handlers.BotChatHandler
import ru.mivitra.components.coredata.provider.ChatInfoProvider
import ru.mivitra.torronor.shared.android.bot.config.BotConfig

internal class BotChatHandlerDefinition(
  private val module: ModuleDefinition,
) : Function1<ParameterList, BotChatHandler> {
  /**
   * The parameters passed in are not used, so the handler's inputs come only from what the module
   * resolves.
   */
  override fun invoke(parameters: ParameterList): BotChatHandler {
    val chatInfoProvider = module.get<ChatInfoProvider>()
    val botConfig = module.get<BotConfig>()
    return BotChatHandler(chatInfoProvider, botConfig)
  }
}
