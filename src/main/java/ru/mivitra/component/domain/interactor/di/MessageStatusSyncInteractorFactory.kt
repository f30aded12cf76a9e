/*
 * Builds the HindexMessageStatusSyncInteractor by resolving its message service, message provider,
 * chat info provider, chat interactor and attachment-deletion helper from the Koin registry.
 * Nothing comes from the ParameterList, which is ignored. Each lookup's result is cast to its
 * expected type, so a mismatched registration fails with ClassCastException at construction.
 */
package ru.mivitra.component.domain.interactor.di

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

import ru.mivitra.cmp.plib.api.TorronorBackend
import ru.mivitra.component.domain.interactor.chat.ChatInteractor
import ru.mivitra.component.domain.interactor.message.HindexMessageStatusSyncInteractor
import ru.mivitra.component.domain.interactor.message.MessageStatusSyncInteractor
import ru.mivitra.component.domain.interactor.message.helpers.DeleteAttachmentsInteractor
import ru.mivitra.components.coredata.provider.ChatInfoProvider
import ru.mivitra.components.coredata.provider.MessageProvider

/**
 * Koin definition for [MessageStatusSyncInteractor]
 */
internal class MessageStatusSyncInteractorFactory(private val module: ModuleDefinition) :
    Function1<ParameterList, MessageStatusSyncInteractor> {
    override fun invoke(it: ParameterList): MessageStatusSyncInteractor {
        // Requesting ChatInteractor pulls in everything its own definition needs. If
        // ChatInteractorFactory supplies it, that means a ChatInfoProvider resolved again, plus
        // contacts, chat service, handler factory and the "CHATS" badge counter, so all of those
        // must be registered before this interactor can be created.
        return HindexMessageStatusSyncInteractor(
            messagesService = module.koinContext.instanceRegistry.resolve(
                InstanceRequest(
                    "", TorronorBackend.MessageService::class, null, emptyParameterDefinition()
                )
            ) as TorronorBackend.MessageService,
            messageProvider = module.koinContext.instanceRegistry.resolve(
                InstanceRequest(
                    "", MessageProvider::class, null, emptyParameterDefinition()
                )
            ) as MessageProvider,
            chatInfoProvider = module.koinContext.instanceRegistry.resolve(
                InstanceRequest(
                    "", ChatInfoProvider::class, null, emptyParameterDefinition()
                )
            ) as ChatInfoProvider,
            chatInteractor = module.koinContext.instanceRegistry.resolve(
                InstanceRequest(
                    "", ChatInteractor::class, null, emptyParameterDefinition()
                )
            ) as ChatInteractor,
            deleteAttachments = module.koinContext.instanceRegistry.resolve(
                InstanceRequest(
                    "", DeleteAttachmentsInteractor::class, null, emptyParameterDefinition()
                )
            ) as DeleteAttachmentsInteractor
        )
    }
}
