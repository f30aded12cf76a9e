package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments

/**
 * What the wallet screen does after the wallet data or the PIN flag changes: hide the content
 * while loading, show it, or open the PIN check or the PIN creation.
 */
enum class ValidatingPinEvents {
    LOADING, ENABLE_UI, LAUNCH_CHECK_PIN, LAUNCH_CREATE_PIN
}
