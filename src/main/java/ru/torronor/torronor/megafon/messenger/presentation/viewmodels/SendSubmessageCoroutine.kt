/*
 * Runs the view model's submessage-finished callback and does nothing when that callback is null.
 */
package ru.torronor.torronor.megafon.messenger.presentation.viewmodels

class SendSubmessageCoroutine(
    val viewModel: MessageViewModel,
) {

   operator fun invoke() {
        viewModel.submessageUploadFinished?.invoke()

    }
}
