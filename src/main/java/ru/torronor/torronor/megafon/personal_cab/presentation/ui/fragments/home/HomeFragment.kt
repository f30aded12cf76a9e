/*
 * Shows the account's home screen: balance, bonus and wallet counts, remaining minutes, megabytes
 * and SMS, stories, banners, a pager of text messages, badges and promo cards, all filled from
 * HomeViewModel.mainData and related LiveData. Taps, fragment results and bottom sheets lead to
 * other screens through the Navigation component, and nearly every route first checks that home is
 * still the current destination. Activity-scoped ViewModels carry state between screens. For
 * example, an action stores selectedPaymentOperation, then opens the PIN screen, and the PIN
 * result comes back under FRAGMENT_RESULT_REQUEST_KEY, where that stored operation decides where
 * to go next. onCreate gets the ViewModels and fetches data once. onViewCreated wires the views,
 * lists, sheets and observers, and onDestroyView releases the binding, dialogs and result
 * listeners.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.home

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetSequence
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.calls.common.viewmodels.CallsViewModel
import ru.torronor.torronor.megafon.common.dialogs.TargetWindowBottomSheet
import ru.torronor.torronor.megafon.databinding.FragmentHomeBinding
import ru.torronor.torronor.megafon.databinding.SheetMethodsAddBalanceBinding
import ru.torronor.torronor.megafon.databinding.SheetUpdateAppBinding
import ru.torronor.torronor.megafon.main.main_app.NavigateToOnStart
import ru.torronor.torronor.megafon.messenger.data.models.own_user.GetOwnUser
import ru.torronor.torronor.megafon.messenger.presentation.viewmodels.MessageViewModel
import ru.torronor.torronor.megafon.personal_cab.data.models.csi.CSIFeedbackResponse
import ru.torronor.torronor.megafon.personal_cab.data.models.csi.CSIMarks
import ru.torronor.torronor.megafon.personal_cab.data.models.csi.Illustration
import ru.torronor.torronor.megafon.personal_cab.data.models.home.Banner
import ru.torronor.torronor.megafon.personal_cab.data.models.home.Count
import ru.torronor.torronor.megafon.personal_cab.data.models.home.Texts
import ru.torronor.torronor.megafon.personal_cab.data.models.home.TotalMb
import ru.torronor.torronor.megafon.personal_cab.data.models.story.Story
import ru.torronor.torronor.megafon.personal_cab.presentation.enums.home.CountEnum
import ru.torronor.torronor.megafon.personal_cab.presentation.enums.home.PaymentOperation
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.activities.consultant_message.ConsultantActivity
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.activities.game.GameActivity
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.home.BannersListAdapter
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.home.CountsListAdapter
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.home.StoriesListAdapter
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.home.TextsMessageListAdapter
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.bottom_sheet.AccountsBottomSheetFragment
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.dialogs.csi.CustomCSIDialogFragment
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.dialogs.csi.CustomCSIResultDialogFragment
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.home.util.custom_update.UpdateAppListInfoAdapter
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.home.util.custom_update.UpdateAppWorkManager
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.benefit.BenefitViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.csi.CSIViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel
import ru.torronor.torronor.megafon.pin.presentation.ui.fragments.pin_result.OpenedFrom
import ru.torronor.torronor.megafon.service.main.viewmodel.MainServiceViewModel
import ru.torronor.torronor.megafon.utills.HorizontalListItemSpacer
import ru.torronor.torronor.megafon.utills.TextBuilder
import ru.torronor.torronor.megafon.utills.TextParams
import ru.torronor.torronor.megafon.utills.addSpace
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.isDarkTheme
import ru.torronor.torronor.megafon.utills.map.HmsGmsUtil
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs
import ru.torronor.torronor.megafon.utills.setStatusBarIconColor
import ru.torronor.torronor.megafon.utills.sharedPreferences.SharedPrefs
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel

/**
 * ViewModels, prefs and the download request are set up once per fragment instance in onCreate.
 * Everything that touches views is rebuilt on each onViewCreated, so a view recreation keeps the
 * loaded data and gets a fresh UI.
 */
class HomeFragment : Fragment() {

    /**
     * Holds the flag that hides the multi-account badge once the user has opened accounts, and
     * gives the phone used to repair call entries that have an empty userPhone.
     */
    private lateinit var encryptedPrefs: EncryptedPrefs
    /**
     * Created once with the fragment and attached again to the new RecyclerView in setupLists, so
     * items set from mainData carry over when the view is recreated.
     */
    private val storiesListAdapter = StoriesListAdapter()
    private val bannersListAdapter = BannersListAdapter()
    private lateinit var csiViewModel: CSIViewModel
    /**
     * Built once in onCreate and enqueued in launchLifeTj as unique work named
     * "download_worker_name". observeLiveData watches the same unique name to enable or disable
     * the update button.
     */
    private lateinit var downloadRequest: OneTimeWorkRequest
    lateinit var sharedPrefs: SharedPrefs
    lateinit var workManager: WorkManager
    /**
     * Activity-scoped, so its fields (selectedPaymentOperation, eventVendorId, pagerPosition,
     * navigateToOnStart and others) outlive this fragment. Other screens opened from here share
     * the same instance.
     */
    lateinit var homeViewModel: HomeViewModel
    /**
     * Unlike the other ViewModels, this one is scoped to the fragment, so its call-history
     * observers live and die with this HomeFragment.
     */
    private lateinit var callsViewModel: CallsViewModel
    lateinit var mainServiceViewModel: MainServiceViewModel
    private lateinit var benefitViewModel: BenefitViewModel
    /**
     * Replaced in every onViewCreated before setupListeners assigns its click callbacks and
     * setupLists attaches it. Reordering those calls would leave callbacks on an adapter the list
     * does not use.
     */
    lateinit var countsListAdapter: CountsListAdapter
    /**
     * Built in onCreate because its constructor needs a Context, which exists from onCreate on.
     */
    lateinit var textsMessageListAdapter: TextsMessageListAdapter
    private lateinit var messageViewModel: MessageViewModel
    private lateinit var walletViewModel: WalletViewModel
    /**
     * Nullable because onDestroyView dismisses and clears it, and setupBottomSheet builds a new
     * one for each view.
     */
    private var methodsAddBalanceBottomSheetDialog: BottomSheetDialog? = null
    private var methodsAddBalanceBottomSheetBinding: SheetMethodsAddBalanceBinding? = null
    /**
     * motionStartId and motionEndId are written when a MotionLayout transition starts.
     * onTransitionCompleted compares the final state with motionStartId to decide whether
     * pull-to-refresh is allowed.
     */
    private var motionStartId = 0
    private var motionEndId = 0
    private var _binding: FragmentHomeBinding? = null

    /**
     * At most one target-window sheet is kept here. Each new mainTargetWindow value dismisses the
     * previous one and replaces it.
     */
    private var targetWindowBottomSheet: TargetWindowBottomSheet? = null

    private var updateAppSheetDialog: BottomSheetDialog? = null
    /**
     * Assigned in setupBottomSheet. The WorkManager collector in observeLiveData writes to its
     * updateButton, so setupBottomSheet must run before observeLiveData, as onViewCreated does.
     */
    lateinit var updateAppSheetDialogBinding: SheetUpdateAppBinding
    private val updateAppListInfoAdapter = UpdateAppListInfoAdapter()

    // This property is only valid between onCreateView and
    // onDestroyView.

    val binding get() = _binding!!

    /**
     * One sheet instance for the life of the fragment, shown again as needed.
     * launchAccountsFragment and onResume decide from isAdded and isVisible whether to call show.
     */
    private val accountsBottomSheet: AccountsBottomSheetFragment by lazy {
        AccountsBottomSheetFragment()
    }

    var appVersion = 0

