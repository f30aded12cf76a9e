/*
 * Shows the items of one album in a three-column grid and turns the ViewModel's states into screen
 * changes. The arguments set by newInstance give the album id and type mode, which become
 * ItemsViewModel parameters, and the select mode, which picks the adapter. onActivityCreated
 * builds the grid, the confirm handler and the state observer. onStart then asks for items, and
 * each emitted state goes through render to one rendering method. Permission results either reload
 * the items or show a deny dialog, and a confirmation with files hands them to the navigator.
 */
package ru.torronor.gallery.modules.items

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
import org.koin.androidx.viewmodel.ext.android.viewModelByClass
import org.koin.core.parameter.parametersOf
import ru.mivitra.torronor.lib.android.utils.permissions.REQUEST_CODE_READ_EXTERNAL_STORAGE
import ru.mivitra.torronor.lib.android.utils.permissions.showPermissionDenyDialog
import ru.mivitra.torronor.lib.android.utils.permissions.showRequestPermissionAccessDialog
import ru.mivitra.shared.android.utils.setOnClick
import ru.torronor.gallery.R
import ru.torronor.gallery.databinding.MgFragmentItemsBinding
import ru.torronor.gallery.di.GallerySelectMode
import ru.torronor.gallery.di.GalleryTypeMode
import ru.torronor.gallery.modules.items.ItemsViewState.ConfirmState
import ru.torronor.gallery.modules.items.ItemsViewState.DataState
import ru.torronor.gallery.modules.items.ItemsViewState.ErrorState
import ru.torronor.gallery.modules.items.ItemsViewState.InfoState
import ru.torronor.gallery.modules.items.ItemsViewState.LoadingState
import ru.torronor.gallery.modules.items.ItemsViewState.PermissionState
import ru.torronor.gallery.modules.items.item.ItemsAdapter
import ru.torronor.gallery.modules.items.item.MultiSelectionItemsAdapter
import ru.torronor.gallery.modules.items.item.SingleSelectionItemsAdapter
import ru.torronor.gallery.navigation.GalleryNavigator
import ru.torronor.gallery.utils.argumentSerializable
import ru.torronor.gallery.utils.argumentString
import ru.torronor.gallery.utils.MessageUtils
import ru.torronor.gallery.utils.convertDipToPix
import ru.torronor.gallery.view.GridSpacingItemDecoration
import timber.log.Timber

class ItemsFragment : Fragment() {

    /**
     * Created lazily on first use, reading albumId and typeMode from the arguments at that moment,
     * so the arguments must already be set, as newInstance does.
     */
    private val viewModel: ItemsViewModel by viewModelByClass(ItemsViewModel::class) {
        parametersOf(albumId, typeMode)
    }

    /**
     * Resolved lazily with whatever activity the fragment is attached to on first access.
     */
    private val navigator: GalleryNavigator by inject {
        parametersOf(activity)
    }

    companion object {
        private const val GRID_SPAN_COUNT = 3
        /**
         * Grid gap in dp, turned into pixels in initRecycler.
         */
        private const val GRID_SPACING_IN_DP = 9

        /**
         * These keys must match the ones the argument delegates below read, or those values cannot
         * be found.
         */
        fun newInstance(
            selectMode: GallerySelectMode,
            typeMode: GalleryTypeMode,
            albumId: String
        ): ItemsFragment {
            return ItemsFragment().apply {
                arguments = bundleOf(
                    "ru.torronor.gallery.ARG_KEY_GALLERY_SELECT_MODE" to selectMode,
                    "ru.torronor.gallery.ARG_KEY_GALLERY_TYPE_MODE" to typeMode,
                    "ru.torronor.gallery.ARG_KEY_ALBUM_ID" to albumId
                )
            }
        }
    }

