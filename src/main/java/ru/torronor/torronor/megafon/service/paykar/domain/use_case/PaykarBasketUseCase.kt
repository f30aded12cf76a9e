/*
 * Keeps a locally stored basket in step with plus and minus actions on a product. Each
 * actionWithLocalProduct overload reads one snapshot of the basket, finds the row by id, and then
 * updates, inserts or deletes it through the repository. It returns a copy of the caller's model
 * with its own counter moved by one.
 */
package ru.torronor.torronor.megafon.service.paykar.domain.use_case

import kotlinx.coroutines.flow.first
import ru.torronor.torronor.megafon.service.data.repository.ServiceRepository
import ru.torronor.torronor.megafon.service.paykar.data.local.entity.basket.PaykarBasketEntity
import ru.torronor.torronor.megafon.service.paykar.domain.model.product.PaykarProductModel

class PaykarBasketUseCase(
    private val serviceRepository: ServiceRepository
) {
    suspend fun actionWithLocalProduct(model: PaykarProductModel, isPlus: Boolean): PaykarProductModel {
        // first() takes only the current basket contents instead of collecting later updates, so
        // the method works on that single snapshot.
        val basketProducts = serviceRepository.getAllItemBasketPaykar().first()

        var pos = basketProducts.find { it.id == model.id }

        if (isPlus) {
            if (pos != null) {
                pos = pos.copy(count = pos.count + 1)
                updateProductToBasket(pos)
            } else {
                // A new row starts at count 1. oldPrice is kept only when hasDiscount is exactly
                // true, so a null or false flag stores no old price.
                pos = PaykarBasketEntity(
                    id = model.id,
                    count = 1,
                    price = model.price,
                    baseUnit = model.base_unit,
                    name = model.name.toString(),
                    picture = model.picture.orEmpty(),
                    oldPrice = if (model.hasDiscount == true) model.oldPrice else null,
                    base_unit_description = model.base_unit_description.orEmpty()
                )
                insertProductToBasket(pos)
            }

            // The returned amount is the incoming model's amount plus one, regardless of the
            // stored count; for example, amount 2 gives 3 even when the row was just inserted.
            return model.copy(amount = model.amount + 1)
        } else {
            // With a stored count of 1, count - 1 is 0, so the row is deleted rather than saved at
            // zero. If there is no row, storage is left unchanged.
            if (pos != null && (pos.count - 1) > 0) {
                pos = pos.copy(count = pos.count - 1)
                updateProductToBasket(pos)
            } else if (pos != null) {
                deleteItemBasket(pos.id)
            }

            // Returns amount minus one even when no row existed, so an incoming amount of 0 yields
            // -1.
            return model.copy(amount = model.amount - 1)
        }
    }

    /**
     * Same flow, but for a basket row. A missing row is inserted again from the model's own
     * fields, and count is moved instead of amount.
     */
    suspend fun actionWithLocalProduct(model: PaykarBasketEntity, isPlus: Boolean): PaykarBasketEntity {
        val basketProducts = serviceRepository.getAllItemBasketPaykar().first()

        var pos = basketProducts.find { it.id == model.id }

        if (isPlus) {
            if (pos != null) {
                pos = pos.copy(count = pos.count + 1)
                updateProductToBasket(pos)
            } else {
                pos = PaykarBasketEntity(
                    id = model.id,
                    count = 1,
                    price = model.price,
                    baseUnit = model.baseUnit,
                    name = model.name,
                    picture = model.picture,
                    oldPrice = model.oldPrice,
                    base_unit_description = model.base_unit_description
                )
                insertProductToBasket(pos)
            }

            return model.copy(count = model.count + 1)
        } else {
            if (pos != null && (pos.count - 1) > 0) {
                pos = pos.copy(count = pos.count - 1)
                updateProductToBasket(pos)
            } else if (pos != null) {
                deleteItemBasket(pos.id)
            }

            return model.copy(count = model.count - 1)
        }
    }

    suspend fun deleteItemBasket(id: Int) {
        serviceRepository.deleteItemBasketPaykar(id)
    }

    /**
     * Passes only id, count, price and baseUnit to the repository; the entity's other fields are
     * not sent.
     */
    suspend fun updateProductToBasket(entity: PaykarBasketEntity) {
        serviceRepository.updateItemBasketPaykar(
            id = entity.id,
            count = entity.count,
            price = entity.price,
            baseUnit = entity.baseUnit
        )
    }

    suspend fun insertProductToBasket(model: PaykarBasketEntity) {
        serviceRepository.insertItemBasketPaykar(model)
    }

    suspend fun removeAllProductsFromBasket() {
        serviceRepository.deleteAllItemBasketPaykar()
    }
}
