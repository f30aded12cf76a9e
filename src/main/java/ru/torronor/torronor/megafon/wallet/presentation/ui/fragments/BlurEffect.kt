package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments

import android.widget.TextView
import ru.torronor.torronor.megafon.utills.makeBlur

/**
 * Hides a balance text behind a blur, or shows it clearly again.
 */
class BlurEffect {

    fun blurViewOnly(view: TextView) = view.makeBlur(true)

    fun unBlurViewOnly(view: TextView) = view.makeBlur(false)
}
