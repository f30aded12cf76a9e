/*
 * Hosts the media grid. It builds a MediaContentAdapter with shared view holder settings, lays it
 * out in a GridLayoutManager where month headers span a full row, and renders each
 * MediaContentViewModel state into it. Every state pushes the media list through
 * submitMediaContent, then copies the selected ids and the selection mode into the LiveData held
 * by the adapter's settings. View holders call back through MediaContentActionsImpl, which
 * forwards selection changes to the view model and opens files through a FileProvider content URI.
 * The binding exists only between onCreateView and onDestroyView.
 */
package ru.mivitra.feature.sharedcontent.mediacontent

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions

import java.io.File

import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel

import ru.mivitra.feature.sharedcontent.R
import ru.mivitra.feature.sharedcontent.common.HeaderItemDecoration
import ru.mivitra.feature.sharedcontent.common.showLongToast
import ru.mivitra.feature.sharedcontent.databinding.ScFragmentMediaContentBinding
import ru.mivitra.feature.sharedcontent.domain.mediacontent.MediaContent
import ru.mivitra.feature.sharedcontent.domain.mediacontent.MediaContentState

internal class MediaContentFragment : Fragment() {

    companion object {
        fun newInstance(): MediaContentFragment {
            return MediaContentFragment()
        }
    }

    /**
     * The view model is supplied by Koin.
     */
    private val viewModel: MediaContentViewModel by viewModel()
    private lateinit var mediaContentAdapter: MediaContentAdapter

