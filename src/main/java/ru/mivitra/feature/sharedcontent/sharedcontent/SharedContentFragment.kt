/*
 * Shows the shared-content screen: a toolbar and a tab pager whose tabs (media, docs, links)
 * follow the view model's state. Setup in onActivityCreated builds the toolbar, wires the pager
 * and tabs, and then observes state. Each state rebuilds the tab list, shows or hides the pager,
 * and passes the current selection to the toolbar. Tab entries already in the adapter are reused
 * so their fragments survive updates, and the adapter is notified only when the list really
 * changes. The toolbar and the binding exist only between onCreateView and onDestroyView.
 */
package ru.mivitra.feature.sharedcontent.sharedcontent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.mivitra.feature.sharedcontent.R
import ru.mivitra.feature.sharedcontent.common.hideViewIfNotYet
import ru.mivitra.feature.sharedcontent.common.isAnyContentExists
import ru.mivitra.feature.sharedcontent.common.showLongToast
import ru.mivitra.feature.sharedcontent.common.showViewIfNotYet
import ru.mivitra.feature.sharedcontent.databinding.ScFragmentSharedContentBinding
import ru.mivitra.feature.sharedcontent.docscontent.DocsContentFragment
import ru.mivitra.feature.sharedcontent.domain.sharedcontent.SharedContentState
import ru.mivitra.feature.sharedcontent.linkscontent.LinksContentFragment
import ru.mivitra.feature.sharedcontent.mediacontent.MediaContentFragment

/**
 * Экран общих материалов
 */
class SharedContentFragment : Fragment() {

    companion object {
        fun newInstance(): SharedContentFragment {
            return SharedContentFragment()
        }
    }

