/*
 * Shows one document as a list row: its name, size and post date, a status icon, a download
 * progress bar, a preview and a selection mark, all filled from the DocsContent given to bindTo.
 * Taps and long taps become calls on DocsContentActions. The row never changes its own selection
 * mark. It waits for the shared selected-IDs LiveData to report back through its observer. Two
 * observers are added with observeForever on each bind and removed in onViewRecycled, so each
 * bound row must be recycled through that method to stop receiving updates.
 */
package ru.mivitra.feature.sharedcontent.docscontent

import android.animation.ObjectAnimator
import android.net.Uri
import android.text.format.Formatter
import android.view.View
import android.view.animation.Interpolator
import android.widget.ProgressBar
import androidx.annotation.IntRange
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import ru.mivitra.feature.sharedcontent.R
import ru.mivitra.feature.sharedcontent.common.ImageLoader
import ru.mivitra.feature.sharedcontent.common.hideViewIfNotYet
import ru.mivitra.feature.sharedcontent.common.showViewIfNotYet
import ru.mivitra.feature.sharedcontent.databinding.ScDocsContentBinding
import ru.mivitra.feature.sharedcontent.domain.docscontent.DocExistenceStatus
import ru.mivitra.feature.sharedcontent.domain.docscontent.DocsContent
import ru.mivitra.torronor.shared.android.view.adapter.BaseViewHolder
import java.text.SimpleDateFormat
import java.util.Date

