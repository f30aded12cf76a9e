/*
 * Draws a single-line text field bound to the shared search text state. The focus requester is
 * attached so focus can be moved to the field from outside. Both typing and the clear button
 * update the text together with the fragment view model's typing flag.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.custom_selection_search

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.utills.composable.components.text_fields.BasicLifeTextField
import ru.torronor.torronor.megafon.utills.composable.components.text_fields.DecorationBoxState

internal class SearchFieldContent(
    private val focusRequester: FocusRequester,
    private val searchText: MutableState<String>,
    private val fragment: PaykarCustomSelectionSearchFragment,
) {
    @Composable
    fun Content() {
        val modifier = Modifier.focusRequester(this.focusRequester)
        val value = this.searchText.value
        // Each edit stores the new text, then sets typing on for non-empty text and off once the
        // field is empty, for example after deleting the last character.
        val onValueChange = { it: String ->
            this.searchText.value = it
            if (it.isNotEmpty()) {
                this.fragment.viewModel.typing()
            } else {
                this.fragment.viewModel.typing(false)
            }
            Unit
        }
        val stringResource = stringResource(R.string.product_name_keyword)
        // The clear button shows only when there is at least one character.
        val isClearVisible = (this.searchText.value.length > 0)
        // Remembered per searchText state, so the callback keeps one identity across
        // recompositions. It switches typing off and then empties the text.
        val onClear = remember(this.searchText) {
            {
                this.fragment.viewModel.typing(false)
                this.searchText.value = ""
            }
        }
        BasicLifeTextField(
            modifier,
            value,
            onValueChange,
            DecorationBoxState.basicThemeField(
                value,
                stringResource,
                isClearVisible = isClearVisible,
                onClearClick = onClear,
            ),
            singleLine = true,
        )
    }
}
