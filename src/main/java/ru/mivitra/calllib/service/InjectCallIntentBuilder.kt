/*
 * Looks up a CallIntentBuilder in Koin each time it is invoked, so it can serve as a lazy
 * initializer.
 */
package ru.mivitra.calllib.service

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterDefinition
import org.koin.core.scope.Scope
import ru.mivitra.calllib.call.CallIntentBuilder

/** Resolves a [CallIntentBuilder] from the Koin registry on demand. */
class InjectCallIntentBuilder(
    private val callbacks: ComponentCallbacks,
    private val name: String,
    private val scope: Scope?,
    private val parameters: ParameterDefinition
) : Function0<CallIntentBuilder?> {
    /**
     * No caching here: every invocation runs a fresh registry lookup, so whether callers share one
     * instance depends on how Koin defines the type.
     */
    override fun invoke(): CallIntentBuilder? {
        // Koin is reached through the stored callbacks; the result type is nullable.
        return (callbacks.getKoin().instanceRegistry.resolve(
            InstanceRequest(
                name, CallIntentBuilder::class, scope, parameters
            )
        ))
    }
}
