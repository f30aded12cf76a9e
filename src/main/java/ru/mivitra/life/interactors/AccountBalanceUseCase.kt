/*
 * Fetches the account balance from the billing service on the work scheduler and delivers it to a
 * callback on the result scheduler. A success is wrapped as Either.Right and any error as
 * Either.Left, so the callback gets every outcome.
 */
package ru.mivitra.life.interactors

import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import ru.mivitra.cmp.plib.api.TorronorBackend
import ru.mivitra.shared.lib.core.functional.either.Either

class AccountBalanceUseCase(
    private val billingService: TorronorBackend.BillingService,
    private val resultScheduler: Scheduler,
    private val workScheduler: Scheduler
) {

    operator fun invoke(
        onResult: (Either<Throwable, String>) -> Unit = {}
    ): Disposable {
        return billingService.accountGetBalance()
            .subscribeOn(workScheduler)
            .observeOn(resultScheduler)
            .map<Either<Throwable, String>> { balance -> Either.Right(balance) }
            .onErrorReturn { e -> Either.Left(e) }
            .subscribeBy(
                onSuccess = {
                    onResult(it)
                }
            )
    }

}
