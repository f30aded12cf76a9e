package ru.mivitra.android.components.fcm.pushes.push

import io.reactivex.schedulers.Schedulers
import ru.mivitra.component.domain.interactor.badges.BadgeCounterInteractor
import ru.mivitra.component.domain.interactor.badges.BadgeValueSource
import timber.log.Timber

/**
 * Keeps the push's missed-calls count where the calls counter caches it, then lets the counter
 * read it again.
 */
class ActualMissedCallCounterUseCase(
    private val badgeCounterInteractor: BadgeCounterInteractor,
    private val valueSource: BadgeValueSource
) : MissedCallCounterUseCase {

    override fun invoke(badgeMissed: Int) {
        valueSource.set(badgeMissed)
            .andThen(badgeCounterInteractor.refresh().onErrorComplete())
            .subscribeOn(Schedulers.io())
            .doOnError { Timber.tag("PushHandler").e(it, "missed calls counter") }
            .onErrorComplete()
            .blockingAwait()
    }
}
