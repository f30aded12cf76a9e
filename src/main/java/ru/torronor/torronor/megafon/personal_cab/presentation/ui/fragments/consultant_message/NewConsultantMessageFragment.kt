/*
 * Runs a chat screen with an online consultant: it loads the conversation, lets the user start a
 * dialogue through a chain of bottom sheets, and sends text, a picked photo, a button action or a
 * geocoded location. The ViewModel is created and starts loading in onCreate. The views, sheets
 * and LiveData observers are wired in onViewCreated. Every screen change comes from observers of
 * the ViewModel's status, result and error LiveData, which switch the queue, chatting,
 * start-button and progress views. While started, the fragment registers a callback on App so that
 * an incoming consultant notification reloads the messages; onStop removes it.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.consultant_message

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Address
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.io.FileNotFoundException
import java.io.IOException
import java.util.Locale
import java.util.UUID
import android.location.Geocoder
import android.location.LocationManager
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.app.application.App
import ru.torronor.torronor.megafon.databinding.FragmentConsultantMessageBinding
import ru.torronor.torronor.megafon.databinding.SheetConsultantEnterObonentNameBinding
import ru.torronor.torronor.megafon.databinding.SheetLanguageConsultantBinding
import ru.torronor.torronor.megafon.databinding.SheetStartMessageBinding
import ru.torronor.torronor.megafon.messenger.PermissionHelper
import ru.torronor.torronor.megafon.personal_cab.data.models.consultant_message.ItemClickListener
import ru.torronor.torronor.megafon.personal_cab.data.models.consultant_message.Messages
import ru.torronor.torronor.megafon.personal_cab.data.models.consultant_message.Rows
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.consultant_message.NewConsultantMessageAdapter
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.consultant_message.ConsultantMessageViewModel
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.map.HmsGmsUtil
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs
import ru.torronor.torronor.megafon.utills.sharedPreferences.SharedPrefs

/**
 * Receives row clicks from NewConsultantMessageAdapter through ItemClickListener and turns them
 * into action messages.
 */
class NewConsultantMessageFragment : Fragment(), ItemClickListener {

    /**
     * The `!!` throws if the getter is read before onCreateView or after onDestroyView. Lambdas
     * that outlive the view must therefore capture a binding instead of calling this getter.
     */
    private val binding get() = _binding!!
    private var _binding: FragmentConsultantMessageBinding? = null

    /**
     * Assigned in onCreate. Every later callback relies on that having happened.
     */
    lateinit var consultantMessageViewModel: ConsultantMessageViewModel
    /**
     * Assigned in onViewCreated before setupRecyclerView and observerLiveData, both of which use
     * it.
     */
    lateinit var consultantMessageAdapter: NewConsultantMessageAdapter

