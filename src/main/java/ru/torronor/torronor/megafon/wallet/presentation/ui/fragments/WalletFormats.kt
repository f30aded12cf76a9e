package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import java.util.Locale

/**
 * Amounts the wallet screen shows: a balance in diram as money text, e.g. 125050 as "1250.50".
 */
fun Long.convertCurrencyNumberToCurrencyAsRubles(): String =
    String.format(Locale.US, "%.2f", this / 100.0)

/** A cashback amount in diram as money text with its currency, e.g. 1250 as "12.50 TJS". */
fun Long.toCashbackAmountFormat(): String =
    String.format(Locale.US, "%.2f TJS", this / 100.0)

/**
 * Makes the arrow of a transfer row blink while the row is shown.
 */
fun startArrowBlinkingAnimation(arrow: ImageView, row: View) {
    if (row.visibility != View.VISIBLE) return
    arrow.startAnimation(AlphaAnimation(1f, 0.2f).apply {
        duration = 700
        repeatMode = Animation.REVERSE
        repeatCount = Animation.INFINITE
    })
}
