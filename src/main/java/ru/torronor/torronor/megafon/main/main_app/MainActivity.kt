/*
 * Hosts the bottom-tab navigation shell and routes incoming intents to screens. onCreate connects
 * the NavController to the bottom bar. It then copies deep-link parameters and the navigate_to
 * extra into HomeViewModel fields and its navigateToOnStart LiveData, which other screens read to
 * continue navigation; onNewIntent repeats the deep-link step for later intents. A destination
 * listener, attached between onResume and onPause, hides the bottom bar on full-screen
 * destinations, while LiveData observers set tab visibility, badges and the first-run onboarding
 * sequence. Process-wide state lives in the companion flags, the App messenger callback and the
 * CallProcessObject error callbacks, which onDestroy clears only while they still belong to this
 * instance.
 */
package ru.torronor.torronor.megafon.main.main_app

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.os.BuildCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.setupWithNavController
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetSequence
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.io.File
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.app.application.App
import ru.torronor.torronor.megafon.calls.CallProcessObject
import ru.torronor.torronor.megafon.calls.utils.ResourceColor
import ru.torronor.torronor.megafon.common.dialogs.PermissionOpenDialog
import ru.torronor.torronor.megafon.databinding.ActivityMainBinding
import ru.torronor.torronor.megafon.messenger.data.models.Permission
import ru.torronor.torronor.megafon.messenger.presentation.viewmodels.MessageViewModel
import ru.torronor.torronor.megafon.personal_cab.data.models.special_offer.Offer
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.benefit.BenefitViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.special_offer.OfferViewModel
import ru.torronor.torronor.megafon.service.bima.model.BimaNotificationPayment
import ru.torronor.torronor.megafon.utills.openBrowser
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs
import ru.torronor.torronor.megafon.utills.sharedPreferences.SharedPrefs

class MainActivity : BaseActivity() {
    /**
     * View binding, null before onCreate and after onDestroy; every access goes through ?. so
     * callbacks that arrive after destruction do nothing.
     */
    private var binding: ActivityMainBinding? = null
    /**
     * Used only in onDestroy, to mark the wallet as logged out before the reference is dropped.
     */
    private var encryptedPrefs: EncryptedPrefs? = null
    /**
     * Read only by installApk, to build the cached APK file name from the stored version.
     */
    private var sharedPrefs: SharedPrefs? = null
    private lateinit var navController: NavController
    private lateinit var homeViewModel: HomeViewModel
    private lateinit var specialOfferViewModel: OfferViewModel
    private lateinit var benefitViewModel: BenefitViewModel
    private lateinit var messageViewModel: MessageViewModel
    /**
     * Root fragment ids of the five tabs. A reselect of the current tab is ignored only while one
     * of these is showing, so reselecting a tab from a nested screen still navigates.
     */
    private val bottomNavigationItemId = listOf(
        R.id.homeFragment,
        R.id.mainServiceFragment,
        R.id.walletFragment,
        R.id.historyFragment,
        R.id.moreFragment
    )

    /**
     * Kept in a field rather than passed as an inline lambda, because onDestroy compares
     * CallProcessObject.onEmptyBalance to it by identity to tell whether the error callbacks still
     * belong to this instance.
     */
    private val onEmptyBalance = {
        showMessageDialog(getString(R.string.empty_balance), supportFragmentManager)
    }

