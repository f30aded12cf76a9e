/*
 * Shows the language settings screen: it reveals one button per supported language code and marks
 * the current language with a check icon. On start it asks LanguageViewModel for the current
 * locale, and each button tap asks it to switch the locale. The view model publishes
 * LanguageViewState values through LiveData. render maps each state to the progress bar, a
 * snackbar, a check icon or navigation. At most one observer of that state stream is attached at a
 * time.
 */
package ru.mivitra.settings.modules.language.ui

import android.os.Bundle
import android.view.View
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.mivitra.torronor.languageselector.interactor.LanguageSelectorInteractor
import ru.mivitra.settings.modules.base.ui.BaseFragment
import ru.mivitra.settings.modules.base.utils.MessageUtils
import ru.mivitra.settings.modules.language.R
import ru.mivitra.settings.modules.language.databinding.FragmentLanguageBinding
import ru.mivitra.settings.modules.language.ui.LanguageViewState.*
import ru.mivitra.shared.android.utils.observe
import ru.mivitra.shared.android.utils.setOnClick
import timber.log.Timber

class LanguageFragment : BaseFragment<FragmentLanguageBinding>(FragmentLanguageBinding::inflate) {

    private val viewModel: LanguageViewModel by viewModel()

    /**
     * Codes come from the dependency container under the name SupportedLanguageList. Only the four
     * codes matched in initViews get a visible button, and any other code is ignored.
     */
    private val supportedLanguageList: List<String> by inject(name = "SupportedLanguageList")

    /**
     * Sets up the toolbar, the buttons, the listeners and then the state observer. The current
     * language is requested later, in onStart.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        Timber.d("onActivityCreated()")
        initToolbar(R.string.fragment_language_toolbar_title)
        initViews()
        initListeners()
        initReducer()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning to the screen reads the stored locale again and posts
        // a fresh LanguageState to mark it.
        viewModel.loadCurrentLanguage()
    }

    private fun initViews() {
        // Only ever sets VISIBLE, so buttons for codes not in the list keep the visibility the
        // layout gives them. For example, a list of "ru" and "en" reveals just the Russian and
        // English buttons.
        supportedLanguageList.forEach { lang ->
            when (lang) {
                "en" -> setLanguageItemVisible(binding.localeEnglishButton)
                "tg" -> setLanguageItemVisible(binding.localeTajikButton)
                "ru" -> setLanguageItemVisible(binding.localeRussianButton)
                "tk" -> setLanguageItemVisible(binding.localeTurkmenButton)
            }
        }
    }

    private fun setLanguageItemVisible(view: View) {
        view.visibility = View.VISIBLE
    }

    private fun initReducer() {
        viewModel.states.apply {
            // Skips subscribing when an observer is already attached, so each posted state is not
            // rendered twice.
            if (hasObservers()) return
            // The callback renders the LiveData's current value rather than a callback argument,
            // so it always shows the latest posted state.
            observe(viewLifecycleOwner) { render(value) }
        }
    }

    private fun initListeners() {
        binding.localeEnglishButton.setOnClick { viewModel.updatedLocale(LanguageSelectorInteractor.Language.ENGLISH) }
        binding.localeTajikButton.setOnClick { viewModel.updatedLocale(LanguageSelectorInteractor.Language.TAJIK) }
        binding.localeRussianButton.setOnClick { viewModel.updatedLocale(LanguageSelectorInteractor.Language.RUSSIAN) }
        binding.localeTurkmenButton.setOnClick { viewModel.updatedLocale(LanguageSelectorInteractor.Language.TURKMEN) }
    }

    /**
     * A null state, before anything has been posted, matches no branch and leaves the screen
     * unchanged.
     */
    private fun render(state: LanguageViewState?) {
        when (state) {
            is ErrorState -> renderErrorState(state)
            is ErrorMessageState -> renderErrorMessageState(state)
            is LanguageSelectedState -> renderLanguageSelectedState()
            is LoadingState -> renderLoadingState()
            is LanguageState -> renderCurrentLanguage(state)
        }
    }

    private fun renderLoadingState() {
        Timber.d("renderLoadingState()")
        binding.progressBar.root.visibility = View.VISIBLE
    }

    private fun renderErrorState(state: ErrorState) {
        Timber.d("renderErrorState()")
        binding.progressBar.root.visibility = View.INVISIBLE
        MessageUtils.showSnackbarMessage(binding.root, state.resIdText)
    }

    private fun renderErrorMessageState(state: ErrorMessageState) {
        Timber.d("renderErrorMessageState()")
        binding.progressBar.root.visibility = View.INVISIBLE
        // A null or empty message from a failed change falls back to the generic error string.
        if (state.text.isNullOrEmpty())
            MessageUtils.showSnackbarMessage(binding.root, R.string.error)
        else
            MessageUtils.showSnackbarMessage(binding.root, state.text)
    }

    private fun renderLanguageSelectedState() {
        Timber.d("renderLanguageSelectedState()")
        binding.progressBar.root.visibility = View.INVISIBLE
        // Hides the spinner before handing control to the navigator after a successful change.
        navigator.settingsLanguageSelected()
    }

    private fun renderCurrentLanguage(state: LanguageState) {
        // Marks the current locale by revealing its check icon. An unknown code marks nothing, and
        // this method hides no other icon.
        when (state.locale) {
            "en" -> setLanguageItemVisible(binding.localeEnglishButtonIvSelect)
            "tg" -> setLanguageItemVisible(binding.localeTajikButtonIvSelect)
            "ru" -> setLanguageItemVisible(binding.localeRussianButtonIvSelect)
            "tk" -> setLanguageItemVisible(binding.localeTurkmenButtonIvSelect)
        }
    }
}
