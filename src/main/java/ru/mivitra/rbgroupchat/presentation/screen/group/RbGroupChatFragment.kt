/*
 * Hands user actions to the Koin-provided RbGroupChatViewModel as RbGroupChatIntent values, draws
 * each RbGroupChatState in render, and handles one-off RbGroupChatSubscription events by
 * navigating or showing a toast. The starting participants travel in the arguments bundle and are
 * posted once as InitChat. Text and focus changes reach the view model through Rx streams opened
 * in onStart. The host activity must implement RbGroupChatNavigator, and gallery and
 * contact-selector results come back through the two listener callbacks.
 */
package ru.mivitra.rbgroupchat.presentation.screen.group

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.jakewharton.rxbinding3.view.focusChanges
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import org.koin.androidx.viewmodel.ext.android.getViewModel
import ru.mivitra.rbcontactselector.presentation.navigation.RbContactSelectorListener
import ru.mivitra.rbcontactselector.presentation.navigation.RbTypeSelector
import ru.mivitra.rbgroupchat.model.ContactsItemModel
import ru.mivitra.rbgroupchat.presentation.navigation.RbGalleryListener
import ru.mivitra.rbgroupchat.presentation.navigation.RbGroupChatNavigator
import ru.mivitra.rbgroupchat.presentation.screen.group.mvi.RbGroupChatIntent
import ru.mivitra.rbgroupchat.presentation.screen.group.mvi.RbGroupChatState
import ru.mivitra.rbgroupchat.presentation.screen.group.mvi.RbGroupChatSubscription
import ru.mivitra.rbgroupchat.presentation.screen.group.recycler.GroupParticipantsAdapter
import ru.mivitra.rolebasedgroupchat.R
import ru.mivitra.rolebasedgroupchat.databinding.FragmentRbgroupchatBinding
import ru.mivitra.shared.android.mvi.rx.MviFragment
import ru.mivitra.shared.android.mvi.rx.MviViewModel
import ru.mivitra.shared.android.utils.init
import ru.mivitra.shared.android.utils.rx.compositeAutoDisposable
import ru.mivitra.shared.android.utils.setDiffedValue
import ru.mivitra.shared.android.utils.setOnClick
import ru.mivitra.shared.android.utils.toast
import ru.mivitra.torronor.shared.android.avatar.AvatarLoader
import ru.mivitra.torronor.shared.android.avatar.AvatarLoaderStrategy
import timber.log.Timber

/**
 * Creates a role-based group: name, description and avatar for the participants chosen before
 * (the user is its owner and first administrator). Written from RbGroupChatDi, ChatActivity's
 * RbGroupChatNavigator and the screen's binding, as CreateGroupChatFragment does for plain groups.
 */
