/*
 * Declares a contract that streams status text strings for a given msisdn.
 */
package ru.mivitra.torronor.lib.android.statustext.api

import io.reactivex.Observable

interface StatusTextUseCase {

    fun observe(msisdn: String?): Observable<String>
}
