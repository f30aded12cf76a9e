/*
 * Shows a list of documents in a RecyclerView and keeps it in sync with the view model's state.
 * onCreateView inflates the binding. onActivityCreated then builds the adapter and its shared
 * settings (Glide loader, date formatting, animation values and two LiveData holders) and starts
 * observing state. Each state update pushes the document list, the selected ids and the
 * selection-mode flag into the adapter. Item callbacks go through the inner actions class:
 * download and selection requests go to the view model, and opening a file launches an external
 * viewer through a FileProvider content URI.
 */
package ru.mivitra.feature.sharedcontent.docscontent

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.mivitra.feature.sharedcontent.R
import ru.mivitra.feature.sharedcontent.common.HeaderItemDecoration
import ru.mivitra.feature.sharedcontent.common.showLongToast
import ru.mivitra.feature.sharedcontent.databinding.ScFragmentDocsContentBinding
import ru.mivitra.feature.sharedcontent.domain.docscontent.DocsContentState

internal class DocsContentFragment : Fragment() {

    private var _binding: ScFragmentDocsContentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    private val viewModel: DocsContentViewModel by viewModel()

    private lateinit var docsContentAdapter: DocsContentAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ScFragmentDocsContentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * initView must run before initViewModel, since renderState reads the lateinit
     * docsContentAdapter that initRecyclerView assigns.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        initViewModel()
    }

    private fun initView() {
        initRecyclerView()
    }

    private fun initRecyclerView() {
        binding.recyclerView?.run {
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)

            docsContentAdapter = newDocsContentAdapter()
            adapter = docsContentAdapter

            // Default item animations are turned off; view holders get their own durations and
            // interpolator through the settings built below.
            itemAnimator = null

            // A position counts as a header when its view type equals the date-time header layout
            // id, so the adapter uses layout ids as view types.
            addItemDecoration(newHeaderItemDecorator(this))
        }
    }

    private fun newDocsContentAdapter(): DocsContentAdapter {
        val viewHolderSettings = newViewHolderSettings()
        return DocsContentAdapter(viewHolderSettings)
    }

    private fun newViewHolderSettings(): DocsContentViewHolderSettings {
        // Locale.ENGLISH fixes the formatted text to English regardless of the device locale.
        val docDateTimeFormat = SimpleDateFormat(
            getString(R.string.sc_document_date_time_pattern), Locale.ENGLISH
        )
        val docSizeAndDateTimePattern =
            getString(R.string.sc_document_size_and_date_time_pattern)
        // The same integer resource is also read by getAnimDurationInMs; this Long copy feeds the
        // download progress bar, while the Int copy feeds animDurationInMs.
        val animDurationInMs = resources.getInteger(R.integer.sc_anim_duration_in_ms).toLong()
        val containerFragmentGlideManager = Glide.with(this@DocsContentFragment)
        val glideRequestOptions = newGlideRequestOptions()
        val docsContentActions = DocsContentActionsImpl()
        // Despite its name, this interpolator is passed as the download progress bar interpolator.
        val docsContentCheckboxInterpolator = DecelerateInterpolator()
        // Both LiveData holders start without a value; processSelectedDocsContentIds and
        // processIsSelectionContentModeOn fill them on each state update through adapter.settings.
        val selectedDocsIdsLiveData = MutableLiveData<Set<Long>>()
        val isSelectionContentModeOnLiveData = MutableLiveData<Boolean>()
        return DocsContentViewHolderSettings(
            glideRequestManager = containerFragmentGlideManager,
            glideRequestOptions = glideRequestOptions,
            animDurationInMs = getAnimDurationInMs(),
            actions = docsContentActions,
            dateTimeSimpleDateFormat = docDateTimeFormat,
            sizeAndDateTimePattern = docSizeAndDateTimePattern,
            downloadProgressBarAnimDuration = animDurationInMs,
            downloadProgressBarInterpolator = docsContentCheckboxInterpolator,
            selectedDocsIdsLiveData = selectedDocsIdsLiveData,
            isSelectionContentModeOnLiveData = isSelectionContentModeOnLiveData
        )
    }

    private fun newGlideRequestOptions(): RequestOptions {
        val docPreviewCornerRadius = getDocPreviewCornerRadius()
        // CenterCrop runs first, so the corners are rounded on the already-cropped image; the
        // radius is in pixels.
        return RequestOptions().transform(CenterCrop(), RoundedCorners(docPreviewCornerRadius))
    }

    private fun getDocPreviewCornerRadius() =
        resources.getDimensionPixelSize(R.dimen.sc_doc_preview_corner_radius)

    private fun getAnimDurationInMs() = resources.getInteger(R.integer.sc_anim_duration_in_ms)

    private fun newHeaderItemDecorator(recyclerView: RecyclerView) =
        HeaderItemDecoration(recyclerView) { position ->
            docsContentAdapter.getItemViewType(position) == R.layout.sc_date_time_header
        }

    private fun initViewModel() {
        subscribeToViewStateChanges()
    }

    private fun subscribeToViewStateChanges() {
        viewModel.state.observe(viewLifecycleOwner) { state -> renderState(state) }
    }

    private fun renderState(state: DocsContentState) {
        processDocsContent(state)
        processGetDocsContentStatus(state)
        processSelectedDocsContentIds(state)
        processIsSelectionContentModeOn(state)
    }

    private fun processGetDocsContentStatus(state: DocsContentState) {
    }

    private fun processDocsContent(state: DocsContentState) {
        // A null list is submitted as an empty list, so the adapter is cleared rather than left
        // showing stale items.
        docsContentAdapter.submitDocsContent(state.docsContent ?: emptyList())
    }

    private fun processSelectedDocsContentIds(state: DocsContentState) {
        docsContentAdapter.settings.selectedDocsIdsLiveData.value =
            state.selectedDocsContentIds
    }

    private fun processIsSelectionContentModeOn(state: DocsContentState) {
        docsContentAdapter.settings.isSelectionContentModeOnLiveData.value =
            state.isSelectionContentModeOn
    }

    override fun onDestroyView() {
        // Detaching the adapter before super.onDestroyView lets the RecyclerView release it and
        // its settings while the view is torn down; afterwards _binding is cleared so later
        // binding access fails fast.
        binding.recyclerView?.adapter = null
        super.onDestroyView()
        _binding = null
    }

    private inner class DocsContentActionsImpl : DocsContentActions {

        override fun showLongToast(textRes: Int) {
            this@DocsContentFragment.showLongToast(textRes)
        }

        /**
         * Converts the file URI's path into a content URI and grants read permission to the
         * receiving app. If no app can handle the intent, it shows the given text as a toast
         * instead. It does nothing once the fragment has no context.
         */
        override fun openFile(fileUri: Uri, noAppToOpenUriTextRes: Int) {
            val context = context
            context ?: return

            val contentUriForFile = getContentUriForFile(context = context, File(fileUri.path))
            val intent = Intent().setAction(Intent.ACTION_VIEW)
                .setDataAndNormalize(contentUriForFile)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

            // Also null when the context is gone, which leads to the toast path.
            if (resolveActivity(intent) == null) {
                showLongToast(noAppToOpenUriTextRes)
                return
            }

            startActivity(intent)
        }

        override fun startOrResumeDownloadDocContent(id: Long) {
            viewModel.startOrResumeDownloadDocContent(id)
        }

        override fun pauseDownloadDocContent(id: Long) {
            viewModel.pauseDownloadDocContent(id)
        }

        override fun selectDocContent(id: Long) {
            viewModel.selectDocContent(id)
        }

        override fun unselectDocContent(id: Long) {
            viewModel.unselectDocContent(id)
        }

        private fun getContentUriForFile(context: Context, file: File): Uri {
            // The authority comes from Koin under the name "FILE_PROVIDER_AUTHORITY".
            // FileProvider.getUriForFile throws IllegalArgumentException if the file is not inside
            // a path configured for that authority.
            val fileProviderAuthority: String = getKoin().get("FILE_PROVIDER_AUTHORITY")
            return FileProvider.getUriForFile(context, fileProviderAuthority, file)
        }

        private fun resolveActivity(intent: Intent) = context?.let { context ->
            intent.resolveActivity(context.packageManager)
        }

        private fun startActivity(intent: Intent) {
            // Does nothing when the fragment is not attached to an activity.
            activity?.startActivity(intent)
        }

    }

    companion object {

        /**
         * Creates the fragment without arguments; its data comes only from the view model.
         */
        fun newInstance() = DocsContentFragment()

    }

}
