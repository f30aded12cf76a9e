/*
 * Sends a chosen language to the registrar service and, once the server accepts it, applies it
 * locally through LanguageSelectorInteractor. Each request is kept in a shared CompositeDisposable
 * until unsubscribe cancels all of them.
 */
package ru.mivitra.settings.modules.language.interactors

import android.content.Context
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import ru.mivitra.cmp.plib.api.TorronorBackend
import ru.mivitra.torronor.languageselector.interactor.LanguageSelectorInteractor
import timber.log.Timber

class SettingsLanguageInteractor(
    private val registrarService: TorronorBackend.RegistrarService,
    private val languageInteractor: LanguageSelectorInteractor
) {
    private val disposables = CompositeDisposable()

    fun changeLanguage(
        context: Context,
        language: LanguageSelectorInteractor.Language,
        onSuccessAction: (Boolean) -> Unit,
        onErrorAction: (Throwable) -> Unit
    ) {
        Timber.d("changeLanguage(${language.locale})")
        // The Completable becomes a Single of true, so a server error skips the local switch and
        // goes straight to onErrorAction; both callbacks run on an io thread.
        registrarService.accountSetLanguage(language.locale)
            .toSingleDefault(true)
            .flatMap {
                // Apply the language locally only after the server accepted it
                Timber.d("changeLanguage() -> languageInteractor.onLangSelected()")
                languageInteractor.onLangSelected(context, language)
                Single.just(true)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribeBy(
                onError = onErrorAction,
                onSuccess = onSuccessAction
            )
            .addTo(disposables)
    }

    fun unsubscribe() {
        Timber.d("unsubscribe()")
        // Unlike dispose, clear keeps the container usable for later changeLanguage calls.
        disposables.clear()
    }
}
