/*
 * Looks up a StickersPanelWidget from Koin only when invoked, not when constructed. It is a
 * zero-argument function, so it can be passed wherever a Function0 is expected.
 */
package ru.mivitra.feature.chat.chat

import android.content.ComponentCallbacks
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoin
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterDefinition
import org.koin.core.scope.Scope
import ru.mivitra.android.chat.stickerpack.ui.StickersPanelWidget

/**
 * Resolves the [StickersPanelWidget] for the chat screen from Koin.
 */
class ChatFragmentStickersPanelInject(
        private val callbacks: ComponentCallbacks,
        private val name: String,
        private val scope: Scope?,
        private val parameters: ParameterDefinition
        ) : Lambda<Any>(0), Function0<Any> {
    /**
     * The request names StickersPanelWidget, but the declared return type is Any, so callers must
     * cast the result before using it as a widget.
     */
    override fun invoke(): Any {
        return callbacks.getKoin().instanceRegistry.resolve(InstanceRequest(name, StickersPanelWidget::class, scope, parameters))
    }
}
