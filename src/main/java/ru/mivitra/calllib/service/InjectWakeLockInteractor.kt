/*
 * Fetches a WakeLockInteractor from Koin each time it is invoked, so it can act as a lazy
 * initializer.
 */
package ru.mivitra.calllib.service

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterDefinition
import org.koin.core.scope.Scope
import ru.mivitra.calllib.interactors.WakeLockInteractor

/** Resolves a [WakeLockInteractor] from the Koin registry on demand. */
class InjectWakeLockInteractor(
    private val callbacks: ComponentCallbacks,
    private val name: String,
    private val scope: Scope?,
    private val parameters: ParameterDefinition
) : Function0<WakeLockInteractor?> {
    /**
     * Keeps no reference between calls; each invocation queries the registry again, and sharing
     * follows the Koin definition.
     */
    override fun invoke(): WakeLockInteractor? {
        // The request is built from the stored name, scope and parameters.
        return (callbacks.getKoin().instanceRegistry.resolve(
            InstanceRequest(
                name, WakeLockInteractor::class, scope, parameters
            )
        ))
    }
}