/**  [ViewHolder] для отображения документа.  */
internal class DocsContentViewHolder(
    private val binding: ScDocsContentBinding,
    private val settings: DocsContentViewHolderSettings
) : BaseViewHolder(binding.root), View.OnClickListener, View.OnLongClickListener {

    /**
     * With max 10000 and a multiplier of 100, a download at 37% becomes progress 3700, which gives
     * the animator finer steps than a 0..100 range would.
     */
    companion object {
        /** Нужно для плавного отображения анимации прелоудера загрузки.  */
        private const val PROGRESS_BAR_MAX = 10000

        /** Коэффициент, чтобы значение в % преобразовать к [PROGRESS_BAR_MAX].  */
        private const val PROGRESS_BAR_MULTIPLIER_TO_MAX = 100
    }

    /** Информация об элементе из списка. */
    private lateinit var docsContent: DocsContent
    /** Является ли документ выбранным? */
    private var isSelected = false
    /** Включен ли сейчас режим выбора контента? Если `true`, то нельзя, например, скачивать или открывать контент. */
    private var isSelectionContentModeOn = false

    private val actions: DocsContentActions = settings.actions
    private val nameTv: AppCompatTextView = binding.nameTv
    private val sizeAndDateTimeTv: AppCompatTextView = binding.sizeAndDateTimeTv
    private val existenceStatusIv: AppCompatImageView = binding.existenceStatusIv
    private val bottomDivider: View = binding.bottomDivider
    private val previewIv: AppCompatImageView = binding.previewIv
    /**
     * This has to come after previewIv, because property initializers run in declaration order and
     * the loader is built from previewIv.
     */
    private val previewLoader: ImageLoader = newPreviewLoader()
    private val selectedIv: AppCompatImageView = binding.selectedIv
    /**
     * The max is set once per holder, so every progress value written later is on the 0..10000
     * scale.
     */
    private val downloadProgressBar: ProgressBar = binding.downloadProgressBar.apply {
        max = PROGRESS_BAR_MAX
    }
    private val downloadProgressBarAnimDuration: Long = settings.downloadProgressBarAnimDuration
    private val downloadProgressBarInterpolator: Interpolator = settings.downloadProgressBarInterpolator
    private val dateTimeSimpleDateFormat: SimpleDateFormat = settings.dateTimeSimpleDateFormat
    private val sizeAndDateTimePattern: String = settings.sizeAndDateTimePattern
    /**
     * Both observers are kept as fields so the same instance that observeForever receives can
     * later be passed to removeObserver.
     */
    private val selectedDocsIdsObserver: Observer<Set<Long>?> = SelectedDocsIdsObserver()
    private val isSelectionContentModeOnObserver: Observer<Boolean?> = IsSelectionContentModeOnObserver()

    /**
     * The listeners are attached once per holder, not per bind, and each handler reads whatever
     * docsContent is bound at the time of the click.
     */
    init {
        setOnClickListener()
        setOnLongClickListener()
    }

    /**
     * In selection mode a tap toggles selection. Otherwise what a tap does depends on the
     * document's existence status.
     */
    override fun onClick(v: View) {
        if (isSelectionContentModeOn) {
            onClickWhenSelectionContentModeIsOn()
        } else {
            downloadOrPauseOrOpenDoc()
        }
    }

    /**
     * Returning true consumes the long press, so onClick does not also fire for the same gesture.
     */
    override fun onLongClick(v: View): Boolean {
        toggleSelected()
        return true
    }

    /**
     * docsContent must be assigned first, because every setter reads it. The observers are added
     * last because observeForever may deliver the current value at once, and
     * SelectedDocsIdsObserver reads docsContent.id.
     */
    fun bindTo(docsContent: DocsContent) {
        this.docsContent = docsContent
        setAndShowName()
        setAndShowSizeAndDateTime()
        setAndShowExistenceStatus()
        setAndShowDownloadProgressBar()
        setAndShowPreview()
        observeSelectedDocsIds()
        observeIsSelectionContentModeOn()
    }

    fun showBottomDivider() {
        showViewIfNotYet(bottomDivider)
    }

    /**
     * INVISIBLE rather than GONE keeps the divider's space, so the row height does not change.
     */
    fun hideBottomDivider() {
        if (bottomDivider.visibility == View.VISIBLE) {
            bottomDivider.visibility = View.INVISIBLE
        }
    }

    /**
     * This resets the views and unsubscribes. isSelectionContentModeOn is left as it is until the
     * mode observer reports again after the next bind.
     */
    fun onViewRecycled() {
        isSelected = false
        hideAndClearName()
        hideAndClearSizeAndDateTime()
        hideAndClearExistenceStatus()
        hideAndClearDownloadProgressBar()
        hideAndClearPreview()
        showUnselected()
        removeSelectedDocsIdsObserver()
        removeIsSelectionContentModeOnObserver()
    }

    private fun newPreviewLoader(): ImageLoader {
        return ImageLoader(
            previewIv,
            settings.glideRequestManager,
            settings.glideRequestOptions,
            settings.animDurationInMs,
            R.drawable.sc_ic_file_stub
        )
    }

    private fun setOnClickListener() {
        binding.root.setOnClickListener(this)
    }

    private fun setOnLongClickListener() {
        binding.root.setOnLongClickListener(this)
    }

    /**
     * Nothing changes locally here. isSelected and the mark flip only when selectedDocsIdsLiveData
     * publishes a new set.
     */
    private fun onClickWhenSelectionContentModeIsOn() {
        if (isSelected) {
            sendUnselected()
        } else {
            sendSelected()
        }
    }

    /**
     * The same tap cycles the download: NOT_EXISTS starts or resumes it, DOWNLOADING pauses it,
     * and EXISTS opens the file.
     */
    private fun downloadOrPauseOrOpenDoc() {
        when (docsContent.existenceStatus) {
            DocExistenceStatus.EXISTS -> openDoc()
            DocExistenceStatus.NOT_EXISTS -> startOrResumeDownloadDoc()
            DocExistenceStatus.DOWNLOADING -> pauseDownloadDoc()
        }
    }

    private fun startOrResumeDownloadDoc() {
        val id: Long = docsContent.id
        actions.startOrResumeDownloadDocContent(id)
    }

    private fun pauseDownloadDoc() {
        val id: Long = docsContent.id
        actions.pauseDownloadDocContent(id)
    }

    private fun openDoc() {
        val fileUri: String = docsContent.fileUri
        // A blank URI is not parsed. A toast is shown instead.
        if (fileUri.isBlank()) {
            showOpenDocError(R.string.sc_error_opening_document)
            return
        }
        val uri: Uri = Uri.parse(fileUri)
        // The URI is passed on together with a message resource for the actions to use.
        actions.openFile(uri, R.string.sc_no_app_to_open_document)
    }

    private fun showOpenDocError(@StringRes errorTextRes: Int) {
        actions.showLongToast(errorTextRes)
    }

    private fun setAndShowName() {
        val name: String = docsContent.name
        // A blank name leaves the view untouched, which after recycling means it stays hidden and
        // empty.
        if (name.isBlank()) {
            return
        }
        nameTv.text = name
        showViewIfNotYet(nameTv)
    }

    private fun hideAndClearName() {
        hideViewIfNotYet(nameTv)
        nameTv.text = null
    }

    private fun setAndShowSizeAndDateTime() {
        val size: String = Formatter.formatFileSize(sizeAndDateTimeTv.context, docsContent.sizeInBytes)
        val date = Date(docsContent.postTimestampInMs)
        val dateTime: String = dateTimeSimpleDateFormat.format(date)
        // The pattern receives the formatted size as its first argument and the formatted
        // date-time as its second.
        val sizeAndDateTime: String = String.format(sizeAndDateTimePattern, size, dateTime)
        sizeAndDateTimeTv.text = sizeAndDateTime
        showViewIfNotYet(sizeAndDateTimeTv)
    }

    private fun hideAndClearSizeAndDateTime() {
        hideViewIfNotYet(sizeAndDateTimeTv)
        sizeAndDateTimeTv.text = null
    }

    private fun setAndShowExistenceStatus() {
        // EXISTS maps to null, so a downloaded document shows no status icon.
        val existenceStatusIconRes: Int? = when (docsContent.existenceStatus) {
            DocExistenceStatus.EXISTS -> null
            DocExistenceStatus.NOT_EXISTS -> R.drawable.sc_ic_arrow_down_without_padding_accent_24dp
            DocExistenceStatus.DOWNLOADING -> R.drawable.sc_ic_pause_without_padding_accent_24dp
        }
        if (existenceStatusIconRes == null) {
            hideAndClearExistenceStatus()
            return
        }
        existenceStatusIv.setImageResource(existenceStatusIconRes)
        showViewIfNotYet(existenceStatusIv)
    }

    private fun hideAndClearExistenceStatus() {
        hideViewIfNotYet(existenceStatusIv)
        existenceStatusIv.setImageDrawable(null)
    }

    private fun setAndShowDownloadProgressBar() {
        // The bar appears only while downloading. In every other state it is hidden and reset to
        // 0.
        if (docsContent.existenceStatus != DocExistenceStatus.DOWNLOADING) {
            hideAndClearDownloadProgressBar()
            return
        }
        animateProgressBarTo(docsContent.downloadPercentage)
        showViewIfNotYet(downloadProgressBar)
    }

    private fun hideAndClearDownloadProgressBar() {
        if (downloadProgressBar.visibility == View.VISIBLE) {
            downloadProgressBar.visibility = View.INVISIBLE
        }
        // Resetting to 0 matters because animateProgressBarTo starts from the current progress.
        downloadProgressBar.progress = 0
    }

    private fun animateProgressBarTo(@IntRange(from = 0, to = 100) downloadPercentage: Int) {
        val currentProgressInPercents: Int = downloadProgressBar.progress
        // Example: the bar is at 2500 and downloadPercentage is 40, so the target is 4000 and the
        // bar animates from 2500 to 4000. If the percentage is 10 instead, the target 1000 is
        // below 2500, so the animation starts from 0.
        val newProgressInPercents: Int = downloadPercentage * PROGRESS_BAR_MULTIPLIER_TO_MAX

        // Если новый прогресс меньше текущего, анимация начинается с нуля
        val dstProgressInPercents: Int = if (newProgressInPercents < currentProgressInPercents) {
            0
        } else {
            currentProgressInPercents
        }

        ObjectAnimator
            .ofInt(downloadProgressBar, "progress", dstProgressInPercents, newProgressInPercents)
            .apply {
                duration = downloadProgressBarAnimDuration
                interpolator = downloadProgressBarInterpolator
                // Auto-cancel stops a running animator on the same bar and property when this one
                // starts, so quick progress updates do not overlap.
                setAutoCancel(true)
            }
            .start()
    }

    /**
     * The preview view is shown in both branches. A blank URI loads the placeholder image instead
     * of a preview.
     */
    private fun setAndShowPreview() {
        val previewUri: String = docsContent.previewUri

        if (previewUri.isBlank()) {
            previewLoader.loadPlaceholder()
        } else {
            previewLoader.loadUri(previewUri)
        }

        showViewIfNotYet(previewIv)
    }

    private fun hideAndClearPreview() {
        if (previewIv.visibility == View.VISIBLE) {
            previewIv.visibility = View.INVISIBLE
        }
        previewIv.setImageDrawable(null)
    }

    private fun observeSelectedDocsIds() {
        // observeForever ignores lifecycles, so this observer keeps receiving updates until
        // removeSelectedDocsIdsObserver runs in onViewRecycled.
        settings.selectedDocsIdsLiveData.observeForever(selectedDocsIdsObserver)
    }

    private fun removeSelectedDocsIdsObserver() {
        settings.selectedDocsIdsLiveData.removeObserver(selectedDocsIdsObserver)
    }

    private fun observeIsSelectionContentModeOn() {
        settings.isSelectionContentModeOnLiveData.observeForever(isSelectionContentModeOnObserver)
    }

    private fun removeIsSelectionContentModeOnObserver() {
        settings.isSelectionContentModeOnLiveData.removeObserver(isSelectionContentModeOnObserver)
    }

    /**
     * A long press toggles selection whether or not selection mode is on.
     */
    private fun toggleSelected() {
        if (isSelected) {
            sendUnselected()
        } else {
            sendSelected()
        }
    }

    private fun sendSelected() {
        val id: Long = docsContent.id
        actions.selectDocContent(id)
    }

    private fun sendUnselected() {
        val id: Long = docsContent.id
        actions.unselectDocContent(id)
    }

    private fun showSelected() {
        showViewIfNotYet(selectedIv)
    }

    private fun showUnselected() {
        hideViewIfNotYet(selectedIv)
    }

    private inner class SelectedDocsIdsObserver : Observer<Set<Long>?> {
        /**
         * A null set counts as nothing selected. Otherwise the mark follows whether this
         * document's ID is in the set.
         */
        override fun onChanged(selectedDocsIds: Set<Long>?) {
            if (selectedDocsIds == null) {
                isSelected = false
                showUnselected()
                return
            }

            if (selectedDocsIds.contains(docsContent.id)) {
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
            // A null value is treated as the mode being off.
            isSelectionContentModeOn = isModeOn ?: false
        }
    }
}
