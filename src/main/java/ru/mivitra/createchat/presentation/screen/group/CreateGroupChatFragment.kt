/*
 * Runs the group-chat creation screen as an MVI view: button taps, menu picks, name edits, focus
 * changes and results from the contact selector and gallery are posted as CreateGroupChatIntent
 * values. The view model answers with whole states through render and with one-off events through
 * onSubscriptionReceived. View-bound objects (binding, avatar loader, snackbar) exist only between
 * onCreateView/onViewCreated and onDestroyView, while the adapter lives as long as the fragment.
 * Choosing an avatar first checks storage permission, then asks the host activity, used as
 * CreateChatNavigator, to open the gallery.
 */
package ru.mivitra.createchat.presentation.screen.group

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding3.view.focusChanges
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit
import org.koin.androidx.viewmodel.ext.android.getViewModelByClass
import org.koin.core.parameter.emptyParameterDefinition
import ru.mivitra.chat.create.R
import ru.mivitra.chat.create.databinding.FragmentGroupCreatechatBinding
import ru.mivitra.cmp.plib.api.errors.TorronorException
import ru.mivitra.components.coredata.entity.ContactsItem
import ru.mivitra.createchat.presentation.navigation.ContactSelectorListener
import ru.mivitra.createchat.presentation.navigation.CreateChatNavigator
import ru.mivitra.createchat.presentation.navigation.GalleryListener
import ru.mivitra.createchat.presentation.screen.group.mvi.CreateGroupChatIntent
import ru.mivitra.createchat.presentation.screen.group.mvi.CreateGroupChatState
import ru.mivitra.createchat.presentation.screen.group.mvi.CreateGroupChatSubscription
import ru.mivitra.createchat.presentation.screen.group.mvi.CreateGroupChatUserInputError
import ru.mivitra.createchat.presentation.screen.group.recycler.GroupParticipantsAdapter
import ru.mivitra.torronor.lib.android.utils.permissions.REQUEST_CODE_READ_EXTERNAL_STORAGE
import ru.mivitra.torronor.lib.android.utils.permissions.checkPermission
import ru.mivitra.torronor.lib.android.utils.permissions.showPermissionDenyDialog
import ru.mivitra.torronor.lib.android.utils.permissions.showRequestPermissionAccessDialog
import ru.mivitra.torronor.shared.android.avatar.AvatarLoader
import ru.mivitra.torronor.shared.android.avatar.AvatarLoaderStrategy
import ru.mivitra.torronor.shared.android.view.utils.createErrorSnackbar
import ru.mivitra.torronor.shared.android.view.utils.isVisible
import ru.mivitra.shared.android.mvi.rx.MviFragment
import ru.mivitra.shared.android.utils.setDiffedValue
import ru.mivitra.shared.android.utils.init
import ru.mivitra.shared.android.utils.setOnClick
import ru.mivitra.shared.android.utils.toast
import ru.mivitra.shared.android.utils.rx.compositeAutoDisposable
import timber.log.Timber

