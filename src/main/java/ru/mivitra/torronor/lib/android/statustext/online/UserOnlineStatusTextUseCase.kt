/*
 * Implements StatusTextUseCase by following a user's online status from UserInteractor and mapping
 * each emission to its localized text. The stream subscribes on the IO scheduler. It turns both
 * errors and an empty completion into an empty string.
 */
package ru.mivitra.torronor.lib.android.statustext.online

import android.content.Context

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import ru.mivitra.component.domain.interactor.user.UserInteractor
import ru.mivitra.torronor.lib.android.statustext.api.StatusTextUseCase
import ru.mivitra.cmp.plib.api.status.OnlineStatus

class UserOnlineStatusTextUseCase(
    private val context: Context,
    private val userInteractor: UserInteractor
) : StatusTextUseCase {

    override fun observe(msisdn: String?): Observable<String> {
        return when {
            // A null or empty msisdn skips the interactor and emits one empty string.
            msisdn.isNullOrEmpty() -> Observable.just(EMPTY_STATUS)
            else -> userInteractor
                .observeOnlineStatus(msisdn)
                .map(this::getOnlineStatusText)
                .subscribeOn(Schedulers.io())
                .defaultIfEmpty(EMPTY_STATUS)
                .onErrorReturn { EMPTY_STATUS }
        }
    }

    private fun getOnlineStatusText(onlineStatus: OnlineStatus): String {
        return onlineStatus.getStatusText(context.resources)
    }

    companion object {

        private const val TAG = "STATUS_TEXT"
        private const val EMPTY_STATUS = ""
    }
}
