/*
 * Lets the user pick one of the accounts tied to the device id passed in the launching intent,
 * then opens the main screen. onCreate sets up the list adapter, listeners and LiveData observers
 * before it asks the view model for accounts. The request status switches the toolbar, the list
 * and the progress indicators, and errors appear as a dialog. A missing device id or an empty
 * account list sends the user to the language-choice start flow and finishes this screen.
 */
package ru.torronor.torronor.megafon.main.start.presentation.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.ActivityChooseAccountBinding
import ru.torronor.torronor.megafon.main.main_app.BaseActivity
import ru.torronor.torronor.megafon.main.main_app.MainActivity
import ru.torronor.torronor.megafon.main.start.presentation.adapters.AccessibleAccountsAdapter
import ru.torronor.torronor.megafon.main.start.presentation.viewmodels.ChooseAccountViewModel
import ru.torronor.torronor.megafon.registration.presentation.ui.activities.ChooseLanguageOnStartActivity
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.enums.ReqStatus

class ChooseAccountActivity : BaseActivity() {

    /**
     * Set to null in onDestroy. The binding getter throws after that, so binding may only be read
     * between onCreate and onDestroy.
     */
    private var _binding: ActivityChooseAccountBinding? = null
    private val binding
        get() = _binding!!

    private lateinit var chooseAccountViewModel: ChooseAccountViewModel

    /**
     * Created with the activity. setupListeners sets its onItemClick, and onDestroy clears it so
     * the lambda that captures this activity is released.
     */
    internal val accessibleAccountsAdapter =
        AccessibleAccountsAdapter()

    companion object {
        private const val DEVICE_ID_EXTRA = "device_id"

        // The device id may be null. In that case onCreate requests nothing and goes to the
        // language-choice screen instead.
        fun newIntent(context: Context, deviceId: String?): Intent {
            val intent = Intent(context, ChooseAccountActivity::class.java)
            intent.putExtra(DEVICE_ID_EXTRA, deviceId)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(R.style.Theme_Life)

        _binding = ActivityChooseAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)

        chooseAccountViewModel =
            ViewModelProvider(this)[ChooseAccountViewModel::class.java]

        setupUi()
        setupListeners()
        observeLiveData()

        // Runs after the observers are registered. Example: newIntent(ctx, null) stores a null
        // extra, so getStringExtra returns null, and the elvis branch launches the language screen
        // and finishes.
        intent.getStringExtra(DEVICE_ID_EXTRA)?.let {
            chooseAccountViewModel.requestAccounts(deviceId = it)
        } ?: launchChooseLanguageOnStartActivity()
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
        accessibleAccountsAdapter.onItemClick = null
    }

    private fun setupUi() {
        binding.accountList.run {
            adapter = accessibleAccountsAdapter
            hasFixedSize()
        }
    }

    private fun setupListeners() {
        // Tapping a row passes its token to the view model and then replaces this screen with
        // MainActivity. The token is handed over before the launch.
        accessibleAccountsAdapter.onItemClick = {
            chooseAccountViewModel.setNewAccountToken(it.token)
            launchMainActivity()
        }
        binding.refresh.setOnRefreshListener {
            // Pull-to-refresh repeats the same request with the intent's device id. If there is no
            // id, nothing is requested.
            intent.getStringExtra(DEVICE_ID_EXTRA)?.let {
                chooseAccountViewModel.requestAccounts(deviceId = it)
            }
        }
    }

    private fun enableUi() {
        binding.run {
            toolbar.visibility = View.VISIBLE
            refresh.visibility = View.VISIBLE
        }
    }

    private fun disableUi() {
        binding.run {
            toolbar.visibility = View.GONE
            refresh.visibility = View.GONE
        }
    }

    /**
     * Finishing here keeps back navigation from returning to the account list.
     */
    internal fun launchChooseLanguageOnStartActivity() {
        startActivity(Intent(this, ChooseLanguageOnStartActivity::class.java))
        finish()
    }

    private fun launchMainActivity() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    private fun observeLiveData() {
        chooseAccountViewModel.run {
            accounts.observe(this@ChooseAccountActivity) { accountList ->
                if (accountList != null) {
                    // Resetting the value to null marks the list as consumed, so a later
                    // re-delivery of the stored value does not repeat the assignment or the
                    // navigation. That null then passes the guard above with no effect.
                    accounts.value = null
                    // No accounts for this device: fall back to the regular start flow
                    if (accountList.isNotEmpty()) {
                        accessibleAccountsAdapter.list = accountList
                    } else {
                        launchChooseLanguageOnStartActivity()
                    }
                }
            }

            accountsReqStatus.observe(this@ChooseAccountActivity) { status ->
                when (status) {
                    // While loading, the toolbar and list are hidden, and both the progress bar
                    // and the swipe spinner show. Statuses other than IN_PROCESS and FINISHED
                    // leave the UI unchanged.
                    ReqStatus.IN_PROCESS -> {
                        disableUi()
                        binding.progressBar.visibility = View.VISIBLE
                        binding.refresh.isRefreshing = true
                    }

                    ReqStatus.FINISHED -> {
                        enableUi()
                        binding.progressBar.visibility = View.GONE
                        binding.refresh.isRefreshing = false
                    }

                    else -> {}
                }
            }

            accountsError.observe(this@ChooseAccountActivity) { errorMessage ->
                if (errorMessage != null) {
                    showMessageDialog(
                        message = errorMessage,
                        fragmentManager = supportFragmentManager
                    )
                    // Cleared after the dialog is shown so the same message is not shown again
                    // when the observer next fires.
                    accountsError.value = null
                }
            }
        }
    }
}
