/*
 * Shows the chat list screen: it passes LoadChats to the base class as the initial intent, draws
 * each ChatsListState into a recycler with progress, empty and error views, and turns
 * subscriptions into navigation or a retry snackbar. An activity-scoped FAB view model sends
 * create-chat requests, which are observed only while the fragment is resumed. Options-menu items
 * and FAB requests lead to the same open methods. A selected contact returns through
 * onContactsSelected as a CreatePrivateChat intent, and its outcome arrives later as a
 * subscription.
 */
package ru.mivitra.chatslist.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.google.android.material.snackbar.Snackbar
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getViewModel
import ru.mivitra.chatslist.ChatListComponent
import ru.mivitra.chatslist.life.R
import ru.mivitra.chatslist.life.databinding.FragmentChatslistBinding
import ru.mivitra.chatslist.presentation.fab.ChatListFabViewState
import ru.mivitra.chatslist.presentation.fab.ChatsListFabViewModel
import ru.mivitra.chatslist.presentation.mvi.ChatsListIntent
import ru.mivitra.chatslist.presentation.mvi.ChatsListState
import ru.mivitra.chatslist.presentation.mvi.ChatsListSubscription
import ru.mivitra.chatslist.presentation.navigation.ChatsListNavigator
import ru.mivitra.chatslist.presentation.recycler.ChatsListAdapter
import ru.mivitra.components.coredata.entity.ChatInfo
import ru.mivitra.components.coredata.entity.ContactsItem
import ru.mivitra.createchat.presentation.navigation.ContactSelectorListener
import ru.mivitra.createchat.presentation.navigation.CreateChatNavigator
import ru.mivitra.createchat.presentation.screen.group.CreateGroupChatFragment
import ru.mivitra.torronor.shared.android.bot.config.BotConfig
import ru.mivitra.torronor.shared.android.view.utils.createErrorSnackbar
import ru.mivitra.torronor.shared.android.view.utils.isVisible
import ru.mivitra.shared.android.utils.init
import ru.mivitra.shared.android.mvi.rx.MviViewModel
import ru.mivitra.shared.android.router.Router
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class LifeChatsListFragment : ChatsListFragment<ChatsListIntent, ChatsListState, ChatsListSubscription>(ChatsListIntent.LoadChats),
    ContactSelectorListener {

    private var _binding: FragmentChatslistBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so view work must stay inside
     * that window.
     */
    private val binding get() = _binding!!

    private var errorSnackbar: Snackbar? = null
    /**
     * Scoped to the activity, so its state is shared with the activity and outlives this fragment.
     */
    private val fabVm by activityViewModels<ChatsListFabViewModel>()

    /**
     * Resolved lazily by Koin on first use, with the host activity passed as the parameter.
     */
    private val router: Router by inject { parametersOf(activity) }

    /**
     * Casts the host on every access, so the activity must implement this interface or the call
     * throws.
     */
    private val navigator: ChatsListNavigator get() = (activity as ChatsListNavigator)
    private val chatCreateNavigator: CreateChatNavigator get() = (activity as CreateChatNavigator)

    /**
     * Created once per fragment instance and kept across view recreation; stable ids are set
     * before the adapter is attached to any recycler.
     */
    private val adapter: ChatsListAdapter = ChatsListAdapter(::onChatClick, ::onAvatarChatClick).apply {
        @Suppress("LeakingThis")
        setHasStableIds(true)
    }

    override fun provideViewModel(): MviViewModel<ChatsListIntent, *, ChatsListState, ChatsListSubscription> =
        getViewModel<ChatsListViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentChatslistBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.chatslistRecycler.init(adapter)
        binding.chatslistRecycler.itemAnimator = null
        // The snackbar action retries by posting LoadChats again.
        errorSnackbar = view.createErrorSnackbar { postIntent(ChatsListIntent.LoadChats) }
    }

    override fun onResume() {
        super.onResume()
        requireActivity().invalidateOptionsMenu()
        fabVm.chatListVisible()
        // Registered on every resume and removed in onPause, so the observer is never added twice.
        fabVm.observable.observe(viewLifecycleOwner, getObserver())
    }

    private fun getObserver(): Observer<ChatListFabViewState> {
        return Observer {
            // Handled branches yield Unit and the else branch yields null, so only handled
            // requests reset to Idle. Idle itself falls to else, which prevents an endless post
            // loop.
            when (it) {
                is ChatListFabViewState.RequestContact -> openContactSelectorScreen()
                is ChatListFabViewState.RequestBotContact -> openBotSelectorScreen()
                is ChatListFabViewState.RequestRequestCreateGroupChat -> openCreateGroupChatScreen()
                else -> null
            }?.let {
                // Reset the handled FAB request
                fabVm.observable.postValue(ChatListFabViewState.Idle)
            }
        }
    }

    override fun onPause() {
        // Tells the shared FAB model the list is hidden before the pause goes on.
        fabVm.chatListGone()
        super.onPause()
        fabVm.observable.removeObservers(viewLifecycleOwner)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
    }

    private fun showSearchItemMenuIfNeed(menu: Menu) {
        searchMenuItem = menu.findItem(R.id.chatslist_menu_search)
        // Only turns visibility on, and leaves the item as it was when search is disabled.
        if (isSearchAllowed()) searchMenuItem?.isVisible = true
    }

    private fun showCreateChatBotMenuIfNeed(menu: Menu) {
        menu.findItem(R.id.chatslist_menu_bot)?.isVisible = isChatBotEnabled()
    }

    private fun isSearchAllowed(): Boolean {
        return get<ChatListComponent.Config>().enableSearch
    }

    /**
     * The default argument resolves the config from Koin. Only BotConfig.Enabled counts as
     * enabled.
     */
    private fun isChatBotEnabled(botConfig: BotConfig = get()): Boolean {
        return botConfig is BotConfig.Enabled
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.chatslist_menu_group -> openCreateGroupChatScreen()
            R.id.chatslist_menu_contact -> openContactSelectorScreen()
            R.id.chatslist_menu_bot -> openBotSelectorScreen()
            R.id.chatslist_menu_search -> navigator.openSearchScreen()
            else -> super.onOptionsItemSelected(item)
        }
        // Reports every item as consumed, including ids handed to super.
        return true
    }

    override fun onDestroyView() {
        errorSnackbar = null
        // The adapter outlives the view, so it is detached here to drop its link to the old
        // recycler.
        binding.chatslistRecycler.adapter = null
        _binding = null
        super.onDestroyView()
    }

    override fun render(state: ChatsListState) {
        // Computed before items are replaced: going from 5 to 6 chats gives true, so the list
        // scrolls to the top after the update. Equal or smaller sizes keep the current position.
        val needScrollUp = adapter.items.size < state.payload.size
        val isEmpty = state.payload.isEmpty()

        // The spinner shows only while loading with no chats, so cached chats stay visible during
        // a reload. The empty view shows only once loading has finished.
        binding.chatslistProgressbar.isVisible = state.isChatsLoading && isEmpty
        binding.chatslistRecycler.isVisible = state.payload.isNotEmpty()
        binding.chatslistEmpty.isVisible = isEmpty && !state.isChatsLoading

        // Any non-null error shows the snackbar, and a null error hides it.
        errorSnackbar?.isVisible = state.error != null
        adapter.items = state.payload

        if (needScrollUp) binding.chatslistRecycler.scrollToPosition(0)
    }

    override fun onSubscriptionReceived(subscription: ChatsListSubscription) {
        if (subscription is ChatsListSubscription.ChatCreationSucceed) {
            navigator.openChatScreen(subscription.chatId)
        } else if (subscription is ChatsListSubscription.ChatCreationFailed) {
            // The retry re-sends CreatePrivateChat for the same contact that failed.
            view?.createErrorSnackbar(R.string.chatcreate_error) {
                postIntent(ChatsListIntent.CreatePrivateChat(subscription.contact))
            }
        }
    }

    override fun onContactsSelected(contacts: List<ContactsItem>) {
        // Only the first contact is used, and an empty list throws IndexOutOfBoundsException.
        postIntent(ChatsListIntent.CreatePrivateChat(contacts[0]))
    }

    private fun openContactSelectorScreen() {
        chatCreateNavigator.openContactSelectorScreen(true, false, this)
    }

    private fun openBotSelectorScreen() {
        // Differs from the contact selector only in the second flag.
        chatCreateNavigator.openContactSelectorScreen(true, true, this)
    }

    private fun openCreateGroupChatScreen() {
        router.showFragment(CreateGroupChatFragment())
    }

    private fun onChatClick(chat: ChatInfo) {
        navigator.openChatScreen(chat.chatId)
    }

    /**
     * Tapping the avatar opens chat details instead of the chat itself.
     */
    private fun onAvatarChatClick(chat: ChatInfo) {
        navigator.openChatDetailsScreen(chat.chatId)
    }
}
