/*
 * Looks up a Boolean flag from Koin only when invoked. It uses the Koin instance that a
 * KoinComponent holds rather than one reached from Android ComponentCallbacks.
 */
package ru.mivitra.feature.chat.chat

import kotlin.jvm.internal.Lambda
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterDefinition
import org.koin.core.scope.Scope
import org.koin.standalone.KoinComponent

/**
 * Resolves a [Boolean] flag for the chat input from Koin.
 */
class ChatInputBooleanInject(
        private val component: KoinComponent,
        private val name: String,
        private val scope: Scope?,
        private val parameters: ParameterDefinition
        ) : Lambda<Boolean>(0), Function0<Boolean> {
    /**
     * The name, scope and parameters select which registered Boolean definition is returned.
     */
    override fun invoke(): Boolean {
        return component.getKoin().instanceRegistry.resolve(InstanceRequest(name, Boolean::class, scope, parameters))
    }
}
