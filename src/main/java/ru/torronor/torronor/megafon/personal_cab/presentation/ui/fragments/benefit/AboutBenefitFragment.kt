/*
 * Shows a details screen for one benefit, built from navigation arguments, and either turns the
 * benefit on through BenefitViewModel or hands control back to the previous screen. The action
 * argument decides the path: tarif, service and pack open a confirmation sheet whose button calls
 * the matching view-model request, and info opens actId as a link. The other known actions post a
 * fragment result under a fixed key and pop the back stack. The view model's response, status and
 * error LiveData drive the sheet's progress bar and the success or failure dialogs, and each
 * response or error is set back to null once handled. The trust payment sheet's visibility follows
 * isTrustPaymentBottomSheetShow, and its button repeats the same request with the trust payment
 * flag set.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.benefit

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.common.dialogs.FailedBottomSheet
import ru.torronor.torronor.megafon.common.dialogs.SuccessBottomSheet
import ru.torronor.torronor.megafon.databinding.FragmentAboutBenefitBinding
import ru.torronor.torronor.megafon.databinding.SheetReturnOnTariffBinding
import ru.torronor.torronor.megafon.personal_cab.data.models.home.TrustPaymentInfo
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.dialogs.TrustPaymentOfferBottomSheet
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.benefit.BenefitViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel
import ru.torronor.torronor.megafon.service.paykar.core.util.showConfirmDialog
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.isDarkTheme
import ru.torronor.torronor.megafon.utills.setStatusBarIconColor

/**
 * Lifecycle order matters: view models are created in onCreate, and the sheets are built in
 * setupBottomSheets before setupListeners wires them. Everything tied to the view is released in
 * onDestroyView.
 */
class AboutBenefitFragment : Fragment() {

    private var _binding: FragmentAboutBenefitBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    private lateinit var benefitViewModel: BenefitViewModel
    private lateinit var homeViewModel: HomeViewModel

    /**
     * Confirmation sheet used only by tarif, service and pack; a new one is built for each view in
     * setupBottomSheets.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null
    /**
     * Kept so the status observers can switch the sheet's progress bar and button; they use safe
     * calls, so a null value after onDestroyView is tolerated.
     */
    private var bottomSheetBinding: SheetReturnOnTariffBinding? = null
    private var trustPaymentOfferBottomSheet: TrustPaymentOfferBottomSheet? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // BenefitViewModel is scoped to this fragment, so request state outlives view recreation;
        // HomeViewModel is shared with the activity and supplies mainData for the trust payment
        // dialog.
        benefitViewModel = ViewModelProvider(this)[BenefitViewModel::class.java]
        homeViewModel = ViewModelProvider(requireActivity())[HomeViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentAboutBenefitBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Order is required: setupBottomSheets creates the sheets that setupListeners attaches
        // callbacks to, and observeLiveData runs last so a redelivered
        // isTrustPaymentBottomSheetShow value finds a fully wired sheet.
        setupUi()
        setupBottomSheets()
        setupListeners()
        observeLiveData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // A new dialog is built on the next onViewCreated, so the old one is closed rather than
        // left showing over a destroyed view.
        bottomSheetDialog?.dismiss()
        bottomSheetDialog = null
        bottomSheetBinding = null
        // The listener is detached first so closing the window here keeps the shown flag for the
        // recreated view.
        trustPaymentOfferBottomSheet?.setOnDismissListener(null)
        trustPaymentOfferBottomSheet?.dismiss()
        trustPaymentOfferBottomSheet = null
    }

    override fun onResume() {
        super.onResume()

        // These window colors apply only while this screen is resumed; onPause puts back a
        // transparent status bar and the themed navigation bar color.
        activity?.window?.statusBarColor = ContextCompat.getColor(requireContext(), R.color.n_basic_green)
        activity?.window?.navigationBarColor = Color.TRANSPARENT
        setStatusBarIconColor(true, requireActivity())
    }

    override fun onPause() {
        super.onPause()

        activity?.window?.statusBarColor = Color.TRANSPARENT
        activity?.window?.navigationBarColor = ContextCompat.getColor(binding.root.context, R.color.navBarBackgroundColor)
        // On leaving, icon color follows the current theme, whereas onResume always passes true.
        val darkTheme = isDarkTheme(resources)
        setStatusBarIconColor(darkTheme, requireActivity())
    }

