package ru.torronor.torronor.megafon.personal_cab.presentation.ui.activities.consultant_message

import android.os.Bundle
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.consultant_message.NewConsultantMessageFragment

/**
 * The chat with a consultant: a screen of its own that holds NewConsultantMessageFragment (home,
 * the messenger's chat list and the consultant's push notifications open it).
 */
class ConsultantActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.Theme_Life)
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = R.id.consultant_container }
        setContentView(container)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.consultant_container, NewConsultantMessageFragment())
                .commit()
        }
    }
}
