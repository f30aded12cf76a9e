/*
 * Hosts the main screen: it shows the start fragment and turns incoming intents (share, forward,
 * revoked registration, push notification) and callbacks from other modules into navigator
 * destinations or view-model calls. In onCreate, three lifecycle-bound observers (navigation,
 * session, contact profile) are registered before init and handleIntent run, so the states those
 * calls produce find an observer. init runs again on every new intent. It attaches the injected
 * components, starts the chat session observers, starts a sync and a session check, and wires the
 * floating action menu to the chat-list FAB view model. Contact lookups by phone number run on the
 * io scheduler, deliver on the main thread and are held in one CompositeDisposable, which
 * onDestroy clears.
 */
package ru.mivitra.life.ui

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.github.florent37.runtimepermission.kotlin.askPermission
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.mivitra.android.components.notifications.shared.models.PushConfig
import ru.mivitra.chatslist.presentation.fab.ChatListFabViewState
import ru.mivitra.chatslist.presentation.fab.ChatsListFabViewModel
import ru.mivitra.components.coredata.dto.chatlist.ChatInfoDto
import ru.mivitra.components.coredata.entity.ContactsItem
import ru.mivitra.components.coredata.provider.ContactsProvider
import ru.mivitra.components.coredata.provider.ProfileScope
import ru.mivitra.contactselector.presentation.ContactSelectorFragment
import ru.mivitra.createchat.presentation.navigation.ContactSelectorListener
import ru.mivitra.createchat.presentation.navigation.CreateChatNavigator
import ru.mivitra.createchat.presentation.navigation.GalleryListener
import ru.mivitra.finances.navigation.FinancesNavigator
import ru.mivitra.finances.navigation.FinancesNavigatorHolder
import ru.mivitra.torronor.appbase.R
import ru.mivitra.torronor.appbase.common.showLongToast
import ru.mivitra.torronor.appbase.core.models.TorronorComponents
import ru.mivitra.torronor.appbase.navigation.Destination
import ru.mivitra.torronor.appbase.navigation.intents.PushNotifierIntentRouter
import ru.mivitra.torronor.appbase.plib.PlibSessionService
import ru.mivitra.torronor.appbase.plib.chat.ChatObserver
import ru.mivitra.torronor.appbase.plib.message.MessageObserver
import ru.mivitra.torronor.appbase.ui.BaseMainActivity
import ru.mivitra.torronor.appbase.utils.justDo
import ru.mivitra.torronor.appbase.viewmodel.ContactProfileViewModel
import ru.mivitra.torronor.appbase.viewmodel.ContactProfileViewState
import ru.mivitra.torronor.appbase.viewmodel.SyncViewModel
import ru.mivitra.torronor.appbase.viewmodel.main.MainNavigationState
import ru.mivitra.torronor.appbase.viewmodel.main.MainNavigationViewModel
import ru.mivitra.torronor.appbase.viewmodel.main.MainScreenViewModel
import ru.mivitra.torronor.appbase.viewmodel.main.MainViewState
import ru.mivitra.torronor.appbase.viewmodel.session.SessionViewModel
import ru.mivitra.torronor.appbase.viewmodel.session.SessionViewState
import ru.mivitra.torronor.shared.android.view.fab.FloatingActionsMenu
import ru.mivitra.torronor.shared.android.view.utils.showAlertDialog
import ru.mivitra.shared.lib.time.utils.TimeUtils
import ru.torronor.gallery.di.GallerySelectMode
import ru.torronor.gallery.di.GalleryTypeMode
import ru.torronor.gallery.models.remote.MediaDTO
import ru.torronor.torronor.megafon.databinding.LifeActivityMainBinding
import ru.torronor.torronor.megafon.databinding.LifeActivityNavHostBinding
import timber.log.Timber

/**
 * Log tag shared by the lifecycle and intent-handling traces in this activity.
 */
private const val APP_MAIN_ACTIVITY = "APP.MAIN_ACTIVITY"

