/*
 * Builds the screen that lists extra account actions and settings, and routes each list item by
 * its action string to a navigation destination, a separate activity, a confirmation dialog, the
 * app-update download or a call or SMS forwarding toggle. onCreate gets the view models, registers
 * an SMS receiver, sets up the OTP handler and creates the list adapter; onViewCreated then builds
 * the download work request and the update sheet before it attaches listeners and observers.
 * Confirmation dialogs answer through fragment-result listeners under the shared key
 * "confirm_dialog_target", and each listener is cleared after one answer. LiveData observers turn
 * view-model request states into the shimmer, a progress dialog, forwarding switch states and
 * update-sheet progress. A logout result clears cached data in the other view models before
 * leaving the screen.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.more

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.NotificationManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.StatFs
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.app.application.App
import ru.torronor.torronor.megafon.common.dialogs.ConfirmDialog
import ru.torronor.torronor.megafon.databinding.FragmentMoreBinding
import ru.torronor.torronor.megafon.databinding.SheetUpdateAppBinding
import ru.torronor.torronor.megafon.messenger.PermissionHelper
import ru.torronor.torronor.megafon.messenger.presentation.ui.dialogs.DialogWithAction
import ru.torronor.torronor.megafon.otp.OtpHandler
import ru.torronor.torronor.megafon.otp.OtpViewModel
import ru.torronor.torronor.megafon.personal_cab.data.models.forwarding.forwarding_life.ForwardingOTP
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.activities.region_and_offices.RegionAndOfficesActivity
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.more.MoreListAdapter
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.home.util.custom_update.UpdateAppListInfoAdapter
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.home.util.custom_update.UpdateAppWorkManager
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.history.HistoryViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.more.MoreViewModel
import ru.torronor.torronor.megafon.utills.alerts.ProgressDialogFragment
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.alerts.showSnackbarNew
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs
import ru.torronor.torronor.megafon.utills.sharedPreferences.SharedPrefs
import ru.torronor.torronor.megafon.utills.sms.SmsCheckReceiver
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel

/**
 * The fragment reads most of its data from view models scoped to the host activity, so those
 * values outlive this fragment and are shared with other screens of the same activity. Only the
 * OTP view model belongs to the fragment itself.
 */
@Suppress("DEPRECATION")
class MoreFragment : Fragment() {
    /**
     * Set in onCreateView and nulled in onDestroyView. The non-null getter below throws outside
     * that window, so any callback that reads binding must run only while the view exists.
     */
    private var _binding: FragmentMoreBinding? = null
    private val binding get() = _binding!!

    private val permissionHelper = PermissionHelper(this)

    /**
     * Fills the list inside the update bottom sheet. setupBottomSheet gives it the update items
     * from the home view model's main data as they stand at that moment.
     */
    private val updateAppListInfoAdapter = UpdateAppListInfoAdapter()

    /**
     * All four are taken from the activity's ViewModelProvider in onCreate, so other fragments of
     * the same activity see the same instances and the same data.
     */
    private lateinit var moreViewModel: MoreViewModel
    private lateinit var homeViewModel: HomeViewModel
    private lateinit var historyViewModel: HistoryViewModel
    private lateinit var walletViewModel: WalletViewModel
    /**
     * Created once in onCreate rather than per view, so it keeps its list across view recreation.
     * Because of that, its callbacks are cleared in onDestroyView and assigned again in
     * setupListeners.
     */
    internal lateinit var moreListAdapter: MoreListAdapter
    private lateinit var encryptedPrefs: EncryptedPrefs
    /**
     * Assigned in onViewCreated. Both launchUpdateApp and the unique-work observer in
     * observeLiveData need it, so it must be set before either of them runs.
     */
    internal lateinit var workManager: WorkManager
    /**
     * Created in setupBottomSheet. The work observer writes progress through the nullable sheet
     * binding, so if it is null those updates are skipped.
     */
    private var updateAppSheetDialog: BottomSheetDialog? = null
    private var updateAppSheetDialogBinding: SheetUpdateAppBinding? = null
    /**
     * Lazily built once, so the show on IN_PROCESS and the dismiss on FINISHED in the logout
     * observer act on the same dialog instance.
     */
    private val progressDialog: ProgressDialogFragment by lazy { ProgressDialogFragment() }
    /**
     * Registered in onCreate and unregistered in onDestroy, so it listens for the whole fragment
     * lifetime, not only while the view exists.
     */
    private val otpReceiver = SmsCheckReceiver()
    private lateinit var sharedPref: SharedPrefs
    /**
     * Rebuilt on every onViewCreated, so it holds the update URL from the home view model's main
     * data as it stood then. If there is no update info, the URL entry is null.
     */
    private lateinit var downloadRequest: OneTimeWorkRequest

