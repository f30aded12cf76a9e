/*
 * Forwards each basket entity it receives to the fragment, which updates the shown amount of this
 * product in the basket.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.product

import ru.torronor.torronor.megafon.service.paykar.data.local.entity.basket.PaykarBasketEntity

// Класс, который наблюдает за сущностью корзины
class BasketEntityObserver(
    private val fragment: PaykarProductFragment
) {
    suspend operator fun invoke(paykarBasketEntity: PaykarBasketEntity) {
        fragment.setupAmountProductInBasket(paykarBasketEntity)
    }
}
