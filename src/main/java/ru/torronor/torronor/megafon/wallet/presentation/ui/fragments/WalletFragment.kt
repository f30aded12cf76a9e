/*
 * Shows the wallet home screen: the balance, cashback and identification rows, favourite and
 * automatic payments, cards, and buttons that lead to payments, transfers and QR scanning. Two
 * view models taken from the activity hold the state. WalletViewModel keeps the wallet data, a
 * last-used timestamp, a login flag and a one-shot navigateTo request; HomeViewModel supplies
 * event payloads and a target-window popup. onStart first decides whether the PIN screen must open
 * and then consumes any pending navigateTo. onViewCreated wires listeners, bottom sheets and
 * lists, and only then attaches every observer and flow collector in observeLiveData. Each launch*
 * helper navigates only while the wallet is the current destination, and results from the scanner
 * and from PIN recovery return through launchers registered as fields.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.calls.utils.ResourceColor
import ru.torronor.torronor.megafon.common.dialogs.AlertDialogWithActionFragment
import ru.torronor.torronor.megafon.common.dialogs.TargetWindowBottomSheet
import ru.torronor.torronor.megafon.common.dialogs_new.createSimpleAlertDialog
import ru.torronor.torronor.megafon.databinding.FragmentWalletBinding
import ru.torronor.torronor.megafon.databinding.LayoutShimmerClubCardPaykarBinding
import ru.torronor.torronor.megafon.databinding.SheetMoneyTransferBinding
import ru.torronor.torronor.megafon.databinding.SheetPaykarClubCardBinding
import ru.torronor.torronor.megafon.messenger.PermissionHelper
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType
import ru.torronor.torronor.megafon.pin.presentation.ui.activities.RecoverPinActivity
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.data_store.DataStorePreferences
import ru.torronor.torronor.megafon.utills.datetime.DateTimeUtils
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs
import ru.torronor.torronor.megafon.wallet.data.models.remote.main.WalletRoot
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.PreCheckResponse
import ru.torronor.torronor.megafon.wallet.presentation.enums.NavigateFrom
import ru.torronor.torronor.megafon.wallet.presentation.ui.activities.FavoriteQrActivity
import ru.torronor.torronor.megafon.wallet.presentation.ui.activities.QrActivity
import ru.torronor.torronor.megafon.wallet.presentation.ui.adapters.FavoriteAndAutoPaymentsAdapter
import ru.torronor.torronor.megafon.wallet.presentation.ui.adapters.WalletCardsAdapter
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel

class WalletFragment : Fragment() {
        /**
         * Assigned in onCreateView and reset to null in onDestroyView, so it holds a binding only
         * while the fragment has a view.
         */
        internal var _binding: FragmentWalletBinding? = null

        /**
         * Throws IllegalStateException when read while no view exists, for example from a callback
         * that fires after onDestroyView. That is why the observers and collectors below are tied
         * to viewLifecycleOwner rather than to the fragment.
         */
        val binding
                get() = _binding ?: throw IllegalStateException("Binding is null")

        /**
         * Taken from the activity's ViewModelProvider in onCreate, so it outlives this fragment's
         * views and is shared with other fragments of the same activity. The session time, the
         * login flag and navigateTo kept here therefore survive this fragment being recreated.
         */
        lateinit var walletViewModel: WalletViewModel

        /**
         * Also activity-scoped. It supplies the PAYMENT event fields and the wallet target window,
         * and after a PIN recovery it is told to request main data again.
         */
        lateinit var homeViewModel: HomeViewModel

        /**
         * lateinit and assigned in onViewCreated before observeLiveData collects two flows from
         * it; reading it any earlier throws UninitializedPropertyAccessException.
         */
        private lateinit var dataStorePreferences: DataStorePreferences

        /**
         * Both club card bindings are inflated in setupBottomSheet and are lateinit, so anything
         * that reads them must run after onViewCreated has called that method.
         */
        lateinit var clubCardDialogBinding: SheetPaykarClubCardBinding
        lateinit var clubCardDialogSheetBinding: LayoutShimmerClubCardPaykarBinding
        /**
         * Created in setupBottomSheet and shown when the club card container is tapped. It is
         * dismissed when cameraPermission reports a grant and when the view is destroyed.
         */
        var clubCardSheetDialog: BottomSheetDialog? = null

        /**
         * Built in onViewCreated with this view's context and shown by the transfer-to-card
         * listener when identificationType is 0. It is dismissed and nulled in onDestroyView.
         */
        private var identificationRequiredDialog: AlertDialog? = null

        /**
         * Keeps the popup last shown for HomeViewModel.walletTargetWindow, so that a newer value
         * can dismiss the old popup before its own is shown.
         */
        private var targetWindowBottomSheet: TargetWindowBottomSheet? = null

        /**
         * Created with the fragment rather than with the view, so the same adapter instances are
         * attached again each time setupLists runs for a new view.
         */
        val favoriteAndAutoPaymentsAdapter = FavoriteAndAutoPaymentsAdapter()
        val walletCardsAdapter = WalletCardsAdapter()


        /**
         * Created in setupBottomSheet. It offers the two transfer directions between phone balance
         * and wallet, and both the arrangeTo and arrangeFrom arrows open it.
         */
        private var moneyTransferBottomSheetDialog: BottomSheetDialog? = null
        /**
         * Kept next to its dialog so that onDestroyView can drop both at the same time.
         */
        private var moneyTransferBottomSheetBinding: SheetMoneyTransferBinding? = null
        /**
         * Registered as a field because registerForActivityResult must be called before the
         * fragment is created. On a grant it closes the club card sheet and opens the scanner; a
         * denial does nothing.
         */
        val cameraPermission =
                registerForActivityResult(ActivityResultContracts.RequestPermission()) {
                        if (it) {
                                clubCardSheetDialog?.dismiss()
                                launchCameraActivity()
                        }
                }
        /**
         * Constructed with the fragment for the same reason. permissionInvoke sets its callback,
         * and launchCameraActivity asks it for the camera permission.
         */
        private val permissionHelper = PermissionHelper(this)
        /**
         * Receives the result of RecoverPinActivity, which launchRecoverPinActivity starts. Only
         * RESULT_OK with recover_pin_result equal to RECOVERED acts; any other code or text is
         * ignored.
         */
        private val recoverPinResult = registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
        ) { result ->
                when (result.resultCode) {
                        Activity.RESULT_OK -> {
                                val data: Intent? = result.data
                                val resultString = data?.getStringExtra(
                                        "recover_pin_result"
                                )
                                if (
                                        resultString ==
                                        "RECOVERED"
                                ) {
                                        // Marks the cached main data as having no PIN before
                                        // requesting it again. It then pops back to homeFragment,
                                        // and inclusive false keeps homeFragment itself on the
                                        // stack. When mainData is null, only the reload and the
                                        // pop happen.
                                        val mainData = homeViewModel.mainData.value
                                        mainData?.pinCreated = false
                                        homeViewModel.requestMainData("CheckPinFragment")
                                        findNavController().popBackStack(R.id.homeFragment, false)
                                }
                        }
                }
        }
        /**
         * Receives the result of QrActivity, which launchCameraActivity starts. All three extras
         * must be present. qr_current and qr_humo lead to the same payment-by-QR screen, while any
         * other qr_type, a missing extra or a code other than RESULT_OK ends here with no
         * navigation.
         */
        private val qrActivityResult =
                registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result
                        ->
                        when (result.resultCode) {
                                Activity.RESULT_OK -> {
                                        val data: Intent? = result.data
                                        val qrResult =
                                                data?.getParcelableExtra<PreCheckResponse>(
                                                        "qrResult"
                                                )
                                        val qrType = data?.getStringExtra("qr_type")
                                        val decodedQr =
                                                data?.getStringExtra("decodedQr")
                                        if (qrResult != null && qrType != null && decodedQr != null)
                                                when (qrType) {
                                                        "qr_current" -> {
                                                                launchPaymentByQrFragment(
                                                                        qrResult,
                                                                        qrType,
                                                                        decodedQr
                                                                )
                                                        }
                                                        "qr_humo" -> {
                                                                launchPaymentByQrFragment(
                                                                        qrResult,
                                                                        qrType,
                                                                        decodedQr
                                                                )
                                                        }
                                                }
                                }
                        }
                }
        /**
         * Handles results exactly as qrActivityResult does, but for FavoriteQrActivity, which
         * detectPaymentTypeAndNavigate starts for a favourite that has no vendor id.
         */
        private val favoriteQrActivityResult =
                registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result
                        ->
                        when (result.resultCode) {
                                Activity.RESULT_OK -> {
                                        val data: Intent? = result.data
                                        val qrResult =
                                                data?.getParcelableExtra<PreCheckResponse>(
                                                        "qrResult"
                                                )
                                        val qrType = data?.getStringExtra("qr_type")
                                        val decodedQr =
                                                data?.getStringExtra("decodedQr")
                                        if (qrResult != null && qrType != null && decodedQr != null)
                                                when (qrType) {
                                                        "qr_current" -> {
                                                                launchPaymentByQrFragment(
                                                                        qrResult,
                                                                        qrType,
                                                                        decodedQr
                                                                )
                                                        }
                                                        "qr_humo" -> {
                                                                launchPaymentByQrFragment(
                                                                        qrResult,
                                                                        qrType,
                                                                        decodedQr
                                                                )
                                                        }
                                                }
                                }
                        }
                }
        /**
         * Fetched in onCreate from the application context. launchAddWallet reads its phone number
         * to pass to the replenishing screen.
         */
        private var encryptedPrefs: EncryptedPrefs? = null

        override fun onCreate(savedInstanceState: Bundle?) {
                super.onCreate(savedInstanceState)
                // Both view models come from the activity, so returning to this fragment reuses
                // data already loaded. Vendors are requested on every create, whatever PIN state
                // onStart finds later.
                walletViewModel =
                        ViewModelProvider(requireActivity()).get(WalletViewModel::class.java)
                homeViewModel = ViewModelProvider(requireActivity()).get(HomeViewModel::class.java)
                walletViewModel.requireRemoteVendors()
                encryptedPrefs = EncryptedPrefs.getInstance(requireActivity().application)
        }

        override fun onCreateView(
                inflater: LayoutInflater,
                container: ViewGroup?,
                savedInstanceState: Bundle?
        ): View {
                // attachToParent is false because the fragment manager adds the returned root to
                // the container itself.
                _binding = FragmentWalletBinding.inflate(inflater, container, false)
                return binding.root
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
                // Created for each new view because it needs this view's context. In both
                // listeners only the positive button opens identification; any other button does
                // nothing here.
                identificationRequiredDialog =
                        createSimpleAlertDialog(
                                requireContext(),
                                getString(R.string.identification_required),
                                getString(R.string.identification_required_to_use),
                                getString(R.string.go_to_identification),
                                getString(R.string.cancel_keyword),
                                { _, which ->
                                        if (which == DialogInterface.BUTTON_POSITIVE) {
                                                launchIdentificationFragment()
                                        }
                                },
                                { _, which ->
                                        if (which == DialogInterface.BUTTON_POSITIVE) {
                                                launchIdentificationFragment()
                                        }
                                }
                        )
                // Must be assigned before observeLiveData, which collects the is_blur_balance flag
                // from it twice.
                dataStorePreferences = DataStorePreferences(requireContext())
                // Listeners read the dialogs only when tapped, so setupListeners may run before
                // setupBottomSheet. Observers are attached last, so their first emissions find the
                // lists and sheets already in place.
                setupUI()
                setupListeners()
                permissionInvoke()
                setupBottomSheet()
                setupLists()
                observeLiveData()
        }

        override fun onStart() {
                super.onStart()
                // -1 marks a view model that has never recorded a wallet visit. The first start
                // therefore only stamps the current time and does not compare.
                if (walletViewModel.lastUsedTimeWallet == -1L) {
                        walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
                } else {
                        // The wallet session expires after a period of inactivity
                        val isInIntervalWallet =
                                DateTimeUtils.isTimeInInterval(
                                        walletViewModel.lastUsedTimeWallet,
                                        DateTimeUtils.getCurrentDate()
                                )
                        // Once outside the interval, the login flag drops to false and stays false
                        // until the walletMainData observer sets it again.
                        if (!isInIntervalWallet) walletViewModel.isCurrentWalletLoggedIn = false
                }
                // While logged in, main data is fetched only when nothing is cached, so coming
                // back from a sub-screen does not reload it. Otherwise the PIN check screen opens
                // first.
                if (walletViewModel.isCurrentWalletLoggedIn) {
                        if (walletViewModel.walletMainData.value == null)
                                walletViewModel.requireWalletMain()
                } else {
                        launchMainPinFragment(PinType.CHECK_PIN)
                }

                // navigateTo is a one-shot request left by other screens. Each branch clears it
                // before launching, so the next onStart, for example on return from the target
                // screen, does not repeat the jump. Each launcher acts only while the wallet is
                // the current destination.
                when (walletViewModel.navigateTo) {
                        "TRANSFER_BY_PHONE_NUMBER" -> {
                                walletViewModel.navigateTo = ""
                                launchTransferByPhoneNumberFragment(null, null)
                                return
                        }

                        "WALLET" -> {
                                walletViewModel.navigateTo = ""
                                // Opens the first favourite payment. If main data or its
                                // favourites are not loaded yet, index 0 finds nothing and no
                                // navigation happens.
                                detectPaymentTypeAndNavigate(0)
                                return
                        }

                        "LIFE_WALLET" -> {
                                walletViewModel.navigateTo = ""
                                // Passes vendor id 812 with amount -1 and no receiver. -1 is the
                                // same value the PAYMENT branch produces when no amount can be
                                // read.
                                launchPaymentFragment(812, -1, null)
                                return
                        }

                        "ADD_CARD" -> {
                                walletViewModel.navigateTo = ""
                                launchMyCardsFragment()
                                return
                        }

                        "PAYMENT" -> {
                                walletViewModel.navigateTo = ""
                                val vendorId = homeViewModel.eventVendorId
                                val receiver = homeViewModel.eventReceiver
                                val amount = homeViewModel.eventAmount
                                // A null or non-numeric vendor id becomes 0.
                                val vendorIdAsNumber = vendorId?.toIntOrNull() ?: 0
                                // Commas and dots are removed so that the whole text is read as
                                // one integer: "12.50" gives 1250, "1,234.50" gives 123450 and
                                // "12.5" gives 125. Null or unreadable text gives -1.
                                val amountAsNumber =
                                        amount?.replace(",", "")?.replace(".", "")?.toIntOrNull()
                                                ?: -1
                                launchPaymentFragment(vendorIdAsNumber, amountAsNumber, receiver)
                                return
                        }

                        "INTERNET_PROVIDERS" -> {
                                walletViewModel.navigateTo = ""
                                launchInternetProvidersFragment()
                                return
                        }

                        "QR" -> {
                                walletViewModel.navigateTo = ""
                                launchCameraActivity()
                                return
                        }

                        "DHU" -> {
                                walletViewModel.navigateTo = ""
                                launchDHUFragment()
                                return
                        }

                        "INTERNATIONAL_TRANSFER" -> {
                                walletViewModel.navigateTo = ""
                                launchTransfersFragment()
                                return
                        }

                        "LIMITS_IDENTIFICATION" -> {
                                walletViewModel.navigateTo = ""
                                launchLimitsFragment()
                                return
                        }

                        "REPLENISHING_WALLET" -> {
                                walletViewModel.navigateTo = ""
                                launchAddWallet()
                                return
                        }
                }
                // Clears any value that no branch matched, so an unknown request is dropped rather
                // than kept for later starts.
                walletViewModel.navigateTo = ""
        }

        override fun onStop() {
                super.onStop()
                // Stamped on every stop; the next onStart measures inactivity from this time.
                walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
        }

        override fun onResume() {
                super.onResume()
                // Colours the status bar to match the screen while the fragment is resumed.
                activity?.window?.statusBarColor =
                        ContextCompat.getColor(requireContext(), R.color.screenBackgroundColor)
        }

        override fun onPause() {
                super.onPause()
                // Set back to transparent on pause, so the next screen does not inherit this
                // colour.
                activity?.window?.statusBarColor = Color.TRANSPARENT
        }

        override fun onDestroyView() {
                super.onDestroyView()
                // After this, any read of binding throws. The dialogs are dismissed because they
                // were built with this view's context and would otherwise stay on screen after the
                // view is gone.
                _binding = null
                identificationRequiredDialog?.dismiss()
                identificationRequiredDialog = null
                moneyTransferBottomSheetDialog?.dismiss()
                moneyTransferBottomSheetDialog = null
                moneyTransferBottomSheetBinding = null
                clubCardSheetDialog?.dismiss()
        }

        private fun setupUI() {
                // Picks the add-balance icon for the dark or light theme. When the night bits are
                // undefined, neither branch runs and the layout's own image stays.
                when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                        Configuration.UI_MODE_NIGHT_YES -> {
                                binding.transferWallet.setImageResource(
                                        R.drawable.icon_add_balance_wallet
                                )
                        }
                        Configuration.UI_MODE_NIGHT_NO -> {
                                binding.transferWallet.setImageResource(
                                        R.drawable.ic_add_wallet_circle
                                )
                        }
                }
        }

        private fun permissionInvoke() {
                // Only a granted CAMERA request acts. It calls launchCameraActivity again, which
                // now passes its permission check and opens the scanner.
                permissionHelper.callback = { granted, permission ->
                        if (granted) {
                                if (permission == Manifest.permission.CAMERA) {
                                        launchCameraActivity()
                                }
                        }
                }
        }

        private fun setupListeners() {
                binding.apply {
                        allPayments.setOnClickListener { launchAllPaymentsFragment() }
                        transferWallet.setOnClickListener { launchAddWallet() }
                        // Pull-to-refresh reloads both main data and vendors. The spinner itself
                        // is driven by walletMainReqStatus and the PIN events in observeLiveData.
                        refresh.setOnRefreshListener {
                                walletViewModel.requireWalletMain()
                                walletViewModel.requireRemoteVendors()
                        }
                        qrScan.setOnClickListener { launchCameraActivity() }
                        mobileOperators.setOnClickListener { launchMobilePaymentsFragment() }
                        internetProviders.setOnClickListener { launchInternetProvidersFragment() }
                        houseServ.setOnClickListener { launchDHUFragment() }
                        transferToCard.setOnClickListener {
                                // identificationType 0 shows the identification dialog and any
                                // other Int opens transfer to card. A null value, for example
                                // before data has loaded, makes the tap do nothing.
                                val isIdentified = walletViewModel.walletMainData.value?.identificationType
                                when (isIdentified) {
                                        is Int -> {
                                                if (isIdentified == 0)
                                                        identificationRequiredDialog?.show()
                                                else launchTransferToCardFragment()
                                        }
                                }
                        }
                        transferByPhone.setOnClickListener { launchTransferByPhoneNumberFragment(null, null) }
                        // Both arrows open the same sheet, and the direction is picked inside it.
                        arrangeTo.setOnClickListener { moneyTransferBottomSheetDialog?.show() }
                        arrangeFrom.setOnClickListener { moneyTransferBottomSheetDialog?.show() }
                        allCard.setOnClickListener { launchMyCardsFragment() }
                        transfers.setOnClickListener {
                                HashMap<String, String>().put(
                                        "Денежные переводы",
                                        "Денежные переводы"
                                )
                                launchTransfersFragment()
                        }
                        linearIdentificationStatus.setOnClickListener { launchLimitsFragment() }
                        allFavoriteAndAutopayments.setOnClickListener {
                                launchFavoritesAndAutoPaymentsFragment()
                        }
                        // The adapter passes the tapped position, which
                        // detectPaymentTypeAndNavigate uses as an index into favoritePayments.
                        favoriteAndAutoPaymentsAdapter.onItemClick = {
                                detectPaymentTypeAndNavigate(it)
                        }
                        paykarCardContainer.setOnClickListener {
                                // Requests the club card data from the view model before showing
                                // the sheet. The sheet is null, and the call a no-op, until
                                // setupBottomSheet has run.
                                walletViewModel.paykarClubCard()
                                clubCardSheetDialog?.show()
                        }
                        addCard.setOnClickListener { launchAddCardFragment() }
                }
        }

        private fun setupBottomSheet() {
                // Each option navigates first and then dismisses the sheet. The binding is stored
                // so that onDestroyView can drop it together with the dialog.
                moneyTransferBottomSheetDialog =
                        BottomSheetDialog(requireContext()).apply {
                                val moneyTransferBinding =
                                        SheetMoneyTransferBinding.inflate(
                                                LayoutInflater.from(requireContext())
                                        )
                                setContentView(moneyTransferBinding.root)
                                moneyTransferBinding.apply {
                                        phoneToWallet.setOnClickListener {
                                                launchTransferBalanceToWalletFragment()
                                                moneyTransferBottomSheetDialog?.dismiss()
                                        }
                                        walletToPhone.setOnClickListener {
                                                launchTransferWalletToBalanceFragment()
                                                moneyTransferBottomSheetDialog?.dismiss()
                                        }
                                }
                                moneyTransferBottomSheetBinding = moneyTransferBinding
                        }
                // Only the two club card bindings are inflated here and assigned to their lateinit
                // fields; this method sets no content view on this dialog.
                clubCardSheetDialog =
                        BottomSheetDialog(requireContext()).apply {
                                clubCardDialogBinding =
                                        SheetPaykarClubCardBinding.inflate(
                                                LayoutInflater.from(requireContext())
                                        )
                                clubCardDialogSheetBinding =
                                        LayoutShimmerClubCardPaykarBinding.inflate(
                                                LayoutInflater.from(requireContext())
                                        )
                        }
        }

        private fun setupLists() {
                binding.apply {
                        // The adapters outlive the view, so the lists of every new view show
                        // whatever was last submitted to them.
                        favoriteAndAutopaymentsList.adapter = favoriteAndAutoPaymentsAdapter
                        favoriteAndAutopaymentsList.hasFixedSize()
                        rvCard.adapter = walletCardsAdapter
                        rvCard.hasFixedSize()
                }
        }

        /**
         * Shows either the scroll content or the error view, never both: true shows the content
         * and hides the error, false does the reverse.
         */
        fun enableUI(isEnable: Boolean) {
                binding.apply {
                        scrollContainer.visibility = if (isEnable) View.VISIBLE else View.GONE
                        error.visibility = if (isEnable) View.GONE else View.VISIBLE
                }
        }

        private fun detectPaymentTypeAndNavigate(result: Int) {
                // result is an index into favoritePayments. Missing data, a null list or an
                // out-of-range index make getOrNull return null, and nothing happens.
                val favoritePayment = walletViewModel.walletMainData.value?.favoritePayments?.getOrNull(result)
                favoritePayment?.let { payment ->
                        val vendorId = payment.vendorId
                        val receiver = payment.receiver
                        val amount = payment.amount
                        // A non-zero vendor id marks a vendor payment. The vendor lookup runs on
                        // the IO dispatcher, and the navigation returns to Main because navigation
                        // and views must be touched on the main thread.
                        if(vendorId != null && vendorId != 0) {
                                lifecycleScope.launch(Dispatchers.IO) {
                                        val vendor = walletViewModel.getVendorById(vendorId)
                                        withContext(Dispatchers.Main) {
                                                DetectPaymentTypeNavigation(
                                                        vendorId = vendorId,
                                                        fragment = this@WalletFragment,
                                                        receiver = receiver,
                                                        vendor = vendor,
                                                        amount = amount
                                                ).navigate()
                                        }
                                }
                        } else {
                                // Without a vendor, the favourite is treated as a saved QR code.
                                // Receiver "__" is skipped; any other receiver opens
                                // FavoriteQrActivity, whose result comes back through
                                // favoriteQrActivityResult.
                                if(receiver != "__") {
                                        favoriteQrActivityResult.launch(FavoriteQrActivity.newIntent(requireContext(), receiver))
                                }
                        }
                }
        }

        private fun showActionDialog(message: String) {
                val dialog =
                        AlertDialogWithActionFragment.newInstance(
                                null,
                                message,
                                getString(R.string.recover_keyword),
                                getString(R.string.cancel_keyword)
                        )
                // The listener goes on childFragmentManager under dialog_target and is bound to
                // viewLifecycleOwner, so it is removed with the view. OK opens PIN recovery and
                // CANCEL does nothing more; both clear the result for the key so no stored answer
                // is left behind.
                childFragmentManager.setFragmentResultListener(
                        "dialog_target",
                        viewLifecycleOwner
                ) { requestType, result ->
                        when (requestType) {
                                "dialog_target" -> {
                                        when (result.getString("answer_key")) {
                                                "OK" -> {
                                                        launchRecoverPinActivity()
                                                        childFragmentManager.clearFragmentResult(
                                                                "dialog_target"
                                                        )
                                                }
                                                "CANCEL" -> {
                                                        childFragmentManager.clearFragmentResult(
                                                                "dialog_target"
                                                        )
                                                }
                                        }
                                }
                        }
                }
                // Shown after the listener is set, so an answer cannot arrive while no listener is
                // present.
                dialog.show(childFragmentManager, "dialog")
        }

        private fun launchRecoverPinActivity() {
                // The outcome returns through recoverPinResult, which may pop back to the home
                // screen.
                recoverPinResult.launch(RecoverPinActivity.getIntent(requireContext()))
        }

        private fun launchTransferBalanceToWalletFragment() {
                val navController = findNavController()
                // Like every launch* helper below, this navigates only while the wallet is the
                // current destination. Navigation throws IllegalArgumentException for an action
                // unknown to another destination, and a fast double tap would otherwise fire the
                // action again after the first navigation.
                navController.currentDestination?.let {
                        if (it.id == R.id.walletFragment) {
                                navController.navigate(
                                        WalletFragmentDirections
                                                .actionWalletFragmentToTransferBalanceToWalletFragmentNew()
                                )
                        }
                }
        }

        private fun launchTransferWalletToBalanceFragment() {
                val navController = findNavController()
                navController.currentDestination?.let {
                        if (it.id == R.id.walletFragment) {
                                navController.navigate(
                                        WalletFragmentDirections
                                                .actionWalletFragmentToTransferWalletToBalanceFragmentNew()
                                )
                        }
                }
        }

        private fun launchAllPaymentsFragment() {
                // Opens the full payments list; the destination check is the same as above.
                val navController = findNavController()
                navController.currentDestination?.let {
                        if (it.id == R.id.walletFragment) {
                                navController.navigate(
                                        WalletFragmentDirections
                                                .actionWalletFragmentToPaymentsFragment()
                                )
                        }
                }
        }

        fun launchAddWallet() {
                // Passes the phone number from encryptedPrefs, converted to text, to the
                // replenishing screen. It is reached from the transferWallet button and the
                // REPLENISHING_WALLET request.
                val navController = findNavController()
                navController.currentDestination?.let {
                        if (it.id == R.id.walletFragment) {
                                navController.navigate(
                                        WalletFragmentDirections
                                                .actionWalletFragmentToWalletReplenishingFragment(encryptedPrefs?.phone.toString())
                                )
                        }
                }
        }

        private fun launchMobilePaymentsFragment() {
                val navController = findNavController()
                // Opens mobile payments with neither a receiver nor an amount.
                navController.currentDestination?.let {
                        if (it.id == R.id.walletFragment) {
                                navController.navigate(
                                        WalletFragmentDirections.actionWalletFragmentToMobilePaymentFragment(
                                                null,
                                                null
                                        )
                                )
                        }
                }
        }

        fun launchMobilePaymentsFragment(receiver: String?, amount: Int) {
                // The integer amount is divided by 100 and turned into text: 1250 becomes "12.5"
                // and 100 becomes "1.0".
                val navController = findNavController()
                navController.currentDestination?.let {
                        if (it.id == R.id.walletFragment) {
                                navController.navigate(
                                        WalletFragmentDirections.actionWalletFragmentToMobilePaymentFragment(
                                                receiver,
                                                (amount.toDouble() / 100).toString()
                                        )
                                )
                        }
                }
        }

        fun launchPaymentFragment(vendorId: Int, amount: Int, receiver: String?) {
                val navController = findNavController()
                // NavigateFrom.WALLET is passed as the origin and the last argument as false.
                // amount is forwarded unchanged, so -1 reaches the payment screen when no amount
                // was set.
                navController.currentDestination?.let {
                        if (it.id == R.id.walletFragment) {
                                navController.navigate(
                                        WalletFragmentDirections.actionWalletFragmentToPaymentFragment(
                                                vendorId,
                                                amount,
                                                receiver,
                                                NavigateFrom.WALLET,
                                                false
                                        )
                                )
                        }
                }
        }

        private fun launchInternetProvidersFragment() {
                val navController = findNavController()
                // Reached from the button and from the INTERNET_PROVIDERS request; the fixed
                // argument 3 is passed as it stands.
                navController.currentDestination?.let {
                        if (it.id == R.id.walletFragment) {
                                navController.navigate(
                                        WalletFragmentDirections.actionWalletFragmentToVendorsFragment(
                                                3
                                        )
                                )
                        }
                }
        }

        private fun launchDHUFragment() {
                val navController = findNavController()
                // Reached from the houseServ button and from the DHU request; the fixed argument 4
                // is passed as it stands.
                navController.currentDestination?.let {
                        if (it.id == R.id.walletFragment) {
                                navController.navigate(
                                        WalletFragmentDirections.actionWalletFragmentToHomeUtilsFragment(
                                                4
                                        )
                                )
                        }
                }
        }

        private fun launchTransferToCardFragment() {
                val navController = findNavController()
                // Reached only after the identification check in the transferToCard listener has
                // passed.
                navController.currentDestination?.let {
                        if (it.id == R.id.walletFragment) {
                                navController.navigate(
                                        WalletFragmentDirections
                                                .actionWalletFragmentToTransferToCardFragment()
                                )
                        }
                }
        }

        fun launchTransferByPhoneNumberFragment(receiver: String?, amount: String?) {
                val navController = findNavController()
                // Both arguments may be null; onStart and the transferByPhone button pass null for
                // both.
                navController.currentDestination?.let {
                        if (it.id == R.id.walletFragment) {
                                navController.navigate(
                                        WalletFragmentDirections.actionWalletFragmentToTransferByPhoneNumberFragment(
                                                receiver,
                                                amount
                                        )
                                )
                        }
                }
        }

        private fun launchMyCardsFragment() {
                val navController = findNavController()
                navController.currentDestination?.let {
                        if (it.id == R.id.walletFragment) {
                                navController.navigate(
                                        WalletFragmentDirections
                                                .actionWalletFragmentToMyCardsFragment()
                                )
                        }
                }
        }

        fun launchTransfersFragment() {
                val navController = findNavController()
                // Passes 0 and null for vendor and receiver. launchFavToTransfersFragment uses the
                // same action with real values.
                navController.currentDestination?.let {
                        if (it.id == R.id.walletFragment) {
                                navController.navigate(
                                        WalletFragmentDirections
                                                .actionWalletFragmentToTransfersFragment(0, null)
                                )
                        }
                }
        }

        fun launchFavToTransfersFragment(vendorId: Int, receiver: String?) {
                val navController = findNavController()
                // Same action as launchTransfersFragment, but it forwards the given vendor id and
                // receiver.
                navController.currentDestination?.let {
                        if (it.id == R.id.walletFragment) {
                                navController.navigate(
                                        WalletFragmentDirections
                                                .actionWalletFragmentToTransfersFragment(vendorId, receiver)
                                )
                        }
                }
        }

        private fun launchCameraActivity() {
                // With the permission already granted, the scanner opens at once and reports
                // through qrActivityResult. Otherwise the helper asks for it with the camera
                // settings text, and its callback calls this method again on a grant.
                if (
                        ContextCompat.checkSelfPermission(
                                requireContext(),
                                Manifest.permission.CAMERA
                        ) == PackageManager.PERMISSION_GRANTED
                ) {
                        qrActivityResult.launch(
                                QrActivity.newIntent(requireContext(), NavigateFrom.WALLET)
                        )
                } else {
                        permissionHelper.requestPermission(
                                Manifest.permission.CAMERA,
                                getString(R.string.camera_settings_description)
                        )
                }
        }

        fun launchMainPinFragment(pinType: PinType) {
                val navController = findNavController()
                // Called from onStart, the walletMainData observer and the PIN event collector.
                // pinType picks CHECK_PIN or SET_PIN mode.
                navController.currentDestination?.let {
                        if (it.id == R.id.walletFragment) {
                                navController.navigate(
                                        WalletFragmentDirections.actionWalletFragmentToMainPinFragment(
                                                pinType,
                                                true
                                        )
                                )
                        }
                }
        }

        private fun launchFavoritesAndAutoPaymentsFragment() {
                val navController = findNavController()
                navController.currentDestination?.let {
                        if (it.id == R.id.walletFragment) {
                                navController.navigate(
                                        WalletFragmentDirections.actionWalletFragmentToFavoritesAndAutopaymentsFragment()
                                )
                        }
                }
        }

        private fun launchPaymentByQrFragment(
                qrActivityResult: PreCheckResponse,
                qrType: String,
                decodedQr: String
        ) {
                // The action takes the response, then decodedQr, then qrType, which differs from
                // the order of this method's parameters.
                val navController = findNavController()
                navController.currentDestination?.let {
                        if (it.id == R.id.walletFragment) {
                                navController.navigate(
                                        WalletFragmentDirections.actionWalletFragmentToPaymentByQrFragment(
                                                qrActivityResult,
                                                decodedQr,
                                                qrType
                                        )
                                )
                        }
                }
        }

        private fun launchIdentificationFragment() {
                val navController = findNavController()
                // Reached from the identification dialog's positive button.
                navController.currentDestination?.let {
                        if (it.id == R.id.walletFragment) {
                                navController.navigate(
                                        WalletFragmentDirections.actionWalletFragmentToIdentificationFragment()
                                )
                        }
                }
        }

        private fun launchLimitsFragment() {
                val navController = findNavController()
                // Reached from the identification status row and from the LIMITS_IDENTIFICATION
                // request.
                navController.currentDestination?.let {
                        if (it.id == R.id.walletFragment) {
                                navController.navigate(
                                        WalletFragmentDirections.actionWalletFragmentToWalletLimitsFragment()
                                )
                        }
                }
        }

        private fun launchCashbackFragment() {
                val navController = findNavController()
                // Follows the same destination check as the other launchers.
                navController.currentDestination?.let {
                        if (it.id == R.id.walletFragment) {
                                navController.navigate(
                                        WalletFragmentDirections.actionWalletFragmentToCashbackFragment()
                                )
                        }
                }
        }

        private fun launchAddCardFragment() {
                val navController = findNavController()
                // Reached from the addCard button and from the commissions row when the approval
                // state is unknown; 0 is passed as it stands.
                navController.currentDestination?.let {
                        if (it.id == R.id.walletFragment) {
                                navController.navigate(
                                        WalletFragmentDirections.actionWalletFragmentToAddCardFragment(
                                                0
                                        )
                                )
                        }
                }
        }

        private fun observeLiveData() {
                // Balances, the identification row, favourites and cards, and the operation handed
                // over from the History tab.
                walletViewModel.walletMainData.observe(
                        viewLifecycleOwner,
                        WalletRootObserver(walletViewModel, this)
                )
                // walletMainData and isRequiredToValidatePin each get a second observer further
                // down. LiveData calls every observer on each change, so both run for every value.
                walletViewModel.isRequiredToValidatePin.observe(
                        viewLifecycleOwner,
                        PinValidationObserver(walletViewModel, this)
                )
                // Given the view's lifecycle scope, so any work it starts in that scope ends when
                // the view is destroyed.
                PaykarClubCardResultLauncher(walletViewModel, this)(viewLifecycleOwner.lifecycleScope)
                // This collector and the one at the end of the method both read is_blur_balance. A
                // DataStore flow emits the stored value when collection starts and again after
                // each save.
                viewLifecycleOwner.lifecycleScope.launch {
                        dataStorePreferences.getBooleanFlow("is_blur_balance")
                                .collect(WalletBlurCollector(this@WalletFragment))
                }
                homeViewModel.walletTargetWindow.observe(viewLifecycleOwner) { walletTargetWindow ->
                        walletTargetWindow?.let {
                                if (
                                        targetWindowBottomSheet != null &&
                                                targetWindowBottomSheet!!.isAdded
                                ) targetWindowBottomSheet?.dismiss()
                                targetWindowBottomSheet = null
                                targetWindowBottomSheet =
                                        TargetWindowBottomSheet.newInstance(
                                                walletTargetWindow.first,
                                                walletTargetWindow.second.path,
                                                "wallet"
                                        )
                                targetWindowBottomSheet?.show(
                                        childFragmentManager,
                                        "Wallet:TargetWindowBottomSheet"
                                )
                                homeViewModel.resetWalletTargetWindow()
                        }
                }
                walletViewModel.walletMainData.observe(viewLifecycleOwner) { walletData ->
                        when (walletData) {
                                is WalletRoot -> {
                                        binding.apply {
                                                // A wallet reported as logged in still sends the
                                                // user to the PIN screen: CHECK_PIN when a logout is
                                                // required or pinAttempts is not 0, otherwise
                                                // SET_PIN. For example, pinAttempts 0 with no logout
                                                // gives SET_PIN. Only a false or null flag marks the
                                                // session as logged in here.
                                                if (walletData.isWalletLoggedIn == true) {
                                                        launchMainPinFragment(
                                                                if (
                                                                        walletViewModel.isLogoutRequired ||
                                                                                walletData.pinAttempts !=
                                                                                        0
                                                                )
                                                                        PinType.CHECK_PIN
                                                                else PinType.SET_PIN
                                                        )
                                                } else {
                                                        walletViewModel.isCurrentWalletLoggedIn =
                                                                true
                                                }
                                                // Set title and edit it if there is no name
                                                val yourBalanceTxt =
                                                        context?.getString(R.string.your_balance)
                                                                .toString()
                                                // fullNameTxt starts empty. A your_balance text
                                                // longer than 24 characters is cut to 22 characters
                                                // plus "..", so a 30-character text ends up 24
                                                // characters long.
                                                var fullNameTxt = ""
                                                if (yourBalanceTxt.length > 24)
                                                        fullNameTxt =
                                                                yourBalanceTxt.substring(0, 22) +
                                                                        ".."
                                                // Any non-null fullName then replaces that with its
                                                // first two space-separated words: "A B C" shows "A
                                                // B" and "A" shows "A".
                                                walletData.fullName?.let { name ->
                                                        if (name != null) {
                                                                fullNameTxt = name
                                                                        .split(" ")
                                                                        .take(2)
                                                                        .joinToString(" ")
                                                        } else if (name == "") {
                                                                yourBalanceTxt
                                                        }
                                                }
                                                fullName.text = fullNameTxt

                                                // When no resource id matches the icon string, null
                                                // comes back and the current image stays.
                                                EventsConstants.AnalyticDrawable
                                                        .getIconResByString(
                                                                walletData.yourBalanceTransferIcon
                                                        )
                                                        ?.let { iconResId ->
                                                                ivYourBalanceTransferIcon
                                                                        .setImageResource(iconResId)
                                                        }
                                                // A null balance counts as 0, so it later shows the
                                                // zero text and the warning.
                                                val balance = walletData.balance ?: 0L
                                                var isInProcess = true
                                                // identificationType decides whether cashback can be
                                                // shown. 0 or 1 show the processing text and a
                                                // dimmed, disabled commissions row; 2 shows the
                                                // formatted balance and enables the row. Any other
                                                // non-null value changes neither, and isInProcess
                                                // stays true.
                                                if (walletData.identificationType != null)
                                                        when (walletData.identificationType) {
                                                                0,
                                                                1 -> {
                                                                        walletBalanceCashback.balance.text =
                                                                                getString(
                                                                                        R.string
                                                                                                .cashback_processing_text
                                                                                )
                                                                        walletCommissions.isEnabled =
                                                                                false
                                                                        walletCommissions.alpha =
                                                                                0.6f
                                                                }
                                                                2 -> {
                                                                        walletBalanceCashback.balance.text =
                                                                                balance.toCashbackAmountFormat()
                                                                        isInProcess = false
                                                                        walletCommissions.isEnabled =
                                                                                true
                                                                        walletCommissions.alpha =
                                                                                1.0f
                                                                }
                                                        } else {
                                                        // With no identificationType, the remote state
                                                        // decides. A missing state or a status_id below 3
                                                        // counts as in process, so status_id 2 dims the row
                                                        // while 3 shows the balance.
                                                        if (
                                                                walletData.remoteIdentificationState ==
                                                                        null ||
                                                                        walletData.remoteIdentificationState!!
                                                                                .status_id < 3
                                                        ) {
                                                                walletBalanceCashback.balance.text =
                                                                        getString(
                                                                                R.string
                                                                                        .cashback_processing_text
                                                                        )
                                                                walletCommissions.isEnabled = false
                                                                walletCommissions.alpha = 0.6f
                                                        } else {
                                                                walletBalanceCashback.balance.text =
                                                                        balance.toCashbackAmountFormat()
                                                                isInProcess = false
                                                                walletCommissions.isEnabled = true
                                                                walletCommissions.alpha = 1.0f
                                                        }
                                                }
                                                // A balance above 0 is shown in rubles with the
                                                // warning hidden; 0 or a negative value shows the
                                                // zero text and the warning.
                                                walletBalance.balance.text =
                                                        if (balance > 0) {
                                                                binding.wlBalanceWarning.visibility =
                                                                        View.GONE
                                                                balance.convertCurrencyNumberToCurrencyAsRubles()
                                                        } else {
                                                                requireContext()
                                                                        .getColor(R.color.n_black)
                                                                binding.wlBalanceWarning.visibility =
                                                                        View.VISIBLE
                                                                getString(R.string.zero)
                                                        }

                                                // Redraws the identification row for this value,
                                                // clearing any tint left over from the previous one.
                                                identificationState(walletData)
                                                // Both arrow animations are started again on every
                                                // emission of wallet data.
                                                startArrowBlinkingAnimation(
                                                        binding.ivMoreTransfersTo,
                                                        binding.arrangeTo
                                                )
                                                startArrowBlinkingAnimation(
                                                        binding.ivMoreTransfersFrom,
                                                        binding.arrangeFrom
                                                )
                                                // Set commissions text
                                                val commissionsText = walletData.commissionsText
                                                // An empty text leaves the cashback status
                                                // untouched, and after this check reading the first
                                                // character is safe. Text starting with '{' is read
                                                // as JSON; anything else is read as
                                                // semicolon-separated parts.
                                                if (commissionsText.isNotEmpty()) {
                                                        if (commissionsText[0] == '{') {
                                                                val gson = Gson()
                                                                val parsedData =
                                                                        gson.fromJson(
                                                                                commissionsText,
                                                                                CommissionsText::class
                                                                                        .java
                                                                        )
                                                                // While identification is in process, the approval
                                                                // flag is forced to false on this WalletRoot, the
                                                                // same object walletMainData holds, so the
                                                                // unknown-mode text shows whatever the server sent.
                                                                if (isInProcess) {
                                                                        walletData.commissionsRequestApproved =
                                                                                false
                                                                }
                                                                // true shows modePercent and false shows
                                                                // modeUnknown. null shows modeMin, reveals the
                                                                // cashback button and hint, and makes a tap on the
                                                                // commissions row open add card.
                                                                when (
                                                                        walletData.commissionsRequestApproved
                                                                ) {
                                                                        true -> {
                                                                                tvCashbackStatus
                                                                                        .text =
                                                                                        parsedData
                                                                                                .modePercent
                                                                        }
                                                                        false -> {
                                                                                tvCashbackStatus
                                                                                        .text =
                                                                                        parsedData
                                                                                                .modeUnknown
                                                                        }
                                                                        else -> {
                                                                                tvCashbackStatus
                                                                                        .text =
                                                                                        parsedData
                                                                                                .modeMin
                                                                                ivCashbackBtn
                                                                                        .isVisible =
                                                                                        true
                                                                                ivCashbackInfo
                                                                                        .text =
                                                                                        getString(
                                                                                                R.string
                                                                                                        .obtain_the_maximum_cashback
                                                                                        )
                                                                                walletCommissions
                                                                                        .setOnClickListener {
                                                                                                launchAddCardFragment()
                                                                                        }
                                                                        }
                                                                }
                                                        } else {
                                                                // Semicolon-separated status texts
                                                                val shortName =
                                                                        walletData
                                                                                .fullName
                                                                                .split(" ")
                                                                                .take(2)
                                                                                .joinToString(" ")
                                                                // Every "%s" in actionsNeedText is replaced by the
                                                                // first two words of fullName: "Hi %s" with "A B C"
                                                                // becomes "Hi A B".
                                                                binding.cashbackReq.text =
                                                                        walletData.actionsNeedText
                                                                                .replace(
                                                                                        "%s",
                                                                                        shortName
                                                                                )
                                                                val statusText =
                                                                        commissionsText.split(";")
                                                                // Only a text with exactly two parts is used: the
                                                                // first part for not approved or unknown, the second
                                                                // for approved. "Wait;Done" shows "Done" when
                                                                // approved. One part or three parts leave the status
                                                                // as it was.
                                                                if (statusText.size == 2) {
                                                                        if (isInProcess) {
                                                                                walletData.commissionsRequestApproved =
                                                                                        false
                                                                        }
                                                                        when (
                                                                                walletData.commissionsRequestApproved
                                                                        ) {
                                                                                true -> {
                                                                                        binding.tvCashbackStatus
                                                                                                .text =
                                                                                                statusText[
                                                                                                        1
                                                                                                ]
                                                                                }
                                                                                false -> {
                                                                                        binding.tvCashbackStatus
                                                                                                .text =
                                                                                                statusText[
                                                                                                        0
                                                                                                ]
                                                                                }
                                                                                else -> {
                                                                                        // An unknown approval state also reveals the button
                                                                                        // and hint and makes the commissions row open add
                                                                                        // card, as in the JSON branch.
                                                                                        binding.tvCashbackStatus
                                                                                                .text =
                                                                                                statusText[
                                                                                                        0
                                                                                                ]
                                                                                        binding.ivCashbackBtn
                                                                                                .isVisible =
                                                                                                true
                                                                                        binding.ivCashbackInfo
                                                                                                .text =
                                                                                                getString(
                                                                                                        R.string
                                                                                                                .obtain_the_maximum_cashback
                                                                                                )
                                                                                        binding.walletCommissions.setOnClickListener {
                                                                                                launchAddCardFragment()
                                                                                        }
                                                                                }
                                                                        }
                                                                }
                                                        }
                                                }
                                        }
                                        // Disabled only when the balance is exactly 0. A null or
                                        // negative balance leaves the button enabled.
                                        binding.transferToCard.isEnabled = walletData.balance != 0L
                                }
                        }
                }
                // IN_PROCESS and FINISHED drive the pull-to-refresh spinner; any other status
                // leaves it as it is.
                walletViewModel.walletMainReqStatus.observe(viewLifecycleOwner) {
                        when (it) {
                                ReqStatus.IN_PROCESS -> {
                                        binding.refresh.isRefreshing = true
                                }
                                ReqStatus.FINISHED -> {
                                        binding.refresh.isRefreshing = false
                                }
                                else -> {}
                        }
                }
                // Each message is shown once. After the dialog and error texts are set, the
                // LiveData is reset to null; that calls this observer again with null, and let
                // skips it.
                walletViewModel.walletMainErrorMessage.observe(viewLifecycleOwner) { errorMessage ->
                        errorMessage?.let {
                                showMessageDialog(errorMessage, childFragmentManager)
                                binding.errorMessage.text = errorMessage
                                binding.updateTitle.text = getString(R.string.update_screen)
                                walletViewModel.walletMainErrorMessage.value = null
                        }
                }
                // An empty vendor list always shows the error view. Otherwise the content is shown
                // only when main data is present as well.
                walletViewModel.localVendors.observe(viewLifecycleOwner) { vendors ->
                        if (vendors.isEmpty()) {
                                binding.errorMessage.text = getString(R.string.error_occured)
                                binding.updateTitle.text = getString(R.string.update_screen)
                                enableUI(false)
                        } else {
                                if (walletViewModel.walletMainData.value != null) enableUI(true)
                                else enableUI(false)
                        }
                }
                // true hides the content behind the error view and spins. false brings the content
                // back when main data exists and stops the spinner.
                walletViewModel.isRequiredToValidatePin.observe(viewLifecycleOwner) {
                        if (it) {
                                enableUI(false)
                                binding.refresh.isRefreshing = true
                        } else {
                                if (walletViewModel.walletMainData.value != null) enableUI(true)
                                else enableUI(false)
                                binding.refresh.isRefreshing = false
                        }
                }
                // Three collectors run as children of one view-scoped coroutine. Each runs on its
                // own and all stop when the view is destroyed; null emissions are skipped in each.
                viewLifecycleOwner.lifecycleScope.launch {
                        launch {
                                walletViewModel.walletMainFlow.validateRequiredToValidatePin(
                                                walletViewModel.isRequiredToValidatePin
                                        )
                                        .collect {
                                                // LOADING hides the content and spins, and ENABLE_UI
                                                // shows the content without checking for main data.
                                                // The two LAUNCH events open the PIN screen in check
                                                // or create mode.
                                                it?.let { validatingPinEvents ->
                                                        when (validatingPinEvents) {
                                                                ValidatingPinEvents.LOADING -> {
                                                                        enableUI(false)
                                                                        binding.refresh.isRefreshing = true
                                                                }
                                                                ValidatingPinEvents.ENABLE_UI -> {
                                                                        enableUI(true)
                                                                        binding.refresh.isRefreshing = false
                                                                }
                                                                ValidatingPinEvents.LAUNCH_CHECK_PIN -> {
                                                                        launchMainPinFragment(
                                                                                PinType.CHECK_PIN
                                                                        )
                                                                }
                                                                ValidatingPinEvents.LAUNCH_CREATE_PIN -> {
                                                                        launchMainPinFragment(
                                                                                PinType.SET_PIN
                                                                        )
                                                                }
                                                        }
                                                }
                                        }
                        }
                        launch {
                                walletViewModel.walletMainFlow
                                        .validateWalletBalanceVisibility(dataStorePreferences)
                                        .collect {
                                                it?.let {
                                                        if (it) {
                                                                // When hidden, the balance text is rebuilt as the
                                                                // walletMainData observer builds it (rubles above 0,
                                                                // zero text otherwise, empty with no data) and then
                                                                // blurred, so the view holds the current value under
                                                                // the blur.
                                                                val balance =
                                                                        walletViewModel.walletMainData.value
                                                                                ?.balance
                                                                val balanceString =
                                                                        if (balance != null)
                                                                                if (balance > 0)
                                                                                        balance
                                                                                                .convertCurrencyNumberToCurrencyAsRubles()
                                                                                else getString(R.string.zero)
                                                                        else ""
                                                                val blurEffect = BlurEffect()
                                                                blurEffect.apply { blurViewOnly(binding.walletBalance.balance) }
                                                                binding.walletBalance.balance.text =
                                                                        balanceString
                                                                binding.imageOfOpenViewBalance.setImageResource(
                                                                        R.drawable.ic_wallet_invisible_balance
                                                                )
                                                        } else {
                                                                // When visible, the blur is removed from the same
                                                                // view and the open-eye icon is set.
                                                                val blurEffect = BlurEffect()
                                                                blurEffect.apply {
                                                                        unBlurViewOnly(
                                                                                binding.walletBalance.balance
                                                                        )
                                                                }
                                                                binding.imageOfOpenViewBalance.setImageResource(
                                                                        R.drawable.ic_wallet_visible_balance
                                                                )
                                                        }
                                                }
                                        }
                        }
                        launch {
                                walletViewModel.walletMainFlow.validateRequiredToLoadAutoPayments().collect {
                                        // The pair's first value says whether the list is shown at
                                        // all, and the second is the list itself. The link to all
                                        // favourites appears only when the shown list has items.
                                        it?.let { autoPayments ->
                                                if (autoPayments.first) {
                                                        binding.apply {
                                                                favoriteAndAutopaymentsList.isVisible = true
                                                                favoriteAndAutoPaymentsAdapter
                                                                        .submitList(autoPayments.second)
                                                                if(autoPayments.second.isEmpty()) {
                                                                        allFavoriteAndAutopayments.isVisible = false
                                                                } else {
                                                                        allFavoriteAndAutopayments.isVisible = true
                                                                }
                                                        }
                                                } else {
                                                        binding.apply {
                                                                favoriteAndAutopaymentsList.isVisible = false
                                                                allFavoriteAndAutopayments.isVisible = false
                                                        }
                                                }
                                        }
                                }
                        }
                }
                viewLifecycleOwner.lifecycleScope.launch {
                        // The icon and its click handler follow the stored flag. A tap saves the
                        // opposite value, DataStore emits it again, and this collector swaps the
                        // icon and handler. A null flag counts as not blurred.
                        dataStorePreferences.getBooleanFlow("is_blur_balance").collect { isBlur ->
                                if (isBlur == true) {
                                        binding.imageOfOpenViewBalance.apply {
                                                setImageResource(R.drawable.ic_wallet_invisible_balance)
                                                setOnClickListener {
                                                        lifecycleScope.launch {
                                                                dataStorePreferences.saveBoolean(
                                                                        "is_blur_balance",
                                                                        false
                                                                )
                                                        }
                                                }
                                        }
                                } else {
                                        binding.imageOfOpenViewBalance.apply {
                                                setImageResource(R.drawable.ic_wallet_visible_balance)
                                                setOnClickListener {
                                                        lifecycleScope.launch {
                                                                dataStorePreferences.saveBoolean(
                                                                        "is_blur_balance",
                                                                        true
                                                                )
                                                        }
                                                }
                                        }
                                }
                        }
                }
        }

        fun identificationState(walletData: WalletRoot) {
                // The filter is cleared first because only type 2 sets a tint; without this, a
                // later value of another type would keep the purple tint.
                binding.imageIdentificationStatus.clearColorFilter()
                when (walletData.identificationType) {
                        // Types 1 and 2 use the same icon and identificationText; type 2 differs
                        // only by the purple tint.
                        1 -> {
                                binding.apply {
                                        imageIdentificationStatus.setImageResource(
                                                R.drawable.ic_identified
                                        )
                                        identificationStatus.text = walletData.identificationText
                                }
                        }
                        2 -> {
                                binding.apply {
                                        imageIdentificationStatus.setImageResource(
                                                R.drawable.ic_identified
                                        )
                                        imageIdentificationStatus.setColorFilter(
                                                ResourceColor.getColor(
                                                        requireContext(),
                                                        R.color.n_basic_purple
                                                )
                                        )
                                        identificationStatus.text = walletData.identificationText
                                }
                        }
                        else -> {
                                // For any other type, a present remote state supplies the text.
                                // status_id 1 to 3 shows the processing icon, and any other id,
                                // for example 0 or 4, shows the not-identified icon.
                                if (walletData.remoteIdentificationState != null) {
                                        binding.identificationStatus.text =
                                                walletData.remoteIdentificationState!!.status_text
                                        when (walletData.remoteIdentificationState!!.status_id) {
                                                1, 2, 3 -> {
                                                        binding.imageIdentificationStatus
                                                                .setImageResource(
                                                                        R.drawable
                                                                                .ic_identification_in_processing
                                                                )
                                                }
                                                else -> {
                                                        binding.imageIdentificationStatus
                                                                .setImageResource(
                                                                        R.drawable.ic_not_identified
                                                                )
                                                }
                                        }
                                } else {
                                        // With no remote state, identificationText is shown next
                                        // to the not-identified icon.
                                        binding.apply {
                                                identificationStatus.text =
                                                        walletData.identificationText
                                                imageIdentificationStatus.setImageResource(
                                                        R.drawable.ic_not_identified
                                                )
                                        }
                                }
                        }
                }
        }

}
