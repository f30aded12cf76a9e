/*
 * Builds the lazy-list rows for a custom selection, one swipeable card per product, and writes
 * quantity changes back. Each row turns the product's amount into an integer counter held in a Ref
 * that its increase and decrease callbacks share. customSelectionAmountAction turns that counter
 * back into a string, replaces the product at its index in the view model list, and passes the new
 * model to the editing call with the selection id.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.custom_selection

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Ref
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.service.paykar.presentation.custom_selection.components.CustomSelectionItemModel
import ru.torronor.torronor.megafon.service.paykar.presentation.custom_selection.components.PaykarCustomSelectionItem
import ru.torronor.torronor.megafon.utills.composable.VerticalSpacer
import ru.torronor.torronor.megafon.utills.composable.components.swipe_to_delete.SwipeToDeleteContainer

/**
 * contentType returns null for every index, so all rows share one content type.
 */
internal fun customSelectionListContent(
    products: SnapshotStateList<CustomSelectionItemModel>,
    fragment: PaykarCustomSelectionFragment,
): LazyListScope.() -> Unit = {
    val list = products

    items(
        count = list.count(),
        key = { idx -> CustomSelectionKey(idx, list[idx]) },
        contentType = { idx ->
            list[idx]
            null
        },
    ) { index ->
        val model = list[index]
        SwipeToDeleteContainer(
            item = model,
            onDelete = CustomSelectionDelete(fragment),
        ) { item ->
            Column(
                modifier = Modifier.background(colorResource(R.color.screenBackgroundColor)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                VerticalSpacer(8.dp)
                // This is remembered without a key, so the unit check is made once when the row
                // first composes and is not redone if the model at this slot changes later.
                val emptyUnit = remember { model.base_unit == "шт" }
                // Amounts in pieces are kept as is, other units are kept in tenths
                val amount = Ref.ObjectRef<Int?>()
                amount.element = model.amount?.let { number ->
                    if (emptyUnit) number.toDouble().toInt() else (number.toDouble() * 10).toInt()
                }
                PaykarCustomSelectionItem(
                    data = model,
                    onIncreaseAmount = CustomSelectionAmountIncrease(
                        amountState = amount,
                        fragment = fragment,
                        emptyUnit = emptyUnit,
                        model = model,
                        index = index
                    ),
                    onDecreaseAmount = CustomSelectionAmountDecrease(
                        amountState = amount,
                        fragment = fragment,
                        emptyUnit = emptyUnit,
                        model = model,
                        index = index
                    ),
                    onRename = CustomSelectionRename(
                        itemState = item,
                        fragment = fragment,
                        model = model
                    ),
                )
                VerticalSpacer(8.dp)

                // The divider is skipped only when the list holds a single product. With three
                // products, index 2 is the last index but the size is not 1, so that row still
                // gets a divider.
                if (index != list.lastIndex || list.size != 1) {
                    HorizontalDivider(
                        color = colorResource(R.color.n_divider_color),
                        thickness = 0.33.dp
                    )
                }
            }
        }
    }
}

/**
 * This is called after a callback has changed amountState.element. For non-piece units the Ref
 * must hold a value, because the !! throws on null.
 */
internal fun customSelectionAmountAction(
    emptyUnit: Boolean,
    amountState: Ref.ObjectRef<Int?>,
    model: CustomSelectionItemModel,
    fragment: PaykarCustomSelectionFragment,
    index: Int,
) {
    // This reverses the tenths scaling: a counter of 26 becomes "2.6", while a pieces counter of 4
    // becomes "4".
    val newAmount = if (!emptyUnit) {
        (amountState.element!!.toDouble() / 10).toString()
    } else {
        amountState.element.toString()
    }
    val updatedModel = model.copy(amount = newAmount)
    // Assigning into the snapshot list makes the rows recompose with the new amount before the
    // updated model is handed to the editing call.
    fragment.customSelectionViewModel.selectionProducts[index] = updatedModel
    fragment.updateSelectionProductsViewModel.editing(updatedModel, fragment.args.selectionId)
}
