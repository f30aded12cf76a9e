/*
 * Looks up a ChatComponent.Config from Koin only when invoked, not when constructed. It is a
 * zero-argument function, so it can be passed wherever a Function0 is expected.
 */
package ru.mivitra.feature.chat.chat

import android.content.ComponentCallbacks
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoin
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterDefinition
import org.koin.core.scope.Scope
import ru.mivitra.feature.chat.di.ChatComponent

/**
 * Resolves the [ChatComponent.Config] for the chat screen from Koin.
 */
class ChatFragmentConfigInject(
        private val callbacks: ComponentCallbacks,
        private val name: String,
        private val scope: Scope?,
        private val parameters: ParameterDefinition
        ) : Lambda<ChatComponent.Config>(0), Function0<ChatComponent.Config> {
    /**
     * Each call builds a new InstanceRequest from the stored name, scope and parameters and
     * resolves it through the Koin instance reachable from callbacks. Whether repeated calls
     * return one shared object depends on how the definition is registered.
     */
    override fun invoke(): ChatComponent.Config {
        return callbacks.getKoin().instanceRegistry.resolve(InstanceRequest(name, ChatComponent.Config::class, scope, parameters))
    }
}
