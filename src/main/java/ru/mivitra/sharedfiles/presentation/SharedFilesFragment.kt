/*
 * Shows a profile's shared files in a three-column grid and routes taps to the gallery or video
 * screens. The scope is rebuilt from the arguments written by newInstance and handed to the view
 * model. Each state given to render toggles the progress bar, replaces the adapter items, and
 * shows or hides an error snackbar whose action posts LoadSharedFiles again. The binding and
 * snackbar exist only between onCreateView and onDestroyView, and binding throws if it is read
 * outside that window.
 */
package ru.mivitra.sharedfiles.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.snackbar.Snackbar
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import ru.mivitra.components.coredata.provider.ProfileScope
import ru.mivitra.components.coredata.provider.ProfileScopeType
import ru.mivitra.contactprofile.R
import ru.mivitra.contactprofile.databinding.FragmentSharedfilesBinding
import ru.mivitra.torronor.shared.android.view.utils.createErrorSnackbar
import ru.mivitra.torronor.shared.android.view.utils.isVisible
import ru.mivitra.shared.android.mvi.rx.MviFragment
import ru.mivitra.shared.android.utils.init
import ru.mivitra.sharedfiles.domain.model.SharedFile
import ru.mivitra.sharedfiles.presentation.mvi.SharedFilesIntent
import ru.mivitra.sharedfiles.presentation.mvi.SharedFilesState
import ru.mivitra.sharedfiles.presentation.navigation.SharedFilesNavigator
import ru.mivitra.sharedfiles.presentation.recycler.SharedFilesAdapter

class SharedFilesFragment : MviFragment<SharedFilesIntent, SharedFilesState, Nothing>(SharedFilesIntent.LoadSharedFiles) {

    /**
     * Lazy, so the arguments are read on first use, which is view model creation. The stored int
     * is matched against ProfileScopeType ordinals, and any other value throws
     * IllegalStateException.
     */
    private val scope: ProfileScope by lazy {
        val id = requireArguments().getLong(KEY_ID)

        when (requireArguments().getInt(KEY_TYPE)) {
            ProfileScopeType.CONTACT.ordinal -> ProfileScope.Contact(id)
            ProfileScopeType.GROUP.ordinal -> ProfileScope.Group(id)
            else -> error("Wrong type inserted into the fragment newInstance() method.")
        }
    }

    /**
     * Held for the fragment's whole lifetime, so it survives view recreation; onDestroyView only
     * detaches it from the recycler.
     */
    private val adapter by lazy { SharedFilesAdapter(::onFileClick) }

    /**
     * Throws NullPointerException if used before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!
    private var _binding: FragmentSharedfilesBinding? = null

    /**
     * Cast on every access, so the fragment must be attached to an activity that implements
     * SharedFilesNavigator.
     */
    private val navigator: SharedFilesNavigator
        get() = activity as SharedFilesNavigator

    // Loading error snackbar
    private var errorSnackbar: Snackbar? = null

    /**
     * Hands the decoded scope to Koin as a constructor parameter for the view model, which forces
     * the lazy scope to be read.
     */
    override fun provideViewModel() = getViewModel<SharedFilesViewModel> { parametersOf(scope) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentSharedfilesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The lambda posts LoadSharedFiles; the view model then clears the error and restarts
        // loading.
        errorSnackbar = view.createErrorSnackbar(
            R.string.chatbackground_loading_error
        ) { postIntent(SharedFilesIntent.LoadSharedFiles) }

        binding.sharedfilesRecycler.init(adapter, GridLayoutManager(context, 3))
    }

    override fun onDestroyView() {
        errorSnackbar = null
        // Clearing the adapter unregisters the recycler from the longer-lived adapter, which would
        // otherwise keep the destroyed view reachable.
        binding.sharedfilesRecycler.adapter = null
        // Must come after the binding use above, because binding throws once this is null.
        _binding = null
        super.onDestroyView()
    }

    /**
     * Full redraw: every call replaces all items with the whole payload and sets both visibilities
     * from the state.
     */
    override fun render(state: SharedFilesState) {
        binding.sharedfilesProgressbar.isVisible = state.isLoading
        adapter.items = state.payload

        // Any non-null error shows the snackbar. A later FilesLoadingStarted resets error to null,
        // which hides it.
        errorSnackbar?.isVisible = state.error != null
    }

    /**
     * The when is exhaustive over the sealed class, so a new SharedFile subtype will not compile
     * here until it is handled.
     */
    private fun onFileClick(file: SharedFile) = when (file) {
        is SharedFile.Image -> navigator.openGallery(file)
        is SharedFile.Video -> navigator.openVideo(file)
    }

    companion object {
        private const val KEY_ID = "id"
        private const val KEY_TYPE = "type"

        /**
         * Writes the same keys and types that scope reads back: the type as its ordinal int and
         * the id as a long.
         */
        fun newInstance(scope: ProfileScope) =
            SharedFilesFragment().withArguments {
                putInt(KEY_TYPE, scope.type.ordinal)
                putLong(KEY_ID, scope.id)
            }
    }
}