    /**
     * Runs before any view exists, so only non-view state is set up here. The result is that the
     * ViewModels and the first data request are not repeated on view recreation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        textsMessageListAdapter = TextsMessageListAdapter(requireContext())
        // All of these use requireActivity() as owner, so sibling screens in the same activity get
        // the same instances and the data already loaded.
        homeViewModel = ViewModelProvider(requireActivity())[HomeViewModel::class.java]
        walletViewModel = ViewModelProvider(requireActivity())[WalletViewModel::class.java]
        messageViewModel = ViewModelProvider(requireActivity())[MessageViewModel::class.java]
        benefitViewModel = ViewModelProvider(requireActivity())[BenefitViewModel::class.java]
        csiViewModel = ViewModelProvider(requireActivity())[CSIViewModel::class.java]
        mainServiceViewModel = ViewModelProvider(requireActivity())[MainServiceViewModel::class.java]
        // Owned by the fragment itself, not the activity.
        callsViewModel = ViewModelProvider(
            this
        )[CallsViewModel::class.java]

        encryptedPrefs =
            EncryptedPrefs.getInstance(requireActivity().application)
        workManager = WorkManager
            .getInstance(requireActivity())
        // The constraints hold the worker until a network is connected and storage is not low, so
        // enqueue in launchLifeTj may leave it waiting rather than running at once.
        downloadRequest = OneTimeWorkRequest
            .Builder(UpdateAppWorkManager::class.java)
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .setRequiresStorageNotLow(true)
                    .build()
            )
            .build()
        sharedPrefs = SharedPrefs.getInstance(requireContext())
        // Main data, chat badges and wallet data are fetched only when no main data is cached yet.
        // Coming back to a recreated fragment reuses what the shared ViewModel already holds.
        // Pull-to-refresh and the try-again button request it explicitly.
        if (homeViewModel.mainData.value == null) {
            homeViewModel.requestMainData("HomeFragment")
            homeViewModel.unreadChatNotification()
            walletViewModel.requireRemoteVendors()
            walletViewModel.requireWalletMain()
        }
        appVersion = "3.0.164".replace(".", "").toInt()
    }

    /**
     * The layout is inflated without attaching to the container, because the fragment manager adds
     * the returned root itself.
     */
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Sets the status bar to the home header color while this screen is in front. onPause undoes
     * this.
     */
    override fun onResume() {
        super.onResume()
        activity?.window?.statusBarColor = ContextCompat.getColor(requireContext(), R.color.homeScreenTopBackgroundColor)
        // A pending request to show the multi-account sheet is served once, and the flag is
        // cleared so the next resume does not open it again.
        if (homeViewModel.isMultiAccountBottomSheetShow) {
            accountsBottomSheet.show(childFragmentManager, ACCOUNTS_BOTTOM_SHEET_TAG)
            homeViewModel.isMultiAccountBottomSheetShow = false
        }
        setStatusBarIconColor(true, requireActivity())
    }


    /**
     * Gives the status bar back to a transparent background, with icon color chosen by the current
     * theme, for whatever screen comes next.
     */
    override fun onPause() {
        super.onPause()
        activity?.window?.statusBarColor = Color.TRANSPARENT
        setStatusBarIconColor(isDarkTheme(resources), requireActivity())
    }

    /**
     * The order matters. The counts adapter must exist before setupListeners and setupLists use
     * it, and setupBottomSheet must run before observeLiveData, which reads
     * updateAppSheetDialogBinding.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        countsListAdapter = CountsListAdapter()

        listenToMotionLayoutsTransition()
        setupBottomSheet()
        setupListeners()
        setupLists()
        observeLiveData()


        // Receives the PIN screen's answer, which launchPinFragmentResult requested under this
        // key. On "success_result" the operation stored before the PIN screen picks the wallet
        // route. For example, the balance sheet sets ADD_BALANCE, so success stores the vendor and
        // current phone and opens the wallet with "PAYMENT". "failed_result" and operations
        // without a branch do nothing.
        setFragmentResultListener(FRAGMENT_RESULT_REQUEST_KEY) { _, bundle ->
            val result = bundle.getString("bundle_key")
            when (result) {
                "success_result" -> {
                    when (homeViewModel.selectedPaymentOperation) {
                        PaymentOperation.TRANSFERS -> {
                            launchWallet("INTERNATIONAL_TRANSFER")
                        }

                        PaymentOperation.ADD_BALANCE -> {
                            // The vendor id and receiver go into HomeViewModel before navigation,
                            // the same way the "payment" text item passes its own vendor and
                            // receiver.
                            homeViewModel.eventVendorId = ("104")
                            homeViewModel.eventReceiver = (homeViewModel.currentPhone.value)
                            launchWallet("PAYMENT")
                        }

                        PaymentOperation.ADD_WALLET -> {
                            launchWallet()
                        }

                        PaymentOperation.EVENT_PAYMENT -> {
                            launchWallet("PAYMENT")
                        }

                        PaymentOperation.EVENT -> {
                            launchWallet("PAYMENT")
                        }

                        PaymentOperation.TRANSFER_BY_PHONE -> {
                            launchWallet()
                        }


                        else -> {}
                    }
                }

                "failed_result" -> {

                }
            }
        }

        // A story's action passes a vendor id, which may be null. It is stored with the EVENT
        // operation, and after a successful PIN the wallet opens with "PAYMENT".
        setFragmentResultListener("fragment_result_stories") { _, bundle ->
            val vendorId = bundle.getString("vendor_id_key")
            homeViewModel.selectedPaymentOperation = (PaymentOperation.EVENT)
            homeViewModel.eventVendorId = (vendorId)
            launchPinFragmentResult()
        }

        setFragmentResultListener("fragment_result_transfers") { _, _ ->
            homeViewModel.selectedPaymentOperation = (PaymentOperation.TRANSFERS)
            launchPinFragmentResult()
        }

        // The two constructor keys differ only in typeConstructor, 1 here and 2 below. Both mark
        // the constructor mode and set positionIsUser to 1 before opening tariffs.
        setFragmentResultListener("fragment_result_constructor") { _, _ ->
            homeViewModel.isConstructor = true
            homeViewModel.typeConstructor = (1)
            homeViewModel.positionIsUser = (1)
            launchTariffsFragment()
        }

        setFragmentResultListener("fragment_result_constructor2") { _, _ ->
            homeViewModel.isConstructor = true
            homeViewModel.typeConstructor = (2)
            homeViewModel.positionIsUser = (1)
            launchTariffsFragment()
        }

        // The service-style results (orzu, airticket, echipta, salomat, paykar, bima, cashback)
        // only store the operation and open the service graph with an empty navigateTo. The
        // operation stays on the shared HomeViewModel.
        setFragmentResultListener("fragment_result_orzu") { _, _ ->
            homeViewModel.selectedPaymentOperation = (PaymentOperation.ORZU)
            launchService()
        }

        setFragmentResultListener("fragment_result_mega_family") { _, _ ->
            launchMegaFamily()
        }

        setFragmentResultListener("fragment_result_airticket") { _, _ ->
            homeViewModel.selectedPaymentOperation = (PaymentOperation.AIRTICKET)
            launchService()
        }

        setFragmentResultListener("fragment_result_echipta") { _, _ ->
            homeViewModel.selectedPaymentOperation = (PaymentOperation.ECHIPTA)
            launchService()
        }

        setFragmentResultListener("fragment_result_salomat") { _, _ ->
            homeViewModel.selectedPaymentOperation = (PaymentOperation.SALOMAT)
            launchService()
        }

        setFragmentResultListener("fragment_result_paykar") { _, _ ->
            homeViewModel.selectedPaymentOperation = (PaymentOperation.PAYKAR)
            launchService()
        }

        setFragmentResultListener("fragment_result_bima") { _, _ ->
            homeViewModel.selectedPaymentOperation = (PaymentOperation.BIMA)
            launchService()
        }

        setFragmentResultListener("fragment_result_transfer_by_phone") { _, _ ->
            homeViewModel.selectedPaymentOperation = (PaymentOperation.TRANSFER_BY_PHONE)
            launchPinFragmentResult()
        }


        setFragmentResultListener("fragment_result_game") { _, _ ->
            launchPlayGame()
        }

        // The web view opens only when the bundle carries an action URL. A missing key is ignored.
        setFragmentResultListener("fragment_result_web_view") { _, bundle ->
            val actionT = bundle.getString("action_url_key")

            if (actionT != null) {
                launchWebView(actionT)
            }
        }

        setFragmentResultListener("fragment_result_cashback") { _, _ ->
            homeViewModel.selectedPaymentOperation = (PaymentOperation.CASHBACK)
            launchService()
        }



        // The blur preference is collected for the view's lifetime, and each change is pushed into
        // the counts adapter. A null stored value counts as not blurred.
        viewLifecycleOwner.lifecycleScope.launch {
            homeViewModel.dataStorePreferences.getBooleanFlow("is_blur_balance")
                .collect { isBlur ->
                    countsListAdapter.setBloorForWallet(isBlur == true)
                }
        }
    }

    /**
     * Posted so that it runs after layout, because scrolling before the content is measured would
     * have no effect. _binding is read as nullable because the post can run after the view has
     * gone.
     */
    override fun onStart() {
        super.onStart()
        _binding?.nestedScrollView?.post {
            _binding?.nestedScrollView?.scrollTo(0, 0)
        }
    }

