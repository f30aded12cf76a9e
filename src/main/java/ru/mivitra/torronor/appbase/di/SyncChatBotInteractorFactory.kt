/*
 * Assembles a SyncChatBotInteractor from four dependencies resolved in the module's Koin registry:
 * the backend registrar service, the settings provider, the chat info provider and the backend
 * chat service. Resolution happens each time invoke is called. Because the class is a
 * (ParameterList) -> SyncChatBotInteractor function, an instance can act as the definition lambda.
 */
package ru.mivitra.torronor.appbase.di

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.emptyParameterDefinition
import ru.mivitra.cmp.plib.api.TorronorBackend
import ru.mivitra.components.coredata.provider.ChatInfoProvider
import ru.mivitra.components.coredata.provider.SettingsProvider
import ru.mivitra.torronor.appbase.interactors.SyncChatBotInteractor

internal class SyncChatBotInteractorFactory(
    private val module: org.koin.dsl.context.ModuleDefinition
) : (org.koin.core.parameter.ParameterList) -> SyncChatBotInteractor {

    /**
     * Parameters from the caller are ignored, and every dependency is requested with an empty
     * parameter definition.
     */
    override fun invoke(it: org.koin.core.parameter.ParameterList): SyncChatBotInteractor {
        return SyncChatBotInteractor(
            plibRegistration = module.koinContext.instanceRegistry.resolve<TorronorBackend.RegistrarService>(
                InstanceRequest("", TorronorBackend.RegistrarService::class, null, emptyParameterDefinition())
            ),
            settingProvider = module.koinContext.instanceRegistry.resolve<SettingsProvider>(
                InstanceRequest("", SettingsProvider::class, null, emptyParameterDefinition())
            ),
            chatInfoProvider = module.koinContext.instanceRegistry.resolve<ChatInfoProvider>(
                InstanceRequest("", ChatInfoProvider::class, null, emptyParameterDefinition())
            ),
            chatService = module.koinContext.instanceRegistry.resolve<TorronorBackend.ChatService>(
                InstanceRequest("", TorronorBackend.ChatService::class, null, emptyParameterDefinition())
            )
        )
    }
}
