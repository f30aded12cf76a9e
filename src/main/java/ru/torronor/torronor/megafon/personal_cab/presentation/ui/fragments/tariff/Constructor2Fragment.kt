/*
 * Builds a screen where the user picks voice, data and SMS volumes from three lists, sees the
 * price for that mix, and confirms a tariff change in a bottom sheet. onCreate gets the view
 * models and starts loading the combination; onViewCreated builds the lists and sheets, wires the
 * listeners, then subscribes to LiveData. Each list click writes the choice into
 * ConstructorViewModel and asks it for a new price, and price results come back through LiveData
 * observers that swap the shimmer placeholder for the price text. Confirming from the plain sheet
 * calls turnOnConstructor2(false), and confirming from the trust payment sheet calls it with true.
 * A success reply refreshes the shared tariff and home data.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.tariff

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentConstructor2Binding
import ru.torronor.torronor.megafon.databinding.SheetReturnOnTariffBinding
import ru.torronor.torronor.megafon.personal_cab.data.models.tariff.ConstructorInfoNew
import ru.torronor.torronor.megafon.personal_cab.data.models.tariff.DefaultVol
import ru.torronor.torronor.megafon.personal_cab.data.models.home.TrustPaymentInfo
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.tariff.constructor.GprsConstructorAdapter
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.tariff.constructor.SmsConstructorAdapter
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.tariff.constructor.VoiceConstructorAdapter
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.dialogs.TrustPaymentOfferBottomSheet
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.tariff.ConstructorViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.tariff.TariffViewModel
import ru.torronor.torronor.megafon.service.paykar.core.util.showConfirmDialog
import ru.torronor.torronor.megafon.utills.isDarkTheme
import ru.torronor.torronor.megafon.utills.setStatusBarIconColor
import ru.torronor.torronor.megafon.utills.alerts.showFailedBottomSheet
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.alerts.showSuccessBottomSheet
import ru.torronor.torronor.megafon.utills.enums.ReqStatus

class Constructor2Fragment : Fragment() {

    private var _binding: FragmentConstructor2Binding? = null
    /**
     * Throws outside the onCreateView to onDestroyView window; observers use viewLifecycleOwner,
     * so they stop before _binding is cleared, and onPause still finds it set because it runs
     * before onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Kept so showBottomSheet can rewrite the title and the turn-on status observer can switch
     * between progress bar and button on the same sheet view.
     */
    private var bottomSheetBinding: SheetReturnOnTariffBinding? = null
    var bottomSheetDialog: BottomSheetDialog? = null

    private lateinit var constructorViewModel: ConstructorViewModel
    lateinit var tariffViewModel: TariffViewModel
    lateinit var homeViewModel: HomeViewModel

    private var trustPaymentOfferBottomSheet: TrustPaymentOfferBottomSheet? = null
    /**
     * The adapters live as long as the fragment, not the view, so setUi attaches the same
     * instances, with their lists and selections, to each new RecyclerView.
     */
    private val smsConstructorAdapter = SmsConstructorAdapter()
    private val gprsConstructorAdapter = GprsConstructorAdapter()
    private val voiceConstructorAdapter = VoiceConstructorAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ConstructorViewModel is scoped to this fragment, while the tariff and home view models
        // are scoped to the activity, so the refreshes requested after a successful change reach
        // data shared with other screens.
        constructorViewModel = ViewModelProvider(this)[ConstructorViewModel::class.java]
        tariffViewModel = ViewModelProvider(requireActivity())[TariffViewModel::class.java]
        homeViewModel = ViewModelProvider(requireActivity())[HomeViewModel::class.java]
        // Runs once per fragment instance rather than once per view, so coming back from the back
        // stack does not reload; the observers added in onViewCreated receive the last stored
        // response instead.
        constructorViewModel.getConstructorCombination2()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentConstructor2Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Order matters: setupListeners attaches callbacks to trustPaymentOfferBottomSheet, which
        // setupBottomSheets creates, and the observers rely on the adapters and sheets already
        // being in place.
        setUi()
        setupBottomSheets()
        setupListeners()
        observeLiveData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dialogs tied to this view are dismissed, and they and the views are dropped, so they are
        // not held after the view is gone.
        _binding = null
        bottomSheetDialog?.dismiss()
        bottomSheetDialog = null
        bottomSheetBinding = null
        trustPaymentOfferBottomSheet?.setOnDismissListener(null)
        trustPaymentOfferBottomSheet?.dismiss()
        trustPaymentOfferBottomSheet = null
    }

    override fun onResume() {
        super.onResume()

        // Paired with onPause, which puts back the transparent status bar and theme-based icon
        // colour, so the next screen does not inherit this screen's colours.
        activity?.window?.statusBarColor =
            ContextCompat.getColor(requireContext(), R.color.n_basic_green)
        activity?.window?.navigationBarColor =
            ContextCompat.getColor(requireContext(), R.color.screenBackgroundColor)
        setStatusBarIconColor(true, requireActivity())
    }

    override fun onPause() {
        super.onPause()

        activity?.window?.statusBarColor = Color.TRANSPARENT
        activity?.window?.navigationBarColor =
            ContextCompat.getColor(binding.root.context, R.color.navBarBackgroundColor)
        setStatusBarIconColor(isDarkTheme(resources), requireActivity())
    }

    private fun setUi() {
        binding.apply {
            // Set shimmer
            binding.shimmerLayout.visibility = View.VISIBLE
            binding.shimmerLayout.startShimmer()

            button.text = getString(R.string.turn_on)

            // The image is only loaded when arguments exist, but the button listener and the
            // combination observer call requireArguments and throw without them.
            if (arguments != null) {
                val args = Constructor2FragmentArgs.fromBundle(requireArguments())
                val image = args.constructor.image

                // The URL is the fixed base with the image value from the navigation argument
                // appended as its path.
                Glide
                    .with(root)
                    .load("https://api.example/$image")
                    .centerCrop()
                    .into(binding.image)
            }

            // Set voice adapter
            rvMinutes.adapter = voiceConstructorAdapter
            rvMinutes.setHasFixedSize(true)

            // Set gprs adapter
            rvGprs.adapter = gprsConstructorAdapter
            rvGprs.setHasFixedSize(true)

            // Set sms adapter
            rvSms.adapter = smsConstructorAdapter
            rvSms.setHasFixedSize(true)
        }
    }

    private fun setupBottomSheets() {
        // Both sheets are created per view and released in onDestroyView, so each view gets fresh
        // dialogs bound to the current context.
        trustPaymentOfferBottomSheet = TrustPaymentOfferBottomSheet(requireContext())

        bottomSheetDialog = BottomSheetDialog(requireContext())
        val bottomSheetBinding = SheetReturnOnTariffBinding.inflate(LayoutInflater.from(requireContext()))
        bottomSheetDialog?.setContentView(bottomSheetBinding.root)

        bottomSheetBinding.button.setOnClickListener {
            // Starts the change without the trust payment option; the trust payment sheet's button
            // makes the same call with true.
            constructorViewModel.turnOnConstructor2(false)
        }

        this.bottomSheetBinding = bottomSheetBinding
    }

    private fun setupListeners() {
        binding.apply {
            closeButton.setOnClickListener {
                // Pops only while this screen is still the current destination, so a second tap
                // after navigation has moved on does not pop another screen.
                if (findNavController().currentDestination?.id == R.id.constructor2Fragment) {
                    findNavController().popBackStack()
                }
            }

            button.setOnClickListener {
                // Reads the tariff from the navigation arguments on every tap, so the sheet title
                // always matches the tariff this screen was opened for.
                val args = Constructor2FragmentArgs.fromBundle(requireArguments())
                val constructor = args.constructor
                showBottomSheet(constructor)
            }
        }

        // Every list click follows the same path: store the value in the view model, then request
        // a price for the new combination; the price status observer shows the shimmer while it
        // loads.
        smsConstructorAdapter
            .onItemClick = {
                constructorViewModel.selectSms = it
                constructorViewModel.getConstructor2Price()
            }

        voiceConstructorAdapter
            .onItemClick = {
                constructorViewModel.selectVoice = it
                constructorViewModel.getConstructor2Price()
            }

        gprsConstructorAdapter
            .onItemClick = {
                constructorViewModel.selectGprs = it
                constructorViewModel.getConstructor2Price()
            }

        binding.infoBmin.setOnClickListener {
            // Uses the last loaded combination; before it arrives the chain is null and an empty
            // text is shown.
            val text = constructorViewModel
                .getCombination2Response
                .value
                ?.info
                ?.minuteInMf
                .orEmpty()
            showMessageDialog(text, childFragmentManager)
        }

        binding.infoMinutes.setOnClickListener {
            val text = constructorViewModel
                .getCombination2Response
                .value
                ?.info
                ?.minuteInRt
                .orEmpty()

            showMessageDialog(text, childFragmentManager)
        }

        binding.infoSms.setOnClickListener {
            val text = constructorViewModel
                .getCombination2Response
                .value
                ?.info
                ?.sms
                .orEmpty()

            showMessageDialog(text, childFragmentManager)
        }

        binding.infoGprs.setOnClickListener {
            val text = constructorViewModel
                .getCombination2Response
                .value
                ?.info
                ?.mb
                .orEmpty()

            showMessageDialog(text, childFragmentManager)
        }

        trustPaymentOfferBottomSheet?.onButtonClick = {
            constructorViewModel.turnOnConstructor2(true)
        }

        trustPaymentOfferBottomSheet?.onQuestionClick = {
            val trustPaymentInfo = homeViewModel
                .mainData.value?.trustPaymentInfo ?: TrustPaymentInfo.default()
            this@Constructor2Fragment.showConfirmDialog(
                title = trustPaymentInfo.title,
                message = trustPaymentInfo.description,
                textPositiveButton = getString(R.string.understand_keyword),
                isNegativeButtonShow = false,
            )
        }

        trustPaymentOfferBottomSheet?.setOnDismissListener {
            // A dismissal by the user, including swipe or back, resets the flag. If it stayed true,
            // the observer would reopen the sheet when the view is recreated, as it does after
            // onDestroyView, which clears this listener before dismissing the sheet.
            constructorViewModel.isTrustPaymentBottomSheetShow.value = false
        }
    }

    private fun rvScrollToPosition(position: Int) {
        // Scrolls the data list to two items before the selection, so the selected item does not
        // sit at the edge; position 5 gives 3, while positions 0 to 2 are used unchanged.
        val scrollToPosition =
            if (position > 2) { position - 2 } else { position }
        binding.rvGprs.scrollToPosition(scrollToPosition)
    }

    private fun showBottomSheet(tariff: ConstructorInfoNew) {
        // The sheet view is reused, so the title is rebuilt on each show, in the form of the
        // request string, a space, the tariff name and a question mark.
        bottomSheetBinding?.apply {
            title.text = buildString {
                append(getString(R.string.request_to_change_tariff))
                append(" ")
                append(tariff.name)
                append("?")
            }
        }

        bottomSheetDialog?.show()
    }

    private fun observeLiveData() {
        with(constructorViewModel) {

            getCombination2Response.observe(viewLifecycleOwner) { response ->
                response?.let {

                    val args = Constructor2FragmentArgs.fromBundle(requireArguments())
                    val argsDefVol: DefaultVol = args.defvol
                    // Volumes from the navigation arguments are used only when all four are set;
                    // if any one is null, the server's defaultVol replaces them all, and only the
                    // full-argument case sets isSwipe.
                    var defVol: DefaultVol? = argsDefVol

                    // Set default selects
                    if (argsDefVol.addServices == null ||
                        argsDefVol.voiceVol == null ||
                        argsDefVol.gprsVol == null ||
                        argsDefVol.smsVol == null) {

                        defVol = response.defaultVol
                    } else {
                        constructorViewModel.isSwipe = true
                    }

                    defVol?.apply {

                        // A null volume becomes 0, and the same value goes to both the view model
                        // and the adapter, so the highlighted item matches the combination that
                        // will be priced.
                        val voiceVol = this.voiceVol ?: 0
                        constructorViewModel.selectVoice = voiceVol
                        voiceConstructorAdapter.mSelectedItem = (voiceVol)

                        val gprsVol = this.gprsVol ?: 0
                        constructorViewModel.selectGprs = gprsVol
                        gprsConstructorAdapter.mSelectedItem = (gprsVol)

                        val smsVol = this.smsVol ?: 0
                        constructorViewModel.selectSms = smsVol
                        smsConstructorAdapter.mSelectedItem = (smsVol)

                        constructorViewModel.selectService = this.addServices ?: 0
                        // Shows the default's price directly without a price request; if it is
                        // null, the price observer keeps the shimmer.
                        constructorViewModel.price.value = this.price
                    }

                    val voiceList = response.voiceVol
                    // An empty list from the server leaves the adapter's previous list in place.
                    if (voiceList.isNotEmpty()) {
                        voiceConstructorAdapter.list = (voiceList)
                    }

                    val gprsList = response.gprsVol
                    if (gprsList.isNotEmpty()) {
                        gprsConstructorAdapter.list = (gprsList)

                        // Runs after the list is assigned, so the index refers to the items the
                        // RecyclerView now holds.
                        val selected = gprsList.indexOf(constructorViewModel.selectGprs)
                        rvScrollToPosition(selected)
                    }

                    val smsList = response.smsVol
                    if (smsList.isNotEmpty()) {
                        smsConstructorAdapter.list = (smsList)
                    }

                    if (response.addServices.isNotEmpty()) {
                        // Only the first additional service's name is shown.
                        binding.nightUnlimitedName.text = response.addServices[0].name.toString()
                    }

                    if (!response.info?.addServices.isNullOrEmpty()) {
                        binding.nightUnlimitedDescription.text =
                            response.info?.addServices?.firstOrNull()?.text.toString()
                    }
                }
            }

            price.observe(viewLifecycleOwner) { price ->
                if (price != null) {
                    binding.shimmerLayout.visibility = View.GONE
                    binding.shimmerLayout.stopShimmer()
                    binding.price.visibility = View.VISIBLE

                    binding.price.text = price.toString()
                } else {
                    binding.shimmerLayout.visibility = View.VISIBLE
                    binding.shimmerLayout.startShimmer()
                    binding.price.visibility = View.GONE
                }
            }

            getCombination2ReqStatus.observe(viewLifecycleOwner) { reqStatus ->
                when (reqStatus) {
                    ReqStatus.IN_PROCESS -> {
                        binding.linearResult.visibility = View.GONE
                        binding.priceContainer.visibility = View.GONE
                        binding.linearProgress.visibility = View.VISIBLE
                    }
                    ReqStatus.FINISHED -> {
                        binding.linearResult.visibility = View.VISIBLE
                        binding.priceContainer.visibility = View.VISIBLE
                        binding.linearProgress.visibility = View.GONE
                    }
                    else -> {}
                }
            }

            getCombination2Error.observe(viewLifecycleOwner) { error ->
                if (error != null) {
                    showMessageDialog(error, childFragmentManager)
                    // Cleared after showing because LiveData replays its last value to new
                    // observers, which would show the same error again when the view is recreated.
                    constructorViewModel.getCombination2Error.value = null
                }
            }

            getConstructor2PriceResponse.observe(viewLifecycleOwner) { newPrice ->
                newPrice?.let {
                    // Feeds priced selections into the same price LiveData the default price uses,
                    // so one observer renders both; postValue delivers it on a later main-thread
                    // pass.
                    constructorViewModel.price.postValue(it)
                }
            }

            getConstructor2PriceReqStatus.observe(viewLifecycleOwner) { reqStatus ->
                when (reqStatus) {
                    ReqStatus.IN_PROCESS -> {
                        binding.shimmerLayout.visibility = View.VISIBLE
                        binding.shimmerLayout.startShimmer()
                        binding.price.visibility = View.GONE
                    }
                    ReqStatus.FINISHED -> {
                        binding.shimmerLayout.visibility = View.GONE
                        binding.shimmerLayout.stopShimmer()
                        binding.price.visibility = View.VISIBLE
                    }
                    else -> {}
                }
            }

            getConstructor2PriceError.observe(viewLifecycleOwner) { getPriceError ->
                if (getPriceError != null) {
                    showMessageDialog(getPriceError, childFragmentManager)
                    constructorViewModel.getConstructor2PriceError.value = null
                }
            }

            turnOnConstructor2Response.observe(viewLifecycleOwner) { successMessage ->
                if (successMessage != null) {
                    // Cleared before showing for the same replay reason, so a recreated view does
                    // not show the success sheet twice.
                    constructorViewModel.turnOnConstructor2Response.value = null

                    // When the success sheet's callback runs, it closes the confirmation sheet and
                    // reloads accessible tariffs, the user tariff and the main data.
                    showSuccessBottomSheet(fragmentManager = childFragmentManager, msg = successMessage) {
                        bottomSheetDialog?.dismiss()

                        tariffViewModel.requestAccessibleTariffs("ConstructorFragment")
                        tariffViewModel.requestUserTariff("ConstructorFragment")
                        homeViewModel.requestMainData("ConstructorFragment")
                    }
                }
            }

            turnOnConstructor2ReqStatus.observe(viewLifecycleOwner) { reqStatus ->
                bottomSheetBinding?.apply {
                    // Statuses other than IN_PROCESS and FINISHED hide both the progress bar and
                    // the button.
                    progressBar.isVisible = reqStatus == ReqStatus.IN_PROCESS
                    button.isVisible = reqStatus == ReqStatus.FINISHED
                }
            }

            constructorViewModel.turnOnConstructor2Error.observe(viewLifecycleOwner) { error ->
                if (error != null) {
                    // Cleared before showing so the failure is reported once, even if the view is
                    // recreated.
                    constructorViewModel.turnOnConstructor2Error.value = null

                    showFailedBottomSheet(fragmentManager = childFragmentManager, msg = error) {
                        bottomSheetDialog?.dismiss()
                    }
                }
            }

            isTrustPaymentBottomSheetShow.observe(viewLifecycleOwner) {
                // Show and dismiss follow the view model flag; the sheet's dismiss listener writes
                // false back, so a user dismissal keeps the flag in step.
                if (it) {
                    trustPaymentOfferBottomSheet?.show()
                } else {
                    trustPaymentOfferBottomSheet?.dismiss()
                }
            }
        }
    }
}
