/*
 * Zero-argument callback that refills the basket from the fragment's order and then opens the
 * basket screen.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.about_order

import androidx.navigation.fragment.findNavController
import kotlin.jvm.internal.Lambda

internal class OrderDeliveredRepeatClick(private val fragment: PaykarAboutOrderFragment) :
    Lambda<Unit>(0),
    () -> Unit {
    override fun invoke() {

        val list = fragment.order.product_order?.map { it.toEntity() }
        // The basket is cleared first so it ends up holding only this order's products; a null
        // product list still leaves the basket emptied.
        fragment.paykarViewModel.removeAllProductsFromBasket()
        list?.forEach {
            fragment.paykarViewModel.insertProductToBasket(it)
        }

        val directions = PaykarAboutOrderFragmentDirections.actionPaykarAboutOrderFragmentToPaykarBasketFragment()
        fragment.findNavController().navigate(directions)
    }
}
