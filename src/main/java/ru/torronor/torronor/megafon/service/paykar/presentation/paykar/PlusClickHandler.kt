/*
 * Same wrapping for plus taps: the product goes straight to the listener's onClickPlus with
 * nothing added.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.paykar

import ru.torronor.torronor.megafon.service.paykar.domain.listener.OnProductClickListener
import ru.torronor.torronor.megafon.service.paykar.domain.model.product.PaykarProductModel

class PlusClickHandler(
    private val listener: OnProductClickListener
) {
    operator fun invoke(product: PaykarProductModel){
        listener.onClickPlus(product)
    }
}
