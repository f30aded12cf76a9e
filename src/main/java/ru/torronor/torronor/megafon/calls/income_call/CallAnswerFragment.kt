/*
 * Shows the accept and reject buttons for an incoming call and turns a tap into an answer or a
 * hang-up on the hosting IncomingCallActivity. Accepting works only inside an IncomingCallFragment
 * parent. It first asks for Bluetooth connect permission when needed, then checks microphone
 * permission, and for video calls camera permission as well. When a permission is missing, that
 * tap only sends the request and the call is not answered. Once the permissions are in place, the
 * parent fragment is notified.
 */
package ru.torronor.torronor.megafon.calls.income_call

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.calls.utils.checkCameraPermission
import ru.torronor.torronor.megafon.calls.utils.checkRecordAudioPermission
import ru.torronor.torronor.megafon.databinding.FragmentIncomeCallAnswerBinding
import ru.torronor.torronor.megafon.messenger.PermissionHelper

class CallAnswerFragment : Fragment() {

	private var _binding: FragmentIncomeCallAnswerBinding? = null
	/**
	 * Throws if read outside the onCreateView to onDestroyView window, because _binding is null
	 * there.
	 */
	private val binding get() = _binding!!
	private lateinit var incomingCallViewModel: IncomingCallViewModel
	private val permissionHelper = PermissionHelper(this)

	//region FRAGMENT_METHODS
	companion object {
		fun newInstance(): CallAnswerFragment {
			return CallAnswerFragment()
		}
	}


	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Reuses the activity's own instance when it is an IncomingCallActivity; otherwise an
		// activity-scoped instance comes from ViewModelProvider.
		incomingCallViewModel = if (requireActivity() is IncomingCallActivity) {
			(requireActivity() as IncomingCallActivity).incomingCallViewModel
		} else {
			ViewModelProvider(requireActivity()).get(IncomingCallViewModel::class.java)
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		_binding = FragmentIncomeCallAnswerBinding.inflate(inflater, container, false)
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		setupListeners()
	}

	override fun onDestroyView() {
		super.onDestroyView()
		_binding = null
	}

	private fun setupListeners() {
		binding.acceptCall.setOnClickListener {
			acceptCall()
		}
		binding.rejectCall.setOnClickListener {
			rejectCall()
		}
	}
	//endregion

	private fun acceptCall() {
		// Does nothing if the parent is not an IncomingCallFragment, since parentFragment() casts
		// without checking.
		if (requireParentFragment() is IncomingCallFragment) {
			// Asked before any call-type check, so a Bluetooth prompt can appear on top of the
			// audio or camera prompt.
			getBluetoothPermission()
			// Call-type strings other than these are not matched, so the tap does nothing.
			when (serviceCall()?.getCurrentCallType()) {
				"video" -> {
					if (!requireContext().checkRecordAudioPermission()) {
						permissionHelper.requestPermission(
							Manifest.permission.RECORD_AUDIO, getString(R.string.make_call_description)
						)
					} else {
						if (!requireContext().checkCameraPermission()) {
							permissionHelper.requestPermission(
								Manifest.permission.CAMERA,
								getString(R.string.make_video_call_description)
							)
						} else {
							// For video the parent is notified before the call is answered. The
							// audio branch does the same two steps in the reverse order.
							parentFragment().proceedWithAnswerVideoCall()
							answerCall()
						}
					}
				}
				"audio", null -> {
					if (!requireContext().checkRecordAudioPermission()) {
						permissionHelper.requestPermission(
							Manifest.permission.RECORD_AUDIO,
							getString(R.string.make_call_description)
						)
					} else {
						answerCall()
						parentFragment().proceedWithAnswerCall()
					}
				}
			}
		}
	}

	private fun parentFragment(): IncomingCallFragment =
		requireParentFragment() as IncomingCallFragment

	private fun rejectCall() {
		// Outside an IncomingCallActivity the reject tap has no effect.
		if (requireActivity() is IncomingCallActivity) {
			(requireActivity() as IncomingCallActivity).hangupCall()
		}
	}

	private fun getBluetoothPermission() {
		val bluetoothAdapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()
		if (bluetoothAdapter != null && bluetoothAdapter.isEnabled) {
			// BLUETOOTH_CONNECT exists only from API 31, so older devices are never asked for it.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
				permissionHelper.requestPermission(
					Manifest.permission.BLUETOOTH_CONNECT,
					getString(R.string.bluetooth_permission)
				)
			}
		}
	}

	private fun answerCall() {
		if (requireActivity() is IncomingCallActivity) {
			(requireActivity() as IncomingCallActivity).answerCall()
		}
	}

	/**
	 * Returns null when the host is not an IncomingCallActivity, and that null sends acceptCall to
	 * the audio branch.
	 */
	private fun serviceCall() : CallService? {
		return if (requireActivity() is IncomingCallActivity) {
			(requireActivity() as IncomingCallActivity).getService()
		} else {
			null
		}
	}
}
