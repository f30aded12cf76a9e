package ru.mivitra.contactsinteractor.utils.plib

import io.reactivex.Completable
import io.reactivex.Scheduler
import java.util.concurrent.TimeUnit
import ru.mivitra.cmp.plib.core.features.session.SessionModel
import timber.log.Timber

internal class PlibOnlineValidatorWithTimeout(
    private val waitOnlineTimeout: Long,
    private val waitOnlineTimeUnit: TimeUnit,
    private val scheduler: Scheduler
) : PlibOnlineValidator {

    /**
     * Проверка перехода метода [SessionModel.getPlibClientStatus] в состояние [SessionModel.ClientStatus.Online].
     * Если стюитюс оффлайн, то ждем пока он не перейдет в Online, после чего разрешим следующий шаг
     *
     * @return Completable onError - timeOut - если таймаут вышел, onComplete - когда статус online
     */
    override fun isOnlineAsCompletable(): Completable =
        SessionModel.plibClientStatus
            .subscribeOn(scheduler)
            .filter { status -> status == SessionModel.ClientStatus.Online }
            .timeout(waitOnlineTimeout, waitOnlineTimeUnit)
            .firstOrError()
            .ignoreElement()
            .doOnComplete {
                Timber.tag(TAG).i("isOnlineAsCompletable(): ONLINE")
            }
            .doOnError {
                Timber.tag(TAG)
                    .e("isOnlineAsCompletable(): timeout ($waitOnlineTimeout $waitOnlineTimeUnit) reached")
            }

    /**
     * Reads the current status once, without waiting.
     */
    override fun isOnline() =
        SessionModel.plibClientStatus.value == SessionModel.ClientStatus.Online

    private companion object {
        const val TAG = "CONTACTS.SYNC.Util"
    }
}
