/*
 * Builds an alert dialog with an optional title and message and up to three buttons, and reports
 * each button press back to the fragment that opened it. The companion's show creates the dialog
 * through newInstance, which packs every setting into the arguments bundle. It then registers the
 * calling fragment as target with a request code. On creation the dialog takes that target as its
 * listener. onCreateDialog reads the bundle back and adds only the parts whose values are set.
 */
package ru.mivitra.torronor.shared.android.dialog

import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import ru.mivitra.torronor.shared.R

/**
 * Диалог с заголовком, телом и возможностью отображения до трех кнопок
 */
class UpToThreeButtonsDialog : AppCompatDialogFragment() {

    /**
     * Set in onCreate, before onCreateDialog runs, and used only by the button click handlers.
     */
    private lateinit var listener: DialogListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Precondition: a target fragment implementing DialogListener must be set, as show does,
        // otherwise this cast fails when the dialog is created.
        listener = targetFragment as DialogListener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {
        // The builder needs the activity as its context; without one an IllegalStateException is
        // thrown instead of a dialog.
        return activity?.let {

            // newInstance always sets arguments, so this only triggers if the dialog was
            // constructed some other way.
            val args = arguments ?: throw NullPointerException("args=null.")
            val titleRes = args.getInt(BUNDLE_TITLE_RES)
            val bodyRes = args.getInt(BUNDLE_BODY_RES)
            val title = args.getString(BUNDLE_TITLE)
            val body = args.getString(BUNDLE_BODY)
            val positiveBtnRes = args.getInt(BUNDLE_POSITIVE_BTN_RES)
            val negativeBtnRes = args.getInt(BUNDLE_NEGATIVE_BTN_RES)
            val neutralBtnRes = args.getInt(BUNDLE_NEUTRAL_BTN_RES)
            val extraArgs = args.getBundle(BUNDLE_EXTRA_ARGS)

            val alertBuilder = AlertDialog.Builder(it, R.style.MegafonDialogTheme)

            // если передано R.string, отобразить его
            if (titleRes != 0) {
                alertBuilder.setTitle(titleRes)
            }
            if (bodyRes != 0) {
                alertBuilder.setMessage(bodyRes)
            }

            // если R.string не передано, а передана строка, отобразить ее
            if (titleRes == 0 && !title.isNullOrBlank()) {
                alertBuilder.setTitle(HtmlCompat.fromHtml(title, HtmlCompat.FROM_HTML_MODE_LEGACY))
            }
            // Unlike the title, the body string is passed as plain text, so HTML tags in it are
            // not parsed; a blank or null body leaves the dialog without a message.
            if (bodyRes == 0 && !body.isNullOrBlank()) {
                alertBuilder.setMessage(body)
            }

            // A button resource of 0 means that button is left out, so with all three at 0 the
            // dialog has no buttons.
            if (positiveBtnRes != 0) {
                initPositiveButton(alertBuilder, positiveBtnRes, extraArgs)
            }
            if (negativeBtnRes != 0) {
                initNegativeButton(alertBuilder, negativeBtnRes, extraArgs)
            }
            if (neutralBtnRes != 0) {
                initNeutralButton(alertBuilder, neutralBtnRes, extraArgs)
            }

            alertBuilder.create()
        } ?: throw IllegalStateException("Activity can't be null.")
    }

    private fun initPositiveButton(
        alertBuilder: AlertDialog.Builder,
        positiveBtnRes: Int,
        extraArgs: Bundle?
    ): AlertDialog.Builder {
        // The listener receives this dialog, the request code given to show, which button was
        // pressed and the same extraArgs bundle passed in at creation.
        return alertBuilder.setPositiveButton(positiveBtnRes) { _, _ ->
            listener.onDialogBtnClick(this, targetRequestCode, DialogListener.Button.POSITIVE, extraArgs)
        }
    }

    private fun initNegativeButton(
        alertBuilder: AlertDialog.Builder,
        negativeBtnRes: Int,
        extraArgs: Bundle?
    ): AlertDialog.Builder {
        return alertBuilder.setNegativeButton(negativeBtnRes) { _, _ ->
            listener.onDialogBtnClick(this, targetRequestCode, DialogListener.Button.NEGATIVE, extraArgs)
        }
    }

    private fun initNeutralButton(
        alertBuilder: AlertDialog.Builder,
        neutralBtnRes: Int,
        extraArgs: Bundle?
    ): AlertDialog.Builder {
        return alertBuilder.setNeutralButton(neutralBtnRes) { _, _ ->
            listener.onDialogBtnClick(this, targetRequestCode, DialogListener.Button.NEUTRAL, extraArgs)
        }
    }

    companion object {

        /**
         * Private keys shared only by newInstance, which writes them, and onCreateDialog, which
         * reads them.
         */
        private const val BUNDLE_TITLE_RES = "BUNDLE_TITLE_RES"
        private const val BUNDLE_BODY_RES = "BUNDLE_BODY_RES"
        private const val BUNDLE_TITLE = "BUNDLE_TITLE"
        private const val BUNDLE_BODY = "BUNDLE_BODY"
        private const val BUNDLE_POSITIVE_BTN_RES = "BUNDLE_POSITIVE_BTN_RES"
        private const val BUNDLE_NEGATIVE_BTN_RES = "BUNDLE_NEGATIVE_BTN_RES"
        private const val BUNDLE_NEUTRAL_BTN_RES = "BUNDLE_NEUTRAL_BTN_RES"
        private const val BUNDLE_EXTRA_ARGS = "BUNDLE_EXTRA_ARGS"

        /**
         * Every value is written to the bundle, including the 0 and null defaults, which
         * onCreateDialog treats as not set.
         */
        fun newInstance(
            @StringRes titleRes: Int = 0,
            @StringRes bodyRes: Int = 0,
            title: String? = null,
            body: String? = null,
            @StringRes positiveBtnRes: Int = 0,
            @StringRes negativeBtnRes: Int = 0,
            @StringRes neutralBtnRes: Int = 0,
            extraArgs: Bundle? = null
        ) = UpToThreeButtonsDialog()
            .apply {
                arguments = bundleOf(
                    BUNDLE_TITLE_RES to titleRes,
                    BUNDLE_BODY_RES to bodyRes,
                    BUNDLE_TITLE to title,
                    BUNDLE_BODY to body,
                    BUNDLE_POSITIVE_BTN_RES to positiveBtnRes,
                    BUNDLE_NEGATIVE_BTN_RES to negativeBtnRes,
                    BUNDLE_NEUTRAL_BTN_RES to neutralBtnRes,
                    BUNDLE_EXTRA_ARGS to extraArgs
                )
            }

        fun show(
            fragment: Fragment,
            requestCode: Int = 0,
            @StringRes titleRes: Int = 0,
            @StringRes bodyRes: Int = 0,
            title: String? = null,
            body: String? = null,
            @StringRes positiveBtnRes: Int = 0,
            @StringRes negativeBtnRes: Int = 0,
            @StringRes neutralBtnRes: Int = 0,
            extraArgs: Bundle? = null
        ) {
            // If the fragment is not attached to a fragment manager, nothing is shown and no
            // callback will ever arrive.
            val fragmentManager = fragment.fragmentManager ?: return

            newInstance(
                titleRes,
                bodyRes,
                title,
                body,
                positiveBtnRes,
                negativeBtnRes,
                neutralBtnRes,
                extraArgs
            ).apply {
                // The target fragment becomes the listener in onCreate, and requestCode comes back
                // as targetRequestCode in every click callback.
                setTargetFragment(fragment, requestCode)
            }.show(fragmentManager, null)
        }
    }

}