    /**
     * Set to null in onDestroy, so onResume and onPause skip it afterwards. Listed destinations
     * hide the bottom bar. Any other destination also hides it when its parent graph is one of the
     * nested graphs checked below; otherwise the bar is shown and the system navigation bar color
     * is reset. Hiding leaves the navigation bar color as it was.
     */
    private var navigationListener: NavController.OnDestinationChangedListener? =
        NavController.OnDestinationChangedListener { _, destination, _ ->
            binding?.let { bind ->
                when (destination.id) {
                    R.id.paymentFragment,
                    R.id.autoPaymentFragment,
                    R.id.storiesFragment,
                    R.id.aboutAccessibleServiceFragment,
                    R.id.tariffFragment,
                    R.id.aboutTariffFragment,
                    R.id.myQrFragment,
                    R.id.searchFragment,
                    R.id.mobilePaymentFragment,
                    R.id.paymentByQrFragment,
                    R.id.addCardFragment,
                    R.id.chooseLanguageFragment,
                    R.id.aboutAccessiblePackFragment,
                    R.id.transferToCardFragment,
                    R.id.transferToCardPaymentFragment,
                    R.id.payFromRussianCardFragment,
                    R.id.confirmSmsFragment3,
                    R.id.currentPinFragment2,
                    R.id.newPinFragment,
                    R.id.identificationFragment,
                    R.id.aboutBenefitFragment,
                    R.id.ngnPaymentFragment,
                    R.id.transferFragment,
                    R.id.transferBalanceToWalletFragmentNew,
                    R.id.transferWalletToBalanceFragmentNew,
                    R.id.newChatContactsFragment,
                    R.id.createGroupFragment,
                    R.id.transferToTajikistanFragment,
                    R.id.correctPaymentFragment,
                    R.id.infoPaymentFragment,
                    R.id.santaFragment,
                    R.id.webViewOfferAndUserAgFragment,
                    R.id.createTrustPaymentFragment,
                    R.id.resultPaymentFragment,
                    R.id.trustPaymentFragment,
                    R.id.createOrzuFragment,
                    R.id.constructorFragment,
                    R.id.activateOrzuFragment,
                    R.id.otpOrzuFragment,
                    R.id.resultOrzuIdentifyFragment,
                    R.id.bookAirTicketFragment,
                    R.id.paymentAirTicketFragment,
                    R.id.tariffAirTicketFragment,
                    R.id.aboutAirTicketFragment,
                    R.id.addPassengerFragment,
                    R.id.userAvatarFullScreenFragment2,
                    R.id.calendarFragment,
                    R.id.searchCountryFragment,
                    R.id.searchCityAndCountry,
                    R.id.echiptaEventDetailFragment,
                    R.id.echiptaSeatsFragment,
                    R.id.bottomSheetEchiptaTypeTicket,
                    R.id.echiptaSearchEventFragment,
                    R.id.echiptaOrdersFragment,
                    R.id.bottomSheetEchiptaAboutTicket,
                    R.id.paymentEchiptatFragment,
                    R.id.mapFeedbackFragment,
                    R.id.resultFeedbackFragment,
                    R.id.locationEchiptaMapFragment,
                    R.id.locationEchiptaMapHuaweiFragment,
                    R.id.constructor2Fragment,
                    R.id.addAccountParentFragment,
                    R.id.webViewFeedbackFragment,
                    R.id.webViewFeedbackHuaweiFragment,
                    R.id.aboutProductsSalomatFragment,
                    R.id.salomatAboutOrderFragment,
                    R.id.salomatHistoryFragment,
                    R.id.salomatSubCategoryFragment,
                    R.id.salomatItemSubCategoryFragment,
                    R.id.salomatBasketFragment,
                    R.id.salomatOformitOrderFragment,
                    R.id.paymentSalomatFragment,
                    R.id.salomatSearchProductFragment,
                    R.id.salomatFavoritesProductFragment,
                    R.id.deliveryAddressFragment,
                    R.id.bottomSheetSearchDeliveryAddress,
                    R.id.deliveryAddressHuaweiFragment,
                    R.id.paykarCatalogProductsFragment,
                    R.id.paykarSearchFragment,
                    R.id.paykarBasketFragment,
                    R.id.paykarPlacingOrderFragment,
                    R.id.giveMegabytesFragment,
                    R.id.resultGiveMegabytesFragment,
                    R.id.bimaStep1Fragment,
                    R.id.bimaStep2Fragment,
                    R.id.bimaStep3Fragment,
                    R.id.bimaStep4Fragment,
                    R.id.bimaStep5Fragment,
                    R.id.paymentBimaFragment,
                    R.id.transferByPhoneNumberFragment,
                    R.id.walletReplenishingFragment,
                    R.id.challengeFragment,
                    R.id.forwardingFragment,
                    R.id.resultPaymentTrustPaymentFragment,
                    R.id.specialOfferFragment,
                    R.id.specialOfferItemFragment,
                    R.id.searchChatsFragment,
                    R.id.aboutNotificationFragment,
                    R.id.searchServiceFragment,
                    R.id.serviceRequestResultFragment,
                    R.id.paykarProductFragment,
                    R.id.paykarAddProductToSelectionsFragment,
                    R.id.cashbackCategoriesFragment,
                    R.id.cashbackListFragment,
                    R.id.cashbackMapFragment,
                    R.id.cashback_details_bottom_sheet_fragment,
                    R.id.cashback_map_marker_detail_bottom_sheet_fragment,
                    R.id.cashbackHistoryFragment,
                    R.id.salomatSendRecipeFragment,
                    R.id.salomatRecipePhotoFragment,
                    R.id.salomatAboutRecipeFragment,
                    R.id.walletLimitsFragment,
                    R.id.transfersFragment-> {
                        bind.bottomNav.visibility = View.GONE
                    }
                    else -> {
                        // Only the immediate parent graph is checked, so a destination nested two
                        // graphs deep under one of these graphs does not match this test.
                        if (destination.parent?.id in setOf(
                            R.id.paykar_selection_nav_graph,
                            R.id.mega_family_nav_graph,
                            R.id.mega_family_add_member_nav_graph,
                            R.id.mega_family_member_details_nav_graph,
                            R.id.identification_nav_graph
                            )
                        ) {
                            bind.bottomNav.visibility = View.GONE
                        } else {
                            bind.bottomNav.visibility = View.VISIBLE
                            // The color is reapplied on every destination that shows the bar, so
                            // it is restored whenever the user lands on such a screen.
                            window.navigationBarColor = ContextCompat.getColor(
                                this@MainActivity,
                                R.color.navBarBackgroundColor
                            )
                        }
                    }
                }
            }
        }

    /**
     * Registers a fresh launcher on every call. registerForActivityResult throws if called once
     * the activity is STARTED, which is avoided here only because the single call path runs from
     * onCreate. A denial opens the settings dialog; a grant does nothing further.
     */
    private fun requestPermission(permissionType: String, permission: Permission) {
        val launcher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            if (!isGranted) {
                showSettingsDialog(permission)
            }
        }

        launcher.launch(permissionType)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setTheme runs before the layout is inflated so the inflated views pick up this theme;
        // moving it after setContentView would leave them styled by the previous theme.
        setTheme(R.style.Theme_Life)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        encryptedPrefs = EncryptedPrefs.getInstance(application)
        sharedPrefs = SharedPrefs.getInstance(this)

