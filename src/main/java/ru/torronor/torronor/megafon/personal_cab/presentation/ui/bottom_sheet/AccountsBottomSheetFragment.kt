/*
 * Shows a bottom sheet that lists the device's accounts with the current one first, and lets the
 * user switch accounts, swipe to log one out, add or attach accounts and change the current
 * account's avatar. Account data comes from activity-scoped view models through the observers in
 * observeLiveData, and row events come back from AccountsAdapter through onClick and genericClick.
 * A switch resets the shared view models so other screens reload for the new account. The avatar
 * flow keeps the chosen account in the account field, opens the camera or gallery through
 * resultLauncher, and handleCameraImage saves the picture, passes its path to messageViewModel and
 * patches the list.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.bottom_sheet

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.app.application.App
import ru.torronor.torronor.megafon.common.dialogs.ConfirmDialog
import ru.torronor.torronor.megafon.databinding.SheetAccoutsBinding
import ru.torronor.torronor.megafon.databinding.SheetDialogChoosingImageBinding
import ru.torronor.torronor.megafon.messenger.PermissionHelper
import ru.torronor.torronor.megafon.messenger.presentation.viewmodels.MessageViewModel
import ru.torronor.torronor.megafon.personal_cab.data.models.home.Account
import ru.torronor.torronor.megafon.personal_cab.data.models.home.UnattachedAccount
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.accounts.AccountsAdapter
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.accounts.PossibleAccountsAdapter
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.home.HomeFragmentDirections
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.accounts.CurrentDeviceAccountsViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.history.HistoryViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.more.MoreViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.services.SearchServiceViewModel
import ru.torronor.torronor.megafon.utills.CustomToast
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.file.FilePhotoManager
import ru.torronor.torronor.megafon.utills.file.toBitmap
import ru.torronor.torronor.megafon.utills.listener.OnClickListener
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs
import ru.torronor.torronor.megafon.utills.ui.BaseBottomSheetDialogFragment
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel

/**
 * Passed to AccountsAdapter as its listener, so row taps arrive in onClick and tagged row events
 * (photo, save, swipe) arrive in genericClick.
 */
