/*
 * Entry screen that reacts to a session migration run by its view model and sends the user onward.
 * A successful migration opens MainActivity. A failed migration, or a tap on the registration
 * button, falls through to goAheadWithoutSessionInfo, which chooses the next screen from the
 * device id and token in encrypted preferences and finishes this one. While the migration runs,
 * the progress bar shows and the error text and buttons are hidden. An error message brings them
 * back so the user can retry with refreshButton or continue without the session.
 */
package ru.torronor.torronor.megafon.main.start.presentation.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.ActivityStartBinding
import ru.torronor.torronor.megafon.main.main_app.BaseActivity
import ru.torronor.torronor.megafon.main.main_app.MainActivity
import ru.torronor.torronor.megafon.main.start.presentation.enums.MigrationResult
import ru.torronor.torronor.megafon.main.start.presentation.viewmodels.StartViewModel
import ru.torronor.torronor.megafon.registration.presentation.ui.activities.ChooseLanguageOnStartActivity
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

class StartActivity : BaseActivity() {

    private var _binding: ActivityStartBinding? = null
    private val binding
        get() = _binding!!

    private lateinit var startViewModel: StartViewModel

    /**
     * Looked up in onCreate and released in onDestroy. All reads use safe calls, so after release
     * the device id and token read as null.
     */
    private var encryptedPrefs: EncryptedPrefs? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(R.style.Theme_Life)
        startViewModel = ViewModelProvider(this)[StartViewModel::class.java]

        encryptedPrefs = EncryptedPrefs.getInstance(application)

        _binding = ActivityStartBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupListeners()
        observeLiveData()
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
        encryptedPrefs = null
    }

    private fun setupListeners() {
        binding.refreshButton.setOnClickListener {
            startViewModel.startRemoteMigration()
        }

        binding.registrationButton.setOnClickListener {
            goAheadWithoutSessionInfo()
        }
    }

    // Without a device id start from scratch; with a stored token go straight to the app,
    // otherwise let the user pick one of the device's accounts
    internal fun goAheadWithoutSessionInfo() {
        // Example: a null deviceId leads to the language screen. A set deviceId with a non-empty
        // token leads to MainActivity. A set deviceId with a null or empty token leads to the
        // account list for that id. Every branch finishes this activity.
        val deviceId = encryptedPrefs?.deviceId
        if (deviceId == null) {
            launchChooseLanguageOnStartActivity()
            finish()
        } else {
            // An empty string counts the same as a missing token.
            if (encryptedPrefs?.token != null && encryptedPrefs?.token != "") {
                launchMainActivity()
                finish()
            } else {
                launchChooseAccountActivity(deviceId)
                finish()
            }
        }
    }

    private fun showUiElements() {
        binding.run {
            errorMessage.visibility = View.VISIBLE
            refreshButton.visibility = View.VISIBLE
            registrationButton.visibility = View.VISIBLE
        }
    }

    private fun hideUiElements() {
        binding.run {
            errorMessage.visibility = View.GONE
            refreshButton.visibility = View.GONE
            registrationButton.visibility = View.GONE
        }
    }

    /**
     * These launchers do not finish the activity themselves, so each caller calls finish()
     * afterwards.
     */
    private fun launchChooseLanguageOnStartActivity() {
        startActivity(Intent(this, ChooseLanguageOnStartActivity::class.java))
    }

    internal fun launchMainActivity() {
        startActivity(Intent(this, MainActivity::class.java))
    }

    private fun launchChooseAccountActivity(deviceId: String) {
        startActivity(ChooseAccountActivity.newIntent(this, deviceId))
    }

    private fun observeLiveData() {
        startViewModel.run {
            migrationResult.observe(this@StartActivity) {
                if (it != null) {
                    // Reset before handling so each result is acted on once, even if the observer
                    // fires again with the stored value.
                    migrationResult.value = null
                    when (it) {
                        MigrationResult.SUCCESS -> {
                            launchMainActivity()
                            finish()
                        }

                        MigrationResult.FAILED -> {
                            // No finish() is needed here because goAheadWithoutSessionInfo
                            // finishes in every branch.
                            goAheadWithoutSessionInfo()
                        }

                        else -> {}
                    }
                }
            }

            migrationProcessStatus.observe(this@StartActivity) {
                // Only IN_PROCESS hides the buttons. When the migration ends, their visibility is
                // left to the migrationError observer.
                if (it == ReqStatus.IN_PROCESS) {
                    hideUiElements()
                }
                binding.progressBar.visibility =
                    if (it == ReqStatus.IN_PROCESS) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            }

            migrationError.observe(this@StartActivity) {
                // The error is not cleared after display. It stays on screen until the view model
                // posts null or a new run reports IN_PROCESS.
                if (it != null) {
                    binding.errorMessage.text = it
                    showUiElements()
                } else {
                    hideUiElements()
                }
            }
        }
    }
}
