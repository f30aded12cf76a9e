/*
 * Looks up a CallInteractor in Koin whenever invoked, usable as the initializer of a lazy
 * property.
 */
package ru.mivitra.calllib.service

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterDefinition
import org.koin.core.scope.Scope
import ru.mivitra.calllib.CallInteractor

/** Resolves a [CallInteractor] from the Koin registry on demand. */
class InjectCallInteractor(
    private val callbacks: ComponentCallbacks,
    private val name: String,
    private val scope: Scope?,
    private val parameters: ParameterDefinition
) : Function0<CallInteractor?> {
    /**
     * Each call repeats the lookup; instance sharing is decided by the Koin definition, not by
     * this class.
     */
    override fun invoke(): CallInteractor? {
        // Type, name, scope and parameters together form the request.
        return (callbacks.getKoin().instanceRegistry.resolve(
            InstanceRequest(
                name, CallInteractor::class, scope, parameters
            )
        ))
    }
}
