/*
 * Shows a notification screen whose content arrives as string extras on the launching Intent.
 * onCreate first copies every extra into lateinit fields, then pushes most of them into a
 * BenefitViewModel, and only then inflates the layout. That order matters: reading a field before
 * getIntentExtra runs would throw. The companion constants are the extra keys a sender must use.
 * The view binding lives from onCreate until onDestroy.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.notifications

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.ActivityNotificationBinding
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.benefit.BenefitViewModel

class NotificationActivity : AppCompatActivity() {

    private var _binding: ActivityNotificationBinding? = null
    /**
     * Throws if used before the binding is inflated in onCreate or after onDestroy clears it.
     */
    private val binding get() = _binding!!
    private lateinit var benefitViewModel: BenefitViewModel

    /**
     * Filled by getIntentExtra; reading any of these earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var name: String
    private lateinit var image: String
    private lateinit var description: String
	private lateinit var actionT: String
    private lateinit var actionId: String
	private lateinit var buttonName: String
	private lateinit var date: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getIntentExtra()
        // The theme is applied before the layout is inflated so the views pick it up.
        setTheme(R.style.Theme_Life)

        // The provider is scoped to this activity, so a recreated activity gets the same view
        // model and simply overwrites its values from the intent.
        benefitViewModel = ViewModelProvider(this)[BenefitViewModel::class.java]

        // Inside this block `this` is the view model, so the activity's fields need the
        // this@NotificationActivity qualifier to avoid reading the view model's own values.
        with(benefitViewModel) {
            this.name.value = this@NotificationActivity.name
            this.image.value = this@NotificationActivity.image
            this.actionT.value = this@NotificationActivity.actionT
            this.actionId.value = this@NotificationActivity.actionId
			this.buttonName.value = this@NotificationActivity.buttonName
            this.description.value = this@NotificationActivity.description
        }

        _binding = ActivityNotificationBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    private fun getIntentExtra() {
		val intentFilter = this.intent
        // A missing extra yields null, and toString() turns it into the text "null", so every
        // field ends up initialised.
        name = intentFilter.getStringExtra(NAME).toString()
        image = intentFilter.getStringExtra(IMAGE).toString()
        description = intentFilter.getStringExtra(DESCRIPTION).toString()
        actionT = intentFilter.getStringExtra(ACTION).toString()
        actionId = intentFilter.getStringExtra(ACTION_ID).toString()
		buttonName = intentFilter.getStringExtra(BUTTON_NAME).toString()
		date = intentFilter.getStringExtra(DATE).toString()
    }

    /**
     * Extra keys that the sending Intent must use for the values to be found.
     */
    companion object {
        const val NAME = "name"
        const val IMAGE = "image"
        const val DESCRIPTION = "description"
        const val ACTION = "action"
        const val ACTION_ID = "action_id"
		const val BUTTON_NAME = "button_name"
		const val DATE = "date"
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping the binding lets the view tree be released once the activity is destroyed.
        _binding = null
    }
}
