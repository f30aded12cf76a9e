/*
 * Renders one custom selection row from items[index] with a spacer below it. The row shows as
 * checked when the view model's selectionsContainingProduct holds the item's selection_id.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.add_product_to_selections

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import ru.torronor.torronor.megafon.service.paykar.data.remote.response.main.CustomSelection
import ru.torronor.torronor.megafon.utills.composable.VerticalSpacer

@Composable
fun LazyItemScope.SelectionItemContent(
    index: Int,
    items: List<CustomSelection>,
    fragment: PaykarAddProductToSelectionsFragment
) {
    val item = items[index]
    fragment.SelectionItem(
        item,
        fragment.viewModel.selectionsContainingProduct.contains(item.selection_id),
        {
            // The click passes that set and the id to addOrRemove before calling checkChanges, so
            // the check sees the updated set.
            fragment.addOrRemove(
                fragment.viewModel.selectionsContainingProduct,
                item.selection_id
            )
            fragment.viewModel.checkChanges()
        },
    )
    VerticalSpacer()
}
