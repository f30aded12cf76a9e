/*
 * Click callback that passes the opposite of the selection state captured at construction to
 * onSelectedChanged.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.add_product_to_selections

private class ToggleSelectionAction(
    private val onSelectedChanged: (Boolean) -> Unit,
    private val isSelected: Boolean
) : () -> Unit {
    override fun invoke() {
        onSelectedChanged(!isSelected)
    }
}
