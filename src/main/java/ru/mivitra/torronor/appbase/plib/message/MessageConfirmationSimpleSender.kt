package ru.mivitra.torronor.appbase.plib.message

import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import ru.mivitra.cmp.plib.api.TorronorBackend
import ru.mivitra.cmp.plib.api.messages.ChatMessage
import timber.log.Timber

/** Sends each confirmation at once; a failed one is only logged (the backend repeats the event). */
class MessageConfirmationSimpleSender(
    private val messageService: TorronorBackend.MessageService
) : MessageConfirmationSender {

    override fun send(confirm: ChatMessage.Confirm, result: Short) {
        messageService.messageSendConfirmation(confirm, result)
            .subscribeOn(Schedulers.io())
            .subscribeBy(onError = { Timber.tag("APP.MessageObserver").e(it, "confirmation $confirm failed") })
    }
}
