/*
 * Shows the registration layout with Theme_Life set before setContentView, so the inflated views
 * take that theme; it holds no other logic.
 */
package ru.torronor.torronor.megafon.registration.presentation.ui.activities

import android.os.Bundle
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.main.main_app.BaseActivity

class RegistrationActivity: BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(R.style.Theme_Life)
        setContentView(R.layout.activity_registration)
    }
}
