/*
 * Maps the stages of an RxJava Single of ChatResult onto chat state: subscribing stores InFlight,
 * success stores the result, and an error stores a Failure. Each stage reads the current LiveData
 * value, wraps the new result in a SingleEvent, passes both through getNewState and hands the new
 * state to updateState.
 */
package ru.mivitra.feature.chat.chat.observers

import androidx.lifecycle.LiveData
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import java.net.HttpURLConnection.HTTP_INTERNAL_ERROR
import ru.mivitra.feature.chat.chat.ChatState
import ru.mivitra.feature.chat.common.SingleEvent
import ru.mivitra.feature.chat.domain.chatresult.ChatResult

open class SingleEventChatResultSingleObserver(
    private val state: LiveData<ChatState>,
    private val updateState: (ChatState) -> Unit,
    private val getNewState: (
        currentState: ChatState,
        newSingleEvent: SingleEvent<out ChatResult>,
    ) -> ChatState,
) : SingleObserver<ChatResult> {

    override fun onSuccess(chatResult: ChatResult) {
        // If the LiveData has no value yet, the result is dropped and state is not updated.
        state.value?.let { currentState ->
            val newState = getNewState(currentState, SingleEvent(chatResult))
            updateState(newState)
        }
    }

    /**
     * onSubscribe runs before onSuccess or onError, so InFlight is stored first and then replaced
     * by the outcome.
     */
    override fun onSubscribe(d: Disposable) {
        state.value?.let { currentState ->
            val newState = getNewState(currentState, SingleEvent(ChatResult.InFlight))
            updateState(newState)
        }
    }

    override fun onError(e: Throwable) {
        state.value?.let { currentState ->
            val newState = getNewState(currentState, SingleEvent(ChatResult.Failure(HTTP_INTERNAL_ERROR)))
            updateState(newState)
        }
    }
}
