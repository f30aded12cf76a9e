/*
 * Marks the file upload as finished, then runs the submessage callback if one is set.
 */
package ru.torronor.torronor.megafon.messenger.presentation.viewmodels

import ru.torronor.torronor.megafon.utills.enums.ReqStatus

class SendMessagesCoroutine(
    private val viewModel: MessageViewModel
) {
   operator fun invoke() {

        // This is posted asynchronously, so observers may see it after the callback has run.
        viewModel.uploadFileReqStatus.postValue(ReqStatus.FINISHED)

        viewModel.submessageUploadFinished?.invoke()
    }
}
