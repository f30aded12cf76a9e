/*
 * Reacts to each club-card result on the given fragment. An error shows its message in a dialog,
 * and a success that carries data builds the club-card bottom sheet and stores it on the fragment.
 * The fragment's isErrorDialogClubCardResultShow flag is shared state: an error sets it and a
 * Loading value clears it.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.paykar

import ru.torronor.torronor.megafon.service.paykar.core.util.genericDialogShowMessage
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.club_card.ClubCardResponse
import ru.torronor.torronor.megafon.service.paykar.presentation.common.bottom_sheet.PaykarClubCardBottomSheet
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.utills.enums.DataResponse

class ClubCardResultCollector(private val fragment: PaykarFragment) {
    suspend fun collect(value: Resource<DataResponse<ClubCardResponse>>) {
        when (value) {
            is Resource.Error -> {
                // Once the flag is set, later errors are ignored until a Loading value arrives, so
                // repeated errors do not stack dialogs.
                if (!fragment.isErrorDialogClubCardResultShow) {
                    if (fragment.view != null) {
                        value.data?.errorMessage?.let {
                            genericDialogShowMessage(
                                it,
                                fragment.childFragmentManager
                            )
                        }
                    }
                    // This runs even when there is no view or no message, so an error in that
                    // state still suppresses later error dialogs.
                    fragment.isErrorDialogClubCardResultShow = true
                }
            }

            is Resource.Loading -> {
                fragment.isErrorDialogClubCardResultShow = false
            }

            is Resource.Success -> {
                val data = value.data?.data
                // A success without data leaves any earlier bottom sheet in place.
                if (data != null) {
                    fragment.clubCardBottomSheet =
                        PaykarClubCardBottomSheet.newInstance(data)
                }
            }

            else -> {}
        }
    }
}
