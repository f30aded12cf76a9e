/*
 * Settings menu screen with entries for language, notifications and loading. Each entry opens
 * another fragment through the router inherited from BaseFragment, and the binding comes from the
 * generated layout binding passed to that base class. The current language label is refreshed in
 * onStart, so it also updates when the user comes back from LanguageFragment.
 */
package ru.mivitra.profile.modules

import android.os.Bundle
import android.widget.TextView

import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

import ru.mivitra.components.coredata.provider.SettingsScope
import ru.mivitra.notificationssettings.presentation.NotificationsSettingsFragment
import ru.mivitra.torronor.languageselector.interactor.LanguageSelectorInteractor
import ru.mivitra.profile.life.R
import ru.mivitra.profile.life.databinding.LifeFragmentSettingsChatBinding
import ru.mivitra.settings.modules.base.ui.BaseFragment
import ru.mivitra.settings.modules.language.ui.LanguageFragment
import ru.mivitra.settings.modules.loading.ui.LoadingFragment
import ru.mivitra.shared.android.utils.setOnClick

import timber.log.Timber

class SettingsChatFragment :
    BaseFragment<LifeFragmentSettingsChatBinding>(LifeFragmentSettingsChatBinding::inflate) {

    /**
     * Resolved lazily through Koin.
     */
    private val languageInteractor: LanguageSelectorInteractor by inject()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        Timber.d("onActivityCreated()")
        initToolbar(R.string.fragment_settings_chat)
        initListeners()
    }

    /**
     * Refreshing here rather than once at creation makes the label match a language changed on
     * another screen.
     */
    override fun onStart() {
        super.onStart()
        loadCurrentLanguage()
    }

    private fun initListeners() {
        binding.settingsLanguage.setOnClick {
            router.showFragment(LanguageFragment())
        }

        binding.settingsNotifications.setOnClick {
            // The notifications screen is obtained from Koin with SettingsScope.General as its
            // parameter instead of being constructed directly.
            router.showFragment(
                getKoin().get<NotificationsSettingsFragment> {
                    parametersOf(SettingsScope.General)
                }
            )
        }

        binding.settingsLoading.setOnClick {
            router.showFragment(LoadingFragment())
        }
    }


    private fun loadCurrentLanguage() {
        // Reads the currently selected language through the interactor and keeps only its locale
        // code.
        val locale = languageInteractor.getSelectedLang(requireContext()).locale
        setCurrentLanguageToView(locale)
    }

    private fun setCurrentLanguageToView(locale: String) {
        // Maps four locale codes to display names, for example "tg" shows locale_tajik. Any other
        // code leaves the label's text as it was.
        when (locale) {
            "en" -> {
                requireView().findViewById<TextView>(R.id.settings_chat_language_tv).text =
                    resources.getString(R.string.locale_english)
            }
            "ru" -> {
                requireView().findViewById<TextView>(R.id.settings_chat_language_tv).text =
                    resources.getString(R.string.locale_russian)
            }
            "tg" -> {
                requireView().findViewById<TextView>(R.id.settings_chat_language_tv).text =
                    resources.getString(R.string.locale_tajik)
            }
            "tk" -> {
                requireView().findViewById<TextView>(R.id.settings_chat_language_tv).text =
                    resources.getString(R.string.locale_turkmen)
            }
            else -> {
            }
        }
    }

}
