/*
 * Shows the members of one group stream and lets the current user leave it or, as the stream's
 * admin, rename it, change its avatar and remove members. All state lives in a MessageViewModel
 * shared across the activity, so group name, stream id and request results come from other screens
 * that use the same instance. onCreate decides admin status once, and onViewCreated binds the
 * views, registers LiveData observers and attaches click handlers. Each user action calls a
 * view-model request, and the observers react to its status or error LiveData by refreshing data,
 * toggling progress views or going back. A new avatar goes from the picker result through
 * uriToBitmap and save to changeStreamAvatar.
 */
package ru.torronor.torronor.megafon.messenger.presentation.ui.fragments

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.PopupMenu
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.app.application.App
import ru.torronor.torronor.megafon.databinding.FragmentUserStreamBinding
import ru.torronor.torronor.megafon.messenger.PermissionHelper
import ru.torronor.torronor.megafon.messenger.presentation.ui.adapters.UserStreamListAdapter
import ru.torronor.torronor.megafon.messenger.presentation.ui.dialogs.DialogWithAction
import ru.torronor.torronor.megafon.messenger.presentation.viewmodels.MessageViewModel
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs
import java.io.File
import java.io.FileDescriptor
import java.io.FileOutputStream
import java.io.IOException

class UsersStreamFragment : Fragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window.
     */
    private var _binding: FragmentUserStreamBinding? = null
    private val binding get() = _binding!!
    /**
     * Scoped to the activity, so groupName, streamId and the request LiveData are shared with the
     * screens that filled them in.
     */
    lateinit var messageViewModel: MessageViewModel
    private lateinit var encryptedPrefs: EncryptedPrefs
    /**
     * Built once per fragment instance, so it outlives view recreation and keeps the admin flags
     * set in onCreate.
     */
    private val userStreamListAdapter = UserStreamListAdapter()
    private var imageUri: Uri? = null
    private val permissionHelper = PermissionHelper(this)

    /**
     * Registered as a field initializer because an activity-result launcher must exist before the
     * fragment reaches CREATED. Nothing happens unless the result is RESULT_OK and carries a data
     * URI.
     */
    private val mediaResultContract =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK && result.data != null && result.data!!.data != null) {
                imageUri = result.data?.data

                imageUri?.let { imageUri ->
                    val bitmap = uriToBitmap(imageUri)

                    // A null bitmap (unreadable URI or undecodable image) skips the save and
                    // upload entirely.
                    bitmap?.let { handleCameraImage(bitmap) }
                }
            }
        }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        messageViewModel =
            ViewModelProvider(requireActivity()).get(MessageViewModel::class.java)
        encryptedPrefs = EncryptedPrefs.getInstance(App.application)

        // The branch value is not a constant: it checks whether the stored messengerId equals the
        // admin id in the view model. Both branches set the same messengerId and differ only in
        // userIsAdmin. Because this runs only in onCreate, a later change to the admin id does not
        // reach the adapter.
        when (encryptedPrefs.messengerId) {
            messageViewModel.isAdminStreamUserId.value -> {
                userStreamListAdapter.messengerId = encryptedPrefs.messengerId
                userStreamListAdapter.userIsAdmin = true
            }

            else -> {
                userStreamListAdapter.messengerId = encryptedPrefs.messengerId
                userStreamListAdapter.userIsAdmin = false
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment attaches the returned view itself.
        _binding = FragmentUserStreamBinding.inflate(inflater, container, false)
        val root: View = binding.root
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The adapter is attached in setupUi before observers can submit a list into it.
        setupUi()
        observeLiveData()
        setupListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Dropping the binding lets the view hierarchy be collected while the fragment instance
        // stays alive on the back stack.
        _binding = null
    }

    private fun setupUi() {
        binding.rvAllContacts.adapter = userStreamListAdapter
        binding.rvAllContacts.hasFixedSize()

        // Exactly one of the two controls is visible: non-admins see leave, the admin sees the
        // edit menu.
        binding.leaveGroup.isVisible =
            messageViewModel.isAdminStreamUserId.value != encryptedPrefs.messengerId

        binding.updateStream.isVisible =
            messageViewModel.isAdminStreamUserId.value == encryptedPrefs.messengerId

    }

    private fun setupListeners() {
        binding.addUserGroup.setOnClickListener {
            findNavController().navigate(
                UsersStreamFragmentDirections.actionUserStreamFragmentToCreateGroupFragment2(
                    true
                )
            )
        }

        binding.leaveGroup.setOnClickListener { showLeaveGroupDialog() }

        binding.backButton.setOnClickListener { findNavController().popBackStack() }

        binding.updateStream.setOnClickListener {
            showPopupMenu()
        }

        // Deletion needs two checks: the target is not the current user, and the current user is
        // the admin. messengerId is parsed with toInt here, so it must hold a numeric string.
        userStreamListAdapter.onItemDeleteClick = { user ->
            if (user.userId != encryptedPrefs.messengerId?.toInt() && messageViewModel.isAdminStreamUserId.value == encryptedPrefs.messengerId) {
                showDialogForDeleteUserInStream(user.fullName, user.userId)
            }
        }

        userStreamListAdapter.onItemClick = { user ->
            Log.e("TAG", "setupListeners: user phone = ${user.phone}")
            Log.e(
                "TAG",
                "setupListeners: my phone = ${encryptedPrefs.phone}"
            )

            val phone = user.phone
            if (phone != null && !phone.contains(encryptedPrefs.phone.toString())) {
                // Reached only when the tapped user has a phone that does not contain the stored
                // own phone. For example, own phone 79001234567 and user phone +79001234567 count
                // as the same person, so nothing happens.
                findNavController()
                    .navigate(
                        UsersStreamFragmentDirections.actionUserStreamFragmentToAboutContactFragmentChat(
                            user.fullName,
                            user.phone.toString(),
                            user.avatar,
                            true,
                            user.userId
                        )
                    )
            }
        }


    }

    private fun handleCameraImage(bitmap: Bitmap) {
        save(bitmap)
    }

    /**
     * The target starts as the app-private Images directory and becomes Images/<groupName>.jpg, so
     * each group keeps one file that every new avatar overwrites. If groupName is null, the stream
     * is opened on the directory itself. The resulting IOException returns before any upload.
     */
    fun save(bitmap: Bitmap) {
        var directory = ContextWrapper(requireContext()).getDir("Images", Context.MODE_PRIVATE)
        messageViewModel.groupName.value?.let { groupName ->
            directory = File(directory, groupName + ".jpg")
        }
        try {
            FileOutputStream(directory).use { fos ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fos)
                fos.flush()
            }

        } catch (e: IOException) {
            e.printStackTrace()
            return
        }

        // The upload runs only after the file was written and only when a stream id is known.
        messageViewModel.streamId?.let { id->
            messageViewModel.changeStreamAvatar(directory, id)
        }


    }

    /**
     * Decodes the whole image at full resolution through a read-only descriptor from the content
     * resolver. It returns null when opening fails with an IOException or when BitmapFactory
     * cannot decode the data.
     */
    private fun uriToBitmap(selectedFileUri: Uri): Bitmap? {
        try {
            val parcelFileDescriptor: ParcelFileDescriptor? =
                requireActivity().contentResolver.openFileDescriptor(selectedFileUri, "r")
            val fileDescriptor: FileDescriptor = parcelFileDescriptor!!.fileDescriptor
            val image: Bitmap? = BitmapFactory.decodeFileDescriptor(fileDescriptor)
            // The descriptor is closed only after decoding, because the bitmap is read from it.
            parcelFileDescriptor.close()
            return image
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * The edit box is pre-filled with the current name. OK sends whatever text is there, including
     * an empty string. streamId is non-null here because the only caller checks it first.
     */
    private fun showDialogForUpdateStreamName(streamName: String?) {
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(getString(R.string.enter_name_group))

        val view = layoutInflater.inflate(R.layout.dialog_for_update_stream_name, null)

        builder.setView(view)

        val editText = view.findViewById<EditText>(R.id.editText)

        editText.setText(streamName)

        builder.setPositiveButton("OK") { _, _ ->
            messageViewModel.updateStreamName(
                messageViewModel.streamId!!,
                editText.text.toString()
            )
        }

        builder.setNegativeButton(
            getString(R.string.cancel_keyword)
        ) { dialog, _ ->
            dialog?.dismiss()
        }

        val dialog = builder.create()
        dialog.show()
    }

    private fun showLeaveGroupDialog() {
        val action = DialogWithAction.newInstance(
            getString(
                R.string.leave_group_description,
                messageViewModel.groupDescription.value
            ),
            getString(R.string.leave_group)
        )

        // Both confirm dialogs use the same request key. Registering again replaces the earlier
        // listener, so the answer always goes to the action of the dialog just shown. Answers
        // other than OK or CANCEL are ignored.
        childFragmentManager.setFragmentResultListener(
            "confirm_dialog_target",
            viewLifecycleOwner
        ) { requestKey, bundle ->
            val answer: String?

            when (requestKey) {
                "confirm_dialog_target" -> {
                    answer = bundle.getString("answer_key")

                    when (answer) {
                        "OK" -> {
                            // Both arguments are JSON array strings built by hand. For group name
                            // team, login user1 and domain host, they become ["team"] and
                            // ["user1@host"].
                            messageViewModel.unsubscribeStream(
                                "[\"${messageViewModel.groupName.value + "\"]"}",
                                "[\"${encryptedPrefs.messengerLogin + "@" + encryptedPrefs.messengerDomain + "\"]"}"
                            )

                            // Clearing the stored result keeps it from being delivered again to a
                            // listener registered later under the same key.
                            childFragmentManager.clearFragmentResult("confirm_dialog_target")

                            findNavController().popBackStack()
                        }

                        "CANCEL" -> {
                            childFragmentManager.clearFragmentResult("confirm_dialog_target")
                        }
                    }
                }
            }
        }

        action.show(childFragmentManager, "dialog")
    }

    private fun showDialogForDeleteUserInStream(userName: String?, userId: Int) {
        val action = DialogWithAction.newInstance(
            getString(
                R.string.delete_user_from_stream,
                userName,
                messageViewModel.groupDescription.value
            ),
            getString(R.string.delete_keyword)
        )

        childFragmentManager.setFragmentResultListener(
            "confirm_dialog_target",
            viewLifecycleOwner
        ) { requestKey, bundle ->
            val answer: String?

            when (requestKey) {
                "confirm_dialog_target" -> {
                    answer = bundle.getString("answer_key")

                    when (answer) {
                        "OK" -> {
                            // The member id goes in unquoted as a numeric array: id 42 becomes
                            // [42]. The list refresh comes from the deleteUserFromStreamReqStatus
                            // observer.
                            messageViewModel.deleteUserFromStream(
                                "[\"${messageViewModel.groupName.value + "\"]"}",
                                "[$userId]"
                            )

                            childFragmentManager.clearFragmentResult("confirm_dialog_target")
                        }

                        "CANCEL" -> {
                            childFragmentManager.clearFragmentResult("confirm_dialog_target")
                        }
                    }
                }
            }
        }

        action.show(childFragmentManager, "dialog")
    }

    private fun showPopupMenu() {
        val popupMenu = PopupMenu(requireContext(), binding.updateStream)

        popupMenu.menuInflater.inflate(
            R.menu.menu_update_stream,
            popupMenu.menu
        )

        popupMenu.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.set_new_photo -> {
                    // Below API 23 the photo item does nothing. On newer versions, without
                    // read-storage permission only the request is made, and the user has to pick
                    // the item again after granting it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (permissionHelper.isPermissionGranted(
                                binding.root.context,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                            )
                        ) {
                            val intent = Intent(Intent.ACTION_PICK)
                            intent.setDataAndType(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                "image/*"
                            )
                            mediaResultContract.launch(intent)
                        } else {
                            permissionHelper.requestPermission(
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                getString(R.string.files_and_media_settings_description)
                            )
                        }
                    }
                }

                R.id.rename_group -> {
                    // The dialog is seeded with groupDescription, which is what the header shows
                    // as the stream name.
                    messageViewModel.streamId?.let { _ ->
                        showDialogForUpdateStreamName(messageViewModel.groupDescription.value.toString())
                    }
                }
            }

            return@setOnMenuItemClickListener false
        }

        // Icons in a PopupMenu appear only when forced, and setForceShowIcon exists from API 29.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            popupMenu.setForceShowIcon(true)
        }

        popupMenu.show()
    }

    private fun observeLiveData() {
        // sortedBy is stable and false sorts before true, so [A, B(admin), C] becomes [B, A, C]
        // and each group keeps its server order. A null or empty list is skipped, so the count and
        // list keep their previous values.
        messageViewModel.allUserStream.observe(viewLifecycleOwner) { users ->
            if (!users.isNullOrEmpty()) {

                // Admins first
                val sortedList = users.sortedBy { it.isAdmin.not() }


                // Shows the member count followed by the localized label, e.g. 5 and the label.
                binding.streamUser.text =
                    "${sortedList.size} ${getString(R.string.number_of_users_group)}"

                userStreamListAdapter.submitList(sortedList)
            }
        }

        messageViewModel.groupDescription.observe(viewLifecycleOwner) { streamName ->
            binding.streamName.text = streamName.toString()
        }

        // On FINISHED the member list is re-requested before going back, so the shared view model
        // holds the updated state.
        messageViewModel.unsubscribeReqStatus.observe(viewLifecycleOwner) { reqStatus ->
            reqStatus?.let {
                when (it) {
                    ReqStatus.FINISHED -> {
                        messageViewModel.streamId?.let { streamId ->
                            messageViewModel.getAllUserSubscribedStream(
                                streamId
                            )
                        }

                        findNavController().popBackStack()
                    }

                    else -> {}
                }
            }
        }

        // While a rename is in flight, a spinner replaces the edit control. On finish the control
        // comes back and the member list is re-requested.
        messageViewModel.updateStreamNameReqStatus.observe(viewLifecycleOwner) { reqStatus ->
            when (reqStatus) {
                ReqStatus.IN_PROCESS -> {
                    binding.updateStream.isVisible = false
                    binding.progressUpdateStream.isVisible = true
                }

                ReqStatus.FINISHED -> {
                    binding.updateStream.isVisible = true
                    binding.progressUpdateStream.isVisible = false
                    messageViewModel.streamId?.let { streamId ->
                        messageViewModel.getAllUserSubscribedStream(
                            streamId
                        )
                    }
                }

                else -> {}
            }
        }

        // The error is reset to null after showing. LiveData redelivers its last value to new
        // observers, so without the reset the dialog would reappear whenever the view is
        // recreated.
        messageViewModel.unsubscribeError.observe(viewLifecycleOwner) { errorMsg ->
            errorMsg?.let {
                showMessageDialog(it, childFragmentManager)
                messageViewModel.unsubscribeError.postValue(null)
            }
        }

        messageViewModel.deleteUserFromStreamError.observe(viewLifecycleOwner) { errorMsg ->
            errorMsg?.let {
                showMessageDialog(it, childFragmentManager)
                messageViewModel.deleteUserFromStreamError.postValue(null)
            }
        }

        // A finished removal triggers getStreamId for the current group name to reload stream
        // data.
        messageViewModel.deleteUserFromStreamReqStatus.observe(viewLifecycleOwner) { reqStatus ->
            reqStatus?.let {
                when (it) {
                    ReqStatus.FINISHED -> {
                        messageViewModel.getStreamId(messageViewModel.groupName.value.toString())
                    }

                    else -> {}
                }
            }
        }

        // The icon value is a relative path appended to the server base URL. Memory and disk
        // caching are off, so an avatar replaced under the same path is fetched again instead of
        // being served stale.
        messageViewModel.groupIcon.observe(viewLifecycleOwner) { image ->
            if (image != null) {
                Glide.with(requireContext())
                    .load("https://messenger.example/$image")
                    .placeholder(R.drawable.progress_bar)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(binding.streamImage)
            }
        }

        messageViewModel.changeStreamAvatarError.observe(viewLifecycleOwner){ errorMsg->
            errorMsg?.let {
                showMessageDialog(it, childFragmentManager)
                messageViewModel.changeStreamAvatarError.postValue(null)
            }
        }

        // A non-null result reloads stream data and the chat list without its refresh indicator.
        // hasWallet is passed as true only when its value is exactly true, so null counts as
        // false.
        messageViewModel.changeStreamAvatarResult.observe(viewLifecycleOwner){
            it?.let {
                messageViewModel.getStreamId(messageViewModel.groupName.value.toString())

                messageViewModel.getChatListReal(showRefreshIcon = false, hasWallet = messageViewModel.hasWallet.value == true)
            }
        }

        // The avatar image and its spinner swap visibility for the duration of the upload request.
        messageViewModel.changeStreamAvatarReqStatus.observe(viewLifecycleOwner){
            when(it){
                ReqStatus.IN_PROCESS -> {
                    binding.streamImage.isVisible = false
                    binding.progressBarStreamAvatar.isVisible = true
                }

                ReqStatus.FINISHED -> {
                    binding.streamImage.isVisible = true
                    binding.progressBarStreamAvatar.isVisible = false
                }

                else -> {}
            }
        }
    }
}