    /**
     * OtpHandler gets both the fragment and the fragment-scoped OtpViewModel. Its bottom sheet is
     * prepared in onCreate, before any view exists, and the OTP observers later show or hide it.
     */
    internal lateinit var otpHandler: OtpHandler
    private lateinit var otpViewModel: OtpViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        moreViewModel = ViewModelProvider(requireActivity())[MoreViewModel::class.java]
        encryptedPrefs = EncryptedPrefs.getInstance(requireActivity().application)
        homeViewModel = ViewModelProvider(requireActivity())[HomeViewModel::class.java]
        historyViewModel = ViewModelProvider(requireActivity())[HistoryViewModel::class.java]
        walletViewModel = ViewModelProvider(requireActivity())[WalletViewModel::class.java]
        // Scoped to this fragment rather than the activity, so OTP request and validation state is
        // dropped when the fragment is destroyed.
        otpViewModel = ViewModelProvider(this)[OtpViewModel::class.java]


        //register intent filter to listen sms
        requireContext().registerReceiver(
            otpReceiver,
            IntentFilter("android.provider.Telephony.SMS_RECEIVED")
        )

        otpHandler = OtpHandler(this, otpViewModel)
        // Must run after otpHandler is assigned. Later calls such as showOtpBottomSheet rely on
        // the sheet prepared here.
        otpHandler.setupBottomSheet()

        sharedPref = SharedPrefs.getInstance(requireActivity().application)
        // The adapter reads shared preferences, and its list is filled later from moreItemState.
        moreListAdapter = MoreListAdapter(sharedPref)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMoreBinding.inflate(inflater, container, false)
        // A fetch starts only when no result is cached and no request is already running. When the
        // user comes back to this screen with a cached result, nothing is requested and the cached
        // list is shown. A pull to refresh bypasses this check.
        if (moreViewModel.moreResponseResult.value == null) {
            if (moreViewModel.moreReqStatus.value != ReqStatus.IN_PROCESS) {
                moreViewModel.moreRequestExecute()
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        workManager = WorkManager.getInstance(requireActivity())
        // The download runs only with a connected network and storage that is not low. Its single
        // input is the update URL under "KEY_DOWNLOAD_URL". launchUpdateApp enqueues it under a
        // unique name.
        downloadRequest = OneTimeWorkRequestBuilder<UpdateAppWorkManager>().setConstraints(
            Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED)
                .setRequiresStorageNotLow(true).build()
        ).setInputData(
            workDataOf(
                Pair(
                    "KEY_DOWNLOAD_URL",
                    homeViewModel.mainData.value?.updateInfo?.url
                )
            )
        ).build()

        //Init adapters here
        binding.recyclerView.apply {
            adapter = moreListAdapter
            hasFixedSize()
        }

        // The update sheet has to exist before observeLiveData, because the unique-work observer
        // can fire at once with existing work and writes into the sheet's binding.
        setupBottomSheet()
        // Registers the "okey" result listener on the activity's fragment manager, tied to this
        // view's lifecycle.
        observeTurningOffSms()
        setupListeners()
        observeLiveData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter outlives the view, and its lambdas capture this fragment. Clearing them
        // stops taps on stale rows from calling into a view that is already gone.
        _binding = null
        moreListAdapter.onItemClick = (null)
        moreListAdapter.onChevronClicked = (null)
        moreListAdapter.onForwardingSwitched = (null)
        moreListAdapter.onSignOut = (null)
        moreListAdapter.onForwardingShowInfoClick = (null)

    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate. The fragment is still attached here, so
        // requireContext is the same activity the receiver was registered on.
        requireContext().unregisterReceiver(otpReceiver)
    }

    override fun onResume() {
        super.onResume()
        // Gives this screen an opaque status bar. onPause switches it back to transparent for
        // whatever screen comes next.
        activity?.window?.statusBarColor =
            ContextCompat.getColor(requireContext(), R.color.screenBackgroundColor)

        // This only runs once the list has data, so the first resume before loading does nothing.
        // launchEndSessionDialog also calls onResume on Cancel to rerun this reset.
        if (moreListAdapter.list.isNotEmpty()) moreListAdapter.resetListChanges()
    }

    override fun onPause() {
        super.onPause()
        activity?.window?.statusBarColor = Color.TRANSPARENT
    }

