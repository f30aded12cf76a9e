/*
 * Looks up a Router from Koin only when invoked, not when constructed. It is a zero-argument
 * function, so it can be passed wherever a Function0 is expected.
 */
package ru.mivitra.feature.chat.chat

import android.content.ComponentCallbacks
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoin
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterDefinition
import org.koin.core.scope.Scope
import ru.mivitra.shared.android.router.Router

/**
 * Resolves the [Router] for the chat screen from Koin.
 */
class ChatFragmentRouterInject(
        private val callbacks: ComponentCallbacks,
        private val name: String,
        private val scope: Scope?,
        private val parameters: ParameterDefinition
        ) : Lambda<Router>(0), Function0<Router> {
    /**
     * Each call sends a new InstanceRequest, built from the stored name, scope and parameters, to
     * the Koin instance reachable from callbacks.
     */
    override fun invoke(): Router {
        return callbacks.getKoin().instanceRegistry.resolve(InstanceRequest(name, Router::class, scope, parameters))
    }
}
