/*
 * Shows one tariff passed in navigation arguments and lets the user request a switch to it, either
 * directly or through a trust-payment offer. When the view is created, the tariff fields are bound
 * first, then both bottom sheets are built, then click handlers are attached to them, and last the
 * change-tariff LiveData is observed. A tap on the main button opens the request sheet, and its
 * button or the offer sheet's button calls changeUserTariff on the fragment-scoped
 * TariffsNewViewModel. The view model's LiveData then drive the spinner, the result sheets and
 * whether the offer sheet is showing. The sheets and bindings are held only for the life of the
 * view and are released in onDestroyView.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.tariff

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Vibrator
import android.os.VibratorManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentAboutTariffOldBinding
import ru.torronor.torronor.megafon.databinding.SheetReturnOnTariffBinding
import ru.torronor.torronor.megafon.personal_cab.data.models.home.TrustPaymentInfo
import ru.torronor.torronor.megafon.personal_cab.data.models.tariff.TariffOld
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.dialogs.TrustPaymentOfferBottomSheet
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.tariff.AboutTariffViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.tariff.TariffsNewViewModel
import ru.torronor.torronor.megafon.service.paykar.core.util.showConfirmDialog
import ru.torronor.torronor.megafon.utills.alerts.showFailedBottomSheet
import ru.torronor.torronor.megafon.utills.alerts.showSuccessBottomSheet
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.isDarkTheme
import ru.torronor.torronor.megafon.utills.setStatusBarIconColor
import ru.torronor.torronor.megafon.utills.vibrateDevice

class AboutTariffFragmentOld : Fragment() {

    private var _binding: FragmentAboutTariffOldBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null at those
     * times.
     */
    private val binding get() = _binding!!
    private lateinit var vibrator: Vibrator
    private lateinit var tariffsNewViewModel: TariffsNewViewModel
    private lateinit var aboutTariffViewModel: AboutTariffViewModel
    private lateinit var homeViewModel:HomeViewModel
    /**
     * The tariff-change request sheet; its content comes from bottomSheetBinding, which is
     * inflated in setupBottomSheets.
     */
    var bottomSheetDialog: BottomSheetDialog? = null
    private var bottomSheetBinding: SheetReturnOnTariffBinding? = null
    private var trustPaymentOfferBottomSheet: TrustPaymentOfferBottomSheet? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tariffsNewViewModel = ViewModelProvider(this)[TariffsNewViewModel::class.java]
        aboutTariffViewModel = ViewModelProvider(this)[AboutTariffViewModel::class.java]
        // Scoped to the activity rather than this fragment, so mainData is read from the same
        // instance other screens of that activity use.
        homeViewModel = ViewModelProvider(requireActivity())[HomeViewModel::class.java]
        // VibratorManager exists only from Android 12 (S), so older devices get the Vibrator
        // straight from VIBRATOR_SERVICE.
        vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val manager = requireContext().getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            manager.defaultVibrator
        } else {
            requireContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAboutTariffOldBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The order matters: the listeners attach to sheets made in setupBottomSheets, and those
        // ?. calls would do nothing if it ran later. The observers come last because LiveData
        // delivers its current value at once and writes into bottomSheetBinding.
        setUi()
        setupBottomSheets()
        setupListeners()
        observeLiveData()
    }

    override fun onResume() {
        super.onResume()
        // Icon colour is forced while this screen is visible and restored to match the app theme
        // in onPause.
        setStatusBarIconColor(true, requireActivity())
    }

    override fun onPause() {
        super.onPause()
        setStatusBarIconColor(
            resources.isDarkTheme(),
            requireActivity()
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // The sheets hold the fragment's context, so they are closed and dropped with the view to
        // avoid leaking a dismissed window.
        bottomSheetDialog?.dismiss()
        // The offer sheet's flag lives in the view model, so it is re-shown by the observer.
        trustPaymentOfferBottomSheet?.setOnDismissListener(null)
        trustPaymentOfferBottomSheet?.dismiss()
        bottomSheetDialog = null
        bottomSheetBinding = null
        trustPaymentOfferBottomSheet = null
    }

    private fun setUi() {
        binding.apply {
            button.text = getString(R.string.turn_on)

            // Without arguments the views keep their layout defaults and only the button label is
            // set.
            if (arguments != null) {
                val args = AboutTariffFragmentOldArgs.fromBundle(requireArguments())
                val tariff = args.tariff

                Glide.with(this.root)
                    .load("https://api.example/${tariff?.image}")
                    .centerCrop()
                    .into(image)
                price.text = tariff?.unitPrice
                name.text = tariff?.name

                // A null tariff makes each of these fields null, which is not "0", so the row is
                // shown with empty text. A value of "0" hides the row instead.
                if (tariff?.minVolumeWithin != "0") {
                    minVolumeWithin.text = tariff?.minVolumeWithin
                    minVolumeWithinTitle.visibility = View.VISIBLE
                    minVolumeWithin.visibility = View.VISIBLE
                } else {
                    minVolumeWithinTitle.visibility = View.GONE
                    minVolumeWithin.visibility = View.GONE
                }

                if (tariff?.minVolumeRt != "0") {
                    minVolumeRt.text = tariff?.minVolumeRt
                    minVolumeRtTitle.visibility = View.VISIBLE
                    minVolumeRt.visibility = View.VISIBLE
                } else {
                    minVolumeRtTitle.visibility = View.GONE
                    minVolumeRt.visibility = View.GONE
                }
                if (tariff?.mbVolume != "0") {
                    mbVolume.text = tariff?.mbVolume
                    mbVolumeTitle.visibility = View.VISIBLE
                    mbVolume.visibility = View.VISIBLE
                } else {
                    mbVolumeTitle.visibility = View.GONE
                    mbVolume.visibility = View.GONE
                    // Only the internet and SMS blocks hide their whole container. The minute rows
                    // hide just the title and value.
                    internetInfoContainer.visibility = View.GONE
                }
                if (tariff?.smsVolume != "0") {
                    smsVolume.text = tariff?.smsVolume
                    smsVolumeTitle.visibility = View.VISIBLE
                    smsVolume.visibility = View.VISIBLE
                } else {
                    smsVolumeTitle.visibility = View.GONE
                    smsVolume.visibility = View.GONE
                    smsInfoContainer.visibility = View.GONE
                }
                if (tariff?.freeServs != "0") {
                    freeServs.text = tariff?.freeServs
                    freeServsTitle.visibility = View.VISIBLE
                    freeServs.visibility = View.VISIBLE
                } else {
                    freeServsTitle.visibility = View.GONE
                    freeServs.visibility = View.GONE
                }
                if (tariff?.additionalMbVolume != "0") {
                    additionalMbVolume.text = tariff?.additionalMbVolume
                    additionalMbVolumeTitle.visibility = View.VISIBLE
                    additionalMbVolume.visibility = View.VISIBLE
                } else {
                    additionalMbVolumeTitle.visibility = View.GONE
                    additionalMbVolume.visibility = View.GONE
                }
                // The extras icon stays visible unless both freeServs and additionalMbVolume are
                // exactly "0". For example, freeServs "0" with additionalMbVolume "5" keeps it
                // visible.
                if (tariff?.additionalMbVolume == "0" && tariff?.freeServs == "0") {
                    additionalIcon.visibility = View.GONE
                } else {
                    additionalIcon.visibility = View.VISIBLE
                }
            }
        }

    }

    private fun setupBottomSheets() {
        //BottomSheet for trust payment
        trustPaymentOfferBottomSheet = TrustPaymentOfferBottomSheet(requireContext())

        //BottomSheet for change tariff request
        bottomSheetDialog = BottomSheetDialog(requireContext())
        bottomSheetBinding = SheetReturnOnTariffBinding.inflate(LayoutInflater.from(requireContext()))
        bottomSheetDialog?.setContentView(bottomSheetBinding!!.root)

        bottomSheetBinding?.apply {
            button.setOnClickListener {
                // The plain request path never uses trust payment.
                turnOnTariff(isTrustPayment = false)
            }
        }

    }

    private fun setupListeners() {
        binding.closeButton.setOnClickListener {
            // The destination is checked first so a second tap, made after navigation has already
            // moved on, doesn't pop some other screen.
            if (findNavController().currentDestination?.id == R.id.aboutTariffFragmentOld)
                findNavController().popBackStack()
        }

        binding.button.setOnClickListener {
            // The tariff is read again from the arguments on every tap rather than kept in a
            // field.
            val args = AboutTariffFragmentOldArgs.fromBundle(requireArguments())
            showBottomSheet(args.tariff)
        }

        // Accepting the offer sends the same tariff again, this time with isTrustPayment set to
        // true.
        trustPaymentOfferBottomSheet?.onButtonClick = {
            turnOnTariff(isTrustPayment = true)
        }

        trustPaymentOfferBottomSheet?.onQuestionClick = {
            val trustPaymentInfo = homeViewModel.mainData.value?.trustPaymentInfo ?: TrustPaymentInfo.default()

            showConfirmDialog(
                title = trustPaymentInfo.title,
                message = trustPaymentInfo.description,
                textPositiveButton = getString(R.string.understand_keyword),
                isNegativeButtonShow = false,
            )
        }

        trustPaymentOfferBottomSheet?.setOnDismissListener {
            // Keeps the view model's flag in step when the user closes the sheet, so the observer
            // does not show it again.
            tariffsNewViewModel.isTrustPaymentBottomSheetShow.value = false
        }
    }

    private fun showBottomSheet(tariff: TariffOld?) {
        // The title is the request prompt, a space, the tariff name and a question mark.
        bottomSheetBinding?.title?.text =
            getString(R.string.request_to_change_tariff) + " " + tariff?.name + "?"


        bottomSheetDialog?.show()
    }

    private fun turnOnTariff(isTrustPayment: Boolean) {
        val args = AboutTariffFragmentOldArgs.fromBundle(requireArguments())
        val tariff = args.tariff
        // rtplId is null when no tariff was passed. The string names the calling screen for the
        // view model.
        tariffsNewViewModel.changeUserTariff(tariff?.rtplId, "AboutTariffFragment", isTrustPayment)
    }

    private fun observeLiveData() {
        tariffsNewViewModel.changeTariffResponse.observe(viewLifecycleOwner) {
            if (it != null) {
                // The value is cleared before the sheet is shown, so a new view observing this
                // LiveData won't replay the same result. The null this write delivers is skipped
                // by the check above.
                tariffsNewViewModel.changeTariffResponse.value = null
                showSuccessBottomSheet(
                    fragmentManager = childFragmentManager,
                    msg = it.message,
                ) {
                    // Runs in the callback given to the result sheet, and closes the request sheet
                    // as well.
                    requireContext().vibrateDevice()
                    bottomSheetDialog?.dismiss()
                }
            }
        }

        tariffsNewViewModel.changeTariffReqStatus.observe(viewLifecycleOwner) {
            // The spinner shows only while the request is in progress, and the button only once it
            // has finished. Any other status hides both.
            bottomSheetBinding?.progressBar?.visibility =
                if (it == ReqStatus.IN_PROCESS) View.VISIBLE else View.GONE
            bottomSheetBinding?.button?.visibility =
                if (it == ReqStatus.FINISHED) View.VISIBLE else View.GONE
        }

        tariffsNewViewModel.changeTariffError.observe(viewLifecycleOwner) {
            if (it != null) {
                // Cleared in the same way as the success response, so an error is shown once.
                tariffsNewViewModel.changeTariffError.value = null
                showFailedBottomSheet(
                    fragmentManager = childFragmentManager,
                    msg = it,
                ) {
                    requireContext().vibrateDevice()
                    bottomSheetDialog?.dismiss()
                }
            }
        }

        tariffsNewViewModel.isTrustPaymentBottomSheetShow.observe(viewLifecycleOwner) {
            // The flag is kept in the view model, so a rebuilt view shows the offer sheet again.
            // Anything other than true, null included, dismisses it.
            if (it == true) trustPaymentOfferBottomSheet?.show()
            else trustPaymentOfferBottomSheet?.dismiss()
        }
    }

}
