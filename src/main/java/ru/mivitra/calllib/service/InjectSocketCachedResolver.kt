/*
 * Resolves a SocketCachedResolver from Koin on each invocation; being internal, it is limited to
 * this module.
 */
package ru.mivitra.calllib.service

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterDefinition
import org.koin.core.scope.Scope
import ru.mivitra.calllib.dns.SocketCachedResolver

/** Resolves a [SocketCachedResolver] from the Koin registry on demand. */
internal class InjectSocketCachedResolver(
    private val callbacks: ComponentCallbacks,
    private val name: String,
    private val scope: Scope?,
    private val parameters: ParameterDefinition
) : Function0<SocketCachedResolver?> {
    /**
     * Holds no result, so each call queries the registry again and instance sharing follows the
     * Koin definition.
     */
    override fun invoke(): SocketCachedResolver? {
        // Request uses the stored name, scope and parameters.
        return (callbacks.getKoin().instanceRegistry.resolve(
            InstanceRequest(
                name, SocketCachedResolver::class, scope, parameters
            )
        ))
    }
}
