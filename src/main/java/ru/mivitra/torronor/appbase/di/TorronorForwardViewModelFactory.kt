/*
 * Creates a TorronorForwardViewModel from the Intent supplied at injection time, together with the
 * chat interactor and contacts provider resolved from the Koin registry. It follows the same
 * pattern as ExternalForwardViewModelFactory, except that no Application is passed.
 */
package ru.mivitra.torronor.appbase.di

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.emptyParameterDefinition
import ru.mivitra.components.coredata.provider.ContactsProvider
import ru.mivitra.torronor.appbase.interactors.ChatInteractor
import ru.mivitra.torronor.appbase.viewmodel.forward.TorronorForwardViewModel

internal class TorronorForwardViewModelFactory(
    private val module: org.koin.dsl.context.ModuleDefinition
) : (org.koin.core.parameter.ParameterList) -> TorronorForwardViewModel {

    /**
     * The Intent must be the first injection parameter, since component1 reads only that position;
     * any further parameters are ignored.
     */
    override fun invoke(originalParams: org.koin.core.parameter.ParameterList): TorronorForwardViewModel {
        return TorronorForwardViewModel(
            intent = originalParams.component1<android.content.Intent>(),
            chatInteractor = module.koinContext.instanceRegistry.resolve<ChatInteractor>(
                InstanceRequest("", ChatInteractor::class, null, emptyParameterDefinition())
            ),
            contactsProvider = module.koinContext.instanceRegistry.resolve<ContactsProvider>(
                InstanceRequest("", ContactsProvider::class, null, emptyParameterDefinition())
            )
        )
    }
}
