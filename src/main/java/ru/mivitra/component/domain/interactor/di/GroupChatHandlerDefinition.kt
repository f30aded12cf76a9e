/*
 * Builds a GroupChatHandler for the Koin module by looking up ChatInfoProvider and
 * ContactsProvider on each call and passing them to the constructor in that order.
 */
package ru.mivitra.component.domain.interactor.di

import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition

import ru.mivitra.component.domain.interactor.chat.handlers.GroupChatHandler
import ru.mivitra.components.coredata.provider.ChatInfoProvider
import ru.mivitra.components.coredata.provider.ContactsProvider

internal class GroupChatHandlerDefinition(
  private val module: ModuleDefinition,
) : Function1<ParameterList, GroupChatHandler> {
  /**
   * Parameters from the caller are not read, so the handler depends only on what the module
   * resolves.
   */
  override fun invoke(parameters: ParameterList): GroupChatHandler {
    val chatInfoProvider = module.get<ChatInfoProvider>()
    val contactsProvider = module.get<ContactsProvider>()
    return GroupChatHandler(chatInfoProvider, contactsProvider)
  }
}
