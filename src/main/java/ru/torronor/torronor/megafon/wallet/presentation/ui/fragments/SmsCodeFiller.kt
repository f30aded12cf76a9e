/*
 * Writes a code into the payment OTP sheet's field, if that sheet's binding exists.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments

internal class SmsCodeFiller(
    private val fragment: PaymentFragment,
    private val text: String?
) {
    fun fill() {
        fragment.otpBottomSheetDialogBinding?.otpEditText?.setText(text)
    }
}
