package ru.mivitra.components.commons.dialog

import android.os.Bundle

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

/**
 * [AppCompatDialogFragment] диалоговое окно с поддержкой максимум трех кнопок.
 */
class UpToThreeButtonsDialog : AppCompatDialogFragment() {

    private lateinit var listener: DialogListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The target is read on every create, so after recreation the listener comes from the
        // restored target. If there is no target, or the target does not implement DialogListener,
        // the cast throws. show sets the target, but newInstance alone does not.
        listener = targetFragment as DialogListener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {
        val activity = this.activity ?: throw IllegalStateException("Activity can't be null.")
        val args = arguments ?: throw NullPointerException("args=null.")

        // getInt returns 0 for a missing key. Every resource value below treats 0 as "not set".
        val titleRes: Int = args.getInt(BUNDLE_TITLE_RES)
        val bodyRes: Int = args.getInt(BUNDLE_BODY_RES)
        val title: String? = args.getString(BUNDLE_TITLE)
        val body: String? = args.getString(BUNDLE_BODY)
        val positiveBtnRes: Int = args.getInt(BUNDLE_POSITIVE_BTN_RES)
        val negativeBtnRes: Int = args.getInt(BUNDLE_NEGATIVE_BTN_RES)
        val neutralBtnRes: Int = args.getInt(BUNDLE_NEUTRAL_BTN_RES)
        val extraArgs: Bundle? = args.getBundle(BUNDLE_EXTRA_ARGS)

        return AlertDialog.Builder(activity).apply {
            // A resource always wins over the plain string. For example, titleRes=R.string.x with
            // title="Hi" shows the resource.
            if (titleRes != 0) setTitle(titleRes)
            if (bodyRes != 0) setMessage(bodyRes)
            // A null or blank string is skipped, so the dialog has no title here.
            if (titleRes == 0 && !title.isNullOrBlank()) setTitle(title)
            if (bodyRes == 0 && !body.isNullOrBlank()) setMessage(body)
            // A button is added only for a non-zero resource. With all three at 0, the dialog has
            // no buttons.
            if (positiveBtnRes != 0) initPositiveButton(this, positiveBtnRes, extraArgs)
            if (negativeBtnRes != 0) initNegativeButton(this, negativeBtnRes, extraArgs)
            if (neutralBtnRes != 0) initNeutralButton(this, neutralBtnRes, extraArgs)
        }.create()
    }

    private fun initPositiveButton(
        alertBuilder: AlertDialog.Builder,
        @StringRes
        positiveBtnRes: Int,
        extraArgs: Bundle?
    ): AlertDialog.Builder {
        // listener and targetRequestCode are read when the button is clicked, not when it is
        // built. After recreation they give the current target and code.
        return alertBuilder.setPositiveButton(positiveBtnRes) { _, _ ->
            listener.onDialogBtnClick(this, targetRequestCode, DialogListener.Button.POSITIVE, extraArgs)
        }
    }

    private fun initNegativeButton(
        alertBuilder: AlertDialog.Builder,
        @StringRes
        negativeBtnRes: Int,
        extraArgs: Bundle?
    ): AlertDialog.Builder =
        alertBuilder.setNegativeButton(negativeBtnRes) { _, _ ->
            listener.onDialogBtnClick(this, targetRequestCode, DialogListener.Button.NEGATIVE, extraArgs)
        }

    private fun initNeutralButton(
        alertBuilder: AlertDialog.Builder,
        @StringRes
        neutralBtnRes: Int,
        extraArgs: Bundle?
    ): AlertDialog.Builder =
        alertBuilder.setNeutralButton(neutralBtnRes) { _, _ ->
            listener.onDialogBtnClick(this, targetRequestCode, DialogListener.Button.NEUTRAL, extraArgs)
        }