    /**
     * This is non-null only between onCreateView and onDestroyView. Reading binding outside that
     * window throws.
     */
    private var _binding: ScFragmentMediaContentBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ScFragmentMediaContentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // initView runs first because renderState uses mediaContentAdapter, a lateinit assigned in
        // initRecyclerView.
        initView()
        initViewModel()
    }

    private fun initView() {
        initRecyclerView()
    }

    private fun initRecyclerView() {
        // The recyclerView property is nullable, so this whole setup is skipped when it is absent.
        binding.recyclerView?.run {
            mediaContentAdapter = newMediaContentAdapter()
            adapter = mediaContentAdapter

            val gridLayoutManager = newGridLayoutManager()
            layoutManager = gridLayoutManager

            // Tells RecyclerView that content changes do not alter its own size, so adapter
            // updates skip a full relayout of the view itself.
            setHasFixedSize(true)
            addItemDecoration(newHeaderItemDecorator(this))
        }
    }

    private fun newMediaContentAdapter(): MediaContentAdapter {
        val settings = newViewHolderSettings()
        return MediaContentAdapter(settings)
    }

    /**
     * Fresh, empty LiveData objects for the selected ids and the selection mode. renderState later
     * writes into them through the adapter's settings.
     */
    private fun newViewHolderSettings(): MediaContentViewHolderSettings {
        val glideRequestManager = Glide.with(this)
        val glideRequestOptions = newGlideRequestOptions()
        val durationInMs = getAnimDurationInMs()
        val actions = MediaContentActionsImpl()
        val selectedMediaIds = MutableLiveData<Set<Long>>()
        val isSelectionModeOn = MutableLiveData<Boolean>()
        return MediaContentViewHolderSettings(
            glideRequestManager,
            glideRequestOptions,
            durationInMs,
            actions,
            selectedMediaIds,
            isSelectionModeOn
        )
    }

    /**
     * Every thumbnail request is center-cropped to fill its cell.
     */
    private fun newGlideRequestOptions() = RequestOptions().transform(CenterCrop())

    private fun getAnimDurationInMs(): Int {
        return resources.getInteger(R.integer.sc_anim_duration_in_ms)
    }

    private fun newGridLayoutManager(): GridLayoutManager {
        // Throws if the fragment is not attached to a context.
        val context = context ?: error("context=null.")
        val spanCount = getSpanCountForGridLayoutManager(context)
        return GridLayoutManager(context, spanCount).apply {
            spanSizeLookup = GridLayoutManagerSpanSizeLookup(spanCount)
        }
    }

    /**
     * The column count follows the display rotation, not the configured orientation. Rotations of
     * 90 or 270 degrees give 6 columns, and any other rotation gives 4.
     */
    private fun getSpanCountForGridLayoutManager(context: Context): Int =
        when ((context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.rotation) {
            Surface.ROTATION_90, Surface.ROTATION_270 -> 6 // горизонтальный режим
            else -> 4 // вертикальный режим
        }

    /**
     * This predicate matches the one in GridLayoutManagerSpanSizeLookup, so the decoration treats
     * exactly the full-width rows as headers.
     */
    private fun newHeaderItemDecorator(recyclerView: RecyclerView): HeaderItemDecoration {
        return HeaderItemDecoration(
            recyclerView,
            { itemPosition -> mediaContentAdapter.getItemViewType(itemPosition) == R.layout.sc_date_time_header_white }
        )
    }

    private fun initViewModel() {
        subscribeToViewStateChanges()
    }

    private fun subscribeToViewStateChanges() {
        // Bound to the view lifecycle, so updates stop at onDestroyView and resume with a new
        // view.
        viewModel.state.observe(viewLifecycleOwner, { viewState -> renderState(viewState) })
    }

    /**
     * The list is submitted before the selection values are pushed, in this order, on every state.
     */
    private fun renderState(state: MediaContentState) {
        processMediaContent(state)
        processGetMediaContentStatus(state)
        processSelectedMediaContentIds(state)
        processIsSelectionContentModeOn(state)
    }

    private fun processMediaContent(state: MediaContentState) {
        // A null list is treated as empty, which addDateTimeHeaders passes through unchanged and
        // which clears the grid.
        val mediaContent: List<MediaContent> = state.mediaContent ?: emptyList()
        mediaContentAdapter.submitMediaContent(mediaContent)
    }

    private fun processGetMediaContentStatus(state: MediaContentState) {
        //ignore
    }

    private fun processSelectedMediaContentIds(state: MediaContentState) {
        val selectedMediaContentIds: Set<Long> = state.selectedMediaContentIds
        // Writes into the LiveData that the adapter's settings share with every holder.
        mediaContentAdapter.settings.selectedMediaIdsLiveData.value = selectedMediaContentIds
    }

    private fun processIsSelectionContentModeOn(state: MediaContentState) {
        val isSelectionContentModeOn: Boolean = state.isSelectionContentModeOn
        mediaContentAdapter.settings.isSelectionContentModeOnLiveData.value =
            isSelectionContentModeOn
    }

    override fun onDestroyView() {
        // Detaches the adapter before the binding is dropped.
        binding.recyclerView?.adapter = null
        // A fresh adapter replaces the old one, so its bound holders are no longer reachable from here.
        mediaContentAdapter = newMediaContentAdapter()
        super.onDestroyView()
        // Cleared after super.onDestroyView, so binding is no longer used past this point.
        _binding = null
    }

    private inner class GridLayoutManagerSpanSizeLookup(
        private val spanCount: Int
    ) : GridLayoutManager.SpanSizeLookup() {
        /**
         * Headers take every column and media cells take one. With spanCount 4, a header has size
         * 4, so it fills its own row and pushes the next photo to a new row.
         */
        override fun getSpanSize(position: Int): Int {
            val isHeader =
                mediaContentAdapter.getItemViewType(position) == R.layout.sc_date_time_header_white
            return if (isHeader) spanCount else 1
        }
    }

    private inner class MediaContentActionsImpl : MediaContentActions {
        override fun showLongToast(textRes: Int) {
            this@MediaContentFragment.showLongToast(textRes)
        }

        override fun openFile(fileUri: Uri, noAppToOpenUriTextRes: Int) {
            // Returns without action if the fragment is detached.
            val context = this@MediaContentFragment.context ?: return

            val file = File(fileUri.path)
            val contentUri = getContentUriForFile(context, file)
            val intent = Intent()
                .setAction(Intent.ACTION_VIEW)
                .setDataAndNormalize(contentUri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

            // The intent is resolved before starting it, so a device with no matching viewer shows
            // the given text instead of attempting the launch.
            val resolvedActivity = resolveActivity(intent)
            if (resolvedActivity != null) {
                startActivity(intent)
            } else {
                showLongToast(noAppToOpenUriTextRes)
            }
        }

        override fun selectMediaContent(id: Long) {
            viewModel.selectMediaContent(id)
        }

        override fun unselectMediaContent(id: Long) {
            viewModel.unselectMediaContent(id)
        }

        private fun getContentUriForFile(context: Context, file: File): Uri {
            // The FileProvider authority is looked up through Koin with "FILE_PROVIDER_AUTHORITY".
            // FileProvider.getUriForFile throws if the file lies outside that provider's
            // configured paths.
            val fileProviderAuthority: String = this@MediaContentFragment.get("FILE_PROVIDER_AUTHORITY")
            return FileProvider.getUriForFile(context, fileProviderAuthority, file)
        }

        private fun resolveActivity(intent: Intent): ComponentName? {
            // A detached fragment yields null, which openFile treats as "no app".
            val context = this@MediaContentFragment.context ?: return null
            val packageManager = context.packageManager
            return intent.resolveActivity(packageManager)
        }

        private fun startActivity(intent: Intent) {
            // Does nothing when the fragment has no activity.
            activity?.startActivity(intent)
        }
    }
}
