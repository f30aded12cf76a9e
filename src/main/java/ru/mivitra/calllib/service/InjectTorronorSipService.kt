/*
 * Looks up a TorronorBackend.SipService in Koin each time it is invoked, suited to initialising a
 * lazy property.
 */
package ru.mivitra.calllib.service

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterDefinition
import org.koin.core.scope.Scope
import ru.mivitra.cmp.plib.api.TorronorBackend

/** Resolves a [TorronorBackend.SipService] from the Koin registry on demand. */
class InjectTorronorSipService(
    private val callbacks: ComponentCallbacks,
    private val name: String,
    private val scope: Scope?,
    private val parameters: ParameterDefinition
) : Function0<TorronorBackend.SipService?> {
    /**
     * Every invocation runs a fresh lookup with the same name, scope and parameters; no instance
     * is kept here.
     */
    override fun invoke(): TorronorBackend.SipService? {
        // Koin is reached through the stored callbacks; callers receive a nullable value.
        return (callbacks.getKoin().instanceRegistry.resolve(
            InstanceRequest(
                name, TorronorBackend.SipService::class, scope, parameters
            )
        ))
    }
}
