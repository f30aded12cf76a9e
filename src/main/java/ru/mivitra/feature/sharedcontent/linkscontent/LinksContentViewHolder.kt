/*
 * Displays one shared-links item in a list: a title, a description, message text, one clickable
 * text row per link, a preview image and a selection mark. bindTo fills the views from a
 * LinksContent and subscribes to two shared LiveData taken from the settings. onViewRecycled
 * clears the views and removes those subscriptions, so every bind must be matched by a recycle.
 * Clicks and long clicks never set selection locally: they ask the actions to select or unselect
 * the id. The isSelected flag and the check mark change only when the selected-ids LiveData
 * reports back, apart from the reset on recycle.
 */
package ru.mivitra.feature.sharedcontent.linkscontent

import android.net.Uri
import android.text.TextUtils
import android.text.util.Linkify
import android.util.TypedValue
import android.view.MotionEvent
import android.view.MotionEvent.ACTION_DOWN
import android.view.View
import android.view.View.OnClickListener
import android.view.View.OnLongClickListener
import android.view.View.OnTouchListener
import android.view.ViewGroup.LayoutParams
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import ru.mivitra.feature.sharedcontent.R
import ru.mivitra.feature.sharedcontent.common.ImageLoader
import ru.mivitra.feature.sharedcontent.common.hideViewIfNotYet
import ru.mivitra.feature.sharedcontent.common.showViewIfNotYet
import ru.mivitra.feature.sharedcontent.databinding.ScLinksContentBinding
import ru.mivitra.feature.sharedcontent.domain.linkscontent.LinksContent
import ru.mivitra.torronor.shared.android.view.adapter.BaseViewHolder

