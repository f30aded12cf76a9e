/*
 * Displays a location message as a fixed map placeholder and routes taps on its bubble. The
 * constructor wires the container's click and long-click listeners and loads the placeholder
 * through the shared Glide manager once, because the image does not depend on the bound message.
 * Taps go to the base handler unless they hit the container while no checkbox is shown; those open
 * the content of the currently bound message.
 */
package ru.mivitra.feature.chat.chat.messages.view

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import ru.mivitra.feature.chat.R
import ru.mivitra.feature.chat.chat.ChatAction

internal abstract class MapViewHolder(
    settings: MessageViewHolderSettings,
    parent: ViewGroup,
    view: View
) : MessageViewHolder(settings, parent, view) {

    /**
     * Runs once at construction, before any bind; the click handler reads message only when fired,
     * so it acts on whichever message was bound last.
     */
    init {
        initMsgContainer()
        initPlaceholder()
        initOpenContextMenu()
    }

    override fun onClick(view: View?) {
        when {
            view == null -> {
                super.onClick(view)
            }
            // While the checkbox is visible, every tap, including one on the container, goes to
            // the base handler, so the map cannot be opened then.
            itemCheckBox != null && itemCheckBox!!.visibility == View.VISIBLE -> {
                super.onClick(view)
            }
            view.id == R.id.avatar_iv -> {
                super.onClick(view)
            }
            view.id == R.id.msg_container_cv -> {
                processAction(ChatAction.OpenMessageContent(message))
            }
            else -> {
                super.onClick(view)
            }
        }
    }

    private fun initMsgContainer() {
        view.findViewById<LinearLayoutCompat>(R.id.msg_container_cv).setOnClickListener(this)
    }

    private fun initPlaceholder() {
        settings
            .glideRequestManager
            .load(R.drawable.chat_map_placeholder)
            .apply(settings.glideRequestOptionsForPreview)
            .into(view.findViewById<AppCompatImageView>(R.id.preview_iv))
    }

    private fun initOpenContextMenu() {
        val cv = view.findViewById<LinearLayoutCompat>(R.id.msg_container_cv)
        // Passes on tryShowContextMenu's result, which tells the framework whether the long press
        // was consumed.
        cv.setOnLongClickListener { tryShowContextMenu() }
    }

}
