/*
 * Shows media albums in a two-column grid and turns view-model states into UI: a loading spinner,
 * the album list, error text, a storage-permission prompt, or navigation to the chosen album's
 * item screen. The select and type modes arrive as fragment arguments set by newInstance. The type
 * mode goes into the view model's construction, and both modes are forwarded to the items screen.
 * The recycler and the state observer are set up once the view exists, and every onStart asks the
 * view model to load albums again, as does a granted permission result.
 */
package ru.torronor.gallery.modules.albums

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import ru.mivitra.torronor.lib.android.utils.permissions.REQUEST_CODE_READ_EXTERNAL_STORAGE
import ru.mivitra.torronor.lib.android.utils.permissions.showPermissionDenyDialog
import ru.mivitra.torronor.lib.android.utils.permissions.showRequestPermissionAccessDialog
import ru.mivitra.shared.android.router.Router
import ru.torronor.gallery.R
import ru.torronor.gallery.databinding.MgFragmentAlbumsBinding
import ru.torronor.gallery.di.GallerySelectMode
import ru.torronor.gallery.di.GalleryTypeMode
import ru.torronor.gallery.models.local.AlbumModel
import ru.torronor.gallery.modules.albums.item.AlbumsAdapter
import ru.torronor.gallery.modules.items.ItemsFragment
import ru.torronor.gallery.utils.argumentSerializable
import ru.torronor.gallery.utils.convertDipToPix
import ru.torronor.gallery.view.GridSpacingItemDecoration

import timber.log.Timber

class AlbumsFragment : Fragment() {
    /**
     * The router is resolved with the hosting activity as its parameter and is used only to open
     * the items screen.
     */
    private val router: Router by inject { parametersOf(activity) }

    /**
     * Both modes are read lazily from the arguments bundle, so the keys here must match the ones
     * newInstance writes.
     */
    private val selectMode : GallerySelectMode by argumentSerializable("ru.torronor.gallery.ARG_KEY_GALLERY_SELECT_MODE")
    private val typeMode : GalleryTypeMode by argumentSerializable("ru.torronor.gallery.ARG_KEY_GALLERY_TYPE_MODE")

    private var _binding: MgFragmentAlbumsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws.
     */
    private val binding: MgFragmentAlbumsBinding
        get() = _binding!!

    /**
     * The type mode is passed as a construction parameter, so the arguments must already be set
     * when the view model is first accessed.
     */
    private val viewModel: AlbumsViewModel by viewModel {
        parametersOf(typeMode)
    }

    private lateinit var adapter: AlbumsAdapter

