/*
 * Shows a tariff constructor screen: the user picks minute, data and SMS volumes and an extra
 * service, sees the price, then asks to switch to that tariff. The fragment-scoped
 * ConstructorViewModel starts loading the combination when the fragment is created. Its LiveData
 * fills the lists, sets the first selections, switches progress views and raises error dialogs.
 * Each adapter click or pager page change writes a selection back to the view model and asks for a
 * new price. Turning the tariff on goes through a confirmation sheet or a trust-payment sheet, and
 * success makes the activity-shared tariff and home view models reload.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.tariff

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentConstructorBinding
import ru.torronor.torronor.megafon.databinding.SheetReturnOnTariffBinding
import ru.torronor.torronor.megafon.personal_cab.data.models.home.TrustPaymentInfo
import ru.torronor.torronor.megafon.personal_cab.data.models.tariff.ConstructorInfoNew
import ru.torronor.torronor.megafon.personal_cab.data.models.tariff.DefaultVol
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.tariff.constructor.GprsConstructorAdapter
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.tariff.constructor.ServiceConstructorAdapter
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

class ConstructorFragment : Fragment() {

    /**
     * Holds the view binding only between onCreateView and onDestroyView; it is nulled there so
     * the fragment does not keep the destroyed view tree.
     */
    private var _binding: FragmentConstructorBinding? = null
    private lateinit var constructorViewModel: ConstructorViewModel
    /**
     * Scoped to the activity rather than this fragment, so the reloads triggered after a
     * successful switch reach the other screens sharing these instances.
     */
    internal lateinit var tariffViewModel: TariffViewModel
    internal lateinit var homeViewModel: HomeViewModel

    /**
     * Throws if used outside the view's lifetime, so callbacks that may run after onDestroyView,
     * such as the delayed pager scroll, read _binding instead.
     */
    private val binding get() = _binding!!

    private var bottomSheetBinding: SheetReturnOnTariffBinding? = null
    internal var bottomSheetDialog: BottomSheetDialog? = null
    private var trustPaymentOfferBottomSheet: TrustPaymentOfferBottomSheet? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        constructorViewModel = ViewModelProvider(this)[ConstructorViewModel::class.java]
        tariffViewModel = ViewModelProvider(requireActivity())[TariffViewModel::class.java]
        homeViewModel = ViewModelProvider(requireActivity())[HomeViewModel::class.java]
        // Called here rather than in onViewCreated, so the combination is requested once per
        // fragment instance and not again each time the view is recreated.
        constructorViewModel.getConstructorCombination()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentConstructorBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The order matters: the adapters are attached and the sheets built before the observers run,
     * because the observers write into both.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setUi()
        setupBottomSheets()
        setupListeners()
        observeLiveData()
        setupPaymentWayViewPager()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        bottomSheetDialog?.dismiss()
        bottomSheetDialog = null
        bottomSheetBinding = null
        // The dismiss listener is removed before dismissing so teardown does not write false into
        // isTrustPaymentBottomSheetShow; the flag then survives view recreation and the observer
        // shows the sheet again.
        trustPaymentOfferBottomSheet?.setOnDismissListener(null)
        trustPaymentOfferBottomSheet?.dismiss()
        trustPaymentOfferBottomSheet = null
    }

    override fun onStart() {
        super.onStart()
        // Registered in onStart and removed in onStop so the callback is added once per visible
        // period and never stacked.
        binding.viewPager.registerOnPageChangeCallback(changePageListener)
    }

    override fun onStop() {
        super.onStop()
        binding.viewPager.unregisterOnPageChangeCallback(changePageListener)
    }

    @SuppressLint("ResourceAsColor")
    override fun onResume() {
        super.onResume()

        // The window bar colours and icon tint are changed while this screen is in front and put
        // back in onPause.
        activity?.window?.statusBarColor =
            ContextCompat.getColor(requireContext(), R.color.n_basic_green)

        activity?.window?.navigationBarColor = Color.TRANSPARENT
        setStatusBarIconColor(true, requireActivity())
    }

    override fun onPause() {
        super.onPause()
        activity?.window?.statusBarColor = Color.TRANSPARENT
        activity?.window?.navigationBarColor =
            ContextCompat.getColor(binding.root.context, R.color.navBarBackgroundColor)
        // Restores the icon tint to match the current theme, undoing the light-icon setting from
        // onResume.
        val darkTheme = isDarkTheme(resources)
        setStatusBarIconColor(darkTheme, requireActivity())
    }

    private fun setUi() {
        binding.button.text = getString(R.string.turn_on)

        // The header image comes from the constructor passed in the navigation arguments; it is
        // loaded only when arguments exist.
        arguments?.let {
            val args = ConstructorFragmentArgs.fromBundle(requireArguments())
            Glide.with(binding.root)
                .load("https://api.example/" + args.constructor.image)
                .centerCrop()
                .into(binding.image)
        }

        // The adapters are fragment fields, so a recreated view gets the same adapter instances
        // and their data back.
        binding.rvMinutes.adapter = voiceConstructorAdapter
        binding.rvMinutes.setHasFixedSize(true)
        binding.rvGprs.adapter = gprsConstructorAdapter
        binding.rvGprs.setHasFixedSize(true)
        binding.rvSms.adapter = smsConstructorAdapter
        binding.rvSms.setHasFixedSize(true)
    }

    private fun setupPaymentWayViewPager() {
        binding.viewPager.adapter = serviceConstructorAdapter
        binding.wormDotsIndicator.setViewPager2(binding.viewPager)
    }

    /**
     * Shows or hides the extra-service pager and its dots together; the value returned by apply is
     * not used.
     */
    private fun showPaymentWayUi(isEnabled: Boolean) = binding.apply {
        viewPager.isVisible = isEnabled

        wormDotsIndicator.isVisible = isEnabled
    }

    /**
     * Both sheets are built per view and released in onDestroyView; the plain confirmation sheet
     * sends the request without trust payment.
     */
    private fun setupBottomSheets() {
        trustPaymentOfferBottomSheet = TrustPaymentOfferBottomSheet(requireContext())

        bottomSheetDialog = BottomSheetDialog(requireContext())
        bottomSheetBinding = SheetReturnOnTariffBinding.inflate(LayoutInflater.from(requireContext()))
        bottomSheetDialog?.setContentView(bottomSheetBinding!!.root)
        bottomSheetBinding!!.button.setOnClickListener {
            constructorViewModel.turnOnConstructor(isTrustPayment = false)
        }
    }

    private fun setupListeners() {
        binding.closeButton.setOnClickListener {
            // Popping only when this fragment is the current destination keeps a late or repeated
            // tap from popping a different screen.
            if (findNavController().currentDestination != null &&
                findNavController().currentDestination!!.id == R.id.constructorFragment
            ) {
                findNavController().popBackStack()
            }
        }

        binding.button.setOnClickListener {
            val args = ConstructorFragmentArgs.fromBundle(requireArguments())
            showBottomSheet(args.constructor)
        }

        // Each volume click stores the new choice in the view model and then requests a fresh
        // price for the whole combination.
        smsConstructorAdapter.onItemClick = {
            constructorViewModel.selectSms = (it)
            constructorViewModel.getConstructorPrice()
        }

        voiceConstructorAdapter.onItemClick = {
            constructorViewModel.selectVoice = (it)
            constructorViewModel.getConstructorPrice()
        }

        gprsConstructorAdapter.onItemClick = {
            constructorViewModel.selectGprs = (it)
            constructorViewModel.getConstructorPrice()
        }

        binding.infoMinutes.setOnClickListener {
            // Falls back to an empty message when the combination has not loaded yet.
            val info = constructorViewModel.getCombinationResponse.value?.info?.minuteInRt ?: ""
            showMessageDialog(info, childFragmentManager)
        }

        binding.infoSms.setOnClickListener {
            val info = constructorViewModel.getCombinationResponse.value?.info?.sms ?: ""
            showMessageDialog(info, childFragmentManager)
        }

        binding.infoGprs.setOnClickListener {
            val info = constructorViewModel.getCombinationResponse.value?.info?.mb ?: ""
            showMessageDialog(info, childFragmentManager)
        }

        binding.infoService.setOnClickListener {
            // Looks up the hint of the service that is currently selected; if several entries
            // share that id the last one wins, and with no match the message is empty.
            val info = constructorViewModel.getCombinationResponse.value?.info?.addServices
                ?.lastOrNull { it.id == constructorViewModel.selectService }?.text ?: ""
            showMessageDialog(info, childFragmentManager)
        }

        // Confirming in the trust-payment sheet sends the same request as the plain sheet but with
        // trust payment turned on.
        trustPaymentOfferBottomSheet?.onButtonClick = {
            constructorViewModel.turnOnConstructor(true)
        }

        trustPaymentOfferBottomSheet?.onQuestionClick = {
            val trustPaymentInfo =
                homeViewModel.mainData.value?.trustPaymentInfo ?: TrustPaymentInfo.default()
            showConfirmDialog(
                trustPaymentInfo.title,
                trustPaymentInfo.description,
                getString(R.string.understand_keyword),
                null,
                false
            )
        }

        // Any dismissal, including by the user, clears the flag so the observer does not show the
        // sheet again.
        trustPaymentOfferBottomSheet?.setOnDismissListener {
            constructorViewModel.isTrustPaymentBottomSheetShow.value = false
        }
    }

    private fun showBottomSheet(tariff: ConstructorInfoNew) {
        bottomSheetBinding?.title?.text = getString(R.string.request_to_change_tariff) + ' ' + tariff.name + '?'

        bottomSheetDialog?.show()
    }

    private fun observeLiveData() {
        constructorViewModel.getCombinationResponse.observe(viewLifecycleOwner) { data ->
            if (data != null) {

                // Preset volumes from the arguments are used only when all four fields are
                // present; for example, a null smsVol makes the server's defaultVol apply instead.
                val args = ConstructorFragmentArgs.fromBundle(requireArguments())

                val defVol: DefaultVol?
                if (
                    args.defvol.addServices != null &&
                    args.defvol.voiceVol != null &&
                    args.defvol.gprsVol != null &&
                    args.defvol.smsVol != null
                ) {
                    defVol = args.defvol
                    // Price requests on page changes are enabled at once here, since the preset
                    // came from the caller.
                    constructorViewModel.isSwipe = true
                } else
                    defVol = data.defaultVol

                // With no defaults at all, the selections and the pager visibility are left as
                // they were, but the lists below are still filled.
                if (defVol != null) {
                    // A missing volume becomes 0, and the same value goes to the view model and
                    // the adapter so that price requests and highlighted items match.
                    constructorViewModel.selectVoice = (defVol.voiceVol ?: 0)
                    voiceConstructorAdapter.mSelectedItem = (defVol.voiceVol ?: 0)

                    constructorViewModel.selectGprs = (defVol.gprsVol ?: 0)
                    gprsConstructorAdapter.mSelectedItem = (defVol.gprsVol ?: 0)

                    constructorViewModel.selectSms = (defVol.smsVol ?: 0)
                    smsConstructorAdapter.mSelectedItem = (defVol.smsVol ?: 0)

                    constructorViewModel.selectService = (defVol.addServices ?: 0)
                    // A null default price makes the price observer show its progress bar instead
                    // of text.
                    constructorViewModel.price.value = defVol.price

                    data.addServices?.let {
                        // Finds the page of the preselected service; for a list of 10, 20, 30 with
                        // service 20 the position is 1 and the pager is scrolled there.
                        val selectedServicePosition = it.indexOf(defVol.addServices)
                        // Scroll the pager to the preselected service after a short delay
                        if (selectedServicePosition != 0)
                            // The coroutine runs on the main thread only after this observer
                            // returns, by which time the adapter list below has been assigned.
                            // isSwipe is set only after the scroll, so the scroll itself does not
                            // cause a price request unless isSwipe was already set from the
                            // arguments.
                            lifecycleScope.launch(Dispatchers.Main) {
                                delay(100)
                                // The binding is read nullably because lifecycleScope follows the
                                // fragment, not its view, and the view may be gone after the
                                // delay.
                                _binding?.viewPager?.setCurrentItem(selectedServicePosition, false)
                                constructorViewModel.isSwipe = true
                            }
                        else
                            constructorViewModel.isSwipe = true

                        serviceConstructorAdapter.list = (it)
                        showPaymentWayUi(true)
                    } ?: showPaymentWayUi(false)
                }
                data.voiceVol?.let { voiceConstructorAdapter.list = (it) }
                data.gprsVol?.let { gprsConstructorAdapter.list = (it) }
                data.smsVol?.let { smsConstructorAdapter.list = (it) }
            }
        }

        // A null price means it is still unknown, so the spinner is shown in its place.
        constructorViewModel.price.observe(viewLifecycleOwner) { price ->
            if (price != null) {
                binding.progressBarPrice.isVisible = false
                binding.price.isVisible = true
                binding.price.text = "${price}"
            } else {
                binding.progressBarPrice.isVisible = true
                binding.price.isVisible = false
            }
        }

        constructorViewModel.getCombinationReqStatus.observe(viewLifecycleOwner) { status ->
            when (status) {
                ReqStatus.IN_PROCESS -> {
                    binding.linearResult.isVisible = false
                    binding.priceContainer.isVisible = false
                    binding.linearProgress.isVisible = true
                }

                ReqStatus.FINISHED -> {
                    binding.linearResult.isVisible = true
                    binding.priceContainer.isVisible = true
                    binding.linearProgress.isVisible = false
                }

                else -> {}
            }
        }

        constructorViewModel.getCombinationError.observe(viewLifecycleOwner) { error ->
            error?.let {
                showMessageDialog(it, childFragmentManager)
                // Clearing the value after showing it stops LiveData from replaying the same error
                // to the observer of a recreated view.
                constructorViewModel.getCombinationError.value = null
            }
        }

        constructorViewModel.getConstructorPriceResponse.observe(viewLifecycleOwner) { response ->
            if (response != null)
                // The price response is copied into price, the one value the price text is drawn
                // from.
                constructorViewModel.price.postValue(response)
        }

        constructorViewModel.getConstructorPriceReqStatus.observe(viewLifecycleOwner) { status ->
            when (status) {
                ReqStatus.IN_PROCESS -> {
                    binding.progressBarPrice.isVisible = true
                    binding.price.isVisible = false
                }

                ReqStatus.FINISHED -> {
                    binding.progressBarPrice.isVisible = false
                    binding.price.isVisible = true
                }

                else -> {}
            }
        }

        constructorViewModel.getConstructorPriceError.observe(viewLifecycleOwner) { error ->
            if (error != null) {
                showMessageDialog(error, childFragmentManager)
                constructorViewModel.getConstructorPriceError.value = null
            }
        }

        constructorViewModel.turnOnConstructorResponse.observe(viewLifecycleOwner) { response ->
            response?.let {
                // Cleared before the sheet is shown so a later observer does not show the same
                // success a second time.
                constructorViewModel.turnOnConstructorResponse.value = null
                showSuccessBottomSheet(childFragmentManager, it.toString()) {
                    bottomSheetDialog?.dismiss()
                    // After the user closes the success sheet, the confirmation sheet closes and
                    // the tariff lists, the user's tariff and the main data are reloaded, each
                    // tagged with this screen's name.
                    tariffViewModel.requestAccessibleTariffs("ConstructorFragment")
                    tariffViewModel.requestUserTariff("ConstructorFragment")
                    homeViewModel.requestMainData("ConstructorFragment")
                }
            }
        }

        constructorViewModel.turnOnConstructorReqStatus.observe(viewLifecycleOwner) { status ->
            bottomSheetBinding?.progressBar?.isVisible = status == ReqStatus.IN_PROCESS
            bottomSheetBinding?.button?.isVisible = status == ReqStatus.FINISHED
        }

        constructorViewModel.turnOnConstructorError.observe(viewLifecycleOwner) { response ->
            response?.let {
                constructorViewModel.turnOnConstructorError.value = null
                // Closing the failure sheet also closes the confirmation sheet.
                showFailedBottomSheet(childFragmentManager, it) { bottomSheetDialog?.dismiss() }
            }
        }

        // The sheet's visibility follows this flag, which the sheet's dismiss listener resets to
        // false.
        constructorViewModel.isTrustPaymentBottomSheetShow.observe(viewLifecycleOwner) {
            if (it)
                trustPaymentOfferBottomSheet?.show()
            else
                trustPaymentOfferBottomSheet?.dismiss()
        }
    }

    /**
     * Created with the fragment, before onCreate, so the listeners and observers can use these
     * adapters as soon as the view exists.
     */
    private val smsConstructorAdapter = SmsConstructorAdapter()

    private val gprsConstructorAdapter = GprsConstructorAdapter()

    private val voiceConstructorAdapter = VoiceConstructorAdapter()

    private val serviceConstructorAdapter = ServiceConstructorAdapter()

    /**
     * Maps the selected page to its service id. A new price is requested only after isSwipe is
     * set, so page changes during the first setup do not send requests.
     */
    private val changePageListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            constructorViewModel.getCombinationResponse.value?.addServices?.let {
                constructorViewModel.selectService = (it[position])
            }

            if (constructorViewModel.isSwipe)
                constructorViewModel.getConstructorPrice()
        }
    }
}
