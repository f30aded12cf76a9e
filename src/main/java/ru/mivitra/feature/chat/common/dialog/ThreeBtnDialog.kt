/*
 * Shows a themed alert dialog with an optional title, a message and up to three buttons, all given
 * as string resource ids, and reports which button was pressed to the fragment that opened it.
 * show passes the ids to newInstance, which packs them into the arguments bundle. It then sets the
 * caller as target fragment with the request code and adds the dialog through the caller's
 * fragment manager. onCreate casts that target to DialogListener, and onCreateDialog reads the ids
 * back, adding only the parts whose id is non-zero.
 */
package ru.mivitra.feature.chat.common.dialog

import android.os.Bundle

import androidx.annotation.MainThread
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import ru.mivitra.feature.chat.R

class ThreeBtnDialog : AppCompatDialogFragment() {

    private lateinit var listener: DialogListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The target must implement DialogListener; without a target, or with one that does not
        // implement it, this cast throws during creation.
        listener = targetFragment as DialogListener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {
        val activity: FragmentActivity = this.activity ?: throw IllegalStateException("Activity can't be null.")
        // Throws when the dialog has no arguments, for example when it is constructed directly
        // instead of through newInstance.
        val args: Bundle = arguments ?: throw NullPointerException("args=null.")

        val titleRes = args.getInt(BUNDLE_TITLE_RES)
        val bodyRes = args.getInt(BUNDLE_BODY_RES)
        val positiveBtnRes = args.getInt(BUNDLE_POSITIVE_BTN_RES)
        val negativeBtnRes = args.getInt(BUNDLE_NEGATIVE_BTN_RES)
        val neutralBtnRes = args.getInt(BUNDLE_NEUTRAL_BTN_RES)


        val alertBuilder = AlertDialog.Builder(activity, R.style.TorronorDialogTheme)

        if (titleRes != 0) alertBuilder.setTitle(titleRes)
        if (bodyRes != 0) alertBuilder.setMessage(bodyRes)
        // A button is added only when its label id is non-zero, so passing 0 for, say, the neutral
        // label gives a two-button dialog.
        if (positiveBtnRes != 0) initPositiveButton(alertBuilder, positiveBtnRes)
        if (negativeBtnRes != 0) initNegativeButton(alertBuilder, negativeBtnRes)
        if (neutralBtnRes != 0) initNeutralButton(alertBuilder, neutralBtnRes)
        return alertBuilder.create()
    }

    /**
     * Each button handler reports its own Button constant together with the request code stored by
     * setTargetFragment.
     */
    private fun initPositiveButton(alertBuilder: AlertDialog.Builder,
                                   @StringRes titleRes: Int
    ) = alertBuilder
            .setPositiveButton(titleRes) { _, _ ->
                listener.onDialogBtnClick(targetRequestCode, DialogListener.Button.POSITIVE, this)
            }

    private fun initNegativeButton(alertBuilder: AlertDialog.Builder,
                                   @StringRes titleRes: Int
    ) = alertBuilder
            .setNegativeButton(titleRes) { _, _ ->
                listener.onDialogBtnClick(targetRequestCode, DialogListener.Button.NEGATIVE, this)
            }

    private fun initNeutralButton(alertBuilder: AlertDialog.Builder,
                                  @StringRes titleRes: Int
    ) = alertBuilder
            .setNeutralButton(titleRes) { _, _ ->
                listener.onDialogBtnClick(targetRequestCode, DialogListener.Button.NEUTRAL, this)
            }

    companion object {
        private const val BUNDLE_TITLE_RES = "BUNDLE_TITLE_RES"
        private const val BUNDLE_BODY_RES = "BUNDLE_BODY_RES"
        private const val BUNDLE_POSITIVE_BTN_RES = "BUNDLE_POSITIVE_BTN_RES"
        private const val BUNDLE_NEGATIVE_BTN_RES = "BUNDLE_NEGATIVE_BTN_RES"
        private const val BUNDLE_NEUTRAL_BTN_RES = "BUNDLE_NEUTRAL_BTN_RES"

        @MainThread
        fun show(
                fragment: Fragment,
                requestCode: Int,
                @StringRes titleRes: Int,
                @StringRes bodyRes: Int,
                @StringRes positiveBtnRes: Int,
                @StringRes negativeBtnRes: Int,
                @StringRes neutralBtnRes: Int
        ) {
            // Unlike ItemsDialog.show, this has no exception handling, so exceptions from show
            // reach the caller; a missing fragment manager still returns without showing anything.
            val fragmentManager: FragmentManager = fragment.fragmentManager ?: return
            val dialog = newInstance(titleRes, bodyRes, positiveBtnRes, negativeBtnRes, neutralBtnRes)
            dialog.setTargetFragment(fragment, requestCode)
            dialog.show(fragmentManager, null)
        }

        /**
         * Stores the five ids in the arguments so they survive the fragment being recreated, after
         * which onCreateDialog reads them again.
         */
        fun newInstance(
                @StringRes titleRes: Int,
                @StringRes bodyRes: Int,
                @StringRes positiveBtnRes: Int,
                @StringRes negativeBtnRes: Int,
                @StringRes neutralBtnRes: Int
        ): ThreeBtnDialog = ThreeBtnDialog().apply {
            arguments = bundleOf(
                    BUNDLE_TITLE_RES to titleRes,
                    BUNDLE_BODY_RES to bodyRes,
                    BUNDLE_POSITIVE_BTN_RES to positiveBtnRes,
                    BUNDLE_NEGATIVE_BTN_RES to negativeBtnRes,
                    BUNDLE_NEUTRAL_BTN_RES to neutralBtnRes
            )
        }
    }

}
