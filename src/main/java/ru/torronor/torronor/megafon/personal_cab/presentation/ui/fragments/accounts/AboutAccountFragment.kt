/*
 * Shows one account's name, phone and avatar from the navigation arguments and lets the user log
 * that account out, delete it, or replace or remove its avatar. Logout and deletion pass through a
 * confirmation dialog and then activity-scoped view models, whose result, status and error
 * LiveData are observed to leave for account choice, pop back, toggle the progress bar or show an
 * error. A new avatar comes from a camera or gallery result as a Bitmap, which is shown, written
 * as a JPEG named after the account phone in the app's private Images directory, and handed to the
 * message view model; when that request finishes, the avatar is reloaded from the own-user data.
 * The image-choosing bottom sheet is only built after the camera permission request reports a
 * grant.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.accounts

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.app.application.App
import ru.torronor.torronor.megafon.common.dialogs.ConfirmDialog
import ru.torronor.torronor.megafon.common.enums.ConfirmDialogAnswerEnum
import ru.torronor.torronor.megafon.databinding.FragmentAboutAccountBinding
import ru.torronor.torronor.megafon.databinding.SheetDialogChoosingImageBinding
import ru.torronor.torronor.megafon.messenger.presentation.viewmodels.MessageViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.history.HistoryViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.more.MoreViewModel
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel

class AboutAccountFragment : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView; the binding getter throws if read outside
     * that window.
     */
    private var _binding: FragmentAboutAccountBinding? = null
    private val binding get() = _binding!!
    /**
     * The view models from here to walletViewModel and moreViewModel come from the activity's
     * ViewModelProvider, so other fragments in the same activity see the same instances and any
     * values written here.
     */
    private lateinit var homeViewModel: HomeViewModel
    private lateinit var historyViewModel: HistoryViewModel
    private lateinit var walletViewModel: WalletViewModel
    private lateinit var moreViewModel: MoreViewModel
    private lateinit var messageViewModel: MessageViewModel
    private lateinit var encryptedPrefs: EncryptedPrefs
    /**
     * Built only by setupBottomSheet after the camera permission is granted, so it stays null
     * otherwise and the safe-call show does nothing.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null
    /**
     * Holds the last gallery pick's URI; it is only written, in mediaResultContract.
     */
    private var imageUri: Uri? = null
    private var bottomSheetBinding: SheetDialogChoosingImageBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        homeViewModel = ViewModelProvider(requireActivity()).get(HomeViewModel::class.java)
        historyViewModel = ViewModelProvider(requireActivity()).get(HistoryViewModel::class.java)
        walletViewModel = ViewModelProvider(requireActivity()).get(WalletViewModel::class.java)
        moreViewModel = ViewModelProvider(requireActivity()).get(MoreViewModel::class.java)
        // Scoped to this fragment rather than the activity, so avatar state does not outlive this
        // screen.
        messageViewModel = ViewModelProvider(this).get(MessageViewModel::class.java)
        encryptedPrefs = EncryptedPrefs.getInstance(requireActivity().application)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAboutAccountBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Listeners and account data are set up before observers attach, and the camera permission
     * request is launched every time the view is created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupListeners()
        setupAccountData()
        observeLiveData()
        val cameraPermissionResultLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) {
                // A grant builds the bottom sheet; a denial leaves bottomSheetDialog null until
                // the user grants the permission elsewhere.
                if (it) {
                    setupBottomSheet()
                }
            }
        cameraPermissionResultLauncher.launch(Manifest.permission.CAMERA)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        bottomSheetDialog = null
        bottomSheetBinding = null
    }

    private fun setupListeners() {
        binding.includedToolbar.backButton.setOnClickListener {
            // Pops only while the nav graph is still on this destination, so a tap after
            // navigation has already moved elsewhere does nothing.
            if (findNavController().currentDestination?.id == R.id.userAccountFragment) {
                findNavController().popBackStack()
            }
        }

        binding.changePhoto.setOnClickListener {
            // On API levels below 23 this tap has no effect.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED
                ) {
                    // With the permission the sheet opens; without it the user is offered the app
                    // settings screen instead of a runtime prompt.
                    bottomSheetDialog?.show()
                } else {
                    showSettingsDialog()
                }
            }
        }

        binding.logOut.setOnClickListener {
            val dialogDescription = getString(R.string.confirm_logout)
            // The "logout" tag selects logoutAccount in showConfirmDialog; "delete" would select
            // deleteAccount.
            showConfirmDialog(dialogDescription, "logout")
        }
    }

    private fun setupAccountData() {
        // With no arguments nothing is filled in and the views keep their layout defaults.
        arguments?.let {
            val safeArgs = AboutAccountFragmentArgs.fromBundle(it)
            binding.userName.setText(safeArgs.account.userName)
            binding.userPhone.setText(safeArgs.account.phone)
            val activeAccount = safeArgs.account.current
            // Only the current account shows its avatar and the change-photo button; any other
            // account gets the default icon and the button is hidden.
            if (activeAccount) {
                if (safeArgs.account.avatarUrl != null) {
                    // A URL starting with https, case ignored, is loaded as is; anything else is
                    // treated as a relative path and appended to a fixed base, so "avatars/7.png"
                    // becomes base plus "avatars/7.png".
                    if (safeArgs.account.avatarUrl!!.startsWith(
                            "https",
                            true
                        )
                    ) {
                        Glide.with(requireContext())
                            .load(safeArgs.account.avatarUrl)
                            .placeholder(R.drawable.progress_bar)
                            .centerCrop()
                            .into(binding.image)
                    } else {
                        Glide.with(requireContext())
                            .load("https://messenger.example/" + safeArgs.account.avatarUrl)
                            .placeholder(R.drawable.progress_bar)
                            .centerCrop()
                            .into(binding.image)
                    }
                } else {
                    binding.image.setImageResource(R.drawable.ic_account)
                }
                binding.changePhoto.visibility = View.VISIBLE
            } else {
                binding.changePhoto.visibility = View.GONE
                binding.image.setImageResource(R.drawable.ic_account)

            }
        }
    }

    /**
     * Registers a listener on childFragmentManager for "confirm_dialog_target" tied to the view
     * lifecycle; showSettingsDialog uses the same key, so whichever registered last receives the
     * answer. A null or unknown answer does nothing, but the listener is still removed.
     */
    private fun showConfirmDialog(dialogDescription: String, logoutType: String) {
        val dialog = ConfirmDialog.newInstance(dialogDescription)
        childFragmentManager.setFragmentResultListener(
            "confirm_dialog_target",
            viewLifecycleOwner
        ) { requestKey, result ->
            when (requestKey) {
                "confirm_dialog_target" -> {
                    val answer = result.getString("answer_key")
                    when (answer) {
                        ConfirmDialogAnswerEnum.OK.name -> {
                            if (logoutType == "logout") logoutAccount()
                            else if (logoutType == "delete") deleteAccount()
                        }

                        ConfirmDialogAnswerEnum.CANCEL.name -> {

                        }
                    }
                    // Removing the listener after any answer means the next dialog registers a
                    // fresh handler carrying its own logoutType instead of reusing this one.
                    childFragmentManager.clearFragmentResultListener("confirm_dialog_target")
                }
            }
        }
        dialog.show(childFragmentManager, "dialog")
    }

    private fun logoutAccount() {
        // Reads the account from the arguments with requireArguments, so this throws if the
        // fragment was opened without them.
        val safeArgs = AboutAccountFragmentArgs.fromBundle(requireArguments())
        // If mainData is not loaded or no account is marked current, no request is sent at all.
        val currentAccount = homeViewModel.mainData.value?.accounts?.find { it.current }
        currentAccount?.let {
            // Cached history, wallet and forwarding data in the shared view models are cleared
            // before the request, and stay cleared even if the logout later fails.
            historyViewModel.historyDaysWallet.value = null
            walletViewModel.walletMainData.value = null
            moreViewModel.forwardingRoot.value = null
            // The flag tells homeViewModel whether the account being logged out is the active one;
            // the token sent is always the argument account's. For example, current token A and
            // argument token B give false and log out B.
            if (
                currentAccount.token == safeArgs.account.token
            ) {
                homeViewModel.logoutOrDeleteFromCurrent = (true)
                homeViewModel.logoutAccount(
                    accountToken = safeArgs.account.token,
                    smsSignature = "AboutAccountFragment"
                )
            } else {
                homeViewModel.logoutOrDeleteFromCurrent = (false)
                homeViewModel.logoutAccount(
                    accountToken = safeArgs.account.token,
                    smsSignature = "AboutAccountFragment"
                )
            }
        }
    }

    /**
     * Follows the same current-account check as logoutAccount but leaves the other view models'
     * cached data untouched.
     */
    private fun deleteAccount() {
        val safeArgs = AboutAccountFragmentArgs.fromBundle(requireArguments())
        val currentAccount = homeViewModel.mainData.value?.accounts?.find { it.current }
        currentAccount?.let {
            if (
                currentAccount.token == safeArgs.account.token
            ) {
                homeViewModel.logoutOrDeleteFromCurrent = (true)
                homeViewModel.deleteAccount(
                    accountToken = safeArgs.account.token,
                    smsSignature = "AboutAccountFragment"
                )
            } else {
                homeViewModel.logoutOrDeleteFromCurrent = (false)
                homeViewModel.deleteAccount(
                    accountToken = safeArgs.account.token,
                    smsSignature = "AboutAccountFragment"
                )
            }
        }
    }

    private fun showSettingsDialog() {
        val dialogDescription = getString(R.string.camera_settings_description_keyword)
        val dialog =
            ConfirmDialog.newInstance(
                dialogDescription,
                getString(R.string.require_permission)
            )
        childFragmentManager.setFragmentResultListener(
            "confirm_dialog_target",
            viewLifecycleOwner
        ) { requestKey, result ->
            when (requestKey) {
                "confirm_dialog_target" -> {
                    val answer = result.getString("answer_key")
                    when (answer) {
                        ConfirmDialogAnswerEnum.OK.name -> {
                            // Opens the system details screen for this app so the user can grant
                            // the camera permission by hand.
                            val intent =
                                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            val packageName = Uri.fromParts(
                                "package",
                                requireActivity().packageName,
                                null
                            )
                            intent.data = packageName
                            startActivity(intent)
                        }

                        ConfirmDialogAnswerEnum.CANCEL.name -> {

                        }
                    }
                    childFragmentManager.clearFragmentResultListener("confirm_dialog_target")
                }
            }
        }
        dialog.show(childFragmentManager, "dialog")
    }

    private fun setupBottomSheet() {
        // Each call creates a new dialog and binding, replacing any earlier ones.
        bottomSheetDialog = BottomSheetDialog(requireContext())
        val view = LayoutInflater.from(requireContext())

        bottomSheetBinding =
            SheetDialogChoosingImageBinding.inflate(view)
        bottomSheetDialog?.setContentView(bottomSheetBinding!!.root)

        bottomSheetBinding!!.apply {
            gallery.setOnClickListener {
                val intent = Intent(Intent.ACTION_PICK)
                intent.setDataAndType(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    "image/*"
                )
                // The sheet is dismissed right after launching; the picked image arrives later in
                // mediaResultContract.
                mediaResultContract.launch(intent)
                bottomSheetDialog!!.dismiss()
            }

            camera.setOnClickListener {
                // Without EXTRA_OUTPUT the camera returns only a small Bitmap in the "data" extra,
                // which handleCameraImage reads.
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                resultLauncher.launch(intent)
                bottomSheetDialog!!.dismiss()
            }
        }

        arguments?.let {
            val safeArgs = AboutAccountFragmentArgs.fromBundle(it)
            val wrapper = ContextWrapper(requireContext())
            val file = wrapper.getDir(
                "Images",
                Context.MODE_PRIVATE
            )
            // Same path that save writes to, so the delete button appears only if an avatar was
            // saved locally for this phone before the sheet was built.
            val myFile = File(file, safeArgs.account.phone + ".jpg")
            if (myFile.isFile) {
                bottomSheetBinding!!.delete.visibility = View.VISIBLE
            } else {
                bottomSheetBinding!!.delete.visibility = View.GONE
            }
            // The local file is removed if present, but the server-side avatar removal and the
            // icon reset happen whether or not the file existed or its deletion succeeded.
            bottomSheetBinding!!.delete.setOnClickListener {
                val fDelete = File(myFile.path)
                if (fDelete.exists()) {
                    if (fDelete.delete()) {
                        System.out.println("file Deleted :" + myFile.path)
                    } else {
                        System.out.println("file not Deleted :" + myFile.path)
                    }
                }
                messageViewModel.deleteOwnAvatar()
                binding.image.setImageResource(R.drawable.ic_account)
                bottomSheetDialog!!.dismiss()
            }
        }
    }

    /**
     * Registered as property initializers, during construction, which the Activity Result API
     * requires to happen before the fragment is created.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                handleCameraImage(result.data)
            }
        }

    private val mediaResultContract =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK && result.data!= null) {
                if (result.data!!.data != null) {
                    val selectedFileUri: Uri? = result.data!!.data
                    imageUri = selectedFileUri
                    // A null Bitmap, from an unreadable or undecodable file, skips both display
                    // and upload.
                    val bitmap = uriToBitmap(selectedFileUri!!)
                    bitmap?.let {
                        handlePickedImage(bitmap)
                    }
                }
            }
        }

    private fun handleCameraImage(data: Intent?) {
        // A missing extra or one that is not a Bitmap returns silently.
        val bitmap = data?.extras?.get("data") as? Bitmap ?: return
        binding.image.setImageBitmap(bitmap)
        save(bitmap)
    }

    private fun handlePickedImage(bitmap: Bitmap) {
        binding.image.setImageBitmap(bitmap)
        save(bitmap)
    }

    /**
     * Opens a read-only descriptor through the content resolver and decodes the full-size image
     * from it; returns null on IOException or when BitmapFactory cannot decode the data.
     */
    private fun uriToBitmap(selectedFileUri: Uri): Bitmap? {
        try {
            val parcelFileDescriptor: ParcelFileDescriptor? =
                requireActivity().contentResolver.openFileDescriptor(selectedFileUri, "r")
            // The force unwrap throws NullPointerException if the resolver returns no descriptor;
            // that is not caught by the IOException handler.
            val fileDescriptor = parcelFileDescriptor!!.fileDescriptor
            val image =
                BitmapFactory.decodeFileDescriptor(fileDescriptor)
            parcelFileDescriptor.close()
            return image
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Writes the bitmap as JPEG at quality 50 into the Images directory as phone + ".jpg",
     * overwriting any earlier file, then hands the file to messageViewModel.
     */
    fun save(bitmapImage: Bitmap) {
        val cw = ContextWrapper(requireContext())
        val directory = cw.getDir("Images", Context.MODE_PRIVATE)
        var mypath: File? = directory
        // Without arguments mypath stays the directory itself; opening a stream on a directory
        // throws FileNotFoundException, an IOException, so the method returns before uploading.
        arguments?.let {
            val safeArgs = AboutAccountFragmentArgs.fromBundle(it)
            mypath = File(directory, safeArgs.account.phone + ".jpg")
        }
        try {
            // use closes the stream on every path, a failed write included.
            FileOutputStream(mypath).use { fos ->
                // Use the compress method on the BitMap object to write image to the OutputStream
                bitmapImage.compress(Bitmap.CompressFormat.JPEG, 50, fos)
                fos.flush()
            }
        } catch (e: IOException) {
            e.printStackTrace()
            return
        }
        // Reached only when the write finished without an IOException, so the upload never sees a
        // half-written file from a failed write.
        messageViewModel.changeOwnAvatar(mypath!!)
    }

    /**
     * Requests the own-user data and shows its avatar with the same https rule as
     * setupAccountData, falling back to the default icon when the user is null.
     */
    private fun changePhoto() {
        messageViewModel.getOwnUser()
        messageViewModel.getOwnUser.observe(viewLifecycleOwner) { user ->
            user?.let {
                if (user.avatarUrl.startsWith(
                        "https",
                        true
                    )
                ) {
                    Glide.with(requireContext())
                        .load(user.avatarUrl)
                        .placeholder(R.drawable.progress_bar)
                        .centerCrop()
                        .into(binding.image)
                } else {
                    Glide.with(requireContext())
                        .load("https://messenger.example/" + user.avatarUrl)
                        .placeholder(R.drawable.progress_bar)
                        .centerCrop()
                        .into(binding.image)
                }
            } ?: kotlin.run {
                binding.image.setImageResource(R.drawable.ic_account)
            }
        }
    }

    /**
     * Every observer is bound to viewLifecycleOwner; result and error values are reset after
     * handling so a re-created view does not repeat the navigation or dialog, and null values are
     * skipped.
     */
    private fun observeLiveData() {
        homeViewModel.logoutAccountResult
            .observe(viewLifecycleOwner) { logoutAccountResult ->
                if (logoutAccountResult != null) {
                    homeViewModel.logoutAccountResult.value = null
                    // True leaves for the account-choosing activity; false only pops back to the
                    // previous screen.
                    if (logoutAccountResult) {
                        App.exitAppAndStartChooseAccountActivity()
                    } else {
                        findNavController().popBackStack()
                    }
                }
            }

        homeViewModel.logoutAccountReqStatus
            .observe(viewLifecycleOwner) { logoutAccountReqStatus ->
                when (logoutAccountReqStatus) {
                    // The buttons are hidden while a request runs so it cannot be started twice
                    // from this screen; statuses other than these two leave the views unchanged.
                    ReqStatus.IN_PROCESS -> {
                        binding.buttonsContainer.visibility = View.GONE
                        binding.progressBar.visibility = View.VISIBLE
                    }

                    ReqStatus.FINISHED -> {
                        binding.buttonsContainer.visibility = View.VISIBLE
                        binding.progressBar.visibility = View.GONE
                    }

                    else -> {}
                }
            }

        homeViewModel.logoutAccountError.observe(viewLifecycleOwner) { logoutAccountError ->
            if (logoutAccountError != null) {
                showMessageDialog(logoutAccountError, childFragmentManager)
                homeViewModel.logoutAccountError.value = null
            }
        }

        homeViewModel.deleteAccountResult
            .observe(viewLifecycleOwner) { deleteAccountResult ->
                if (deleteAccountResult != null) {
                    // Reset before acting, as for logout, so the navigation below runs once per
                    // result.
                    homeViewModel.deleteAccountResult.value = null
                    if (deleteAccountResult) {
                        App.exitAppAndStartChooseAccountActivity()
                    } else {
                        findNavController().popBackStack()
                    }
                }
            }

        homeViewModel.deleteAccountReqStatus
            .observe(viewLifecycleOwner) { deleteAccountReqStatus ->
                when (deleteAccountReqStatus) {
                    ReqStatus.IN_PROCESS -> {
                        binding.buttonsContainer.visibility = View.GONE
                        binding.progressBar.visibility = View.VISIBLE
                    }

                    ReqStatus.FINISHED -> {
                        binding.buttonsContainer.visibility = View.VISIBLE
                        binding.progressBar.visibility = View.GONE
                    }

                    else -> {}
                }
            }

        homeViewModel.deleteAccountError.observe(viewLifecycleOwner) { deleteAccountError ->
            if (deleteAccountError != null) {
                showMessageDialog(deleteAccountError, childFragmentManager)
                homeViewModel.deleteAccountError.value = null
            }
        }

        // The result is only consumed here; the visible image is refreshed from the FINISHED
        // status below.
        messageViewModel.changeOwnAvatarResult
            .observe(viewLifecycleOwner) { avatar ->
                if (avatar != null) {
                    messageViewModel.changeOwnAvatarResult.value = null
                }
            }


        messageViewModel.changeOwnAvatarReqStatus
            .observe(viewLifecycleOwner) { reqStatus ->
                when (reqStatus) {
                    ReqStatus.IN_PROCESS -> {
                        binding.buttonsContainer.visibility = View.GONE
                        binding.progressBar.visibility = View.VISIBLE
                    }

                    ReqStatus.FINISHED -> {
                        binding.buttonsContainer.visibility = View.VISIBLE
                        binding.progressBar.visibility = View.GONE
                        // Once the avatar request finishes, the image is reloaded from the
                        // own-user data so it reflects what the server now holds.
                        changePhoto()
                    }

                    else -> {}
                }
            }

        messageViewModel.changeOwnAvatarError.observe(viewLifecycleOwner) { error ->
            if (error != null) {
                showMessageDialog(error, childFragmentManager)
                // Unlike the other resets, this uses postValue, so the null arrives asynchronously
                // on the main thread instead of immediately.
                messageViewModel.changeOwnAvatarError.postValue(null)
            }
        }
    }
}
