/*
 * Fetches a ContactsProvider from Koin on each invocation, suited to being a lazy initializer.
 */
package ru.mivitra.calllib.service

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterDefinition
import org.koin.core.scope.Scope
import ru.mivitra.components.coredata.provider.ContactsProvider

/** Resolves a [ContactsProvider] from the Koin registry on demand. */
class InjectContactsProvider(
    private val callbacks: ComponentCallbacks,
    private val name: String,
    private val scope: Scope?,
    private val parameters: ParameterDefinition
) : Function0<ContactsProvider?> {
    /**
     * Keeps no result: repeated calls each query the registry, and the Koin definition decides
     * whether they get the same instance.
     */
    override fun invoke(): ContactsProvider? {
        // Request built from the stored name, scope and parameters.
        return (callbacks.getKoin().instanceRegistry.resolve(
            InstanceRequest(
                name, ContactsProvider::class, scope, parameters
            )
        ))
    }
}