class AccountsBottomSheetFragment :
    BaseBottomSheetDialogFragment<SheetAccoutsBinding>(), OnClickListener<Account> {

    override val bindingInflater: (LayoutInflater) -> ViewBinding
        get() = SheetAccoutsBinding::inflate

    private val adapter = AccountsAdapter(this)
    /**
     * Built during construction, before the fragment has a context; the listener only uses the
     * fragment when a row is tapped.
     */
    private val possibleAccountsAdapter = PossibleAccountsAdapter(possibleAccountListener())

    private lateinit var homeViewModel: HomeViewModel
    private lateinit var walletViewModel: WalletViewModel
    private lateinit var historyViewModel: HistoryViewModel
    internal lateinit var moreViewModel: MoreViewModel
    private lateinit var messageViewModel: MessageViewModel
    /**
     * Scoped to this fragment rather than the activity, so selectedAccountToken lives only as long
     * as this sheet.
     */
    private lateinit var currentDeviceAccountsViewModel: CurrentDeviceAccountsViewModel
    private lateinit var searchServiceViewModel: SearchServiceViewModel

    private lateinit var encryptedPrefs: EncryptedPrefs

    private lateinit var itemTouchHelper: ItemTouchHelper

    /**
     * Lazy because requireContext throws before attachment; first touched by
     * setupChoosingImageBottomSheet from onViewCreated.
     */
    private val photoBottomSheetDialog by lazy {
        BottomSheetDialog(requireContext())
    }

    private val photoBottomSheetBinding by lazy {
        SheetDialogChoosingImageBinding.inflate(LayoutInflater.from(requireContext()))
    }

    /**
     * Used only to locate the private "Images" directory where avatars are saved as "<phone>.jpg".
     */
    private val wrapper by lazy {
        ContextWrapper(requireContext())
    }

    /**
     * The account whose photo is being changed: set by the "change_photo" event, read when the
     * picker returns, and set back to null after a photo is handled or deleted.
     */
    private var account: Account? = null

    internal lateinit var resultLauncher: ActivityResultLauncher<Intent>

    private val permissionHelper = PermissionHelper(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Activity-scoped, so these are the same instances other screens observe, which is why
        // switchAccountAndClear and logoutAccount can reset their data from here.
        homeViewModel = ViewModelProvider(requireActivity())[HomeViewModel::class.java]
        walletViewModel = ViewModelProvider(requireActivity())[WalletViewModel::class.java]
        historyViewModel = ViewModelProvider(requireActivity())[HistoryViewModel::class.java]
        moreViewModel = ViewModelProvider(requireActivity())[MoreViewModel::class.java]
        messageViewModel = ViewModelProvider(requireActivity())[MessageViewModel::class.java]
        searchServiceViewModel =
            ViewModelProvider(requireActivity())[SearchServiceViewModel::class.java]

        currentDeviceAccountsViewModel = ViewModelProvider(this)[CurrentDeviceAccountsViewModel::class.java]

        encryptedPrefs = EncryptedPrefs.getInstance(requireActivity().application)

        // Registered in onCreate because registration must happen before the fragment is started.
        // Camera and gallery share this launcher; a cancelled or failed result is ignored and
        // leaves account set.
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data: Intent? = result.data
                // A capture intent with no output target returns a thumbnail Bitmap under the
                // "data" extra; a gallery pick returns a content Uri in data.data instead.
                when (val camImage = data?.extras?.get("data")) {
                    is Bitmap -> {
                        handleCameraImage(camImage)
                    }

                    else -> {
                        // If the Uri cannot be decoded to a bitmap, nothing is saved.
                        data?.data?.toBitmap(requireContext())?.let {
                            handleCameraImage(it)
                        }
                    }
                }
            }
        }
    }

    /**
     * The recycler view is set up before the observers because they write adapter.list; the hint
     * and its touch handlers are added only while isTintMessageShow holds.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupRecyclerView()
        observeLiveData()
        listeners()
        setupChoosingImageBottomSheet()
        if (isTintMessageShow()) {
            setupTintMessage()
            setupOnTouchListener()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Releases the launcher registered in onCreate when the sheet closes.
        resultLauncher.unregister()
    }

    /**
     * Any touch on the root view hides the hint while it is still unacknowledged. On the list and
     * the add button only drags (ACTION_MOVE) hide it, so a plain tap still reaches the row or
     * button. Returning true consumes the event.
     */
    private fun setupOnTouchListener() = with(binding) {
        requireView().setOnTouchListener { _, _ ->
            if (isTintMessageShow()) {
                hideTint()
                return@setOnTouchListener true
            }
            return@setOnTouchListener false
        }

        accountsRecyclerview.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_MOVE && tintMessageContainer.visibility == View.VISIBLE) {
                hideTint()
                return@setOnTouchListener true
            }
            return@setOnTouchListener false
        }

        addAccountButton.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_MOVE && tintMessageContainer.visibility == View.VISIBLE) {
                hideTint()
                return@setOnTouchListener true
            }
            return@setOnTouchListener false
        }

        tintMessageContainer.setOnClickListener { hideTint() }
    }

    private fun hideTint() = with(binding) {
        // Persisting the flag makes isTintMessageShow return false afterwards, so the hint is not
        // shown again.
        encryptedPrefs.isShowedHitInMultiAccount(true)
        tintMessageContainer.visibility = View.GONE
    }

    /**
     * The hint starts transparent and fades in after 250 ms while moving down by its own height;
     * if the view has not been laid out yet its height is 0 and only the fade runs.
     */
    private fun setupTintMessage() = with(binding) {
        tintMessage.run {
            tintMessageContainer.visibility = View.VISIBLE
            root.visibility = View.VISIBLE
            root.alpha = 0f
            root.animate()
                .translationY(root.height.toFloat())
                .setStartDelay(250)
                .alpha(1f)
        }
    }

    private fun setupChoosingImageBottomSheet() {
        photoBottomSheetDialog.setContentView(photoBottomSheetBinding.root)
        // КАМЕРА
        photoBottomSheetBinding.camera.setOnClickListener {
            // The camera opens only after CAMERA permission is granted; the string paired with the
            // permission is handed to PermissionHelper with it.
            permissionHelper.ifPermissionGranted(
                requireContext(),
                Pair(
                    android.Manifest.permission.CAMERA,
                    getString(R.string.camera_settings_description_keyword)
                )
            ) {
                val camIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                resultLauncher.launch(camIntent)
                photoBottomSheetDialog.dismiss()
            }
        }
        // ГАЛЕРЕЯ
        photoBottomSheetBinding.gallery.setOnClickListener {
            launchGallery()
        }
        // УДАЛИТЬ
        photoBottomSheetBinding.delete.setOnClickListener {
            // Removes the avatar through messageViewModel and deletes the local copy stored under
            // the account's phone.
            messageViewModel.deleteOwnAvatar()
            FilePhotoManager.delete(requireContext(), "${account?.phone}")
            photoBottomSheetDialog.dismiss()
            account = null
        }
    }

    private fun listeners() {
        binding.addAccountButton.setOnClickListener {
            // Navigation happens first because dismiss() closes this sheet.
            launchAddAccountFragment()
            dismiss()
        }
    }

    private fun setupRecyclerView() = with(binding) {
        val context = requireContext()
        // Swipe handling is delegated to AccountsAdapter.SwipeToDeleteCallback over the same
        // adapter that shows the rows.
        val callback = AccountsAdapter.SwipeToDeleteCallback(context, adapter)
        itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper.attachToRecyclerView(accountsRecyclerview)

        // With item animators off, replacing the list redraws rows without change animations.
        accountsRecyclerview.itemAnimator = null
        accountsRecyclerview.adapter = adapter

        // Неприкрепленные аккаунты
        possibleAccountsRecyclerview.itemAnimator = null
        possibleAccountsRecyclerview.adapter = possibleAccountsAdapter
    }

    private fun switchAccountAndClear() {
        // Runs after onClick has stored selectedAccountToken; only after the toggle are the home,
        // wallet and history requests issued again.
        currentDeviceAccountsViewModel.toggleAccount()
        // Nulling cached LiveData values stops observers from showing the previous account's data
        // while the new data loads.
        homeViewModel.mainData.value = null
        homeViewModel.requestMainData("CurrentDeviceAccountsFragment")
        homeViewModel.unreadChatNotification()
        walletViewModel.walletMainData.value = null
        // The wallet tab starts again at its PIN check for the account switched to
        findNavController().clearBackStack(R.id.wallet_nav_graph)
        historyViewModel.historyDaysWallet.value = null
        historyViewModel.requireHistoryDays("CurrentDeviceAccountsFragment")
        // Chat state is reset directly: the unread count goes to 0 and the cached user and chat
        // list are dropped.
        messageViewModel.unreadChat.value = 0
        messageViewModel.getOwnUser.value = null
        messageViewModel.chatListResult.value = null
        searchServiceViewModel.clearData()
        moreViewModel.resetStates()
        // Notifications are cancelled because they belong to the account being left.
        clearAllNotifications()
        dismiss()
    }

    /**
     * Wires the list to home data, logout results and avatar changes; every observer is bound to
     * viewLifecycleOwner.
     */
    private fun observeLiveData() {
        homeViewModel.mainData.observe(viewLifecycleOwner) {
            if (it != null) {
                it.accounts?.let { accounts ->
                    Log.e("TAG", "observeLiveData: it.accounts != null")
                    // Builds the display order: the current account first, carrying the avatar
                    // from getOwnUser, then the rest in their original order. Example: [A,
                    // B(current), C] becomes [B, A, C]. With no current account only the others
                    // appear, and if several are marked current only the first of them is listed.
                    val accountList = ArrayList<Account>()

                    // добавим на первое место текущий account
                    accounts.firstOrNull { current -> current.current }?.run {
                        accountList.add(
                            Account(
                                token = this.token,
                                phone = this.phone,
                                userName = this.userName,
                                current = this.current,
                                avatarUrl = messageViewModel.getOwnUser.value?.avatarUrl
                            )
                        )
                    }

                    // остальные аккаунты, кроме текущего
                    accounts.forEach {
                        if (!it.current) accountList.add(it)
                    }
                    adapter.list = (accountList)

                    // Возможные аккаунты для прикрепления и их список
                    it.filterUnattachedAccounts().let { unAtachAccs ->
                        possibleAccountsAdapter.list = (unAtachAccs)
                        binding.possibleAccountTitle.visibility =
                            if (unAtachAccs.isNotEmpty()) View.VISIBLE else View.GONE
                    }
                }
            }
        }

        homeViewModel.logoutAccountResult.observe(viewLifecycleOwner) {
            if (it != null) {
                // Reset to null first so the same result is handled only once, even when the
                // observer is attached again.
                homeViewModel.logoutAccountResult.value = null
                if (it) {
                    // true exits the app into the choose-account screen; false only closes this
                    // sheet.
                    App.exitAppAndStartChooseAccountActivity()
                } else {
                    this.dismiss()
                }
                moreViewModel.resetStates()
            }
        }

        homeViewModel.logoutAccountReqStatus.observe(viewLifecycleOwner) {
            when (it) {
                ReqStatus.IN_PROCESS -> {
                    // INVISIBLE rather than GONE keeps the list's space while the progress bar
                    // shows.
                    binding.progressBar.visibility = View.VISIBLE
                    binding.accountsRecyclerview.visibility = View.INVISIBLE
                }

                ReqStatus.FINISHED -> {
                    binding.progressBar.visibility = View.GONE
                    // Rebinding all rows restores a row that was swiped away but not removed.
                    adapter.notifyDataSetChanged()
                    binding.accountsRecyclerview.visibility = View.VISIBLE
                }
                else -> {}
            }
        }

        homeViewModel.logoutAccountError.observe(viewLifecycleOwner) {
            if (it != null) {
                showMessageDialog(it, childFragmentManager)
                homeViewModel.logoutAccountError.value = null
            }
        }

        // A successful avatar change reloads the own user, which fires the getOwnUser observer
        // below.
        messageViewModel.changeOwnAvatarResult.observe(viewLifecycleOwner) {
            if (it != null) {
                messageViewModel.changeOwnAvatarResult.value = null
                messageViewModel.getOwnUser()
            }
        }

        messageViewModel.getOwnUser.observe(viewLifecycleOwner) {
            if (it != null) {
                // Rebuilds the list in the same current-first order as the mainData observer,
                // copying the new avatar URL onto the current account.
                homeViewModel.mainData.value?.accounts?.let { accounts ->
                    val accountList = ArrayList<Account>()
                    accounts.firstOrNull { account -> account.current }?.run {
                        accountList.add(this.copy(avatarUrl = it.avatarUrl))
                    }
                    accounts.forEach {
                        if (!it.current) accountList.add(it)
                    }
                    adapter.list = (accountList)
                }
            }
        }
    }

    private fun clearAllNotifications() {
        // cancelAll clears every notification this app has posted.
        val notificationManager =
            requireContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancelAll()
    }

    private fun launchAddAccountFragment(
        type: String? = null,
        receiver: String? = null
    ) {
        val navController = findNavController()
        val currentDestination = navController.currentDestination
        // Navigates only from homeFragment; from any other destination it silently does nothing,
        // since the action is defined on homeFragment and navigating elsewhere would throw.
        if (currentDestination?.id != R.id.homeFragment) return
        val directions = HomeFragmentDirections.actionHomeFragmentToAddAccountParentFragment(
            type,
            receiver
        )
        navController.navigate(directions)
    }

    override fun onClick(model: Account) {
        // Tapping the current account does nothing; any other account becomes the one switched to.
        if (!model.current) {
            currentDeviceAccountsViewModel.selectedAccountToken = (model.token)
            switchAccountAndClear()
            CustomToast(requireActivity()).showChangeAccountToast(model.phoneByMask)
            // Turns off the multi-account badge flag on the home screen.
            encryptedPrefs.isShowedBadgeForMultiAccountInHome(false)
        }
    }

    override fun genericClick(model: Any, tag: String, position: Int) {
        // Dispatches row events by tag; unknown tags are ignored.
        when (tag) {
            "change_photo" -> {
                val account = model as Account
                // Only the current account's photo can be changed.
                if (!account.current) return
                this.account = account

                lifecycleScope.launch {
                    val file = File(wrapper.getDir("Images", Context.MODE_PRIVATE), "${account.phone}.jpg")
                    // With no local file and no server avatar, the gallery opens directly and the
                    // delete option is hidden; otherwise the choice sheet opens with delete shown.
                    if (!file.isFile && !account.isUserHaveAvatar()) {
                        launchGallery()
                        photoBottomSheetBinding.delete.visibility = View.GONE
                    } else {
                        photoBottomSheetDialog.show()
                        photoBottomSheetBinding.delete.visibility = View.VISIBLE
                    }
                }
            }
            "save_photo_tag" -> {
                // The model is cast to Pair<Account, Bitmap>, and the save runs on the IO
                // dispatcher, keeping file writes off the main thread.
                val (account, bitmap) = model as Pair<Account, Bitmap>
                // Skipped when the fragment is no longer attached to a context.
                context?.let {
                    lifecycleScope.launch(Dispatchers.IO) {
                        FilePhotoManager.save(it, bitmap, account.phone)
                    }
                }
            }

            "on_item_swiped_tag" -> {
                val account = model as Account
                // The title differs for the current account; the message is the same for both.
                val title = getString(
                    if (account.current) R.string.logout_title
                    else R.string.not_current_account_logout_title
                )
                val message = getString(R.string.confirm_logout)
                showConfirmDialog(title, message, account)
            }
        }
    }

    private fun showConfirmDialog(title: String, message: String, account: Account) {
        val dialog = ConfirmDialog.newInstance(message, title)
        // The listener is bound to viewLifecycleOwner and removed after the first answer, so a
        // later swipe registers a new one for its own account.
        childFragmentManager.setFragmentResultListener(
            "confirm_dialog_target",
            viewLifecycleOwner
        ) { key, bundle ->
            if (key == "confirm_dialog_target") {
                bundle.getString("answer_key")?.let {
                    when (it) {
                        "OK" -> logoutAccount(account)
                        "CANCEL" -> {
                            // Cancelling rebinds the rows so the swiped row slides back.
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
                childFragmentManager.clearFragmentResultListener("confirm_dialog_target")
            }
        }
        dialog.show(childFragmentManager, "dialog")
    }

    private fun logoutAccount(account: Account) {
        // Does nothing when no account is marked current. The wallet and history caches are
        // cleared before the logout request.
        homeViewModel.mainData.value?.accounts
            ?.firstOrNull { it.current }
            ?.let { current ->
                historyViewModel.historyDaysWallet.value = null
                walletViewModel.walletMainData.value = null

                // logoutOrDeleteFromCurrent tells homeViewModel whether the account being logged
                // out is the current one; the request itself is the same in both branches.
                if (current.token == account.token) {
                    homeViewModel.logoutOrDeleteFromCurrent = (true)
                    homeViewModel.logoutAccount(account.token, "AboutAccountFragment")
                } else {
                    homeViewModel.logoutOrDeleteFromCurrent = (false)
                    homeViewModel.logoutAccount(account.token, "AboutAccountFragment")
                }
                clearAllNotifications()
            }
    }

    private fun handleCameraImage(bitmap: Bitmap) {
        // save returns the written file; its path goes to changeOwnAvatar, and its absolute path
        // replaces avatarUrl on the matching row.
        val path = FilePhotoManager.save(requireContext(), bitmap, "${account?.phone}")
        messageViewModel.changeOwnAvatar(path)

        val newAccounts = adapter.list.map {
            // Rows are matched by phone, so only the row of the account stored in the account
            // field changes.
            if (account?.phone == it.phone) it.copy(avatarUrl = path.absolutePath) else it
        }
        adapter.list = (newAccounts)
        account = null
    }

    private fun launchGallery() {
        // Gallery access is gated on READ_EXTERNAL_STORAGE; the picker is limited to images, and
        // its result arrives in the same resultLauncher callback as the camera's.
        permissionHelper.ifPermissionGranted(
            requireContext(),
            Pair(
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                getString(R.string.files_and_media_settings_description)
            )
        ) {
            val photoPickerIntent = Intent(Intent.ACTION_PICK)
            photoPickerIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
            resultLauncher.launch(photoPickerIntent)
            photoBottomSheetDialog.dismiss()
        }
    }

    /**
     * Tapping an unattached account opens the add-account flow with its type and phone, then
     * closes the sheet.
     */
    private fun possibleAccountListener() = object : OnClickListener<UnattachedAccount> {
        override fun onClick(model: UnattachedAccount) {
            launchAddAccountFragment(model.type, model.phone)
            dismiss()
        }
    }

    /**
     * The hint shows only once home data is loaded, hasHaveUnattachedAccounts returns false and
     * the hint has not been acknowledged; with no home data it returns false.
     */
    private fun isTintMessageShow(): Boolean {
        val mainData = homeViewModel.mainData.value
        if (mainData != null && !mainData.hasHaveUnattachedAccounts()) {
            if (!encryptedPrefs.isShowedHitInMultiAccount()) return true
        }
        return false
    }
}
