package ru.mivitra.component.domain.interactor.di

import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition

import ru.mivitra.component.domain.interactor.chat.handlers.ChatHandlerFactory
import ru.mivitra.component.domain.interactor.chat.handlers.TorronorChatHandlerFactory
import ru.mivitra.torronor.shared.android.bot.config.BotConfig

internal class ChatHandlerFactoryDefinition(
  private val module: ModuleDefinition,
) : Function1<ParameterList, ChatHandlerFactory> {
  /**
   * BotConfig is resolved on every invocation and a new TorronorChatHandlerFactory is built each
   * time. Caller-supplied parameters are ignored.
   */
  override fun invoke(parameters: ParameterList): ChatHandlerFactory {
    val botConfig = module.get<BotConfig>()
    return TorronorChatHandlerFactory(botConfig)
  }
}
