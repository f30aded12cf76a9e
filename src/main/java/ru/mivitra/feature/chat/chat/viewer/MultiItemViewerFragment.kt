/*
 * Shows one file message of a chat at a time, with a counter in the toolbar, sender, date, file
 * name, and a size or error line. One image view shows both the file image and a download,
 * progress or retry icon. The view model is built from the chat and message ids in the arguments.
 * Its state LiveData drives renderState, which picks a handler by FileState and then stores the
 * state in currentState. Most handlers compare against that stored state to skip redrawing, so it
 * must be replaced last. The fragment is passed to the gesture listener, whose callbacks here send
 * previous, next, download or upload actions.
 */
package ru.mivitra.feature.chat.chat.viewer

import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView

import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment


import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import ru.mivitra.components.coredata.entity.Message
import ru.mivitra.feature.chat.R
import ru.mivitra.feature.chat.chat.messages.view.FileState
import ru.mivitra.feature.chat.common.showLongToast
import ru.mivitra.feature.chat.common.toDateTimeHeader
import ru.mivitra.feature.chat.domain.message.getFileSizeInMb
import ru.mivitra.feature.chat.domain.navigation.ChatNavigator
import ru.mivitra.feature.chat.domain.plib.isPlibNetworkError
import ru.mivitra.feature.chat.utils.argumentLongOrNull
import ru.mivitra.feature.chat.utils.loadImage
import ru.mivitra.shared.android.router.Router

class MultiItemViewerFragment : Fragment(), MultiItemViewerListener {
    
    /**
     * Last rendered state, null until the first emission; it supplies the message for share,
     * previous and next, and is the baseline for skipping repeated states.
     */
    private var currentState: MultiItemViewerState? = null
    /**
     * Null when the argument is absent; newInstance always sets both ids.
     */
    private val chatId by argumentLongOrNull(ARG_VIEWER_CHAT_ID)
    private val messageId by argumentLongOrNull(ARG_VIEWER_MESSAGE_ID)
    
    /**
     * Cast on first use, which is a share click; a host that is not a ChatNavigator throws
     * ClassCastException there.
     */
    private val navigator by lazy { (activity as ChatNavigator) }
    
    /**
     * Koin passes chatId and messageId to the view model's constructor parameters.
     */
    private val viewModel: MultiItemViewerViewModel by viewModel { parametersOf(chatId, messageId) }
    
    internal val router: Router by inject { parametersOf(activity) }
    
