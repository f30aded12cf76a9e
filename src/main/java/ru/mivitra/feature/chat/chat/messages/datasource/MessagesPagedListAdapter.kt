/*
 * Binds paged chat messages into a RecyclerView, with MessageViewHolderHelper choosing each row's
 * layout and holder and MessagesDiffItemCallback comparing pages. On every paged-list change the
 * adapter tries to restore the scroll position from the saved localId in the settings, and it
 * stops trying after one attempt on a non-empty list. saveLastCompletelyVisibleLocalId sends the
 * first fully visible row's id to the action processor. Checkbox changes from holders are mapped
 * from position back to the message before they reach the caller.
 */
package ru.mivitra.feature.chat.chat.messages.datasource

import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.mivitra.components.coredata.entity.Message
import ru.mivitra.feature.chat.chat.ChatAction
import ru.mivitra.feature.chat.chat.messages.view.MessageViewHolder
import ru.mivitra.feature.chat.chat.messages.view.MessageViewHolderHelper
import ru.mivitra.feature.chat.chat.messages.view.MessageViewHolderSettings
import timber.log.Timber

class MessagesPagedListAdapter(
    private val settings: MessageViewHolderSettings,
    private val messageCheckChanged: (Message?, isChecked: Boolean) -> Unit,
    private val isMultipleChoiceMode: LiveData<Boolean>
) : PagedListAdapter<Message, MessageViewHolder>(
    MessagesDiffItemCallback()
) {

    private val recyclerView = settings.recyclerView
    /**
     * Set after the first restore attempt on a non-empty list, so later page updates never move
     * the scroll position again.
     */
    private var alreadyScrolledToLastPosition = false

    /**
     * Read on every bind and passed to each holder; the restore step sets it to true only when
     * there is no saved id.
     */
    var inTheBottomOfTheList = false

    var firstUnreadMessageLocalId: Long? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        return MessageViewHolderHelper.onCreateViewHolder(settings, parent, viewType)
    }

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        // A null item is a placeholder that is not loaded yet, so the holder is cleared instead of
        // bound.
        val message = getItem(position) ?: return holder.clear()

        holder.bindTo(
            message,
            inTheBottomOfTheList,
            ::onItemCheckChanged,
            isMultipleChoiceMode
        )
    }

    override fun getItemViewType(position: Int): Int {
        val msg = getItem(position) ?: return 0
        return MessageViewHolderHelper.getMessageViewHolderLayout(msg)
    }

    override fun getItemId(position: Int): Long {
        // Placeholders fall back to the base adapter id.
        return getItem(position)?.localId ?: return super.getItemId(position)
    }

    override fun onViewRecycled(
        holder: MessageViewHolder
    ) {
        holder.onViewRecycled(holder)
    }

    override fun onViewAttachedToWindow(holder: MessageViewHolder) {
        holder.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: MessageViewHolder) {
        holder.onViewDetachedFromWindow(holder)
    }

    override fun onCurrentListChanged(
        previousList: PagedList<Message>?,
        currentList: PagedList<Message>?
    ) {
        scrollToLastPositionOnceOnSuccess(currentList)
    }

    fun saveLastCompletelyVisibleLocalId() {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val itemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
        // If no row is fully visible or the row has no holder, viewHolder is null and nothing is
        // saved.
        val viewHolder = recyclerView.findViewHolderForAdapterPosition(itemPosition)

        Timber.d("saveLastCompletelyVisibleLocalId(): itemPosition=%d, viewHolder=%s", itemPosition, viewHolder)

        if (viewHolder != null) {
            val localId = viewHolder.itemId
            Timber.d("saveLastCompletelyVisibleLocalId(): localId=%d", localId)

            val action = ChatAction.SetLastCompletelyVisibleLocalId(localId)
            settings.actionProcessor.processAction(action)
        }
    }

    private fun scrollToLastPositionOnceOnSuccess(currentList: PagedList<Message>?) {
        // A null or empty list does not use up the attempt, so the next page update retries.
        if (alreadyScrolledToLastPosition) return
        if (currentList.isNullOrEmpty()) return

        val lastCompletelyVisibleItemLocalId = settings.getLastCompletelyVisibleLocalId()
        // With no saved id, the list is treated as opened at its bottom and no scroll is made.
        if (lastCompletelyVisibleItemLocalId == null) {
            alreadyScrolledToLastPosition = true
            firstUnreadMessageLocalId = -1L
            inTheBottomOfTheList = true
            return
        }

        var index: Int? = null
        // Scans the whole list and keeps the last index whose localId matches the saved id.
        currentList.forEachIndexed { i, message ->
            if (message.localId == lastCompletelyVisibleItemLocalId) {
                index = i
            }
        }

        // Prefer the preceding message if it is an unread incoming one
        if (index != null && index!! > 0) {
            // Example: the saved id is found at index 5; if index 4 holds an incoming unread
            // message, the scroll targets 4 instead.
            val position = index!! - 1
            val msg = currentList[position]
            if (msg != null && msg.isIncoming == true && !msg.isRead) {
                index = position
            }
        }

        if (index != null) {
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            layoutManager.scrollToPositionWithOffset(index!!, 0)
        }

        // Set even when the saved id was not found in this list, so no later attempt is made.
        alreadyScrolledToLastPosition = true
    }

    private fun onItemCheckChanged(position: Int, isChecked: Boolean) {
        // The item can be null for a placeholder position, and the callback receives it as is.
        messageCheckChanged(getItem(position), isChecked)
    }
}
