/*
 * Shows the shared files of a contact or group in a three-column grid and passes taps on them to
 * the hosting activity. newInstance stores the scope's type ordinal and id as arguments, the lazy
 * scope rebuilds it from them, and it is handed to the view model, whose states come back through
 * render. Each state sets the progress bar, the adapter items and the error snackbar, whose retry
 * action posts the load intent again. The binding and snackbar exist only from
 * onCreateView/onViewCreated until onDestroyView.
 */
package ru.mivitra.rbgroupchatprofile.sharedfiles.presentation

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
import ru.mivitra.torronor.shared.android.view.utils.createErrorSnackbar
import ru.mivitra.torronor.shared.android.view.utils.isVisible
import ru.mivitra.rbgroupchatprofile.sharedfiles.domain.model.RbSharedFile
import ru.mivitra.rbgroupchatprofile.sharedfiles.presentation.mvi.RbSharedFilesIntent
import ru.mivitra.rbgroupchatprofile.sharedfiles.presentation.mvi.RbSharedFilesState
import ru.mivitra.rbgroupchatprofile.sharedfiles.presentation.navigation.RbSharedFilesNavigator
import ru.mivitra.rbgroupchatprofile.sharedfiles.presentation.recycler.RbSharedFilesAdapter
import ru.mivitra.rolebasedgroupchat.R
import ru.mivitra.rolebasedgroupchat.databinding.FragmentSharedfilesBinding
import ru.mivitra.shared.android.mvi.rx.MviFragment
import ru.mivitra.shared.android.utils.init

/**
 * LoadSharedFiles is given to the base class as the fragment's initial intent.
 */
internal class RbSharedFilesFragment : MviFragment<RbSharedFilesIntent, RbSharedFilesState, Nothing>(
    RbSharedFilesIntent.LoadSharedFiles
) {

    private var _binding: FragmentSharedfilesBinding? = null

    private var errorSnackbar: Snackbar? = null

    /**
     * Reads the arguments written by newInstance, so it throws if the fragment was created without
     * them. An unknown type value fails with IllegalStateException. For example, Group(42) is
     * stored as GROUP.ordinal and 42, and it is rebuilt here as Group(42).
     */
    private val scope: ProfileScope by lazy {
        val id = requireArguments().getLong(KEY_ID)
        // Matching on ordinals only works if the values line up with the ordinal that newInstance
        // wrote.
        when (requireArguments().getInt(KEY_TYPE)) {
            ProfileScopeType.CONTACT.ordinal -> ProfileScope.Contact(id)
            ProfileScopeType.GROUP.ordinal -> ProfileScope.Group(id)
            else -> error("Wrong type inserted into the fragment newInstance() method.")
        }
    }

    /**
     * The adapter is lazy and outlives the view, so onDestroyView detaches it from the
     * RecyclerView instead of discarding it.
     */
    private val adapter: RbSharedFilesAdapter by lazy {
        RbSharedFilesAdapter(this::onFileClick)
    }

    /**
     * Throws NullPointerException if accessed before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!
    /**
     * The activity is re-read on every access, and the cast throws if the host activity does not
     * implement RbSharedFilesNavigator.
     */
    private val navigator: RbSharedFilesNavigator
        get() = activity as RbSharedFilesNavigator

    /**
     * The safe call on errorSnackbar makes the error part a no-op while no view exists. A non-null
     * error shows the snackbar, and a null error hides it.
     */
    override fun render(state: RbSharedFilesState) {
        binding.sharedfilesProgressbar.isVisible = state.isLoading
        adapter.items = state.payload
        errorSnackbar?.isVisible = state.error != null
    }

    /**
     * The resolved scope is passed as a Koin parameter, and it becomes the view model's scope
     * constructor argument.
     */
    override fun provideViewModel(): RbSharedFilesViewModel = getViewModel {
        parametersOf(scope)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSharedfilesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Retrying reposts LoadSharedFiles, and the resulting FilesLoadingStarted clears the
        // error, which hides the snackbar again.
        errorSnackbar = view.createErrorSnackbar(R.string.chatbackground_loading_error) {
            postIntent(RbSharedFilesIntent.LoadSharedFiles)
        }
        // The grid lays the files out in 3 columns.
        binding.sharedfilesRecycler.init(adapter, GridLayoutManager(context, 3))
    }

    /**
     * All view references are released before super so nothing keeps the destroyed view alive.
     */
    override fun onDestroyView() {
        errorSnackbar = null
        binding.sharedfilesRecycler.adapter = null
        _binding = null
        super.onDestroyView()
    }

    /**
     * Images open in the gallery and videos in the video player. Both go through the host
     * activity's navigator.
     */
    private fun onFileClick(file: RbSharedFile) {
        when (file) {
            is RbSharedFile.Image -> navigator.openGallery(file)
            is RbSharedFile.Video -> navigator.openVideo(file)
        }
    }

    companion object {

        private const val KEY_ID = "id"
        private const val KEY_TYPE = "type"

        /**
         * The type ordinal and id written here are the only values the lazy scope reads back.
         */
        fun newInstance(scope: ProfileScope): RbSharedFilesFragment =
            RbSharedFilesFragment().withArguments {
                putInt(KEY_TYPE, scope.type.ordinal)
                putLong(KEY_ID, scope.id)
            }

    }

}
