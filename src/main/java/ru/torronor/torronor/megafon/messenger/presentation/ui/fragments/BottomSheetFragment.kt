/*
 * A bottom sheet for attaching content to a chat: media, video, contact, location, file or a
 * camera photo. On API above M, each button first checks its runtime permission through
 * PermissionHelper and then opens a picker or the camera through an activity-result launcher.
 * Picked items go through getResult, which reads the name and size, sorts the item by MIME type
 * and either navigates to sendPhotoDialog with a bundle or sends a contact as text. Photos are
 * compressed to JPEG, inserted into MediaStore and uploaded through the activity-scoped
 * MessageViewModel. observeLiveData then sends a message pointing at the upload, appends a
 * "progress" placeholder to the shared list and dismisses the sheet.
 */
package ru.torronor.torronor.megafon.messenger.presentation.ui.fragments

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.ContactsContract
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.common.util.concurrent.ListenableFuture
import java.io.File
import java.io.IOException
import java.util.UUID
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.app.application.App
import ru.torronor.torronor.megafon.databinding.FragmentBottomSheetBinding
import ru.torronor.torronor.megafon.messenger.FileUtils
import ru.torronor.torronor.megafon.messenger.PermissionHelper
import ru.torronor.torronor.megafon.messenger.data.models.messages.get_messages.MessageItem
import ru.torronor.torronor.megafon.messenger.presentation.viewmodels.MessageViewModel
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.file.RealPathFile
import ru.torronor.torronor.megafon.utills.map.HmsGmsUtil
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

class BottomSheetFragment : BottomSheetDialogFragment() {

    private lateinit var cameraProviderFuture: ListenableFuture<ProcessCameraProvider>
    /**
     * Every button listener uses this on API above M to test a permission and, when it is missing,
     * to request it with an explanatory string resource.
     */
    private val permissionHelper = PermissionHelper(this)
    /**
     * Uri of the last item returned to getResult; the type branches there use it as the send uri
     * or as the contact to query.
     */
    private var imageUri: Uri? = null
    /**
     * Starts at 0 and is replaced by the observed user's userId, which becomes null when the
     * observed user is null.
     */
    private var senderId: Int? = 0
    private var readPermissionGranted = false
    /**
     * Set in updateOrRequestPermission and updated by permissionLauncher's callback; both photo
     * launchers save a bitmap only while this is true.
     */
    private var writePermissionGranted = false
    /**
     * Registered in onCreate, so updateOrRequestPermission must run after that registration or the
     * lateinit access throws.
     */
    private lateinit var permissionLauncher: ActivityResultLauncher<Array<String>>
    /**
     * Set by requestPermissionToCamera just before TakePicture is launched, and read in
     * takePhotoCamera's callback to load the captured image from the same file.
     */
    private var photoUri: Uri? = null
    private var convertedPath: String? = null
    /**
     * Assigned at the end of onCreate; its messengerId is read with !! whenever a placeholder
     * message is built.
     */
    private lateinit var encryptedPrefs: EncryptedPrefs

    private var _binding: FragmentBottomSheetBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the activity, so uploadFile, messages, groupName and the other LiveData are shared
     * with every fragment that asks the same activity for this ViewModel.
     */
    private lateinit var messageViewModel: MessageViewModel

