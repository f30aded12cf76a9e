/*
 * Shows a three-column grid of chat backgrounds for one profile scope (a group or a contact) and
 * lets the user pick and save one. The scope travels through fragment arguments and is passed to
 * the Koin view model as a parameter. LoadChatBackgrounds is handed to the base class as the
 * initial intent. Each state is drawn by render. Save outcomes arrive as one-off subscriptions. A
 * tap on an item posts SelectBackground, and the save button reads the selected background back
 * from the current state.
 */
package ru.mivitra.chatbackgroundselector.presentation

import android.content.ContentResolver
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.snackbar.Snackbar
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import ru.mivitra.chatbackgroundselector.R
import ru.mivitra.chatbackgroundselector.databinding.FragmentChatbackgroundselectorBinding
import ru.mivitra.chatbackgroundselector.presentation.mvi.ChatBackgroundSelectorIntent
import ru.mivitra.chatbackgroundselector.presentation.mvi.ChatBackgroundSelectorState
import ru.mivitra.chatbackgroundselector.presentation.mvi.ChatBackgroundSelectorSubscription
import ru.mivitra.chatbackgroundselector.presentation.recycler.ChatBackgroundsAdapter
import ru.mivitra.components.coredata.provider.ProfileScope
import ru.mivitra.components.coredata.provider.ProfileScopeType
import ru.mivitra.torronor.shared.android.view.utils.createErrorSnackbar
import ru.mivitra.torronor.shared.android.view.utils.isVisible
import ru.mivitra.shared.android.mvi.rx.MviFragment
import ru.mivitra.shared.android.utils.init
import ru.mivitra.shared.android.utils.setOnClick
import ru.mivitra.shared.android.utils.toast

class ChatBackgroundSelectorFragment : MviFragment<
    ChatBackgroundSelectorIntent,
    ChatBackgroundSelectorState,
    ChatBackgroundSelectorSubscription>(
    ChatBackgroundSelectorIntent.LoadChatBackgrounds
) {
    companion object {
        private const val KEY_TYPE = "type"
        private const val KEY_ID = "id"
        private const val KEY_OPTIONAL_ID = "optionalId"

        /**
         * The scope type is stored by ordinal, so it can only be rebuilt while ProfileScopeType
         * keeps its order. optionalId may be null.
         */
        fun newInstance(scope: ProfileScope) = ChatBackgroundSelectorFragment().withArguments {
            putInt(KEY_TYPE, scope.type.ordinal)
            putLong(KEY_ID, scope.id)
            putString(KEY_OPTIONAL_ID, scope.optionalId)
        }
    }

    override val layoutResource: Int = R.layout.fragment_chatbackgroundselector
    /**
     * Reading scope here triggers its lazy parsing from the arguments, so the arguments must
     * already be set through newInstance.
     */
    override fun provideViewModel() = getViewModel<ChatBackgroundSelectorViewModel> { parametersOf(scope) }
    private var _binding: FragmentChatbackgroundselectorBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Outside that window the !! throws.
     */
    private val binding get() = _binding!!

    private var errorSnackbar: Snackbar? = null

    /**
     * Only the GROUP and CONTACT ordinals are handled, and any other stored type fails through
     * error(). A group scope ignores optionalId.
     */
    private val scope: ProfileScope by lazy {
        requireArguments().run {
            val id = getLong(KEY_ID)
            val type = getInt(KEY_TYPE)
            val optionalId = getString(KEY_OPTIONAL_ID)

            when (type) {
                ProfileScopeType.GROUP.ordinal -> ProfileScope.Group(id)
                ProfileScopeType.CONTACT.ordinal -> ProfileScope.Contact(id, optionalId)
                else -> error("Wrong type inserted into the fragment newInstance() method.")
            }
        }
    }

    private val adapter by lazy {
        ChatBackgroundsAdapter(::onChatBackgroundSelected)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentChatbackgroundselectorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The snackbar action retries loading by reposting the load intent.
        errorSnackbar = view.createErrorSnackbar(R.string.chatbackground_loading_error) {
            postIntent(ChatBackgroundSelectorIntent.LoadChatBackgrounds)
        }
        binding.chatbackgroundselectorRecycler.init(adapter, GridLayoutManager(context, 3))
        binding.chatbackgroundselectorSavebutton.setOnClick(::onSaveButtonClick)
    }

    override fun onDestroyView() {
        // The adapter is a lazy property that outlives the view, so it is detached from the
        // RecyclerView before the binding is dropped.
        binding.chatbackgroundselectorRecycler.adapter = null
        errorSnackbar = null
        _binding = null
        super.onDestroyView()
    }

    override fun render(state: ChatBackgroundSelectorState): Unit = with(state) {
        // The progress bar shows during both loading and saving, and the save button is hidden for
        // that time.
        val isLoading = isLoading || isSaving
        binding.chatbackgroundselectorProgressbar.isVisible = isLoading
        binding.chatbackgroundselectorSavebutton.isVisible = !isLoading

        // The payload is rewritten on every render, so its last entry is always the theme's
        // background URI.
        adapter.setItems(changeLastItemInBgList(payload), currentBackground)
        errorSnackbar?.isVisible = error != null
    }

    // Replaces the last background in the list with the theme's default background resource.
    private fun changeLastItemInBgList(list: List<String>): List<String> {
        val typedValue = TypedValue()
        requireContext().theme.resolveAttribute(R.attr.chat_background_drawable, typedValue, true)

        val id = typedValue.resourceId

        val uri = Uri.Builder()
            .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
            .authority(resources.getResourcePackageName(id))
            .appendPath(resources.getResourceTypeName(id))
            .appendPath(resources.getResourceEntryName(id))
            .build()

        // For a payload of four backgrounds, this keeps the first three and appends the theme URI.
        // An empty payload yields a list holding only the URI.
        return list.dropLast(1) + uri.toString()
    }

    override fun onSubscriptionReceived(subscription: ChatBackgroundSelectorSubscription) {
        when (subscription) {
            // A successful save closes the screen through the activity's back handling.
            ChatBackgroundSelectorSubscription.SavingBackgroundSelectionSucceed -> activity?.onBackPressed()
            is ChatBackgroundSelectorSubscription.SavingBackgroundSelectionFailed -> {
                // The view may already be gone, hence the safe call. This snackbar's retry reposts
                // the save, not the load.
                view?.createErrorSnackbar(R.string.chatbackground_loading_error) {
                    postIntent(ChatBackgroundSelectorIntent.SaveBackgroundSelection)
                }?.show()
            }
        }
    }

    private fun onChatBackgroundSelected(background: String) {
        postIntent(ChatBackgroundSelectorIntent.SelectBackground(background))
    }

    private fun onSaveButtonClick() {
        // currentState can be null before the first state arrives. A null or blank selection shows
        // a toast instead of saving.
        val currentBackground = currentState?.currentBackground
        if (currentBackground.isNullOrBlank()) {
            toast(R.string.change_background_notselected)
        } else {
            postIntent(ChatBackgroundSelectorIntent.SaveBackgroundSelection)
        }
    }
}
