/*
 * Wraps a push token as a PushToken_Req with a "gcm:" prefix, so token abc is sent as gcm:abc.
 */
package ru.mivitra.cmp.plib.core.features.push

import ru.mivitra.cmp.plib.core.abstractions.PlibFunction
import ru.mivitra.cmp.plibwrapper.Function
import ru.mivitra.cmp.plibwrapper.PushToken_Req

data class PushToken(val token: String) : PlibFunction {
    val gcmToken: String = "gcm:$token"
    override fun toPlibEntity(): Function = PushToken_Req().apply { this.token = gcmToken }
}
