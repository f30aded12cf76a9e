/*
 * Builds a ContactsInteractor for Koin from two dependencies, a ChatInfoProvider and a
 * ContactsProvider. Each one is resolved from the module's instance registry by type under the
 * empty name, and the parameter list passed to invoke is ignored.
 */
package ru.mivitra.torronor.appbase.di

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition
import ru.mivitra.components.coredata.provider.ChatInfoProvider
import ru.mivitra.components.coredata.provider.ContactsProvider
import ru.mivitra.torronor.appbase.interactors.ContactsInteractor

internal class ContactsInteractorDefinition(
    private val thisModule: ModuleDefinition
) : (ParameterList) -> ContactsInteractor {
    override fun invoke(it: ParameterList): ContactsInteractor {
        // Arguments are evaluated left to right, so the chat info provider is resolved before the
        // contacts provider. Both are resolved before the constructor runs, and their order must
        // match its parameters.
        return ContactsInteractor(
            thisModule.koinContext.instanceRegistry.resolve<ChatInfoProvider>(
                InstanceRequest("", ChatInfoProvider::class, null, emptyParameterDefinition())
            ),
            thisModule.koinContext.instanceRegistry.resolve<ContactsProvider>(
                InstanceRequest("", ContactsProvider::class, null, emptyParameterDefinition())
            )
        )
    }
}
