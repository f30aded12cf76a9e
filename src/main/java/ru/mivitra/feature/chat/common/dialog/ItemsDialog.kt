/*
 * Shows a themed list dialog whose title and items come from resources, and reports the index of
 * the tapped item to the fragment that opened it. show builds the dialog through newInstance,
 * which stores the resource ids in the arguments bundle. It then sets the caller as target
 * fragment with a request code and adds the dialog through the caller's fragment manager. On
 * creation the dialog casts its target to DialogListener, and onCreateDialog reads the ids back to
 * build the AlertDialog.
 */
package ru.mivitra.feature.chat.common.dialog

import android.os.Bundle

import androidx.annotation.ArrayRes
import androidx.annotation.MainThread
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import ru.mivitra.feature.chat.R

import timber.log.Timber

class ItemsDialog : AppCompatDialogFragment() {

    private lateinit var listener: DialogListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The target fragment set in tryShowDialog must implement DialogListener; a null or
        // non-implementing target makes this cast throw.
        listener = targetFragment as DialogListener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {
        val activity: FragmentActivity = this.activity ?: throw IllegalStateException("Activity can't be null.")
        val args: Bundle = arguments ?: throw NullPointerException("args=null.")
        val titleRes = args.getInt(BUNDLE_TITLE_RES)
        val itemsRes = args.getInt(BUNDLE_ITEMS_RES)

        val alertBuilder = AlertDialog.Builder(activity, R.style.TorronorDialogTheme)
        // An id of 0 means not set, since getInt returns 0 for a missing key, so the title or the
        // item list is skipped.
        if (titleRes != 0) alertBuilder.setTitle(titleRes)
        if (itemsRes != 0) initItems(alertBuilder, itemsRes)
        return alertBuilder.create()
    }

    private fun initItems(alertBuilder: AlertDialog.Builder, @ArrayRes itemsRes: Int) =
            alertBuilder
                    .setItems(itemsRes) { _, itemIndex ->
                        listener.onDialogItemClick(targetRequestCode, itemIndex, this)
                    }

    companion object {
        private const val BUNDLE_TITLE_RES = "BUNDLE_TITLE_RES"
        private const val BUNDLE_ITEMS_RES = "BUNDLE_ITEMS_RES"

        @MainThread
        fun show(
                fragment: Fragment,
                requestCode: Int,
                @StringRes titleRes: Int,
                @ArrayRes itemsRes: Int
        ) {
            // Any exception while showing is only logged, so the caller gets no failure signal.
            try {
                tryShowDialog(fragment, requestCode, titleRes, itemsRes)
            } catch (e: Exception) {
                Timber.e(e)
            }
        }

        private fun tryShowDialog(
                targetFragment: Fragment,
                targetRequestCode: Int,
                @StringRes titleRes: Int,
                @ArrayRes itemsRes: Int
        ) {
            val fragmentManager: FragmentManager? = targetFragment.fragmentManager
            // Does nothing when the fragment has no fragment manager.
            if (fragmentManager == null) return
            val dialog = newInstance(titleRes, itemsRes)
            dialog.setTargetFragment(targetFragment, targetRequestCode)
            dialog.show(fragmentManager, null)
        }

        fun newInstance(
                @StringRes titleRes: Int,
                @ArrayRes itemsRes: Int
        ): ItemsDialog = ItemsDialog().apply {
            arguments = bundleOf(
                    BUNDLE_TITLE_RES to titleRes,
                    BUNDLE_ITEMS_RES to itemsRes
            )
        }
    }
}