    /**
     * Created lazily because childFragmentManager only works once the fragment is attached;
     * initViewPager() is the first to touch it.
     */
    private val pagerAdapter: SharedContentPagerAdapter by getLazyPagerAdapter()
    private val viewModel: SharedContentViewModel by viewModel()
    private var toolbar: SharedContentToolbar? = null
    private var _binding: ScFragmentSharedContentBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView, so touch it
     * only while the view exists.
     */
    val binding: ScFragmentSharedContentBinding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ScFragmentSharedContentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Views are set up before observing, so the toolbar and the pager adapter are in place
        // when the first state is rendered.
        initView()
        initViewModel()
    }

    override fun onDestroyView() {
        // The toolbar was given the binding, so both are dropped to release the destroyed view
        // hierarchy.
        toolbar = null
        _binding = null
        super.onDestroyView()
    }

    private fun getLazyPagerAdapter(): Lazy<SharedContentPagerAdapter> {
        return lazy {
            SharedContentPagerAdapter(
                fragmentManager = childFragmentManager
            )
        }
    }

    private fun initView() {
        initToolbar()
        initViewPager()
        initTabLayout()
    }

    private fun initToolbar() {
        toolbar = SharedContentToolbar(
            fragment = this,
            binding = binding,
            onArrowBackPressed = { activity?.onBackPressed() },
            onCloseSelectionMode = { viewModel.unselectAllContent() },
            onViewSelectedPressed = { showLongToast("onViewSelectedPressed: $it") },
            onForwardSelectedPressed = { showLongToast("onForwardSelectedPressed: $it") },
            onDeleteSelectedPressed = { showLongToast("onDeleteSelectedPressed: $it") },
            onSearchQueryChanged = { searchQuery -> showLongToast(searchQuery) },
            searchQueryDelayInMs = resources
                .getInteger(R.integer.sc_delay_in_sending_request_after_typing_in_ms)
                .toLong(),
            canDeleteSelectedContent = true
        )
    }

    private fun initViewPager() {
        val vp = binding.viewPager
        // There are at most three tabs, so a limit of 2 keeps every tab page alive from any
        // position; from the first tab, the third is still only two pages away.
        vp.offscreenPageLimit = 2
        vp.adapter = pagerAdapter
    }

    private fun initTabLayout() {
        // Tab labels come from the adapter's getPageTitle, and the tabs are rebuilt whenever the
        // adapter is notified.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
    }

    private fun initViewModel() {
        subscribeToViewStateChanges()
    }

    private fun subscribeToViewStateChanges() {
        viewModel.state.observe(
            viewLifecycleOwner,
            Observer { state -> renderState(state) }
        )
    }

    private fun renderState(state: SharedContentState) {
        processSharedContentInfo(state)
        processGetSharedContentInfoStatus(state)
        processSelectedContent(state)
    }

    private fun processSharedContentInfo(state: SharedContentState) {
        val sharedContentInfo = state.sharedContentInfo
        // A null info, or an info with no content of any kind, hides the pager and empties the
        // adapter.
        if (sharedContentInfo != null && sharedContentInfo.isAnyContentExists()) {

            // The new list is always built in the fixed order media, docs, links. Each entry is
            // taken from the current data when present, so its fragment instance is kept.
            val pagerAdapterNewData = mutableListOf<SharedContentPagerAdapter.Data>()
            val pagerAdapterCurrentData = pagerAdapter.data

            if (sharedContentInfo.isMediaExists) {
                addMediaContentDataIfNotExists(
                    currentData = pagerAdapterCurrentData,
                    newData = pagerAdapterNewData
                )
            }
            if (sharedContentInfo.isDocsExists) {
                addDocsContentDataIfNotExists(
                    currentData = pagerAdapterCurrentData,
                    newData = pagerAdapterNewData
                )
            }
            if (sharedContentInfo.isLinksExists) {
                addLinksContentDataIfNotExists(
                    currentData = pagerAdapterCurrentData,
                    newData = pagerAdapterNewData
                )
            }

            // Data is a data class and fragments compare by identity, so reused entries make the
            // two lists equal. For example, current [media, docs] with an info that has all three
            // gives [media, docs, links] and triggers an update; the same info again skips the
            // update.
            if (pagerAdapterNewData != pagerAdapterCurrentData) {
                updateViewPager(pagerAdapterNewData)
            }

            showViewPagerIfNotYet()
        } else {
            hideViewPagerIfNotYet()
            // Notifying after clearing makes getItemPosition return POSITION_NONE for every old
            // fragment, so the pager removes all of its pages.
            clearPagerAdapter()
        }
    }

    private fun clearPagerAdapter() {
        pagerAdapter.clearData()
        pagerAdapter.notifyDataSetChanged()
    }

    private fun hideViewPagerIfNotYet() {
        binding.viewPager.hideViewIfNotYet()
    }

    private fun showViewPagerIfNotYet() {
        binding.viewPager.showViewIfNotYet()
    }

    private fun addMediaContentDataIfNotExists(
        currentData: List<SharedContentPagerAdapter.Data>,
        newData: MutableList<SharedContentPagerAdapter.Data>
    ) {
        // The string resource id serves both as the tab key and as the adapter's item id. A new
        // fragment is created only when no entry with this id exists.
        val mediaContentData = currentData.find { it.id == R.string.sc_media }
        if (mediaContentData == null) {
            newData.add(SharedContentPagerAdapter.Data(
                id = R.string.sc_media,
                fragment = MediaContentFragment.newInstance(),
                title = getString(R.string.sc_media)
            ))
        } else {
            newData.add(mediaContentData)
        }
    }

    private fun addDocsContentDataIfNotExists(
        currentData: List<SharedContentPagerAdapter.Data>,
        newData: MutableList<SharedContentPagerAdapter.Data>
    ) {
        // Same lookup-or-create rule as for media, keyed by R.string.sc_docs.
        val docsContentData = currentData.find { it.id == R.string.sc_docs }
        if (docsContentData == null) {
            newData.add(SharedContentPagerAdapter.Data(
                id = R.string.sc_docs,
                fragment = DocsContentFragment.newInstance(),
                title = getString(R.string.sc_docs)
            ))
        } else {
            newData.add(docsContentData)
        }
    }

    private fun addLinksContentDataIfNotExists(
        currentData: List<SharedContentPagerAdapter.Data>,
        newData: MutableList<SharedContentPagerAdapter.Data>
    ) {
        // Same lookup-or-create rule, keyed by R.string.sc_links.
        val linksContentData = currentData.find { it.id == R.string.sc_links }
        if (linksContentData == null) {
            newData.add(SharedContentPagerAdapter.Data(
                id = R.string.sc_links,
                fragment = LinksContentFragment.newInstance(),
                title = getString(R.string.sc_links)
            ))
        } else {
            newData.add(linksContentData)
        }
    }

    private fun updateViewPager(newData: List<SharedContentPagerAdapter.Data>) {
        // Replaces the whole list. notifyDataSetChanged then asks getItemPosition where each live
        // fragment now sits, dropping removed fragments and moving shifted ones.
        pagerAdapter.data = newData
        pagerAdapter.notifyDataSetChanged()
    }

    private fun processSelectedContent(state: SharedContentState) {
        // toolbar is null before initToolbar and after onDestroyView, and the ?. call then skips
        // the update.
        toolbar?.onSelectedContentChanged(state.selectedContent)
    }

    private fun processGetSharedContentInfoStatus(state: SharedContentState) {

    }
}
