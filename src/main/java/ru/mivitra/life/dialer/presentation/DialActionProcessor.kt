/*
 * Turns a stream of dial actions into dial results. The public transformer splits actions by type.
 * Filter actions go to the repository on the io scheduler, and erase actions are answered at once
 * with an empty list. Both result streams are merged back into one.
 */
package ru.mivitra.life.dialer.presentation

import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.schedulers.Schedulers
import ru.mivitra.life.dialer.data.DialerRepository
import java.util.regex.Pattern

class DialActionProcessor(private val repo: DialerRepository) {

    /**
     * Allows an optional leading plus, then 3 to 13 digits across the whole string: "+375" passes,
     * while "12" or "12a" fails.
     */
    private val pattern = Pattern.compile("^[+]?[0-9]{3,13}$")

    private fun isValidNumber(number: String) = pattern.matcher(number).find()

    /**
     * switchMap drops an unfinished load when a newer filter arrives, and a load error becomes
     * Failure instead of ending the stream.
     */
    private val filterContactsProcessor =
        ObservableTransformer<DialAction.FilterContactsAction, DialResult> { actions ->
            actions.switchMap { action ->
                repo.loadContacts(action.filter)
                    .subscribeOn(Schedulers.io())
                    .toObservable()
                    .map { contacts -> DialResult.Success(contacts, isValidNumber(action.filter)) as DialResult }
                    .onErrorReturn { DialResult.Failure }
            }
        }

    private val eraseNumberProcessor =
        ObservableTransformer<DialAction.EraseNumberAction, DialResult> { actions ->
            actions.flatMap {
                Observable.just(DialResult.Success(emptyList(), false))
            }
        }

    val processor =
        ObservableTransformer<DialAction, DialResult> { actions ->
            actions.publish { publish ->
                Observable.merge(
                    publish.ofType(DialAction.FilterContactsAction::class.java).compose(filterContactsProcessor),
                    publish.ofType(DialAction.EraseNumberAction::class.java).compose(eraseNumberProcessor)
                )
            }

        }

}