    /**
     * The three dialogs form a chain: the language sheet, then the name sheet (only when the
     * loaded result has no userName), then the start-message sheet. Each one shows the next from
     * its click handlers.
     */
    private var languageConsultantSheet: BottomSheetDialog? = null
    private var sharedPrefs: SharedPrefs? = null
    private var sheetLanguageConsultantBinding: SheetLanguageConsultantBinding? = null
    private lateinit var mFusedLocationClient: FusedLocationProviderClient
    private var startMessageSheet: BottomSheetDialog? = null
    private var sheetStartMessageBinding: SheetStartMessageBinding? = null
    private var enterObonentNameSheet: BottomSheetDialog? = null
    private val encryptedPrefs: EncryptedPrefs by lazy { EncryptedPrefs() }
    private var enterObonentNameBinding: SheetConsultantEnterObonentNameBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        consultantMessageViewModel =
            ViewModelProvider(this)[ConsultantMessageViewModel::class.java]
        // Loading starts here, before any view exists. The result is delivered later, when
        // observerLiveData subscribes, because LiveData hands its current value to new observers.
        consultantMessageViewModel.getMessage()
        // Stays null if the fragment has no activity. Every use goes through `?.`, so with no
        // prefs the screen behaves as if no consultant language was chosen.
        sharedPrefs = activity?.application?.let { SharedPrefs.getInstance(it) }
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentConsultantMessageBinding.inflate(inflater, container, false)
        // Needed for onCreateOptionsMenu to be called. The menu is shown in the toolbar set as the
        // support action bar in onViewCreated.
        setHasOptionsMenu(true)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
        // Resizes the window for the soft keyboard so the message input stays visible while
        // typing.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // The adapter must exist before setupRecyclerView attaches it and before observerLiveData
        // submits lists to it. Observers are attached last so that a result loaded from onCreate
        // arrives after the views and sheets are ready.
        consultantMessageAdapter = NewConsultantMessageAdapter(this)
        setupUi()
        setupBottomSheet()
        setupBottomSheetStartMessage()
        setupBottomSheetEnterObonentName()
        setupListeners()
        setupRecyclerView()
        observerLiveData()
    }

    override fun onStart() {
        super.onStart()
        consultantMessageViewModel.setConsultantActive(true)
        // On the first start the result is still null and the onCreate load covers it. On later
        // starts, such as after returning from the image picker, getMessageReal is called to
        // refresh an existing conversation.
        if (consultantMessageViewModel.getMessageResult.value != null) {
            consultantMessageViewModel.getMessageReal()
        }

        // The callback captures this fragment's ViewModel, so onStop must clear it. Otherwise App
        // keeps calling into a stopped screen.
        requireActivity().application.let { application ->
            (application as App).onConsultantNotificationReceived = {
                Log.e("TAG", "onStart: onConsultantNotificationReceived")
                consultantMessageViewModel.getMessageReal()
            }
        }
    }


    override fun onStop() {
        super.onStop()
        consultantMessageViewModel.setConsultantActive(false)
        requireActivity().application.let { application ->
            (application as App).onConsultantNotificationReceived = (null)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only the language sheet and its binding are dropped here. All three sheets are rebuilt
        // by the next onViewCreated.
        _binding = null
        languageConsultantSheet = null
        sheetLanguageConsultantBinding = null
    }

    override fun onItemClick(rows: Rows) {
        // A row click sends no text, only the row's appeal id, message id, command and callback
        // data.
        consultantMessageViewModel.sendActionMessage(
            textMessage = null,
            appealId = rows.appealId,
            messageId = rows.messageId,
            command = rows.command,
            callbackData = rows.callbackData
        )
    }

    /**
     * Lazy, so the system service is looked up on first use, which happens only inside an observer
     * while the fragment is attached.
     */
    private val notificationManager: NotificationManager
            by lazy { requireContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager }

    private fun cleanNotification() {
        // activeNotifications exists only from API 23, so on older devices nothing is cancelled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val activeIds = notificationManager.activeNotifications.toList().map {
                it.id
            }

            if (activeIds.isEmpty())
                return

            // Cancels only the active notification whose id is -4. Any other notifications from
            // the app stay.
            activeIds.find {
                it == -4
            }?.let {
                notificationManager.cancel(it)
            }
        }
    }


    private fun setupUi() {
        binding.title.text = getString(R.string.online_consultant_keyword)
    }

    private fun setupBottomSheet() {
        languageConsultantSheet = BottomSheetDialog(requireContext())
        val binding =
            SheetLanguageConsultantBinding.inflate(LayoutInflater.from(requireContext()))
        languageConsultantSheet?.setContentView(binding.root)
        // Shows the stored choice as a checkmark: "1" marks the Russian row, "3" marks the Tajik
        // row, and a null or any other value marks neither.
        if (sharedPrefs?.getLanguageConsultant() != null) {
            if (sharedPrefs?.getLanguageConsultant() == "1") {
                binding.imgRu.visibility = View.VISIBLE
                binding.imgTj.visibility = View.GONE
            } else if (sharedPrefs?.getLanguageConsultant() == "3") {
                binding.imgRu.visibility = View.GONE
                binding.imgTj.visibility = View.VISIBLE
            } else {
                binding.imgRu.visibility = View.GONE
                binding.imgTj.visibility = View.GONE
            }
        }else{
            binding.imgRu.visibility = View.GONE
            binding.imgTj.visibility = View.GONE
        }
        // Each language row stores its code, updates the checkmarks through the field assigned at
        // the end of this method, then moves on. The start sheet opens if the loaded result
        // already has a userName, otherwise the name sheet opens.
        binding.ru.setOnClickListener {
            sheetLanguageConsultantBinding?.imgRu?.visibility = View.VISIBLE
            sheetLanguageConsultantBinding?.imgTj?.visibility = View.GONE
            sharedPrefs?.setLanguageConsultant("1")
            if (consultantMessageViewModel.getMessageResult.value?.userName != null) {
                startMessageSheet?.show()
            } else {
                enterObonentNameSheet?.show()
            }
            languageConsultantSheet?.dismiss()
        }
        binding.tj.setOnClickListener {
            sheetLanguageConsultantBinding?.imgRu?.visibility = View.GONE
            sheetLanguageConsultantBinding?.imgTj?.visibility = View.VISIBLE
            sharedPrefs?.setLanguageConsultant("3")
            if (consultantMessageViewModel.getMessageResult.value?.userName != null) {
                startMessageSheet?.show()
            } else {
                enterObonentNameSheet?.show()
            }
            languageConsultantSheet?.dismiss()
        }
        // Assigned last. The click lambdas read this field only when clicked, so it is set by
        // then.
        sheetLanguageConsultantBinding = binding
    }

    private fun setupBottomSheetStartMessage() {
        startMessageSheet = BottomSheetDialog(requireContext())
        val binding =
            SheetStartMessageBinding.inflate(LayoutInflater.from(requireContext()))
        startMessageSheet?.setContentView(binding.root)
        // Captures the fragment binding once, so the click handlers below reuse this instance
        // rather than going through the `!!` getter.
        val bindingNCF = this.binding
        // The three buttons pass destination 0, 1 and 2 to startConsultantMessage. Each also hides
        // the intro text and start button, shows progress and the list, and dismisses the sheet.
        // Observers then replace this state when the request finishes.
        binding.mobileConnection.setOnClickListener {
            sheetStartMessageBinding?.imgMobileConnection?.visibility = View.VISIBLE
            sheetStartMessageBinding?.imgHomeInternet?.visibility = View.GONE
            sheetStartMessageBinding?.imgEsim?.visibility = View.GONE
            consultantMessageViewModel.startConsultantMessage(destination = 0)
            bindingNCF.textDescriptionConsultant.visibility = View.GONE
            bindingNCF.startMessage.visibility = View.GONE
            bindingNCF.progressBar.visibility = View.VISIBLE
            bindingNCF.recyclerView.visibility = View.VISIBLE
            startMessageSheet?.dismiss()
        }
        binding.homeInternet.setOnClickListener {
            sheetStartMessageBinding?.imgMobileConnection?.visibility = View.GONE
            sheetStartMessageBinding?.imgHomeInternet?.visibility = View.VISIBLE
            sheetStartMessageBinding?.imgEsim?.visibility = View.GONE
            consultantMessageViewModel.startConsultantMessage(destination = 1)
            bindingNCF.textDescriptionConsultant.visibility = View.GONE
            bindingNCF.startMessage.visibility = View.GONE
            bindingNCF.progressBar.visibility = View.VISIBLE
            bindingNCF.recyclerView.visibility = View.VISIBLE
            startMessageSheet?.dismiss()
        }
        binding.esim.setOnClickListener {
            sheetStartMessageBinding?.imgMobileConnection?.visibility = View.GONE
            sheetStartMessageBinding?.imgHomeInternet?.visibility = View.GONE
            sheetStartMessageBinding?.imgEsim?.visibility = View.VISIBLE
            consultantMessageViewModel.startConsultantMessage(destination = 2)
            bindingNCF.textDescriptionConsultant.visibility = View.GONE
            bindingNCF.startMessage.visibility = View.GONE
            bindingNCF.progressBar.visibility = View.VISIBLE
            bindingNCF.recyclerView.visibility = View.VISIBLE
            startMessageSheet?.dismiss()
        }
        sheetStartMessageBinding = binding
    }

    private fun setupBottomSheetEnterObonentName() {
        // Opens fully expanded with no collapsed step. The peek height is set to the sheet's own
        // height, so dragging down hides it rather than leaving it half open.
        enterObonentNameSheet = BottomSheetDialog(requireContext()).apply {
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

            setOnShowListener {
                val bottomSheetDialog = it as BottomSheetDialog
                val parentLayout =
                    bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet) ?: return@setOnShowListener

                val behaviour = BottomSheetBehavior.from<View>(parentLayout)
                behaviour.state = BottomSheetBehavior.STATE_EXPANDED
                behaviour.skipCollapsed = true
                behaviour.isHideable = true
                behaviour.peekHeight = parentLayout.height
            }

            // Runs on every dismissal, including the two button paths below, so the keyboard never
            // outlives the sheet.
            setOnDismissListener {
                hideKeyboard()
                enterObonentNameBinding?.lastName?.clearFocus()
            }
        }



        val binding =
            SheetConsultantEnterObonentNameBinding.inflate(LayoutInflater.from(requireContext()))
        enterObonentNameSheet?.setContentView(binding.root)
        // Closing the name sheet clears the ViewModel's userName but still continues to the
        // start-message sheet, so a name is never required.
        binding.dismiss.setOnClickListener {
            enterObonentNameSheet?.dismiss()
            consultantMessageViewModel.userName = (null)
            startMessageSheet?.show()
        }
        // Sets only the initial state from the current text. Later changes go through
        // BottomSheetUserNameWatcher.
        binding.button.isEnabled = binding.lastName.text.isNotEmpty()
        binding.lastName.addTextChangedListener(BottomSheetUserNameWatcher(binding, this))
        // Continues with whatever name the watcher has left in place. This handler does not read
        // the text field itself.
        binding.button.setOnClickListener {
            enterObonentNameSheet?.dismiss()
            startMessageSheet?.show()
        }
        enterObonentNameBinding = binding
    }

    private fun setupListeners() = with(binding) {
        backButton.setOnClickListener {
            activity?.finish()
        }

        refresh.setOnRefreshListener {
            consultantMessageViewModel.getMessage()
        }
        // Starts the sheet chain at the first missing step: language if none is stored, else name
        // if the result has no userName, else the start-message sheet.
        startMessage.setOnClickListener {
            if (sharedPrefs?.getLanguageConsultant() != null) {
                if (consultantMessageViewModel.getMessageResult.value?.userName != null) {
                    startMessageSheet?.show()
                } else {
                    enterObonentNameSheet?.show()
                }
            } else languageConsultantSheet?.show()
        }
        sendMessage.setOnClickListener {
            // Sends the trimmed text with every id set to null. Whether the field is cleared
            // afterwards depends on RefreshAndClearObserver, attached in observerLiveData.
            val message = binding.messageEdit.text.toString().trim()

            consultantMessageViewModel.sendMessage(
                textMessage = message,
                appealId = null,
                messageId = null,
                command = null,
                callbackData = null
            )
        }
        sendFile.setOnClickListener {
            hideKeyboard()
            // Asks for a single image from external media. The result is handled by
            // mediaResultContract.
            Intent(Intent.ACTION_PICK).apply {
                setDataAndType(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    "image/*"
                )
                mediaResultContract.launch(this)
            }
        }
        binding.messageEdit.addTextChangedListener(MessageEditWatcher(binding))
    }

    private fun setupRecyclerView() {

        val layoutManager = LinearLayoutManager(context).also {
            it.orientation = LinearLayoutManager.VERTICAL
            // Fills the list from the bottom, so a short conversation sits against the input area
            // and the last list item is lowest on screen.
            it.stackFromEnd = true
            it.isSmoothScrollbarEnabled = true
        }

        binding.recyclerView.apply {
            this.layoutManager = layoutManager
            adapter = consultantMessageAdapter
            setHasFixedSize(true)
        }
    }

    /**
     * Uses the fragment's root view token. With no view the token is null and the call has no
     * window to act on.
     */
    fun hideKeyboard() {
        val inputMethodManager =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        inputMethodManager?.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    /**
     * The lint check is suppressed because checkPermissions guards the lastLocation call.
     */
    @SuppressLint("MissingPermission")
    private fun getLocation() {
        // Three gates in order: runtime permissions, then an enabled provider, then Google Play
        // services. Only the last branch reads a location, and only the last known one, so a null
        // result does nothing.
        if (checkPermissions()) {
            if (isLocationEnabled()) {
                if (HmsGmsUtil.isGmsAvailable(requireContext())) {
                    mFusedLocationClient.lastLocation.addOnCompleteListener(requireActivity()) { task ->
                        val location: Location? = task.result
                        if (location != null) {
                            val geocoder =
                                Geocoder(requireContext(), Locale.getDefault())
                            // The field is cleared before geocoding. If no address is found or
                            // geocoding throws, the input is left empty instead of keeping the old
                            // text.
                            binding.messageEdit.text.clear()
                            try {
                                val addressList: MutableList<Address>? =
                                    geocoder.getFromLocation(location.latitude, location.longitude, 1)
                                if (!addressList.isNullOrEmpty()) {
                                    val address = "Широта: ${addressList[0].latitude}\n\n" +
                                            "Долгота: ${addressList[0].longitude}\n\n" +
                                            "Адрес: ${addressList[0].getAddressLine(0)}"
                                    binding.messageEdit.setText(address)
                                }
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                        }
                    }
                } else if (HmsGmsUtil.isHmsAvailable(requireContext())) {
                    // On devices with only HMS available, no location is read; the call only logs.
                    Log.d("Huawei", "not work this fun in huawei")
                }
            } else {
                // After the toast, system location settings are opened. getLocation is not retried
                // automatically on return.
                Toast.makeText(
                    requireContext(),
                    "Пожалуйста, включите местоположение",
                    Toast.LENGTH_LONG
                )
                    .show()
                startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }
        } else {
            requestPermissions()
        }
    }

    private fun isLocationEnabled(): Boolean {
        val locationManager =
            requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Either the GPS or the network provider counts as enabled.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    /**
     * Both coarse and fine location must be granted. The menu handler checks only fine before
     * calling getLocation, so a missing coarse grant lands in requestPermissions here.
     */
    private fun checkPermissions(): Boolean {
        return ActivityCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Request code that onRequestPermissionsResult matches to recognise this fragment's location
     * request.
     */
    private val permissionId = 2
    private fun requestPermissions() {
        requestPermissions(
            arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            ),
            permissionId
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (requestCode == permissionId) {
            // Only the first result is checked, which is coarse location given the array order
            // above. If it was granted, getLocation runs again and checkPermissions re-checks
            // both.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getLocation()
            }
        }
    }

    /**
     * Created as a property, so it is built when the fragment is constructed, before any lifecycle
     * callback.
     */
    private val permissionHelper: PermissionHelper = PermissionHelper(this)

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_consultant_message, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.close_chat -> {
                consultantMessageViewModel.closeChat()
                true
            }

            // Choosing a new language first closes the current chat and then reopens the sheet
            // chain from the language step.
            R.id.language -> {
                consultantMessageViewModel.closeChat()
                languageConsultantSheet?.show()
                true
            }

            R.id.send_geo_location -> {
                val btnSend = binding.root.context
                if (permissionHelper.isPermissionGranted(btnSend, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    getLocation()
                } else {
                    val description = getString(R.string.location_settings_description_keyword)
                    permissionHelper.requestPermission(Manifest.permission.ACCESS_FINE_LOCATION, description)
                }
                true
            }

            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    private fun observerLiveData() {
        // Local copy of the current view binding. Observers are tied to viewLifecycleOwner, so
        // they stop before this binding goes stale.
        val binding = binding

        consultantMessageViewModel.startConsultantReqStatus.observe(viewLifecycleOwner) {
            when (it) {
                ReqStatus.IN_PROCESS -> {
                    hideKeyboard()
                    binding.linearQueue.visibility = View.GONE
                    binding.linearChatting.visibility = View.GONE
                    binding.startMessage.visibility = View.GONE
                    binding.progressBar.visibility = View.VISIBLE
                }

                ReqStatus.FINISHED -> {
                    hideKeyboard()
                    // FINISHED with no stored error shows the queue. With an error, the start
                    // button comes back and the error is reset to null so a later FINISHED is not
                    // treated as failed.
                    if (consultantMessageViewModel.startConsultantMessageError.value == null) {
                        binding.linearQueue.visibility = View.VISIBLE
                        binding.linearChatting.visibility = View.GONE
                        binding.startMessage.visibility = View.GONE
                        binding.progressBar.visibility = View.GONE
                    } else {
                        binding.linearQueue.visibility = View.GONE
                        binding.linearChatting.visibility = View.GONE
                        binding.startMessage.visibility = View.VISIBLE
                        binding.progressBar.visibility = View.GONE
                        consultantMessageViewModel.startConsultantMessageError.postValue(null)
                    }
                }
                else -> {}
            }
        }

        consultantMessageViewModel.startConsultantResponse.observe(viewLifecycleOwner) {
            if (it != null) {
                hideKeyboard()
                binding.linearQueue.visibility = View.VISIBLE
                binding.linearChatting.visibility = View.GONE
                binding.startMessage.visibility = View.GONE
                binding.progressBar.visibility = View.GONE

            }
        }

        consultantMessageViewModel.startConsultantMessageError.observe(viewLifecycleOwner) {

            if (it != null) {
                // Shows the error dialog. The FINISHED branch above is what resets this value.
                showMessageDialog(it, childFragmentManager)
            }
        }

        consultantMessageViewModel.getMessageReqStatus.observe(viewLifecycleOwner,
            RefreshStatusObserver(binding))

        // Flattens appeals into one message list, copying each appeal's id and status onto its
        // messages. Example: appeals [A(a1,a2), B(b1,b2)] become b2, b1, a2, a1. The last item
        // then belongs to appeal A, whose statusId drives the panel switch below.
        consultantMessageViewModel.getMessageResult.observe(viewLifecycleOwner) {
            if (it != null) {
                val appeals = it.appeals
                val itemsConsultant = mutableListOf<Messages>()
                if (appeals.isNotEmpty()) {
                    for (appeal in appeals.reversed()) {
                        for (message in appeal.messages.reversed()) {
                            itemsConsultant.add(
                                Messages(
                                    messageId = message.messageId,
                                    message = message.message,
                                    messageDate = message.messageDate,
                                    messageTime = message.messageTime,
                                    name = message.name,
                                    image = message.image,
                                    donoResponse = message.donoResponse,
                                    isOperator = message.isOperator,
                                    messageType = message.messageType,
                                    appealId = appeal.appealId,
                                    statusId = appeal.statusId
                                )
                            )
                        }
                    }
                }

                if (itemsConsultant.isNotEmpty()) {
                    // Cancelling the notification only when there are messages to show keeps it
                    // until the conversation is actually displayed.
                    cleanNotification()
                    consultantMessageAdapter.submitList(itemsConsultant)
                    consultantMessageAdapter.notifyDataSetChanged()

                    // The scroll to the end is skipped when isBasic is true.
                    if (!consultantMessageViewModel.isBasic) {
                        binding.recyclerView.smoothScrollToPosition(
                            consultantMessageAdapter.currentList.size
                        )
                    }

                    binding.textDescriptionConsultant.visibility = View.GONE
                    binding.recyclerView.visibility = View.VISIBLE

                    // Only 6, 4 and 9 switch the panels. Any other status leaves the panels as the
                    // previous state set them.
                    when (itemsConsultant.last().statusId) {
                        STATUS_CHATTING -> {
                            binding.linearQueue.visibility = View.GONE
                            binding.linearChatting.visibility = View.VISIBLE
                            binding.startMessage.visibility = View.GONE
                            binding.progressBar.visibility = View.GONE
                            binding.messageEdit.let {
                                it.isFocusable
                                it.isFocused
                                it.isCursorVisible = true
                            }
                        }

                        STATUS_QUEUE -> {
                            hideKeyboard()
                            binding.linearQueue.visibility = View.VISIBLE
                            binding.linearChatting.visibility = View.GONE
                            binding.startMessage.visibility = View.GONE
                            binding.progressBar.visibility = View.GONE
                        }

                        STATUS_CLOSED -> {
                            binding.linearQueue.visibility = View.GONE
                            binding.linearChatting.visibility = View.GONE
                            binding.startMessage.visibility = View.VISIBLE
                            binding.progressBar.visibility = View.GONE

                        }
                    }
                } else {
                    // With no messages the intro text and start button return, and all chat panels
                    // are hidden.
                    binding.textDescriptionConsultant.visibility = View.VISIBLE
                    binding.startMessage.visibility = View.VISIBLE
                    binding.recyclerView.visibility = View.GONE
                    binding.linearQueue.visibility = View.GONE
                    binding.linearChatting.visibility = View.GONE
                    binding.progressBar.visibility = View.GONE
                }
            }
        }

        consultantMessageViewModel.getMessageError.observe(viewLifecycleOwner) {
            if (it != null) {
                showMessageDialog(it, childFragmentManager)
                // Reset after showing. LiveData would otherwise redeliver the same error, and
                // reopen the dialog, when observers reattach after the view is recreated.
                consultantMessageViewModel.getMessageError.postValue(null)
            }
        }

        consultantMessageViewModel.sendActionMessageReqStatus.observe(viewLifecycleOwner) {
            // The swipe-refresh spinner mirrors action requests from row clicks: on while
            // IN_PROCESS, off for any other status.
            binding.refresh.isRefreshing = (it == ReqStatus.IN_PROCESS)
        }

        consultantMessageViewModel.sendMessageReqStatus.observe(
            viewLifecycleOwner,
            RefreshAndClearObserver(binding)
        )

        consultantMessageViewModel.sendMessageError.observe(viewLifecycleOwner) {
            if (it != null) {
                showMessageDialog(it, childFragmentManager)
                consultantMessageViewModel.sendMessageError.postValue(null)
            }
        }

        // Passes the fragment as well as the binding, so the observer can reach fragment members.
        consultantMessageViewModel.closeConsultantReqStatus.observe(
            viewLifecycleOwner,
            QueueStatusObserver(binding, this)
        )

        consultantMessageViewModel.closeConsultantMessageError.observe(viewLifecycleOwner) {
            if (it != null) {
                showMessageDialog(it, childFragmentManager)
                consultantMessageViewModel.closeConsultantMessageError.postValue(null)
            }
        }

    }

    /**
     * Registered as a property initializer, since the Activity Result API requires registration
     * before the fragment reaches STARTED.
     */
    private val mediaResultContract: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                try {
                    val imageUri = result.data?.data
                    val bitmap = MediaStore.Images.Media.getBitmap(
                        requireActivity().contentResolver,
                        imageUri
                    )
                    // A random UUID name such as "<uuid>.jpg" keeps each picked photo from
                    // overwriting an earlier one in internal storage.
                    val fileName = "${UUID.randomUUID()}.jpg"
                    // The upload path runs only if the save reported success; a false result shows
                    // the not-uploaded message.
                    if (consultantMessageViewModel.savePhotoToInternalStorage(fileName, bitmap)) {
                        consultantMessageViewModel.loadPhotoFromInternalStorageAsFile(fileName)
                    } else {
                        val message = getString(R.string.file_not_uploaded)
                        showMessageDialog(message, childFragmentManager)
                    }
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                    val message = getString(R.string.error_occured)
                    showMessageDialog(message, childFragmentManager)
                }
            } else {
                // Any non-OK result, including the user backing out of the picker, shows the
                // not-selected message.
                val message = getString(R.string.not_selected_image)
                showMessageDialog(message, childFragmentManager)
            }
        }

    /**
     * Values compared with the statusId of the appeal that owns the last message in the flattened
     * list.
     */
    private companion object {
        const val STATUS_CHATTING = 6
        const val STATUS_QUEUE = 4
        const val STATUS_CLOSED = 9
    }
}
