package ru.mivitra.torronor.appbase.plib.call

import ru.mivitra.cmp.plib.api.dials.Dial
import io.reactivex.Observable

/** Incoming calls that the backend announces (dial indications) while the app is online. */
interface DialObserve {

    fun observe(): Observable<Dial.IncomingCall>
}
