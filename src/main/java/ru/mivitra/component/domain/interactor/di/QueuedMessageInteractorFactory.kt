/*
 * Builds a DefaultQueuedMessageInteractor when Koin asks for a QueuedMessageInteractor, wiring it
 * to the MessageProvider, the TorronorBackend message service and the ChatInteractor. All three
 * are unnamed bindings resolved from the module's registry at call time, and the passed
 * ParameterList plays no part.
 */
package ru.mivitra.component.domain.interactor.di

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

import ru.mivitra.cmp.plib.api.TorronorBackend
import ru.mivitra.component.domain.interactor.chat.ChatInteractor
import ru.mivitra.component.domain.interactor.message.sendqueue.DefaultQueuedMessageInteractor
import ru.mivitra.component.domain.interactor.message.sendqueue.QueuedMessageInteractor
import ru.mivitra.components.coredata.provider.MessageProvider

class QueuedMessageInteractorFactory(private val module: ModuleDefinition) :
    (ParameterList) -> QueuedMessageInteractor {
    override fun invoke(params: ParameterList): QueuedMessageInteractor {
        // TorronorBackend.MessageService is a nested type, so its own KClass is the lookup key. A
        // resolve failure or failed cast for any of the three dependencies throws out of invoke,
        // and no interactor is returned.
        return DefaultQueuedMessageInteractor(
            messageProvider = module.koinContext.instanceRegistry.resolve(
                InstanceRequest(
                    "",
                    MessageProvider::class,
                    null,
                    emptyParameterDefinition()
                )
            ) as MessageProvider,
            messagesService = module.koinContext.instanceRegistry.resolve(
                InstanceRequest(
                    "",
                    TorronorBackend.MessageService::class,
                    null,
                    emptyParameterDefinition()
                )
            ) as TorronorBackend.MessageService,
            chatInteractor = module.koinContext.instanceRegistry.resolve(
                InstanceRequest(
                    "",
                    ChatInteractor::class,
                    null,
                    emptyParameterDefinition()
                )
            ) as ChatInteractor
        )
    }
}
