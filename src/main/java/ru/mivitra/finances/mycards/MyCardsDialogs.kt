/*
 * Turns card intents into confirmation dialogs, and turns the positive answers back into intents
 * for the fragment. processIntent picks a dialog by intent type and shows it with its own request
 * code. Card dialogs carry the card as a CardParcelable in extraArgs, so this class keeps no
 * pending-card state. onDialogBtnClick routes a click by request code. A positive click unpacks
 * the card and sends SelectCard, RemoveCard or SetDefaultCard to fragment.processIntent. Other
 * buttons, and the OK dialog, send nothing.
 */
package ru.mivitra.finances.mycards

import android.os.Bundle
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.os.bundleOf
import ru.mivitra.finances.R
import ru.mivitra.finances.domain.common.Intent
import ru.mivitra.finances.domain.common.IntentProcessor
import ru.mivitra.finances.domain.mycards.MyCardsIntent
import ru.mivitra.torronor.shared.android.dialog.DialogListener
import ru.mivitra.torronor.shared.android.dialog.DialogListener.Button
import ru.mivitra.torronor.shared.android.dialog.UpToThreeButtonsDialog

internal class MyCardsDialogs(
        private val fragment: MyCardsFragment
) : IntentProcessor<Intent>, DialogListener {

    /**
     * The generic entry point casts, so an Intent that is not a MyCardsIntent throws
     * ClassCastException.
     */
    override fun processIntent(intent: Intent) =
            processIntent(intent as MyCardsIntent)

    fun processIntent(intent: MyCardsIntent) {
        // Any MyCardsIntent subtype not listed here throws NotImplementedError instead of being
        // ignored silently.
        when (intent) {
            is MyCardsIntent.RequestSelectCard -> requestSelectCard(intent)
            is MyCardsIntent.RequestRemoveCard -> requestRemoveCard(intent)
            is MyCardsIntent.RequestSetDefaultCard -> requestSetDefaultCard(intent)
            is MyCardsIntent.ShowOkDialog -> showOkDialog(intent)
            else -> throw NotImplementedError("An intent is not implemented: $intent")
        }
    }

    override fun onDialogBtnClick(dialog: AppCompatDialogFragment, requestCode: Int, button: Button,
                                  extraArgs: Bundle?) {
        // The codes here must match the ones passed to UpToThreeButtonsDialog.show. A click with
        // an unknown code throws NotImplementedError.
        when (requestCode) {
            REQUEST_CODE_SELECT_CARD -> onDialogBtnClickSelectCard(button, extraArgs)
            REQUEST_CODE_REMOVE_CARD -> onDialogBtnClickRemoveCard(button, extraArgs)
            REQUEST_CODE_SET_DEFAULT_CARD -> onDialogBtnClickSetDefaultCard(button, extraArgs)
            REQUEST_CODE_SHOW_OK_DIALOG -> onDialogBtnClickShowOkDialog(button, extraArgs)
            else -> throw NotImplementedError("A request code is not implemented: $requestCode")
        }
    }

    ///// processing intent /////

    private fun processIntentUpstream(intent: MyCardsIntent) {
        // The confirmed intents go back to the fragment that owns these dialogs.
        fragment.processIntent(intent)
    }

    ///// requesting updating state /////

    private fun requestSelectCard(intent: MyCardsIntent.RequestSelectCard) {
        val card = intent.card
        // Name and number go on separate lines. trim drops the blank edge when one is empty, e.g.
        // name "" and number "1234" give "\n1234", shown as "1234".
        val message = "${card.name}\n${card.number}".trim()
        // The card travels with the dialog in extraArgs and comes back to
        // onDialogBtnClickSelectCard, where it is rebuilt with toCard.
        val cardParcelable = CardParcelable.fromCard(card)
        UpToThreeButtonsDialog.show(
                fragment = fragment,
                requestCode = REQUEST_CODE_SELECT_CARD,
                titleRes = R.string.fin_select_card_question,
                body = message,
                positiveBtnRes = R.string.fin_select,
                negativeBtnRes = R.string.fin_cancel,
                extraArgs = bundleOf(BUNDLE_EXTRA_ARGS_CARD_PARCELABLE to cardParcelable)
        )
    }

    private fun requestRemoveCard(intent: MyCardsIntent.RequestRemoveCard) {
        val card = intent.card
        val message = "${card.name}\n${card.number}".trim()
        val cardParcelable = CardParcelable.fromCard(card)
        UpToThreeButtonsDialog.show(
                fragment = fragment,
                requestCode = REQUEST_CODE_REMOVE_CARD,
                titleRes = R.string.fin_remove_card_question,
                body = message,
                positiveBtnRes = R.string.fin_remove,
                negativeBtnRes = R.string.fin_cancel,
                extraArgs = bundleOf(BUNDLE_EXTRA_ARGS_CARD_PARCELABLE to cardParcelable)
        )
    }

    private fun requestSetDefaultCard(intent: MyCardsIntent.RequestSetDefaultCard) {
        val card = intent.card
        val message = "${card.name}\n${card.number}".trim()
        val cardParcelable = CardParcelable.fromCard(card)
        UpToThreeButtonsDialog.show(
                fragment = fragment,
                requestCode = REQUEST_CODE_SET_DEFAULT_CARD,
                titleRes = R.string.fin_set_default_card_question,
                body = message,
                positiveBtnRes = R.string.fin_set_default_card_confirm,
                negativeBtnRes = R.string.fin_cancel,
                extraArgs = bundleOf(BUNDLE_EXTRA_ARGS_CARD_PARCELABLE to cardParcelable)
        )
    }

    /**
     * This dialog has only a positive button and no extraArgs, since its click produces no intent.
     */
    private fun showOkDialog(intent: MyCardsIntent.ShowOkDialog) {
        UpToThreeButtonsDialog.show(
                fragment = fragment,
                requestCode = REQUEST_CODE_SHOW_OK_DIALOG,
                title = intent.title,
                body = intent.body,
                positiveBtnRes = R.string.fin_ok
        )
    }

    ///// handling dialog button clicks /////

    private fun onDialogBtnClickSelectCard(button: Button, extraArgs: Bundle?) {
        // Only the positive button acts; cancelling closes the dialog with no intent sent.
        if (button == Button.POSITIVE) {
            // The card must have been put under BUNDLE_EXTRA_ARGS_CARD_PARCELABLE when the dialog
            // was shown. If it is missing, this throws NullPointerException rather than sending an
            // intent without a card.
            val cardParcelable: CardParcelable = extraArgs
                    ?.getParcelable(BUNDLE_EXTRA_ARGS_CARD_PARCELABLE)
                    ?: throw NullPointerException("cardParcelable=null.")
            val card = cardParcelable.toCard()
            processIntentUpstream(
                    MyCardsIntent.SelectCard(card)
            )
        }
    }

    private fun onDialogBtnClickRemoveCard(button: Button, extraArgs: Bundle?) {
        if (button == Button.POSITIVE) {
            val cardParcelable: CardParcelable = extraArgs
                    ?.getParcelable(BUNDLE_EXTRA_ARGS_CARD_PARCELABLE)
                    ?: throw NullPointerException("cardParcelable=null.")
            val card = cardParcelable.toCard()
            processIntentUpstream(
                    MyCardsIntent.RemoveCard(card)
            )
        }
    }

    private fun onDialogBtnClickSetDefaultCard(button: Button, extraArgs: Bundle?) {
        if (button == Button.POSITIVE) {
            val cardParcelable: CardParcelable = extraArgs
                    ?.getParcelable(BUNDLE_EXTRA_ARGS_CARD_PARCELABLE)
                    ?: throw NullPointerException("cardParcelable=null.")
            val card = cardParcelable.toCard()
            processIntentUpstream(
                    MyCardsIntent.SetDefaultCard(card)
            )
        }
    }

    /**
     * Pressing OK only closes the dialog, so there is nothing to handle here.
     */
    private fun onDialogBtnClickShowOkDialog(button: Button, extraArgs: Bundle?) {}


    ///// companion /////

    companion object {

        /**
         * Each dialog kind needs a distinct code, because onDialogBtnClick tells dialogs apart
         * only by this value.
         */
        const val REQUEST_CODE_SELECT_CARD = 101
        const val REQUEST_CODE_REMOVE_CARD = 102
        const val REQUEST_CODE_SET_DEFAULT_CARD = 103
        const val REQUEST_CODE_SHOW_OK_DIALOG = 104
        /**
         * The same key is used when the card is put into the dialog's extraArgs and when it is
         * read back on click.
         */
        const val BUNDLE_EXTRA_ARGS_CARD_PARCELABLE = "BUNDLE_EXTRA_ARGS_CARD_PARCELABLE"
    }
}