    private val listener = object : AlbumsAdapter.Listener {
        override fun onItemClick(album: AlbumModel) {
            Timber.tag("PP/GALLERY").v("onItemClick($album)")
            // Navigation does not happen here; it follows only when the view model emits
            // ItemSelectedState.
            viewModel.onAlbumClick(album)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Timber.tag("PP/GALLERY").v("onCreateView()")
        _binding = MgFragmentAlbumsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        Timber.tag("PP/GALLERY").v("onActivityCreated()")
        // The recycler comes first so the lateinit adapter exists before any state is rendered.
        initRecycler()
        initReducer()
    }

    override fun onStart() {
        super.onStart()
        Timber.tag("PP/GALLERY").v("onStart()")
        // Runs on every start, so returning to this screen reloads the album list.
        viewModel.onLoadAlbums()
    }

    private fun initRecycler() {
        adapter = AlbumsAdapter(listener)

        // GRID_SPACING_IN_DP (3) goes through convertDipToPix and is then truncated to whole
        // pixels by toInt.
        val gridSpacing = GRID_SPACING_IN_DP.convertDipToPix().toInt()
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = GridLayoutManager(context, GRID_SPAN_COUNT)
        binding.recyclerView.addItemDecoration(GridSpacingItemDecoration(GRID_SPAN_COUNT, gridSpacing, false))
    }

    private fun initReducer() {
        with(viewModel) {
            // The observer is registered only if the stream has none yet, so a repeated
            // onActivityCreated does not add a second one.
            if (!states.hasObservers()) {
                states.observe(this@AlbumsFragment, Observer {
                    render(states.value)
                })
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Timber.tag("PP/GALLERY").v("onRequestPermissionsResult($requestCode, $permissions, $grantResults)")
        // A grant retries loading. Any other outcome, including a different request code, shows
        // the deny dialog.
        if (isAllowedReadExternalStoragePermission(requestCode, grantResults)) {
            viewModel.onLoadAlbums()
        }
        else {
            showPermissionDenyDialog()
        }
    }

    private fun isAllowedReadExternalStoragePermission(requestCode: Int, grantResults: IntArray): Boolean {
        // For example, the matching code with [PERMISSION_GRANTED] gives true, while an empty
        // array or [PERMISSION_DENIED] gives false.
        return (requestCode == REQUEST_CODE_READ_EXTERNAL_STORAGE && grantResults.size == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
    }

    private fun render(state: AlbumsViewState?) {
        // A null state matches no branch and renders nothing.
        when (state) {
            is AlbumsViewState.ErrorState -> renderError(state)
            is AlbumsViewState.DataState -> renderDataState(state)
            is AlbumsViewState.PermissionState -> renderPermissionState(state)
            is AlbumsViewState.ItemSelectedState -> renderItemSelectedState(state)
            is AlbumsViewState.LoadingState -> renderLoadingState()
        }
    }

    private fun renderLoadingState() {
        Timber.tag("PP/GALLERY").v("renderLoadingState()")
        // Only shows the spinner; the error text and the current list keep their visibility.
        binding.progressBar.visibility = View.VISIBLE
    }

    private fun renderDataState(state: AlbumsViewState.DataState) {
        Timber.tag("PP/GALLERY").v("renderDataState()")

        binding.errorTextView.visibility = View.GONE
        binding.progressBar.visibility = View.GONE

        // The whole item list is replaced and then fully redrawn.
        adapter.setItems(state.albums)
        adapter.notifyDataSetChanged()
    }

    private fun renderError(state: AlbumsViewState.ErrorState) {
        Timber.tag("PP/GALLERY").v("renderError()")
        binding.progressBar.visibility = View.GONE
        binding.errorTextView.visibility = View.VISIBLE
        // resIdText is a string resource id resolved by setText(Int).
        binding.errorTextView.setText(state.resIdText)
    }

    private fun renderPermissionState(state: AlbumsViewState.PermissionState) {
        Timber.tag("PP/GALLERY").v("renderPermissionState()")
        // Only the storage-read permission is handled; any other permission string does nothing.
        when (state.permission) {
            Manifest.permission.READ_EXTERNAL_STORAGE -> {
                // The answer to this request comes back through onRequestPermissionsResult with
                // REQUEST_CODE_READ_EXTERNAL_STORAGE.
                showRequestPermissionAccessDialog(
                        titleResId = R.string.empty,
                        messageResId = R.string.request_external_storage_access,
                        positiveBtnResId = R.string.request_external_storage_access_provide,
                        negativeBtnResId = R.string.request_external_storage_access_deny,
                        permissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                        requestCode = REQUEST_CODE_READ_EXTERNAL_STORAGE
                )
            }
        }
    }

    private fun renderItemSelectedState(state: AlbumsViewState.ItemSelectedState) {
        Timber.tag("PP/GALLERY").v("renderItemSelectedState()")
        // The album's bucketId becomes the albumId of the items screen.
        val fragment = ItemsFragment.newInstance(selectMode, typeMode, albumId = state.album.bucketId)
        router.showFragment(fragment = fragment, isReplace = false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference keeps the fragment, which can outlive its view, from holding the
        // destroyed view hierarchy.
        _binding = null
    }

    companion object {
        private const val GRID_SPAN_COUNT = 2
        private const val GRID_SPACING_IN_DP = 3

        /**
         * The arguments are set on the fresh instance before it is returned, so the lazy delegates
         * find both modes.
         */
        fun newInstance(selectMode: GallerySelectMode, typeMode: GalleryTypeMode) = AlbumsFragment().apply {
            arguments = bundleOf(
                    "ru.torronor.gallery.ARG_KEY_GALLERY_SELECT_MODE" to selectMode,
                    "ru.torronor.gallery.ARG_KEY_GALLERY_TYPE_MODE" to typeMode
            )
        }
    }
}
