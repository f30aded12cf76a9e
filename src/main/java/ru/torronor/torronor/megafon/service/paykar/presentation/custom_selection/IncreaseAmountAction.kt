/*
 * Raises a shared quantity by one, with no upper bound. It then passes the new value to the common
 * amount handler and vibrates the device.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.custom_selection

import kotlin.jvm.internal.Ref
import ru.torronor.torronor.megafon.service.paykar.presentation.custom_selection.components.CustomSelectionItemModel
import ru.torronor.torronor.megafon.utills.vibrateDevice

class IncreaseAmountAction(
    private val amount: Ref.ObjectRef<Int>,
    private val fragment: PaykarCustomSelectionFragment,
    private val isPiecesProduct: Boolean,
    private val item: CustomSelectionItemModel,
    private val index: Int
) : Function0<Unit> {
    override fun invoke() {
        // The holder is shared with the caller, so both the handler and the caller see the change.
        // For example, 2 becomes 3. A null value throws here.
        amount.element = amount.element!! + 1
        CustomSelectionAmountActions.amountAction(
            isPiecesProduct, amount, item, fragment, index
        )
        vibrateDevice(fragment.requireContext())
    }
}
