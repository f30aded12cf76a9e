/*
 * Resolves a PlibOnlineValidator from Koin each time it is invoked, usable to initialise a lazy
 * property.
 */
package ru.mivitra.calllib.service

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterDefinition
import org.koin.core.scope.Scope
import ru.mivitra.calllib.utils.plib.PlibOnlineValidator

/** Resolves a [PlibOnlineValidator] from the Koin registry on demand. */
class InjectPlibOnlineValidator(
    private val callbacks: ComponentCallbacks,
    private val name: String,
    private val scope: Scope?,
    private val parameters: ParameterDefinition
) : Function0<PlibOnlineValidator?> {
    /**
     * No value is cached here; every call asks the registry again with the same name, scope and
     * parameters.
     */
    override fun invoke(): PlibOnlineValidator? {
        // Koin is reached through the stored callbacks; callers get a nullable result.
        return (callbacks.getKoin().instanceRegistry.resolve(
            InstanceRequest(
                name, PlibOnlineValidator::class, scope, parameters
            )
        ))
    }
}
