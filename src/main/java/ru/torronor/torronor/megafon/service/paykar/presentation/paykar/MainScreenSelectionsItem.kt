/*
 * Draws the main screen's selections block as a lazy list item and handles its clicks. The
 * all-selections and custom-selection clicks navigate through the fragment's nav controller, and a
 * custom selection passes its id and name to a nested graph. An ordinary selection is first
 * converted into a catalog model and then opened in the catalog. The create action only sets the
 * shared MutableState flag to true, and showing the sheet is left to whoever reads that flag.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.paykar

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.main.PaykarMainResponseModel
import ru.torronor.torronor.megafon.service.paykar.presentation.common.components.selection.PaykarSelections
import ru.torronor.torronor.megafon.utills.composable.VerticalSpacer

class MainScreenSelectionsItem(
    private val data: PaykarMainResponseModel?,
    private val fragment: PaykarFragment,
    private val scope: CoroutineScope,
    private val isCreateSelectionSheetShow: MutableState<Boolean>
) {

    @Composable
    operator fun LazyItemScope.invoke() {
        // The block is skipped when data, selections or its selection list is null or empty, even
        // if custom selections exist.
        data?.selections?.takeIf { it.selection.isNotEmpty() }?.let { selections ->
            VerticalSpacer(32.dp)
            val customSelections = fragment.paykarViewModel.customSelections
            PaykarSelections(
                selections = selections,
                customSelection = customSelections,
                onAllClick = {
                    fragment.findNavController().navigate(
                        PaykarFragmentDirections.actionPaykarFragmentToPaykarCustomSelectionsListFragment()
                    )
                },
                onClick = { selection ->
                    scope.launch {
                        // The view model's convertResponseToLocalModel converts the items inside
                        // the launched coroutine, and the catalog opens only after the converted
                        // model is ready.
                        selection.toProductCatalogModel { items ->
                            fragment.paykarViewModel.convertResponseToLocalModel(items)
                        }.let { catalogResponse ->
                            fragment.navigateToCatalogFragment(catalogResponse)
                        }
                    }
                },
                onCustomSelectionClick = { selectionId, selectionName ->
                    fragment.findNavController().navigate(
                        PaykarFragmentDirections.actionPaykarFragmentToPaykarSelectionNavGraph(
                            selectionId, selectionName
                        )
                    )
                },
                onCreateSelectionClick = remember {
                    {
                        // Because of remember, the same lambda is kept across recompositions. It
                        // only sets the flag to true, and this item never resets it.
                        isCreateSelectionSheetShow.value = true
                    }
                }
            )
        }
    }
}
