/*
 * Runs a chat screen with an online consultant. The user picks a consultant language and a topic
 * in two bottom sheets and starts a conversation. They can then type messages, attach images, or
 * send the device's location as text. The fragment renders state from ConsultantMessageViewModel,
 * whose LiveData streams (message list, close flag, start/send/close request statuses, alert text)
 * each toggle the same few views: the progress bar, start button, message field, attach button and
 * the linearConsultantZanyt panel. Since several observers write those views, the most recent
 * emission decides what is visible. The language choice is stored in SharedPrefs and read each
 * time the start button is pressed.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.consultant_message

import android.Manifest
import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.LocationManager
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.material.bottomsheet.BottomSheetDialog

import java.io.FileNotFoundException
import java.io.IOException
import java.util.Locale
import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.common.dialogs.QRNotFoundDialog
import ru.torronor.torronor.megafon.common.enums.ConfirmDialogAnswerEnum
import ru.torronor.torronor.megafon.databinding.FragmentConsultantMessageBinding
import ru.torronor.torronor.megafon.databinding.SheetLanguageConsultantBinding
import ru.torronor.torronor.megafon.databinding.SheetStartMessageBinding
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.consultant_message.ConsultantMessageAdapter
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.consultant_message.ConsultantMessageViewModel
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.map.HmsGmsUtil
import ru.torronor.torronor.megafon.utills.sharedPreferences.SharedPrefs

class ConsultantMessageFragment : Fragment() {
    /**
     * View binding is held only between onCreateView and onDestroyView; the non-null binding
     * getter throws if read outside that window.
     */
    private var _binding: FragmentConsultantMessageBinding? = null
    private val binding get() = _binding!!
    /**
     * Kept so the language sheet's click listeners, which are created before this field is
     * assigned, can update the check marks when tapped.
     */
    private var sheetLanguageConsultantBinding: SheetLanguageConsultantBinding? = null
    private lateinit var consultantMessageViewModel: ConsultantMessageViewModel
    /**
     * One adapter per fragment instance, so it survives view recreation and is reattached in
     * setupRecyclerView.
     */
    private val consultantMessageAdapter = ConsultantMessageAdapter()
    private var sheetStartMessageBinding: SheetStartMessageBinding? = null
    private var languageConsultantSheet: BottomSheetDialog? = null
    private var startMessageSheet: BottomSheetDialog? = null
    /**
     * Null when the fragment has no activity at onCreate; every read uses safe calls, so a null
     * here makes the start button fall into the "no saved language" branch.
     */
    private var sharedPrefs: SharedPrefs? = null
    private lateinit var mFusedLocationClient: FusedLocationProviderClient
    /**
     * Request code for the location permission request; onRequestPermissionsResult ignores any
     * other code.
     */
    private val permissionId = 2


    /**
     * Registered in a property initializer because the Activity Result API requires registration
     * before the fragment is started; the attach button launches it with an image-pick intent.
     */
    private val mediaResultContract =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val resultCode = result.resultCode
            // Any result other than RESULT_OK, including backing out of the picker, is reported as
            // no image selected.
            if (resultCode == RESULT_OK) {
                try {
                    val imageUri = result.data?.data
                    val bitmap = MediaStore.Images.Media.getBitmap(
                        requireActivity().contentResolver, imageUri
                    )
                    // A random UUID name gives each picked image its own file, so picking the same
                    // image twice does not overwrite an earlier copy in internal storage.
                    val namePhoto = UUID.randomUUID().toString() + ".jpg"
                    val isSavePhoto = consultantMessageViewModel.savePhotoToInternalStorage(
                        namePhoto, bitmap
                    )
                    // The file is loaded back from internal storage by name only after the save
                    // reports success; a failed save shows the "not uploaded" error instead.
                    if (isSavePhoto) {
                        consultantMessageViewModel.loadPhotoFromInternalStorageAsFile(namePhoto)
                    } else {
                        val errorMessage = getString(R.string.file_not_uploaded)
                        showErrorMessage(errorMessage)
                    }

                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                    val errorMessage = getString(R.string.error_occured)
                    showErrorMessage(errorMessage)
                }
            } else {
                val errorMessage = getString(R.string.not_selected_image)
                showErrorMessage(errorMessage)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the view model and its LiveData survive view recreation but
        // not destruction of the fragment.
        consultantMessageViewModel = ViewModelProvider(this)[ConsultantMessageViewModel::class.java]
        sharedPrefs = activity?.let { SharedPrefs.getInstance(it.application) }
        // Created here and used only by getLocation, on the Google Play services path.
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentConsultantMessageBinding.inflate(inflater, container, false)
        // Without this the fragment's onCreateOptionsMenu is not called, and the geolocation,
        // clear history, close chat and language actions do not appear.
        setHasOptionsMenu(true)
        return binding.root
    }

    /**
     * The sheets are built before the listeners that show them, and the adapter is attached before
     * observerLiveData starts submitting lists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
        // ADJUST_RESIZE shrinks the window when the keyboard opens; the recycler view's
        // layout-change listener reacts to that shrink by scrolling to the newest message.
        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
        setupUi()
        setupBottomSheet()
        setupBottomSheetStartMessage()
        setupListeners()
        setupRecyclerView()
        observerLiveData()
    }

    override fun onStart() {
        super.onStart()
        // Marks the consultant screen active only while the fragment is started; onStop clears the
        // flag again.
        consultantMessageViewModel.setConsultantActive(true)
    }

    override fun onStop() {
        super.onStop()
        consultantMessageViewModel.setConsultantActive(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, reading binding throws until the next onCreateView; the language sheet
        // references are dropped along with the view.
        _binding = null
        languageConsultantSheet = null
        sheetLanguageConsultantBinding = null
    }

    private fun setupUi() {
        binding.title.text = getString(R.string.online_consultant_keyword)
    }

    /**
     * Builds the language sheet and pre-checks the saved choice. A stored 1 shows the imgRu mark,
     * 3 shows imgTj, any other non-null value clears both, and null leaves the layout defaults.
     */
    private fun setupBottomSheet() {
        languageConsultantSheet = BottomSheetDialog(requireContext())
        val view = SheetLanguageConsultantBinding.inflate(LayoutInflater.from(requireContext()))
        languageConsultantSheet?.setContentView(view.root)

        if (sharedPrefs?.getLanguageConsultant() != null) {
            if (sharedPrefs?.getLanguageConsultant() == 1) {
                view.imgRu.isVisible = true
                view.imgTj.isVisible = false
            } else if (sharedPrefs?.getLanguageConsultant() == 3) {
                view.imgRu.isVisible = false
                view.imgTj.isVisible = true
            } else {
                view.imgRu.isVisible = false
                view.imgTj.isVisible = false
            }
        }

        // Picking a language saves its code and moves straight on to the topic sheet.
        // sheetLanguageConsultantBinding refers to this same view once the method returns, so the
        // marks update in place.
        view.ru.setOnClickListener {
            sheetLanguageConsultantBinding?.imgRu?.isVisible = true
            sheetLanguageConsultantBinding?.imgTj?.isVisible = false
            sharedPrefs?.setLanguageConsultant(1)
            startMessageSheet?.show()
            languageConsultantSheet?.dismiss()
        }

        view.tj.setOnClickListener {
            sheetLanguageConsultantBinding?.imgRu?.isVisible = false
            sheetLanguageConsultantBinding?.imgTj?.isVisible = true
            sharedPrefs?.setLanguageConsultant(3)
            startMessageSheet?.show()
            languageConsultantSheet?.dismiss()
        }
        // Assigned last, but the click listeners read it only when tapped, and by then it is set.
        sheetLanguageConsultantBinding = view
    }

    /**
     * Builds the topic sheet. Each row passes its own code to startConsultantMessage
     * (mobileConnection 0, homeInternet 1), hides the description and start button, and shows the
     * progress bar and list while the request runs.
     */
    private fun setupBottomSheetStartMessage() {
        startMessageSheet = BottomSheetDialog(requireContext())
        val view = SheetStartMessageBinding.inflate(LayoutInflater.from(requireContext()))
        startMessageSheet?.setContentView(view.root)

        // Captures the binding of the current view so the sheet listeners write to the views that
        // existed when the sheet was built.
        val bindingFragment = binding

        view.mobileConnection.setOnClickListener {
            sheetStartMessageBinding?.imgMobileConnection?.isVisible = true
            sheetStartMessageBinding?.imgHomeInternet?.isVisible = false
            consultantMessageViewModel.startConsultantMessage(0)
            bindingFragment.textDescriptionConsultant.isVisible = false
            bindingFragment.startMessage.isVisible = false
            bindingFragment.progressBar.isVisible = true
            bindingFragment.recyclerView.isVisible = true
            startMessageSheet?.dismiss()
        }
        view.homeInternet.setOnClickListener {
            sheetStartMessageBinding?.imgMobileConnection?.isVisible = false
            sheetStartMessageBinding?.imgHomeInternet?.isVisible = true
            consultantMessageViewModel.startConsultantMessage(1)
            bindingFragment.textDescriptionConsultant.isVisible = false
            bindingFragment.startMessage.isVisible = false
            bindingFragment.progressBar.isVisible = true
            bindingFragment.recyclerView.isVisible = true
            startMessageSheet?.dismiss()
        }
        sheetStartMessageBinding = view
    }

    /**
     * Wires the back button, which finishes the whole activity, plus the start, send and attach
     * buttons and the text watcher that swaps the send and attach buttons.
     */
    private fun setupListeners() {
        binding.apply {
            backButton.setOnClickListener {
                activity?.finish()
            }
            startMessage.setOnClickListener {
                // A null or 0 saved language opens the language sheet first; any other value goes
                // straight to the topic sheet, so a stored 3 opens the topic sheet directly.
                if (sharedPrefs?.getLanguageConsultant() != null) {
                    if (sharedPrefs?.getLanguageConsultant() != 0) {
                        startMessageSheet?.show()
                    } else {
                        languageConsultantSheet?.show()
                    }
                } else {
                    languageConsultantSheet?.show()
                }
            }
            sendMessage.setOnClickListener {
                // The text is trimmed before sending, so "  hi " goes out as "hi". The field
                // itself is cleared only when consultantRequestStatus reports FINISHED.
                val message = messageEdit.text.toString().trim()
                consultantMessageViewModel.sendConsultantMessage(message)
            }
            sendFile.setOnClickListener {
                hideKeyboard()
                val chooseFile = Intent(Intent.ACTION_PICK)
                chooseFile.setDataAndType(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*"
                )
                mediaResultContract.launch(chooseFile)
            }

            messageEdit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // Only an exactly empty field shows the attach button. Any text, even a single
                // space, shows the send button in its place, and pressing it then sends the
                // trimmed empty string.
                override fun afterTextChanged(s: Editable?) {
                    if (messageEdit.text.toString() == "") {
                        sendFile.isVisible = true
                        sendMessage.isVisible = false
                    } else {
                        sendFile.isVisible = false
                        sendMessage.isVisible = true
                    }
                }
            })
            // When the list shrinks (e.g. the keyboard opens), scroll back to the last message
            recyclerView.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
                if (bottom < oldBottom) {
                    // The scroll is posted 100 ms later instead of running inside the layout
                    // callback, so it runs after the current layout pass; its target is the item
                    // count, the end of the list.
                    recyclerView.postDelayed(
                        Runnable { recyclerView.smoothScrollToPosition(recyclerView.adapter!!.itemCount) },
                        100
                    )
                }
            }
        }
    }

    private fun setupRecyclerView() {
        binding.apply {
            // stackFromEnd fills the list from the bottom, so a short chat sits next to the input
            // field rather than at the top.
            val layoutManager: LinearLayoutManager = LinearLayoutManager(context)
            layoutManager.orientation = LinearLayoutManager.VERTICAL
            layoutManager.stackFromEnd = true
            layoutManager.isSmoothScrollbarEnabled = true

            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = consultantMessageAdapter
            // setHasFixedSize lets RecyclerView skip re-measuring itself when the adapter contents
            // change; its size still follows the window resize.
            recyclerView.setHasFixedSize(true)
        }
    }

    /**
     * The safe cast means nothing happens if the input method service cannot be obtained.
     */
    private fun hideKeyboard() {
        val imm = requireContext()
            .getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    /**
     * Shows the error in QRNotFoundDialog and listens for its answer on the activity's fragment
     * manager under "confirm_dialog_target". Registering again replaces the earlier listener for
     * that key, and with this fragment as lifecycle owner the listener goes away when the fragment
     * is destroyed.
     */
    private fun showErrorMessage(message: String) {
        val myDialogFragment = QRNotFoundDialog.newInstance(message, getString(R.string.error_keyword))
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "confirm_dialog_target", this
        ) { requestKey, result ->
            when (requestKey) {
                "confirm_dialog_target" -> {
                    // Only CANCEL is handled, by clearing the stored result so that a later
                    // listener for the same key does not receive it again.
                    when (result.getString("answer_key")) {
                        ConfirmDialogAnswerEnum.CANCEL.name -> {
                            requireActivity().supportFragmentManager.clearFragmentResult(
                                "confirm_dialog_target"
                            )
                        }
                    }
                }
            }
        }
        myDialogFragment.show(requireActivity().supportFragmentManager, "dialog")
    }

    /**
     * Checks permissions first, then whether location services are on. If both pass, only the
     * Google Play services path reads a location. When HmsGmsUtil reports HMS instead, only a
     * debug line is logged, and with neither, nothing happens.
     */
    private fun getLocation() {
        if (checkPermissions()) {
            if (isLocationEnabled()) {
                if (HmsGmsUtil.isGmsAvailable(requireContext())) {
                    mFusedLocationClient.lastLocation.addOnCompleteListener(requireActivity()) { task ->
                        binding.apply {
                            // lastLocation can be null, for example when no recent fix is cached;
                            // in that case the message field is left untouched.
                            val geoLocation = task.result
                            if (geoLocation != null) {
                                // The field is cleared before geocoding, so a failed lookup or an
                                // empty address list leaves it empty.
                                messageEdit.text.clear()
                                val geocoder = Geocoder(requireContext(), Locale.getDefault())
                                var resultLocation = ""
                                try {
                                    // Asks for at most one address. The coordinates written come
                                    // from that address, not from the raw location, and are
                                    // followed by its first address line, each part separated by a
                                    // blank line.
                                    val addresses: List<Address> = geocoder.getFromLocation(
                                        geoLocation.latitude, geoLocation.longitude, 1
                                    )
                                    if (addresses.isNotEmpty()) {
                                        resultLocation =
                                            "Широта: " + addresses[0].latitude + "\n\n"
                                        resultLocation += "Долгота: " + addresses[0].longitude + "\n\n"
                                        resultLocation += "Адрес: " + addresses[0].getAddressLine(0)
                                        messageEdit.setText(resultLocation)
                                    }
                                } catch (e: IOException) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    }
                } else if (HmsGmsUtil.isHmsAvailable(requireContext())) {
                    Log.d("Huawei", "not work this fun in huawei")
                }
            } else {
                // When location is off, a toast asks the user to turn it on and the system
                // location settings open; getLocation is not called again when the user returns.
                Toast.makeText(
                    requireContext(), "Пожалуйста, включите местоположение", Toast.LENGTH_LONG
                ).show()
                startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }
        } else {
            // If either permission is missing, both are requested; the answer comes back in
            // onRequestPermissionsResult under permissionId.
            requestPermissions()
        }
    }

    /**
     * True if either the GPS or the network provider is enabled, so network-only positioning is
     * enough to proceed.
     */
    private fun isLocationEnabled(): Boolean {
        val locationManager =
            requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(
            LocationManager.NETWORK_PROVIDER
        )
    }

    /**
     * Both coarse and fine location must be granted; granting only coarse still counts as missing.
     */
    private fun checkPermissions(): Boolean {
        return ActivityCompat.checkSelfPermission(
            requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
            requireContext(), Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        if (requestCode == permissionId) {
            // Only the first result, coarse location, is checked. getLocation then rechecks both
            // permissions, so if fine location was denied it requests them again.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getLocation()
            }
        }
    }

    private fun requestPermissions() {
        // Uses the fragment's requestPermissions, so the result is delivered to this fragment's
        // onRequestPermissionsResult.
        requestPermissions(
            arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            ), permissionId
        )
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_consultant_message, menu)
    }

    /**
     * Each handled item returns true to consume the click; any other item goes to the default
     * handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.send_geo_location -> {
                getLocation()
                true
            }

            R.id.clear_history -> {
                // The database clear runs on Dispatchers.IO within lifecycleScope, so it is
                // cancelled if the fragment is destroyed first. Any resulting change to the list
                // reaches the screen through the consultantMessages observer.
                lifecycleScope.launch(Dispatchers.IO) {
                    consultantMessageViewModel.clearDbConsultant()
                }
                true
            }

            R.id.close_chat -> {
                consultantMessageViewModel.closeChat()
                true
            }

            R.id.language -> {
                // Changing the language closes the current chat before the language sheet opens;
                // choosing a language then leads to the topic sheet and a fresh start.
                consultantMessageViewModel.closeChat()
                languageConsultantSheet?.show()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun observerLiveData() {
        // A local copy of binding, so every observer below keeps writing to the view that
        // registered it.
        val binding = binding
        // The first of two observers on consultantMessages. It only switches between the
        // description text when there are no messages and the list when there are some.
        consultantMessageViewModel.consultantMessages.observe(viewLifecycleOwner) {
            if (it.isEmpty()) {
                binding.textDescriptionConsultant.isVisible = true
                binding.recyclerView.isVisible = false
            } else {
                binding.textDescriptionConsultant.isVisible = false
                binding.recyclerView.isVisible = true
            }
        }

        // Seeds isClose from isConsultant(): true shows the input row, false shows the start
        // button. postValue delivers later on the main thread, after the observer below is
        // attached, so that observer still receives this value.
        if (!consultantMessageViewModel.isConsultant()) {
            consultantMessageViewModel.isClose().postValue(false)
        } else {
            consultantMessageViewModel.isClose().postValue(true)
        }

        // true means a conversation is open and the user can type, so the field and attach button
        // are shown; false or null resets the screen to the start button.
        consultantMessageViewModel.isClose().observe(viewLifecycleOwner) { isClose ->
            if (isClose == true) {
                binding.progressBar.isVisible = false
                binding.startMessage.isVisible = false
                binding.messageEdit.isVisible = true
                binding.linearConsultantZanyt.isVisible = false
                binding.messageEdit.isFocusable
                binding.messageEdit.isFocused
                binding.messageEdit.isCursorVisible = true
                binding.sendFile.isVisible = true

            } else {
                binding.progressBar.isVisible = false
                binding.startMessage.isVisible = true
                binding.messageEdit.isVisible = false
                binding.sendFile.isVisible = false
                binding.linearConsultantZanyt.isVisible = false
            }
        }
        // Status of sending a message. While it runs, the progress bar replaces the start button;
        // FINISHED clears the field, shows the input row and scrolls to the end. Other statuses
        // change nothing.
        consultantMessageViewModel.consultantRequestStatus.observe(viewLifecycleOwner) { reqStatus ->
            when (reqStatus) {
                ReqStatus.IN_PROCESS -> {
                    binding.progressBar.isVisible = true
                    binding.startMessage.isVisible = false
                }

                ReqStatus.FINISHED -> {
                    binding.messageEdit.text.clear()
                    binding.progressBar.isVisible = false
                    binding.startMessage.isVisible = false
                    binding.linearConsultantZanyt.isVisible = false
                    binding.messageEdit.isVisible = true
                    binding.messageEdit.isFocusable
                    binding.messageEdit.isFocused
                    binding.messageEdit.isCursorVisible = true
                    binding.sendFile.isVisible = true
                    binding.recyclerView.smoothScrollToPosition(consultantMessageAdapter.currentList.size)
                }

                else -> {}
            }
        }
        // Status of starting a conversation. On FINISHED the isStart flag decides the layout: true
        // shows the linearConsultantZanyt panel with no input, anything else returns to the start
        // button.
        consultantMessageViewModel.startConsultantRequestStatus.observe(viewLifecycleOwner) { reqStatus ->
            when (reqStatus) {
                ReqStatus.IN_PROCESS -> {
                    binding.progressBar.isVisible = true
                    binding.startMessage.isVisible = false
                }

                ReqStatus.FINISHED -> {
                    // Observers are removed first, so repeated FINISHED values leave a single
                    // isStart observer instead of adding another each time.
                    consultantMessageViewModel.isStart().removeObservers(viewLifecycleOwner)
                    consultantMessageViewModel.isStart().observe(viewLifecycleOwner) { value ->
                        if (value == true) {
                            binding.progressBar.isVisible = false
                            binding.startMessage.isVisible = false
                            binding.linearConsultantZanyt.isVisible = true
                            binding.messageEdit.isVisible = false
                            binding.sendFile.isVisible = false
                        } else {
                            binding.progressBar.isVisible = false
                            binding.startMessage.isVisible = true
                            binding.messageEdit.isVisible = false
                            binding.sendFile.isVisible = false
                        }
                    }
                }

                else -> {}
            }
        }
        // Status of closing the chat. On FINISHED the screen returns to its start state, the field
        // is cleared, the keyboard is hidden, and both isClose and consultant are reset to false.
        consultantMessageViewModel.closeConsultantRequestStatus.observe(viewLifecycleOwner) { reqStatus ->
            when (reqStatus) {
                ReqStatus.IN_PROCESS -> {
                    binding.progressBar.isVisible = true
                    binding.startMessage.isVisible = false
                }

                ReqStatus.FINISHED -> {
                    binding.progressBar.isVisible = false
                    binding.startMessage.isVisible = true
                    binding.messageEdit.isVisible = false
                    binding.sendFile.isVisible = false
                    binding.linearConsultantZanyt.isVisible = false
                    binding.recyclerView.smoothScrollToPosition(consultantMessageAdapter.currentList.size)
                    binding.messageEdit.text.clear()
                    hideKeyboard()
                    consultantMessageViewModel.isClose().postValue(false)
                    consultantMessageViewModel.consultant = (false)
                }

                else -> {}
            }
        }

        // Each alert is shown once: after the dialog opens, the value is posted back to null, and
        // the null check skips that reset emission.
        consultantMessageViewModel.consultantAlertMessage.observe(viewLifecycleOwner) { alertMessage ->
            if (alertMessage != null) {
                showMessageDialog(alertMessage, childFragmentManager)
                consultantMessageViewModel.consultantAlertMessage.postValue(null)
                // Only the six listed texts, which are failed-registration and ended-chat notices
                // in English, Russian and Tajik, also reset the screen to its start state; any
                // other alert is only displayed. Matching is exact, so a text that differs even by
                // a trailing space falls through.
                when (alertMessage) {
                    "Error while registering. Regist\u0435r again",
                    "Ошибка при регистрации обращения. Зарегистрируйтесь заново",
                    "Иштибоҳ ҳангоми бақайдгирии муроҷиат. Худро аз нав ба қайд гиред",
                    "The chat with the operator has ended. Start again",
                    "Чат бо оператор ба анҷом расид. Аз нав оғоз намоед ",
                    "Чат с оператором закончился. Начните заново" -> {
                        consultantMessageViewModel.isClose().postValue(false)
                        consultantMessageViewModel.consultant = (false)
                        binding.progressBar.isVisible = false
                        binding.startMessage.isVisible = true
                        binding.messageEdit.isVisible = false
                        binding.sendFile.isVisible = false
                        binding.linearConsultantZanyt.isVisible = false
                        hideKeyboard()
                    }
                }
            }
        }

        // The second observer on the same stream feeds the adapter and then sets the controls from
        // the newest message. notifyDataSetChanged after submitList forces a full rebind of the
        // list.
        consultantMessageViewModel.consultantMessages.observe(viewLifecycleOwner) { messages ->
            consultantMessageAdapter.submitList(messages)
            consultantMessageAdapter.notifyDataSetChanged()
            binding.recyclerView.smoothScrollToPosition(consultantMessageAdapter.currentList.size)

            if (messages.isNotEmpty()) {
                val name = messages[messages.size - 1].name
                val isClose = messages[messages.size - 1].isClose().toString()
                val message = messages[messages.size - 1].message.toString()

                // If the newest message has a name, its isClose() decides: "true" shows the start
                // button, anything else shows the input row. With no name, only the exact text
                // "Диалог начался" shows the linearConsultantZanyt panel, and any other unnamed
                // message leaves the controls unchanged.
                if (name != null) {
                    if (isClose == "true") {
                        binding.progressBar.isVisible = false
                        binding.startMessage.isVisible = true
                        binding.messageEdit.isVisible = false
                        binding.sendFile.isVisible = false
                        binding.linearConsultantZanyt.isVisible = false
                        hideKeyboard()
                    } else {
                        binding.progressBar.isVisible = false
                        binding.startMessage.isVisible = false
                        binding.linearConsultantZanyt.isVisible = false
                        binding.messageEdit.isVisible = true
                        binding.messageEdit.isFocusable
                        binding.messageEdit.isFocused
                        binding.messageEdit.isCursorVisible = true
                        binding.sendFile.isVisible = true
                    }
                } else if (message.equals("Диалог начался")) {
                    binding.linearConsultantZanyt.isVisible = true
                    binding.progressBar.isVisible = false
                    binding.startMessage.isVisible = false
                    binding.messageEdit.isVisible = false
                    binding.sendFile.isVisible = false
                }
            }
        }
    }
}
