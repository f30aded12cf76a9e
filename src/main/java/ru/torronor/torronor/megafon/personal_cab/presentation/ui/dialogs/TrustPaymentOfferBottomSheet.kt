/*
 * Standalone bottom sheet dialog that uses the same trust payment layout and leaves both actions
 * to the caller through two callbacks. The binding is inflated and set as content at construction,
 * and onCreate wires the controls. Every show resets the confirm button to disabled until the
 * switcher is turned on.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.dialogs

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import com.google.android.material.bottomsheet.BottomSheetDialog
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.SheetServicesTrustPaymentBinding
import ru.torronor.torronor.megafon.utills.toSpanned

class TrustPaymentOfferBottomSheet(context: Context) : BottomSheetDialog(context) {
	private val binding = SheetServicesTrustPaymentBinding.inflate(LayoutInflater.from(context))
	/**
	 * Both callbacks are optional: a null one makes its click do nothing, and the confirm click
	 * does not close the sheet by itself.
	 */
	var onButtonClick: Function0<Unit>? = null
	var onQuestionClick: Function0<Unit>? = null

	init {
		setContentView(binding.root)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding.description.text = context.getString(R.string.trust_payment_sheet_description).toSpanned()
		binding.cancelButton.setOnClickListener {
			dismiss()
		}
		binding.switcher.onSwitched = {
			binding.button.isEnabled = it
		}
		binding.whatIsTrustPayment.setOnClickListener {
			onQuestionClick?.invoke()
		}
		binding.button.setOnClickListener {
			onButtonClick?.invoke()
		}
	}

	/**
	 * Disabling after super.show means a reopened sheet starts with the button off again, even if
	 * it was enabled last time.
	 */
	override fun show() {
		super.show()
		disableButton()
	}

	private fun disableButton() {
		binding.button.isEnabled = false
	}
}
