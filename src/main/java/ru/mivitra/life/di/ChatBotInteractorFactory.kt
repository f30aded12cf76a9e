/*
 * Creates a ChatBotInteractor for Koin, resolving its RegistrarService and SettingsProvider from
 * the module definition while ignoring call parameters.
 */
package ru.mivitra.life.di

import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition
import ru.mivitra.cmp.plib.api.TorronorBackend
import ru.mivitra.components.coredata.provider.SettingsProvider
import ru.mivitra.settings.modules.base.interactors.ChatBotInteractor

internal class ChatBotInteractorFactory(
    private val definition: ModuleDefinition
) : (ParameterList) -> ChatBotInteractor {
    override fun invoke(params: ParameterList): ChatBotInteractor {
        // Both dependencies must be bound in Koin, or resolution throws before the interactor
        // exists.
        val plib: TorronorBackend.RegistrarService = definition.get()
        val settings: SettingsProvider = definition.get()
        return ChatBotInteractor(plib, settings)
    }
}
