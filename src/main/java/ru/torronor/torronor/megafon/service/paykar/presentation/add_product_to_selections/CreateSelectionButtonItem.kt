/*
 * Draws a full-width, borderless outlined button as a lazy-list item. The button opens the
 * create-selection sheet by setting the shared isCreateSelectionSheetShow state to true, and the
 * composable that shows the sheet reads that state, so the button keeps no state of its own. Its
 * background follows the app theme and its label is green.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.add_product_to_selections

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.utills.composable.VerticalSpacer
import ru.torronor.torronor.megafon.utills.composable.getColorByTheme

@Composable
fun LazyItemScope.CreateSelectionButtonItem(
    fragment: PaykarAddProductToSelectionsFragment,
    isCreateSelectionSheetShow: MutableState<Boolean>
) {
    // When custom selections exist, this 32 dp adds to the 32 dp spacer placed below it every
    // time, so the gap above the button is 64 dp; with no selections the gap is 32 dp.
    if (fragment.paykarViewModel.customSelections.isNotEmpty()) VerticalSpacer(32.dp)
    val color = getColorByTheme(
        context = fragment.requireContext(),
        light = Color.White,
        dark = colorResource(id = R.color.n_fill_color_quaternary),
    )
    VerticalSpacer(32.dp)
    OutlinedButton(
        onClick = {
            isCreateSelectionSheetShow.value = true
        },
        modifier = Modifier.fillMaxWidth(),
        colors = ButtonDefaults.outlinedButtonColors(
            containerColor = color,
            contentColor = colorResource(id = R.color.n_basic_green)
        ),
        border = null
    ) {
        Text(
            text = "+ Создать подборку",
            style = MaterialTheme.typography.bodyLarge,
            textAlign = TextAlign.Center
        )
    }
}
