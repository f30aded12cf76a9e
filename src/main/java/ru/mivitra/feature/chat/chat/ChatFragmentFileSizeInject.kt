/*
 * Looks up a FileSizeValidator from Koin only when invoked, not when constructed. It is a
 * zero-argument function, so it can be passed wherever a Function0 is expected.
 */
package ru.mivitra.feature.chat.chat

import android.content.ComponentCallbacks
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoin
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterDefinition
import org.koin.core.scope.Scope
import ru.mivitra.feature.chat.validators.FileSizeValidator

/**
 * Resolves the [FileSizeValidator] for the chat screen from Koin.
 */
class ChatFragmentFileSizeInject(
        private val callbacks: ComponentCallbacks,
        private val name: String,
        private val scope: Scope?,
        private val parameters: ParameterDefinition
        ) : Lambda<FileSizeValidator>(0), Function0<FileSizeValidator> {
    /**
     * Each call builds a new InstanceRequest from the stored name, scope and parameters and
     * resolves it through the Koin instance reachable from callbacks. Sharing between calls
     * follows the registered definition.
     */
    override fun invoke(): FileSizeValidator {
        return callbacks.getKoin().instanceRegistry.resolve(InstanceRequest(name, FileSizeValidator::class, scope, parameters))
    }
}
