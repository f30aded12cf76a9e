/*
 * Builds the body of the image picker sheet as two full-width buttons, one for taking a photo and
 * one for choosing from files. Each button's onClick is a TakePhotoAction or a
 * ChooseFromFilesAction built from the scope, sheet state and dismiss callback held here. Both
 * paths therefore hide the same sheet and report dismissal before running their own callback. The
 * class only renders the buttons and keeps no changing state of its own.
 */
package ru.torronor.torronor.megafon.wallet.feature_remote_identification.presentation.required_docs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import ru.torronor.torronor.megafon.utills.composable.VerticalSpacer

@OptIn(ExperimentalMaterial3Api::class)
internal class ImagePickerSheetContent(
    private val scope: CoroutineScope,
    private val state: SheetState,
    private val onDismissRequest: () -> Unit,
    private val onTakePhoto: () -> Unit,
    private val onChooseFromFiles: () -> Unit
) {
    @Composable
    fun ColumnScope.Content() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            OutlinedButton(
                onClick = TakePhotoAction(
                    scope = scope,
                    state = state,
                    onDismissRequest = onDismissRequest,
                    onTakePhoto = onTakePhoto
                ),
                shape = RoundedCornerShape(0.dp),
                contentPadding = PaddingValues(vertical = 8.dp, horizontal = 16.dp),
                content = {
                    Text(
                        text = "Сделать фото",
                        textAlign = TextAlign.Start,
                        modifier = Modifier.fillMaxWidth()
                    )
                }
            )
            OutlinedButton(
                onClick = ChooseFromFilesAction(
                    scope = scope,
                    state = state,
                    onDismissRequest = onDismissRequest,
                    onChooseFromFiles = onChooseFromFiles
                ),
                shape = RoundedCornerShape(0.dp),
                contentPadding = PaddingValues(vertical = 8.dp, horizontal = 16.dp),
                content = {
                    Text(
                        text = "Выбрать из файлов",
                        textAlign = TextAlign.Start,
                        modifier = Modifier.fillMaxWidth()
                    )
                }
            )
            VerticalSpacer(8.dp)
        }
    }
}