class LinksContentViewHolder(
    private val binding: ScLinksContentBinding,
    private val settings: LinksContentViewHolderSettings
) :
    BaseViewHolder(binding.root),
    OnClickListener,
    OnLongClickListener,
    OnTouchListener {

    /**
     * Set by bindTo. The click handlers and observers read it, so they must not run before the
     * first bindTo.
     */
    private lateinit var linksContent: LinksContent

    /**
     * Whether the selected-ids LiveData contains this item's id. It is written by
     * SelectedLinksIdsObserver and reset on recycle.
     */
    private var isSelected: Boolean = false

    /**
     * Copied from the shared mode LiveData by IsSelectionContentModeOnObserver, where a null value
     * counts as off.
     */
    private var isSelectionContentModeOn: Boolean = false

    private val actions: LinksContentActions =
        settings.actions

    /**
     * getDimension returns pixels, which is why newLinkTextView sets the size with
     * COMPLEX_UNIT_PX.
     */
    private val linkUriTextSize: Float =
        resources.getDimension(R.dimen.sc_link_uri_text_size)

    @ColorInt
    private val linkUriTextColor: Int =
        ContextCompat.getColor(context, R.color.sc_material_blue_700)

    @ColorInt
    private val linkUriBgOnPressedColor: Int =
        ContextCompat.getColor(context, R.color.sc_material_blue_50)

    /**
     * Transparent, so the linkified text gets no highlight color of its own; pressed feedback
     * comes from the background color set in onTouch.
     */
    @ColorInt
    private val linkUriHighlightColor: Int =
        ContextCompat.getColor(context, R.color.sc_transparent)

    private val titleTv: AppCompatTextView = binding.nameTv

    private val descriptionTv: AppCompatTextView = binding.descriptionTv

    private val messageTextTv: AppCompatTextView = binding.messageTextTv

    private val linksLl: LinearLayoutCompat = binding.linksLl

    private val bottomDivider: View = binding.bottomDivider

    private val previewIv: AppCompatImageView = binding.previewIv

    /**
     * Declared after previewIv because property initializers run in order and the loader needs
     * that view. It is built once per holder and reused across binds.
     */
    private val previewLoader = newPreviewLoader()

    private val selectedIv: AppCompatImageView = binding.selectedIv

    /**
     * The observers are kept as fields so that removeObserver in onViewRecycled passes the same
     * objects that bindTo registered.
     */
    private val selectedLinksIdsObserver =
        SelectedLinksIdsObserver()

    private val isSelectionContentModeOnObserver =
        IsSelectionContentModeOnObserver()

    /**
     * Click handlers go on the root view only; each link row gets its own touch listener in
     * newLinkTextView.
     */
    init {
        setOnClickListener()
        setOnLongClickListener()
    }

    /*
    OnClickListener
     */

    override fun onClick(v: View?) {
        // In selection mode a tap toggles selection, like a long click, instead of opening the
        // link.
        if (isSelectionContentModeOn) {
            onClickWhenSelectionContentModeIsOn()
            return
        }

        openLink()
    }

    /*
    OnLongClickListener
     */

    override fun onLongClick(v: View?): Boolean {
        // Returning true consumes the long press, so no click follows it.
        toggleSelected()
        return true
    }

    /*
    OnTouchListener
     */

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        view.performClick()

        // ACTION_DOWN paints the pressed background, and any other action, including MOVE, clears
        // it. For example, a down then an up gives the pressed color and then no background.
        when (event.action) {
            ACTION_DOWN -> {
                view.setBackgroundColor(linkUriBgOnPressedColor)
            }
            else -> {
                view.background = null
            }
        }

        // Returning false leaves the event unconsumed, so the TextView's own handling of the
        // linkified span still runs.
        return false
    }

    /*
    Public
     */

    fun bindTo(linksContent: LinksContent) {
        // Stored first because every setAndShow step and both observers read this field.
        this.linksContent = linksContent

        setAndShowTitle()
        setAndShowDescription()
        setAndShowMessageText()
        setAndShowLinks()
        setAndShowPreview()
        // observeForever delivers the current value at once if one is set, so the mark and the
        // mode are right just after binding. Because these registrations are not tied to a
        // lifecycle, onViewRecycled has to remove them.
        observeSelectedLinksIds()
        observeIsSelectionContentModeOn()
    }

    fun showBottomDivider() {
        showViewIfNotYet(bottomDivider)
    }

    fun hideBottomDivider() {
        // INVISIBLE keeps the divider's space in the layout, so the row height does not change
        // when the divider is hidden.
        if (bottomDivider.visibility == View.VISIBLE) {
            bottomDivider.visibility = View.INVISIBLE
        }
    }

    fun onViewRecycled() {
        // Reset here because the next bindTo learns selection only from the LiveData, and that
        // LiveData may hold no value yet.
        isSelected = false

        hideAndClearTitle()
        hideAndClearDescription()
        hideAndClearMessageText()
        hideAndClearLinks()
        hideAndClearPreview()
        showUnselected()
        removeSelectedLinksIdsObserver()
        removeIsSelectionContentModeOnObserver()
    }

    /*
    Preview
     */

    private fun newPreviewLoader(): ImageLoader {
        return ImageLoader(
            previewIv,
            settings.glideRequestManager,
            settings.glideRequestOptions,
            settings.animDurationInMs, R.drawable.sc_ic_image_stub
        )
    }

    /*
    Listeners
     */

    private fun setOnClickListener() {
        binding.root.setOnClickListener(this)
    }

    private fun setOnLongClickListener() {
        binding.root.setOnLongClickListener(this)
    }

    /*
    OnClick
    */

    private fun onClickWhenSelectionContentModeIsOn() {
        // The outcome shows only after the selected-ids LiveData is updated and
        // SelectedLinksIdsObserver runs.
        if (isSelected) {
            sendUnselected()
            return
        }

        sendSelected()
    }

    private fun openLink() {
        // A click on the row opens only the first link. An empty list shows an error toast
        // instead.
        val linkUriStr = linksContent.links.firstOrNull()
        if (linkUriStr == null) {
            showOpenLinkError(R.string.sc_error_opening_link)
            return
        }

        val linkUri = Uri.parse(linkUriStr)
        actions.openUri(linkUri, R.string.sc_no_app_to_open_link)
    }

    private fun showOpenLinkError(@StringRes errorTextRes: Int) {
        actions.showLongToast(errorTextRes)
    }

    /*
    Views
     */

    private fun setAndShowTitle() {
        val title = linksContent.title
        // The title is non-null here, unlike the description and message. A blank title leaves the
        // view untouched, so it is hidden and empty only if recycling left it that way.
        if (title.isBlank()) {
            return
        }

        titleTv.text = title
        showViewIfNotYet(titleTv)
    }

    private fun setAndShowDescription() {
        val description = linksContent.description
        if (description.isNullOrBlank()) {
            return
        }

        descriptionTv.text = description
        showViewIfNotYet(descriptionTv)
    }

    private fun setAndShowMessageText() {
        val messageText = linksContent.messageText
        if (messageText.isNullOrBlank()) {
            return
        }

        messageTextTv.text = messageText
        showViewIfNotYet(messageTextTv)
    }

    private fun setAndShowLinks() {
        // Rows are removed first so that rebinding without a recycle does not duplicate them. With
        // an empty list the container is emptied, but its visibility is left as it was.
        linksLl.removeAllViews()

        val links = linksContent.links
        if (links.isEmpty()) {
            return
        }

        for (link in links) {
            linksLl.addView(newLinkTextView(link))
        }

        showViewIfNotYet(linksLl)
    }

    private fun newLinkTextView(linkUri: String): AppCompatTextView {
        return AppCompatTextView(context).apply {
            layoutParams = LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            text = linkUri

            setTextSize(TypedValue.COMPLEX_UNIT_PX, linkUriTextSize)
            setTextColor(linkUriTextColor)
            setLinkTextColor(linkUriTextColor)
            setHighlightColor(linkUriHighlightColor)

            // A long URL stays on one line and is cut with an ellipsis at its end.
            setSingleLine()
            ellipsize = TextUtils.TruncateAt.END

            // Turns web URLs in the text into clickable spans; text that does not match a web URL
            // stays plain.
            Linkify.addLinks(this, Linkify.WEB_URLS)

            // Gives each row the pressed-background feedback from onTouch.
            setOnTouchListener(this@LinksContentViewHolder)
        }
    }

    private fun setAndShowPreview() {
        val previewUri = linksContent.previewUri

        // A blank URI loads the stub placeholder, and previewIv is shown in both cases.
        if (previewUri.isBlank()) {
            previewLoader.loadPlaceholder()
        } else {
            previewLoader.loadUri(previewUri)
        }

        showViewIfNotYet(previewIv)
    }

    private fun hideAndClearTitle() {
        hideViewIfNotYet(titleTv)
        titleTv.text = null
    }

    private fun hideAndClearDescription() {
        hideViewIfNotYet(descriptionTv)
        descriptionTv.text = null
    }

    private fun hideAndClearMessageText() {
        hideViewIfNotYet(messageTextTv)
        messageTextTv.text = null
    }

    private fun hideAndClearLinks() {
        hideViewIfNotYet(linksLl)
        linksLl.removeAllViews()
    }

    private fun hideAndClearPreview() {
        // INVISIBLE keeps the image's space reserved. The drawable is cleared so that no earlier
        // item's image stays on the recycled view.
        if (previewIv.visibility == View.VISIBLE) {
            previewIv.visibility = View.INVISIBLE
        }

        previewIv.setImageDrawable(null)
    }

    /*
     * Observations.
     */

    private fun observeSelectedLinksIds() {
        // Every holder built with the same settings observes this same LiveData instance.
        settings.selectedLinksIdsLiveData.observeForever(selectedLinksIdsObserver)
    }

    private fun removeSelectedLinksIdsObserver() {
        settings.selectedLinksIdsLiveData.removeObserver(selectedLinksIdsObserver)
    }

    private fun observeIsSelectionContentModeOn() {
        settings.isSelectionContentModeOnLiveData.observeForever(isSelectionContentModeOnObserver)
    }

    private fun removeIsSelectionContentModeOnObserver() {
        settings.isSelectionContentModeOnLiveData.removeObserver(isSelectionContentModeOnObserver)
    }

    /*
     * Selecting.
     */

    private fun toggleSelected() {
        if (isSelected) {
            sendUnselected()
            return
        }

        sendSelected()
    }

    private fun sendSelected() {
        actions.selectLinkContent(linksContent.id)
    }

    private fun sendUnselected() {
        actions.unselectLinkContent(linksContent.id)
    }

    private fun showSelected() {
        showViewIfNotYet(selectedIv)
    }

    private fun showUnselected() {
        hideViewIfNotYet(selectedIv)
    }

    /*
    Inner class
     */

    /**
     * Observer updates selected state of the link content.
     */
    private
    /**
     * A null set counts as nothing selected. For example, the set {3, 7} marks an item with id 7
     * as selected and an item with id 5 as unselected.
     */
    inner class SelectedLinksIdsObserver : Observer<Set<Long>?> {

        override fun onChanged(selectedLinksIds: Set<Long>?) {
            if (selectedLinksIds == null) {
                isSelected = false
                showUnselected()
                return
            }

            if (selectedLinksIds.contains(linksContent.id)) {
                isSelected = true
                showSelected()
                return
            }

            isSelected = false
            showUnselected()
        }
    }

    /**
     * Observer updates isSelectionContentModeOn flag.
     */
    private
    inner class IsSelectionContentModeOnObserver : Observer<Boolean?> {

        override fun onChanged(isModeOn: Boolean?) {
            isSelectionContentModeOn = isModeOn ?: false
        }
    }
}