    /**
     * These ids are also stored as a view tag on preview_iv, which is how a click later knows
     * whether to download or retry.
     */
    private val downloadIconResId = R.drawable.chat_ic_msg_download_transparent_24dp
    private val progressBarIconResId = R.drawable.chat_ic_msg_progress_bar_transparent_24dp
    private val retryIconResId = R.drawable.chat_ic_msg_retry_transparent_24dp
    
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.chat_fragment_multi_viewer, container, false)
    }
    
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Setup runs here because the toolbar needs the host as an AppCompatActivity and the
        // created view; the observer is attached last, after the listeners.
        initToolbar()
        initListeners()
        initViewModel()
    }
    
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clears items already in the menu, so this screen shows only the up button.
        menu.clear()
        super.onCreateOptionsMenu(menu, inflater)
    }
    
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                router.goBack()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
    
    private fun initToolbar() {
        // Requires an AppCompatActivity host; supportActionBar is non-null right after
        // setSupportActionBar, which justifies the !!.
        val appCompatActivity = activity as AppCompatActivity
        appCompatActivity.setSupportActionBar(toolbar)
        with(appCompatActivity.supportActionBar!!) {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setDisplayShowTitleEnabled(false)
        }
        // Without this the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // called, and the up button does nothing.
        setHasOptionsMenu(true)
    }
    
    private fun initListeners() {
        share_button.setOnClickListener {
            // This check covers both !! below; before the first state arrives, currentState is
            // null and the user gets a toast instead of a crash.
            if (isNotValidMessageData()) {
                showLongToast(R.string.error)
                return@setOnClickListener
            }
            
            navigator.shareMessageFile(
                chatId!!,
                currentState?.message?.messageIndex!!
            )
        }
        // Touches on the image go through a GestureDetector; the gesture listener gets this
        // fragment as its MultiItemViewerListener.
        preview_iv.setOnTouchListener(
            MultiItemViewerTouchListener(
                GestureDetector(
                    requireContext(),
                    MultiItemViewerGestureListener(this, preview_iv)
                )
            )
        )
    }
    
    private fun initViewModel() {
        // Bound to the view lifecycle, so renders stop once the view is destroyed and resume with
        // the latest state when it is recreated.
        viewModel.state.observe(viewLifecycleOwner) { state -> renderState(state) }
    }
    
    private fun isNotValidMessageData(): Boolean {
        return chatId == null || currentState?.message?.messageIndex == null
    }
    
    private fun renderState(state: MultiItemViewerState) {
        // A null fileState leaves the image area as it was, while the text fields below still
        // update.
        state.fileState?.let { fileState ->
            when (fileState) {
                FileState.EXISTS -> setFileExistsState(state.message)
                FileState.NOT_EXIST -> setFileNotExistState()
                FileState.DOWNLOADING -> setFileDownloadingState()
                FileState.DOWNLOADING_ERROR -> setFileDownloadingErrorState(state.throwable)
                FileState.UPLOADING -> setFileUploadingState(state.message)
                FileState.UPLOADING_ERROR -> setFileUploadingErrorState(
                    state.message,
                    state.throwable
                )
            }
        }
        
        sender_name.text = state.userName
        
        sender_data.text = state.message?.sentUnixTimestampInMs?.toDateTimeHeader(requireContext())
        
        // Set only when the name changes, so repeated states for the same file do not rewrite the
        // text.
        if (state.message?.fileName != currentState?.message?.fileName)
            file_name_tv.text = state.message?.fileName
        
        // index is zero-based: index 0 with count 5 formats the title with 1 and 5.
        toolbar.title = resources.getString(
            R.string.chat_image_count,
            state.index + 1,
            state.count
        )
        
        // Must come after every handler above, since each compares the new state against this
        // previous one.
        currentState = state
    }
    
    private fun loadImage(message: Message?) {
        showIconIv()
        stopIconIvAnimation()
        
        // Prefers the full local file and falls back to the preview when fileLocalPath is null or
        // empty; for example, "" and "/p.jpg" load "/p.jpg".
        val imagePath = message?.fileLocalPath?.takeIf { it.isNotEmpty() } ?: message?.filePreviewLocalPath
        
        if (imagePath.isNullOrEmpty())
            showLongToast(R.string.error)
        else
            preview_iv.loadImage(imagePath)
        
        setScaleType(ImageView.ScaleType.FIT_CENTER)
    }
    
    /**
     * Not deduplicated: every EXISTS emission reloads the image. clearIconIv hides the view, and
     * loadImage shows it again.
     */
    private fun setFileExistsState(message: Message?) {
        clearIconIv()
        setFileSize(message)
        loadImage(message)
    }
    
    private fun setFileNotExistState() {
        // Skips a repeat so the download icon is not reset on every emission.
        if (isFileStateEquals(FileState.NOT_EXIST))
            return
        
        setIconIvDownloadableState()
        clearFileSizeText()
    }
    
    private fun setFileDownloadingState() {
        // Skips a repeat so the rotation is not restarted on every emission.
        if (isFileStateEquals(FileState.DOWNLOADING))
            return
        
        setIconIvProgressBarState()
        clearFileSizeText()
    }
    
    private fun setFileDownloadingErrorState(throwable: Throwable?) {
        if (isFileStateEquals(FileState.DOWNLOADING_ERROR))
            return
        
        setIconIvRetryState()
        // With a null throwable, the size line keeps whatever text it already had.
        throwable?.let { determineAndSetFileSizeDownloadingError(it) }
    }
    
    private fun setFileUploadingState(message: Message?) {
        // The message index also has to match, so moving to another message that is also uploading
        // still redraws.
        if (isFileStateEquals(FileState.UPLOADING) &&
            message?.messageIndex == currentState?.message?.messageIndex)
            return
        
        // loadImage runs last: it stops the rotation and replaces the drawable, so the view ends
        // non-clickable and shows the image at FIT_CENTER.
        setIconIvProgressBarState()
        clearFileSizeText()
        loadImage(message)
    }
    
    private fun setFileUploadingErrorState(message: Message?, throwable: Throwable?) {
        if (isFileStateEquals(FileState.UPLOADING_ERROR) &&
            message?.messageIndex == currentState?.message?.messageIndex)
            return
        
        // loadImage never touches the tag or clickability, so after the image is shown a click
        // still triggers the retry set here.
        setIconIvRetryState()
        throwable?.let { determineAndSetFileSizeUploadingError(it) }
        loadImage(message)
    }
    
    private fun clearFileSizeText() {
        if (file_size_tv.isVisible)
            file_size_tv.isVisible = false
        
        // Also blanks the text, so an error line does not reappear the next time the view is made
        // visible.
        file_size_tv.text = ""
    }
    
    private fun determineAndSetFileSizeDownloadingError(throwable: Throwable) {
        // A network failure shows the same connection message whether it happened while
        // downloading or uploading.
        if (throwable.isPlibNetworkError())
            setFileSizeConnectionError()
        else
            setFileSizeDownloadingError()
    }
    
    private fun determineAndSetFileSizeUploadingError(throwable: Throwable) {
        if (throwable.isPlibNetworkError())
            setFileSizeConnectionError()
        else
            setFileSizeUploadingError()
    }
    
    private fun setFileSizeDownloadingError() {
        setFileSizeText(resources.getString(R.string.chat_downloading_error))
    }
    
    private fun setFileSizeUploadingError() {
        setFileSizeText(resources.getString(R.string.chat_uploading_error))
    }
    
    private fun setFileSizeConnectionError() {
        setFileSizeText(resources.getString(R.string.chat_connection_error))
    }
    
    private fun setFileSize(message: Message?) {
        // A null message gives null text, but the line is still made visible.
        setFileSizeText(message?.getFileSizeInMb(requireContext()))
    }
    
    private fun setFileSizeText(text: String?) {
        if (!file_size_tv.isVisible)
            file_size_tv.isVisible = true
        
        file_size_tv.text = text
    }
    
    private fun isFileStateEquals(fileState: FileState): Boolean {
        // False while currentState is null, so the first render always draws.
        return currentState?.fileState == fileState
    }
    
    private fun setIconIvDownloadableState() {
        stopIconIvAnimation()
        setIconIvClickableState(downloadIconResId)
        showIconIv()
        setScaleType(ImageView.ScaleType.CENTER)
    }
    
    private fun setIconIvProgressBarState() {
        preview_iv.setImageResource(progressBarIconResId)
        startIconIvAnimation()
        setIconIvNotClickableState()
        showIconIv()
        setScaleType(ImageView.ScaleType.CENTER)
    }
    
    private fun setIconIvRetryState() {
        stopIconIvAnimation()
        setIconIvClickableState(retryIconResId)
        showIconIv()
        setScaleType(ImageView.ScaleType.CENTER)
    }
    
    private fun setIconIvClickableState(@DrawableRes drawableRes: Int) {
        preview_iv.setImageResource(drawableRes)
        // The tag is read back in onImageMessageClick; the drawable id is the key that picks the
        // action.
        preview_iv.setTag(R.id.tag_view_id, drawableRes)
        preview_iv.isClickable = true
    }
    
    private fun setScaleType(scaleType: ImageView.ScaleType) {
        preview_iv.scaleType = scaleType
    }
    
    private fun setIconIvNotClickableState() {
        // 0 matches neither icon id, so a click in this state does nothing even if clickability
        // were turned on again.
        preview_iv.setTag(R.id.tag_view_id, 0)
        preview_iv.isClickable = false
    }
    
    private fun showIconIv() {
        if (!preview_iv.isVisible)
            preview_iv.isVisible = true
    }
    
    private fun hideIconIv() {
        if (preview_iv.isVisible)
            preview_iv.isVisible = false
    }
    
    private fun startIconIvAnimation() {
        // Every fragment shares one companion animation instance.
        preview_iv.startAnimation(ROTATE_ANIM_DEFAULT)
    }
    
    private fun stopIconIvAnimation() {
        preview_iv.clearAnimation()
    }
    
    private fun clearIconIv() {
        hideIconIv()
        // Leaves the view hidden and empty; callers show it again through loadImage.
        preview_iv.setImageDrawable(null)
        stopIconIvAnimation()
        setIconIvNotClickableState()
    }
    
    override fun getImageMessagePrev() {
        // Does nothing until a state with a message has arrived. The ids come from the current
        // message, not from the fragment arguments.
        val currentMessage = currentState?.message ?: return
        viewModel.processAction(
            MultiItemViewerAction.GetImageMessagePrev(
                currentMessage.chatId,
                currentMessage.messageIndex
            )
        )
    }
    
    override fun getImageMessageNext() {
        val currentMessage = currentState?.message ?: return
        viewModel.processAction(
            MultiItemViewerAction.GetImageMessageNext(
                currentMessage.chatId,
                currentMessage.messageIndex
            )
        )
    }
    
    override fun onImageMessageClick() {
        // Clicks are ignored while the progress icon or a loaded image has cleared clickability.
        if (!preview_iv.isClickable)
            return
        
        when (val tag = preview_iv.getTag(R.id.tag_view_id)) {
            is Int -> {
                when (tag) {
                    downloadIconResId -> {
                        viewModel.processAction(
                            MultiItemViewerAction.DownloadFile
                        )
                    }
                    retryIconResId -> {
                        // The retry icon serves both directions, so the current fileState decides
                        // between download and upload. Any other state falls through with no
                        // action.
                        when {
                            currentState?.fileState == FileState.DOWNLOADING_ERROR -> {
                                viewModel.processAction(
                                    MultiItemViewerAction.DownloadFile
                                )
                            }
                            currentState?.fileState == FileState.UPLOADING_ERROR -> {
                                viewModel.processAction(
                                    MultiItemViewerAction.UploadFile
                                )
                            }
                        }
                    }
                }
            }
        }
    }
    
    companion object {
        const val ARG_VIEWER_CHAT_ID = "ARG_VIEWER_CHAT_ID"
        const val ARG_VIEWER_MESSAGE_ID = "ARG_VIEWER_MESSAGE_ID"
        
        const val TAG = "MultiItemViewerFragment"
        
        /**
         * Pivots at the view's centre (0.5 relative to itself), turning from 0 to 359 degrees in
         * 700 ms. It repeats without end at linear, constant speed until clearAnimation is called.
         */
        val ROTATE_ANIM_DEFAULT = RotateAnimation(
            0f, 359f,
            Animation.RELATIVE_TO_SELF, .5f,
            Animation.RELATIVE_TO_SELF, .5f
        ).apply {
            interpolator = LinearInterpolator()
            repeatCount = Animation.INFINITE
            duration = 700L
        }
        
        fun newInstance(
            chatId: Long,
            messageId: Long,
        ) = MultiItemViewerFragment().apply {
            // These keys are what argumentLongOrNull reads back into chatId and messageId.
            arguments = bundleOf(
                ARG_VIEWER_CHAT_ID to chatId,
                ARG_VIEWER_MESSAGE_ID to messageId
            )
        }
    }
}

// The views of chat_fragment_multi_viewer, looked up by id under the names the layout gives them.
private val MultiItemViewerFragment.toolbar: androidx.appcompat.widget.Toolbar get() = requireView().findViewById(R.id.toolbar)
/**
 * Each access calls requireView, so using these before onCreateView or after the view is destroyed
 * throws IllegalStateException; every access repeats the lookup.
 */
private val MultiItemViewerFragment.preview_iv: androidx.appcompat.widget.AppCompatImageView get() = requireView().findViewById(R.id.preview_iv)
private val MultiItemViewerFragment.share_button: android.view.View get() = requireView().findViewById(R.id.share_button)
private val MultiItemViewerFragment.sender_name: android.widget.TextView get() = requireView().findViewById(R.id.sender_name)
private val MultiItemViewerFragment.sender_data: android.widget.TextView get() = requireView().findViewById(R.id.sender_data)
private val MultiItemViewerFragment.file_name_tv: android.widget.TextView get() = requireView().findViewById(R.id.file_name_tv)
private val MultiItemViewerFragment.file_size_tv: android.widget.TextView get() = requireView().findViewById(R.id.file_size_tv)
