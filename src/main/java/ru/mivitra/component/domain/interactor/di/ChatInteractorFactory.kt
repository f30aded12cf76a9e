/*
 * Builds a DefaultChatInteractor by pulling each of its five collaborators out of the Koin
 * instance registry and casting every result to its expected type. The ParameterList handed to
 * invoke is ignored, so callers cannot pass dependencies in, and everything must already be
 * registered. Only the badge counter is requested by a distinct name, "CHATS", while the other
 * four share one name.
 */
package ru.mivitra.component.domain.interactor.di

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

import ru.mivitra.cmp.plib.api.TorronorBackend
import ru.mivitra.component.domain.interactor.badges.BadgeCounterInteractor
import ru.mivitra.component.domain.interactor.chat.ChatInteractor
import ru.mivitra.component.domain.interactor.chat.DefaultChatInteractor
import ru.mivitra.component.domain.interactor.chat.handlers.ChatHandlerFactory
import ru.mivitra.components.coredata.provider.ChatInfoProvider
import ru.mivitra.components.coredata.provider.ContactsProvider

/**
 * Koin definition for [ChatInteractor]
 */
internal class ChatInteractorFactory(private val module: ModuleDefinition) :
    Function1<ParameterList, ChatInteractor> {
    /**
     * Arguments are evaluated in source order: chat info provider, contacts, chat service, handler
     * factory, then badge counter. The first lookup that fails or yields a wrong type throws
     * before any interactor is built.
     */
    override fun invoke(it: ParameterList): ChatInteractor {
        return DefaultChatInteractor(
            chatProvider = module.koinContext.instanceRegistry.resolve(
                InstanceRequest(
                    "", ChatInfoProvider::class, null, emptyParameterDefinition()
                )
            ) as ChatInfoProvider,
            contactsProvider = module.koinContext.instanceRegistry.resolve(
                InstanceRequest("", ContactsProvider::class, null, emptyParameterDefinition())
            ) as ContactsProvider,
            chatService = module.koinContext.instanceRegistry.resolve(
                InstanceRequest("", TorronorBackend.ChatService::class, null, emptyParameterDefinition())
            ) as TorronorBackend.ChatService,
            chatHandlerFactory = module.koinContext.instanceRegistry.resolve(
                InstanceRequest(
                    "", ChatHandlerFactory::class, null, emptyParameterDefinition()
                )
            ) as ChatHandlerFactory,
            badgeCounterInteractor = module.koinContext.instanceRegistry.resolve(
                InstanceRequest("CHATS", BadgeCounterInteractor::class, null, emptyParameterDefinition())
            ) as BadgeCounterInteractor,
        )
    }
}
