/*
 * Resolves a RingtoneInteractor from Koin each time it is invoked; the class is internal, so only
 * this module can use it.
 */
package ru.mivitra.calllib.service

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterDefinition
import org.koin.core.scope.Scope
import ru.mivitra.calllib.interactors.RingtoneInteractor

/** Resolves a [RingtoneInteractor] from the Koin registry on demand. */
internal class InjectRingtoneInteractor(
    private val callbacks: ComponentCallbacks,
    private val name: String,
    private val scope: Scope?,
    private val parameters: ParameterDefinition
) : Function0<RingtoneInteractor?> {
    /**
     * Each invocation repeats the lookup; whether the instance is shared depends on its Koin
     * definition.
     */
    override fun invoke(): RingtoneInteractor? {
        // The request carries the stored name, scope and parameters.
        return (callbacks.getKoin().instanceRegistry.resolve(
            InstanceRequest(
                name, RingtoneInteractor::class, scope, parameters
            )
        ))
    }
}
