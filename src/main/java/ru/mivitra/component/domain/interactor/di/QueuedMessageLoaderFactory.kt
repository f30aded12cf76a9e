/*
 * Produces a DefaultQueuedMessageLoader for Koin by pulling six collaborators from the module's
 * registry: the backend message and chat services, the message and chat-info providers, the queued
 * file-info loader and the CHATS badge counter. Lookups run in the order written inside invoke,
 * and the incoming ParameterList is ignored, so every loader gets whatever the registry returns
 * for those types at that moment.
 */
package ru.mivitra.component.domain.interactor.di

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

import ru.mivitra.cmp.plib.api.TorronorBackend
import ru.mivitra.component.domain.interactor.badges.BadgeCounterInteractor
import ru.mivitra.component.domain.interactor.message.loader.fileinfo.QueuedFileInfoLoader
import ru.mivitra.component.domain.interactor.message.loader.messages.DefaultQueuedMessageLoader
import ru.mivitra.component.domain.interactor.message.loader.messages.QueuedMessageLoader
import ru.mivitra.components.coredata.provider.ChatInfoProvider
import ru.mivitra.components.coredata.provider.MessageProvider

/**
 * Only the module is kept, as the entry point to its koinContext.
 */
class QueuedMessageLoaderFactory(private val module: ModuleDefinition) :
    (ParameterList) -> QueuedMessageLoader {
    override fun invoke(params: ParameterList): QueuedMessageLoader {
        // Besides the resolved services, the constructor receives the literal 4 as its last,
        // positional argument; since params is ignored, callers cannot override it and it can only
        // be changed here. The badge counter is requested under the CHATS name, the same name
        // ChatSyncInteractorFactory uses, so both resolve that one named definition.
        return DefaultQueuedMessageLoader(
            messagesService = module.koinContext.instanceRegistry.resolve(
                InstanceRequest(
                    "",
                    TorronorBackend.MessageService::class,
                    null,
                    emptyParameterDefinition()
                )
            ) as TorronorBackend.MessageService,
            messageProvider = module.koinContext.instanceRegistry.resolve(
                InstanceRequest(
                    "",
                    MessageProvider::class,
                    null,
                    emptyParameterDefinition()
                )
            ) as MessageProvider,
            chatInfoProvider = module.koinContext.instanceRegistry.resolve(
                InstanceRequest(
                    "",
                    ChatInfoProvider::class,
                    null,
                    emptyParameterDefinition()
                )
            ) as ChatInfoProvider,
            chatService = module.koinContext.instanceRegistry.resolve(
                InstanceRequest(
                    "",
                    TorronorBackend.ChatService::class,
                    null,
                    emptyParameterDefinition()
                )
            ) as TorronorBackend.ChatService,
            queuedFileInfoLoader = module.koinContext.instanceRegistry.resolve(
                InstanceRequest(
                    "",
                    QueuedFileInfoLoader::class,
                    null,
                    emptyParameterDefinition()
                )
            ) as QueuedFileInfoLoader,
            messagesBadgeCounter = module.koinContext.instanceRegistry.resolve(
                InstanceRequest(
                    "CHATS",
                    BadgeCounterInteractor::class,
                    null,
                    emptyParameterDefinition()
                )
            ) as BadgeCounterInteractor,
            4
        )
    }

}
