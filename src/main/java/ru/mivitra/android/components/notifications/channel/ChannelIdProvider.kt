/*
 * Produces HIndex strings for the general and per-chat chat-message channels and for the general
 * and per-msisdn in-call channels. Each value is kept by HIndexProvider under its own HIndexScope.
 * The generate methods bump and persist the counter. The get methods return the stored counter
 * unchanged. All work is subscribed on the io scheduler, and each value is emitted as a decimal
 * string.
 */
package ru.mivitra.android.components.notifications.channel

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import ru.mivitra.components.coredata.provider.HIndexItem
import ru.mivitra.components.coredata.provider.HIndexProvider
import ru.mivitra.components.coredata.provider.HIndexScope

class ChannelIdProvider(private val hIndexProvider: HIndexProvider) {

    fun generateChatMsgGeneralChanneHIndex(): Single<String> =
        generateHIndex(HIndexScope.GeneralChatMsgChannel)

    fun getChatMsgGeneralChannelHIndex(): Single<String> =
        getHIndex(HIndexScope.GeneralChatMsgChannel)


    fun generateChatMsgCustomChannelHIndex(id: Long): Single<String> =
        generateHIndex(HIndexScope.CustomChatMsgChannel(id = id))

    fun getChatMsgCustomChannelHIndex(id: Long): Single<String> =
        getHIndex(HIndexScope.CustomChatMsgChannel(id = id))


    fun generateIncallGeneralChannelHIndex(): Single<String> =
        generateHIndex(HIndexScope.GeneralIncallChannel)

    fun getIncallGeneralChannelHIndex(): Single<String> =
        getHIndex(HIndexScope.GeneralIncallChannel)


    /**
     * msisdn must be all digits and fit in a Long, e.g. "79001234567". Otherwise toLong throws
     * NumberFormatException while the scope is being built, before any Single exists, so the
     * caller gets the exception directly instead of an onError.
     */
    fun generateIncallCustomChannelHIndex(msisdn: String): Single<String> =
        generateHIndex(HIndexScope.CustomIncallChannel(msisdn.toLong()))

    fun getIncallCustomChannelHIndex(msisdn: String): Single<String> =
        getHIndex(HIndexScope.CustomIncallChannel(msisdn.toLong()))


    // Increments the stored index for the scope, persists it and returns the new value
    private fun generateHIndex(scope: HIndexScope): Single<String> {
        // Example: a stored value of 4 is saved as 5, and "5" is emitted only after the save
        // completes.
        return hIndexProvider
            .getHIndex(scope)
            .map { it + 1 }
            .flatMap { saveNewHIndex(it, scope) }
            .map { it.toString() }
            .subscribeOn(Schedulers.io())
    }

    private fun saveNewHIndex(newIndex: Long, scope: HIndexScope): Single<Long> {
        val item = HIndexItem(scope = scope, value = newIndex)
        return hIndexProvider
            .setHIndex(item)
            .toSingleDefault(newIndex)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Reading leaves the counter untouched, so this returns the string from the most recent
     * generate call for the same scope.
     */
    private fun getHIndex(scope: HIndexScope): Single<String> {
        return hIndexProvider
            .getHIndex(scope)
            .map { it.toString() }
            .subscribeOn(Schedulers.io())
    }

}