class MainActivity : BaseMainActivity(),
    FinancesNavigatorHolder {

    /**
     * Intent actions and extra keys used to start or re-enter this activity. handleIntent compares
     * the action strings exactly.
     */
    companion object {
        const val ACTION_SHARE = "ru.mivitra.life.ACTION_SHARE"
        const val ACTION_FORWARD = "ru.mivitra.life.ACTION_FORWARD"
        const val ACTION_CLIENT_REGISTRATION_REVOKED =
            "ru.mivitra.life.ACTION_CLIENT_REGISTRATION_REVOKED"
        /**
         * Not read anywhere in this class.
         */
        const val EXTRA_LAST_SHARE_INTENT_ID = "ru.mivitra.life.EXTRA_LAST_SHARE_INTENT_ID"

        const val EXTRA_FORWARD_MESSAGE_ID = "ru.mivitra.life.EXTRA_FORWARD_MESSAGE_ID"
        const val EXTRA_FORWARD_MESSAGE_CHAT_ID =
            "ru.mivitra.life.EXTRA_FORWARD_MESSAGE_CHAT_ID"
        const val EXTRA_FORWARD_MESSAGE_INDEX =
            "ru.mivitra.life.EXTRA_FORWARD_MESSAGE_INDEX"
        const val EXTRA_CHAT_ID = "ru.mivitra.life.EXTRA_CHAT_ID"

        const val EXTRA_REVOKE_INITIATOR_IP =
            "ru.mivitra.life.EXTRA_REVOKE_INITIATOR_IP"
        const val EXTRA_REVOKE_TIMESTAMP =
            "ru.mivitra.life.EXTRA_REVOKE_TIMESTAMP"

        const val EXTRA_ADDITIONAL_INTENT = "ru.mivitra.life.EXTRA_ADDITIONAL_INTENT"

        /**
         * Delay in milliseconds that navigateToCallLogScreen waits before switching tabs.
         */
        const val DELAY_LOADING_ACTIVITY = 200L
    }

    /**
     * Resolved lazily on the first getFinancesNavigator call. It is built with this activity's
     * support fragment manager and the activity itself, so it only works once the activity exists.
     */
    private val finNavigator: FinancesNavigator by (this).inject {
        parametersOf(this@MainActivity.supportFragmentManager, this@MainActivity)
    }

    override fun getFinancesNavigator(): FinancesNavigator {
        return finNavigator
    }

    /**
     * Holds the contact-lookup subscriptions from contactSelected and
     * navigateToContactProfileScreen. onDestroy clears it, so results arriving after destruction
     * are dropped.
     */
    private val disposable = CompositeDisposable()

    /**
     * The container id comes from the auth module's resources, not from this module's R.
     */
    override val containerViewId: Int = ru.mivitra.auth.R.id.container

    /**
     * A collection of components that initModules attaches to this activity on each init.
     */
    private val torronorComponents: TorronorComponents by inject { parametersOf(this) }

    private val mainNavigationViewModel: MainNavigationViewModel by viewModel()
    private val syncViewModel: SyncViewModel by viewModel()
    private val sessionViewModel: SessionViewModel by viewModel()
    private val contactProfileViewModel: ContactProfileViewModel by viewModel()
    /**
     * The view model receives this activity as its CreateChatNavigator, so its open calls come
     * back into openContactSelectorScreen and the other overrides here.
     */
    private val chatListFabVm: ChatsListFabViewModel by viewModel { parametersOf(this as CreateChatNavigator) }
    private val plibSessionService: PlibSessionService by inject()
    private val messageObserver: MessageObserver by inject()
    private val chatObserver: ChatObserver by inject()
    private val pushConfig: PushConfig by inject()
    private lateinit var binding: LifeActivityNavHostBinding
    private lateinit var activityMainBinding: LifeActivityMainBinding

    /**
     * Returns itself, typed as MainActivity, for the base class.
     */
    override val activity: MainActivity get() = this

    /**
     * One-shot listener: openContactSelectorScreen stores it and onContactsSelected clears it
     * after the first delivery. A later selection with no open request is ignored.
     */
    private var contactSelectorListener: ContactSelectorListener? = null
    /**
     * One-shot listener, set by openGallery and cleared in galleryComplete.
     */
    private var galleryListener: GalleryListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.tag(APP_MAIN_ACTIVITY).d("on create")
        super.onCreate(savedInstanceState)

        binding = LifeActivityNavHostBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Inflated against the root but not attached here.
        this.activityMainBinding = LifeActivityMainBinding.inflate(
            layoutInflater, binding.root, false
        )
        // Observers are registered before init and handleIntent, which post session and navigation
        // states these observers must render.
        initNavigationObserver()
        initSessionViewModelObserver()
        initContactProfileViewModelObserver()

        // The start fragment is fetched by its Koin qualifier and shown before any intent-driven
        // navigation happens.
        val startFragment =
            getKoin().get<Fragment>("StartFragment")

        router.showFragment(startFragment)

        init()
        // On a cold start this handles the launching intent. Later intents arrive through
        // onNewIntent.
        handleIntent(intent)
    }

    override fun openChatScreen(chatId: Long) {
        navigator.navigate(Destination.ChatScreen(chatId))
    }

    override fun openChatDetailsScreen(chatId: Long) {
        // This does not navigate directly. The view model answers with a ContactProfileViewState,
        // and initContactProfileViewModelObserver picks the group, contact or address-book screen
        // from it.
        contactProfileViewModel.onOpenDetailChatClicked(chatId)
    }

    override fun openSearchScreen() {
        val fragment: Fragment = getKoin().get("SEARCH_FRAGMENT")
        router.showFragment(fragment)
    }

    override fun openContactProfileScreen(contactId: Long) {
        val contactScope = ProfileScope.Contact(contactId)
        navigator.navigate(Destination.ContactScreen(contactScope))
    }

    /**
     * Forwards the selection to the listener given in openContactSelectorScreen, then drops it.
     */
    override fun onContactsSelected(contacts: List<ContactsItem>) {
        contactSelectorListener?.onContactsSelected(contacts)
        contactSelectorListener = null
    }

    /**
     * Pops the current screen before opening the new chat, so going back from the chat skips the
     * creation screen.
     */
    override fun onChatCreated(id: Long) {
        router.goBack()
        openChatScreen(id)
    }

    override fun openContactDetailsScreen(id: Long) {
        navigator.navigate(Destination.ContactScreen(ProfileScope.Contact(id = id)))
    }

    override fun openContactSelectorScreen(
        singleChoice: Boolean,
        isChatBot: Boolean,
        listener: ContactSelectorListener
    ) {
        contactSelectorListener = listener
        // The fragment is resolved from Koin with the two flags as parameters, in the order
        // singleChoice, isChatBot.
        val fragment: ContactSelectorFragment = getKoin().get { parametersOf(singleChoice, isChatBot) }
        router.showFragment(fragment)
    }

    override fun openGallery(galleryListener: GalleryListener) {
        this.galleryListener = galleryListener
        // The gallery is opened for a single image.
        val galleryFragment = getKoin().get<Fragment>("GalleryModuleStartFragment") {
            parametersOf(GallerySelectMode.SINGLE, GalleryTypeMode.IMAGE)
        }
        router.showFragment(galleryFragment)
    }

    override fun openSearchChatDetailScreen(chatId: Long, searchQuery: String) {
        navigator.navigate(Destination.ChatScreen(chatId = chatId, searchQuery = searchQuery))
    }

    override fun openSearchContactDetailScreen(contactId: Long) {
        navigator.navigate(Destination.ContactScreen(ProfileScope.Contact(contactId)))
    }

    /**
     * Expects at least one file, since only the first file's image URI is handed on as the avatar.
     * The listener is notified and cleared before the two back pops.
     */
    override fun galleryComplete(mediaFiles: List<MediaDTO>) {
        galleryListener?.onAvatarSelected(mediaFiles[0].imageUri.toString())
        galleryListener = null
        router.goBack()
        router.goBack()
    }

    /**
     * Intentionally empty hook required by the gallery interface.
     */
    override fun galleryStartFirstScreen() {}

    /**
     * The three call actions differ only in the flags passed to startCall. The video flag is true
     * only for videoCallActionSelected, and the third flag is true only for the GSM action. A null
     * msisdn returns without calling.
     */
    override fun gsmCallActionSelected(msisdn: String?) {
        startCall(msisdn ?: return, false, true)
    }

    override fun torronorActionSelected(msisdn: String?) {
        startCall(msisdn ?: return, false, false)
    }

    override fun videoCallActionSelected(msisdn: String?) {
        startCall(msisdn ?: return, true, false)
    }

    override fun dialerSelected() {
        navigator.navigate(Destination.DialerScreen)
    }

    /**
     * Looks up a contact by phone number and opens its profile. The contactId argument is not
     * used.
     */
    override fun contactSelected(contactId: Long?, msisdn: String?) {

        val goToContactProfile: (id: Long) -> Unit = { id ->
            navigator.navigate(Destination.ContactScreen(ProfileScope.Contact(id)))
        }

        // A null msisdn returns before any lookup. An empty result list is dropped by the filter,
        // so the chain ends without navigating. Otherwise the id of the first match is taken.
        val contact = getKoin().get<ContactsProvider>().getByMsisdns(listOf(msisdn ?: return))
            .filter { it.isNotEmpty() }
            .map { it[0] }
            .map { it.id }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        // An error is only logged; no toast is shown, unlike navigateToContactProfileScreen.
        disposable += contact.subscribeBy(
            onError = {
                Timber.e(it)
            },
            onSuccess = {
                goToContactProfile(it)
            })
    }

    /**
     * For an intent delivered to the running activity, the session is checked, init is rerun and
     * the new intent is handled, in that order. Note that init checks the session again.
     */
    override fun onNewIntent(intent: Intent) {
        Timber.tag(APP_MAIN_ACTIVITY).d("on new intent")
        super.onNewIntent(intent)
        sessionViewModel.checkUserSession()
        init()
        handleIntent(intent)
    }

    override fun onPause() {
        Timber.tag(APP_MAIN_ACTIVITY).d("on pause")
        super.onPause()
    }

    override fun onStop() {
        Timber.tag(APP_MAIN_ACTIVITY).d("on stop")
        super.onStop()
    }

    override fun onResume() {
        Timber.tag(APP_MAIN_ACTIVITY).d("on resume")
        super.onResume()
    }

    override fun onDestroy() {
        Timber.tag(APP_MAIN_ACTIVITY).d("on destroy")
        // Cleared before super.onDestroy, so pending lookups cannot navigate on a destroyed
        // activity.
        disposable.clear()
        super.onDestroy()
    }

    override fun onStart() {
        Timber.tag(APP_MAIN_ACTIVITY).d("on start")
        super.onStart()
    }

    /**
     * The toolbar title is hidden while search is open. If the view is not in the current layout,
     * the call does nothing.
     */
    override fun onSearchViewOpened(opened: Boolean) {
        findViewById<View>(R.id.toolbar_title)?.isVisible = opened.not()
    }

    /**
     * The order of the branches matters: the action checks come before the category check, so a
     * share, forward or revoke action wins even if the push category is also present. A null
     * intent or null action does nothing at all, not even the saved-activity redirect.
     */
    private fun handleIntent(intent: Intent?) {
        Timber.tag(APP_MAIN_ACTIVITY).d("handleIntent")
        intent?.action?.let { action ->
            when {
                isShareIntent(action) -> handleShareIntent(intent)
                isForwardIntent(action) -> handleForwardIntent(intent)
                isClientRegistrationRevoked(action) -> handleClientRegistrationRevoked(intent)
                // Push intents are detected by category rather than action. The router gets one
                // lambda per target screen and picks one itself.
                isPushNotifierIntent(intent) ->
                    PushNotifierIntentRouter(
                        navigateToChatScreenAction = { chatId -> openChatScreen(chatId) },
                        navigateToCallLogScreenAction = { navigateToCallLogScreen() },
                        navigateToCallScreenAction = { msisdn, isVideo -> startCall(msisdn, isVideo) },
                        navigateToContactProfileScreenAction = { msisdn -> navigateToContactProfileScreen(msisdn) }
                    ).route(intent)
                else -> mainNavigationViewModel.redirectToSavedActivity()
            }
        }
    }

    private fun isShareIntent(action: String): Boolean {
        return ACTION_SHARE == action
    }

    private fun isForwardIntent(action: String): Boolean {
        return ACTION_FORWARD == action
    }

    private fun isClientRegistrationRevoked(action: String): Boolean {
        return ACTION_CLIENT_REGISTRATION_REVOKED == action
    }

    /**
     * The category comes from the injected push configuration, not from a constant here.
     */
    private fun isPushNotifierIntent(intent: Intent): Boolean {
        return intent.hasCategory(pushConfig.intentInfo.categoryIntent)
    }

    /**
     * Missing extras fall back to a fixed address string and to the current time, so the dialog
     * can always be built.
     */
    private fun handleClientRegistrationRevoked(intent: Intent) {
        val ip = intent.getStringExtra(EXTRA_REVOKE_INITIATOR_IP) ?: "0.0.0.0"
        val timestamp = intent.getLongExtra(EXTRA_REVOKE_TIMESTAMP, System.currentTimeMillis())

        sessionViewModel.onClientRegistrationRevoked(ip, timestamp)
    }

    /**
     * Requires both the origin message id and the origin chat id. If either extra is missing (-1),
     * only an error toast is shown. The target chatId and the message index are passed on even
     * when they are -1.
     */
    private fun handleForwardIntent(intent: Intent) {
        val chatId = intent.getLongExtra(EXTRA_CHAT_ID, -1)
        val originChatId = intent.getLongExtra(EXTRA_FORWARD_MESSAGE_CHAT_ID, -1)
        val originMessageId = intent.getLongExtra(EXTRA_FORWARD_MESSAGE_ID, -1)
        val originMessageIndex = intent.getLongExtra(EXTRA_FORWARD_MESSAGE_INDEX, -1)

        if (originMessageId != -1L && originChatId != -1L) {
            val chatScope = Destination.ChatScreen(
                chatId = chatId,
                forwardMessageChatId = originChatId,
                forwardMessageId = originMessageId,
                forwardMessageIndex = originMessageIndex
            )

            navigator.navigate(chatScope)
        } else {
            showLongToast(ru.mivitra.camera.R.string.error)
        }
    }

    private fun navigateToCallLogScreen() {
        // Switches to the messenger tab's page 1 after DELAY_LOADING_ACTIVITY (200 ms) instead of
        // at once, as the home page's call button does. The no-arg Handler posts to the looper of
        // the calling thread.
        Handler().postDelayed({
            // Safe calls keep this from failing if the bottom navigation is not in the layout at
            // that moment.
            findViewById<BottomNavigationView>(R.id.bottom_nav_view)?.selectedItemId = R.id.navigation_messenger
            // ViewModelProvider(this) returns the activity-scoped instance, so observers that
            // obtain MainScreenViewModel from this activity receive the ViewPager(1) state.
            ViewModelProvider(this)[MainScreenViewModel::class.java].post(MainViewState.ViewPager(1))
        }, DELAY_LOADING_ACTIVITY)
    }

    /**
     * If the lookup returns an empty list, first() throws inside map. The error path then logs it
     * and shows the error toast instead of navigating.
     */
    private fun navigateToContactProfileScreen(msisdn: String) {
        getKoin().get<ContactsProvider>().getByMsisdns(listOf(msisdn))
            .map { it.first() }
            .map { it.id }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    Timber.e(it)
                    showLongToast(ru.mivitra.camera.R.string.error)
                },
                onSuccess = { contactId -> openContactProfileScreen(contactId) }
            ).addTo(disposable)
    }

    /**
     * Runs on both onCreate and onNewIntent. Modules are attached first, then the session
     * observers start, then sync, then the session check whose result initSessionViewModelObserver
     * renders.
     */
    private fun init() {
        initModules()
        initPlibSession()
        syncViewModel.onSync()
        sessionViewModel.checkUserSession()

        // Gone makes the menu INVISIBLE rather than GONE, so it keeps its layout space. Other
        // states leave visibility unchanged.
        chatListFabVm.observable.observe(this, Observer { viewState ->
            Timber.tag(APP_MAIN_ACTIVITY).d("chatListFabVm.observable $viewState")
            when (viewState) {
                is ChatListFabViewState.Visible -> {
                    binding.menuFabLife.root.visibility = View.VISIBLE
                }
                is ChatListFabViewState.Gone -> {
                    binding.menuFabLife.root.visibility = View.INVISIBLE
                }
                else -> {}
            }
        })

        // The dimmer is shown while the FAB menu is expanded and hidden again when it collapses.
        binding.menuFabLife.root.setOnFloatingActionsMenuUpdateListener(object :
            FloatingActionsMenu.OnFloatingActionsMenuUpdateListener {
            override fun onMenuExpanded() {
                binding.dimmerFrame.visibility = View.VISIBLE
            }

            override fun onMenuCollapsed() {
                binding.dimmerFrame.visibility = View.GONE
            }
        })

        // Tapping the dimmer hides it and collapses the menu, which also calls onMenuCollapsed.
        binding.dimmerFrame.setOnClickListener {
            binding.dimmerFrame.visibility = View.GONE
            binding.menuFabLife.root.collapse()
        }

        // Each menu entry collapses the menu without animation before asking the view model to
        // open its screen. The view model calls back through CreateChatNavigator.
        binding.menuFabLife.chatlistFabMenuBot.setOnClickListener {
            Timber.tag(APP_MAIN_ACTIVITY).d("chatlist_fab_menu_bot.setOnClickListene")
            binding.menuFabLife.root.collapseImmediately()
            chatListFabVm.openBotContactSelectorScreen()
        }
        binding.menuFabLife.chatlistFabMenuPrivate.setOnClickListener {
            binding.menuFabLife.root.collapseImmediately()
            chatListFabVm.openContactSelectorScreen()
        }
        binding.menuFabLife.chatlistFabMenuGroup.setOnClickListener {
            binding.menuFabLife.root.collapseImmediately()
            chatListFabVm.openCreateGroupChatScreen()
        }
    }

    private fun initPlibSession() {
        // the approved session's message and chat events (new messages, status reports, changed chats) reach the chats
        plibSessionService.ifSessionApproved { messageObserver.messagesObserve(); chatObserver.chatsObserve() }.justDo()
    }

    private fun initModules() {
        // Each injected component is attached to this activity. Since init repeats, this runs
        // again on every new intent.
        torronorComponents.forEach { it.attachTo(this) }
    }

    /**
     * NoNeedRedirect does nothing. SettingsScreen and SupportChatScreen both lead to the same
     * ProfileScreen destination.
     */
    private fun initNavigationObserver() = mainNavigationViewModel.observable.observe(
        this,
        Observer { state ->
            Timber.i("render (main activity) -> ${state?.javaClass?.simpleName}")
            when (state) {
                is MainNavigationState.NeedRedirect -> navigator.navigate(state.destination)
                is MainNavigationState.NoNeedRedirect -> {
                }
                is MainNavigationState.SettingsScreen -> {
                    navigator.navigate(
                        Destination.ProfileScreen()
                    )
                }
                is MainNavigationState.SupportChatScreen -> {
                    navigator.navigate(
                        Destination.ProfileScreen()
                    )
                }
            }
        }
    )

    /**
     * A missing session sends the user to language selection, and network errors become toasts.
     * Migration asks for phone-state permission and then checks the session again. SessionExists
     * needs no action.
     */
    private fun initSessionViewModelObserver() = sessionViewModel.observable.observe(
        this,
        Observer { state ->
            Timber.i("render (main activity) -> ${state?.javaClass?.simpleName}")
            when (state) {
                is SessionViewState.SessionNotExists -> {
                    navigator.navigate(Destination.LanguageSelection())
                }
                is SessionViewState.NetworkError -> {
                    showLongToast(state.messageId)
                }
                is SessionViewState.SessionRegistrationRevoked -> {
                    showSessionRegistrationRevokedDialog(state)
                }
                is SessionViewState.SessionMigrate -> {
                    ifRequiredSessionPermissionsGranted { sessionViewModel.checkUserSession() }
                }
                is SessionViewState.SessionExists -> {
                }
                else -> {}
            }
        }
    )

    /**
     * Maps each ContactProfileViewState produced after openChatDetailsScreen to a navigation call
     * or an error toast.
     */
    private fun initContactProfileViewModelObserver() = contactProfileViewModel.observable.observe(
        this,
        Observer { state ->
            Timber.i("render (main activity) -> ${state?.javaClass?.simpleName}")
            when (state) {
                is ContactProfileViewState.ErrorState -> {
                    showLongToast(state.resId)
                }
                is ContactProfileViewState.NavigateToGroupProfileScreen -> {
                    renderNavigateToGroupProfileScreen(state)
                }
                is ContactProfileViewState.NavigateToAndroidContactProfileScreen -> {
                    renderNavigateToAndroidContactProfileScreen(state)
                }
                is ContactProfileViewState.NavigateToContactProfileScreen -> {
                    renderNavigateToContactProfileScreen(state)
                }
            }
        }
    )

    /**
     * On grant, the callback runs. On a plain denial, the session is checked again without running
     * the callback. On a permanent denial, the user is sent to the app settings. The two declined
     * checks are independent, so both can run.
     */
    private fun ifRequiredSessionPermissionsGranted(granted: () -> Unit) {
        this.askPermission(Manifest.permission.READ_PHONE_STATE) { permissionResult ->
            Timber.tag("Permissions").d(
                "PERMISSION_READ_PHONE_STATE: $permissionResult"
            )
            granted()
        }.onDeclined { e ->
            if (e.hasDenied()) {
                Timber.tag("Permissions").d(
                    "PERMISSION_READ_PHONE_STATE: denied not empty"
                )
                sessionViewModel.checkUserSession()
            }
            if (e.hasForeverDenied()) {
                Timber.tag("Permissions").d(
                    "PERMISSION_READ_PHONE_STATE: forever denied not empty"
                )
                e.goToSettings()
            }
        }
    }

    private fun renderNavigateToGroupProfileScreen(
        vs: ContactProfileViewState.NavigateToGroupProfileScreen
    ) {
        val destination =
            Destination.ContactScreen(ProfileScope.Group(id = vs.groupId))
        navigator.navigate(destination)
    }

    private fun renderNavigateToAndroidContactProfileScreen(
        vs: ContactProfileViewState.NavigateToAndroidContactProfileScreen
    ) {
        // Opens the address-book edit screen with the first two arguments null and the msisdn in
        // both of the last two positions.
        navigator.navigate(
            Destination.AndroidEditContactScreen(
                null,
                null,
                vs.msisdn,
                vs.msisdn
            )
        )
    }

    private fun renderNavigateToContactProfileScreen(
        vs: ContactProfileViewState.NavigateToContactProfileScreen
    ) {
        navigator.navigate(
            Destination.ContactScreen(
                ProfileScope.Contact(id = vs.contactId)
            )
        )
    }

    /**
     * The message combines the initiator address, a relative time and an absolute "dd.MM.yyyy
     * HH:mm" time. OK dismisses the dialog and ends the session; the negative action does nothing.
     */
    private fun showSessionRegistrationRevokedDialog(
        state: SessionViewState.SessionRegistrationRevoked
    ) {
        val time =
            TimeUtils.format(state.timestamp, "dd.MM.yyyy HH:mm", TimeUnit.MILLISECONDS)
        val timeAgo = state.timestamp.toDateTimeAgo(this)
        val message = getString(
            R.string.session_client_registration_revoked_message,
            state.ip,
            timeAgo,
            time
        )
        showAlertDialog(
            R.string.session_client_registration_revoked_title,
            message,
            ru.mivitra.camera.R.string.ok,
            positiveAction = DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
                sessionViewModel.finishSession()
            },
            negativeAction = DialogInterface.OnClickListener { _, _ -> }
        )
    }

    /**
     * Turns a past timestamp into a relative label; a timestamp later than now gets the online
     * label. For example, with diff = 600000 (10 min), the value is not under 120000 but is under
     * 3000000, so the result is minutes_ago with 600000 / 60000 = 10.
     */
    private fun Long.toDateTimeAgo(context: Context): String {
        val currentMillis = System.currentTimeMillis()
        if (this > currentMillis) {
            return context.getString(R.string.chat_online)
        }

        val diff = currentMillis - this
        return when {
            // The thresholds in minutes and hours are 1 min, 2 min, 50 min, 90 min, 24 h and 48 h.
            // Between 50 and 90 minutes the result is the single "hour ago" label. For diff =
            // 7200000 (2 h), the result is hours_ago with 2.
            diff < 60000L -> context.getString(R.string.chat_online_status_just_now)
            diff < 120000L -> context.getString(R.string.chat_online_status_minute_ago)
            diff < 3000000L -> context.getString(R.string.chat_online_status_minutes_ago, diff / 60000L)
            diff < 5400000L -> context.getString(R.string.chat_online_status_hour_ago)
            diff < 86400000L ->
                context.getString(R.string.chat_online_status_hours_ago, diff / 3600000L)
            diff < 172800000L -> context.getString(R.string.chat_online_status_yesterday)
            // A month is counted as 30 days (2592000000 ms), and the year bound is 364 days
            // (31449600000 ms). So 45 days gives months_ago with integer division 1.
            diff < 2592000000L ->
                context.getString(R.string.chat_online_status_days_ago, diff / 86400000L)
            diff < 31449600000L ->
                context.getString(R.string.chat_online_status_months_ago, diff / 2592000000L)
            else -> context.getString(R.string.chat_online_status_years_ago, diff / 31449600000L)
        }
    }

    /**
     * Both share callbacks are no-ops in this activity.
     */
    override fun sendListShare(chatList: java.util.ArrayList<ChatInfoDto>) = Unit

    override fun sendListShareMultiple(chatList: java.util.ArrayList<ChatInfoDto>) = Unit
}
