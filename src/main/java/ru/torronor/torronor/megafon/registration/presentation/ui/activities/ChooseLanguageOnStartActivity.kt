/*
 * First-launch screen where the user picks Russian, Tajik or English. Each button stores the
 * chosen language code through ChooseLanguageViewModel, then opens RegistrationActivity. The
 * binding is created in onCreate and cleared in onDestroy.
 */
package ru.torronor.torronor.megafon.registration.presentation.ui.activities

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.ActivityChooseLanguageOnStartBinding
import ru.torronor.torronor.megafon.main.main_app.BaseActivity
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.language.ChooseLanguageViewModel

class ChooseLanguageOnStartActivity: BaseActivity() {

    /**
     * Nullable backing field; the binding getter throws if it is read before onCreate or after
     * onDestroy.
     */
    private var _binding: ActivityChooseLanguageOnStartBinding? = null
    private val binding: ActivityChooseLanguageOnStartBinding
        get() = _binding!!

    private lateinit var chooseLanguageViewModel: ChooseLanguageViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is set before inflation, so the inflated views use splashScreenTheme.
        setTheme(R.style.splashScreenTheme)
        _binding = ActivityChooseLanguageOnStartBinding.inflate(layoutInflater)
        setContentView(binding.root)
        chooseLanguageViewModel = ViewModelProvider(this)[ChooseLanguageViewModel::class.java]
        setupListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    private fun setupListeners() {
        with(binding) {
            ruButton.setOnClickListener {
                chooseLanguageViewModel.setCurrentLanguage("ru")
                launchRegistrationActivity()
            }

            tjButton.setOnClickListener {
                // Tajik is stored as the language code "tg", unlike the button's "tj" name.
                chooseLanguageViewModel.setCurrentLanguage("tg")
                launchRegistrationActivity()
            }

            enButton.setOnClickListener {
                chooseLanguageViewModel.setCurrentLanguage("en")
                launchRegistrationActivity()
            }
        }
    }

    private fun launchRegistrationActivity() {
        val intent = Intent(this, RegistrationActivity::class.java)
        startActivity(intent)
        // Finishing removes this screen from the back stack, so Back from registration does not
        // return to language choice.
        finish()
    }
}
