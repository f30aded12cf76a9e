package ru.torronor.torronor.megafon.personal_cab.presentation.ui.dialogs.remains

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import ru.torronor.torronor.megafon.R

/**
 * Tells the subscriber that the chosen own pack cannot be turned off (packType 1), in place of
 * the turn-off sheet.
 */
class NotTurnablePackDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.pack_cannot_be_turned_off)
            .setPositiveButton(R.string.understand_keyword) { dialog, _ -> dialog.dismiss() }
            .create()

    companion object {
        fun newInstance(): NotTurnablePackDialog = NotTurnablePackDialog()
    }
}
