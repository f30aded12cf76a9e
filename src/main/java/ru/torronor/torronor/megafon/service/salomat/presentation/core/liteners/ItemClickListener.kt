/*
 * Callback contract for basket changes and product taps; the product tap has an empty default
 * body.
 */
package ru.torronor.torronor.megafon.service.salomat.presentation.core.liteners

interface ItemClickListener {
    fun onClickBasket(
        productId: Int, count: Int, price: Int,
        isPlus: Boolean, outerPosition: Int? = null, innerPosition: Int? = null
    )

    fun onItemClickProduct(productId: Int) {}
}
