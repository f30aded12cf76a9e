package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments

import ru.torronor.torronor.megafon.R

/**
 * Names the wallet main data uses for its icons, and the drawables they stand for.
 */
object EventsConstants {

    object AnalyticDrawable {
        private val icons = mapOf(
            "arrow_up" to R.drawable.ic_arrow_up_green,
            "arrow_down" to R.drawable.ic_arrow_down_green,
            "add_wallet" to R.drawable.ic_add_wallet_circle,
            "transfer" to R.drawable.send_transfer_payment
        )

        /** The drawable for an icon name, or null for a name with no mapping. */
        fun getIconResByString(name: String?): Int? = icons[name]
    }
}
