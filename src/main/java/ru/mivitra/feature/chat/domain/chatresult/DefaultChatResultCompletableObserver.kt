package ru.mivitra.feature.chat.domain.chatresult

import io.reactivex.CompletableObserver
import io.reactivex.SingleEmitter
import io.reactivex.disposables.Disposable
import java.net.HttpURLConnection.HTTP_INTERNAL_ERROR

/**
 * Hands a chat operation's outcome to [emitter]: Success when it completes, Failure with HTTP 500
 * when it fails (as the chat's other result observers report errors).
 */
class DefaultChatResultCompletableObserver(
    private val emitter: SingleEmitter<ChatResult>
) : CompletableObserver {

    override fun onSubscribe(d: Disposable) {
        emitter.setDisposable(d)
    }

    override fun onComplete() {
        emitter.onSuccess(ChatResult.Success)
    }

    override fun onError(e: Throwable) {
        emitter.onSuccess(ChatResult.Failure(HTTP_INTERNAL_ERROR))
    }
}
