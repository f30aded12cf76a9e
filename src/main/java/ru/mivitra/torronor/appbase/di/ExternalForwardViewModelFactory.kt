/*
 * Builds an ExternalForwardViewModel from a mix of caller input and container lookups. The Intent
 * comes from the parameters given at injection time, the Application comes from the Koin Android
 * context, and the chat interactor and contacts provider come from the instance registry.
 */
package ru.mivitra.torronor.appbase.di

import org.koin.android.ext.koin.androidApplication
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.emptyParameterDefinition
import ru.mivitra.components.coredata.provider.ContactsProvider
import ru.mivitra.torronor.appbase.interactors.ChatInteractor
import ru.mivitra.torronor.appbase.viewmodel.forward.ExternalForwardViewModel

internal class ExternalForwardViewModelFactory(
    private val module: org.koin.dsl.context.ModuleDefinition
) : (org.koin.core.parameter.ParameterList) -> ExternalForwardViewModel {

    /**
     * The caller must pass the Intent as the first parameter, because component1 reads only that
     * position as an Intent; no other parameters are used.
     */
    override fun invoke(originalParams: org.koin.core.parameter.ParameterList): ExternalForwardViewModel {
        return ExternalForwardViewModel(
            intent = originalParams.component1<android.content.Intent>(),
            application = module.androidApplication(),
            chatInteractor = module.koinContext.instanceRegistry.resolve<ChatInteractor>(
                InstanceRequest("", ChatInteractor::class, null, emptyParameterDefinition())
            ),
            contactsProvider = module.koinContext.instanceRegistry.resolve<ContactsProvider>(
                InstanceRequest("", ContactsProvider::class, null, emptyParameterDefinition())
            )
        )
    }
}
