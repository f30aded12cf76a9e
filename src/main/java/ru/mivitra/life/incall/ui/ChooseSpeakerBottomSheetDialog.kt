/*
 * Bottom sheet that lets the user choose the call's audio route (loudspeaker, phone earpiece or
 * Bluetooth) and reports the choice through the listener. The four flags in the arguments drive
 * the first render. A row click reports a CallControl only when that route is not already current,
 * then re-renders the selection and dismisses. The binding lives only between onCreateView and
 * onDestroyView.
 */
package ru.mivitra.life.incall.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.mivitra.incall.ui.life.databinding.ChooseSpeakerBottomSheetDialogBinding
import ru.mivitra.life.incall.ui.widget.InCallControls
import ru.mivitra.shared.android.utils.setOnClick

class ChooseSpeakerBottomSheetDialog() : BottomSheetDialogFragment() {

  // The flags ride in the arguments, so the framework can rebuild the sheet when the activity is recreated.
  constructor(isBluetooth: Boolean, hasBluetooth: Boolean, isPhone: Boolean, isSpeaker: Boolean) : this() {
    arguments = bundleOf("isBluetooth" to isBluetooth, "hasBluetooth" to hasBluetooth, "isPhone" to isPhone, "isSpeaker" to isSpeaker)
  }

  /**
   * Each getter reads the arguments afresh; a missing key yields false, and requireArguments
   * throws if the no-arg constructor was used with no arguments set.
   */
  private val isBluetooth get() = requireArguments().getBoolean("isBluetooth")
  private val hasBluetooth get() = requireArguments().getBoolean("hasBluetooth")
  private val isPhone get() = requireArguments().getBoolean("isPhone")
  private val isSpeaker get() = requireArguments().getBoolean("isSpeaker")

  private var _binding: ChooseSpeakerBottomSheetDialogBinding? = null
  /**
   * Throws if touched outside the view's lifetime, such as after onDestroyView.
   */
  private val binding get() = _binding!!

  /**
   * Not kept in the arguments, so a recreated sheet has a null listener until it is set again;
   * clicks then only re-render and dismiss.
   */
  internal var listener: ((InCallControls.CallControl) -> Unit)? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _binding = ChooseSpeakerBottomSheetDialogBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    _binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The starting selection comes from the flags in the arguments. The Bluetooth row shows only when
    // hasBluetooth is true, whatever is selected.
    renderVisibility(isBluetooth, isPhone, isSpeaker)
    binding.menuLoudSpeaker.setOnClick {
      // Compares with the starting flag, so with isSpeaker=true a tap on the loudspeaker row fires
      // no callback and only closes the sheet.
      if (!isSpeaker) {
        listener?.invoke(InCallControls.CallControl.SPEAKER)
        renderVisibility(bt = false, ph = false, spk = true)
      }
      dismiss()
    }
    binding.menuPhoneSpeaker.setOnClick {
      if (!isPhone) {
        listener?.invoke(InCallControls.CallControl.PHONE)
        renderVisibility(bt = false, ph = true, spk = false)
      }
      dismiss()
    }
    binding.menuBluetoothSpeaker.setOnClick {
      if (!isBluetooth) {
        listener?.invoke(InCallControls.CallControl.BT)
        renderVisibility(bt = true, ph = false, spk = false)
      }
      dismiss()
    }
  }

  /**
   * Clicks pass exactly one true flag, but the first render passes the argument flags as they are,
   * so any mix can show.
   */
  private fun renderVisibility(
    bt: Boolean,
    ph: Boolean,
    spk: Boolean
  ) {
    binding.menuBluetoothSpeaker.visibility = if (!hasBluetooth) GONE else VISIBLE
    // Each route sets its icon and title selected state and shows or hides its check mark from the
    // same flag.
    binding.icBottomSheetBluetoothSpeaker.isSelected = bt
    binding.bluetoothSpeakerTitle.isSelected = bt
    binding.bluetoothSpeakerSelected.visibility = if (bt) VISIBLE else GONE
    binding.icBottomSheetLoudSpeaker.isSelected = spk
    binding.loudSpeakerTitle.isSelected = spk
    binding.loudSpeakerSelected.visibility = if (spk) VISIBLE else GONE
    binding.icBottomSheetPhoneSpeaker.isSelected = ph
    binding.phoneSpeakerTitle.isSelected = ph
    binding.phoneSpeakerSelected.visibility = if (ph) VISIBLE else GONE
  }

}
