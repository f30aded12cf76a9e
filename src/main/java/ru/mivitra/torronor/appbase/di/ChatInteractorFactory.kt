/*
 * Builds a ChatInteractor for the Koin container by looking up its three collaborators (chat info,
 * contacts and the backend chat service) in the module's instance registry at the moment invoke
 * runs. Because the class is itself a (ParameterList) -> ChatInteractor function, an instance can
 * be handed to a definition as its factory lambda.
 */
package ru.mivitra.torronor.appbase.di

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.emptyParameterDefinition
import ru.mivitra.cmp.plib.api.TorronorBackend
import ru.mivitra.components.coredata.provider.ChatInfoProvider
import ru.mivitra.components.coredata.provider.ContactsProvider
import ru.mivitra.torronor.appbase.interactors.ChatInteractor

internal class ChatInteractorFactory(
    private val module: org.koin.dsl.context.ModuleDefinition
) : (org.koin.core.parameter.ParameterList) -> ChatInteractor {

    /**
     * The incoming parameter list is ignored, and each dependency is requested with an empty
     * parameter definition.
     */
    override fun invoke(it: org.koin.core.parameter.ParameterList): ChatInteractor {
        return ChatInteractor(
            chatInfoProvider = module.koinContext.instanceRegistry.resolve<ChatInfoProvider>(
                InstanceRequest("", ChatInfoProvider::class, null, emptyParameterDefinition())
            ),
            contactsProvider = module.koinContext.instanceRegistry.resolve<ContactsProvider>(
                InstanceRequest("", ContactsProvider::class, null, emptyParameterDefinition())
            ),
            chatService = module.koinContext.instanceRegistry.resolve<TorronorBackend.ChatService>(
                InstanceRequest("", TorronorBackend.ChatService::class, null, emptyParameterDefinition())
            )
        )
    }
}