        // The ViewModels are scoped to this activity and survive configuration changes. They must
        // exist before handleDeepLink and the extras block, which write into them through lateinit
        // references.
        homeViewModel = ViewModelProvider(this)[HomeViewModel::class.java]
        specialOfferViewModel = ViewModelProvider(this)[OfferViewModel::class.java]
        messageViewModel = ViewModelProvider(this)[MessageViewModel::class.java]
        benefitViewModel = ViewModelProvider(this)[BenefitViewModel::class.java]

        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices skip the
        // request entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            askPermission(
                Manifest.permission.POST_NOTIFICATIONS,
                Permission(
                    getString(R.string.notification_keyword),
                    getString(R.string.notification_description),
                    R.drawable.icon_permission_notification
                )
            )
        }

        // Получаем NavHostFragment
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment

        // Инициализируем NavController
        navController = navHostFragment.navController

        // Находим BottomNavigationView в вашей активити
        val bottomNavigationView = findViewById<BottomNavigationView>(R.id.bottom_nav)
        // setupWithNavController installs its own item-selected listener. The
        // setOnItemSelectedListener call below replaces it, which is why that listener calls
        // NavigationUI itself.
        bottomNavigationView.setupWithNavController(navController)
        // Set the correct tint on active/inactive items.
        bottomNavigationView.itemIconTintList = null

        // Обрабатываем события выбора элементов
        bottomNavigationView.setOnItemSelectedListener { menuItem ->
            // Проверяем, выбрана ли повторно текущая вкладка
            if (menuItem.itemId == bottomNavigationView.selectedItemId) {
                // Если уже на этом фрагменте, не переключаем
                val currentDestination = navController.currentDestination
                // Example: on the home tab's root, tapping home again returns here without
                // navigating. On a screen pushed above that root, the current destination is not
                // in the list, so navigation runs.
                if (currentDestination != null && bottomNavigationItemId.contains(currentDestination.id)) return@setOnItemSelectedListener true
            }

            // Переключаем вкладку
            NavigationUI.onNavDestinationSelected(menuItem, navController)
            // Returning true keeps the tapped item marked as selected, even if NavigationUI found
            // no matching destination.
            true
        }

        // Runs after the ViewModels and the NavController exist, since handleDeepLink writes to
        // both.
        handleDeepLink(intent)

        // Runs after handleDeepLink, so if an intent carries both a link and this extra, the
        // extra's target overwrites the link's. Unlike navigateTo, this sets navigateToOnStart
        // without popping back to home, and unknown values are ignored. Only the launching intent
        // is read here; onNewIntent does not look at this extra.
        intent.extras?.let { bundle ->
            bundle.getString(NAVIGATE_TO)?.let { navigateTo ->
                when (navigateTo) {
                    "WALLET" -> homeViewModel.navigateToOnStart.value = NavigateToOnStart.WALLET
                    "LIFE_WALLET" -> homeViewModel.navigateToOnStart.value = NavigateToOnStart.LIFE_WALLET
                    "TARGET" -> homeViewModel.navigateToOnStart.value = NavigateToOnStart.TARGET
                    "CALLS" -> homeViewModel.navigateToOnStart.value = NavigateToOnStart.CALLS
                    "CONSULTANT" -> homeViewModel.navigateToOnStart.value = NavigateToOnStart.CONSULTANT
                    "QR" -> homeViewModel.navigateToOnStart.value = NavigateToOnStart.QR
                }
            }
        }

        // Registers the mainData and unread-count observers once, bound to this activity's
        // lifecycle.
        observeLiveData()

        // Call errors
        CallProcessObject.onEmptyBalance = onEmptyBalance

        // These three call-error callbacks are process-wide, so the last MainActivity to run
        // onCreate owns them until its onDestroy.
        CallProcessObject.onUserNotExists = {
            showMessageDialog(getString(R.string.user_does_not_exists), supportFragmentManager)
        }

        CallProcessObject.onUserNotSupportVideoCall = {
            showMessageDialog(getString(R.string.user_app_version_dont_support_video_call), supportFragmentManager)
        }
    }

    override fun onResume() {
        super.onResume()
        // Added on every resume and removed on every pause, so at most one registration is active
        // and it never fires while the activity is paused. NavController calls a newly added
        // listener right away with the current destination, so the bar state is refreshed on each
        // return.
        navigationListener?.let { navController.addOnDestinationChangedListener(it) }
    }

    override fun onStart() {
        super.onStart()
        // Both flags are shared by every instance. Example: isApkDownloaded true and
        // isActivityVisible false (a first start, or a return from stopped) makes installApk run
        // and resets the download flag. The activity is then marked visible, so later starts do
        // nothing until the flag is set again.
        if (isApkDownloaded && !isActivityVisible) {
            installApk()
            isApkDownloaded = false
        }
        isActivityVisible = true
        (application as App).onMessengerNotificationReceived = { homeViewModel.unreadChatNotification() }
    }

    override fun onStop() {
        super.onStop()
        // Cleared together with the App messenger callback, so a notification that arrives while
        // the activity is stopped does not refresh unread counts through this instance.
        isActivityVisible = false
        (application as App).onMessengerNotificationReceived = null
    }

    override fun onPause() {
        super.onPause()
        navigationListener?.let { navController.removeOnDestinationChangedListener(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // onDestroy also runs when the system recreates the activity, so the wallet login flag is
        // reset in that case as well.
        encryptedPrefs?.setWalletLoggedIn(false)
        // Dropping the binding and the listener releases the views and the listener's captured
        // activity; later binding?. calls become no-ops.
        binding = null
        navigationListener = null
        encryptedPrefs = null
        // A MainActivity started since (a new task, another account) has set its own callbacks.
        if (CallProcessObject.onEmptyBalance === onEmptyBalance) {
            // Only onEmptyBalance is compared, because it is the one callback kept in a field; the
            // other two are fresh lambdas that cannot be matched, so they are reset along with it.
            // Empty lambdas stop CallProcessObject from calling into a destroyed activity.
            CallProcessObject.onEmptyBalance = {}
            CallProcessObject.onUserNotExists = {}
            CallProcessObject.onUserNotSupportVideoCall = {}
        }
    }

    override fun onBackPressed() {
        // With no current destination the press is consumed and nothing happens.
        navController.currentDestination?.let {
            when (it.id) {
                in setOf(
                    R.id.walletFragment,
                    R.id.mainPinFragment,
                    R.id.pinResultFragment,
                    R.id.pinResultFragment2
                ) -> {
                    // Wallet and PIN screens return straight to the home root and keep home itself
                    // (inclusive false), instead of stepping back one screen. If home is not on
                    // the back stack, popBackStack returns false and nothing changes.
                    navController.popBackStack(R.id.homeFragment, false)
                }
                R.id.payFromRussianCardFragment, R.id.identificationFragment -> {
                    // These two return to the wallet screen and drop everything above it, under
                    // the same not-on-stack rule.
                    navController.popBackStack(R.id.walletFragment, false)
                }
                else -> {
                    // All other destinations use the default back behavior.
                    super.onBackPressed()
                }
            }
        }
    }

    private fun installApk() {
        // The name is a fixed prefix, then the stored version, then .apk, so it must equal the
        // name the file was saved under. A null sharedPrefs puts the text null into the name.
        val file = File(cacheDir, "MegafonLife" + sharedPrefs?.lastNFVersion + ".apk")

        try {
            val uri: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                FileProvider.getUriForFile(this, "$packageName.provider", file)
            } else {
                Uri.fromFile(file)
            }

            val install = Intent(Intent.ACTION_VIEW)
            install.setDataAndType(
                uri,
                "application/vnd.android.package-archive"
            )
            // The read grant lets the package installer open the content URI; NEW_TASK lets the
            // installer start in its own task.
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            // Failures from getUriForFile or startActivity, such as ActivityNotFoundException, end
            // in the empty catch below.
            startActivity(install)
        } catch (e: Exception) {
            // Игнорируем
        }
    }

    /**
     * Acts only on API 31 and above, and the single caller already requires API 33. The rationale
     * branch and the default branch both call requestPermission the same way, so the rationale
     * case shows nothing extra before the system prompt. A permission that is already granted only
     * gets a log line.
     */
    private fun askPermission(permissionType: String, permission: Permission) {
        if (BuildCompat.isAtLeastS()) {
            when {
                ContextCompat.checkSelfPermission(
                    this,
                    permissionType
                ) == PackageManager.PERMISSION_GRANTED -> {
                    // Permission is already granted
                    println("Permission already granted - $permission.")
                }

                shouldShowRequestPermissionRationale(permissionType) -> {
                    // Additional rationale should be displayed
                    requestPermission(permissionType, permission)
                }

                else -> {
                    requestPermission(permissionType, permission)
                }
            }
        } else {
            println("Your app does not support $permission on this device.")
        }
    }

    /**
     * Shows PermissionOpenDialog for the denied permission and waits for its answer through the
     * fragment result API under the key confirm_dialog_target. Registering a listener again for
     * the same key replaces the previous one, so repeated denials do not stack listeners.
     */
    private fun showSettingsDialog(permission: Permission) {
        val dialog = PermissionOpenDialog(listOf(permission))

        supportFragmentManager.setFragmentResultListener(
            "confirm_dialog_target",
            this
        ) { requestKey, result ->
            when (requestKey) {
                "confirm_dialog_target" -> {
                    // The answer is read from answer_key. OK opens this app's system settings page
                    // so the user can grant the permission there; any value other than OK or
                    // CANCEL does nothing.
                    when (result.getString("answer_key")) {
                        "OK" -> {
                            val intent = Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", packageName, null)
                            )
                            startActivity(intent)
                            // Clearing the key drops any result still stored under it, so a later
                            // registration does not receive it again.
                            supportFragmentManager.clearFragmentResult("confirm_dialog_target")
                        }

                        "CANCEL" -> {
                            supportFragmentManager.clearFragmentResult("confirm_dialog_target")
                        }
                    }
                }
            }
        }

        dialog.show(supportFragmentManager, "dialog")
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent is not called, so the intent property still holds the launching intent, and
        // the navigate_to block in onCreate is not re-run for new intents.
        handleDeepLink(intent)
    }

    /**
     * Acts only on ACTION_VIEW intents that carry a URI with a host. The app's own web host is
     * matched by exact path; every other host is matched by name alone, and its path is ignored.
     * On a match, query parameters are copied into HomeViewModel, BenefitViewModel or
     * OfferViewModel fields, and navigateTo then publishes the target. Missing parameters arrive
     * as null and overwrite earlier values.
     */
    private fun handleDeepLink(intent: Intent?) {
        val data = intent?.data

        if (intent?.action == Intent.ACTION_VIEW && data != null) {
            // A URI without a host stops here.
            val host = data.host ?: return
            val path = data.path

            when (host) {
                "life.tj" -> {
                    // Paths must match exactly, so a trailing slash or an extra segment falls
                    // through to the browser branch at the end.
                    when (path) {
                        "/target" -> {
                            homeViewModel.targetId = data.getQueryParameter("id")
                            // targetId is overwritten even when the id parameter is absent, which
                            // leaves it null.
                            navigateTo(NavigateToOnStart.TARGET_NOTIFICATION)
                        }
                        "/plan/accessible/constructor" -> {
                            // Sets three fixed values, then goes to the same target as
                            // /plan/accessible. That branch does not reset these values, so they
                            // stay set after a constructor link.
                            homeViewModel.isConstructor = true
                            homeViewModel.typeConstructor = 2
                            homeViewModel.positionIsUser = 1
                            navigateTo(NavigateToOnStart.ACCESSIBLE_TARIFFS)
                        }
                        "/showtimes/cinema" -> {
                            homeViewModel.showtimesCinemaId = data.getQueryParameter("id")
                            navigateTo(NavigateToOnStart.SHOWTIMES_CINEMA)
                        }
                        "/identification" ->{
                            navigateTo(NavigateToOnStart.LIMITS_IDENTIFICATION)
                        }
                        "/international-transfers" ->{
                            navigateTo(NavigateToOnStart.INTERNATIONAL_TRANSFER)
                        }
                        "/showtimes/orders" -> {
                            // Uses a fixed order id instead of reading one from the link.
                            homeViewModel.showtimesOrderId = "1"
                            navigateTo(NavigateToOnStart.SHOWTIMES_ORDER)
                        }
                        "/plan/own" -> {
                            navigateTo(NavigateToOnStart.USER_TARIFF)
                        }
                        "/airtickets" -> {
                            navigateTo(NavigateToOnStart.AIR_TICKETS)
                        }
                        "/plan/accessible" -> {
                            homeViewModel.accessibleTariffId = data.getQueryParameter("id")
                            navigateTo(NavigateToOnStart.ACCESSIBLE_TARIFFS)
                        }
                        "/pharmacy" -> {
                            homeViewModel.pharmacyCategoryName = data.getQueryParameter("category-name")
                            navigateTo(NavigateToOnStart.PHARMACY)
                        }
                        "/lifestyle-services" -> {
                            navigateTo(NavigateToOnStart.LIFE_SERVICE)
                        }
                        "/insurance" -> {
                            navigateTo(NavigateToOnStart.INSURANCE)
                        }
                        "/services/own" -> {
                            navigateTo(NavigateToOnStart.USER_SERVICE)
                        }
                        "/payment" -> {
                            // Путь к платежу
                            homeViewModel.eventVendorId = data.getQueryParameter("vendor-id")
                            // vendor-id, receiver and amount are passed through as raw strings,
                            // and any of them may be null.
                            homeViewModel.eventReceiver = data.getQueryParameter("receiver")
                            homeViewModel.eventAmount = data.getQueryParameter("amount")
                            navigateTo(NavigateToOnStart.PAYMENT)
                        }
                        "/products" -> {
                            homeViewModel.productsFeaturedCategoryId = data.getQueryParameter("featured-category")
                            val sectionId = data.getQueryParameter("section-id")
                            val childId = data.getQueryParameter("child-id")
                            // The section pair is replaced only when both parts are present;
                            // otherwise the value from an earlier link stays in productsSectionId.
                            if (sectionId != null && childId != null) {
                                homeViewModel.productsSectionId = Pair(sectionId, childId)
                            }

                            navigateTo(NavigateToOnStart.PRODUCTS)
                        }
                        "/products/product" -> {
                            homeViewModel.productsProductId = data.getQueryParameter("id")
                            navigateTo(NavigateToOnStart.PRODUCTS_PRODUCT)
                        }
                        "/orzu" -> {
                            navigateTo(NavigateToOnStart.ORZU)
                        }
                        "/pharmacy/product" -> {
                            homeViewModel.pharmacyProductId = data.getQueryParameter("id")
                            navigateTo(NavigateToOnStart.PHARMACY_PRODUCT)
                        }
                        "/services/accessible" -> {
                            homeViewModel.accessibleServiceCategoryId = data.getQueryParameter("category-id")
                            homeViewModel.accessibleServiceId = data.getQueryParameter("service-id")
                            navigateTo(NavigateToOnStart.ACCESSIBLE_SERVICES)
                        }
                        "/cashback" -> {
                            homeViewModel.cashbackActionId = data.getQueryParameter("id")
                            navigateTo(NavigateToOnStart.CASHBACK)
                        }
                        "/consultant" -> {
                            navigateTo(NavigateToOnStart.CONSULTANT)
                        }
                        "/airtickets/search" -> {
                            // All seven search fields are overwritten on every such link, with
                            // null for any parameter that is absent.
                            homeViewModel.airTicketFlightType = data.getQueryParameter("flight_type")
                            homeViewModel.airTicketDate = data.getQueryParameter("date")
                            homeViewModel.airTicketReturnDate = data.getQueryParameter("return_date")
                            homeViewModel.airTicketFrom = data.getQueryParameter("from")
                            homeViewModel.airTicketFromCity = data.getQueryParameter("from_city")
                            homeViewModel.airTicketTo = data.getQueryParameter("to")
                            homeViewModel.airTicketToCity = data.getQueryParameter("to_city")
                            navigateTo(NavigateToOnStart.AIR_TICKETS_SEARCH)
                        }
                        "/bonus" -> {
                            navigateTo(NavigateToOnStart.BONUS)
                        }
                        "/games" -> {
                            // Путь к играм
                            navigateTo(NavigateToOnStart.GAME_LIFE)
                        }
                        "/improvement" -> {
                            // Путь к доработке
                            navigateTo(NavigateToOnStart.IMPROVEMENT)
                        }
                        "/megafamily" -> {
                            // Путь к мегафамилии
                            navigateTo(NavigateToOnStart.MEGA_FAMILY)
                        }
                        "/detailing" -> {
                            // Путь к детализация
                            navigateTo(NavigateToOnStart.DETAILING)
                        }
                        "/showtimes/event" -> {
                            // Путь к событию
                            homeViewModel.showtimesEventId = data.getQueryParameter("id")
                            navigateTo(NavigateToOnStart.SHOWTIMES_EVENT)
                        }
                        "/special-offers" -> {
                            homeViewModel.specialOfferId = data.getQueryParameter("id")
                            navigateTo(NavigateToOnStart.SPECIAL_OFFER)
                        }
                        "/showtimes" -> {
                            // Путь к расписанию события
                            navigateTo(NavigateToOnStart.SHOWTIMES)
                        }
                        "/bonus/exchange" -> {
                            navigateTo(NavigateToOnStart.EXCHANGE_BONUSES)
                        }
                        else -> {
                            // Если путь не распознан, открываем в браузере
                            val url = if (data.host == "life.tj") {
                                "https://web.${data.host}${data.path ?: ""}" + (data.query?.let { "?$it" } ?: "")
                            } else {
                                data.toString()
                            }
                            // Unmatched paths open in the browser. The host gets a web subdomain,
                            // and the path and query are kept: for example, /x?a=1 stays /x?a=1 on
                            // that subdomain.
                            openBrowser(this, url)
                        }
                    }
                }
                else -> {
                    // Other hosts are matched by name only. An unknown host falls through with no
                    // action and no browser fallback.
                    when (host) {
                        "echiptasessionreminder" -> {
                            homeViewModel.showtimesOrderId = data.getQueryParameter("action")
                            navigateTo(NavigateToOnStart.ECHIPTA_EVENT)
                        }
                        "target" -> {
                            // LiveData values are set directly, which is allowed because this code
                            // runs on the main thread from onCreate or onNewIntent.
                            benefitViewModel.name.value = data.getQueryParameter("name")
                            benefitViewModel.image.value = data.getQueryParameter("image")
                            benefitViewModel.actionT.value = data.getQueryParameter("action")
                            benefitViewModel.actionId.value = data.getQueryParameter("action_id")
                            benefitViewModel.buttonName.value = data.getQueryParameter("button_name")
                            benefitViewModel.description.value = data.getQueryParameter("description")
                            benefitViewModel.pushId.value = data.getQueryParameter("push_id")
                            navigateTo(NavigateToOnStart.TARGET)
                        }
                        "orzu" -> {
                            navigateTo(NavigateToOnStart.ORZU)
                        }
                        "paykarorder" -> {
                            homeViewModel.productsOrderId = data.getQueryParameter("action")
                            navigateTo(NavigateToOnStart.PAYKAR_ORDER)
                        }
                        "salomatrecipe" -> {
                            homeViewModel.pharmacyRecipeId = data.getQueryParameter("action_id")
                            // Recipe and order links share one target but fill different id
                            // fields; each leaves the other field unchanged.
                            navigateTo(NavigateToOnStart.SALOMAT_ORDER)
                        }
                        "salomatorder" -> {
                            homeViewModel.pharmacyOrderId = data.getQueryParameter("action_id")
                            navigateTo(NavigateToOnStart.SALOMAT_ORDER)
                        }
                        "mega_family" -> {
                            navigateTo(NavigateToOnStart.MEGA_FAMILY)
                        }
                        "csimark" -> {
                            homeViewModel.csiAction = data.getQueryParameter("action")
                            navigateTo(NavigateToOnStart.CSI_MARK)
                        }
                        "specialoffer" -> {
                            // Only discount, price, oldPrice, offerEndDate, responseCallback and
                            // url go through getQueryParameterOrNull; the other parameters keep a
                            // literal "null" text as is. For example, discount=15 gives
                            // discountText 15%, and discount=null gives null.
                            val discount = getQueryParameterOrNull(data, "discount")
                            val offerTitle = data.getQueryParameter("offerTitle")
                            val body = data.getQueryParameter("body")
                            val previewImage = data.getQueryParameter("previewImage")
                            val image = data.getQueryParameter("image")
                            val price = getQueryParameterOrNull(data, "price")
                            val oldPrice = getQueryParameterOrNull(data, "oldPrice")
                            val offerEndDate = getQueryParameterOrNull(data, "offerEndDate")
                            val deliveryCallback = data.getQueryParameter("deliveryCallback")
                            val responseCallback = getQueryParameterOrNull(data, "responseCallback")
                            val buttonText = data.getQueryParameter("buttonText")
                            val discountText = if (discount != null) "$discount%" else null
                            val imageTitle = data.getQueryParameter("imageTitle")
                            val serviceType = data.getQueryParameter("serviceType")
                            val imageTitleColor = data.getQueryParameter("imageTitleColor")
                            val callbackUrl = getQueryParameterOrNull(data, "url")
                            // Offer is built by position, so the argument order must follow its
                            // constructor; the three null slots are not filled from the link.
                            val offer = Offer(
                                offerTitle,
                                body,
                                previewImage,
                                image,
                                price,
                                oldPrice,
                                offerEndDate,
                                deliveryCallback,
                                responseCallback,
                                null,
                                null,
                                buttonText,
                                discountText,
                                imageTitle,
                                null,
                                serviceType,
                                imageTitleColor,
                                callbackUrl
                            )
                            // This offer goes to OfferViewModel. The /special-offers path uses the
                            // same target but only sets specialOfferId.
                            specialOfferViewModel.currentOffer = offer
                            navigateTo(NavigateToOnStart.SPECIAL_OFFER)
                        }
                        "echiptareminder" -> {
                            homeViewModel.showtimesEventId = data.getQueryParameter("action")
                            navigateTo(NavigateToOnStart.ECHIPTA_EVENT)
                        }
                        "bimapayment" -> {
                            val totalPrice = data.getQueryParameter("total_price")
                            val sessionId = data.getQueryParameter("session_id")
                            val receiptId = data.getQueryParameter("receipt_id")
                            val policyNumber = data.getQueryParameter("policy_number")
                            val merchantId = data.getQueryParameter("merchant_id")
                            val offerUrl = data.getQueryParameter("offer_url")
                            val periodPaymentText = data.getQueryParameter("period_payment_text")
                            // Only the exact text true enables it; TRUE, 1 or a missing parameter
                            // all give false.
                            val hasOrzu = data.getQueryParameter("has_orzu") == "true"

                            // Built by position from the raw strings, any of which may be null.
                            homeViewModel.bimaNotificationPayment = 
                                BimaNotificationPayment(
                                    totalPrice,
                                    sessionId,
                                    receiptId,
                                    policyNumber,
                                    merchantId,
                                    offerUrl,
                                    periodPaymentText,
                                    hasOrzu
                                )
                            
                            navigateTo(NavigateToOnStart.BIMA_PAYMENT)
                        }
                        "bimaorder" -> {
                            navigateTo(NavigateToOnStart.BIMA_ORDER)
                        }
                        "megachallenge" -> {
                            homeViewModel.megaChallengeId = data.getQueryParameter("action")
                            navigateTo(NavigateToOnStart.MEGA_CHALLENGE)
                        }
                    }
                }
            }
        }
    }

    /**
     * Pops back to the home fragment, keeping it on the stack, unless home is already current. It
     * then publishes the target in navigateToOnStart, so the follow-up navigation starts from
     * home. If home is not on the back stack, the pop does nothing but the target is still
     * published.
     */
    private fun navigateTo(navigateTo: NavigateToOnStart) {
        with(navController) {
            val currentDestination = currentDestination
            if (currentDestination != null && currentDestination.id != R.id.homeFragment) {
                popBackStack(R.id.homeFragment, false)
            }
        }
        homeViewModel.navigateToOnStart.value = navigateTo
    }


    // Параметр со значением "null" считается отсутствующим
    private fun getQueryParameterOrNull(uri: Uri, key: String): String? {
        // Example: price=null gives null, price=100 gives 100, and a missing key gives null.
        val result = uri.getQueryParameter(key)
        return if (result == null || result == "null") null else result
    }


    /**
     * Every target uses the same fixed colors. transparentTarget lets the highlighted tab show
     * through, and tintTarget(false) leaves its icon colors unchanged.
     */
    private fun createTapTarget(target: View, title: String, description: String): TapTarget {
        return TapTarget.forView(target, title, description)
            .outerCircleColorInt(Color.parseColor("#00B956"))
            .targetCircleColorInt(Color.parseColor("#00B956"))
            .titleTextColorInt(Color.parseColor("#FFFFFF"))
            .descriptionTextColorInt(Color.parseColor("#FFFFFF"))
            .transparentTarget(true)
            .tintTarget(false)
    }

    /**
     * Highlights the bottom tabs in order. A home account gets home, history and more; other
     * accounts get home, services, wallet, history and more, which matches the tabs
     * observeLiveData leaves visible. Tab views are found by their menu item ids. Finishing and
     * cancelling both clear the onboarding flags so the sequence is not shown again, and
     * individual steps are ignored.
     */
    private fun showSequence(isHomeAccount: Boolean) {
        val targets: MutableList<TapTarget> = ArrayList()

        targets.add(
            createTapTarget(
                findViewById(R.id.home_nav_graph),
                getString(R.string.onboarding_main_screen),
                getString(R.string.onboarding_main_screen_description)
            )
        )

        if(isHomeAccount) {
            targets.add(
                createTapTarget(
                    findViewById(R.id.history_nav_graph),
                    getString(R.string.history_keyword),
                    getString(R.string.onboarding_history_description)
                )
            )
            targets.add(
                createTapTarget(
                    findViewById(R.id.more_nav_graph),
                    getString(R.string.more_keyword),
                    getString(R.string.onboarding_more_description)
                )
            )
        } else {
            targets.add(
                createTapTarget(
                    findViewById(R.id.service_nav_graph),
                    getString(R.string.onboarding_service),
                    getString(R.string.onboarding_service_description)
                )
            )
            targets.add(
                createTapTarget(
                    findViewById(R.id.wallet_nav_graph),
                    getString(R.string.wallet_keyword),
                    getString(R.string.onboarding_wallet_description)
                )
            )
            targets.add(
                createTapTarget(
                    findViewById(R.id.history_nav_graph),
                    getString(R.string.history_keyword),
                    getString(R.string.onboarding_history_description)
                )
            )
            targets.add(
                createTapTarget(
                    findViewById(R.id.more_nav_graph),
                    getString(R.string.more_keyword),
                    getString(R.string.onboarding_more_description)
                )
            )
        }

        TapTargetSequence(this)
            .targets(targets)
            .listener(object : TapTargetSequence.Listener {
                override fun onSequenceFinish() {
                    homeViewModel.setBoarding(false)
                    homeViewModel.isBoarding_2.value = false
                }

                override fun onSequenceStep(lastTarget: TapTarget, targetClicked: Boolean) { }
                override fun onSequenceCanceled(lastTarget: TapTarget) {
                    homeViewModel.setBoarding(false)
                    homeViewModel.isBoarding_2.value = false
                }
            })
            .start()
    }

    /**
     * Does nothing when the binding is gone or the menu has no item with this id.
     */
    private fun setMenuItemVisibility(itemId: Int, isVisible: Boolean) {
        val menuItem = binding?.bottomNav?.menu?.findItem(itemId)
        menuItem?.isVisible = isVisible
    }

    /**
     * Both observers are bound to this activity's lifecycle. mainData drives tab visibility,
     * onboarding and the update badge on the more tab; unreadChatNotification drives the counter
     * badge on the home tab.
     */
    private fun observeLiveData() {
        // Observe mainData
        homeViewModel.mainData.observe(this) { mainData ->
            mainData?.let {
                // A regular account shows all five tabs; a home account hides services and wallet
                // and also removes the home badge.
                if (!it.isHomeAccount) {
                    setMenuItemVisibility(R.id.home_nav_graph, true)
                    setMenuItemVisibility(R.id.service_nav_graph, true)
                    setMenuItemVisibility(R.id.wallet_nav_graph, true)
                    setMenuItemVisibility(R.id.history_nav_graph, true)
                    setMenuItemVisibility(R.id.more_nav_graph, true)

                    // The onboarding sequence starts on each mainData emission while isBoarding()
                    // is true; otherwise isBoarding_2 is cleared at once.
                    if (homeViewModel.isBoarding()) showSequence(false) else homeViewModel.isBoarding_2.value = false
                } else {
                    setMenuItemVisibility(R.id.home_nav_graph, true)
                    setMenuItemVisibility(R.id.service_nav_graph, false)
                    setMenuItemVisibility(R.id.wallet_nav_graph, false)
                    setMenuItemVisibility(R.id.history_nav_graph, true)
                    setMenuItemVisibility(R.id.more_nav_graph, true)

                    if (homeViewModel.isBoarding()) showSequence(true) else homeViewModel.isBoarding_2.value = false
                    binding?.bottomNav?.removeBadge(R.id.home_nav_graph)
                }

                // The update badge always shows 1. When there is no new version, the badge object
                // is kept but hidden.
                if (it.hasNewVersion) {
                    binding?.bottomNav?.getOrCreateBadge(R.id.more_nav_graph)?.apply {
                        setVisible(true)
                        backgroundColor = ResourceColor.getColor(this@MainActivity, R.color.n_secondary_red)
                        number = 1
                        this.badgeTextColor = ResourceColor.getColor(this@MainActivity, R.color.white)
                        verticalOffset = 16
                        horizontalOffset = -6
                    }
                } else {
                    binding?.bottomNav?.getOrCreateBadge(R.id.more_nav_graph)?.apply {
                        setVisible(false)
                    }
                }
            } ?: run {
                // A null mainData hides every tab.
                setMenuItemVisibility(R.id.home_nav_graph, false)
                setMenuItemVisibility(R.id.service_nav_graph, false)
                setMenuItemVisibility(R.id.wallet_nav_graph, false)
                setMenuItemVisibility(R.id.history_nav_graph, false)
                setMenuItemVisibility(R.id.more_nav_graph, false)
            }
        }

        // Observe unreadChatNotification
        homeViewModel.unreadChatNotification.observe(this) { response ->
            binding?.bottomNav?.getOrCreateBadge(R.id.home_nav_graph)?.apply {
                // The badge is hidden first, so it disappears when the unread total drops to zero.
                setVisible(false)
                // The "0" filter keeps zero counts from reaching toInt, and a null response or
                // field counts as 0. Example: "3" and "2" show a badge of 5, while "0" and null
                // leave it hidden.
                val unreadMessages = response?.unreadMessage?.takeIf { it != "0" }?.toInt() ?: 0
                val unreadPush = response?.unreadPush?.takeIf { it != "0" }?.toInt() ?: 0

                if (unreadMessages > 0 || unreadPush > 0) {
                    setVisible(true)
                    backgroundColor = ResourceColor.getColor(this@MainActivity, R.color.n_secondary_red)
                    number = unreadMessages + unreadPush
                    badgeTextColor = ResourceColor.getColor(this@MainActivity, R.color.white)
                    verticalOffset = 16
                    horizontalOffset = -6
                }
            }
        }
    }


    companion object {
        /**
         * Intent extra key read in onCreate. Its value must be one of the upper-case names handled
         * there.
         */
        const val NAVIGATE_TO: String = "navigate_to"
        
        /**
         * Static, so it is shared by every MainActivity instance in the process and lost when the
         * process ends; nothing in this class sets it to true.
         */
        var isApkDownloaded: Boolean = false
        /**
         * True while an instance is between onStart and onStop. onStart reads it before setting
         * it, which is how a first start or a return from stopped is told apart from a repeat
         * start.
         */
        var isActivityVisible: Boolean = false
    }
}
