/*
 * Looks up a ChatComponent.Config from Koin only when invoked. It uses a KoinComponent's Koin
 * instance rather than one reached from Android ComponentCallbacks.
 */
package ru.mivitra.feature.chat.chat

import kotlin.jvm.internal.Lambda
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterDefinition
import org.koin.core.scope.Scope
import org.koin.standalone.KoinComponent
import ru.mivitra.feature.chat.di.ChatComponent

/**
 * Resolves the [ChatComponent.Config] for the chat input from Koin.
 */
class ChatInputConfigInject(
        private val component: KoinComponent,
        private val name: String,
        private val scope: Scope?,
        private val parameters: ParameterDefinition
        ) : Lambda<ChatComponent.Config>(0), Function0<ChatComponent.Config> {
    /**
     * Each call builds a new InstanceRequest from the stored name, scope and parameters, so the
     * registration decides whether the same Config comes back every time.
     */
    override fun invoke(): ChatComponent.Config {
        return component.getKoin().instanceRegistry.resolve(InstanceRequest(name, ChatComponent.Config::class, scope, parameters))
    }
}
