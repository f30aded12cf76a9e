/*
 * Shows a benefit offer from an activity-scoped BenefitViewModel and runs the action tied to it.
 * The screen shows a title, a description, an image and one action button whose behaviour depends
 * on actionT. onViewCreated fills the views, builds a confirmation bottom sheet, wires the click
 * listeners and then starts observing LiveData. Tariff, pack and service actions go through the
 * confirmation sheet into the view model. The observers then toggle the sheet's progress state and
 * show a success or failure sheet, clearing each result so it appears only once.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.notifications

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.common.dialogs.FailedBottomSheet
import ru.torronor.torronor.megafon.common.dialogs.SuccessBottomSheet
import ru.torronor.torronor.megafon.databinding.FragmentAboutNotificationBinding
import ru.torronor.torronor.megafon.databinding.SheetReturnOnTariffBinding
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.benefit.BenefitViewModel
import ru.torronor.torronor.megafon.utills.enums.ReqStatus

class AboutNotificationPushFragment : Fragment() {

    private var _binding: FragmentAboutNotificationBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Obtained from the activity's ViewModelProvider, so this fragment reads values that other
     * screens of the same activity have already set.
     */
    private lateinit var benefitViewModel: BenefitViewModel
    /**
     * Created anew for each view in setupBottomSheets and released in onDestroyView; it is
     * nullable so that late calls become no-ops.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null
    private var bottomSheetBinding: SheetReturnOnTariffBinding? = null

    /**
     * Action type codes compared against benefitViewModel.actionT.value to choose the button's
     * behaviour.
     */
    companion object {
        private const val ACTION_CASHBACK = "cashback"
        private const val ACTION_PACK = "pack"
        private const val ACTION_TARIFF = "rtpl"
        private const val ACTION_SERVICE = "service"
        private const val ACTION_INFO = "info"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        benefitViewModel = ViewModelProvider(requireActivity()).get(BenefitViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentAboutNotificationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupUi()
        setupBottomSheets()
        setupListeners()

        observeLiveData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        bottomSheetDialog?.dismiss()
        bottomSheetDialog = null
        bottomSheetBinding = null
    }

    private fun setupUi() {
        // The values are read once here, so later changes to these LiveData do not update the
        // views.
        binding.title.text = benefitViewModel.name.value
        binding.description.text = benefitViewModel.description.value
        binding.button.text = benefitViewModel.buttonName.value

        Glide.with(binding.root)
            .load("https://media.example//" + benefitViewModel.image.value)
            .centerCrop()
            .into(binding.mainBackdrop)

        // The button is shown when there is an action id, or when the type is one of four codes.
        // For example, "cashback" with a null actionId hides it, while "info" with a null actionId
        // shows it.
        val showButton =
            benefitViewModel.actionId.value != null || benefitViewModel.actionT.value in setOf(
                ACTION_TARIFF, ACTION_SERVICE, ACTION_PACK, ACTION_INFO
            )

        binding.button.visibility = if (showButton) View.VISIBLE else View.GONE
    }

    private fun setupBottomSheets() {
        bottomSheetDialog = BottomSheetDialog(requireContext())
        val bottomSheetBinding =
            SheetReturnOnTariffBinding.inflate(LayoutInflater.from(requireContext()))
        bottomSheetDialog?.setContentView(bottomSheetBinding.root)

        // Only the three switchable types put the offer name into the question; for any other type
        // the name part is empty.
        val name = when (benefitViewModel.actionT.value) {
            ACTION_TARIFF, ACTION_SERVICE, ACTION_PACK -> benefitViewModel.name.value
            else -> ""
        }
        // With name "Max" the title becomes the is_turn_on string, a space, "Max" and "?".
        bottomSheetBinding.title.text = "${getString(R.string.is_turn_on)} $name?"

        bottomSheetBinding.button.setOnClickListener {
            initTurnOnAction()
        }

        // Kept in a field so the request-status observers can swap the sheet's button for its
        // progress bar.
        this.bottomSheetBinding = bottomSheetBinding
    }

    private fun setupListeners() {
        binding.closeButton.setOnClickListener {
            // Finishes the whole host activity rather than popping back to a previous destination.
            requireActivity().finish()
        }

        binding.button.setOnClickListener {
            val actionId = benefitViewModel.actionId.value.toString()
            when (benefitViewModel.actionT.value) {
                // These types need confirmation first; the sheet's button then calls
                // initTurnOnAction.
                ACTION_TARIFF, ACTION_PACK, ACTION_SERVICE -> bottomSheetDialog?.show()
                ACTION_CASHBACK -> launchCashback(actionId)
                // Any other or null type makes the click do nothing.
                ACTION_INFO -> initLinkAction()
                else -> {}
            }
        }
    }

    private fun launchCashback(cbId: String) {
        // If a quick second tap comes after navigation has already happened, the current
        // destination differs. The action is then skipped, because navigating with an action not
        // defined from that destination would throw.
        val canNavigate = findNavController().currentDestination?.id == R.id.aboutNotificationPushFragment

        if (canNavigate) {
            val action =
                AboutNotificationPushFragmentDirections.actionAboutNotificationPushFragmentToCashbackFragment(
                    cbId
                )
            findNavController().navigate(action)
        }
    }

    private fun initTurnOnAction() {
        // Without an id nothing is sent. Otherwise the id's string form is parsed with toInt, so
        // "123" becomes 123 and non-numeric text throws NumberFormatException.
        if (benefitViewModel.actionId.value == null) return

        // Types other than these three make no request.
        when (benefitViewModel.actionT.value) {
            ACTION_PACK -> benefitViewModel.turnOnPack(
                benefitViewModel.actionId.value.toString().toInt()
            )

            ACTION_SERVICE -> benefitViewModel.turnOnService(
                benefitViewModel.actionId.value.toString().toInt()
            )

            ACTION_TARIFF -> benefitViewModel.changeTariff(
                benefitViewModel.actionId.value.toString().toInt()
            )
        }
    }

    private fun initLinkAction() {
        // Any failure, such as no app handling the URI, is logged and swallowed so the screen
        // stays open.
        try {
            val actionId = benefitViewModel.actionId.value
            val link = Intent(Intent.ACTION_VIEW)
            // For the info type the action id itself is treated as the link to open.
            link.data = Uri.parse(actionId)
            startActivity(link)
        } catch (e: Exception) {
            Log.d("logger", e.message.toString())
        }
    }

    private fun showSuccessBottomSheet(message: String) {
        val successModal = SuccessBottomSheet.newInstance(message)
        // Hosted in childFragmentManager so the result sheet belongs to this fragment; the
        // confirmation dialog is then dismissed so only the result remains visible.
        successModal.show(childFragmentManager, successModal.tag)
        bottomSheetDialog?.dismiss()
    }

    private fun showFailedBottomSheet(message: String) {
        val failedModal = FailedBottomSheet.newInstance(message)
        failedModal.show(childFragmentManager, failedModal.tag)
        bottomSheetDialog?.dismiss()
    }

    private fun observeLiveData() {
        with(benefitViewModel) {
            // LiveData re-delivers its last value to new observers, for example after the view is
            // recreated. Resetting the value to null makes each response show once, and the null
            // that follows is skipped by let.
            changeTariffResponse.observe(viewLifecycleOwner) { response ->
                response?.let {
                    changeTariffResponse.value = null

                    showSuccessBottomSheet(it.message)
                }
            }

            // IN_PROCESS hides the confirm button to block repeat submits and shows the spinner,
            // FINISHED restores it, and any other status leaves the sheet as it is.
            changeTariffReqStatus.observe(viewLifecycleOwner) {
                when (it) {
                    ReqStatus.IN_PROCESS -> {
                        bottomSheetBinding?.progressBar?.visibility = View.VISIBLE
                        bottomSheetBinding?.button?.visibility = View.GONE
                    }

                    ReqStatus.FINISHED -> {
                        bottomSheetBinding?.progressBar?.visibility = View.GONE
                        bottomSheetBinding?.button?.visibility = View.VISIBLE
                    }

                    else -> {}
                }
            }

            // Same consume-once handling for the error message, which is passed directly to the
            // failure sheet.
            changeTariffError.observe(viewLifecycleOwner) {
                it?.let {
                    changeTariffError.value = null
                    showFailedBottomSheet(it)
                }
            }

            // The service request uses the same response, status and error pattern as the tariff
            // change.
            turnOnServiceResponse.observe(viewLifecycleOwner) { response ->
                response?.let {
                    turnOnServiceResponse.value = null

                    showSuccessBottomSheet(it.message)
                }
            }

            turnOnServiceReqStatus.observe(viewLifecycleOwner) {
                when (it) {
                    ReqStatus.IN_PROCESS -> {
                        bottomSheetBinding?.progressBar?.visibility = View.VISIBLE
                        bottomSheetBinding?.button?.visibility = View.GONE
                    }

                    ReqStatus.FINISHED -> {
                        bottomSheetBinding?.progressBar?.visibility = View.GONE
                        bottomSheetBinding?.button?.visibility = View.VISIBLE
                    }

                    else -> {}
                }
            }

            turnOnServiceError.observe(viewLifecycleOwner) {
                it?.let {
                    turnOnServiceError.value = null
                    showFailedBottomSheet(it)
                }
            }

            // The pack request repeats the same three observers as the tariff change and the
            // service request.
            turnOnPackResponse.observe(viewLifecycleOwner) { response ->
                response?.let {
                    turnOnPackResponse.value = null

                    showSuccessBottomSheet(it.message)
                }
            }

            turnOnPackReqStatus.observe(viewLifecycleOwner) {
                when (it) {
                    ReqStatus.IN_PROCESS -> {
                        bottomSheetBinding?.progressBar?.visibility = View.VISIBLE
                        bottomSheetBinding?.button?.visibility = View.GONE
                    }

                    ReqStatus.FINISHED -> {
                        bottomSheetBinding?.progressBar?.visibility = View.GONE
                        bottomSheetBinding?.button?.visibility = View.VISIBLE
                    }

                    else -> {}
                }
            }

            // Error text for the pack request is cleared and then shown once in the failure sheet.
            turnOnPackError.observe(viewLifecycleOwner) {
                it?.let {
                    turnOnPackError.value = null
                    showFailedBottomSheet(it)
                }
            }
        }
    }
}
