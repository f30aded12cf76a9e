/*
 * Handles a click on one required-document field, either navigating to selfie capture or preparing
 * and opening the image picker sheet.
 */
package ru.torronor.torronor.megafon.wallet.feature_remote_identification.presentation.required_docs

import androidx.compose.runtime.MutableState
import androidx.navigation.fragment.findNavController
import ru.torronor.torronor.megafon.wallet.feature_remote_identification.data.response.requred_docs.IdentificationDocField

internal class PhotoFieldClickAction(
    private val field: IdentificationDocField,
    private val fragment: PassportAddRequiredDocsFragment,
    private val isImagePickerBottomSheetShow: MutableState<Boolean>
) : () -> Unit {
    // Selfie fields open the camera screen; other fields open the image picker sheet
    override fun invoke() {
        // Exact, case-sensitive match: only doc_type "PHOTO" takes the navigation branch.
        if (field.doc_type == "PHOTO") {
            fragment.findNavController().navigate(
                PassportAddRequiredDocsFragmentDirections.actionPassportAddRequiredDocsFragmentToPassportSelfieCaptureFragment(
                    true
                )
            )
        } else {
            // The sheet's callbacks take no field, so the clicked field is stored on the fragment
            // first.
            fragment.field = field
            isImagePickerBottomSheetShow.value = true
        }
    }
}