    /**
     * Clearing _binding makes any later binding access throw instead of touching a dead view. The
     * dialogs are dismissed and dropped so they do not stay tied to the destroyed view's context.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        methodsAddBalanceBottomSheetDialog?.dismiss()
        updateAppSheetDialog?.dismiss()
        methodsAddBalanceBottomSheetDialog = null
        methodsAddBalanceBottomSheetBinding = null

        // Removes result listeners by the same keys used in onViewCreated. The next onViewCreated
        // registers them again.
        clearFragmentResultListener(FRAGMENT_RESULT_REQUEST_KEY)
        clearFragmentResultListener("fragment_result_mega_family")
        clearFragmentResultListener("fragment_result_stories")
        clearFragmentResultListener("fragment_result_transfers")
        clearFragmentResultListener("fragment_result_constructor")
        clearFragmentResultListener("fragment_result_constructor2")
        clearFragmentResultListener("fragment_result_orzu")
        clearFragmentResultListener("fragment_result_airticket")
        clearFragmentResultListener("fragment_result_echipta")
        clearFragmentResultListener("fragment_result_salomat")
        clearFragmentResultListener("fragment_result_paykar")
        clearFragmentResultListener("fragment_result_bima")
        clearFragmentResultListener("fragment_result_transfer_by_phone")
        clearFragmentResultListener("fragment_result_game")

    }

    /**
     * Wires static click targets to their launch methods. Several buttons first store a value such
     * as pagerPosition on HomeViewModel, so the destination is opened with that value already in
     * place.
     */
    private fun setupListeners() {
        with(binding) {
            // The three remains cards pass indexes 0, 1 and 2 in the order minutes, megabytes,
            // SMS.
            minutesCard.setOnClickListener {
                launchRemainsFragment(0)
            }
            mbCard.setOnClickListener {
                launchRemainsFragment(1)
            }
            smsCard.setOnClickListener {
                launchRemainsFragment(2)
            }
            serviceButton.setOnClickListener {
                launchServicesFragment()
            }
            tariffButton.setOnClickListener {
                homeViewModel.pagerPosition = (0)
                launchTariffsFragment()
            }
            buttonSearch.setOnClickListener {
                launchSearchFragment()
            }
            buttonNotification.setOnClickListener {
                launchNotificationFragment()
            }

            allKeyword.setOnClickListener {
                launchBannerFragment()
            }

            qrButton.setOnClickListener {
                // The QR button does not navigate directly. It posts NavigateToOnStart.QR, and the
                // navigateToOnStart observer opens the wallet with "QR" and then resets the value.
                homeViewModel.navigateToOnStart.value = NavigateToOnStart.QR
            }

            // The messenger and call buttons open the same graph and differ only in pagerPosition,
            // 1 for the messenger and 0 for calls.
            messengerButton.setOnClickListener {
                homeViewModel.pagerPosition = (1)
                launchCallsAndMessengerFragment()
            }

            consultantButton.setOnClickListener {
                launchConsultantMessengerFragment()
            }

            callVideoButton.setOnClickListener {
                homeViewModel.pagerPosition = (0)
                launchCallsAndMessengerFragment()
            }

            speedTestButton.setOnClickListener {
                // Picks the Huawei variant of the speed-test feedback screen when HmsGmsUtil
                // reports HMS available, and the standard one otherwise.
                if (HmsGmsUtil.isHmsAvailable(requireContext()))
                    launchSpeedInternetFeedbackHuaweiFragment()
                else launchSpeedInternetFeedbackFragment()
            }

            loanButton.setOnClickListener {
                launchLoanHomeInternetFragment()
            }

            // The spinner is set here and turned off by the mainDataRequestStatus observer once
            // the status is no longer IN_PROCESS.
            refresh.setOnRefreshListener {
                refresh.isRefreshing = true
                homeViewModel.requestMainData("HomeFragment")
                homeViewModel.unreadChatNotification()
            }

            playGameCard.setOnClickListener {
                launchPlayGame()
            }

            megaChallengeCard.setOnClickListener {
                launchMegaChallenge()
            }

            specialOffersCard.setOnClickListener {
                launchSpecialOffers()
            }

            megaFamilyContainer.setOnClickListener {
                launchMegaFamily()
            }

            tryAgainButton.setOnClickListener {
                homeViewModel.requestMainData("HomeFragment")
            }
        }

        // A tap on an item body only reacts for BONUS_COUNT. Balance and wallet item taps fall
        // into the empty else.
        countsListAdapter.onItemClick = onItemClick@{ countType ->
            when (countType) {
                CountEnum.BONUS_COUNT -> {
                    launchBonusFragment()
                }
                else -> {}
            }
        }

        // Button taps branch by count type. Balance opens the top-up sheet, wallet asks for the
        // PIN with ADD_WALLET stored (success then opens the wallet with no target), and bonus
        // opens bonuses.
        countsListAdapter.onItemButtonClick = { countType ->
            when (countType) {
                CountEnum.BALANCE_COUNT -> {
                    methodsAddBalanceBottomSheetDialog?.show()
                }

                CountEnum.WALLET_COUNT -> {
                    homeViewModel.selectedPaymentOperation = (PaymentOperation.ADD_WALLET)
                    launchPinFragmentResult()
                }

                CountEnum.BONUS_COUNT -> {
                    launchBonusFragment()
                }

                else -> {}
            }
        }

        // The clicked value goes on as the story position, together with the full story list from
        // the current main data. With no main data or no stories, nothing happens.
        storiesListAdapter.onItemClick = onItemClick@{ stories ->
            homeViewModel.mainData.value?.stories?.let { launchStoryFragment(stories, it.toTypedArray()) }
        }

        bannersListAdapter.onItemClick = onItemClick@{ banner ->
            launchBannerFragment(banner)
        }

        with(binding) {
            // If the badge is showing, it is hidden and the hide flag is saved, so
            // isShowAccountBadge reports false from then on. The accounts sheet opens whether or
            // not the badge was shown.
            accountPhoneContainer.setOnClickListener {
                if (isShowAccountBadge(homeViewModel.mainData.value?.hasHaveUnattachedAccounts() == true)) {
                    accountBadge.visibility = View.GONE
                    encryptedPrefs.isShowedBadgeForMultiAccountInHome(true)
                }
                launchAccountsFragment()
            }

        }

        // Only "additional_number" and "home_internet" reach launchAddAccountFragment, with the
        // type itself and the item's receiver. Every other known type runs its own action and
        // returns, and unknown types are ignored.
        textsMessageListAdapter.onItemClick = onItemClick@{ texts ->
            val type = when (texts.type) {
                "additional_number",
                "home_internet" -> {
                    texts.type
                }

                "mega_family" -> {
                    launchMegaFamily()
                    return@onItemClick
                }

                "new_version" -> {
                    // When the server sent update details, the update sheet shows them and offers
                    // the download. Without details, the download is queued straight away.
                    if (homeViewModel.mainData.value?.updateInfo != null) updateAppSheetDialog?.show()
                    else launchLifeTj()

                    return@onItemClick

                }

                "remote_identify" -> {
                    launchWallet("LIMITS_IDENTIFICATION")
                    return@onItemClick
                }

                "payment" -> {
                    // vendor is converted with toString, so a numeric vendor such as 7 is stored
                    // as "7" for the wallet payment flow.
                    homeViewModel.eventVendorId = (texts.vendor.toString())
                    homeViewModel.eventReceiver = (texts.receiver)
                    launchWallet("PAYMENT")
                    return@onItemClick
                }

                "trust_payment" -> {
                    launchTrustPayment()
                    return@onItemClick
                }

                else -> {
                    return@onItemClick
                }
            }

            launchAddAccountFragment(type, texts.receiver)
        }
    }


    /**
     * The same guard appears in most launch methods. Actions are defined from the home
     * destination, and NavController.navigate throws for an action unknown to the current
     * destination, which can happen after a double tap or a result arriving while another screen
     * is on top.
     */
    fun launchMegaChallenge() {
        val currentDestination = findNavController().currentDestination

        if (currentDestination != null && currentDestination.id == R.id.homeFragment) {
            findNavController().navigate(HomeFragmentDirections.actionHomeFragmentToMegaChallengeNavGraph())
        }
    }


    fun launchSpecialOffers() {
        val currentDestination = findNavController().currentDestination

        if (currentDestination != null && currentDestination.id == R.id.homeFragment) {
            findNavController().navigate(HomeFragmentDirections.actionHomeFragmentToSpecialOfferFragment())
        }
    }

    fun launchMegaFamily() {
        val currentDestination = findNavController().currentDestination

        if (currentDestination != null && currentDestination.id == R.id.homeFragment) {
            findNavController().navigate(HomeFragmentDirections.actionHomeFragmentToMegaFamilyNavGraph())
        }
    }

