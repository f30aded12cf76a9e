/*
 * Builds a group chat from contacts already chosen in the activity-scoped ContactsViewModel. The
 * screen lists those contacts under a header row, takes a description and an optional image, then
 * asks MessageViewModel to create a stream. The stream name is a random UUID fixed for the
 * fragment's lifetime and reused as the saved image's file name and in the ChatActivity extras.
 * Request status, result and error LiveData drive the progress bar, the done button, navigation
 * and error dialogs, and handled results and errors are reset to null so they are not shown again.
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
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID
import org.json.JSONObject
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.calls.common.viewmodels.ContactsViewModel
import ru.torronor.torronor.megafon.calls.data.models.ContactWithLetter
import ru.torronor.torronor.megafon.databinding.FragmentGroupSelectedUsersBinding
import ru.torronor.torronor.megafon.messenger.PermissionHelper
import ru.torronor.torronor.megafon.messenger.presentation.ui.activities.ChatActivity
import ru.torronor.torronor.megafon.messenger.presentation.ui.adapters.contacts.ContactsListAdapter
import ru.torronor.torronor.megafon.messenger.presentation.viewmodels.MessageViewModel
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

class GroupSelectedUsersFragment : Fragment() {


    private val permissionHelper = PermissionHelper(this)
    private lateinit var messageViewModel: MessageViewModel
    private var _binding: FragmentGroupSelectedUsersBinding? = null
    /**
     * Valid only between onCreateView and destruction of the view, because accessing it while
     * _binding is null throws.
     */
    private val binding get() = _binding!!
    private var imageUri: Uri? = null
    private lateinit var encryptedPrefs: EncryptedPrefs
    private lateinit var contactsViewModel: ContactsViewModel
    private val contactsAdapter = ContactsListAdapter()
    /**
     * Generated once per fragment instance, so the stream name, the image file name and the extras
     * passed to ChatActivity all carry the same value.
     */
    private val nameGroup = UUID.randomUUID().toString()
    private var selectedlist: List<String>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentGroupSelectedUsersBinding.inflate(inflater, container, false)
        encryptedPrefs = EncryptedPrefs.getInstance(requireActivity().application)
        // Both view models are scoped to the activity, so the selected contacts and the stream
        // request state are shared with other fragments of that activity.
        messageViewModel = ViewModelProvider(requireActivity())[MessageViewModel::class.java]
        contactsViewModel = ViewModelProvider(requireActivity())[ContactsViewModel::class.java]
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeLiveData()
        setupClickListeners()

    }


    private fun setupClickListeners() {
        binding.backButton.setOnClickListener {
            findNavController().popBackStack()
        }
        binding.buttonDone.setOnClickListener {

            // Collects the messenger ids of the selected contacts, and the current user's id is
            // appended last so the creator is also subscribed.
            val addSubscriptions = arrayListOf<String>()

            val selectedList = contactsViewModel.selectedContacts.value

            selectedList?.forEach { letterItem ->
                addSubscriptions.add("${letterItem.messengerId}")
            }


            addSubscriptions.add("${encryptedPrefs.messengerId}")

            val groupName = binding.editNameGroup.text.toString()
            // Produces a one-element JSON array in which the name is the raw UUID and the
            // description is escaped and quoted by JSONObject.quote; for example, a description of
            // Team "A" gives [{"name": "<uuid>", "description": "Team \"A\""}].
            val groupNameCreate = "[{\"name\":" + " \"" + nameGroup +
                    "\""  + ", \"description\": " + JSONObject.quote(groupName) + "}]"

            // Only an empty description is rejected, so a description of spaces passes.
            if (groupName.length>0){
                if (imageUri!=null) {
                    // If decoding the image fails, bitmap and imageFile are null and createStream
                    // is still called with a null file.
                    val bitmap = imageUri?.let {
                        uriToBitmap(it)
                    }
                    val imageFile = bitmap?.let {
                        handleCameraImage(it)
                    }
                    // ArrayList.toString formats the ids with brackets, comma-space separators and
                    // no quotes; for example, selected ids 5 and 7 plus own id 9 give "[5, 7, 9]".
                    messageViewModel.createStream(groupNameCreate,
                        addSubscriptions.toString() , imageFile)

                }else{
                    messageViewModel.createStream(groupNameCreate, addSubscriptions.toString())
                }

            }
            else{

                Snackbar.make(binding.root, "Заполните все поля", Snackbar.LENGTH_SHORT).show()
            }




        }

        binding.groupImage.setOnClickListener {
            // The picker opens only on API 23 and above when read-storage permission is already
            // granted. Without that permission it is requested along with an explanatory string,
            // and the user must tap again after granting it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                when {
                    permissionHelper.isPermissionGranted(
                        binding.root.context,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ) -> {
                        val mediaIntent = Intent(Intent.ACTION_PICK)
                        mediaIntent.setDataAndType(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            "image/*"
                        )
                        mediaResultContract.launch(mediaIntent)

                    }

                    else -> {
                        permissionHelper.requestPermission(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            getString(R.string.files_and_media_settings_description)
                        )
                    }
                }
            }
        }

        binding.rvSelectedUsers.adapter = contactsAdapter

    }


    private fun observeLiveData() {
        val viewModel = messageViewModel
        contactsViewModel.selectedContacts.observe(viewLifecycleOwner) { data ->
            val dataList = mutableListOf<ContactWithLetter>()
            // A header item that carries only a letter is placed at index 0 ahead of the contacts.
            // A new list is built for every emission, so submitList always receives a fresh list.
            dataList.add(
                0,
                ContactWithLetter(
                    letter = requireContext().resources.getString(R.string.group_subscriptions)
                )
            )
            dataList.addAll(data)
            contactsAdapter.submitList(dataList)
        }


        messageViewModel.createStreamReqStatus.observe(viewLifecycleOwner) { status ->
            binding.progressBar.isVisible = status == ReqStatus.IN_PROCESS
            when (status) {
                ReqStatus.IN_PROCESS -> {
                    binding.progressBar.isVisible = true
                    binding.buttonDone.isVisible = false


                }

                ReqStatus.FINISHED -> {
                    binding.progressBar.isVisible = false
                    binding.buttonDone.isVisible = true

                }

                else -> {

                }
            }


        }


        viewModel.createStreamResult.observe(viewLifecycleOwner)
        {
            // On success this screen is popped before ChatActivity starts. Without a picked image,
            // avatar_url becomes "STORAGEnull" because the template prints the null Uri.
            if (it?.result == "success") {

                findNavController().popBackStack()
                val intent = Intent(context, ChatActivity::class.java)
                intent.putExtra("chat_activity", 1)
                intent.putExtra("full_name", nameGroup)
                intent.putExtra("group_name", nameGroup)
                intent.putExtra("avatar_url", "STORAGE${imageUri}")
                intent.putExtra("number_user", "null")
                intent.putExtra("status_number_user", false)
                intent.putExtra("group_description", binding.editNameGroup.text.toString())
                startActivity(intent)
                // Resetting the result stops a later observer from seeing "success" again and
                // reopening the chat.
                viewModel.createStreamResult.postValue(null)

            }}
        viewModel.createStreamError.observe(viewLifecycleOwner) {
            if (it != null) {
                showMessageDialog(
                    it,
                    childFragmentManager
                )
                // Cleared after the dialog is shown, so the same error is not displayed again when
                // the view is recreated.
                viewModel.createStreamError.postValue(null)
            }
        }

        viewModel.changeStreamAvatarError.observe(viewLifecycleOwner) {
            if (it != null) {
                showMessageDialog(
                    it,
                    childFragmentManager
                )
                viewModel.changeStreamAvatarError.postValue(null)
            }
        }
        viewModel.changeStreamAvatarResult.observe(viewLifecycleOwner)
        {
            if (it != null) {
                // The avatar change result is only logged here, with no effect on the UI.
                Log.d("TAG", "observeLiveData: " + it)
            }
        }
    }

    /**
     * Registered during field initialization, because activity result launchers must be registered
     * before the fragment reaches STARTED. An OK result with a Uri is stored for submission and
     * previewed in groupImage with Glide.
     */
    private val mediaResultContract: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK && it.data?.data != null) {
                imageUri = it.data?.data
                Glide.with(binding.root.context).load(imageUri).into(binding.groupImage)
            }
        }

    /**
     * Opens a read-only descriptor and decodes the full-size image. IOException is caught and
     * returns null, but a null descriptor causes the !! to throw, and that exception is not
     * caught.
     */
    private fun uriToBitmap(selectedFileUri: Uri): Bitmap? {
        try {
            val parcelFileDescriptor =
                requireActivity().contentResolver.openFileDescriptor(selectedFileUri, "r")
            val fileDescriptor = parcelFileDescriptor!!.fileDescriptor
            val image = BitmapFactory.decodeFileDescriptor(fileDescriptor)
            parcelFileDescriptor.close()
            return image
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }

    private fun handleCameraImage(bitmap: Bitmap): File {
        return save(bitmap)
    }

    /**
     * Writes the bitmap as JPEG at quality 50 into the app-private "Images" directory under the
     * group UUID, so repeated saves from one fragment overwrite the same file. The path is
     * returned even when writing failed.
     */
    fun save(bitmap: Bitmap): File {
        val cw = ContextWrapper(requireContext())
        val directory = cw.getDir("Images", Context.MODE_PRIVATE)
        val mypath = File(directory, "$nameGroup.jpg")
        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(mypath)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fos)
            fos.flush()
            fos.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return mypath
    }

}
