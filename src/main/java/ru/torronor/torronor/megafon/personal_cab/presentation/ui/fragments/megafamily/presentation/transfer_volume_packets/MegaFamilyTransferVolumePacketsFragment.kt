/*
 * Loads a family member's transferable internet, SMS and minute limits, lets the user pick amounts
 * on three sliders, and sends the chosen amounts through the view model after a confirmation
 * dialog. onCreateView inflates the layout and requests the limits. onViewCreated starts two
 * collectors: one fills in the labels, slider ranges and icons from limitsResult, and the other
 * reacts to transferResult with a toast and a return to the previous screen. Both collectors and
 * every click handler use the same binding, which exists only between onCreateView and
 * onDestroyView. The slider values are read three times: when the dialog text is built, when the
 * user confirms, and when the success toast is shown.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.presentation.transfer_volume_packets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.common.dialogs_new.logoutActionDialog
import ru.torronor.torronor.megafon.databinding.FragmentMegaFamilyTransferVolumePacketsBinding
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.common.toast.MegaFamilyToast
import ru.torronor.torronor.megafon.service.paykar.core.util.showConfirmDialog
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.isLightTheme

class MegaFamilyTransferVolumePacketsFragment : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView so the destroyed view hierarchy can be
     * freed; binding throws if it is read outside that window.
     */
    private var _binding: FragmentMegaFamilyTransferVolumePacketsBinding? = null
    private val binding get() = _binding!!

    val viewModel: MegaFamilyTransferVolumePacketsViewModel by viewModels()

    /**
     * Parsed on first access; requireArguments throws if the fragment was opened without
     * arguments, and every use reads member.child_id.
     */
    private val args: MegaFamilyTransferVolumePacketsFragmentArgs by lazy {
        MegaFamilyTransferVolumePacketsFragmentArgs.fromBundle(requireArguments())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentMegaFamilyTransferVolumePacketsBinding.inflate(inflater, container, false)
        // Runs each time the view is created, including when the user comes back from the back
        // stack, so the limits are requested again for every new view.
        viewModel.getLimits()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Rounds total down to a whole number of steps so a slider's range end falls exactly on a
     * step, for example total 1050 with step 100 gives 1050 - 50 = 1000; a zero or negative step
     * leaves total unchanged.
     */
    private fun lastStop(total: Float, step: Float): Float =
        if (step > 0f) total - total % step else total


    fun setButtonEnableState(){
        // The button is enabled as soon as any one of the three sliders is above zero, and
        // disabled when all three are at zero.
        binding.button.isEnabled = !(binding.minutesSlider.value == 0f && binding.smsSlider.value == 0f && binding.mbSlider.value == 0f)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs in the view's lifecycle scope, so collection stops when the view is destroyed and
        // binding is not touched afterwards.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.limitsResult.collect{resource->
                if(resource is Resource.Success){
                    setButtonEnableState()
                    binding.progressBar.visibility = View.GONE
                    binding.limitsContainer.visibility = View.VISIBLE
                    binding.button.visibility = View.VISIBLE

                    // The payload may be null; every later read uses a safe call with a fallback,
                    // so labels become empty instead of throwing.
                    val data = resource.data?.data

                    binding.internetUnit.text = data?.internet_title
                    binding.smsUnit.text = data?.sms_title
                    binding.minutesUnit.text = data?.minutes_title

                    // Combines each amount with its unit title, so internet = 500 and
                    // internet_title = "MB" shows "500 MB".
                    binding.totalMbVolume.text = data?.let { "${it.internet} ${it.internet_title}" }
                    binding.totalSmsVolume.text = data?.let { "${it.sms} ${it.sms_title}" }
                    binding.totalMinutesVolume.text = data?.let { "${it.minutes} ${it.minutes_title}" }

                    binding.currentMbVolume.text = "0"
                    binding.currentSmsVolume.text = "0"
                    binding.currentMinutesVolume.text = "0"


                    // A missing total counts as 0 and each total is rounded down to a whole number
                    // of steps; a resource left at 0 gets a disabled slider and a toast instead of
                    // a range.
                    val smsValue = lastStop(data?.sms?.toFloat() ?: 0f, data?.min_sms?.toFloat() ?: 1f)
                    // With internet = 50 and min_internet = 100, the result is 50 - 50 = 0, so the
                    // internet slider goes to the disabled branch even though some traffic exists.
                    val mbValue = lastStop(data?.internet?.toFloat() ?: 0f, data?.min_internet?.toFloat() ?: 1f)
                    val minutesValue = lastStop(data?.minutes?.toFloat() ?: 0f, data?.min_minutes?.toFloat() ?: 1f)

                    if(mbValue > 0F){
                        // The slider is reset to 0, so each Success starts with nothing chosen;
                        // the step here must match the one used in lastStop or the range end will
                        // not fall on a step.
                        binding.mbSlider.value = 0f
                        binding.mbSlider.valueFrom = 0f
                        binding.mbSlider.stepSize = data?.min_internet?.toFloat() ?: 1f
                        binding.mbSlider.valueTo = mbValue
                    }else{
                        // Only the disabled case installs a container click handler, which
                        // explains through a toast why the slider cannot be moved.
                        binding.mbSlider.isEnabled = false
                        binding.internetContainer.setOnClickListener {
                            val toast =  MegaFamilyToast.getToast(
                                fragment = this@MegaFamilyTransferVolumePacketsFragment,
                                icon = null,
                                message = getString(R.string.you_dont_have_traffic,data?.internet_title ?: "")
                            )
                            // getToast may return null, in which case nothing is shown.
                            toast?.show()
                        }
                    }

                    if(smsValue > 0F){
                        binding.smsSlider.value = 0f
                        binding.smsSlider.valueFrom = 0f
                        binding.smsSlider.stepSize = data?.min_sms?.toFloat() ?: 1f
                        binding.smsSlider.valueTo = smsValue
                    }else{
                        binding.smsSlider.isEnabled = false
                        binding.smsContainer.setOnClickListener {
                            val toast =  MegaFamilyToast.getToast(
                                fragment = this@MegaFamilyTransferVolumePacketsFragment,
                                icon = null,
                                message = getString(R.string.you_dont_have_traffic,data?.sms_title ?: "")
                            )
                            toast?.show()
                        }
                    }

                    if(minutesValue > 0F){
                        binding.minutesSlider.value = 0f
                        binding.minutesSlider.stepSize = data?.min_minutes?.toFloat() ?: 1f
                        binding.minutesSlider.valueTo = minutesValue
                        binding.minutesSlider.valueFrom = 0f
                    }else{
                        binding.minutesSlider.isEnabled = false
                        binding.minutesContainer.setOnClickListener {
                            val toast =  MegaFamilyToast.getToast(
                                fragment = this@MegaFamilyTransferVolumePacketsFragment,
                                icon = null,
                                message = getString(R.string.you_dont_have_traffic,data?.minutes_title ?: "")
                            )
                            toast?.show()
                        }
                    }

                    // Each label shows the truncated whole number (300.0 appears as "300"), and
                    // the button state is checked again after every change.
                    binding.smsSlider.addOnChangeListener{slider, value, fromUser ->
                        try {
                            val widgetValue = value.toInt()
                            binding.currentSmsVolume.text = widgetValue.toString()
                        } catch (e: Exception) {
                            binding.currentSmsVolume.text = value.toString()
                        }
                        setButtonEnableState()
                    }

                    binding.mbSlider.addOnChangeListener{slider, value, fromUser ->
                        try {
                            val widgetValue = value.toInt()
                            binding.currentMbVolume.text = widgetValue.toString()
                        } catch (e: Exception) {
                            binding.currentMbVolume.text = value.toString()

                        }
                        setButtonEnableState()
                    }

                    binding.minutesSlider.addOnChangeListener{slider, value, fromUser ->
                        try {
                            val widgetValue = value.toInt()
                            binding.currentMinutesVolume.text = widgetValue.toString()
                        } catch (e: Exception) {
                            binding.currentMinutesVolume.text = value.toString()
                        }
                        setButtonEnableState()
                    }

                    // The dialog text shows the chosen amounts, while onConfirm reads the sliders
                    // again when the user confirms.
                    binding.button.setOnClickListener {
                        // The message is built when the button is tapped, from the slider values
                        // at that moment, truncated to Int, together with the member's child_id
                        // and the unit titles.
                        showConfirmDialog(
                            id = R.id.megaFamilyTransferVolumePacketsFragment,
                            message = getString(
                                R.string.transfer_traffic_to_number_description,
                                args.member.child_id,
                                binding.mbSlider.value.toInt(),
                                data?.internet_title,
                                binding.minutesSlider.value.toInt(),
                                data?.minutes_title,
                                binding.smsSlider.value.toInt(),
                                data?.sms_title
                            ),
                            onConfirm = {
                                val memberId = args.member.child_id
                                val mbVolume =
                                    try {
                                        // The sliders are read again at confirm time, not taken
                                        // from the dialog text, so the amounts sent are whatever
                                        // the sliders hold when the user accepts.
                                        binding.mbSlider.value.toInt()
                                    } catch (e: Exception) {
                                        0
                                    }
                                val smsVolume = try {
                                    binding.smsSlider.value.toInt()
                                } catch (e: Exception) {
                                    0
                                }
                                val minutesVolume = try {
                                    binding.minutesSlider.value.toInt()
                                } catch (e: Exception) {
                                    0
                                }

                                viewModel.transfer(
                                    phone = memberId,
                                    mb = mbVolume,
                                    sms = smsVolume,
                                    min = minutesVolume
                                )
                            }
                        )
                    }
                    // The icon path is chosen by the current theme and appended to the base URL; a
                    // missing path is inserted as the text "null" by the string template.
                    Glide
                        .with(requireContext())
                        .load("https://api.example/${if(requireContext().isLightTheme()) resource.data?.data?.sms_icon?.light_mode else resource.data?.data?.sms_icon?.dark_mode}")
                        .into(binding.smsImage)
                    Glide
                        .with(requireContext())
                        .load("https://api.example/${if(requireContext().isLightTheme()) resource.data?.data?.internet_icon?.light_mode else resource.data?.data?.internet_icon?.dark_mode}")
                        .into(binding.mbImage)
                    Glide
                        .with(requireContext())
                        .load("https://api.example/${if(requireContext().isLightTheme()) resource.data?.data?.minute_icon?.light_mode else resource.data?.data?.minute_icon?.dark_mode}")
                        .into(binding.minutesImage)
                }else if(resource is Resource.Error){
                    // On error the container stays visible but the button is hidden, so no
                    // transfer can start; the dialog is built only when the error payload carries
                    // a message.
                    binding.progressBar.visibility = View.GONE
                    binding.limitsContainer.visibility = View.VISIBLE
                    binding.button.visibility = View.GONE
                    resource.data?.errorMessage?.let {
                        logoutActionDialog(it).show()
                    }
                }else if(resource is Resource.Inactive){
                    // Inactive shows the container and the button without changing the slider
                    // setup.
                    binding.progressBar.visibility = View.GONE
                    binding.limitsContainer.visibility = View.VISIBLE
                    binding.button.visibility = View.VISIBLE
                }else if(resource is Resource.Loading){
                    // While loading, only the spinner is visible.
                    binding.progressBar.visibility = View.VISIBLE
                    binding.limitsContainer.visibility = View.GONE
                    binding.button.visibility = View.GONE                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.transferResult.collect{resource->
                if(resource is Resource.Success){
                    // The amounts in the toast are read from the sliders when the result arrives,
                    // not taken from the values passed to transfer.
                    val toast =  MegaFamilyToast.getToast(
                        fragment = this@MegaFamilyTransferVolumePacketsFragment,
                        icon = R.drawable.ic_checkmark,
                        message = getString(
                            R.string.mega_family_transfer_to_member_message,
                            args.member.child_id,
                            binding.mbSlider.value.toInt().toString(),
                            binding.minutesSlider.value.toInt().toString(),
                            binding.smsSlider.value.toInt().toString(),
                        )
                    )
                    toast?.show()
                    // After a successful transfer the screen closes, so the sliders are not reset
                    // for a second transfer.
                    findNavController().popBackStack()
                }else if(resource is Resource.Error){
                    // On failure the button comes back so the user can retry; the message is shown
                    // only if the error payload has one.
                    binding.progressBarButton.visibility = View.GONE
                    binding.button.visibility = View.VISIBLE
                    resource.data?.errorMessage?.let {
                        showMessageDialog(it,childFragmentManager)
                    }                }else if(resource is Resource.Inactive){

                }else if(resource is Resource.Loading){
                    // Replacing the button with its spinner while the request runs prevents a
                    // second tap from starting another transfer.
                    binding.progressBarButton.visibility = View.VISIBLE
                    binding.button.visibility = View.GONE
                }
            }
        }

        // Leaves the screen without sending anything, whatever the slider state.
        binding.backButton.setOnClickListener {
            findNavController().popBackStack()
        }
    }
}