    /**
     * Only the start and completion callbacks do anything. Progress and trigger events are
     * ignored.
     */
    private fun listenToMotionLayoutsTransition() {
        binding.motionLayout.setTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionChange(
                motionLayout: MotionLayout?,
                startId: Int,
                endId: Int,
                progress: Float
            ) {
            }

            override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {
                motionStartId = startId
                motionEndId = endId
            }

            // Pull-to-refresh is allowed only when the header has settled back at the start state
            // of the last transition. At the other end it is disabled and any running spinner is
            // stopped, so a swipe on the collapsed header cannot start a reload.
            override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                binding.refresh.apply {
                    if (currentId == motionStartId) {
                        isEnabled = true
                    } else {
                        isEnabled = false
                        isRefreshing = false
                    }
                }
            }
            override fun onTransitionTrigger(
                motionLayout: MotionLayout, triggerId: Int, positive: Boolean,
                progress: Float
            ) {
            }
        })
    }

    /**
     * The content and error views are mutually exclusive. The mainData observer calls this with
     * true, and the error observer calls it with false.
     */
    private fun enableUI(isEnable: Boolean) {
        binding.motionLayout.visibility = if (isEnable) View.VISIBLE else View.GONE
        binding.error.visibility = if (isEnable) View.GONE else View.VISIBLE
    }

    /**
     * The mainData observer passes true for regular accounts and false for home-internet accounts.
     * The search, notification, remains, game, QR, messenger and call views follow the flag, while
     * the speed test and consultant buttons do the opposite.
     */
    private fun enableUIHomeInternet(isEnable: Boolean) {
        with(binding) {
            buttonSearch.visibility = if (isEnable) View.VISIBLE else View.GONE
            linearNotification.visibility = if (isEnable) View.VISIBLE else View.GONE
            remainKeyword.visibility = if (isEnable) View.VISIBLE else View.GONE
            remainsTopLever.visibility = if (isEnable) View.VISIBLE else View.GONE


            playGameCard.visibility = if (isEnable) View.VISIBLE else View.GONE
            qrButton.visibility = if (isEnable) View.VISIBLE else View.GONE
            messengerButton.visibility = if (isEnable) View.VISIBLE else View.GONE
            callVideoButton.visibility = if (isEnable) View.VISIBLE else View.GONE


            speedTestButton.visibility = if (isEnable) View.GONE else View.VISIBLE
            consultantButton.visibility = if (isEnable) View.GONE else View.VISIBLE
        }
    }

    private fun setupLists() {
        with(binding.countsList) {
            adapter = countsListAdapter
            hasFixedSize()
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // While a horizontal list is being dragged or is settling, refresh is disabled
                    // so the swipe does not start a reload. It is re-enabled when scrolling stops,
                    // if the motion layout is at its start state.
                    binding.refresh.isEnabled = newState == RecyclerView.SCROLL_STATE_IDLE &&
                        binding.motionLayout.progress == 0f
                }
            })
            // Spacing is set only on the counts list. The stories and banners lists get no item
            // decoration here.
            addItemDecoration(HorizontalListItemSpacer(24, 3))
        }
        // Stories follow the same refresh rule as the counts list. The banners list below has no
        // scroll listener.
        with(binding.storiesList) {
            adapter = storiesListAdapter
            hasFixedSize()
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    binding.refresh.isEnabled = newState == RecyclerView.SCROLL_STATE_IDLE &&
                        binding.motionLayout.progress == 0f
                }
            })
        }
        with(binding.bannersList) {
            adapter = bannersListAdapter
            hasFixedSize()
        }
        with(binding) {
            textsMessageViewPager.adapter = textsMessageListAdapter
            // The dots indicator follows the texts pager. The mainData observer hides it when
            // there is only one page or none.
            wormDotsIndicator.setViewPager2(textsMessageViewPager)
        }
    }

    /**
     * Both sheets are built per view and released or dismissed in onDestroyView. Their contents
     * are fed later, with update items from mainData and top-up actions from homeViewModel.
     */
    private fun setupBottomSheet() {
        updateAppSheetDialog = BottomSheetDialog(requireContext())

        updateAppSheetDialogBinding = SheetUpdateAppBinding.inflate(
            LayoutInflater.from(requireContext())
        )
        updateAppSheetDialog?.setContentView(updateAppSheetDialogBinding.root)

        updateAppSheetDialogBinding.updateInfoRecyclerView.adapter = updateAppListInfoAdapter

        // The sheet closes and the download is queued. While that work is unfinished, the
        // WorkManager collector keeps this button disabled.
        updateAppSheetDialogBinding.updateButton.setOnClickListener {
            updateAppSheetDialog?.dismiss()
            launchLifeTj()
        }

        methodsAddBalanceBottomSheetDialog = BottomSheetDialog(requireContext())

        methodsAddBalanceBottomSheetBinding = SheetMethodsAddBalanceBinding.inflate(
            LayoutInflater.from(requireContext())
        )
        methodsAddBalanceBottomSheetDialog?.setContentView(methodsAddBalanceBottomSheetBinding!!.root)

        // The top-up path stores ADD_BALANCE before asking for the PIN, because the PIN result
        // listener reads the operation to choose the wallet route.
        methodsAddBalanceBottomSheetBinding!!.addBalance.setOnClickListener {
            homeViewModel.selectedPaymentOperation = (PaymentOperation.ADD_BALANCE)
            launchPinFragmentResult()
            methodsAddBalanceBottomSheetDialog?.dismiss()
        }

        // Opens the existing trust payment when main data says one exists, and the creation flow
        // otherwise. Without main data the sheet only closes.
        methodsAddBalanceBottomSheetBinding!!.createTrustPayment.setOnClickListener {
            if (homeViewModel.mainData.value != null) {
                if (homeViewModel.mainData.value!!.hasTrustPayment) {
                    launchTrustPayment()
                } else {
                    launchCreateTrustPayment()
                }
            }
            methodsAddBalanceBottomSheetDialog?.dismiss()
        }
    }

    fun launchCreateTrustPayment() {
        val currentDestination = findNavController().currentDestination

        if (currentDestination != null && currentDestination.id == R.id.homeFragment) {
            findNavController().navigate(HomeFragmentDirections.actionHomeFragmentToCreateTrustPaymentFragment())
        }

    }

    /**
     * Starts a separate activity, so no navigation guard is needed.
     */
    fun launchPlayGame() {
        startActivity(Intent(requireContext(), GameActivity::class.java))
    }

    private fun launchWebView(actionT: String) {
        val currentDestination = findNavController().currentDestination

        if (currentDestination != null && currentDestination.id == R.id.homeFragment) {
            findNavController().navigate(
                HomeFragmentDirections.actionHomeFragmentToWebViewOfferAndUserAgFragment(
                    actionT
                )
            )
        }
    }

    /**
     * Falls back to "pack" when no CSI action is set. The reasons come back through
     * getReasonsResponse, whose observer opens the rating dialog.
     */
    fun launchCSIMark() {
        val csiAction = homeViewModel.csiAction ?: "pack"
        csiViewModel.getReasons(csiAction)
    }

    /**
     * ExistingWorkPolicy.KEEP leaves an already queued or running download alone, so repeated taps
     * do not start a second one. Other exceptions are ignored.
     */
    private fun launchLifeTj() {
        try {
            workManager.beginUniqueWork(
                "download_worker_name",
                ExistingWorkPolicy.KEEP,
                downloadRequest
            ).enqueue()
        } catch (e: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW, Uri
                        .parse("https://portal.example/")
                )
            )
        } catch (e: Exception) {
        }
    }

    fun launchTrustPayment() {
        val currentDestination = findNavController().currentDestination

        if (currentDestination != null && currentDestination.id == R.id.homeFragment) {
            findNavController().navigate(HomeFragmentDirections.actionHomeFragmentToTrustPaymentFragment())
        }
    }

    /**
     * Passes OpenedFrom.HOME and the request key that the listener in onViewCreated waits on.
     * Callers must store selectedPaymentOperation before this call, because only that tells the
     * listener what to do on success.
     */
    private fun launchPinFragmentResult() {
        val currentDestination = findNavController().currentDestination

        if (currentDestination != null && currentDestination.id == R.id.homeFragment) {
            findNavController().navigate(
                HomeFragmentDirections.actionHomeFragmentToPinResultFragment(
                    OpenedFrom.HOME, FRAGMENT_RESULT_REQUEST_KEY
                )
            )
        }
    }

    /**
     * type is one of the two text types passed through by the texts click handler, and receiver
     * comes from the same text item.
     */
    private fun launchAddAccountFragment(type: String, receiver: String) {
        val currentDestination = findNavController().currentDestination

        if (currentDestination != null && currentDestination.id == R.id.homeFragment) {
            findNavController().navigate(
                HomeFragmentDirections.actionHomeFragmentToAddAccountParentFragment(
                    type, receiver
                )
            )
        }
    }

    fun launchBonusFragment() {
        val currentDestination = findNavController().currentDestination

        if (currentDestination != null && currentDestination.id == R.id.homeFragment) {
            findNavController().navigate(HomeFragmentDirections.actionHomeFragmentToBonusesFragment())
        }
    }

    fun launchChangeBonusFragment() {
        val currentDestination = findNavController().currentDestination

        if (currentDestination != null && currentDestination.id == R.id.homeFragment) {
            findNavController().navigate(HomeFragmentDirections.actionHomeFragmentToChangeBonusFragment())
        }
    }


    private fun launchSearchFragment() {
        val currentDestination = findNavController().currentDestination

        if (currentDestination != null && currentDestination.id == R.id.homeFragment) {
            findNavController().navigate(HomeFragmentDirections.actionHomeFragmentToSearchFragment())
        }
    }

    fun launchNotificationFragment() {
        val currentDestination = findNavController().currentDestination

        if (currentDestination != null && currentDestination.id == R.id.homeFragment) {
            findNavController().navigate(HomeFragmentDirections.actionHomeFragmentToNotificationsFragment())
        }
    }

    /**
     * Does nothing unless benefitViewModel holds a non-empty actionT. The other values go through
     * toString, so a null value becomes the text "null". A pushId that is not a number, such as
     * "abc", becomes 0.
     */
    fun launchAboutNotificationFragment() {
        if (!benefitViewModel.actionT.value.isNullOrEmpty()) {
            val actionId = benefitViewModel.actionId.value.toString()
            val actionT = benefitViewModel.actionT.value.toString()
            val name = benefitViewModel.name.value.toString()
            val image = benefitViewModel.image.value.toString()
            val description = benefitViewModel.description.value.toString()
            val buttonName = benefitViewModel.buttonName.value.toString()
            val screenFrom = "push"
            val pushId = benefitViewModel.pushId.value.toString().toIntOrNull() ?: 0

            val currentDestination = findNavController().currentDestination

            if (currentDestination != null && currentDestination.id == R.id.homeFragment) {
                findNavController().navigate(
                    HomeFragmentDirections.actionHomeFragmentToAboutNotificationFragment(
                        actionId,
                        actionT,
                        name,
                        image,
                        description,
                        buttonName,
                        false,
                        screenFrom,
                        pushId
                    )
                )
            }

        }

    }


    /**
     * fragmentPosition is the card index from setupListeners: 0 minutes, 1 megabytes, 2 SMS.
     */
    fun launchRemainsFragment(fragmentPosition: Int) {
        val currentDestination = findNavController().currentDestination

        if (currentDestination != null && currentDestination.id == R.id.homeFragment) {
            findNavController().navigate(HomeFragmentDirections.actionHomeFragmentToRemainsFragment(fragmentPosition))
        }
    }

    fun launchServicesFragment() {
        val currentDestination = findNavController().currentDestination

        if (currentDestination != null && currentDestination.id == R.id.homeFragment) {
            findNavController().navigate(HomeFragmentDirections.actionHomeFragmentToServicesFragment())
        }
    }

    fun launchBannerFragment() {
        val currentDestination = findNavController().currentDestination

        if (currentDestination != null && currentDestination.id == R.id.homeFragment) {
            findNavController().navigate(HomeFragmentDirections.actionHomeFragmentToAllBannersFragment())
        }
    }

    fun launchCallsAndMessengerFragment() {
        val currentDestination = findNavController().currentDestination

        if (currentDestination != null && currentDestination.id == R.id.homeFragment) {
            findNavController().navigate(HomeFragmentDirections.actionHomeFragmentToCallsNavGraph())
        }
    }

    /**
     * navigateTo is written only when the guard passes, so a blocked call leaves the previous
     * target in WalletViewModel. A null argument is stored as an empty string, the same as the
     * default.
     */
    fun launchWallet(navigateToType: String? = "") {
        val currentDestination = findNavController().currentDestination

        if (currentDestination != null && currentDestination.id == R.id.homeFragment) {
            walletViewModel.navigateTo = navigateToType ?: ""
            findNavController().navigate(HomeFragmentDirections.actionHomeFragmentToWalletNavGraph())
        }
    }

    /**
     * Same pattern as launchWallet, but the target goes into MainServiceViewModel before the
     * service graph opens.
     */
    fun launchService(navigateToType: String? = "") {
        val currentDestination = findNavController().currentDestination

        if (currentDestination != null && currentDestination.id == R.id.homeFragment) {
            mainServiceViewModel.navigateTo = (navigateToType ?: "")
            findNavController().navigate(HomeFragmentDirections.actionHomeFragmentToServiceNavGraph())
        }
    }

    fun launchConsultantMessengerFragment() {
        val intent = Intent(activity, ConsultantActivity::class.java)
        activity?.startActivity(intent)
    }

    /**
     * Passes the banner's fields one by one as navigation arguments to the benefit details screen.
     */
    private fun launchBannerFragment(banners: Banner) {
        val currentDestination = findNavController().currentDestination

        if (currentDestination != null && currentDestination.id == R.id.homeFragment) {
            findNavController().navigate(
                HomeFragmentDirections.actionHomeFragmentToAboutBenefitFragment(
                    banners.actionId,
                    banners.action,
                    banners.name,
                    banners.image,
                    banners.description,
                    banners.buttonName
                )
            )
        }
    }

    fun launchTariffsFragment() {
        val currentDestination = findNavController().currentDestination

        if (currentDestination != null && currentDestination.id == R.id.homeFragment) {
            findNavController().navigate(HomeFragmentDirections.actionHomeFragmentToTariffsParentFragment())
        }
    }

    /**
     * storyPosition selects where to start in the story array. The array is built from the current
     * mainData stories at click time.
     */
    fun launchStoryFragment(storyPosition: Int, story: Array<Story>) {
        val currentDestination = findNavController().currentDestination

        if (currentDestination != null && currentDestination.id == R.id.homeFragment) {
            findNavController().navigate(
                HomeFragmentDirections.actionHomeFragmentToStoriesFragment(
                    storyPosition,
                    story
                )
            )
        }
    }

    /**
     * Three cases. A sheet not yet added is shown. One that is added but not visible is dismissed
     * and shown again. One that is visible is left alone, which also keeps a double tap from
     * adding it twice.
     */
    private fun launchAccountsFragment() {
        val currentDestination = findNavController().currentDestination

        if (currentDestination != null && currentDestination.id == R.id.homeFragment) {
            when {
                !accountsBottomSheet.isAdded -> {
                    accountsBottomSheet.show(childFragmentManager, ACCOUNTS_BOTTOM_SHEET_TAG)
                }

                !accountsBottomSheet.isVisible -> {
                    accountsBottomSheet.dismiss()
                    accountsBottomSheet.show(childFragmentManager, ACCOUNTS_BOTTOM_SHEET_TAG)
                }
            }
        }
    }



    /**
     * These three routes also require that the fragment is not detached before asking for the
     * NavController.
     */
    private fun launchSpeedInternetFeedbackFragment() {
        if (!isDetached) {
            val currentDestination = findNavController().currentDestination

            if (currentDestination != null && currentDestination.id == R.id.homeFragment) {
                findNavController().navigate(HomeFragmentDirections.actionHomeFragmentToWebViewFeedbackFragment())
            }
        }
    }

    private fun launchSpeedInternetFeedbackHuaweiFragment() {
        if (!isDetached) {
            val currentDestination = findNavController().currentDestination

            if (currentDestination != null && currentDestination.id == R.id.homeFragment) {
                findNavController().navigate(HomeFragmentDirections.actionHomeFragmentToWebViewFeedbackHuaweiFragment())
            }
        }
    }

    private fun launchLoanHomeInternetFragment() {
        if (!isDetached) {
            val currentDestination = findNavController().currentDestination

            if (currentDestination != null && currentDestination.id == R.id.homeFragment) {
                findNavController().navigate(HomeFragmentDirections.actionHomeFragmentToLoanHomeInternetFragment())
            }
        }
    }

    fun launchDetailingFragment() {
        val currentDestination = findNavController().currentDestination

        if (currentDestination != null && currentDestination.id == R.id.homeFragment) {
            findNavController().navigate(HomeFragmentDirections.actionHomeFragmentToDetailingFragment())
        }
    }

    fun launchFeedbackFragment() {
        val currentDestination = findNavController().currentDestination

        if (currentDestination != null && currentDestination.id == R.id.homeFragment) {
            findNavController().navigate(HomeFragmentDirections.actionHomeFragmentToFeedbackFragment())
        }
    }

    /**
     * Sends a broadcast with action "CANCEL_DOWNLOAD" from an IO coroutine. Any receiver
     * registered for that action gets it.
     */
    fun cancelUpdatingApp() {
        CoroutineScope(Dispatchers.IO).launch {
            requireContext().sendBroadcast(Intent("CANCEL_DOWNLOAD"))
        }
    }

    /**
     * Full-width, wrap-height parameters with a weight and margins, used for the three cards
     * placed inside the horizontal scroll. Their width there comes from minimumWidth, which
     * setupLeftoversUI sets.
     */
    private fun createCardLayoutParamsWithMargin(
            weight: Float = 1f,
            marginStart: Int,
            marginEnd: Int
    ): LinearLayout.LayoutParams {
        return LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {

            this.weight = weight
            this.marginStart = marginStart
            this.marginEnd = marginEnd
        }
    }

    /**
     * Width 0 with a weight splits the row's space by weight, so two cards at 1f each get equal
     * halves. Height fills the row.
     */
    private fun createLayoutParams(
            weight: Float = 1f,
            marginStart: Int,
            marginEnd: Int
    ): LinearLayout.LayoutParams {
        return LinearLayout.LayoutParams(
                0, LinearLayout.LayoutParams.MATCH_PARENT
        ).apply {

            this.weight = weight
            this.marginStart = marginStart
            this.marginEnd = marginEnd
        }
    }

    /**
     * addView throws if a view still has a parent, so the cards must be detached from the previous
     * row before they are placed in a new one.
     */
    private fun removeFromParent(view: View) {
        val parent = view.parent
        if (parent is ViewGroup) {
            parent.removeView(view)
        }
    }

    private fun removeViews() {
        removeFromParent(binding.minutesCard)
        removeFromParent(binding.mbCard)
        removeFromParent(binding.smsCard)
    }

    /**
     * Cards are added in the order minutes, megabytes, SMS. Both callers use the default hasSms,
     * so the SMS card is added even in the two-card layout, where the mainData observer has
     * already set it to GONE.
     */
    private fun addViewsToContainer(layout: LinearLayout, hasSms: Boolean = true) {
        layout.addView(binding.minutesCard)
        layout.addView(binding.mbCard)
        if (hasSms) {
            layout.addView(binding.smsCard)
        }
    }



    /**
     * Rebuilds the remains row on each call. The three cards scroll sideways when SMS are left,
     * and two cards share the width when restVolume is "0". Margins are scaled by density, so at
     * 2.75 the 16 and 12 become 44 and 33 pixels.
     */
    private fun setupLeftoversUI(sms: TotalMb) {
        val scale = Resources.getSystem().displayMetrics.density
        val restSmsCount = sms.restVolume

        binding.remainsTopLever.removeAllViews()

        val remainsLayout = LinearLayout(requireContext()).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            orientation = LinearLayout.HORIZONTAL
        }

        // Only the exact text "0" selects the two-card layout. Any other value, including "0.0" or
        // an empty string, gives three scrolling cards.
        if (restSmsCount != "0") {
            val scrollView = HorizontalScrollView(requireContext()).apply {
                isHorizontalScrollBarEnabled = false
            }
            removeViews()

            // Обновляем параметры карточек
            binding.minutesCard.layoutParams = createCardLayoutParamsWithMargin(
                marginStart = (16 * scale).toInt(),
                marginEnd = 0
            )
            binding.mbCard.layoutParams = createCardLayoutParamsWithMargin(
                marginStart = 0,
                marginEnd = 0
            )
            binding.smsCard.layoutParams = createCardLayoutParamsWithMargin(
                marginStart = 0,
                marginEnd = (12 * scale).toInt()
            )

            // Устанавливаем минимальную ширину всем карточкам на экране
            val display = requireActivity().windowManager.defaultDisplay
            val size = Point()
            display.getSize(size)
            // With the display 1080 pixels wide, (1080 - 54) * 0.33 = 338.58, so each card gets a
            // minimum width of 338 pixels. The 54 is subtracted as raw pixels, without the density
            // scale.
            val screenWidth = size.x
            val side = (screenWidth - 54) * 0.33 // ширина каждой карточки равна 33% экрана с учетом отступов
            binding.minutesCard.minimumWidth = side.toInt()
            binding.mbCard.minimumWidth = side.toInt()
            binding.smsCard.minimumWidth = side.toInt()

            addViewsToContainer(remainsLayout)
            scrollView.addView(remainsLayout)
            binding.remainsTopLever.addView(scrollView)
        } else {
            // The two-card row sits directly in remainsTopLever without a scroll view, so the two
            // cards share the full width.
            removeViews()

            binding.minutesCard.layoutParams = createLayoutParams(
                1f,
                marginStart = (16 * scale).toInt(),
                marginEnd = 0
            )
            binding.mbCard.layoutParams = createLayoutParams(
                1f,
                marginStart = 0,
                marginEnd = (12 * scale).toInt()
            )

            addViewsToContainer(remainsLayout)
            binding.remainsTopLever.addView(remainsLayout)
        }
    }


    /**
     * The pager and its dots are shown or hidden together. The one-page case in the mainData
     * observer sets them apart.
     */
    private fun showTextsMessageUi(isEnabled: Boolean){
        with(binding){
            textsMessageViewPager.visibility = if (isEnabled) View.VISIBLE else View.GONE
            wormDotsIndicator.visibility = if (isEnabled) View.VISIBLE else View.GONE
        }
    }

    /**
     * The dialog goes on the activity's fragment manager under the tag "CustomCSIDialogFragment".
     * observeLiveData looks up that tag to give a recreated dialog its sendFeedback callback
     * again. The callback is set after show because show commits asynchronously.
     */
    private fun showCSI(csiMarks: CSIMarks) {
        val csiDialog = CustomCSIDialogFragment(csiMarks)
        csiDialog.show(
            requireActivity().supportFragmentManager,
            "CustomCSIDialogFragment"
        )
        csiDialog.sendFeedback = { feedback ->
            csiViewModel.sendFeedback(feedback)
        }
    }

    /**
     * Picks the dark or light success illustration from the current theme and passes it with the
     * server answer to the result dialog.
     */
    private fun showCSIResult(feedBackResult: CSIFeedbackResponse, illustrationSuccess: Illustration) {
        val illustration = when (isDarkTheme(resources)) {
            true -> illustrationSuccess.dark
            else -> illustrationSuccess.light
        }
        val showCSIResultDialog = CustomCSIResultDialogFragment(feedBackResult, illustration)
        showCSIResultDialog.show(requireActivity().supportFragmentManager,
            "CustomCSIResultDialogFragment")
    }

    /**
     * The badge shows only when there are unattached accounts and the user has not yet hidden it
     * from the account row.
     */
    private fun isShowAccountBadge(hasUnattachedAccounts: Boolean): Boolean {
        return (hasUnattachedAccounts && !encryptedPrefs.isShowedBadgeForMultiAccountInHome())
    }

    private fun createTapTarget(view: View, title: String, description: String): TapTarget {
        return TapTarget.forView(view, title, description)
            .outerCircleColorInt(Color.parseColor("#00B956")) // Customize outer circle color
            .targetCircleColorInt(Color.parseColor("#00B956")) // Customize target circle color
            .titleTextColorInt(Color.parseColor("#FFFFFF")) // Customize title color
            .descriptionTextColorInt(Color.parseColor("#FFFFFF")) // Customize description color
            .transparentTarget(false)
            .tintTarget(false)

    }

    /**
     * A single-step onboarding that points at the call/video button. Finishing or cancelling both
     * clear the home boarding flag, which the isBoarding_2 observer checks before calling this
     * again.
     */
    fun showSequence() {
        val tapTarget1 = createTapTarget(
            binding.callVideoButton,
            getString(R.string.onboarding_calls),
            getString(R.string.onboarding_calls_description)
        )



        val tapSequenceList: List<TapTarget> = mutableListOf(tapTarget1)
        TapTargetSequence(requireActivity()).targets(tapSequenceList)
            .listener(object : TapTargetSequence.Listener {
                override fun onSequenceFinish() {
                    homeViewModel.setBoardingHome(false)
                }

                override fun onSequenceStep(lastTarget: TapTarget, targetClicked: Boolean) {
                }

                override fun onSequenceCanceled(lastTarget: TapTarget) {
                    homeViewModel.setBoardingHome(false)
                }
            }).start()
    }

    private fun observeLiveData() {
        // Created lazily on first use, from the root view's context, and shared by the three
        // remains labels.
        val builder by lazy { TextBuilder(binding.root.context) }

        // Keeps the stored call history within its size limit
        callsViewModel.calls.observe(viewLifecycleOwner) { calls ->
            if (calls.size > MAX_SIZE_OF_CALLS_HISTORY) {
                callsViewModel.deleteCalls(calls.size - TOP_LIMIT_OF_DELETE)
            }
        }

        // Исправляем несовпадение данных по события id
        callsViewModel.callsByDate.observe(viewLifecycleOwner) { liveData->
            liveData.forEach {
                // Only entries whose userPhone is exactly empty are fixed, using the stored phone
                // or an empty string when none is stored.
                if (it.callHistory?.userPhone == "") {
                    callsViewModel.fixCallItem(it.callHistory.id, encryptedPrefs.getPhone() ?: "")
                }
            }
        }

        // Each new value replaces any target-window sheet already shown, then opens a new one
        // built from the pair's first value and second's path under the "main" source.
        homeViewModel.mainTargetWindow.observe(viewLifecycleOwner) { result ->

            result?.let {
                Log.e("TAG", "observeLiveData: true")
                if (targetWindowBottomSheet != null) {
                    if (targetWindowBottomSheet?.isAdded == true) {
                        targetWindowBottomSheet?.dismiss()
                    }
                }
                targetWindowBottomSheet = null

                targetWindowBottomSheet = TargetWindowBottomSheet.newInstance(
                    it.first,
                    it.second.path,
                    "main"
                )

                targetWindowBottomSheet?.show(
                    childFragmentManager,
                    "Main:TargetWindowBottomSheet"
                )
                // Resetting right after showing matters, because LiveData gives its last value to
                // every new observer, and without the reset a recreated view would open the same
                // sheet again.
                homeViewModel.resetMainTargetWindow()
            }

        }

        // Each emission rebuilds the whole screen from one snapshot. Counts, texts, remains,
        // banners, cards, badges and the account row are all set here, so a new emission after
        // refresh overwrites the previous state.
        homeViewModel.mainData.observe(viewLifecycleOwner) { data ->

            data?.let {data ->
                enableUI(true)
                binding.megaFamilyContainer.visibility = if (data.hasMegaFamily) View.VISIBLE else View.GONE
                // isOur home accounts get the balance as HOME_INTERNET_COUNT. isOur regular
                // accounts get balance, bonus and wallet, each only when non-null. Other accounts
                // hide the remains and show only the wallet, and the counts list hides itself when
                // there is no wallet balance.
                val counts = if (data.isOur) {
                    binding.remainsContainer.visibility = View.VISIBLE
                    when (data.isHomeAccount) {
                        true -> {
                            buildList {
                                if (data.balance != null) {
                                    add(Count(
                                            data.balance, CountEnum.HOME_INTERNET_COUNT,
                                            getString(R.string.balance_keyword)
                                    ))
                                }
                            }
                        }

                        else -> {
                            buildList {
                                if (data.balance != null) {
                                    add(Count(
                                            data.balance, CountEnum.BALANCE_COUNT,
                                            getString(R.string.balance_keyword)
                                    ))
                                }
                                if (data.bonuces != null) {
                                    add(Count(
                                            data.bonuces, CountEnum.BONUS_COUNT,
                                            getString(R.string.bonuses_keyword)
                                    ))
                                }
                                if (data.walletBalance != null) {
                                    add(Count(
                                            data.walletBalance,
                                            CountEnum.WALLET_COUNT,
                                            getString(R.string.wallet_keyword)
                                    ))
                                }
                            }
                        }
                    }

                } else {
                    binding.remainsContainer.visibility = View.GONE
                    buildList {
                        if (data.walletBalance != null) {
                            add(Count(
                                    data.walletBalance,
                                    CountEnum.WALLET_COUNT,
                                    getString(R.string.wallet_keyword)
                            ))
                            binding.countsList.visibility = View.VISIBLE
                        } else binding.countsList.visibility = View.GONE
                    }
                }
                // The list can be empty, for example when a home account has no balance, and the
                // adapter then shows no items.
                countsListAdapter.list = (counts)

                if (data.updateInfo?.items != null)
                    // The update sheet's items are replaced only when the server sent some.
                    // Otherwise the previous list stays.
                    updateAppListInfoAdapter.updateInfoList = (data.updateInfo.items)

                // The update notice goes first, and only when both hasNewVersion and
                // showUpdateMain are true. Its receiver is "update" without details and
                // "more_details" with them. Example: hasNewVersion true, showUpdateMain false, no
                // texts gives an empty list, so the pager stays visible with its dots hidden.
                if (data.hasNewVersion || !data.texts.isNullOrEmpty()) {
                    buildList {
                        if (data.hasNewVersion && data.showUpdateMain)
                            add(
                                    Texts(
                                            getString(R.string.new_version_keyword),
                                            type = "new_version",
                                            receiver = if (data.updateInfo?.items == null)
                                                "update"
                                            else
                                                "more_details"
                                    )
                            )
                        data.texts?.let { addAll(it) }
                    }.also { texxs ->
                        textsMessageListAdapter.texts = (texxs)
                        // The dots appear only for two or more pages. With one page or none, the
                        // pager stays visible and the dots are hidden.
                        if (texxs.size > 1) showTextsMessageUi(true)
                        else {
                            binding.textsMessageViewPager.visibility = View.VISIBLE
                            binding.wormDotsIndicator.visibility = View.GONE
                        }
                    }

                } else showTextsMessageUi(false)

                if (data.totalMin != null) {
                    val minutesLeft = data.totalMin
                    with(binding.minutes) {
                        text = builder.build(
                                TextParams(
                                        minutesLeft.restVolume.addSpace(),
                                        fontFamily = R.font.roboto_medium,
                                        color = R.color.text_color,
                                        fontSize = 17
                                ),
                                TextParams(
                                        minutesLeft.measure,
                                        fontFamily = R.font.roboto,
                                        color = R.color.gray_new,
                                        fontSize = 15
                                ),
                        )
                    }

                    // The percentage is cut with toInt before coloring. 15.7 becomes 15 and is
                    // red, 60.9 becomes 60 and is orange, and 61 or more is green. A negative
                    // value matches neither range and is green too.
                    binding.minProgressIndicator.progress = minutesLeft.percentage.toInt()
                    binding.minProgressIndicator.setIndicatorColor(
                            ContextCompat.getColor(
                                    requireContext(),
                                    when (minutesLeft.percentage.toInt()) {
                                        in 0..20 -> R.color.negative_color
                                        in 21..60 -> R.color.n_secondary_orange
                                        else -> R.color.n_basic_green
                                    }
                            )
                    )
                } else {
                    // With no minutes data only the bar is reset to 0. The minutes label keeps
                    // whatever text it had.
                    binding.minProgressIndicator.progress = 0
                }

                if (data.totalMb != null) {
                    val mbLeft = data.totalMb
                    with(binding.megabytes) {
                        text = builder.build(
                                TextParams(
                                        mbLeft.restVolume.addSpace(),
                                        fontFamily = R.font.roboto_medium,
                                        color = R.color.text_color,
                                        fontSize = 17
                                ),
                                TextParams(
                                        mbLeft.measure,
                                        fontFamily = R.font.roboto,
                                        color = R.color.gray_new,
                                        fontSize = 15
                                ),
                        )
                    }
                    binding.mbProgressIndicator.progress = mbLeft.percentage.toInt()
                    binding.mbProgressIndicator.setIndicatorColor(
                            ContextCompat.getColor(
                                    requireContext(),
                                    when (mbLeft.percentage.toInt()) {
                                        in 0..20 -> R.color.negative_color
                                        in 21..60 -> R.color.n_secondary_orange
                                        else -> R.color.n_basic_green
                                    }
                            )
                    )
                } else binding.mbProgressIndicator.progress = 0


                // The SMS card is shown only when SMS data exists and its rest is not "0". This
                // matches the "0" test in setupLeftoversUI that picks the layout.
                if (data.totalSms != null && data.totalSms.restVolume != "0") {
                    binding.smsCard.visibility = View.VISIBLE
                    val smsLeft = data.totalSms
                    with(binding.sms) {
                        text = builder.build(
                                TextParams(
                                        smsLeft.restVolume.addSpace(),
                                        fontFamily = R.font.roboto_medium,
                                        color = R.color.text_color,
                                        fontSize = 17
                                ),
                                TextParams(
                                        smsLeft.measure,
                                        fontFamily = R.font.roboto,
                                        color = R.color.gray_new,
                                        fontSize = 15
                                ),
                        )
                    }
                    binding.smsProgressIndicator.progress = smsLeft.percentage.toInt()
                    binding.smsProgressIndicator.setIndicatorColor(
                            ContextCompat.getColor(
                                    requireContext(),
                                    when (smsLeft.percentage.toInt()) {
                                        in 0..20 -> R.color.negative_color
                                        in 21..60 -> R.color.n_secondary_orange
                                        else -> R.color.n_basic_green
                                    }
                            )
                    )
                }
                else {
                    binding.smsCard.visibility = View.GONE
                }

                // The card layout is rebuilt only when SMS data exists. When totalSms is null, the
                // previous arrangement stays as it was.
                if (data.totalSms != null) {
                    setupLeftoversUI(data.totalSms)
                }


                if (data.rtplName != null) binding.tariffName.text = data.rtplName
                else binding.tariffName.text = ""

                data.stories?.let { storiesListAdapter.storiesList = (it) }
                data.banners?.let { bannersListAdapter.banners = (it) }

                // The phone shown in the header is the masked number of the account flagged
                // current. With none flagged, the text is cleared.
                val currentAccount = data.accounts?.find { it.current }

                if (currentAccount != null) binding.accountPhone.text =
                    currentAccount.phoneByMask
                else binding.accountPhone.text = ""

                if (data.isHomeAccount) enableUIHomeInternet(false)
                else enableUIHomeInternet(true)

                // Each promo card needs its flag set to true and a banner path. The path is
                // appended to a fixed base address and loaded with a progress placeholder.
                if (data.hasMegaChallenge == true && data.megaChallengeBanner != null) {
                    binding.megaChallengeCard.visibility = View.VISIBLE

                    Glide.with(requireContext())
                        .load("https://api.example/${data.megaChallengeBanner}")
                        .placeholder(R.drawable.progress_bar)
                        .centerCrop()
                        .into(binding.megaChallengeImage)
                } else {
                    binding.megaChallengeCard.visibility = View.GONE
                }

                if (data.hasSpecialOffer == true && data.specialOfferBanner != null) {
                    binding.specialOffersCard.visibility = View.VISIBLE
                    Glide.with(requireContext())
                        .load("https://api.example/${data.specialOfferBanner}")
                        .placeholder(R.drawable.progress_bar)
                        .centerCrop()
                        .into(binding.specialOffersImage)
                } else {
                    binding.specialOffersCard.visibility = View.GONE
                }

                // The game card is also kept hidden for home-internet accounts, matching
                // enableUIHomeInternet.
                if (data.hasRozi == true && data.roziBanner != null && !data.isHomeAccount) {
                    binding.playGameCard.visibility = View.VISIBLE
                    Glide.with(requireContext())
                        .load("https://api.example/${data.roziBanner}")
                        .placeholder(R.drawable.progress_bar)
                        .centerCrop()
                        .into(binding.playGameImage)
                } else {
                    binding.playGameCard.visibility = View.GONE
                }

                if (data.servicesCount != null) {
                    binding.serviceCount.visibility = View.VISIBLE
                    binding.serviceCount.text = data.servicesCount.toString()
                } else {
                    binding.serviceCount.visibility = View.GONE
                }

                // The loan button and view appear only with at least one loan entry, and the
                // counter shows how many entries there are.
                if (data.loanInfo.isNullOrEmpty()) {
                    binding.viewLoan.visibility = View.GONE
                    binding.loanButton.visibility = View.GONE
                } else {
                    binding.viewLoan.visibility = View.VISIBLE
                    binding.loanButton.visibility = View.VISIBLE
                    binding.loanCount.text = data.loanInfo.size.toString()
                }

                // The owner's profile is requested again on every main-data emission. The
                // getOwnUser observer below loads the avatar from the answer.
                messageViewModel.getOwnUser()

                binding.accountBadge.visibility =
                    if (isShowAccountBadge(data.hasHaveUnattachedAccounts())) View.VISIBLE else View.GONE
            }
        }


        homeViewModel.mainDataRequestStatus.observe(viewLifecycleOwner) { status ->
            if (status != ReqStatus.IN_PROCESS) {
                binding.refresh.isRefreshing = false
            }
        }
        // Shows the message once, clears it so a new observer does not show it again, and switches
        // the screen to the error view with that message.
        homeViewModel.mainDataErrorMessage.observe(viewLifecycleOwner) {
            it?.let { msg ->
                showMessageDialog(msg, childFragmentManager)
                homeViewModel.mainDataErrorMessage.value = null
                binding.apply {
                    errorMessage.text = msg


                    errorTitle.text = getString(R.string.error_keyword)
                    enableUI(false)
                }
            }
        }
        // QR is handled here by opening the wallet. Every other value goes to
        // NavigateToOnStartHandler. Setting the value back to null makes each request run only
        // once.
        homeViewModel.navigateToOnStart.observe(viewLifecycleOwner) { navigateTo ->
            if (navigateTo != null) {
                when (navigateTo) {
                    NavigateToOnStart.QR -> launchWallet("QR")
                    else -> NavigateToOnStartHandler(homeViewModel, this)(navigateTo)
                }
                homeViewModel.navigateToOnStart.value = null
            }
        }

        // A badge shows only when its count is present and is not the text "0". A null
        // notification hides both badges.
        homeViewModel.unreadChatNotification.observe(
                viewLifecycleOwner
        ) {
            it?.let { notification ->
                with(binding) {
                    when (notification.unreadMessage != null && notification.unreadMessage != "0") {
                        true -> {
                            badgeMessenger.visibility = View.VISIBLE
                            badgeMessenger.text = notification.unreadMessage
                        }

                        else -> badgeMessenger.visibility = View.GONE
                    }
                    when (notification.unreadPush != null && notification.unreadPush != "0") {
                        true -> {
                            badgeNotification.visibility = View.VISIBLE
                            badgeNotification.text = notification.unreadPush
                        }

                        else -> badgeNotification.visibility = View.GONE
                    }

                }
            } ?: run {
                with(binding) {
                    badgeMessenger.visibility = View.GONE
                    badgeNotification.visibility = View.GONE
                }
            }

        }

        // Onboarding starts only when isBoarding_2 is true and isBoardingHome also reports true,
        // which stays so until showSequence finishes or is cancelled.
        homeViewModel.isBoarding_2.observe(viewLifecycleOwner) { isBoarding ->
            if (isBoarding == true && homeViewModel.isBoardingHome()) {
                showSequence()
            }
        }

        // Avatars whose URL starts with "https", in any letter case, load as given. Other values
        // are treated as a path under a fixed media base. The URL is also stored on
        // homeViewModel.userImageUrl.
        messageViewModel.getOwnUser.observe(viewLifecycleOwner) { ownUser ->
            fun loadImageInto(onLoaded: (Drawable) -> Unit) = object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    onLoaded(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            }

            fun setAvatar(user: GetOwnUser, drawable: Drawable) {
                try {
                    // The load can finish after the view is destroyed, so the binding is touched
                    // only while a view exists. Users without an avatar get the default image even
                    // when the load succeeded.
                    if (view != null) {
                        if (user.userHaveAvatar()) {
                            binding.userPhoto.setImageDrawable(drawable)
                        } else {
                            binding.userPhoto.setImageResource(R.drawable.ic_user_default_avatar)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            ownUser?.let {
                homeViewModel.userImageUrl.value = it.avatarUrl
                if (it.avatarUrl.startsWith("https", true)) {
                    Glide.with(requireContext())
                        .load(it.avatarUrl)
                        .placeholder(R.drawable.progress_bar)
                        .centerCrop()
                        .into(loadImageInto { drawable -> setAvatar(ownUser, drawable) })
                } else {
                    Glide.with(requireContext())
                        .load("https://media.example/${it.avatarUrl}")
                        .placeholder(R.drawable.progress_bar)
                        .centerCrop()
                        .into(loadImageInto { drawable -> setAvatar(ownUser, drawable) })
                }
            }
        }

        // The update button is enabled only when the first WorkInfo of the unique download work is
        // in a finished state (succeeded, failed or cancelled). While queued or running it stays
        // disabled, and with no work info it is left unchanged.
        viewLifecycleOwner.lifecycleScope.launch {
            workManager.getWorkInfosForUniqueWorkLiveData("download_worker_name")
                .asFlow().collect { workInfos ->
                    val workInfo = workInfos?.firstOrNull() ?: return@collect
                    updateAppSheetDialogBinding.updateButton.isEnabled = workInfo.state.isFinished
                }
        }

        // A rating dialog that the framework rebuilt after a recreation gets its callback again.
        (requireActivity().supportFragmentManager.findFragmentByTag("CustomCSIDialogFragment") as? CustomCSIDialogFragment)
            ?.sendFeedback = { feedback -> csiViewModel.sendFeedback(feedback) }
        // A reasons answer opens the rating dialog and stores its success illustration.
        // showCSIResult reads that illustration later, so a feedback result assumes this branch
        // has already run.
        csiViewModel.getReasonsResponse.observe(viewLifecycleOwner) {
            if (it != null) {
                showCSI(it)
                csiViewModel.illustration = it.successIllustration
                csiViewModel.getReasonsResponse.value = null
            }
        }
        // Errors from either CSI request are shown in a dialog and then cleared so they are not
        // shown again.
        csiViewModel.getReasonsErrorMessage.observe(viewLifecycleOwner) {
            if (it != null) {
                showMessageDialog(it, childFragmentManager)
                csiViewModel.getReasonsErrorMessage.value = null
            }
        }
        // The feedback result is shown with the illustration saved from the reasons answer, and
        // then cleared so a new observer does not show it again.
        csiViewModel.sendFeedbackResponse.observe(viewLifecycleOwner) {
            if (it != null) {
                showCSIResult(it, csiViewModel.illustration)
                csiViewModel.sendFeedbackResponse.value = null
            }
        }
        csiViewModel.sendFeedbackErrorMessage.observe(viewLifecycleOwner) {
            if (it != null) {
                showMessageDialog(it, childFragmentManager)
                csiViewModel.sendFeedbackErrorMessage.value = null
            }
        }
    }

    /**
     * MAX_SIZE_OF_CALLS_HISTORY and TOP_LIMIT_OF_DELETE drive the call-history trim in
     * observeLiveData. FRAGMENT_RESULT_REQUEST_KEY ties launchPinFragmentResult to its result
     * listener, and ACCOUNTS_BOTTOM_SHEET_TAG names the accounts sheet in childFragmentManager.
     */
    companion object {
        private const val MAX_SIZE_OF_CALLS_HISTORY = 80
        private const val TOP_LIMIT_OF_DELETE = 55
        private const val FRAGMENT_RESULT_REQUEST_KEY = "home_request_key"
        private const val ACCOUNTS_BOTTOM_SHEET_TAG = "AccountsBottomSheet"
    }
}