    companion object {
        private const val BUNDLE_TITLE_RES = "BUNDLE_TITLE_RES"
        private const val BUNDLE_BODY_RES = "BUNDLE_BODY_RES"
        private const val BUNDLE_TITLE = "BUNDLE_TITLE"
        private const val BUNDLE_BODY = "BUNDLE_BODY"
        private const val BUNDLE_POSITIVE_BTN_RES = "BUNDLE_POSITIVE_BTN_RES"
        private const val BUNDLE_NEGATIVE_BTN_RES = "BUNDLE_NEGATIVE_BTN_RES"
        private const val BUNDLE_NEUTRAL_BTN_RES = "BUNDLE_NEUTRAL_BTN_RES"
        private const val BUNDLE_EXTRA_ARGS = "BUNDLE_EXTRA_ARGS"

        /**
         * Возвращаем экземпляр диалогового окна [UpToThreeButtonsDialog].
         *
         * @param titleRes заголовок диалогового окна [UpToThreeButtonsDialog].
         * Является строковым ресурсом.
         *
         * @param bodyRes основной текст диалогового окна [UpToThreeButtonsDialog].
         * Является строковым ресурсом.
         *
         * @param title заголовок диалогового окна [UpToThreeButtonsDialog].
         *
         * @param body основной текст диалогового окна [UpToThreeButtonsDialog].
         *
         * @param positiveBtnRes "Положительная" кнопка диалогового окна
         * [UpToThreeButtonsDialog]. Является строковым ресурсом.
         *
         * @param negativeBtnRes "Отрицательная" кнопка диалогового окна
         * [UpToThreeButtonsDialog]. Является строковым ресурсом.
         *
         * @param neutralBtnRes "Нейтральная" кнопка диалогового окна
         * [UpToThreeButtonsDialog]. Является строковым ресурсом.
         *
         * @param extraArgs дополнительные аргументы передаваемые вместе с информацией о
         * нажатой кнопке.
         *
         * @return объект диалогового окна [UpToThreeButtonsDialog].
         * */
        fun newInstance(
            @StringRes
            titleRes: Int = 0,

            @StringRes
            bodyRes: Int = 0,

            title: String? = null,
            body: String? = null,

            @StringRes
            positiveBtnRes: Int = 0,

            @StringRes
            negativeBtnRes: Int = 0,

            @StringRes
            neutralBtnRes: Int = 0,

            extraArgs: Bundle? = null
        ): UpToThreeButtonsDialog =
            UpToThreeButtonsDialog().apply {
                // Everything goes into arguments so the dialog can be rebuilt after recreation.
                // Null title, body and extraArgs are stored as null.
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

        /**
         * Отображаем диалоговое окно [UpToThreeButtonsDialog] на экране.
         *
         * @param fragment фрагмент, где будет отображено диалоговое окно
         * [UpToThreeButtonsDialog].
         *
         * @param requestCode код запроса диалогового окна
         * [UpToThreeButtonsDialog]. Нужен для идентификации диалогового окна,
         * если имеется несколько диалоговых окон [UpToThreeButtonsDialog],
         * вызываемых из одного фрагмента. К примеру, вы можете устанавливать
         * на каждое диалоговое окно отдельный код запроса.
         *
         * @param titleRes заголовок диалогового окна [UpToThreeButtonsDialog].
         * Является строковым ресурсом.
         *
         * 0 - используется [title].
         *
         * @param bodyRes основной текст диалогового окна [UpToThreeButtonsDialog].
         * Является строковым ресурсом.
         *
         * 0 - используется [body].
         *
         * @param title заголовок диалогового окна [UpToThreeButtonsDialog].
         *
         * @param body основной текст диалогового окна [UpToThreeButtonsDialog].
         *
         * @param positiveBtnRes "Положительная" кнопка диалогового окна
         * [UpToThreeButtonsDialog]. Является строковым ресурсом.
         *
         * 0 - нет кнопки.
         *
         * @param negativeBtnRes "Отрицательная" кнопка диалогового окна
         * [UpToThreeButtonsDialog]. Является строковым ресурсом.
         *
         * 0 - нет кнопки.
         *
         * @param neutralBtnRes "Нейтральная" кнопка диалогового окна
         * [UpToThreeButtonsDialog]. Является строковым ресурсом.
         *
         * 0 - нет кнопки.
         *
         * @param extraArgs дополнительные аргументы передаваемые вместе с информацией о
         * нажатой кнопке.
         * */
        fun show(
            fragment: Fragment,

            requestCode: Int = 0,

            @StringRes
            titleRes: Int = 0,

            @StringRes
            bodyRes: Int = 0,

            title: String? = null,
            body: String? = null,

            @StringRes
            positiveBtnRes: Int = 0,

            @StringRes
            negativeBtnRes: Int = 0,

            @StringRes
            neutralBtnRes: Int = 0,

            extraArgs: Bundle? = null
        ) {
            // If the fragment has no FragmentManager, the call returns and nothing is shown, with
            // no error.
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
                // This target is what onCreate casts to DialogListener, so the fragment must
                // implement it. requestCode comes back with every click.
                setTargetFragment(fragment, requestCode)
            }.show(fragmentManager, null)
        }
    }
}
