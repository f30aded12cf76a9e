/*
 * Creates a MainNavigationViewModel with a settings provider and a chat info provider, both looked
 * up in the module's Koin registry when invoke runs. Implementing (ParameterList) ->
 * MainNavigationViewModel lets an instance serve directly as the definition lambda.
 */
package ru.mivitra.torronor.appbase.di

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.emptyParameterDefinition
import ru.mivitra.components.coredata.provider.ChatInfoProvider
import ru.mivitra.components.coredata.provider.SettingsProvider
import ru.mivitra.torronor.appbase.viewmodel.main.MainNavigationViewModel

internal class MainNavigationViewModelFactory(
    private val module: org.koin.dsl.context.ModuleDefinition
) : (org.koin.core.parameter.ParameterList) -> MainNavigationViewModel {

    /**
     * Caller parameters are ignored, and both dependencies are resolved with empty parameter
     * definitions.
     */
    override fun invoke(it: org.koin.core.parameter.ParameterList): MainNavigationViewModel {
        return MainNavigationViewModel(
            settingsProvider = module.koinContext.instanceRegistry.resolve<SettingsProvider>(
                InstanceRequest("", SettingsProvider::class, null, emptyParameterDefinition())
            ),
            chatInfoProvider = module.koinContext.instanceRegistry.resolve<ChatInfoProvider>(
                InstanceRequest("", ChatInfoProvider::class, null, emptyParameterDefinition())
            )
        )
    }
}
