/*
 * Builds a PrivateChatHandler from ChatInfoProvider and ContactsProvider, both looked up in the
 * Koin module each time the definition is invoked.
 */
package ru.mivitra.component.domain.interactor.di

import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition

import ru.mivitra.component.domain.interactor.chat.handlers.PrivateChatHandler
import ru.mivitra.components.coredata.provider.ChatInfoProvider
import ru.mivitra.components.coredata.provider.ContactsProvider

internal class PrivateChatHandlerDefinition(
  private val module: ModuleDefinition,
) : Function1<ParameterList, PrivateChatHandler> {
  /**
   * This takes the same two dependencies as GroupChatHandlerDefinition but yields a
   * PrivateChatHandler, and the caller's parameters are ignored.
   */
  override fun invoke(parameters: ParameterList): PrivateChatHandler {
    val chatInfoProvider = module.get<ChatInfoProvider>()
    val contactsProvider = module.get<ContactsProvider>()
    return PrivateChatHandler(chatInfoProvider, contactsProvider)
  }
}
