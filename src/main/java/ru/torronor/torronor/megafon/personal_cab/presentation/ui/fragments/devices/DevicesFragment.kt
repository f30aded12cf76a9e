/*
 * Shows the user's sessions: the current device in a header card, the other devices in a
 * RecyclerView, and a bottom sheet with details of a chosen device and a button to end its
 * session. Device lists come from two LiveData sources, the activity-scoped MoreViewModel's
 * response and DevicesViewModel.devices, and both go through setupDevicesList. A header or list
 * click writes DevicesViewModel.selectedDevice, whose observer fills the sheet before it is shown.
 * Ending sessions goes through a ConfirmDialog, whose fragment result calls removeDevices; the
 * removal status observer then reloads the list and closes the sheet.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.devices

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialog
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.common.dialogs.ConfirmDialog
import ru.torronor.torronor.megafon.databinding.FragmentDevicesBinding
import ru.torronor.torronor.megafon.databinding.SheetAboutDeviceBinding
import ru.torronor.torronor.megafon.personal_cab.data.models.devices.Device
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.devices.DevicesListAdapter
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.devices.DevicesViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.more.MoreViewModel
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.enums.ReqStatus

class DevicesFragment : Fragment() {

    /**
     * Holds the view binding only between onCreateView and onDestroyView; the binding getter
     * throws if it is used outside that window, for example from a late callback.
     */
    private var _binding: FragmentDevicesBinding? = null
    private val binding get() = _binding!!

    private lateinit var devicesViewModel: DevicesViewModel
    private lateinit var moreViewModel: MoreViewModel
    private lateinit var devicesAdapter: DevicesListAdapter

    private lateinit var aboutDeviceBottomSheetDialog: BottomSheetDialog
    private lateinit var aboutDeviceBottomSheetBinding: SheetAboutDeviceBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        devicesViewModel = ViewModelProvider(this)[DevicesViewModel::class.java]
        // Scoped to the activity, so this is the same MoreViewModel instance other fragments of
        // that activity use, and a response loaded there fills this screen at once.
        moreViewModel = ViewModelProvider(requireActivity())[MoreViewModel::class.java]
        // Created once per fragment, so it survives view recreation and is attached to each new
        // RecyclerView in setupUi.
        devicesAdapter = DevicesListAdapter()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentDevicesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Order matters: setupUi creates the sheet and its binding (lateinit), which the listeners
        // and the selectedDevice and removal observers use.
        setupUi()
        setupListeners()
        observeLiveData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // setupUi runs before any destroy, so the sheet is always initialised here; dismissing it
        // stops the dialog from outliving the view that created it.
        aboutDeviceBottomSheetDialog.dismiss()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // The toolbar colour is applied only while the screen is resumed, and onPause puts back a
        // transparent status bar for the next screen.
        activity?.window?.statusBarColor =
            ContextCompat.getColor(requireContext(), R.color.toolbarBackgroundColor)
    }

    override fun onPause() {
        super.onPause()
        activity?.window?.statusBarColor = Color.TRANSPARENT
    }

    @SuppressLint("SetTextI18n")
    private fun setupCurrentDeviceItem(device: Device?) {
        // A null device leaves the header unchanged. An unknown deviceType keeps the previous
        // icon, and only IOS and Android write osVersion, so with deviceType "Android" and
        // osVersion "12" the text becomes "Android-12".
        device?.run {
            binding.deviceName.text = deviceName
            when (deviceType) {
                "Telegram Bot" -> {
                    binding.iconContainer.setBackgroundResource(R.drawable.shape_device_telegram_new)
                    binding.iconImage.visibility = View.GONE
                }
                "IOS" -> {
                    binding.iconContainer.setBackgroundResource(R.drawable.shape_device_ios_new)
                    binding.iconImage.visibility = View.GONE
                    binding.osVersion.text = "IOS-${osVersion}"
                }
                "Facebook" -> {
                    binding.iconContainer.setBackgroundResource(R.drawable.shape_device_facebook_new)
                    binding.iconImage.visibility = View.GONE
                }
                "Android" -> {
                    binding.iconContainer.setBackgroundResource(R.drawable.shape_device_android_new)
                    binding.iconImage.visibility = View.GONE
                    binding.osVersion.text = "Android-${osVersion}"
                }
            }
        }
    }

    private fun setupUi() {
        binding.included.title.text = getString(R.string.divices_keyword)
        binding.devicesList.apply {
            adapter = devicesAdapter
            hasFixedSize()
        }

        // A new dialog and content binding are built on each view creation, replacing those of the
        // previous view.
        aboutDeviceBottomSheetDialog = BottomSheetDialog(requireContext())
        val bottomSheetContentBinding = SheetAboutDeviceBinding
            .inflate(LayoutInflater.from(requireContext()))

        bottomSheetContentBinding.button.setOnClickListener {
            // The token is read when the button is clicked, so it belongs to whichever device last
            // filled the sheet. A missing token is not forwarded, because a null token is what the
            // finish-all button sends.
            val deviceToken = devicesViewModel.selectedDevice.value?.token
            if (deviceToken != null) {
                val message = getString(R.string.confirm_removing_device)
                showConfirmToRemoveDevicesDialog(message, deviceToken, "DevicesFragment")
            }
        }

        aboutDeviceBottomSheetDialog.setContentView(bottomSheetContentBinding.root)
        aboutDeviceBottomSheetBinding = bottomSheetContentBinding
    }

    private fun setupListeners() {
        binding.included.backButton.setOnClickListener {
            findNavController().popBackStack()
        }

        binding.currentDevice.setOnClickListener {
            // Copying the current device into selectedDevice makes its observer fill the sheet,
            // and that observer hides the remove button for the current device.
            devicesViewModel.selectedDevice.value = devicesViewModel.currentDevice.value
            aboutDeviceBottomSheetDialog.show()
        }

        // A null device token removes all other sessions
        binding.finishAllAnotherSessions.setOnClickListener {
            val message = getString(R.string.confirm_removing_all_devices)
            showConfirmToRemoveDevicesDialog(message = message,
                referrer = "DevicesFragment")
        }

        binding.refresh.setOnRefreshListener {
            // Pull-to-refresh reloads; the spinner is then driven by the requestStatus observer,
            // not by this listener.
            devicesViewModel.requireDevices("DevicesFragment")
        }

        // Any device in the list has current false, so the sheet opened from here shows the remove
        // button.
        devicesAdapter.onItemClick = { device ->
            devicesViewModel.selectedDevice.value = device
            aboutDeviceBottomSheetDialog.show()
        }
    }

    private fun showConfirmToRemoveDevicesDialog(message: String,
                                                 deviceToken: String? = null,
                                                 referrer: String) {
        val confirmRemoveDevicesDialog = ConfirmDialog.newInstance(
            message = message,
            textPositiveButton = getString(R.string.finish_seans)
        )

        // A listener registered with the same request key replaces the previous one, so each
        // dialog uses the deviceToken and referrer of the latest call. Tying it to
        // viewLifecycleOwner removes it when the view is destroyed.
        childFragmentManager.setFragmentResultListener(
            "confirm_dialog_target",
            viewLifecycleOwner
        ) { requestKey, result ->
            when (requestKey) {
                "confirm_dialog_target" -> {
                    // Any other answer, or a missing one, is ignored and leaves the stored result
                    // as it is.
                    when (result.getString("answer_key")) {
                        "CANCEL" -> {
                            childFragmentManager.clearFragmentResult("confirm_dialog_target")

                        }
                        "OK" -> {
                            devicesViewModel.removeDevices(deviceToken, referrer)
                            childFragmentManager.clearFragmentResult("confirm_dialog_target")
                        }
                    }
                }
            }
        }

        confirmRemoveDevicesDialog.show(childFragmentManager, "dialog")
    }

    @SuppressLint("SetTextI18n")
    private fun setupDevicesList(list: List<Device>) {
        // The first device marked current fills the header; if none is marked current, the header
        // keeps whatever it showed before.
        setupCurrentDeviceItem(list.find { it.current })

        // With three devices, one of them current, the adapter gets two and the finish-all button
        // is shown; with only the current device the list is empty, the button is hidden and the
        // title says there are no active sessions.
        devicesAdapter.list = list.filter { !it.current }

        if (devicesAdapter.list.isEmpty()) {
            binding.finishAllAnotherSessions.visibility = View.GONE
            binding.otherActiveSessionsTitle.text = getString(R.string.no_active_sessions)
        } else {
            binding.finishAllAnotherSessions.visibility = View.VISIBLE
            binding.otherActiveSessionsTitle.text = getString(R.string.other_active_devices)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun observeLiveData() {
        // This observer and the devices observer below both rebuild the screen, so whichever emits
        // last decides what is shown; a null response or null device list is skipped.
        moreViewModel.moreResponseResult.observe(viewLifecycleOwner) { moreResponse ->
            moreResponse?.devices?.let { devices -> setupDevicesList(devices) }
        }

        devicesViewModel.devices.observe(viewLifecycleOwner) { devices ->
            setupDevicesList(devices)
        }

        devicesViewModel.requestStatus.observe(viewLifecycleOwner) { reqStatus ->
            when(reqStatus){
                // Only these two statuses move the refresh spinner; any other value leaves it as
                // it is.
                ReqStatus.IN_PROCESS -> binding.refresh.isRefreshing = true
                ReqStatus.FINISHED -> binding.refresh.isRefreshing = false
                else -> {}
            }
        }

        devicesViewModel.requestError.observe(viewLifecycleOwner) { error ->
            if (error != null) {
                showMessageDialog(error, childFragmentManager)
                // Resetting to null shows each error once, even after view recreation re-attaches
                // this observer; the null emission itself is skipped by the check above.
                devicesViewModel.requestError.value = null
            }
        }

        // A null selection leaves the sheet with the previous device's details.
        devicesViewModel.selectedDevice.observe(viewLifecycleOwner) { device ->
            device?.let {
                aboutDeviceBottomSheetBinding.apply {
                    deviceName.text = device.deviceName
                    lastDate.text = device.lastUsedDate
                    appVersion.text = device.appVersion
                    ipAddress.text = device.ip
                }
                // Besides the basic fields this block sets the icon and osVersion; Telegram Bot
                // and Facebook keep the bare osVersion, while IOS and Android overwrite it with a
                // prefixed form.
                aboutDeviceBottomSheetBinding.apply {
                    deviceName.text = device.deviceName
                    lastDate.text = device.lastUsedDate
                    appVersion.text = device.appVersion
                    ipAddress.text = device.ip
                    osVersion.text = device.osVersion
                    when (device.deviceType) {
                        "Telegram Bot" -> {
                            iconContainer.setBackgroundResource(R.drawable.shape_device_telegram_new)
                            iconImage.visibility = View.GONE
                        }
                        "IOS" -> {
                            iconContainer.setBackgroundResource(R.drawable.shape_device_ios_new)
                            iconImage.visibility = View.GONE
                            osVersion.text = "IOS-${device.osVersion}"
                        }
                        "Facebook" -> {
                            iconContainer.setBackgroundResource(R.drawable.shape_device_facebook_new)
                            iconImage.visibility = View.GONE
                        }
                        "Android" -> {
                            iconContainer.setBackgroundResource(R.drawable.shape_device_android_new)
                            iconImage.visibility = View.GONE
                            osVersion.text = "Android-${device.osVersion}"
                        }
                    }
                    when {
                        // The remove button is hidden for the current device, so the sheet cannot
                        // end the session being used.
                        device.current -> {
                            button.visibility = View.GONE
                        }
                        !device.current -> {
                            button.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }

        devicesViewModel.removingReqStatus.observe(viewLifecycleOwner) { reqStatus ->
            when(reqStatus){
                ReqStatus.IN_PROCESS -> aboutDeviceBottomSheetBinding.apply {
                    removingProgress.visibility = View.VISIBLE
                    button.visibility = View.GONE
                }
                // On completion the button comes back, the list is reloaded through
                // requireDevices, and the sheet is closed, so a removed device is no longer on
                // screen.
                ReqStatus.FINISHED -> {
                    aboutDeviceBottomSheetBinding.apply {
                        removingProgress.visibility = View.GONE
                        button.visibility = View.VISIBLE
                    }
                    devicesViewModel.requireDevices("DevicesFragment")
                    aboutDeviceBottomSheetDialog.dismiss()
                }
                else -> {}
            }
        }

        devicesViewModel.removingError.observe(viewLifecycleOwner) { error ->
            if (error != null) {
                showMessageDialog(error, childFragmentManager)
                // Same one-shot pattern as requestError: the shown error is cleared so it is not
                // shown again.
                devicesViewModel.removingError.value = null
            }
        }
    }
}
