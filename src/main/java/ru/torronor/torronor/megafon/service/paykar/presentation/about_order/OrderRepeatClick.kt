/*
 * Callback that replaces the basket contents with the current order's products, then navigates
 * from the order screen to the basket screen.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.about_order

import androidx.navigation.fragment.findNavController
import kotlin.jvm.internal.Lambda

internal class OrderRepeatClick(private val fragment: PaykarAboutOrderFragment) :
    Lambda<Unit>(0),
    () -> Unit {
    override fun invoke() {
        // Products are converted before the basket is cleared; when product_order is null the
        // basket is still emptied and nothing is inserted.
        val list = fragment.order.product_order?.map { it.toEntity() }

        fragment.paykarViewModel.removeAllProductsFromBasket()

        list?.forEach {
            fragment.paykarViewModel.insertProductToBasket(it)
        }

        val directions = PaykarAboutOrderFragmentDirections.actionPaykarAboutOrderFragmentToPaykarBasketFragment()
        fragment.findNavController().navigate(directions)
    }
}