class CreateGroupChatFragment :
    MviFragment<CreateGroupChatIntent, CreateGroupChatState, CreateGroupChatSubscription>(),
    ContactSelectorListener,
    GalleryListener {

    companion object {
        /**
         * Used only to tag the log line in onRequestPermissionsResult.
         */
        private const val TAG = "CreateGroupChat/F"
    }

    override val layoutResource: Int? = R.layout.fragment_group_createchat

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window, so any callback touching views must run while the view exists.
     */
    private var _binding: FragmentGroupCreatechatBinding? = null
    private val binding: FragmentGroupCreatechatBinding
        get() = _binding!!

    /**
     * Collects the name-field subscriptions made in onStart; disposing them is left to the
     * compositeAutoDisposable delegate.
     */
    private val disposable: CompositeDisposable by compositeAutoDisposable()

    /**
     * Both are tied to the current view and nulled in onDestroyView; render reaches them through
     * safe calls, so they are skipped while null.
     */
    private var avatarLoader: AvatarLoader? = null
    private var errorSnackbar: Snackbar? = null

    /**
     * Created once per fragment, so it outlives each view; onDestroyView detaches it from the
     * RecyclerView so it does not keep the old view.
     */
    private val adapter by lazy {
        GroupParticipantsAdapter(this::onContactClick, this::onContactDeleteClick)
    }

    override fun provideViewModel(): CreateGroupChatViewModel {
        // Resolved through Koin by class, with null for the other three arguments and no
        // construction parameters.
        return getViewModelByClass(CreateGroupChatViewModel::class, null, null, null, emptyParameterDefinition())
    }

    /**
     * The host activity must implement CreateChatNavigator, or the cast throws ClassCastException
     * on first use.
     */
    private val navigator: CreateChatNavigator
        get() = activity as CreateChatNavigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so onCreateOptionsMenu and onOptionsItemSelected are called for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentGroupCreatechatBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // --- View initialization --- //

        binding.createchatGroupLayoutToolbarText.setText(R.string.newchat_group)

        binding.createchatGroupLayoutToolbarBackarrow.setOnClick { activity?.onBackPressed() }
        // The toolbar accept button, the menu item and the error snackbar action all post the same
        // CreateChat intent.
        binding.createchatGroupLayoutToolbarAccept.setOnClick { postIntent(CreateGroupChatIntent.CreateChat) }

        // Goes through the permission check instead of opening the gallery directly.
        binding.createchatGroupLayoutAvatar.setOnClick { checkContactProfileLayoutAvatarPermission() }

        binding.createchatGroupLayoutAddparticipant.setOnClick {
            // Passing this fragment as listener makes the selection come back through
            // onContactsSelected.
            navigator.openContactSelectorScreen(
                false,
                false,
                this
            )
        }

        binding.createchatGroupLayoutParticipants.init(adapter)

        initAvatarLoader()

        // The snackbar action retries creation; render only toggles whether it is shown.
        errorSnackbar = view.createErrorSnackbar { postIntent(CreateGroupChatIntent.CreateChat) }
    }


    override fun onStart() {
        super.onStart()

        // skip(1) drops the value textChanges emits on subscribe. debounce waits 750 ms after the
        // last keystroke, so typing "abc" quickly posts one intent. The filter drops text equal to
        // state.chatName, which stops render writing the name back from re-posting it.
        binding.createchatGroupLayoutName.textChanges()
            .skip(1)
            .debounce(750, TimeUnit.MILLISECONDS)
            .map(CharSequence::toString)
            .filter { currentState?.chatName != it }
            .subscribeBy(onError = Timber::e) { postIntent(CreateGroupChatIntent.ChangeChatName(it)) }
            .addTo(disposable)

        // Each focus change, including the current focus emitted on subscribe, reaches state and
        // drives the hint visibility in render.
        binding.createchatGroupLayoutName.focusChanges()
            .subscribeBy(onError = Timber::e) { postIntent(CreateGroupChatIntent.ChangeFocusChatName(it)) }
            .addTo(disposable)
    }

    override fun onDestroyView() {
        avatarLoader = null
        errorSnackbar = null

        // Runs before _binding is cleared, because the getter would throw afterwards.
        binding.createchatGroupLayoutParticipants.setAdapter(null)
        _binding = null
        super.onDestroyView()
    }

    // --- Toolbar --- //

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first leaves only this screen's items in the menu.
        menu.clear()
        inflater.inflate(R.menu.createchat_group_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.createchat_group_menuitem_accept) {
            postIntent(CreateGroupChatIntent.CreateChat)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun render(state: CreateGroupChatState) {
        val isAvatar = !state.chatAvatarUri.isNullOrBlank()
        // The count is one more than the selected list. With 3 participants and a MAX_PARTICIPANTS
        // of 10 it is 4, and the label reads "6/10".
        val participantsCount = state.participants.count() + 1
        val availableCount = (CreateGroupChatViewModel.MAX_PARTICIPANTS - participantsCount).toString() + "/${CreateGroupChatViewModel.MAX_PARTICIPANTS}"

        // Writes the state name back to the field; the filter in onStart keeps this from looping.
        binding.createchatGroupLayoutName.setDiffedValue(state.chatName)
        binding.createchatGroupLayoutNameHint.visibility =
            if (state.isFocusedChatName) View.VISIBLE else View.INVISIBLE

        // --- Progress bar --- //
        binding.createchatGroupLayoutLoading.visibility =
            if (state.isChatCreating) View.VISIBLE else View.GONE

        // --- Avatar --- //
        binding.createchatGroupLayoutAvatarIcon.visibility =
            if (!isAvatar) View.VISIBLE else View.GONE

        // --- Error --- //
        errorSnackbar?.isVisible = state.error != null && state.error is TorronorException.NetworkTransportError

        // While state.error stays a RequestError, every render would toast again; posting
        // ShowedErrorToast tells the view model the toast was shown.
        if (state.error != null && state.error is TorronorException.RequestError) {
            toast(R.string.error_incorrect_symbols)
            postIntent(CreateGroupChatIntent.ShowedErrorToast)
        }

        // --- Adapter --- //
        adapter.items = state.participants

        binding.createchatGroupLayoutAddparticipantAvailablecount.setText(availableCount)
        binding.createchatGroupLayoutParticipantsHeader.setText(
            resources.getQuantityString(
                R.plurals.activity_apply_group_edit_text_participants,
                participantsCount,
                participantsCount
            )
        )

        // --- Avatar loading --- //
        if (isAvatar) avatarLoader?.setImageUri(state.chatAvatarUri)?.load()
    }

    /**
     * Handles one-off events separately from render's state.
     */
    override fun onSubscriptionReceived(subscription: CreateGroupChatSubscription) {
        when (subscription) {
            is CreateGroupChatSubscription.ChatCreationSucceed ->
                navigator.onChatCreated(subscription.chatId)
            is CreateGroupChatSubscription.UserProvidedWrongInput -> {
                // Each error becomes its string resource prefixed with a dash, one per line; two
                // errors A and B give "— A\n— B".
                val errorsString = subscription.errors
                    .map(CreateGroupChatUserInputError::errorTextResource)
                    .map(this::getString)
                    .joinToString("\n", transform = { "— $it" })
                toast(errorsString)
            }
        }
    }

    override fun onContactsSelected(contacts: List<ContactsItem>) {
        postIntent(CreateGroupChatIntent.AddParticipants(contacts))
    }

    override fun onAvatarSelected(photoUri: String) {
        postIntent(CreateGroupChatIntent.ChangeChatAvatar(photoUri))
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Timber.tag(TAG).d("onRequestPermissionsResult($requestCode, $permissions, $grantResults)")

        // Any result that fails the check, including one for another request code, shows the deny
        // dialog.
        if (isAllowedReadExternalStoragePermission(requestCode, grantResults)) {
            navigator.openGallery(this)
        } else {
            showPermissionDenyDialog()
        }
    }

    private fun isAllowedReadExternalStoragePermission(
        requestCode: Int,
        grantResults: IntArray
    ): Boolean {
        // Requires the storage request code and exactly one result, and that result must be a
        // grant.
        return requestCode == REQUEST_CODE_READ_EXTERNAL_STORAGE
            && grantResults.size == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
    }

    private fun checkContactProfileLayoutAvatarPermission() {
        // If the permission is already held, the gallery opens at once; otherwise the outcome
        // arrives in onRequestPermissionsResult.
        if (Manifest.permission.READ_EXTERNAL_STORAGE.checkPermission(requireContext())) {
            navigator.openGallery(this)
        } else {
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

    // --- Adapter --- //

    fun onContactDeleteClick(contact: ContactsItem) {
        // Called by the adapter's delete action; the list changes only when the next state is
        // rendered.
        postIntent(CreateGroupChatIntent.RemoveParticipant(contact))
    }

    fun onContactClick(contact: ContactsItem) {
        // Called by the adapter for a row tap; opens the contact by its id.
        navigator.openContactDetailsScreen(contact.id)
    }

    // --- Avatar loader --- //

    private fun initAvatarLoader() {
        // Built anew for each view because it holds the avatar view; it uses only the image uri
        // and a Glide manager bound to this fragment.
        avatarLoader = AvatarLoader(binding.createchatGroupLayoutAvatar)
            .setStrategy(AvatarLoaderStrategy.ONLY_IMAGE_URI)
            .setBackgroundColorRes(R.color.primary)
            .setFadeEnabled(true)
            .setGlideRequestManager(Glide.with(this))
    }
}
