/*
 * Looks up a TorronorBackend.RegistrarService in Koin whenever invoked, so it can serve as a lazy
 * initializer for the registrar dependency.
 */
package ru.mivitra.calllib.service

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterDefinition
import org.koin.core.scope.Scope
import ru.mivitra.cmp.plib.api.TorronorBackend

/** Resolves a [TorronorBackend.RegistrarService] from the Koin registry on demand. */
class InjectTorronorRegistrarService(
    private val callbacks: ComponentCallbacks,
    private val name: String,
    private val scope: Scope?,
    private val parameters: ParameterDefinition
) : Function0<TorronorBackend.RegistrarService?> {
    /**
     * Nothing is cached; repeated calls each run the registry lookup, and the Koin definition
     * decides whether they return one shared instance.
     */
    override fun invoke(): TorronorBackend.RegistrarService? {
        // The nested RegistrarService type is requested; the result is nullable.
        return (callbacks.getKoin().instanceRegistry.resolve(
            InstanceRequest(
                name, TorronorBackend.RegistrarService::class, scope, parameters
            )
        ))
    }
}
