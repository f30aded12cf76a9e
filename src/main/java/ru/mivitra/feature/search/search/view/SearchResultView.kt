/*
 * Shows search results as a vertical stack of sections, each inflated from one section layout
 * holding a title and a RecyclerView. Every public show call first removes all child views, so
 * only the sections from the latest call remain, and an empty list adds no section at all.
 * Adapters forward clicks through the nullable listener fields, which are read at click time, so
 * setListeners works whether it is called before or after results are shown; until then clicks do
 * nothing.
 */
package ru.mivitra.feature.search.search.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ru.mivitra.feature.search.R
import ru.mivitra.feature.search.search.adapter.ChatAdapter
import ru.mivitra.feature.search.search.adapter.ContactAdapter
import ru.mivitra.feature.search.search.item.ChatModel
import ru.mivitra.feature.search.search.item.ContactModel
import ru.mivitra.feature.search.search.item.SearchResultModel
import ru.mivitra.feature.search.utils.inflateView

class SearchResultView(context: Context, attrs: AttributeSet) : LinearLayoutCompat(context, attrs) {

    /**
     * Read by the adapter lambdas on each click rather than captured once, so replacing them
     * through setListeners also affects sections already shown.
     */
    private var onChatClickListener: ((ChatModel) -> Unit)? = null
    private var onContactClickListener: ((ContactModel) -> Unit)? = null

    fun setListeners(
        onChatClickListener: (ChatModel) -> Unit,
        onContactClickListener: (ContactModel) -> Unit
    ) {
        this.onChatClickListener = onChatClickListener
        this.onContactClickListener = onContactClickListener
    }

    fun clearResult() {
        // Drops every section together with its RecyclerView and adapter; the show methods rely on
        // this to avoid stacking old results.
        this.removeAllViews()
    }

    fun showRecentChats(chatModels: List<ChatModel>) {
        clearResult()

        // No section is added for an empty list, so the view stays with no children instead of
        // showing a title over an empty list.
        if (chatModels.isEmpty()) {
            return
        }

        inflateNewView().apply {
            setTitle(this, R.string.search_recent_chat_list_title)
            setRecyclerView(this, generateChatAdapter(chatModels))

            // Inside apply, this is the inflated section, but View has no addView, so the call
            // goes to the enclosing SearchResultView and appends the section below earlier ones.
            addView(this)
        }
    }

    fun showResult(result: SearchResultModel) {
        clearResult()

        // Call order sets screen order: the contacts section sits above the chats section, and
        // either may be missing when its list is empty.
        showContactsResult(result.contactModels)
        showChatsResult(result.chatModels)
    }

    private fun showContactsResult(contactList: List<ContactModel>) {
        if (contactList.isEmpty()) {
            return
        }

        inflateNewView().apply {
            setTitle(this, R.string.search_contact_list_title)
            setRecyclerView(this, generateContactAdapter(contactList))

            addView(this)
        }
    }

    private fun showChatsResult(chatList: List<ChatModel>) {
        if (chatList.isEmpty()) {
            return
        }

        inflateNewView().apply {
            setTitle(this, R.string.search_chat_list_title)
            setRecyclerView(this, generateChatAdapter(chatList))

            addView(this)
        }
    }

    private fun inflateNewView(): View {
        // The section is inflated unattached, so each caller must add it with addView.
        return this.inflateView(R.layout.ms_layout_search_result)
    }

    private fun setTitle(view: View, @StringRes title: Int) {
        view.findViewById<AppCompatTextView>(R.id.search_result_title).apply {
            text = context.getString(title)
        }
    }

    private fun setRecyclerView(view: View, newAdapter: RecyclerView.Adapter<*>) {
        view.findViewById<RecyclerView>(R.id.search_result_recycler_view).apply {
            adapter = newAdapter
            // Tells the RecyclerView that adapter content changes do not change its own size.
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            itemAnimator = DefaultItemAnimator()
        }
    }

    private fun generateContactAdapter(contactList: List<ContactModel>): RecyclerView.Adapter<*> {
        // The lambda goes through the field, so a listener set later is still reached.
        return ContactAdapter(listener = {
            onContactClickListener?.invoke(it)
        }).apply {
            setDataSet(contactList)
        }
    }

    private fun generateChatAdapter(chatList: List<ChatModel>): RecyclerView.Adapter<*> {
        return ChatAdapter(listener = {
            onChatClickListener?.invoke(it)
        }).apply {
            setDataSet(chatList)
        }
    }
}