    private fun setupListeners() {
        // A pull to refresh always starts a request, even if one is already running or a result is
        // cached.
        binding.refresh.setOnRefreshListener {
            moreViewModel.moreRequestExecute()
        }
        moreListAdapter.apply {
            // Dispatches on the item's action string. An action not listed here does nothing,
            // because the when has no else branch.
            onItemClick = { moreItem ->
                when (moreItem.action) {
                    "detailing" -> {
                        launchDetailingFragment()
                    }

                    "support" -> {
                        launchHelpAndSupportFragment()
                    }

                    "language" -> {
                        launchChooseLanguageFragment()
                    }

                    "health" -> {
                        launchDmsFragment()
                    }

                    "office" -> {
                        launchOfficesActivity()
                    }

                    "qr" -> {
                        launchMyQrFragment()
                    }

                    "pin" -> {
                        launchWalletSettingsFragment()
                    }

                    "docs" -> {
                        launchDocumentation()
                    }

                    "theme" -> {
                        launchThemeFragment()
                    }

                    "roaming" -> {
                        launchRoamingFragment()
                    }

                    "international_calls" -> {
                        launchInternationalCalls()
                    }

                    "devices" -> {
                        launchDevicesFragment()
                    }

                    "network" -> {
                        launchFeedbackFragment()
                    }
                }
            }
            onSignOut = {
                launchEndSessionDialog()
            }
            onUpdateAppButtonClick = {
                Log.e("Tag", "Clicked")
                launchUpdateApp()
            }
            // Shows the message the adapter passes for the item's info button.
            onForwardingShowInfoClick = {
                showMessageDialog(it, childFragmentManager)
            }
            onChevronClicked = {
                launchSMSForwardingFragment()
            }
            // Only items of type 1 react. The SMS row always opens the SMS forwarding flow,
            // whatever the new switch state. The call row passes the item's stored enabled value,
            // not isChecked, and does nothing if that value is null.
            onForwardingSwitched = { moreItem, isChecked ->
                if (moreItem.type == 1) when (moreItem.action) {
                    "forwarding_sms" -> {
                        launchSMSForwardingFragment()
                    }

                    "forwarding_calls" -> {
                        moreItem.enabled?.let { launchCallForwardingDialog(it) }
                    }
                }
            }
        }
    }

    private fun launchRoamingFragment() {
        val action = MoreFragmentDirections.actionMoreFragmentToRoamingFragment()
        findNavController().navigate(action)
    }