    companion object {
        fun newInstance() =
            BottomSheetFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses requireActivity() rather than this fragment, so the message list updated here is
        // the one the chat screen observes.
        messageViewModel = ViewModelProvider(requireActivity())[MessageViewModel::class.java]
        // Starts loading the own user; the result is observed in onViewCreated through
        // getOwnUser().
        messageViewModel.getOwnUser()
        cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
        // The callback gets a permission-to-result map; when WRITE_EXTERNAL_STORAGE is absent from
        // it, the elvis keeps the current flag instead of resetting it.
        permissionLauncher =
            registerForActivityResult(
                ActivityResultContracts.RequestMultiplePermissions()
            ) { permissions ->
                writePermissionGranted =
                    permissions[Manifest.permission.WRITE_EXTERNAL_STORAGE] ?: writePermissionGranted
            }
        // Must follow the registration above, because it may launch permissionLauncher.
        updateOrRequestPermission()
        encryptedPrefs = EncryptedPrefs.getInstance(App.application)


    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the bottom sheet dialog adds the returned root itself.
        _binding = FragmentBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observers use viewLifecycleOwner, so they are registered here and stop once the view is
        // destroyed.
        getOwnUser()
        setupListeners()
        observeLiveData()

    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun getOwnUser() {
        messageViewModel.getOwnUser.observe(viewLifecycleOwner) {
            senderId = it?.userId
        }
    }


    /**
     * Saves the bitmap as a new MediaStore image named "<displayName>.jpg" at JPEG quality 50,
     * then uploads the stored file through the ViewModel. It returns true only when the insert and
     * the compression both succeed. An IOException is printed and gives false; other exceptions
     * are not caught and reach the caller.
     */
    private fun savePhotoToExternalStorage(displayName: String, bmp: Bitmap): Boolean {
        // On API 29+ the primary external volume's collection is used; on older versions, or if
        // that call returns null, the elvis falls back to EXTERNAL_CONTENT_URI.
        val imageCollection = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        } else null) ?: MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val contentValues = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "$displayName.jpg")
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            put(MediaStore.Images.Media.WIDTH, bmp.width)
            put(MediaStore.Images.Media.HEIGHT, bmp.height)
        }
        return try {
            requireContext().contentResolver.insert(imageCollection, contentValues)?.also { uri ->
                messageViewModel.uploadFile.value = null
                requireContext().contentResolver.openOutputStream(uri).use { outputStream ->
                    if (!bmp.compress(Bitmap.CompressFormat.JPEG, 50, outputStream!!)) {
                        throw IOException("Couldn't save bitmap")
                    }
                }
                // uploadFile takes a File, so the content uri of the new row is turned into a
                // filesystem path first.
                val realPath = RealPathFile.getRealPathFromURI(requireContext(), uri)
                messageViewModel.uploadFile(File(realPath))
            } ?: throw IOException("Couldn't create MediaStore entry")
            true
        } catch (e: IOException) {
            e.printStackTrace()
            false
        }
    }

    /**
     * On API above M, media, video, file and camera buttons request their permission through
     * PermissionHelper when it is missing. When it is already granted, they launch the matching
     * RequestPermission launcher, which reports granted without a dialog and so opens the picker
     * or camera. On API M and below, those four buttons all open the preview camera (takePhoto)
     * instead.
     */
    private fun setupListeners() {
        binding.apply {
            media.setOnClickListener {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    if (!permissionHelper.isPermissionGranted(root.context, Manifest.permission.READ_EXTERNAL_STORAGE))
                        permissionHelper.requestPermission(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            getString(R.string.files_and_media_settings_description)
                        )
                    else requestPermissionToImage.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
                } else takePhoto.launch(null)
            }

            video.setOnClickListener {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    if (!permissionHelper.isPermissionGranted(root.context, Manifest.permission.READ_EXTERNAL_STORAGE))
                        permissionHelper.requestPermission(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            getString(R.string.files_and_media_settings_description)
                        )
                    else requestPermissionToVideo.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
                } else takePhoto.launch(null)
            }

            contact.setOnClickListener {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    if (!permissionHelper.isPermissionGranted(root.context, Manifest.permission.READ_CONTACTS))
                        permissionHelper.requestPermission(
                            Manifest.permission.READ_CONTACTS,
                            getString(R.string.contacts_settings_description)
                        )
                    else requestPermissionAndSelectContact.launch(Manifest.permission.READ_CONTACTS)
                } else ContactBottomSheetFragment().show(
                    childFragmentManager, ContactBottomSheetFragment().tag
                )
            }

            // GMS is preferred; the Huawei sheet is shown only when GMS is missing and HMS is
            // present, and with neither available the tap does nothing.
            location.setOnClickListener {
                if (HmsGmsUtil.isGmsAvailable(requireContext())) {
                    LocationBottomSheetFragment().show(
                        childFragmentManager, LocationBottomSheetFragment().tag
                    )
                } else {
                    if (HmsGmsUtil.isHmsAvailable(requireContext())) {
                        HuaweiLocationBottomSheetFragment().show(
                            childFragmentManager, HuaweiLocationBottomSheetFragment().tag
                        )
                    }
                }
            }

            file.setOnClickListener {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    if (!permissionHelper.isPermissionGranted(root.context, Manifest.permission.READ_EXTERNAL_STORAGE))
                        permissionHelper.requestPermission(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            getString(R.string.files_and_media_settings_description)
                        )
                    else requestPermissionToDocumented.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
                } else takePhoto.launch(null)

            }

            camera.setOnClickListener {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    if (!permissionHelper.isPermissionGranted(root.context, Manifest.permission.CAMERA))
                        permissionHelper.requestPermission(
                            Manifest.permission.CAMERA,
                            getString(R.string.camera_settings_description_keyword)
                        )
                    else requestPermissionToCamera.launch(Manifest.permission.CAMERA)
                } else takePhoto.launch(null)
            }
        }

    }

    /**
     * On API 29+ the flag is true without any request. Below that, the write permission is
     * requested only when it is not yet granted. For example, on API 28 without the permission,
     * the list holds one entry and the launcher shows the system dialog; the result arrives in the
     * callback registered in onCreate.
     */
    private fun updateOrRequestPermission() {
        val hasWritePermission = ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
        // Scoped storage (API 29+) needs no write permission for MediaStore inserts
        writePermissionGranted = hasWritePermission || Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

        val permissionRequest = mutableListOf<String>()
        if (!writePermissionGranted) permissionRequest.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)

        if (permissionRequest.isNotEmpty()) permissionLauncher.launch(permissionRequest.toTypedArray())
    }

    /**
     * Hands a picked file to sendPhotoDialog under the keys "uri", "file" (true), "name" and
     * "size"; a null size is passed as 0.
     */
    private fun sendFile(name: String, size: Long?, uri: String) {
        val bundle = Bundle()
        bundle.putString("uri", uri)
        bundle.putBoolean("file", true)
        bundle.putString("name", name)
        bundle.putLong("size", size ?: 0)
        findNavController().navigate(R.id.sendPhotoDialog, bundle)
    }

    /**
     * Same bundle as sendFile but with "file" false and a size of 0, so the dialog treats the uri
     * as an image.
     */
    private fun sendImage(name: String, uri: String) {
        val bundle = Bundle()
        bundle.putString("uri", uri)
        bundle.putBoolean("file", false)
        bundle.putString("name", name)
        bundle.putLong("size", 0)
        findNavController().navigate(R.id.sendPhotoDialog, bundle)
    }

    /**
     * Creates an empty temporary .jpg in the external cache when external storage is mounted,
     * otherwise in the internal cache. It returns a content uri for it so the camera app can write
     * there. The authority is packageName + ".provider", which must match a FileProvider declared
     * for that directory, or getUriForFile throws IllegalArgumentException.
     */
    private fun getPhotoFileUri(): Uri {
        val file =
            File.createTempFile(
                "photo",
                ".jpg",
                if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState())
                    requireActivity().externalCacheDir
                else requireActivity().cacheDir
            )
        file.createNewFile()
        file.deleteOnExit()
        return FileProvider.getUriForFile(
            requireContext(),
            requireContext().packageName + ".provider",
            file
        )
    }

    /**
     * Shared result handler for the image, video and document pickers; a cancelled pick (result
     * code not OK) does nothing.
     */
    private val getResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == Activity.RESULT_OK) {
            messageViewModel.uploadFile.value = null
            imageUri = it.data?.data
            var fileName: String? = null
            var fileSize: Long? = null
            if (imageUri != null) {
                // Name and size come from OpenableColumns on the first row. A missing column gives
                // index -1, so the read throws and is only printed; a missing name then reaches
                // the send methods as the string "null" through toString().
                val cursor: Cursor? =
                    requireActivity().contentResolver.query(imageUri!!, null, null, null, null)
                val sizeIndex: Int? = cursor?.getColumnIndex(OpenableColumns.SIZE)
                val nameIndex: Int? = cursor?.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                cursor?.moveToFirst()
                try {
                    fileName = nameIndex?.let { cursor?.getString(it) }
                    fileSize = sizeIndex?.let { cursor?.getLong(it) }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                cursor?.close()
            }
            val contentResolver = requireActivity().contentResolver
            val contentType = it.data?.data?.let { data -> contentResolver.getType(data) }
            // Sorted by the resolver's MIME type: "image/jpeg" gives IMAGE, "video/mp4" gives
            // VIDEO, and a type containing "contact" gives CONTACT. Anything else, such as
            // "application/pdf" or a null type, gives UNCLEAR.
            when (getTypeContentResult(contentType)) {
                TypeContentResult.IMAGE -> sendImage(fileName.toString(), imageUri.toString())
                TypeContentResult.CONTACT -> imageUri?.let { uri -> sendContact(uri) }
                TypeContentResult.VIDEO -> sendFile(fileName.toString(), fileSize, imageUri.toString())
                // Falls back to the intent's own declared type: "image/..." is sent as an image
                // and any other type as a file. With no result intent, nothing is sent.
                TypeContentResult.UNCLEAR -> {
                    if (it.data != null) {
                        if (it.data!!.type?.startsWith("image/") == true)
                            sendImage(fileName.toString(), imageUri.toString())
                        else sendFile(fileName.toString(), fileSize, imageUri.toString())
                    }
                }
            }
        }
    }
    /**
     * Low-resolution preview capture, used as the fallback path on API M and below. The bitmap
     * arrives in memory and is written through savePhotoToExternalStorage under a random UUID
     * name.
     */
    private val takePhoto =
        registerForActivityResult(ActivityResultContracts.TakePicturePreview()) {
            // No photo taken (cancelled): nothing is shown. The preview bitmap is saved only when
            // the write flag is set; otherwise only the error toast is shown.
            if (it == null) return@registerForActivityResult
            if (writePermissionGranted) {
                val result = savePhotoToExternalStorage(UUID.randomUUID().toString(), it)
                if (result) Toast.makeText(
                    requireContext(),
                    getString(R.string.photo_saved_successfully),
                    Toast.LENGTH_SHORT
                ).show()
                else Toast.makeText(
                    requireContext(),
                    getString(R.string.photo_saved_error),
                    Toast.LENGTH_SHORT
                ).show()
            } else Toast.makeText(
                requireContext(),
                getString(R.string.photo_saved_error),
                Toast.LENGTH_SHORT
            ).show()
        }

    /**
     * Full-size capture written by the camera app into photoUri. The callback gets true on
     * success, then reloads that file as a bitmap and saves and uploads it the same way as the
     * preview path.
     */
    private val takePhotoCamera =
        registerForActivityResult(ActivityResultContracts.TakePicture()) {
            if (it) {
                photoUri?.let { uri ->
                    val bitmap: Bitmap? =
                        MediaStore.Images.Media.getBitmap(activity?.contentResolver, uri)
                    // A failed decode gives a null bitmap, and in that case no toast is shown.
                    if (bitmap != null)
                        if (writePermissionGranted) {
                            val result = savePhotoToExternalStorage(UUID.randomUUID().toString(), bitmap)
                            if (result) Toast.makeText(
                                requireContext(),
                                getString(R.string.photo_saved_successfully),
                                Toast.LENGTH_SHORT
                            ).show()
                            else Toast.makeText(
                                requireContext(),
                                getString(R.string.photo_saved_error),
                                Toast.LENGTH_SHORT
                            ).show()
                        } else Toast.makeText(
                            requireContext(),
                            getString(R.string.photo_saved_error),
                            Toast.LENGTH_SHORT
                        ).show()
                }
            }
        }

    /**
     * Each grant creates a fresh temporary file uri, stores it in photoUri before launching so the
     * result callback can find it, then rebinds the button listeners. A denial pops the back
     * stack.
     */
    private val requestPermissionToCamera = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) {
        if (it) {
            val uri = getPhotoFileUri()
            photoUri = uri
            takePhotoCamera.launch(uri)
            setupListeners()
        } else findNavController().popBackStack()
    }

    /**
     * Opens the gallery picker for images. It goes ahead when the permission is granted or on API
     * above S (33 and up), where a denied READ_EXTERNAL_STORAGE would otherwise block every pick.
     * Otherwise it pops the back stack.
     */
    private val requestPermissionToImage = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) {
        Intent(Intent.ACTION_PICK).run {
            setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
            if (it || Build.VERSION.SDK_INT > Build.VERSION_CODES.S) {
                getResult.launch(this)
                setupListeners()
            } else findNavController().popBackStack()
        }
    }

    private val requestPermissionToVideo = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) {
        Intent(Intent.ACTION_PICK).run {
            setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*")
            if (it || Build.VERSION.SDK_INT > Build.VERSION_CODES.S) {
                getResult.launch(this)
                setupListeners()
            } else findNavController().popBackStack()
        }
    }


    private val requestPermissionToDocumented = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) {
        Intent(Intent.ACTION_GET_CONTENT).run {
            type = "*/*"
            if (it || Build.VERSION.SDK_INT > Build.VERSION_CODES.S) {
                getResult.launch(this)
                setupListeners()
            } else findNavController().popBackStack()
        }
    }

    /**
     * A granted READ_CONTACTS opens the contact sheet as a child fragment; a denial pops the back
     * stack.
     */
    private val requestPermissionAndSelectContact = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) {
        if (it) {
            ContactBottomSheetFragment().show(
                childFragmentManager, ContactBottomSheetFragment().tag
            )
        } else findNavController().popBackStack()
    }


    /**
     * messagesList is created once, when the observers are registered, and every upload callback
     * appends to that same list.
     */
    private fun observeLiveData() {
        val messagesList = arrayListOf<MessageItem>()
        messageViewModel.uploadFile.observe(viewLifecycleOwner) {
            Log.e("TAG", "observeLiveData: " + it)
            if (it != null) {
                // The literal string "null" in groupName marks a private chat. The recipient is
                // the bracketed userId (e.g. 42 becomes "[42]") and the topic is empty. Otherwise
                // the group name is both the stream and the topic. In both cases the content is
                // the upload's uri under a fixed base address.
                if (messageViewModel.groupName.value == "null") {
                    messageViewModel.sendMessages(
                        "private",
                        "[" + messageViewModel.userId.value + "]",
                        "https://messenger.example" + it.uri, ""
                    )
                } else {
                    messageViewModel.sendMessages(
                        "stream",
                        messageViewModel.groupName.value.toString(),
                        "https://messenger.example" + it.uri,
                        messageViewModel.groupName.value.toString()
                    )
                }
                // Placeholder message shown while the upload is being delivered
                val message = MessageItem(
                    messageViewModel.userId.value!!,
                    "https://messenger.example" + it.uri,
                    encryptedPrefs.messengerId!!,
                    listOf("progress"),
                    0
                )
                // The placeholder is added only when the messages LiveData already holds a list;
                // the new list is assigned so observers of messages redraw with it at the end.
                messageViewModel.messages.value?.let { messages ->
                    messages.forEach { item ->
                        messagesList.add(item)
                    }
                    messagesList.add(message)
                    messageViewModel.messages.value = messagesList
                }

                // Resetting to null keeps a newly attached observer, which receives the last
                // value, from sending the same upload again; postValue applies the null later, on
                // the main thread.
                messageViewModel.uploadFile.postValue(null)
                // The chat screen is expected to observe this flag and scroll to the placeholder
                // just added.
                messageViewModel.scrollToBottom.value = true

                dismiss()
            }
        }


        // Only FINISHED is acted on: the sheet closes and the status is reset so later observers
        // do not dismiss again; every other status is ignored.
        messageViewModel.sendMessageReqStatus.observe(viewLifecycleOwner) {
            if (it != null) {
                when (it) {
                    ReqStatus.FINISHED -> {
                        dismiss()
                        messageViewModel.sendMessageReqStatus.postValue(null)
                    }
                    else -> return@observe
                }
            }
        }

    }

    /**
     * Images and videos get a string resource; everything else gets a fixed literal that is not
     * localized.
     */
    private fun getTypeMessage(message: String): String {
        return when {
            FileUtils.isImage(message) -> getString(R.string.photo_keyword)
            FileUtils.isVideo(message) -> getString(R.string.video_keyword)
            else -> return "Файл"
        }
    }

    private enum class TypeContentResult {
        IMAGE, CONTACT, VIDEO, UNCLEAR
    }

    /**
     * The checks run in order, so a type containing both "image" and "video" counts as IMAGE; a
     * null type matches nothing and gives UNCLEAR.
     */
    private fun getTypeContentResult(type: String?): TypeContentResult {
        Log.e("TAG", "getTypeContentResult: " + type)
        return when {
            type?.contains("image") == true -> TypeContentResult.IMAGE
            type?.contains("contact") == true -> TypeContentResult.CONTACT
            type?.contains("video") == true -> TypeContentResult.VIDEO
            else -> TypeContentResult.UNCLEAR
        }
    }

    /**
     * Reads the picked contact's id, display name and HAS_PHONE_NUMBER, then looks up its phone
     * rows by CONTACT_ID. It sends the first row of TYPE_MOBILE as text, appends a "progress"
     * placeholder to the shared list and dismisses the sheet. A contact with no phone, or with no
     * mobile row, sends nothing and leaves the sheet open.
     */
    private fun sendContact(uri: Uri) {
        val messagesList = arrayListOf<MessageItem>()
        val cursor = requireActivity().contentResolver.query(uri, null, null, null, null)
        if (cursor?.moveToFirst() == true) {

            val contactId = cursor.getColumnIndex(ContactsContract.Contacts._ID)
            Log.e("TAG", "sendContact: id. " + cursor.getString(contactId).toString())

            val name = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)
            val contactName = cursor.getString(name).toString()
            Log.e("TAG", "sendContact: name. " + contactName)

            val hasPhone = cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)
            if (cursor.getInt(hasPhone) > 0) {
                var phoneCursor: Cursor? = null
                try {
                    val id = cursor.getString(contactId)
                    // The contact id is passed as a selection argument for the "?" instead of
                    // being joined into the selection string.
                    phoneCursor = requireContext().contentResolver.query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                        arrayOf(id),
                        null
                    )
                    if (phoneCursor?.moveToFirst() == true) {
                        // Only the first mobile number of the contact is sent
                        while (!phoneCursor.isAfterLast) {
                            val phoneColumnIndex =
                                phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                            val phoneType = phoneCursor.getInt(
                                phoneCursor.getColumnIndex(
                                    ContactsContract.CommonDataKinds.Phone.TYPE
                                )
                            )
                            val phoneNumber = phoneCursor.getString(phoneColumnIndex)
                            Log.e("TAG", "sendContact: $phoneNumber")
                            when (phoneType) {
                                ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE -> {
                                    Log.e("TAG", "sendContact: $phoneNumber")
                                    // Name and number are joined with fixed markers: a contact "A"
                                    // with number "555" gives "#CONTACTPer:ANUMBER:555".
                                    val text = "#CONTACTPer:${contactName}NUMBER:${phoneNumber}"
                                    // Same private-versus-stream choice as in observeLiveData,
                                    // keyed on the literal string "null" in groupName.
                                    if (messageViewModel.groupName.value == "null") {
                                        messageViewModel.sendMessages(
                                            "private",
                                            "[" + messageViewModel.userId.value + "]",
                                            text,
                                            ""
                                        )
                                    } else {
                                        messageViewModel.sendMessages(
                                            "stream",
                                            messageViewModel.groupName.value.toString(),
                                            text,
                                            messageViewModel.groupName.value.toString()
                                        )
                                    }

                                    val message = MessageItem(
                                        messageViewModel.userId.value!!,
                                        text,
                                        encryptedPrefs.messengerId!!,
                                        listOf("progress"),
                                        0
                                    )
                                    messageViewModel.messages.value?.let { messages ->
                                        messages.forEach { item ->
                                            messagesList.add(item)
                                        }
                                        messagesList.add(message)
                                        messageViewModel.messages.value = messagesList
                                    }
                                    // Both cursors are closed before the loop breaks, since the
                                    // loop exits as soon as one mobile number has been sent.
                                    dismiss()
                                    phoneCursor.close()
                                    cursor.close()
                                    break
                                }
                                else -> phoneCursor.moveToNext()
                            }
                        }
                        if (!phoneCursor.isClosed) phoneCursor.close()
                    }
                } catch (e: Exception) {
                    Log.e("TAG", "sendContact: error ${e.message}")
                } finally {
                    // Runs after an exception too, so a phone cursor left open by a failed read is
                    // still closed.
                    if (phoneCursor?.isClosed == false) phoneCursor?.close()
                }
            }
        }
        // Closes the contact cursor on every path that reaches here, including when the contact
        // has no phone or the first move failed.
        cursor?.close()
    }

}
