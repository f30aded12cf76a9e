/*
 * Stores a network page of messages through the internal message interactor, then clears the
 * shared in-flight flag that the boundary callback set before the request. The flag is cleared
 * once the insert succeeds or fails, and also when the fetch itself fails.
 */
package ru.mivitra.feature.chat.chat.messages.datasource

import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import java.util.concurrent.atomic.AtomicBoolean
import ru.mivitra.components.coredata.entity.Message
import ru.mivitra.feature.chat.domain.message.InternalMessageInteractor

internal class GetMessagesFromNetworkSingleObserver(
    private val internalMessageInteractor: InternalMessageInteractor,
    private val loadedIsExecuted: AtomicBoolean,
) : SingleObserver<List<Message>> {

    override fun onSubscribe(d: Disposable) = Unit

    override fun onSuccess(messages: List<Message>) {
        // On an empty page this returns without touching the flag, so it stays set and later
        // requests guarded by the same flag are skipped.
        if (messages.isEmpty()) return

        internalMessageInteractor
            .insertMessages(messages)
            .subscribe(object : SingleObserver<List<Long>> {
                override fun onSubscribe(d: Disposable) = Unit
                override fun onSuccess(insertedMessagesIds: List<Long>) {
                    loadedIsExecuted.set(false)
                }

                override fun onError(e: Throwable) {
                    loadedIsExecuted.set(false)
                }
            })
    }

    override fun onError(e: Throwable) {
        loadedIsExecuted.set(false)
    }
}
