package ru.torronor.torronor.megafon.personal_cab.presentation.ui.components

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.SwitchCompat

/**
 * The consent switch of the trust payment sheets: each change of its state is reported through
 * onSwitched (the sheets enable their button only while it is on).
 */
class TrustPaymentOfferCustomSwitch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SwitchCompat(context, attrs) {

    var onSwitched: ((Boolean) -> Unit)? = null

    init {
        setOnCheckedChangeListener { _, isChecked -> onSwitched?.invoke(isChecked) }
    }
}
