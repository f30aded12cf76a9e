/*
 * Hides the image picker bottom sheet by clearing a shared Compose state flag when called.
 */
package ru.torronor.torronor.megafon.wallet.feature_remote_identification.presentation.required_docs

import androidx.compose.runtime.MutableState

internal class HideImagePickerSheetAction(
    private val isImagePickerBottomSheetShow: MutableState<Boolean>) : Function0<Unit> {
  override fun invoke() {
    return hide()
  }

  fun hide() {
    // Any composable reading this flag recomposes after the write.
    isImagePickerBottomSheetShow.value = false
  }
}
