/*
 * Checks a URL pair in order, null first, then authUrl, then authRedirectUrl, and returns only the
 * first failure's message. URLUtil.isNetworkUrl accepts only http and https URLs, so null, empty
 * or other schemes fail; a pair that passes every check comes back wrapped in Ok.
 */
package ru.mivitra.finances.secure3D

import android.webkit.URLUtil
import ru.mivitra.shared.lib.validators.Validated
import ru.mivitra.shared.lib.validators.Validator

object UrlsForSecure3DValidator : Validator<UrlsForSecure3D?> {
    override fun validate(value: UrlsForSecure3D?): Validated<UrlsForSecure3D?> {
        return if (value == null) {
            Validated.Error("urlsFor3DSecure=null.")
        } else if (!URLUtil.isNetworkUrl(value.authUrl)) {
            Validated.Error("authUrl is not a network URL.")
        } else if (!URLUtil.isNetworkUrl(value.authRedirectUrl)) {
            Validated.Error("authRedirectUrl is not a network URL.")
        } else Validated.Ok(value)
    }
}
