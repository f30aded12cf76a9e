/*
 * Shared base for link messages. Subclasses set addressUrl and then call this bindTo, which loads
 * metadata and a preview for that address after the text binding. Both managers are built lazily
 * from views in the item layout, so every layout used must contain the ids they look up. A tap on
 * the message container opens the address in the browser unless checkboxes are shown, the address
 * is empty or the avatar was tapped. The context menu gains a share item, and reset clears the
 * managers and the address on clear or destroy.
 */
package ru.mivitra.feature.chat.chat.messages.view

import android.view.ContextMenu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import android.webkit.WebView
import ru.mivitra.components.coredata.entity.Message
import ru.mivitra.feature.chat.R
import ru.mivitra.feature.chat.chat.ChatAction
import ru.mivitra.feature.chat.chat.messages.metadata.MetadataManager
import ru.mivitra.feature.chat.chat.messages.preview.PreviewManager

abstract class UrlViewHolder(
    settings: MessageViewHolderSettings,
    parent: ViewGroup,
    view: View
) :
    TextViewHolder(settings, parent, view) {

    /**
     * An empty value means there is no link, and isCanNotOpenLink then sends taps to the base
     * handler instead of the browser.
     */
    protected var addressUrl: String = ""

    /**
     * The view lookup happens on first access. Because reset also touches this property, clearing
     * an unbound holder still creates the manager.
     */
    private val previewManager: PreviewManager by lazy {
        val previewIv = view.findViewById<AppCompatImageView>(R.id.preview_iv)
        val webView = view.findViewById<WebView>(R.id.web_view)
        PreviewManager(previewIv, webView, settings)
    }

    /**
     * Built on first use from the link and host text views, in the same way as previewManager.
     */
    private val metadataManager: MetadataManager by lazy {
        val bodyUrlLink = view.findViewById<AppCompatTextView>(R.id.body_url_link)
        val bodyUrlHost = view.findViewById<AppCompatTextView>(R.id.body_url_host)
        MetadataManager(bodyUrlLink, bodyUrlHost)
    }

    init {
        initOpenContextMenu()
    }

    override fun bindTo(
        message: Message,
        inTheBottomOfTheList: Boolean,
        boxChecking: (Int, Boolean) -> Unit,
        isMultipleChoiceMode: LiveData<Boolean>
    ) {
        super.bindTo(message, inTheBottomOfTheList, boxChecking, isMultipleChoiceMode)
        // Metadata is loaded before the preview, and both use the address the subclass set before
        // calling this method.
        metadataManager.loadMetadata(addressUrl)
        previewManager.loadPreview(context, addressUrl)
    }

    override fun onCreateContextMenu(
        menu: ContextMenu?,
        v: View?,
        menuInfo: ContextMenu.ContextMenuInfo?
    ) {
        // While multiple selection is active, neither the share item nor the base menu items are
        // added.
        if (menu != null && !isMultipleChoiceModeActive) {
            addMenuItem(menu, R.string.chat_share)
            super.onCreateContextMenu(menu, v, menuInfo)
        }
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        // Every non-null item yields true, whether the share action or the base handler dealt with
        // it.
        if (item == null) return false

        if (item.itemId == R.string.chat_share) {
            processAction(ChatAction.ShareMessageLink(message))
        } else {
            super.onMenuItemClick(item)
        }

        return true
    }

    override fun onDestroy(lifecycleOwner: LifecycleOwner) {
        // Both teardown paths clear this holder's link state before the base cleanup runs.
        reset()
        super.onDestroy(lifecycleOwner)
    }

    override fun clear() {
        reset()
        super.clear()
    }

    /**
     * Сбрасывает состояние View Holder'а в изначальное.
     */
    private fun reset() {
        previewManager.clear()
        metadataManager.clear()
        // Resetting the address makes later taps fall back to base click handling until the next
        // bind.
        addressUrl = ""
    }

    /**
     * The checks run in order: visible checkboxes, then a null view or an empty address, then the
     * avatar. Each of these falls back to the base onClick, and only a tap passing all three opens
     * the browser.
     */
    override fun onClick(view: View?) {
        if (itemCheckBox?.visibility == View.VISIBLE) {
            super.onClick(view)
            return
        }

        if (isCanNotOpenLink(view)) {
            super.onClick(view)
            return
        }

        if (view!!.id == R.id.avatar_iv) {
            super.onClick(view)
            return
        }

        processAction(ChatAction.NavigateToBrowser(addressUrl))
    }

    /**
     * Инициализирует обработчики нажатия и контекстного меню.
     */
    private fun initOpenContextMenu() {
        // The same container receives both the tap and the long-press listener, and a long press
        // shows the context menu built above.
        view.findViewById<LinearLayoutCompat>(R.id.msg_container_cv).setOnClickListener(this)
        view.findViewById<LinearLayoutCompat>(R.id.msg_container_cv).setOnLongClickListener {
            tryShowContextMenu()
        }
    }

    /**
     * Возвращает признак, что ссылку нельзя открыть в браузере.
     */
    private fun isCanNotOpenLink(view: View?) = view == null || addressUrl.isEmpty()
}
