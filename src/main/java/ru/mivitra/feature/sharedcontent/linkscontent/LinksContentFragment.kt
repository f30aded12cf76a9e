/*
 * Shows a list of shared links in a RecyclerView and keeps it in step with a Koin-provided view
 * model. The adapter is built with Glide image settings, an animation duration read from
 * resources, and an actions object that sends item events back to this fragment and the view
 * model. Each observed state pushes the link list into the adapter and writes the selected ids and
 * the selection-mode flag into LiveData held by the adapter's settings. The binding exists only
 * between onCreateView and onDestroyView, and the adapter is created before state is observed.
 */
package ru.mivitra.feature.sharedcontent.linkscontent

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import org.koin.androidx.viewmodel.ext.android.viewModelByClass
import ru.mivitra.feature.sharedcontent.R
import ru.mivitra.feature.sharedcontent.common.HeaderItemDecoration
import ru.mivitra.feature.sharedcontent.common.showLongToast
import ru.mivitra.feature.sharedcontent.databinding.ScFragmentLinksContentBinding
import ru.mivitra.feature.sharedcontent.domain.linkscontent.LinksContentState

class LinksContentFragment : Fragment() {

    companion object {

        fun newInstance() = LinksContentFragment()
    }

    private val viewModel by viewModelByClass(LinksContentViewModel::class)

    private var _binding: ScFragmentLinksContentBinding? = null
    /**
     * The !! throws if this is read before onCreateView or after onDestroyView has cleared the
     * backing field.
     */
    private val binding get() = _binding!!

    private lateinit var linksContentAdapter: LinksContentAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ScFragmentLinksContentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // renderState reads the lateinit linksContentAdapter, so initView must assign it before
        // initViewModel starts observing state.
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

            linksContentAdapter = newLinksContentAdapter()
            adapter = linksContentAdapter

            itemAnimator = null

            val headerItemDecoration = newHeaderItemDecorator(recyclerView = this)
            addItemDecoration(headerItemDecoration)
        }
    }

    private fun newLinksContentAdapter(): LinksContentAdapter {
        val settings = newViewHolderSettings()
        return LinksContentAdapter(settings)
    }

    private fun newViewHolderSettings(): LinksContentViewHolderSettings {
        // Both LiveData start without a value; processSelectedLinksContentIds and
        // processIsSelectionContentModeOn fill them on every state.
        return LinksContentViewHolderSettings(
            glideRequestManager = Glide.with(this),
            glideRequestOptions = newGlideRequestOptions(),
            animDurationInMs = getAnimDurationInMs(),
            actions = LinksContentActionsImpl(),
            selectedLinksIdsLiveData = MutableLiveData(),
            isSelectionContentModeOnLiveData = MutableLiveData(),
        )
    }

    private fun newGlideRequestOptions(): RequestOptions {
        val linkPreviewCornerRadius = getLinkPreviewCornerRadius()

        // CenterCrop runs first, then the corners of the cropped image are rounded by a radius in
        // pixels.
        return RequestOptions()
            .transform(CenterCrop(), RoundedCorners(linkPreviewCornerRadius))
    }

    private fun getLinkPreviewCornerRadius(): Int {
        return resources.getDimensionPixelSize(R.dimen.sc_link_preview_corner_radius)
    }

    private fun getAnimDurationInMs(): Int {
        return resources.getInteger(R.integer.sc_anim_duration_in_ms)
    }

    private fun newHeaderItemDecorator(recyclerView: RecyclerView): HeaderItemDecoration {
        // A position counts as a header when the adapter reports the date-time header layout id as
        // its view type, so the adapter's view types are compared as layout ids.
        return HeaderItemDecoration(recyclerView) { position ->
            val itemViewType = linksContentAdapter.getItemViewType(position)
            itemViewType == R.layout.sc_date_time_header
        }
    }

    private fun initViewModel() {
        subscribeToViewStateChanges()
    }

    private fun subscribeToViewStateChanges() {
        // Using viewLifecycleOwner stops delivery once the view is destroyed, so renderState does
        // not run after the binding is cleared.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            renderState(state)
        }
    }

    private fun renderState(state: LinksContentState) {
        processGetLinksContentStatus(state)
        processLinksContent(state)
        processSelectedLinksContentIds(state)
        processIsSelectionContentModeOn(state)
    }

    private fun processGetLinksContentStatus(state: LinksContentState) {
    }

    private fun processLinksContent(state: LinksContentState) {
        // A null list becomes empty, so the adapter is cleared rather than left showing old links.
        val linksContent = state.linksContent.orEmpty()
        linksContentAdapter.submitLinksContent(linksContent)
    }

    private fun processSelectedLinksContentIds(state: LinksContentState) {
        linksContentAdapter.settings.selectedLinksIdsLiveData.value = state.selectedLinksContentIds
    }

    private fun processIsSelectionContentModeOn(state: LinksContentState) {
        linksContentAdapter.settings.isSelectionContentModeOnLiveData.value =
            state.isSelectionContentModeOn
    }

    override fun onDestroyView() {
        // The adapter is detached while the binding is still set; _binding is cleared only after
        // super returns.
        binding.recyclerView?.adapter = null
        super.onDestroyView()

        _binding = null
    }

    private inner class LinksContentActionsImpl : LinksContentActions {

        override fun showLongToast(@StringRes textRes: Int) {
            this@LinksContentFragment.showLongToast(textRes)
        }

        override fun openUri(uri: Uri, @StringRes noAppToOpenUriTextRes: Int) {
            // The intent views the normalized URI and grants read access to the receiving app.
            val intent = Intent()
                .setAction(Intent.ACTION_VIEW)
                .setDataAndNormalize(uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

            // A null result, whether no app handles the intent or the fragment has no context,
            // shows the given toast instead of launching.
            if (resolveActivity(intent) == null) {
                showLongToast(noAppToOpenUriTextRes)
                return
            }

            startActivity(intent)
        }

        private fun resolveActivity(intent: Intent): ComponentName? {
            // Returns null when the fragment is not attached, which openUri treats like a missing
            // handler.
            return context?.let { intent.resolveActivity(it.packageManager) }
        }

        private fun startActivity(intent: Intent) {
            // Does nothing when the fragment has no activity.
            activity?.startActivity(intent)
        }

        override fun selectLinkContent(id: Long) {
            // Selection changes go only to the view model; the updated ids come back through state
            // into selectedLinksIdsLiveData.
            viewModel.selectLinkContent(id)
        }

        override fun unselectLinkContent(id: Long) {
            viewModel.unselectLinkContent(id)
        }
    }
}