class RbGroupChatFragment :
    MviFragment<RbGroupChatIntent, RbGroupChatState, RbGroupChatSubscription>(),
    RbContactSelectorListener,
    RbGalleryListener {

    companion object {
        private const val KEY_PARTICIPANTS = "participants"

        /**
         * Copies the list into an ArrayList because putParcelableArrayList accepts only that type;
         * the contacts must be Parcelable to fit in the bundle.
         */
        fun newInstance(participants: List<ContactsItemModel>) = RbGroupChatFragment().withArguments {
            putParcelableArrayList(KEY_PARTICIPANTS, ArrayList(participants))
        }
    }

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that span
     * throws a NullPointerException.
     */
    private var _binding: FragmentRbgroupchatBinding? = null
    private val binding: FragmentRbgroupchatBinding
        get() = _binding!!

    private val disposable: CompositeDisposable by compositeAutoDisposable()

    private var avatarLoader: AvatarLoader? = null

    /**
     * Created once per fragment, so it outlives view recreation; onDestroyView detaches it from
     * the old list view.
     */
    private val adapter by lazy {
        GroupParticipantsAdapter(::onContactClick, ::onContactDeleteClick)
    }

    /**
     * Casts the host activity on every access; it throws if the fragment is detached or the host
     * doesn't implement RbGroupChatNavigator.
     */
    private val navigator: RbGroupChatNavigator
        get() = activity as RbGroupChatNavigator

    override fun provideViewModel(): MviViewModel<RbGroupChatIntent, *, RbGroupChatState, RbGroupChatSubscription> =
        getViewModel<RbGroupChatViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only on first creation, so a fragment recreated with saved state doesn't post
        // InitChat again. A missing arguments bundle or key yields an empty participant list.
        if (savedInstanceState == null) {
            val participants = arguments?.getParcelableArrayList<ContactsItemModel>(KEY_PARTICIPANTS)
            postIntent(RbGroupChatIntent.InitChat(participants.orEmpty()))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentRbgroupchatBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rbgroupchatLayoutToolbarBackarrow.setOnClick { activity?.onBackPressed() }
        binding.rbgroupchatLayoutToolbarAccept.setOnClick { postIntent(RbGroupChatIntent.CreateChat) }
        // Passes this fragment as the RbGalleryListener, so the picked image comes back through
        // onAvatarSelected.
        binding.rbgroupchatLayoutAvatar.setOnClick { navigator.openGallery(this) }
        binding.rbgroupchatLayoutParticipants.init(adapter)
        // Built on Glide.with(this), so image requests follow the fragment's lifecycle; render
        // loads through it only once it exists.
        avatarLoader = AvatarLoader(binding.rbgroupchatLayoutAvatar)
            .setStrategy(AvatarLoaderStrategy.ONLY_IMAGE_URI)
            .setBackgroundColorRes(R.color.primary)
            .setFadeEnabled(true)
            .setGlideRequestManager(Glide.with(this))
    }

    override fun onStart() {
        super.onStart()
        // skip(1) drops the text emitted on subscribe; one intent per typing pause.
        binding.rbgroupchatLayoutName.textChanges()
            .skip(1)
            .debounce(750, TimeUnit.MILLISECONDS)
            .map(CharSequence::toString)
            .filter { currentState?.chatName != it }
            .subscribeBy(onError = Timber::e) { postIntent(RbGroupChatIntent.ChangeChatName(it)) }
            .addTo(disposable)
        // This uses the same pipeline as the name field. Typing d, e, s within 750 ms posts "des"
        // once, 750 ms after the last key. Text equal to the state's description, such as a value
        // render just wrote, is filtered out, and a null currentState lets every value through.
        binding.rbgroupchatLayoutDescription.textChanges()
            .skip(1)
            .debounce(750, TimeUnit.MILLISECONDS)
            .map(CharSequence::toString)
            .filter { currentState?.chatDescription != it }
            .subscribeBy(onError = Timber::e) { postIntent(RbGroupChatIntent.ChangeChatDescription(it)) }
            .addTo(disposable)
        // focusChanges emits the current focus on subscribe, and there is no skip here, so every
        // onStart posts the present focus state once before any real change.
        binding.rbgroupchatLayoutName.focusChanges()
            .subscribeBy(onError = Timber::e) { postIntent(RbGroupChatIntent.ChangeFocusChatName(it)) }
            .addTo(disposable)
        binding.rbgroupchatLayoutDescription.focusChanges()
            .subscribeBy(onError = Timber::e) { postIntent(RbGroupChatIntent.ChangeFocusChatDescription(it)) }
            .addTo(disposable)
    }

    override fun onDestroyView() {
        // Clears view-bound helpers before _binding is nulled, since the binding getter throws
        // afterwards. Detaching the adapter keeps the longer-lived adapter from holding the
        // destroyed list view.
        avatarLoader = null
        binding.rbgroupchatLayoutParticipants.adapter = null
        _binding = null
        super.onDestroyView()
    }

    override fun render(state: RbGroupChatState) {
        // A null, empty or whitespace-only URI counts as no avatar.
        val isAvatar = !state.chatAvatarUri.isNullOrBlank()
        binding.rbgroupchatLayoutName.setDiffedValue(state.chatName)
        binding.rbgroupchatLayoutDescription.setDiffedValue(state.chatDescription)
        // INVISIBLE keeps the hint's space in the layout, unlike the GONE used for the loading
        // view and the avatar icon.
        binding.rbgroupchatLayoutNameHint.visibility = if (state.isFocusedChatName) View.VISIBLE else View.INVISIBLE
        binding.rbgroupchatLayoutDescriptionHint.visibility =
            if (state.isFocusedChatDescription) View.VISIBLE else View.INVISIBLE
        binding.rbgroupchatLayoutLoading.visibility = if (state.isChatCreating) View.VISIBLE else View.GONE
        binding.rbgroupchatLayoutAvatarIcon.visibility = if (!isAvatar) View.VISIBLE else View.GONE

        // The item list is the owner entries followed by participants whose msisdn matches no
        // owner. For example, owner [A:1] with participants [A:1, B:2] gives [A, B].
        adapter.owner = state.owner
        adapter.administrators = state.administrators
        // the owner heads the list of members
        adapter.items = state.owner + state.participants.filter { p -> state.owner.none { it.msisdn == p.msisdn } }

        // Loads only when a URI exists; with none, only the placeholder icon's visibility changes
        // and no load starts.
        if (isAvatar) avatarLoader?.setImageUri(state.chatAvatarUri)?.load()
    }

    override fun onSubscriptionReceived(subscription: RbGroupChatSubscription) {
        // Each error becomes its own line prefixed by "— ", so two errors give "— first\n— second"
        // in one toast. A created chat's id goes to the navigator.
        when (subscription) {
            is RbGroupChatSubscription.ChatCreationSucceed -> navigator.onChatCreated(subscription.chatId)
            is RbGroupChatSubscription.UserProvidedWrongInput -> toast(
                subscription.errors.joinToString("\n") { "— " + getString(it.errorTextResource) }
            )
        }
    }

    /**
     * The selector type is ignored; every selected contact goes into one AddParticipants intent.
     */
    override fun onRbContactsSelected(contacts: List<ContactsItemModel>, type: RbTypeSelector) {
        postIntent(RbGroupChatIntent.AddParticipants(contacts))
    }

    override fun onAvatarSelected(photoUri: String) {
        postIntent(RbGroupChatIntent.ChangeChatAvatar(photoUri))
    }

    private fun onContactDeleteClick(contact: ContactsItemModel) {
        postIntent(RbGroupChatIntent.RemoveParticipant(contact))
    }

    /**
     * Adapter callback that opens the details screen by the contact's id, not its msisdn.
     */
    private fun onContactClick(contact: ContactsItemModel) {
        navigator.openContactDetailsScreen(contact.id)
    }
}
