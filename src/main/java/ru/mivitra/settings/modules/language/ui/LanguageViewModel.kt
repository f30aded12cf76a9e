/*
 * Holds the language screen's state and passes locale reads and changes between the fragment and
 * the interactors. Each request posts a LanguageViewState into states, which the fragment renders.
 * A change posts LoadingState first, then LanguageSelectedState or ErrorMessageState from the
 * interactor's callbacks.
 */
package ru.mivitra.settings.modules.language.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import ru.mivitra.torronor.languageselector.interactor.LanguageSelectorInteractor
import ru.mivitra.settings.modules.language.interactors.SettingsLanguageInteractor
import ru.mivitra.settings.modules.language.ui.LanguageViewState.*
import timber.log.Timber

class LanguageViewModel(
    application: Application,
    private val languageSelectorInteractor: LanguageSelectorInteractor,
    private val languageInteractor: SettingsLanguageInteractor
) : AndroidViewModel(application) {

    /**
     * Every update uses postValue, so calls may come from any thread. Values posted before the
     * main thread handles them are merged and only the last is delivered, so a fast change can
     * skip LoadingState.
     */
    val states: MutableLiveData<LanguageViewState> by lazy { MutableLiveData<LanguageViewState>() }

    fun loadCurrentLanguage() {
        val locale = languageSelectorInteractor.getSelectedLang(getApplication<Application>()).locale
        states.postValue(LanguageState(locale))
    }

    override fun onCleared() {
        super.onCleared()
        Timber.tag("SETTINGS").d("onCleared()")
        // Tells the language interactor to unsubscribe once the view model is destroyed.
        languageInteractor.unsubscribe()
    }

    fun updatedLocale(selectedLocale: LanguageSelectorInteractor.Language) {
        Timber.tag("SETTINGS").d("onRussianLocaleSelected(${selectedLocale::class.java.simpleName})")
        states.postValue(LoadingState())
        languageInteractor.changeLanguage(
            getApplication<Application>(),
            selectedLocale,
            { isRussianSelected: Boolean ->
                Timber.tag("SETTINGS").d("changeLanguage() -> onSuccess: $isRussianSelected")
                // The Boolean passed to the success callback is only logged, so every success
                // leads to the same state.
                states.postValue(LanguageSelectedState())
            },
            { error: Throwable ->
                Timber.tag("SETTINGS").d(
                    "changeLanguage() -> onError: ${error::class.java.simpleName}, \n${error.message}"
                )
                // The message may be null, in which case the fragment shows its generic error
                // text.
                states.postValue(ErrorMessageState(error.message))
            }
        )
    }
}
