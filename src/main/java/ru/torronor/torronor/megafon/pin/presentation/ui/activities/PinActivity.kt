/*
 * Hosts one PinCodeFragment, chosen from the pinType string extra of the launching Intent, and
 * places it in fragment_container during onCreate.
 */
package ru.torronor.torronor.megafon.pin.presentation.ui.activities

import android.os.Bundle
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.ActivityPinBinding
import ru.torronor.torronor.megafon.main.main_app.BaseActivity
import ru.torronor.torronor.megafon.pin.presentation.ui.fragments.PinCodeFragment

class PinActivity: BaseActivity() {

    private var _binding: ActivityPinBinding? = null
    private val binding: ActivityPinBinding
        get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before inflating so the layout's views are created with this theme.
        setTheme(R.style.Theme_Life)
        _binding = ActivityPinBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupFragment()
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    private fun setupFragment() {
        val intentPinType = intent.getStringExtra("pinType")
        // Each accepted extra is passed on unchanged as the first argument, and the second is
        // always from_registration. Any other value, including a missing extra, throws and stops
        // the activity from starting.
        val fragment = when (intentPinType) {
            "enter_pin" -> PinCodeFragment.newInstance(
                "enter_pin",
                "from_registration"
            )
            "validate_pin" -> PinCodeFragment.newInstance(
                "validate_pin",
                "from_registration"
            )
            "set_pin" -> PinCodeFragment.newInstance(
                "set_pin",
                "from_registration"
            )
            else -> throw RuntimeException("Not correct pin type")
        }
        // Runs on every onCreate, including recreation, so a fragment restored into the container
        // is replaced by a new instance.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment)
            .commit()
    }
}
