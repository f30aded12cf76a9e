/*
 * Lowers a shared quantity by one, never below 1, then passes the updated value to the common
 * amount handler and vibrates the device.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.custom_selection

import kotlin.jvm.internal.Ref
import ru.torronor.torronor.megafon.service.paykar.presentation.custom_selection.components.CustomSelectionItemModel
import ru.torronor.torronor.megafon.utills.vibrateDevice

class DecreaseAmountAction(
    private val amount: Ref.ObjectRef<Int>,
    private val fragment: PaykarCustomSelectionFragment,
    private val isPiecesProduct: Boolean,
    private val item: CustomSelectionItemModel,
    private val index: Int
) : Function0<Unit> {
    override fun invoke() {
        // Amounts of 1 or less stay unchanged, with no handler call and no vibration. For example,
        // 3 becomes 2, but 1 stays 1.
        if (amount.element!! > 1) {
            amount.element = amount.element!! - 1
            CustomSelectionAmountActions.amountAction(
                isPiecesProduct, amount, item, fragment, index
            )
            vibrateDevice(fragment.requireContext())
        }
    }
}
