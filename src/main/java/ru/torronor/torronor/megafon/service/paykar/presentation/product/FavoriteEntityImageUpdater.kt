/*
 * Switches the product screen's favorite heart icon according to whether a favorite entity exists.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.product

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.service.paykar.data.local.entity.favorite.PaykarFavoriteEntity

class FavoriteEntityImageUpdater(
    private val fragment: PaykarProductFragment
) {
    /**
     * A null entity shows icon_heart_false, and any non-null entity shows icon_heart_true; call it
     * on the main thread because it touches a view.
     */
    suspend operator fun invoke(entity: PaykarFavoriteEntity?) {
        fragment.binding.imageFavorite.setImageResource(
            if (entity == null)
                R.drawable.icon_heart_false
            else R.drawable.icon_heart_true
        )
    }
}
