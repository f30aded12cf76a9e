/*
 * Gives the call screens three helpers: a bottom sheet for choosing the call type, a launcher for
 * the outgoing call screen, and a recolouring of a SearchView's query text. The sheet only reports
 * the user's choice through callbacks. Starting the call is left to the caller.
 */
package ru.torronor.torronor.megafon.calls.common.fragments.utils

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.widget.EditText
import androidx.annotation.ColorRes
import androidx.appcompat.widget.SearchView
import com.google.android.material.bottomsheet.BottomSheetDialog
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.calls.data.models.CallHistory
import ru.torronor.torronor.megafon.calls.enums.CallingType
import ru.torronor.torronor.megafon.calls.outgoing_call.CallingActivity
import ru.torronor.torronor.megafon.calls.utils.checkCameraPermission
import ru.torronor.torronor.megafon.databinding.SheetCallTypeBinding

/**
 * Inflates the sheet and puts it into the dialog if one is given. It returns the binding so the
 * caller can change it further. Each button runs its callback first and then dismisses the dialog.
 * With a null dialog the buttons still fire, but nothing is shown or dismissed.
 */
fun chooseCallTypeBottomSheet(context: Context,
                              dialog: BottomSheetDialog?,
                              onMakeCall: (CallingType) -> Unit,
                              onShowSettingsDialog: (CallingType) -> Unit): SheetCallTypeBinding {
    val binding = SheetCallTypeBinding.inflate(LayoutInflater.from(context))
    dialog?.setContentView(binding.root)
    binding.apply {
        callToLife.setOnClickListener {
            onMakeCall(CallingType.LIFE)
            dialog?.dismiss()
        }
        callToGsm.setOnClickListener {
            onMakeCall(CallingType.GSM)
            dialog?.dismiss()
        }
        videoCallToLife.setOnClickListener {
            // A video call needs camera permission. Without it, the settings callback gets
            // LIFE_VIDEO instead of a call being made. The sheet closes in both cases.
            if (context.checkCameraPermission()) {
                onMakeCall(CallingType.LIFE_VIDEO)
            } else {
                onShowSettingsDialog(CallingType.LIFE_VIDEO)
            }
            dialog?.dismiss()
        }
    }
    return binding
}

private fun Context.launchCallActivity(
    callType: CallingType, isOurAbonent: Boolean?, selectedCall: CallHistory?,
) {
    Log.e("TAG", "launchCallActivity: $callType", )
    Log.e("TAG", "launchCallActivity: isOurAbonent: $isOurAbonent", )
    Log.e("TAG", "launchCallActivity: selectedCall: $selectedCall", )
    // The activity starts only when both values are known, so a missing history entry or
    // subscriber flag means no call is started.
    if (isOurAbonent == null || selectedCall == null) return
    this.startActivity(
        CallingActivity.newIntent(
            this,
            selectedCall.abonentPhone, selectedCall.abonentName, selectedCall.avatarUri,
            callType, isOurAbonent = isOurAbonent
        )
    )
}

fun SearchView.searchViewStyle(@ColorRes textColor: Int = R.color.text_color) {
    // If the inner text field is not found, or the colour lookup throws, the stack trace is
    // printed and the view keeps its default style.
    try {
        val searchText = this.findViewById<EditText>(
            androidx.appcompat.R.id.search_src_text)
        searchText.setTextColor(resources.getColor(textColor))
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
