/*
 * Guards the shared showErrorDialog fragment extension. Both overloads return without showing
 * anything when the fragment is null or the message is null or empty. Otherwise they forward the
 * message, and the click action when one is given.
 */
package ru.mivitra.finances.common

import android.content.DialogInterface
import androidx.fragment.app.Fragment
import ru.mivitra.torronor.shared.android.view.utils.showErrorDialog

object ErrorDialogManager {

    fun showErrorDialog(fragment: Fragment?, message: String?) {
        if (isNotValidDialogParam(fragment, message)) return
        if (message != null) {
            fragment?.let { it.showErrorDialog(message) }
        }
    }

    fun showErrorDialog(
        fragment: Fragment?,
        message: String?,
        action: DialogInterface.OnClickListener
    ) {
        if (isNotValidDialogParam(fragment, message)) return
        if (message != null) {
            fragment?.let { it.showErrorDialog(message, action) }
        }
    }

    /**
     * An empty message fails this check just as a null one does.
     */
    private fun isNotValidDialogParam(fragment: Fragment?, message: String?): Boolean {
        return fragment == null || message.isNullOrEmpty()
    }

}
