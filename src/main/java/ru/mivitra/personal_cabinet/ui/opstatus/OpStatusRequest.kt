package ru.mivitra.personal_cabinet.ui.opstatus

import android.os.Parcelable
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

/**
 * What the operation status screen (OpStatusFragment) shows: the outcome, a title, a big and a
 * small description (each shown only when its flag is set), a try-again button and the action
 * button's text. Passed to the screen as its argument.
 */
@Parcelize
data class OpStatusRequest(
    val opStatus: OpStatus,
    val disableRootNavPane: Boolean = false,
    @StringRes val titleStringRes: Int? = null,
    val showBigDescription: Boolean = false,
    @StringRes val bigDescriptionStringRes: Int? = null,
    val showSmallDescription: Boolean = false,
    @StringRes val smallDescriptionStringRes: Int? = null,
    val smallDescriptionString: String? = null,
    val showTryAgainButton: Boolean = false,
    @StringRes val tryAgainButtonStringRes: Int? = null,
    @StringRes val actionButtonStringRes: Int? = null
) : Parcelable