    private fun setupUi() {
        // requireArguments throws if the fragment was opened without arguments.
        val args = AboutBenefitFragmentArgs.fromBundle(requireArguments())

        binding.title.text = args.titleName
        binding.description.text = args.description
        binding.button.text = args.buttonName

        // Glide is bound to the root view, so the load is tied to this view's lifecycle; imageUri
        // is appended to the fixed base string.
        Glide.with(binding.root)
            .load("https://backend.example//" + args.imageUri)
            .centerCrop()
            .into(binding.mainBackdrop)

        // The button is shown only for actions it can handle
        binding.button.visibility = when(args.action) {
            // For example, action "info" shows the button, while an unrecognised value falls to
            // else and hides it, so the click handler never runs for it.
            ACTION_SERVICE -> VISIBLE
            ACTION_PACK -> VISIBLE
            ACTION_TARIFF -> VISIBLE
            ACTION_INFO -> VISIBLE
            ACTION_CONSTRUCTOR -> VISIBLE
            ACTION_CONSTRUCTOR2 -> VISIBLE
            ACTION_AIRTICKET -> VISIBLE
            ACTION_ECHIPTA -> VISIBLE
            ACTION_SALOMAT -> VISIBLE
            ACTION_PAYKAR -> VISIBLE
            ACTION_BIMA -> VISIBLE
            ACTION_GAME -> VISIBLE
            ACTION_TRANSFER_BY_PHONE -> VISIBLE
            else -> GONE
        }
    }

    private fun setupBottomSheets() {
        trustPaymentOfferBottomSheet = TrustPaymentOfferBottomSheet(requireContext())
        bottomSheetDialog = BottomSheetDialog(requireContext())

        val binding = SheetReturnOnTariffBinding.inflate(LayoutInflater.from(requireContext()))
        bottomSheetDialog?.setContentView(binding.root)

        val args = AboutBenefitFragmentArgs.fromBundle(requireArguments())

        // Only tarif, service and pack use this sheet, so other actions get an empty name; for
        // action "pack" with titleName "Plus" the title is the is_turn_on text followed by "
        // Plus?".
        val serviceName = when (args.action) {
            ACTION_TARIFF -> args.titleName
            ACTION_SERVICE -> args.titleName
            ACTION_PACK -> args.titleName
            else -> ""
        }

        binding.title.text = getString(R.string.is_turn_on) + " $serviceName?"
        // This button always sends a normal request; the trust payment variant comes only from the
        // trust payment sheet's button.
        binding.button.setOnClickListener { initTurnOnAction(false) }
        bottomSheetBinding = binding
    }

    private fun setupListeners() {

        binding.closeButton.setOnClickListener {
            findNavController().popBackStack()
        }

        binding.button.setOnClickListener {
            // Arguments are read again at click time; an action missing from this list does
            // nothing.
            when (AboutBenefitFragmentArgs.fromBundle(requireArguments()).action) {
                ACTION_TARIFF -> bottomSheetDialog?.show()
                ACTION_SERVICE -> bottomSheetDialog?.show()
                ACTION_PACK -> bottomSheetDialog?.show()
                ACTION_INFO -> initLinkAction()
                ACTION_CONSTRUCTOR -> launchConstructorFragment()
                ACTION_CONSTRUCTOR2 -> launchConstructor2Fragment()
                ACTION_AIRTICKET -> launchAirTicketFragment()
                ACTION_ECHIPTA -> launchEchiptaFragment()
                ACTION_SALOMAT -> launchSalomatFragment()
                ACTION_PAYKAR -> launchPaykarFragment()
                ACTION_BIMA -> launchBimaFragment()
                ACTION_GAME -> launchGame()
                ACTION_TRANSFER_BY_PHONE -> launchTransferByPhoneFragment()
            }
        }

        // Same turn-on request as the confirmation sheet, but with the trust payment flag set to
        // true.
        trustPaymentOfferBottomSheet?.onButtonClick = {
            initTurnOnAction(true)
        }

        trustPaymentOfferBottomSheet?.onQuestionClick = {
            val trustPaymentInfo = homeViewModel.mainData.value?.trustPaymentInfo ?: TrustPaymentInfo.default()

            showConfirmDialog(
                title = trustPaymentInfo.title,
                message = trustPaymentInfo.description,
                textPositiveButton = getString(R.string.understand_keyword),
                isNegativeButtonShow = false
            )
        }

        trustPaymentOfferBottomSheet?.setOnDismissListener {
            // Resets the flag when the sheet is closed, so the observer does not reopen it on a
            // later view.
            benefitViewModel.isTrustPaymentBottomSheetShow.value = false
        }
    }

