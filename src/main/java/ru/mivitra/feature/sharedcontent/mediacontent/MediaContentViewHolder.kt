/*
 * Abstract list item holder that shows a media item's preview and a check mark, and routes taps
 * into selection or opening the file. bindTo stores the item, loads its preview and registers
 * observers for the shared selected-ids set and the selection-mode flag. onViewRecycled resets the
 * view and unregisters those observers, so it must follow each bind before the holder is reused.
 * Taps never change the check mark directly: they report the item's id to the actions, and the
 * mark changes only when the selected-ids LiveData emits a new set.
 */
package ru.mivitra.feature.sharedcontent.mediacontent

import android.net.Uri
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import ru.mivitra.feature.sharedcontent.R
import ru.mivitra.feature.sharedcontent.common.ImageLoader
import ru.mivitra.feature.sharedcontent.common.hideViewIfNotYet
import ru.mivitra.feature.sharedcontent.common.showViewIfNotYet
import ru.mivitra.feature.sharedcontent.domain.mediacontent.MediaContent
import ru.mivitra.torronor.shared.android.view.adapter.BaseViewHolder

abstract class MediaContentViewHolder(
    private val binding: ViewBinding,
    private val settings: MediaContentViewHolderSettings
) : BaseViewHolder(binding.root),
    View.OnClickListener,
    View.OnLongClickListener {

    /**
     * Set only by SelectedMediaIdsObserver, true while the current item's id is in the latest
     * selected set; tap handlers read it to decide between select and unselect.
     */
    private var isSelected = false
    /**
     * Follows the mode LiveData, with null treated as off.
     */
    private var isSelectionContentModeOn = false
    /**
     * Assigned by bindTo; a click before the first bind would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var mediaContent: MediaContent
    private val actions: MediaContentActions = settings.actions
    private val previewIv: AppCompatImageView = binding.root.findViewById(R.id.preview_iv)
    /**
     * Must stay below previewIv, because property initializers run in declaration order and
     * newPreviewLoader reads previewIv.
     */
    private val previewLoader: ImageLoader = newPreviewLoader()
    private val selectedIv: AppCompatImageView = binding.root.findViewById(R.id.selected_iv)
    private val selectedMediaIdsObserver = SelectedMediaIdsObserver()
    private val isSelectionContentModeOnObserver = IsSelectionContentModeOnObserver()

    init {
        setOnClickListener()
        setOnLongClickListener()
    }

    override fun onClick(v: View) {
        if (isSelectionContentModeOn) {
            onClickWhenSelectionContentModeIsOn()
            return
        }
        openMedia()
    }

    /**
     * Returning true consumes the long press, so onClick is not also delivered for the same touch.
     */
    override fun onLongClick(v: View): Boolean {
        toggleSelected()
        return true
    }

    open fun bindTo(mediaContent: MediaContent) {
        this.mediaContent = mediaContent
        setAndShowPreview()
        observeSelectedMediaIds()
        observeIsSelectionContentModeOn()
    }

    open fun onViewRecycled() {
        isSelected = false
        hideAndClearPreview()
        showUnselected()
        removeSelectedMediaIdsObserver()
        removeIsSelectionContentModeOnObserver()
    }

    private fun newPreviewLoader(): ImageLoader {
        return ImageLoader(
            previewIv,
            settings.glideRequestManager,
            settings.glideRequestOptions,
            settings.animDurationInMs,
            R.drawable.sc_ic_image_stub
        )
    }

    private fun setOnClickListener() {
        binding.root.setOnClickListener(this)
    }

    private fun setOnLongClickListener() {
        binding.root.setOnLongClickListener(this)
    }

    /**
     * Only sends the request; isSelected and the check mark update later through the observer.
     */
    private fun onClickWhenSelectionContentModeIsOn() {
        if (isSelected) {
            sendUnselected()
        } else {
            sendSelected()
        }
    }

    private fun openMedia() {
        val fileUri = mediaContent.fileUri
        // Both "" and whitespace-only paths count as blank and produce an error toast instead of a
        // parse.
        if (fileUri.isBlank()) {
            showOpenMediaError(R.string.sc_error_opening_media)
            return
        }

        val uri = Uri.parse(fileUri)
        // The string resource is the message used when no app can handle the uri.
        actions.openFile(uri, R.string.sc_no_app_to_open_media)
    }

    private fun showOpenMediaError(errorTextRes: Int) {
        actions.showLongToast(errorTextRes)
    }

    private fun setAndShowPreview() {
        val previewUri = mediaContent.previewUri
        if (previewUri.isBlank()) {
            previewLoader.loadPlaceholder()
        } else {
            previewLoader.loadUri(previewUri)
        }

        showViewIfNotYet(previewIv)
    }

    private fun hideAndClearPreview() {
        // A visible preview becomes INVISIBLE so it keeps its layout space; a GONE preview is left
        // GONE.
        if (previewIv.visibility == View.VISIBLE) {
            previewIv.visibility = View.INVISIBLE
        }
        previewIv.setImageDrawable(null)
    }

    private fun observeSelectedMediaIds() {
        // observeForever has no lifecycle owner, so removeSelectedMediaIdsObserver is the only
        // detachment; an existing value is delivered at once, so the mark is correct right after
        // binding.
        settings.selectedMediaIdsLiveData.observeForever(selectedMediaIdsObserver)
    }

    private fun removeSelectedMediaIdsObserver() {
        settings.selectedMediaIdsLiveData.removeObserver(selectedMediaIdsObserver)
    }

    private fun observeIsSelectionContentModeOn() {
        settings.isSelectionContentModeOnLiveData.observeForever(isSelectionContentModeOnObserver)
    }

    private fun removeIsSelectionContentModeOnObserver() {
        settings.isSelectionContentModeOnLiveData.removeObserver(isSelectionContentModeOnObserver)
    }

    private fun toggleSelected() {
        if (isSelected) {
            sendUnselected()
        } else {
            sendSelected()
        }
    }

    private fun sendSelected() {
        val id = mediaContent.id
        actions.selectMediaContent(id)
    }

    private fun sendUnselected() {
        val id = mediaContent.id
        actions.unselectMediaContent(id)
    }

    private fun showSelected() {
        showViewIfNotYet(selectedIv)
    }

    private fun showUnselected() {
        hideViewIfNotYet(selectedIv)
    }

    /**
     * Example: with the set {3, 7}, an item with id 7 is marked selected, an item with id 5 is
     * unmarked, and a null set unmarks every item.
     */
    private inner class SelectedMediaIdsObserver : Observer<Set<Long>?> {
        override fun onChanged(selectedMediaIds: Set<Long>?) {
            if (selectedMediaIds == null) {
                isSelected = false
                showUnselected()
                return
            }

            if (selectedMediaIds.contains(mediaContent.id)) {
                isSelected = true
                showSelected()
            } else {
                isSelected = false
                showUnselected()
            }
        }
    }

    private inner class IsSelectionContentModeOnObserver : Observer<Boolean?> {
        override fun onChanged(isModeOn: Boolean?) {
            isSelectionContentModeOn = isModeOn ?: false
        }
    }
}
