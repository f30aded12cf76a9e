/*
 * Returns the item's id for any index. The index argument is not used.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.custom_selection

import ru.torronor.torronor.megafon.service.paykar.presentation.custom_selection.components.CustomSelectionItemModel

object ItemIdSelector : Function2<Int, CustomSelectionItemModel, Any> {
    override fun invoke(
        index: Int, item: CustomSelectionItemModel
    ) = item.id
}