    private fun initTurnOnAction(isTrustPayment: Boolean) {
        val args = AboutBenefitFragmentArgs.fromBundle(requireArguments())
        when(args.action) {
            // For these three actions actId carries the numeric id, parsed with toInt, and the
            // fragment's name is passed along with each request; any other action is ignored.
            ACTION_TARIFF -> benefitViewModel.changeTariff(args.actId!!.toInt(), "AboutBenefitFragment", isTrustPayment)
            ACTION_SERVICE -> benefitViewModel.turnOnService(args.actId!!.toInt(), "AboutBenefitFragment", isTrustPayment)
            ACTION_PACK -> benefitViewModel.turnOnPack(args.actId!!.toInt(), "AboutBenefitFragment", isTrustPayment)
        }
    }

    private fun initLinkAction() {
        try {
            // For info actions actId holds the link itself rather than a numeric id.
            val actId = AboutBenefitFragmentArgs.fromBundle(requireArguments()).actId

            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(actId)
            }

            startActivity(intent)
        } catch (ex: Exception) {
            Log.d("logger", ex.message.toString())
        }
    }

    private fun showSuccessBottomSheet(message: String) {
        // Shown through childFragmentManager so the dialog belongs to this fragment; the
        // confirmation sheet is then closed, leaving only the result dialog.
        val dialog = SuccessBottomSheet.newInstance(message)
        dialog.show(childFragmentManager, dialog.tag)
        bottomSheetDialog?.dismiss()
    }

    private fun showFailedBottomSheet(message: String) {
        // Mirrors showSuccessBottomSheet, using the failure dialog with the error text from the
        // view model.
        val dialog = FailedBottomSheet.newInstance(message)
        dialog.show(childFragmentManager, dialog.tag)
        bottomSheetDialog?.dismiss()
    }

    /**
     * Each launch helper follows one pattern: post an empty bundle under a key unique to the
     * action, then pop back, leaving whichever listener is registered for that key in the parent
     * fragment manager to open the target screen.
     */
    private fun launchConstructorFragment() {
        // The isDetached check skips both the result and the navigation when the fragment is no
        // longer attached.
        if (!isDetached) {
            setFragmentResult("fragment_result_constructor", Bundle())
            findNavController().popBackStack()
        }
    }

    private fun launchConstructor2Fragment() {
        if (!isDetached) {
            setFragmentResult("fragment_result_constructor2", Bundle())
            findNavController().popBackStack()
        }
    }

    private fun launchAirTicketFragment() {
        if (!isDetached) {
            setFragmentResult("fragment_result_airticket", Bundle())
            findNavController().popBackStack()
        }
    }

    private fun launchEchiptaFragment() {
        if (!isDetached) {
            setFragmentResult("fragment_result_echipta", Bundle())
            findNavController().popBackStack()
        }
    }

    private fun launchSalomatFragment() {
        if (!isDetached) {
            setFragmentResult("fragment_result_salomat", Bundle())
            findNavController().popBackStack()
        }
    }

    private fun launchPaykarFragment() {
        if (!isDetached) {
            setFragmentResult("fragment_result_paykar", Bundle())
            findNavController().popBackStack()
        }
    }

    private fun launchBimaFragment() {
        if (!isDetached) {
            setFragmentResult("fragment_result_bima", Bundle())
            findNavController().popBackStack()
        }
    }

    private fun launchTransferByPhoneFragment() {
        if (!isDetached) {
            setFragmentResult("fragment_result_transfer_by_phone", Bundle())
            findNavController().popBackStack()
        }
    }

    private fun launchGame() {
        if (!isDetached) {
            setFragmentResult("fragment_result_game", Bundle())
            findNavController().popBackStack()
        }
    }

    private fun observeLiveData() {
        benefitViewModel.apply {
            // Observers use viewLifecycleOwner, so they stop with the view and are registered
            // again for each new view.
            changeTariffResponse.observe(viewLifecycleOwner) { response ->
                response?.let {
                    // Clearing before showing makes the response one-shot: the null set here
                    // reaches this observer again and is skipped by let, and a recreated view does
                    // not show the dialog a second time.
                    changeTariffResponse.value = null
                    showSuccessBottomSheet(response.message)
                }
            }

            changeTariffReqStatus.observe(viewLifecycleOwner) { status ->
                when(status) {
                    // The button is hidden while the request runs so it cannot be sent twice, and
                    // restored on FINISHED; any other status leaves the sheet unchanged.
                    ReqStatus.IN_PROCESS -> {
                        bottomSheetBinding?.apply {
                            progressBar.visibility = VISIBLE
                            button.visibility = GONE
                        }
                    }
                    ReqStatus.FINISHED -> {
                        bottomSheetBinding?.apply {
                            progressBar.visibility = GONE
                            button.visibility = VISIBLE
                        }
                    }
                    else -> {}
                }
            }

            // Errors get the same one-shot clearing as responses, so each failure message is shown
            // once.
            changeTariffError.observe(viewLifecycleOwner) { error ->
                error?.let {
                    changeTariffError.value = null
                    showFailedBottomSheet(it)
                }
            }

            // Service requests reuse the same confirmation sheet and one-shot handling as tariff
            // changes.
            turnOnServiceResponse.observe(viewLifecycleOwner) { response ->
                response?.let {
                    turnOnServiceResponse.value = null
                    showSuccessBottomSheet(response.message)
                }
            }

            turnOnServiceReqStatus.observe(viewLifecycleOwner) { status ->
                when(status) {
                    ReqStatus.IN_PROCESS -> {
                        bottomSheetBinding?.apply {
                            progressBar.visibility = VISIBLE
                            button.visibility = GONE
                        }
                    }
                    ReqStatus.FINISHED -> {
                        bottomSheetBinding?.apply {
                            progressBar.visibility = GONE
                            button.visibility = VISIBLE
                        }
                    }
                    else -> {}
                }
            }

            turnOnServiceError.observe(viewLifecycleOwner) { error ->
                error?.let {
                    turnOnServiceError.value = null
                    showFailedBottomSheet(it)
                }
            }

            // Pack requests follow the same pattern, so all three flows share one progress bar and
            // one button.
            turnOnPackResponse.observe(viewLifecycleOwner) { response ->
                response?.let {
                    turnOnPackResponse.value = null
                    showSuccessBottomSheet(response.message)
                }
            }

            turnOnPackReqStatus.observe(viewLifecycleOwner) { status ->
                when(status) {
                    ReqStatus.IN_PROCESS -> {
                        bottomSheetBinding?.apply {
                            progressBar.visibility = VISIBLE
                            button.visibility = GONE
                        }
                    }
                    ReqStatus.FINISHED -> {
                        bottomSheetBinding?.apply {
                            progressBar.visibility = GONE
                            button.visibility = VISIBLE
                        }
                    }
                    else -> {}
                }
            }

            turnOnPackError.observe(viewLifecycleOwner) { error ->
                error?.let {
                    turnOnPackError.value = null
                    showFailedBottomSheet(it)
                }
            }

            // The sheet follows view-model state instead of being shown directly, so it reappears
            // after view recreation while the flag stays true.
            isTrustPaymentBottomSheetShow.observe(viewLifecycleOwner) { isShow ->
                if (isShow) {
                    trustPaymentOfferBottomSheet?.show()
                } else {
                    trustPaymentOfferBottomSheet?.dismiss()
                }
            }
        }
    }

    companion object {
        /**
         * Compared with the action navigation argument by exact, case-sensitive string equality in
         * setupUi, setupBottomSheets, setupListeners and initTurnOnAction.
         */
        private const val ACTION_TARIFF = "tarif"
        private const val ACTION_SERVICE = "service"
        private const val ACTION_PACK = "pack"
        private const val ACTION_INFO = "info"
        private const val ACTION_CONSTRUCTOR = "constructor"
        private const val ACTION_CONSTRUCTOR2 = "constructor2"
        private const val ACTION_AIRTICKET = "airticket"
        private const val ACTION_SALOMAT = "salomat"
        private const val ACTION_ECHIPTA = "echipta"
        private const val ACTION_PAYKAR = "paykar"
        private const val ACTION_BIMA = "bima"
        private const val ACTION_GAME = "lify"
        private const val ACTION_TRANSFER_BY_PHONE = "transfer_by_phone"
    }
}