    private fun launchUpdateApp() {
        // Without the storage permission, this only asks for it; the download does not start until
        // the user taps again after granting.
        if (permissionHelper.isPermissionGranted(
                requireContext(), READ_EXTERNAL_STORAGE
            )
        ) {
            Log.e("TAG", "launchUpdateApp: ")
            // An ActivityNotFoundException is answered by opening the web page in a viewer
            // activity. Any other exception is only logged, so the user sees no message.
            try {
                // KEEP leaves a queued or running download untouched, so repeated taps never start
                // a second download under this unique name. The update sheet shows the download's
                // progress, failure and install controls.
                if (isStorageSpaceAvailable()) {
                    workManager.beginUniqueWork(
                        "download_worker_name", ExistingWorkPolicy.KEEP, downloadRequest
                    ).enqueue()
                    updateAppSheetDialog?.show()
                } else {
                    // When there is not enough free space, the download is not enqueued and a
                    // warning dialog appears. Its OK button just closes it.
                    AlertDialog.Builder(requireContext()).apply {
                        setTitle(getString(R.string.memory_warning))
                        setMessage(getString(R.string.memory_warning_description))
                        setIcon(R.drawable.ic_error_message)
                        setPositiveButton(getString(R.string.ok_keyword), null)
                    }.show()
                }
            } catch (e: ActivityNotFoundException) {
                startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://operator.example/"))
                )
            } catch (e: Exception) {
                Log.e("TAG_Exception", "launching operator.example: $e")
            }
        } else {
            permissionHelper.requestPermission(
                READ_EXTERNAL_STORAGE,
                getString(R.string.permission_external_storage_keyword)
            )
        }
    }

    /**
     * Free space is the number of available blocks on the external storage root times the block
     * size, and it must be strictly above 150 × 1024 × 1024 = 157,286,400 bytes. For example,
     * 40,000 blocks of 4096 bytes give 163,840,000 bytes, which passes, while 38,000 blocks give
     * 155,648,000 bytes, which fails.
     */
    private fun isStorageSpaceAvailable(): Boolean {
        val fs = StatFs(Environment.getExternalStorageDirectory().path)
        val availableBytes = fs.availableBlocksLong * fs.blockSizeLong
        return availableBytes > 150 * 1024 * 1024
    }

    private fun launchDocumentation() {
        val action = MoreFragmentDirections.actionMoreFragmentToDocumentationFragment()
        findNavController().navigate(action)
    }

    /**
     * Reached only from the OK answer of the SMS forwarding confirmation. It navigates to the
     * current-PIN screen with the argument true.
     */
    private fun launchValidatePinCode() {
        val action =
            MoreFragmentDirections.actionMoreFragmentToCurrentPinFragment2(true)
        findNavController().navigate(action)
    }

    private fun launchWalletSettingsFragment() {
        // Several launchers share this guard. They return if the fragment is detached, or if the
        // navigation controller has already moved past this screen, for example after a quick
        // double tap. An action that does not start from the current destination makes
        // NavController.navigate throw.
        if (isDetached) return
        val navController = findNavController()
        // Фрагмент уже не тот, на котором находимся.
        if (navController.currentDestination?.id != R.id.moreFragment) return
        val action = MoreFragmentDirections.actionMoreFragmentToWalletSettingsFragment()
        navController.navigate(action)
    }

    private fun launchThemeFragment() {
        if (isDetached) return
        val navController = findNavController()
        // Фрагмент уже не тот, на котором находимся.
        if (navController.currentDestination?.id != R.id.moreFragment) return
        val action = MoreFragmentDirections.actionMoreFragmentToThemeFragment()
        navController.navigate(action)
    }

    private fun launchDetailingFragment() {
        if (isDetached) return
        val navController = findNavController()
        // Фрагмент уже не тот, на котором находимся.
        if (navController.currentDestination?.id != R.id.moreFragment) return
        val action = MoreFragmentDirections.actionMoreFragmentToDetalizationFragment()
        navController.navigate(action)
    }

    /**
     * If the last call-forwarding result still holds an error, that error is shown again and no
     * confirmation dialog opens. Otherwise isChecked is the current state: true means forwarding
     * is on. In that case the dialog asks to turn it off, passes false as the target state and
     * keeps true as the state to restore on Cancel.
     */
    private fun launchCallForwardingDialog(isChecked: Boolean) {
        if (moreViewModel.forwardingCallResult.value?.error != null) {
            moreViewModel.forwardingCallResult.value!!.error?.let {
                showMessageDialog(it, childFragmentManager)
            }
            return
        }
        val message =
            if (isChecked) getString(R.string.confirm_turn_off_forwarding_life)
            else getString(R.string.confirm_turn_on_forwarding_life)

        showForwardingLifeConfirmDialog(message, !isChecked, isChecked)
    }

    /**
     * Registering a listener replaces any earlier one under the same key, and
     * launchEndSessionDialog uses the same key. That is why the listener is set right before each
     * dialog is shown and cleared after the first answer.
     */
    private fun showForwardingLifeConfirmDialog(
        message: String,
        isChecked: Boolean,
        previousState: Boolean
    ) {
        val dialog = ConfirmDialog.newInstance(message)

        childFragmentManager.setFragmentResultListener(
            "confirm_dialog_target",
            viewLifecycleOwner
        ) { requestKey, result ->
            val myFragmentTarget = "confirm_dialog_target"

            if (requestKey == myFragmentTarget) {
                val answerKey = result.getString("answer_key")

                childFragmentManager.clearFragmentResultListener(myFragmentTarget)

                when (answerKey) {
                    "OK" -> {
                        // The switch state is not changed here. The forwardingCallResult observer
                        // updates the row as the request goes from loading to its result or error.
                        if (isChecked) moreViewModel.turnOnCallForwarding("MoreFragment")
                        else moreViewModel.turnOffCallForwarding("MoreFragment")
                    }

                    "CANCEL" -> {
                        // On Cancel, the row is put back to the state it had before the user
                        // toggled it, with no loading indicator.
                        moreListAdapter.updateForwardingState(
                            isLoading = false,
                            enabled = previousState,
                            errorMessage = null,
                            action = "forwarding_calls"
                        )
                    }
                }
            }
        }

        dialog.show(childFragmentManager, "dialog")
    }

    private fun launchSMSForwardingFragment() {

        // If the forwarding training has not been completed, the user is sent to the forwarding
        // screen instead, and no confirmation is asked.
        if (!sharedPref.getForwardTrainingStatus()) {
            val action = MoreFragmentDirections.actionMoreFragmentToForwardingFragment()
            findNavController().navigate(action)
            return
        }

        // This value is captured before the dialog opens, so Cancel restores the row to the state
        // it had when the dialog was shown.
        val smsForwardingEnabled = moreViewModel.smsForwardingEnabled

        val message = if (smsForwardingEnabled) {
            getString(R.string.disable_sms_forwarding)
        } else {
            getString(R.string.enable_sms_forwarding)
        }

        // DialogWithAction is shown on the parent fragment manager, so its result is awaited
        // there, under the same key the call-forwarding dialog uses on the child manager.
        parentFragmentManager.setFragmentResultListener(
            "confirm_dialog_target",
            viewLifecycleOwner
        ) { requestKey, result ->
            val myFragmentTarget = "confirm_dialog_target"

            if (requestKey == myFragmentTarget) {
                val answerKey = result.getString("answer_key")

                parentFragmentManager.clearFragmentResultListener(myFragmentTarget)

                when (answerKey) {
                    "OK" -> {
                        // OK leads to PIN validation. The switch row is left as it is at this
                        // point.
                        launchValidatePinCode()
                    }

                    "CANCEL" -> {

                        parentFragmentManager.clearFragmentResultListener(
                            "confirm_dialog_target"
                        )

                        // Cancel puts the SMS row back to the captured state.
                        moreListAdapter.updateForwardingState(
                            isLoading = false,
                            enabled = smsForwardingEnabled,
                            errorMessage = null,
                            action = "forwarding_sms"
                        )
                    }
                }
            }
        }

        val dialog = DialogWithAction.newInstance(
            message,
            title = getString(R.string.confirm)
        )

        dialog.show(parentFragmentManager, "FORWARDING_SMS")
    }

    /**
     * A true "okey" result turns SMS forwarding off right away if it is on. Otherwise it requests
     * an OTP code. The requestIdArrived observer then opens the OTP sheet, and a successful
     * validation ends in turnOnSmsForwarding.
     */
    private fun observeTurningOffSms() {
        // observe turning off sms forwarding result
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "okey",
            viewLifecycleOwner
        ) { _, bundle ->
            if (bundle.getBoolean("okey")) {
                if (moreViewModel.smsForwardingEnabled)
                    moreViewModel.turnOffForwardingSms("MoreFragment")
                else
                    otpViewModel.requestOtpCode()
            }
        }
    }

    /**
     * With a null request id nothing happens. Otherwise the id is wrapped in a ForwardingOTP and
     * forwarding is turned on with it.
     */
    private fun turnOnSmsForwarding(requestId: String?) {
        requestId?.let {
            val otp = ForwardingOTP(requestId = requestId)
            moreViewModel.turnOnForwardingSms("MoreFragment", otp)
            Log.d("MoreFragment", "Turn On Sms: $requestId")
        }
    }

    private fun launchMyQrFragment() {
        if (isDetached) return
        val navController = findNavController()

        // Фрагмент уже не тот, на котором находимся.
        if (navController.currentDestination?.id != R.id.moreFragment) return
        val action = MoreFragmentDirections.actionMoreFragmentToMyQrFragment()
        navController.navigate(action)
    }

    private fun launchFeedbackFragment() {
        if (isDetached) return
        val navController = findNavController()
        // Фрагмент уже не тот, на котором находимся.
        if (navController.currentDestination?.id != R.id.moreFragment) return
        val action = MoreFragmentDirections.actionMoreFragmentToFeedbackFragment()
        navController.navigate(action)
    }

    /**
     * This opens a separate activity instead of a navigation action, but it still uses the
     * destination check to skip taps that arrive after the screen has changed.
     */
    private fun launchOfficesActivity() {
        if (isDetached) return
        val navController = findNavController()

        // Фрагмент уже не тот, на котором находимся.
        if (navController.currentDestination?.id != R.id.moreFragment) return
        startActivity(Intent(requireContext(), RegionAndOfficesActivity::class.java))
    }


    private fun launchHelpAndSupportFragment() {
        if (isDetached) return
        val navController = findNavController()
        // Фрагмент уже не тот, на котором находимся.
        if (navController.currentDestination?.id != R.id.moreFragment) return
        val action = MoreFragmentDirections.actionMoreFragmentToCategoryHelpFragment()
        navController.navigate(action)
    }

    private fun launchInternationalCalls() {
        if (isDetached) return
        val navController = findNavController()
        // Фрагмент уже не тот, на котором находимся.
        if (navController.currentDestination?.id != R.id.moreFragment) return
        val action = MoreFragmentDirections.actionMoreFragmentToInternationalCallsFragment()
        navController.navigate(action)
    }

    private fun launchChooseLanguageFragment() {
        if (isDetached) return
        val navController = findNavController()
        // Фрагмент уже не тот, на котором находимся.
        if (navController.currentDestination?.id != R.id.moreFragment) return
        val action = MoreFragmentDirections.actionMoreFragmentToChooseLanguageFragment()
        navController.navigate(action)
    }

    private fun launchDevicesFragment() {
        if (isDetached) return
        val navController = findNavController()
        // Фрагмент уже не тот, на котором находимся.
        if (navController.currentDestination?.id != R.id.moreFragment) return
        val action = MoreFragmentDirections.actionMoreFragmentToDevicesFragment()
        navController.navigate(action)
    }

    /**
     * Unlike most launchers, this one and the roaming and documentation launchers navigate without
     * the detached and destination guard.
     */
    private fun launchDmsFragment() {
        val action = MoreFragmentDirections.actionMoreFragmentToDmsFragment()
        findNavController().navigate(action)
    }

    private fun clearAllNotifications() {
        // NotificationManager.cancelAll removes every notification this app has posted.
        val notificationManager = requireContext().getSystemService(Context.NOTIFICATION_SERVICE)
                as NotificationManager
        notificationManager.cancelAll()
    }

    private fun logoutAccount() {
        // The flag is set before the request starts. A missing token is sent as an empty string.
        homeViewModel.logoutOrDeleteFromCurrent = true
        val token = encryptedPrefs.getToken()
        homeViewModel.logoutAccount(token ?: "", "MoreFragment")
    }

    @SuppressLint("RestrictedApi")
    private fun observeLiveData() {
        // IN_PROCESS shows the progress dialog. FINISHED dismisses it only if it is added, so a
        // FINISHED without an earlier show does nothing. Any other state is ignored.
        homeViewModel.logoutAccountReqStatus.observe(viewLifecycleOwner) {
            when (it) {
                ReqStatus.IN_PROCESS -> {
                    progressDialog.show(childFragmentManager, null)
                }

                ReqStatus.FINISHED -> {
                    if (progressDialog.isAdded) {
                        progressDialog.dismiss()
                    }
                }

                else -> return@observe
            }
        }

        // Each error is shown once and then set to null. Otherwise LiveData would deliver the same
        // value again to the observer of a recreated view and repeat the dialog.
        homeViewModel.logoutAccountError.observe(viewLifecycleOwner) {
            if (it != null) {
                showMessageDialog(
                    it, childFragmentManager,
                )
                homeViewModel.logoutAccountError.value = null
            }
        }

        // Before leaving, cached wallet, history and list state is wiped so the next account does
        // not see it. A result of true exits to account selection; false pops back to the home
        // screen. The result is then set to null so it is not handled twice.
        homeViewModel.logoutAccountResult.observe(viewLifecycleOwner) {
            if (it != null) {
                // Очистка данных в модели История звонков
                historyViewModel.apply {
                    historyDaysWallet.value = null
                    historyDaysSim.value = null
                }
                walletViewModel.walletMainData.value = null
                moreViewModel.resetStates()
                clearAllNotifications()
                if (it) App.exitAppAndStartChooseAccountActivity()
                else findNavController().popBackStack(R.id.homeFragment, false)
                homeViewModel.logoutAccountResult.value = null
            }
        }
        homeViewModel.mainDataErrorMessage.observe(viewLifecycleOwner) {
            if (it != null) {
                showMessageDialog(it, childFragmentManager)
                homeViewModel.mainDataErrorMessage.value = null
            }
        }
        // The states are checked in this order: loading shows a spinner on the row and stops
        // there; an error shows a dialog, puts the row back to the last known state and resets the
        // result; a response stores the new state (null counts as off) and updates the row.
        moreViewModel.forwardingCallResult.observe(viewLifecycleOwner) { forwardingLifeState ->
            forwardingLifeState?.let {
                if (forwardingLifeState.isLoading) {
                    moreListAdapter.updateForwardingState(
                        isLoading = true,
                        enabled = null,
                        errorMessage = null,
                        action = "forwarding_calls"
                    )
                    return@observe
                }

                forwardingLifeState.error?.let { error ->
                    showMessageDialog(
                        error,
                        childFragmentManager
                    )
                    moreListAdapter.updateForwardingState(
                        isLoading = false,
                        enabled = moreViewModel.callForwardingEnabled,
                        errorMessage = null,
                        action = "forwarding_calls"
                    )
                    moreViewModel.resetForwardingCallResult()
                    return@observe
                }

                forwardingLifeState.forwardingLifeResponse?.let {

                    moreViewModel.callForwardingEnabled = forwardingLifeState.enabled ?: false

                    moreListAdapter.updateForwardingState(
                        isLoading = false,
                        enabled = forwardingLifeState.enabled,
                        errorMessage = null,
                        action = "forwarding_calls"
                    )
                }
            }
        }
        // Same sequence as the call-forwarding observer, but for the SMS row and
        // smsForwardingEnabled.
        moreViewModel.forwardingSmsResult.observe(viewLifecycleOwner) { forwardingLifeState ->
            forwardingLifeState?.let {
                if (forwardingLifeState.isLoading) {
                    moreListAdapter.updateForwardingState(
                        isLoading = true,
                        enabled = null,
                        errorMessage = null,
                        action = "forwarding_sms"
                    )
                    return@observe
                }

                forwardingLifeState.error?.let { error ->
                    showMessageDialog(
                        error,
                        childFragmentManager
                    )
                    moreListAdapter.updateForwardingState(
                        isLoading = false,
                        enabled = moreViewModel.smsForwardingEnabled,
                        errorMessage = null,
                        action = "forwarding_sms"
                    )
                    moreViewModel.resetForwardingSmsResult()
                    return@observe
                }

                forwardingLifeState.forwardingLifeResponse?.let {

                    moreViewModel.smsForwardingEnabled = forwardingLifeState.enabled ?: false

                    moreListAdapter.updateForwardingState(
                        isLoading = false,
                        enabled = forwardingLifeState.enabled,
                        errorMessage = null,
                        action = "forwarding_sms"
                    )
                }
            }
        }
        // Every emission, including a null one, shows a reload hint if the home screen's main data
        // has not loaded.
        moreViewModel.moreResponseResult.observe(viewLifecycleOwner) {
            if (homeViewModel.mainData.value == null) showSnackbarNew(
                binding.root, getString(R.string.reload_main_page)
            )
        }
        moreViewModel.moreResultError.observe(viewLifecycleOwner) {
            if (it != null) {
                showMessageDialog(it, childFragmentManager)
                moreViewModel.resetErrorState()
            }
        }
        // A non-null item list replaces the adapter's list and switches from the shimmer to the
        // content.
        moreViewModel.moreItemState.observe(viewLifecycleOwner) {
            if (it != null) {
                binding.shimmerContainer.visibility = View.GONE
                binding.moreContainer.visibility = View.VISIBLE
                moreListAdapter.list = (it)
            }
        }
        // The loading state drives both the shimmer placeholder and the pull-to-refresh indicator.
        // States other than IN_PROCESS and FINISHED leave the view as it is.
        moreViewModel.moreReqStatus.observe(viewLifecycleOwner) {
            when (it) {
                ReqStatus.IN_PROCESS -> {
                    binding.shimmerContainer.visibility = View.VISIBLE
                    binding.moreContainer.visibility = View.GONE
                    binding.shimmer.shimmer.startShimmer()
                    binding.refresh.isRefreshing = true
                }

                ReqStatus.FINISHED -> {
                    binding.shimmerContainer.visibility = View.GONE
                    binding.moreContainer.visibility = View.VISIBLE
                    binding.shimmer.shimmer.stopShimmer()
                    binding.refresh.isRefreshing = false
                }

                else -> return@observe
            }
        }

        // The coroutine only registers the observer, which is bound to the view's lifecycle. Only
        // the first WorkInfo for the unique name counts. An empty list, meaning no such work
        // exists, dismisses the sheet.
        lifecycleScope.launch {
            // Adding an observer for the WorkInfo of the scheduled work request
            workManager.getWorkInfosForUniqueWorkLiveData("download_worker_name")
                .observe(viewLifecycleOwner) { listOfWorkInfo ->
                    val workInfo = listOfWorkInfo.firstOrNull()
                    if (workInfo == null) {
                        updateAppSheetDialog?.dismiss()
                        return@observe
                    }
                    when (workInfo.state) {
                        WorkInfo.State.RUNNING -> {
                            workInfo.progress.apply {
                                // Both keys default to -1 when missing. The FAILED flag is checked
                                // first. After that, progress from 1 to 99 shows a percentage, and
                                // 100 offers install. For example, progress 0 or -1 while running
                                // matches no branch, so the sheet keeps its last text.
                                val progress: Int =
                                    this.getInt("KEY_DOWNLOAD_PROGRESS", -1)
                                val failed = this.getInt("FAILED", -1)
                                when {
                                    (failed == 1) -> {
                                        updateAppSheetDialogBinding?.apply {
                                            tvStatus.text = getString(R.string.failed_update)
                                            updateInfoRecyclerView.isVisible = false
                                            updateProgressBar.progress = 0
                                            tvPercentage.text = buildString { append("0%") }
                                            tvStatus.setTextColor(
                                                ContextCompat.getColor(
                                                    requireContext(), R.color.red_status
                                                )
                                            )
                                            btnCancel.text = getString(R.string.got_It_str)
                                            updateButton.text = getString(R.string.try_again_str)
                                            // Try again closes the sheet, calls launchUpdateApp
                                            // again (KEEP keeps any work already under that name)
                                            // and sends the "RESUME_DOWNLOAD" broadcast.
                                            updateButton.setOnClickListener {
                                                updateAppSheetDialog?.dismiss()
                                                launchUpdateApp()
                                                requireContext().sendBroadcast(
                                                    Intent("RESUME_DOWNLOAD")
                                                )
                                            }
                                            btnCancel.setOnClickListener {
                                                updateAppSheetDialog?.dismiss()
                                            }
                                        }
                                    }

                                    (progress in 1..99) -> {
                                        updateAppSheetDialogBinding?.apply {
                                            tvStatus.text =
                                                buildString { append("Загрузка $progress%") }
                                            updateProgressBar.progress = progress
                                            tvPercentage.text = buildString { append("$progress%") }
                                            updateInfoRecyclerView.isVisible = false
                                        }
                                    }

                                    (progress == 100) -> {
                                        updateAppSheetDialogBinding?.apply {
                                            tvStatus.text =
                                                buildString { append("Загрузка успешно заершена :)") }
                                            btnCancel.text = getString(R.string.got_It_str)
                                            btnCancel.setOnClickListener {
                                                updateAppSheetDialog?.dismiss()
                                            }
                                            updateButton.text = getString(R.string.install_str)
                                            // Install sends the "INSTALL" broadcast and does not
                                            // close the sheet.
                                            updateButton.setOnClickListener {
                                                requireContext().sendBroadcast(
                                                    Intent("INSTALL")
                                                )
                                            }
                                        }

                                    }
                                }
                            }
                        }

                        // A queued download shows 0% in the primary colour. It does not touch the
                        // progress bar.
                        WorkInfo.State.ENQUEUED -> {
                            updateAppSheetDialogBinding?.apply {
                                tvStatus.text = buildString { append("Загрузка...  0%") }
                                tvStatus.setTextColor(
                                    ContextCompat.getColor(
                                        requireContext(), R.color.colorPrimaryDark
                                    )
                                )
                            }
                        }
                        // Handle completed work request (successful or failed)
                        WorkInfo.State.SUCCEEDED -> {
                        }

                        WorkInfo.State.FAILED -> {}
                        WorkInfo.State.CANCELLED -> {}
                        WorkInfo.State.BLOCKED -> {}
                        else -> {}
                    }
                }

        }

        otpViewModel.requestIdArrived.observe(viewLifecycleOwner) { arrived ->
            if (arrived == true) {
                // The flag is reset before the sheet is shown, so a redelivered true does not open
                // the sheet a second time.
                otpViewModel.requestIdArrived.value = false
                otpHandler.showOtpBottomSheet()
            }
        }


        otpViewModel.requestOtpError.observe(viewLifecycleOwner) { error ->
            error?.let { errorMsg ->
                showMessageDialog(errorMsg, childFragmentManager)
            }
        }

        otpViewModel.validate.observe(viewLifecycleOwner) { validate ->
            if (validate == true) {
                // The request id from the OTP request is used to turn on SMS forwarding. A null id
                // does nothing.
                otpHandler.hideOtpBottomSheet()
                val requestId = otpViewModel.requestId.value
                turnOnSmsForwarding(requestId)
                // Reset the validate LiveData value after processing
                otpViewModel.validate.postValue(false)
            }
        }

        otpViewModel.validateReqStatus.observe(viewLifecycleOwner) {
            // Every validation status change is passed on to the OTP handler.
            otpHandler.validateReqStatus(it!!)
        }

        // The error goes both to the handler and to a dialog, and is then cleared so it is shown
        // only once.
        otpViewModel.validateError.observe(viewLifecycleOwner) { error ->
            error?.let {
                otpHandler.validateError(error)
                showMessageDialog(
                    error, childFragmentManager
                )
                otpViewModel.validateError.postValue(null)
            }
        }
    }

    internal fun cancelUpdatingApp() {
        // Runs on the IO dispatcher. It sends the "CANCEL_DOWNLOAD" broadcast and then cancels its
        // own coroutine.
        lifecycleScope.launch(Dispatchers.IO) {
            requireContext().sendBroadcast(Intent("CANCEL_DOWNLOAD"))
            this.coroutineContext.cancel()
        }
    }

    /**
     * The local binding is the sheet's own binding and hides the fragment's binding property
     * inside this method. It is kept in updateAppSheetDialogBinding so the work observer can
     * update the sheet's views.
     */
    private fun setupBottomSheet() {
        updateAppSheetDialog = BottomSheetDialog(requireContext())
        val binding = SheetUpdateAppBinding.inflate(LayoutInflater.from(requireContext()))
        updateAppSheetDialog?.setContentView(binding.root)
        val updateInfo = homeViewModel.mainData.value?.updateInfo?.items
        updateAppListInfoAdapter.updateInfoList = (updateInfo)
        binding.updateInfoRecyclerView.adapter = updateAppListInfoAdapter

        // The sheet's update button closes the sheet and goes through the same permission and
        // free-space checks as a tap in the list.
        binding.updateButton.setOnClickListener {
            updateAppSheetDialog?.dismiss()
            launchUpdateApp()
        }
        updateAppSheetDialogBinding = binding
    }

    /**
     * OK logs out. Cancel calls onResume directly to rerun its status-bar and list reset. Unlike
     * the forwarding dialogs, the listener is cleared after the answer is handled, and for any
     * answer key.
     */
    private fun launchEndSessionDialog() {

        val message = getString(R.string.confirm_logout)

        val dialog = ConfirmDialog.newInstance(message)

        childFragmentManager.setFragmentResultListener(
            "confirm_dialog_target",
            viewLifecycleOwner
        ) { requestKey, result ->
            val myFragmentTarget = "confirm_dialog_target"

            if (requestKey == myFragmentTarget) {
                val answerKey = result.getString("answer_key")

                when (answerKey) {
                    "OK" -> {
                        logoutAccount()
                    }

                    "CANCEL" -> {
                        onResume()
                    }
                }
                childFragmentManager.clearFragmentResultListener(myFragmentTarget)
            }
        }

        dialog.show(childFragmentManager, "dialog")

    }

}
