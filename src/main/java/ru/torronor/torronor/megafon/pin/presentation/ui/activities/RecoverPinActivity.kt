/*
 * Hosts a Navigation component graph inside fragment_container and reports its outcome to the
 * activity that launched it. The toolbar back button and the system back both pop the back stack
 * when on enterSmsCodeFragment and close the activity elsewhere. returnResultAndFinish ends the
 * flow with RESULT_OK and a result name.
 */
package ru.torronor.torronor.megafon.pin.presentation.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.ActivityRecoverPinBinding
import ru.torronor.torronor.megafon.pin.data.models.RecoverPinResult

class RecoverPinActivity : AppCompatActivity() {

    private var _binding: ActivityRecoverPinBinding? = null
    private val binding: ActivityRecoverPinBinding
        get() = _binding!!

    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(R.style.Theme_Life)
        _binding = ActivityRecoverPinBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Throws ClassCastException if the container does not hold a NavHostFragment.
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        navController = navHostFragment.navController

        binding.backButton.setOnClickListener {
            navigateBack()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onBackPressed() {
        // Without a current destination the back press is ignored
        val currentFragmentId = navController.currentDestination?.id ?: return
        if (currentFragmentId == R.id.enterSmsCodeFragment) {
            navController.popBackStack()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Puts result.name under RECOVER_PIN_RESULT, so the caller receives the name as a String.
     * Inside apply, setResult and finish resolve to this activity.
     */
    fun returnResultAndFinish(result: RecoverPinResult) {
        Intent().apply {
            putExtra(RECOVER_PIN_RESULT, result.name)
            setResult(RESULT_OK, this)
            finish()
        }
    }

    /**
     * Uses the same check as onBackPressed, but sets RESULT_CANCELED explicitly when leaving. A
     * null destination is treated as leaving rather than ignored.
     */
    private fun navigateBack() {
        val currentFragmentId = navController.currentDestination?.id
        if (currentFragmentId == R.id.enterSmsCodeFragment) {
            navController.popBackStack()
        } else {
            setResult(RESULT_CANCELED, null)
            finish()
        }
    }

    companion object {
        const val RECOVER_PIN_RESULT = "recover_pin_result"

        fun getIntent(context: Context): Intent {
            return Intent(context, RecoverPinActivity::class.java)
        }
    }
}
