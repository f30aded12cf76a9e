/*
 * Shows the final summary of a new-subscriber order and sends its confirmation. The
 * activity-scoped NewAbonentViewModel supplies the phone, tariff, delivery choice and prices, and
 * it exposes the confirmation LiveData. The fragment-scoped ConfirmViewModel only records whether
 * the order succeeded. A non-null response opens a result bottom sheet, and closing that sheet
 * finishes the activity. An error shows a message dialog and then clears itself.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.new_abonent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialog
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentConfirmBinding
import ru.torronor.torronor.megafon.databinding.SheetResultBinding
import ru.torronor.torronor.megafon.personal_cab.presentation.enums.new_abonent.DeliveryEnum
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.new_abonent.ConfirmViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.new_abonent.NewAbonentViewModel
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.enums.ReqStatus

class ConfirmFragment : Fragment() {

    private var _binding: FragmentConfirmBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so it is only valid while the
     * view exists.
     */
    private val binding get() = _binding!!

    private lateinit var newAbonentViewModel: NewAbonentViewModel
    private lateinit var confirmViewModel: ConfirmViewModel

    private lateinit var resultBottomSheetDialog: BottomSheetDialog
    private lateinit var resultBottomSheetBinding: SheetResultBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Activity scope gives this fragment the same instance as the earlier steps of the flow,
        // so it can see the choices made there.
        newAbonentViewModel = ViewModelProvider(requireActivity())[NewAbonentViewModel::class.java]
        // Fragment scope keeps isOrderConfirmed across configuration changes but not beyond this
        // screen.
        confirmViewModel = ViewModelProvider(this)[ConfirmViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentConfirmBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        setUi()
        // The lateinit sheet fields must be set before the observers or onDestroyView touch them.
        setupBottomSheet()
        setupListeners()
        observeLiveData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Closing the sheet together with the view must not finish the activity.
        resultBottomSheetDialog.setOnDismissListener(null)
        resultBottomSheetDialog.dismiss()
        _binding = null
    }

    private fun setUi() {

        binding.includedToolbar.title.text = getString(R.string.complete_order)
        binding.includedButton.button.text = getString(R.string.complete_keyword)
        binding.phone.text = newAbonentViewModel.phone
        binding.tariffName.text = newAbonentViewModel.selectedTariff?.name
        // Prints "null TJS" if phonePrice is missing.
        binding.priceForNumber.text = "${newAbonentViewModel.phonePrice} TJS"
        binding.priceForTariff.text = "${newAbonentViewModel.selectedTariff?.price} TJS"

        // A null delivery value leaves deliveryContainer at the visibility set in its layout.
        when (newAbonentViewModel.delivery.value) {

            DeliveryEnum.PICKUP -> {

                binding.deliveryContainer.visibility = View.VISIBLE
                binding.delivery.text = "${newAbonentViewModel.officeAddress}"
            }

            DeliveryEnum.DELIVERY -> {

                binding.deliveryContainer.visibility = View.GONE
            }

            else -> {}
        }

        // A missing price counts as 0. For example, a phone price of 10 and a tariff price of 25
        // show "35.0 TJS", because Float.toString always keeps a decimal part.
        binding.finalPrice.text = (
                (newAbonentViewModel.phonePrice?.toFloat() ?: 0f) +
                        (newAbonentViewModel.selectedTariff?.price?.toFloat() ?: 0f)
                ).toString() + " TJS"
    }

    private fun setupBottomSheet() {

        resultBottomSheetDialog = BottomSheetDialog(requireContext())
        resultBottomSheetBinding = SheetResultBinding.inflate(LayoutInflater.from(requireContext()))
        resultBottomSheetDialog.setContentView(resultBottomSheetBinding.root)

        resultBottomSheetBinding.apply {

            button.text = getString(R.string.ok_keyword)
            // Calling dismiss here also fires the dismiss listener set below.
            button.setOnClickListener {

                resultBottomSheetDialog.dismiss()
                if (confirmViewModel.isOrderConfirmed) {

                    requireActivity().finish()
                }
            }
        }

        // Handles swipe and outside-tap closes too, so any close of a success sheet ends the
        // activity.
        resultBottomSheetDialog.setOnDismissListener {

            if (confirmViewModel.isOrderConfirmed) {

                requireActivity().finish()
            }
        }
    }

    private fun setupListeners() {

        binding.includedToolbar.backButton.setOnClickListener { findNavController().popBackStack() }

        // The result arrives through the LiveData observed in observeLiveData, not as a return
        // value.
        binding.includedButton.button.setOnClickListener { newAbonentViewModel.confirmOrder() }
    }

    private fun observeLiveData() {

        // A response still held by the activity-scoped model is redelivered when this view is
        // recreated, which opens the sheet again.
        newAbonentViewModel.confirmResponse.observe(viewLifecycleOwner) { response ->

            response?.let {
                confirmViewModel.isOrderConfirmed = true
                resultBottomSheetBinding.title.text = getString(R.string.order_confirmed)
                resultBottomSheetDialog.show()
            }
        }

        newAbonentViewModel.confirmReqStatus.observe(viewLifecycleOwner) { status ->

            when (status) {

                // Hiding the button while the request runs prevents a second confirmation from
                // being sent.
                ReqStatus.IN_PROCESS -> {

                    binding.includedButton.button.visibility = View.GONE
                    binding.progressBar.visibility = View.VISIBLE
                }

                // Any other status leaves the button and progress bar as they are.
                ReqStatus.FINISHED -> {

                    binding.includedButton.button.visibility = View.VISIBLE
                    binding.progressBar.visibility = View.GONE
                }

                else -> {}
            }
        }

        newAbonentViewModel.confirmError.observe(viewLifecycleOwner) { error ->

            error?.let {

                showMessageDialog(it, childFragmentManager)
                // After an error, a later dismiss of the sheet will not finish the activity.
                confirmViewModel.isOrderConfirmed = false
                // Clearing the error stops a recreated view from showing the same error again;
                // this runs on the main thread, as the observer does.
                newAbonentViewModel.confirmError.value = null
            }
        }
    }
}
