/*
 * Renders the header row above the search history: a title on the left and a clear-all action on
 * the right, pushed apart by SpaceBetween. The title comes from the observed history result's
 * nested data and falls back to a string resource when that data is absent. Tapping the action
 * asks the fragment to show a confirmation dialog. The history is cleared only from that dialog's
 * positive button, in both the fragment's view model and the selection view model's list.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.custom_selection_search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.service.paykar.core.util.showConfirmDialog
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.product_catalog.PaykarProductCatalogResponseModel
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.utills.composable.robotoMedium
import ru.torronor.torronor.megafon.utills.composable.robotoRegular
import ru.torronor.torronor.megafon.utills.composable.withoutAnimateClick
import ru.torronor.torronor.megafon.utills.enums.DataResponse

/**
 * Keeps the history State, not a plain value, so reading it during composition makes the row
 * recompose when the title changes.
 */
internal class SearchHistoryHeader(
    private val searchHistoryResult: State<Resource<DataResponse<PaykarProductCatalogResponseModel>>>,
    private val fragment: PaykarCustomSelectionSearchFragment
) {

    /**
     * Declared as an invoke extension on LazyItemScope, so it can only be called like a function
     * inside a lazy list item block.
     */
    @Composable
    operator fun LazyItemScope.invoke() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null at any level of the nested Resource and DataResponse wrappers, as before data
            // arrives, selects the default title.
            Text(
                text = searchHistoryResult.value.data?.data?.title ?: stringResource(R.string.recent_searches),
                color = colorResource(id = R.color.text_color),
                fontSize = 20.sp,
                fontFamily = robotoMedium
            )
            Text(
                text = stringResource(R.string.clear_all),
                modifier = Modifier
                    .withoutAnimateClick {
                        // The tap only opens the dialog. Both clear calls sit in the positive
                        // button callback, so history in the view model and in the selection view
                        // model's list is cleared together.
                        fragment.showConfirmDialog(
                            actionId = R.id.paykarCustomSelectionSearchFragment,
                            message = fragment.getString(R.string.clear_search_history),
                            positiveButtonClick = {
                                fragment.viewModel.clearSearchHistory()
                                fragment.customSelectionViewModel.searchHistories.clear()
                            }
                        )
                    },
                color = colorResource(id = R.color.n_basic_green),
                fontSize = 16.sp,
                fontFamily = robotoRegular
            )
        }
    }
}
