/*
 * Handles the Boolean from the model's requestIdArrived and ignores false values.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.more

import ru.torronor.torronor.megafon.otp.OtpViewModel

private class OtpBottomSheetObserver(
    private val model: OtpViewModel,
    private val fragment: MoreFragment
) : (Boolean) -> Unit {
    override fun invoke(requestIdArrived: Boolean) {
        if (requestIdArrived) {
            // The flag is cleared before the sheet is shown, so a later observer of the same value
            // sees false and does not open the sheet again.
            model.requestIdArrived.value = false
            fragment.otpHandler.showOtpBottomSheet()
        }
    }
}
