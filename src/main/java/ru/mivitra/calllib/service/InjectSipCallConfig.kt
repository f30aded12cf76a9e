/*
 * Resolves the SipCallComponent.Config from Koin each time it is invoked, so it can back a lazy
 * property.
 */
package ru.mivitra.calllib.service

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterDefinition
import org.koin.core.scope.Scope
import ru.mivitra.calllib.di.SipCallComponent

/** Resolves a [SipCallComponent.Config] from the Koin registry on demand. */
class InjectSipCallConfig(
    private val callbacks: ComponentCallbacks,
    private val name: String,
    private val scope: Scope?,
    private val parameters: ParameterDefinition
) : Function0<SipCallComponent.Config?> {
    /**
     * Does not remember the config; every call performs a new registry lookup with identical
     * arguments.
     */
    override fun invoke(): SipCallComponent.Config? {
        // The nested Config class is the requested type; the result is nullable.
        return (callbacks.getKoin().instanceRegistry.resolve(
            InstanceRequest(
                name, SipCallComponent.Config::class, scope, parameters
            )
        ))
    }
}
