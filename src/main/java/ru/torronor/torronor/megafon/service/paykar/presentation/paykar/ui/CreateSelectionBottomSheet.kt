/*
 * Provides two Compose modal bottom sheets for entering a selection name: one creates a selection
 * through PaykarViewModel, the other renames one through PaykarCustomSelectionViewModel. Each
 * sheet keeps the typed name in local Compose state and sends the trimmed name to its view model
 * when the button is pressed. It then follows the view model's result state to pick between the
 * button, a progress spinner and an empty action area. Every change of that state is forwarded,
 * with the typed name, to the caller's result callback. Closing the sheet is left to the caller
 * through onDismiss and sheetState.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.paykar.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.personal_cab.data.models.common.ItemResponse
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.create_selection.SelectionResponse
import ru.torronor.torronor.megafon.service.paykar.presentation.custom_selection.viewModels.PaykarCustomSelectionViewModel
import ru.torronor.torronor.megafon.service.paykar.presentation.paykar.PaykarViewModel
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.utills.composable.VerticalSpacer
import ru.torronor.torronor.megafon.utills.composable.robotoMedium
import ru.torronor.torronor.megafon.utills.composable.components.button.LifeBaseButton
import ru.torronor.torronor.megafon.utills.composable.components.text_fields.BasicLifeTextField
import ru.torronor.torronor.megafon.utills.enums.DataResponse

/**
 * Sheet for naming a new selection; the caller gets each createSelectionResult value through
 * result and decides what to do with it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CreateSelectionBottomSheet(
    sheetState: SheetState,
    viewModel: PaykarViewModel,
    result: (Resource<DataResponse<SelectionResponse>>, String) -> Unit,
    onDismiss: () -> Unit
) {
    // The recommended name is read once, on first composition, because remember has no key; later
    // changes to recommendedSelectionName do not overwrite what the user typed.
    var selectionName by remember {
        mutableStateOf(viewModel.recommendedSelectionName.value)
    }
    // Reports every change of the create result together with the entered name
    LaunchedEffect(viewModel.createSelectionResult.value) {
        // Compose also runs this effect on first composition, so result is called with the initial
        // state as well. The name passed here is the raw field text, while createSelection
        // receives the trimmed text.
        result(viewModel.createSelectionResult.value, selectionName)
    }
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = colorResource(id = R.color.screenBackgroundColor)
    ) {
        // SpaceBetween, together with the weighted top column, keeps the action area at the bottom
        // of the sheet below the image, title and field.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The bottom inset of the navigation bar is applied to the action column so the button
            // and spinner are not drawn under the system bar.
            val navigationBarHeight = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_paykar_create_selection),
                    contentDescription = null
                )
                VerticalSpacer(height = 10.dp)
                Text(
                    text = stringResource(R.string.create_selection_title),
                    color = colorResource(id = R.color.text_color),
                    fontSize = 28.sp,
                    fontFamily = robotoMedium,
                    textAlign = TextAlign.Center
                )
                VerticalSpacer(height = 24.dp)
                BasicLifeTextField(
                    modifier = Modifier.fillMaxWidth(),
                    value = selectionName,
                    onValueChange = { selectionName = it },
                    icon = null,
                    hint = stringResource(id = R.string.create_selection_hint),
                    singleLine = true,
                    cursorBrush = SolidColor(colorResource(id = R.color.n_basic_green))
                )
            }
            Column(
                modifier = Modifier.padding(bottom = navigationBarHeight),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Only Inactive shows the button and only Loading shows the spinner; every other
                // state leaves this area empty, and that state reaches the caller through the
                // result callback.
                when (viewModel.createSelectionResult.value) {
                    is Resource.Inactive -> {
                        // Enabled only when the name has non-blank content: "   " keeps it
                        // disabled, while "  Jazz " enables it and sends "Jazz".
                        LifeBaseButton(
                            modifier = Modifier.fillMaxWidth(),
                            text = stringResource(id = R.string.create_keyword),
                            isEnabled = selectionName.trim().isNotEmpty(),
                            onClick = { viewModel.createSelection(selectionName.trim()) }
                        )
                    }
                    is Resource.Loading -> {
                        CircularProgressIndicator(
                            color = colorResource(id = R.color.n_basic_green),
                            strokeCap = StrokeCap.Round
                        )
                    }
                    else -> {}
                }
            }
        }
    }
}

/**
 * Sheet for renaming an existing selection identified by selectionId; it mirrors the create sheet
 * but talks to PaykarCustomSelectionViewModel and its renameSelectionResult.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RenameSelectionBottomSheet(
    selectionId: Int,
    currentName: String,
    sheetState: SheetState,
    viewModel: PaykarCustomSelectionViewModel,
    result: (Resource<DataResponse<ItemResponse>>, String) -> Unit,
    onDismiss: () -> Unit
) {
    // Prefilled with currentName. Because remember has no key, a new currentName passed in while
    // the sheet is shown does not reset the field.
    var selectionName by remember { mutableStateOf(currentName) }

    // Reports every change of the rename result together with the entered name
    LaunchedEffect(viewModel.renameSelectionResult.value) {
        // As in the create sheet, this also fires once on first composition, and it reports the
        // untrimmed field text rather than the trimmed name sent to renameSelection.
        result(viewModel.renameSelectionResult.value, selectionName)
    }

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = colorResource(id = R.color.screenBackgroundColor)
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Same navigation-bar padding as in the create sheet, keeping the rename button above
            // the system bar.
            val navigationBarHeight =
                WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The image, title and hint are the same resources the create sheet uses; only the
                // button label and the view model call differ.
                Image(
                    painter = painterResource(R.drawable.ic_paykar_create_selection),
                    contentDescription = null
                )
                VerticalSpacer(height = 10.dp)
                Text(
                    text = stringResource(R.string.create_selection_title),
                    color = colorResource(id = R.color.text_color),
                    fontSize = 28.sp,
                    fontFamily = robotoMedium,
                    textAlign = TextAlign.Center
                )
                VerticalSpacer(height = 24.dp)
                BasicLifeTextField(
                    modifier = Modifier.fillMaxWidth(),
                    value = selectionName,
                    onValueChange = { selectionName = it },
                    icon = null,
                    hint = stringResource(id = R.string.create_selection_hint),
                    singleLine = true,
                    cursorBrush = SolidColor(colorResource(id = R.color.n_basic_green))
                )
            }
            Column(
                modifier = Modifier.padding(bottom = navigationBarHeight),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The button is shown only in the Inactive state and the spinner only in Loading;
                // any other rename state leaves the area blank for the caller to handle.
                when (viewModel.renameSelectionResult.value) {
                    is Resource.Inactive -> {
                        // Enabled when the trimmed text is non-empty and the raw text differs from
                        // currentName. The comparison is untrimmed, so for currentName "Rock" the
                        // input "Rock " enables the button and sends "Rock", whereas "Rock" itself
                        // keeps it disabled.
                        LifeBaseButton(
                            modifier = Modifier.fillMaxWidth(),
                            text = stringResource(id = R.string.rename_keyword),
                            isEnabled = selectionName.trim().isNotEmpty()
                                    && selectionName != currentName,
                            onClick = {
                                viewModel.renameSelection(
                                    selectionId,
                                    selectionName.trim()
                                )
                            }
                        )
                    }
                    is Resource.Loading -> {
                        // Shown while the rename request is Loading; it replaces the button, so
                        // the request cannot be submitted again until the state changes.
                        CircularProgressIndicator(
                            color = colorResource(id = R.color.n_basic_green),
                            strokeCap = StrokeCap.Round
                        )
                    }
                    else -> {}
                }
            }
        }
    }
}
