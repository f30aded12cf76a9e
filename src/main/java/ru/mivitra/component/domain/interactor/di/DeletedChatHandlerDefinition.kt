/*
 * Builds a DeletedChatHandler whose only dependency, ChatInfoProvider, is looked up in the Koin
 * module on every call.
 */
package ru.mivitra.component.domain.interactor.di

import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition

import ru.mivitra.component.domain.interactor.chat.handlers.DeletedChatHandler
import ru.mivitra.components.coredata.provider.ChatInfoProvider

internal class DeletedChatHandlerDefinition(
  private val module: ModuleDefinition,
) : Function1<ParameterList, DeletedChatHandler> {
  /**
   * The parameter list goes unused, and nothing but the module supplies input.
   */
  override fun invoke(parameters: ParameterList): DeletedChatHandler {
    val chatInfoProvider = module.get<ChatInfoProvider>()
    return DeletedChatHandler(chatInfoProvider)
  }
}
