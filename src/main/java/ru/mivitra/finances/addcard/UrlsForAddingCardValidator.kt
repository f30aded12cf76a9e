/*
 * Checks a possibly null UrlsForAddingCard in a fixed order and returns the first failure as
 * Validated.Error, or Validated.Ok holding the same value. Both URLs must pass
 * URLUtil.isNetworkUrl, which accepts only http and https URLs.
 */
package ru.mivitra.finances.addcard

import android.webkit.URLUtil
import ru.mivitra.finances.domain.addcard.UrlsForAddingCard
import ru.mivitra.shared.lib.validators.Validated
import ru.mivitra.shared.lib.validators.Validator

internal object UrlsForAddingCardValidator: Validator<UrlsForAddingCard?> {

    override fun validate(value: UrlsForAddingCard?): Validated<UrlsForAddingCard?> {
        return when {
            value == null -> Validated.Error("urlsForAddingCard=null.")
            !URLUtil.isNetworkUrl(value.homeUrl) -> Validated.Error("homeUrl is not a network URL.")
            !URLUtil.isNetworkUrl(value.successUrl) -> Validated.Error("successUrl is not a network URL.")
            else -> Validated.Ok(value)
        }
    }
}
