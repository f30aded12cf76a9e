/*
 * Shows a single-choice list dialog built from resource IDs and hands the tapped item's index to
 * the fragment that launched it. show() goes through tryShowDialog, which builds the fragment with
 * newInstance, sets the caller as target fragment with a request code and shows it; any exception
 * on that path is only logged. onCreate casts the target fragment to DialogListener, and
 * onCreateDialog reads the arguments back into an AlertDialog. Each tap calls that listener with
 * the target request code, so the launching fragment must implement DialogListener or the cast
 * throws.
 */
package ru.mivitra.settings.general.dialog

import android.os.Bundle
import androidx.annotation.ArrayRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import ru.mivitra.settings.general.R
import timber.log.Timber

class RadioItemsDialog : AppCompatDialogFragment() {

    companion object {

        private const val BUNDLE_TITLE_RES = "BUNDLE_TITLE_RES"
        private const val BUNDLE_ITEMS_RES = "BUNDLE_ITEMS_RES"
        private const val BUNDLE_CHECKED_ITEM = "BUNDLE_CHECKED_ITEM"

        /**
         * Values travel in the arguments Bundle rather than in fields, so they are restored when
         * the system recreates the fragment.
         */
        fun newInstance(
            @StringRes titleRes: Int,
            @ArrayRes itemsRes: Int,
            checkedItem: Int
        ): RadioItemsDialog {
            val dialog = RadioItemsDialog()
            dialog.arguments = bundleOf(
                BUNDLE_TITLE_RES to titleRes,
                BUNDLE_ITEMS_RES to itemsRes,
                BUNDLE_CHECKED_ITEM to checkedItem
            )
            return dialog
        }

        fun show(
            fragment: Fragment,
            requestCode: Int,
            @StringRes titleRes: Int,
            @ArrayRes itemsRes: Int,
            checkedItem: Int
        ) {
            try {
                tryShowDialog(fragment, requestCode, titleRes, itemsRes, checkedItem)
            } catch (e: Exception) {
                Timber.e(e)
            }
        }

        private fun tryShowDialog(
            fragment: Fragment,
            requestCode: Int,
            titleRes: Int,
            itemsRes: Int,
            checkedItem: Int
        ) {
            // A fragment with no manager yields null here, and then nothing is shown and nothing
            // is logged.
            val fragmentManager = fragment.fragmentManager ?: return
            val dialog = newInstance(titleRes, itemsRes, checkedItem)
            // The request code given here comes back as targetRequestCode in each click callback.
            dialog.setTargetFragment(fragment, requestCode)
            dialog.show(fragmentManager, null)
        }
    }

    private lateinit var listener: DialogListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        listener = targetFragment as DialogListener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {
        val activity = activity
        if (activity != null) {
            val args = arguments ?: throw NullPointerException("args=null.")
            // Bundle.getInt returns 0 for a missing key, which the checks below treat as no title
            // or no list.
            val titleRes = args.getInt(BUNDLE_TITLE_RES)
            val itemsRes = args.getInt(BUNDLE_ITEMS_RES)
            val checkedItem = args.getInt(BUNDLE_CHECKED_ITEM)
            val alertBuilder = AlertDialog.Builder(activity, R.style.TorronorDialogTheme).apply {
                if (titleRes != 0) setTitle(titleRes)
                setCancelable(true)
                if (itemsRes != 0) initRadioItems(itemsRes, checkedItem)
            }
            return alertBuilder.create()
        } else
            error("Activity can't be null.")
    }

    /**
     * The dialog stays open after a tap, so closing it is up to the listener.
     */
    private fun AlertDialog.Builder.initRadioItems(
        @ArrayRes itemsRes: Int,
        checkedItem: Int
    ) = setSingleChoiceItems(itemsRes, checkedItem) { _, itemIndex ->
        listener.onDialogItemClick(targetRequestCode, itemIndex, this@RadioItemsDialog)
    }
}
