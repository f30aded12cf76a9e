/*
 * Bundles the dependencies that each message view holder is built with: the lifecycle owner and
 * live chat state, the list, the action processor, Glide request manager and preview options,
 * animation duration, file and network interactors, and the current selection.
 * getLastCompletelyVisibleLocalId is a callback, so each call reads a fresh value, and it may
 * return null.
 */
package ru.mivitra.feature.chat.chat.messages.view

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import ru.mivitra.component.domain.interactor.networking.NetworkTypeInteractor
import ru.mivitra.components.coredata.entity.Message
import ru.mivitra.feature.chat.chat.ChatActionProcessor
import ru.mivitra.feature.chat.chat.ChatState
import ru.mivitra.feature.chat.domain.file.FileInteractor

class MessageViewHolderSettings(
    val lifecycleOwner: LifecycleOwner,
    val recyclerView: RecyclerView,
    val chatStateAttachedToLifeCycle: LiveData<ChatState>,
    val actionProcessor: ChatActionProcessor,
    val glideRequestManager: RequestManager,
    val glideRequestOptionsForPreview: RequestOptions,
    val animDurationInMs: Int,
    val getLastCompletelyVisibleLocalId: () -> Long?,
    val fileInteractor: FileInteractor,
    val networkTypeInteractor: NetworkTypeInteractor,
    val selectedMessages: List<Message>
)
