/*
 * Fetches a CallLogProvider from Koin on each invocation, so it can back a lazy property.
 */
package ru.mivitra.calllib.service

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterDefinition
import org.koin.core.scope.Scope
import ru.mivitra.components.coredata.provider.CallLogProvider

/** Resolves a [CallLogProvider] from the Koin registry on demand. */
class InjectCallLogProvider(
    private val callbacks: ComponentCallbacks,
    private val name: String,
    private val scope: Scope?,
    private val parameters: ParameterDefinition
) : Function0<CallLogProvider?> {
    /**
     * Nothing is stored between calls; a second invocation performs another registry lookup with
     * the same name, scope and parameters.
     */
    override fun invoke(): CallLogProvider? {
        // The declared return is nullable, so callers must handle null.
        return (callbacks.getKoin().instanceRegistry.resolve(
            InstanceRequest(
                name, CallLogProvider::class, scope, parameters
            )
        ))
    }
}
