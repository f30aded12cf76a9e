/*
 * Collects a new subscriber's three photos (user, passport front and passport back), a contact
 * phone, a consent checkbox and a pickup-or-delivery choice, and stores them on a view model
 * scoped to the host activity. Tapping a photo card opens LoadPhotoDialog. Its result checks
 * camera permission, creates a temporary file URI and starts the matching TakePicture launcher.
 * Each launcher decodes the captured image, saves it under a fixed file name through the view
 * model and reloads it into that view model's LiveData. Observers on the photo files and on
 * delivery switch the checkmarks and icons, and the next button requires every field before it
 * navigates by delivery type.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.new_abonent

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import java.io.File
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.calls.utils.checkCameraPermission
import ru.torronor.torronor.megafon.common.dialogs.ConfirmDialog
import ru.torronor.torronor.megafon.databinding.FragmentPhotoSettingsBinding
import ru.torronor.torronor.megafon.personal_cab.presentation.enums.new_abonent.DeliveryEnum
import ru.torronor.torronor.megafon.personal_cab.presentation.enums.new_abonent.SetPhotoEnum
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.dialogs.LoadPhotoDialog
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.new_abonent.NewAbonentViewModel
import ru.torronor.torronor.megafon.utills.alerts.showSnackbar

class PhotoSettingsFragment : Fragment() {
    private var _binding: FragmentPhotoSettingsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws.
     */
    private val binding get() = _binding!!
    /**
     * Content URI the camera writes into. It is set just before each launch and saved in
     * onSaveInstanceState, so a result arriving after the fragment is recreated can still find the
     * image.
     */
    private var photoUri: Uri? = null
    private lateinit var newAbonentViewModel: NewAbonentViewModel

    /**
     * Launchers are registered as property initializers, before the fragment reaches STARTED, as
     * the Activity Result API requires. A true result means the camera wrote its image to
     * photoUri.
     */
    private val takeUserPhoto = registerForActivityResult(ActivityResultContracts.TakePicture()) { result ->
        if (result && photoUri != null) {
            // Decodes the full image behind photoUri; the temp file itself is only read here, and
            // the saved copy lives in internal storage.
            val bitmap = MediaStore.Images.Media.getBitmap(activity?.contentResolver, photoUri)
            if (bitmap != null) {
                // The LiveData is reloaded only after a successful save, which overwrites the file
                // of that name. On failure the earlier photo stays selected and only a toast is shown.
                if (newAbonentViewModel.savePhotoToInternalStorage("user_photo.jpg", bitmap)) {
                    newAbonentViewModel.loadPhotoFromInternalStorageAsFile(
                        "user_photo.jpg", SetPhotoEnum.USER_PHOTO
                    )
                } else {
                    Toast.makeText(requireContext(), "Фото не загружено!", Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }
    }
    /**
     * Same capture, save and reload flow as the user photo, using its own file name and
     * SetPhotoEnum value.
     */
    private val takePassportFrontPhoto =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { result ->
            if (result && photoUri != null) {
                val bitmap = MediaStore.Images.Media.getBitmap(activity?.contentResolver, photoUri)
                if (bitmap != null) {
                    if (newAbonentViewModel.savePhotoToInternalStorage(
                            "passport_front_photo.jpg", bitmap
                        )
                    ) {
                        newAbonentViewModel.loadPhotoFromInternalStorageAsFile(
                            "passport_front_photo.jpg", SetPhotoEnum.FRONT_PHOTO
                        )
                    } else {
                        Toast.makeText(
                            requireContext(), "Фото не загружено!", Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }
    /**
     * Same flow again for the back side of the passport.
     */
    private val takePassportBackPhoto =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { result ->
            if (result && photoUri != null) {
                val bitmap = MediaStore.Images.Media.getBitmap(activity?.contentResolver, photoUri)
                if (bitmap != null) {
                    if (newAbonentViewModel.savePhotoToInternalStorage(
                            "passport_back_photo.jpg", bitmap
                        )
                    ) {
                        newAbonentViewModel.loadPhotoFromInternalStorageAsFile(
                            "passport_back_photo.jpg", SetPhotoEnum.BACK_PHOTO
                        )
                    } else {
                        Toast.makeText(
                            requireContext(), "Фото не загружено!", Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so values set here outlive this fragment and are shared with any
        // fragment that gets the view model from the same activity.
        newAbonentViewModel = ViewModelProvider(requireActivity())[NewAbonentViewModel::class.java]
        // Runs on every creation, including recreation with a saved state, not only on the first
        // visit.
        newAbonentViewModel.clearNumbers()
        // Null on first creation; otherwise it restores the URI of a capture that was in progress.
        photoUri = savedInstanceState?.getParcelable("photo_uri")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("photo_uri", photoUri)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentPhotoSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupUi()
        setupListeners()
        observeLiveData()

        // Registered here, before onStart, so registration is still allowed. Each new view
        // registers a fresh launcher and asks again. A denial only opens the settings prompt; it
        // does not block the screen.
        val permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            if (!isGranted) {
                showSettingsDialog()
            }
        }
        // If the permission is already granted, the callback receives true and nothing happens.
        permissionLauncher.launch(android.Manifest.permission.CAMERA)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops view references so the binding does not outlive the destroyed view.
        _binding = null
    }

    private fun setupUi() {
        binding.includedToolbar.title.text = getString(R.string.load_photo)
        binding.includedButton.button.text = getString(R.string.next_keyword)
    }

    private fun setupListeners() {
        binding.includedToolbar.backButton.setOnClickListener {
            findNavController().popBackStack()
        }

        binding.userPhoto.setOnClickListener {
            showDialog(SetPhotoEnum.USER_PHOTO)
        }
        binding.frontSidePassportCard.setOnClickListener {
            showDialog(SetPhotoEnum.FRONT_PHOTO)
        }
        binding.backSidePasswordCard.setOnClickListener {
            showDialog(SetPhotoEnum.BACK_PHOTO)
        }

        binding.pickup.setOnClickListener {
            // postValue hands the value to the main thread later, so the icons update
            // asynchronously.
            newAbonentViewModel.delivery.postValue(DeliveryEnum.PICKUP)
        }
        binding.delivery.setOnClickListener {
            newAbonentViewModel.delivery.postValue(DeliveryEnum.DELIVERY)
            // Choosing delivery discards any pickup office chosen earlier. Choosing pickup leaves
            // these fields as they are.
            newAbonentViewModel.officeId = null
            newAbonentViewModel.officeAddress = null
        }

        binding.includedButton.button.setOnClickListener {
            if (dataIsCorrect()) {
                newAbonentViewModel.contactPhone = binding.phoneEditText.text.toString().trim()
                // If no delivery option was ever picked the value is null, and the else branch
                // does nothing, with no message shown.
                when (newAbonentViewModel.delivery.value) {
                    DeliveryEnum.PICKUP -> {
                        findNavController().navigate(
                            PhotoSettingsFragmentDirections.actionPhotoSettingsFragmentToRegionsFragment(),
                        )
                    }

                    DeliveryEnum.DELIVERY -> {
                        findNavController().navigate(
                            PhotoSettingsFragmentDirections.actionPhotoSettingsFragmentToConfirmNewNumberOrderFragment()
                        )
                    }

                    else -> {

                    }
                }
            } else {
                showSnackbar(requireActivity(), getString(R.string.fill_all_the_data))
            }
        }
    }

    private fun showDialog(
        photoType: SetPhotoEnum
    ) {
        val dialog = LoadPhotoDialog.newInstance(photoType)
        // Using the same key replaces any earlier listener. The listener is removed on the first
        // result, so one dialog answer leads to at most one capture. The result bundle is not
        // read: any result on this key starts the camera.
        childFragmentManager.setFragmentResultListener(
            "dialogTarget", viewLifecycleOwner
        ) { requestKey, result ->
            when (requestKey) {
                "dialogTarget" -> {
                    childFragmentManager.clearFragmentResultListener("dialogTarget")
                    // The permission is checked again because the first prompt may have been
                    // denied; in that case the user is sent toward settings instead of the camera.
                    if (!requireContext().checkCameraPermission()) {
                        showSettingsDialog()
                        return@setFragmentResultListener
                    }
                    // A new temp file is used for every capture. It is stored in the field so the
                    // launcher callback and the saved state refer to the same URI.
                    photoUri = getPhotoFileUri()
                    when (photoType) {
                        SetPhotoEnum.USER_PHOTO -> {
                            // photoUri was assigned a non-null value just above.
                            takeUserPhoto.launch(photoUri!!)
                        }

                        SetPhotoEnum.FRONT_PHOTO -> {
                            takePassportFrontPhoto.launch(photoUri!!)
                        }

                        SetPhotoEnum.BACK_PHOTO -> {
                            takePassportBackPhoto.launch(photoUri!!)
                        }

                        else -> {}
                    }
                }
            }
        }
        dialog.show(childFragmentManager, "dialog")
    }


    private fun dataIsCorrect(): Boolean {
        // All three photo LiveData values must be non-null, the phone must be non-blank after
        // trimming (so "  " fails), and the consent checkbox must be checked.
        return newAbonentViewModel.userPhotoFile.value != null &&
                newAbonentViewModel.frontPhotoFile.value != null &&
                newAbonentViewModel.backPhotoFile.value != null &&
                binding.phoneEditText.text.trim().isNotEmpty() && binding.checkbox.isChecked
    }


    private fun showSettingsDialog() {
        val description = getString(R.string.camera_settings_description_keyword)
        val dialog = ConfirmDialog.newInstance(description, getString(R.string.require_permission))
        // Registered on each call with the same key, so only the latest listener is active.
        childFragmentManager.setFragmentResultListener(
            "confirm_dialog_target", viewLifecycleOwner
        ) { requestKey, result ->
            when (requestKey) {
                "confirm_dialog_target" -> {
                    // "OK" opens this app's system details page, where the camera permission can
                    // be granted by hand. "CANCEL" and any other answer do nothing, and the
                    // listener is removed in every case.
                    when (result.getString("answer_key")) {
                        "OK" -> {
                            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            intent.data = Uri.fromParts("package", requireActivity().packageName, null)
                            startActivity(intent)
                        }

                        "CANCEL" -> {

                        }
                    }
                    childFragmentManager.clearFragmentResultListener("confirm_dialog_target")
                }
            }
        }
        dialog.show(childFragmentManager, "dialog")
    }


    private fun getPhotoFileUri(): Uri {
        // Uses the external cache when external storage is mounted; otherwise it uses the internal
        // cache.
        val mediaStorageDir = if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            requireActivity().externalCacheDir
        } else {
            requireActivity().cacheDir
        }
        // createTempFile already creates an empty file with a unique name that starts with "photo"
        // and ends with ".jpg", so the following createNewFile returns false and changes nothing.
        val photoFile = File.createTempFile("photo", ".jpg", mediaStorageDir)
        photoFile.createNewFile()
        // The file is deleted only when the JVM exits normally, not when this screen closes.
        photoFile.deleteOnExit()
        // The authority must match a FileProvider declared for this package whose paths include
        // the chosen cache directory, or getUriForFile throws.
        return FileProvider.getUriForFile(
            requireContext(), requireContext().packageName + ".provider", photoFile
        )
    }

    private fun observeLiveData() {
        // Each checkmark is shown while its file is present and hidden when it is null; the two
        // passport observers below follow the same rule.
        newAbonentViewModel.userPhotoFile.observe(viewLifecycleOwner) { file ->
            if (file != null) {
                binding.userPhotoChecked.visibility = View.VISIBLE
            } else {
                binding.userPhotoChecked.visibility = View.GONE
            }
        }
        newAbonentViewModel.backPhotoFile.observe(viewLifecycleOwner) { file ->
            if (file != null) {
                binding.backPhotoChecked.visibility = View.VISIBLE
            } else {
                binding.backPhotoChecked.visibility = View.GONE
            }
        }
        newAbonentViewModel.frontPhotoFile.observe(viewLifecycleOwner) { file ->
            if (file != null) {
                binding.frontPhotoChecked.visibility = View.VISIBLE
            } else {
                binding.frontPhotoChecked.visibility = View.GONE
            }
        }
        // A null value, meaning nothing has been chosen yet, leaves both icons unchanged.
        newAbonentViewModel.delivery.observe(viewLifecycleOwner) {
            when (it) {
                DeliveryEnum.PICKUP -> {
                    binding.pickup.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.icon_checked, 0, 0, 0
                    )
                    binding.delivery.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }

                DeliveryEnum.DELIVERY -> {
                    binding.pickup.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    binding.delivery.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.icon_checked, 0, 0, 0
                    )
                }

                else -> {}
            }
        }
    }
}
