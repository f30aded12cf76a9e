/*
 * Wraps the view model's getOrders call as a no-argument callback.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.orders

internal class GetOrdersReference(
    private val viewModel: PaykarOrdersViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.getOrders()
    }
}
