/*
 * setPushToken submits the token and waits for its response through a PushTokenSendAction bound to
 * the returned request id, while clearMissedCallsCounter just sends its request and returns
 * nothing.
 */
package ru.mivitra.cmp.plib.core.features.push

import io.reactivex.Completable
import ru.mivitra.cmp.plib.core.abstractions.FeatureController
import ru.mivitra.cmp.plibwrapper.PushClearCalls_Req

class PushTokenController : FeatureController() {

    fun setPushToken(pushToken: PushToken): Completable {
        return pliba.submitRequest(pushToken)
            .flatMapCompletable {
                PushTokenSendAction(it)
                    .observe(plibEventsSource)
            }
    }

    fun clearMissedCallsCounter() {
        pliba.sendFunction(PushClearCalls_Req())
    }
}