    private val albumId by argumentString("ru.torronor.gallery.ARG_KEY_ALBUM_ID")
    private val typeMode by argumentSerializable<GalleryTypeMode>(
        "ru.torronor.gallery.ARG_KEY_GALLERY_TYPE_MODE"
    )
    private val selectMode by argumentSerializable<GallerySelectMode>(
        "ru.torronor.gallery.ARG_KEY_GALLERY_SELECT_MODE"
    )
    private var _binding: MgFragmentItemsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!
    private lateinit var adapter: ItemsAdapter
    /**
     * Each selection change in the adapter passes the new selected count to the ViewModel.
     */
    private val onItemClickListener = object : ItemsAdapter.Listener {
        override fun onItemSelected(selectedItemsCount: Int) {
            Timber.d("onItemSelected($selectedItemsCount)")
            viewModel.onItemClick(selectedItemsCount)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Timber.d("onCreateView()")
        _binding = MgFragmentItemsBinding.inflate(inflater, container, false)
        return binding.getRoot()
    }

    /**
     * initRecycler must run first, because the confirm handler and the render methods use the
     * lateinit adapter, which would throw if still unset.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        Timber.d("onActivityCreated()")

        initRecycler()
        initListeners()
        initReducer()
    }

    override fun onStart() {
        super.onStart()
        Timber.d("onStart()")

        // Runs on every start, so the list is loaded again each time the fragment becomes visible.
        viewModel.onLoadItems()
    }

    private fun initRecycler() {
        // For example, 9 dp on a screen of density 2.0 gives 18 px.
        val spacingInPixels = GRID_SPACING_IN_DP.convertDipToPix().toInt()
        // MULTI gets the multi-selection adapter, and any other mode gets single selection. Both
        // report to the same listener.
        adapter =
            if (selectMode == GallerySelectMode.MULTI) MultiSelectionItemsAdapter(
                onItemClickListener
            ) else SingleSelectionItemsAdapter(onItemClickListener)
        binding!!.recyclerView.adapter = adapter
        binding!!.recyclerView.layoutManager = GridLayoutManager(context, GRID_SPAN_COUNT)
        binding!!.recyclerView.addItemDecoration(
            GridSpacingItemDecoration(GRID_SPAN_COUNT, spacingInPixels, false)
        )
    }

    private fun initReducer() {
        // The observer is bound to viewLifecycleOwner, so it is removed with the view, and the
        // check stops a second observer while one is attached. It renders states.value, not the
        // value it is handed.
        viewModel.states.let { states ->
            if (!states.hasObservers()) {
                states.observe(viewLifecycleOwner, Observer<ItemsViewState> { render(states.value) })
            }
        }
    }

    private fun initListeners() {
        binding!!.confirmButton.setOnClick {
            Timber.d("confirmClickListener()")
            // The selected items go to the ViewModel, and the outcome returns as a ConfirmState.
            val selectedItems = adapter!!.getSelectedItems()
            viewModel.onConfirmButtonClick(selectedItems)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Timber.d("onRequestPermissionsResult($requestCode, $permissions, $grantResults)")
        // Items are loaded only when the read permission was granted. Any other result, including
        // an unrelated request code, shows the deny dialog.
        if (isAllowedReadExternalStoragePermission(requestCode, grantResults)) {
            viewModel.onLoadItems()
        } else {
            showPermissionDenyDialog()
        }
    }

    private fun isAllowedReadExternalStoragePermission(
        requestCode: Int,
        grantResults: IntArray
    ): Boolean {
        // True only for this request code with exactly one result that is granted. An empty result
        // array, as when the request is interrupted, gives false.
        return (requestCode == REQUEST_CODE_READ_EXTERNAL_STORAGE
                && grantResults.size == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
    }

    private fun render(state: ItemsViewState?) {
        // The when has no else branch, so a null or unlisted state leaves the screen as it is.
        when (state) {
            is LoadingState -> {
                renderLoadingState()
            }
            is DataState -> {
                renderDataState(state)
            }
            is ErrorState -> {
                renderError(state)
            }
            is PermissionState -> {
                renderPermissionState(state)
            }
            is InfoState -> {
                renderInfoState(state)
            }
            is ConfirmState -> {
                renderConfirmState(state)
            }
        }
    }

    private fun renderLoadingState() {
        Timber.d("renderLoadingState()")
        binding!!.progressBar.visibility = View.VISIBLE
    }

    private fun renderDataState(state: DataState) {
        Timber.d("renderDataState()")
        binding!!.progressBar.visibility = View.GONE
        // An empty list shows the empty text in the error view. The adapter still gets the empty
        // list, so earlier items are cleared.
        if (state.items.isEmpty()) {
            binding!!.errorTextView.visibility = View.VISIBLE
            binding!!.errorTextView.setText(R.string.empty)
        } else {
            binding!!.errorTextView.visibility = View.GONE
        }
        binding!!.infoTextView.setText(R.string.select_file)
        adapter!!.setItems(state.items)
        // Redraws the whole grid, because setItems alone does not notify the RecyclerView here.
        adapter!!.notifyDataSetChanged()
    }

    private fun renderInfoState(state: InfoState) {
        Timber.d("renderInfoState()")
        binding!!.infoTextView.text = state.text
    }

    /**
     * Hides the progress bar and shows the error text, but leaves the grid's current items in
     * place.
     */
    private fun renderError(state: ErrorState) {
        Timber.d("renderError()")
        binding!!.progressBar.visibility = View.GONE
        binding!!.errorTextView.visibility = View.VISIBLE
        binding!!.errorTextView.setText(state.resIdText)
    }

    private fun renderPermissionState(state: PermissionState) {
        Timber.d("renderPermissionState()")
        // Only READ_EXTERNAL_STORAGE is handled; a state for any other permission shows nothing.
        when (state.permission) {
            Manifest.permission.READ_EXTERNAL_STORAGE -> {
                // The dialog asks with REQUEST_CODE_READ_EXTERNAL_STORAGE, the code that
                // isAllowedReadExternalStoragePermission checks when the answer comes back.
                showRequestPermissionAccessDialog(
                    R.string.empty,
                    R.string.request_external_storage_access,
                    R.string.request_external_storage_access_provide,
                    R.string.request_external_storage_access_deny,
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                    REQUEST_CODE_READ_EXTERNAL_STORAGE
                )
            }
        }
    }

    private fun renderConfirmState(confirmState: ConfirmState) {
        Timber.d("renderConfirmState()")
        // With nothing selected, a snackbar asks the user to pick a file; otherwise the chosen
        // files go to the navigator.
        if (confirmState.files.isEmpty()) {
            MessageUtils.showSnackbarMessage(binding!!.rootView, R.string.select_file)
        } else {
            navigator.galleryComplete(confirmState.files)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is cleared here and no destroyed views
        // are kept.
        _binding = null
    }

}
