/*
 * Draws the "create new setting" button as a lazy-list item. Pressing it sets the shared
 * isCreateSelectionSheetShow state to true, and whoever holds that MutableState reacts to it. The
 * button's background comes from getColorByTheme, with one colour for light and one for dark. A 32
 * dp gap is placed above the button only when the view model's customSelections list is non-empty,
 * so the gap never appears above an empty list.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.custom_selections_list

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.utills.composable.VerticalSpacer
import ru.torronor.torronor.megafon.utills.composable.getColorByTheme

private class CreateSelectionButtonItem(
    private val fragment: PaykarCustomSelectionsListFragment,
    private val isCreateSelectionSheetShow: MutableState<Boolean>
) {

    @Composable
    fun LazyItemScope.Content() {
        // The container is white in the light theme and n_fill_color_quaternary in the dark theme;
        // the text stays n_basic_green in both.
        val containerColor = getColorByTheme(
            fragment.requireContext(),
            light = Color.White,
            dark = colorResource(
                R.color.n_fill_color_quaternary
            )
        )
        // Space between the list of selections and the button
        if (fragment.paykarViewModel.customSelections.isNotEmpty()) {
            VerticalSpacer(32.dp)
        }
        // The click lambda is wrapped in remember, so the same instance is kept across
        // recompositions instead of a new one being made each time.
        OutlinedButton(
            onClick = remember {
                {
                    isCreateSelectionSheetShow.value = true
                }
            },
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.outlinedButtonColors(
                containerColor = containerColor,
                contentColor = colorResource(
                    R.color.n_basic_green
                )
            ),
            border = null
        ) {
            // The label is a fixed string here, not a string resource.
            Text(
                text = "Создать новую настройку",
                style = MaterialTheme.typography.titleMedium.copy(
                    fontWeight = FontWeight.SemiBold
                )
            )
        }
    }
}
