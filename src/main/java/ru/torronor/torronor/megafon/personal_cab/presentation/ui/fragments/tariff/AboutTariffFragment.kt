/*
 * Shows one tariff from navigation arguments and lets the user switch to it or open a tariff
 * constructor. onViewCreated runs its steps in a fixed order: it fills the UI from the JSON tariff
 * list, creates the bottom sheets, wires the listeners that use those sheets, and then observes
 * LiveData. The main button either navigates to one of two constructor screens or opens a
 * confirmation sheet. That sheet, and the trust payment sheet, both ask TariffsNewViewModel to
 * change the tariff. Results come back as one-shot LiveData values that the fragment clears after
 * showing a success or failure sheet.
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
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentAboutTariffBinding
import ru.torronor.torronor.megafon.databinding.SheetReturnOnTariffBinding
import ru.torronor.torronor.megafon.personal_cab.data.models.tariff.ConstructorInfoNew
import ru.torronor.torronor.megafon.personal_cab.data.models.tariff.DefaultVol
import ru.torronor.torronor.megafon.personal_cab.data.models.tariff.Tariff
import ru.torronor.torronor.megafon.personal_cab.data.models.home.TrustPaymentInfo
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.tariff.AboutTariffAdapter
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

class AboutTariffFragment : Fragment() {

    private val args: AboutTariffFragmentArgs by navArgs()

    private var _binding: FragmentAboutTariffBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, because the getter throws once _binding
     * is null. onPause still reads it safely because onPause runs before onDestroyView.
     */
    private val binding get() = _binding!!
    private lateinit var tariffsNewViewModel: TariffsNewViewModel
    private lateinit var aboutTariffViewModel: AboutTariffViewModel
    private lateinit var homeViewModel: HomeViewModel

    /**
     * Created once per fragment instance, so it outlives view recreation and is reattached in
     * setupUi.
     */
    private val aboutTariffAdapter = AboutTariffAdapter()
    private var bottomSheetBinding: SheetReturnOnTariffBinding? = null
    var bottomSheetDialog: BottomSheetDialog? = null
    private var trustPaymentOfferBottomSheet: TrustPaymentOfferBottomSheet? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both of these view models are scoped to this fragment, while HomeViewModel is scoped to
        // the activity, so its mainData and defaultVol are shared with other screens.
        tariffsNewViewModel = ViewModelProvider(this)[TariffsNewViewModel::class.java]
        aboutTariffViewModel = ViewModelProvider(this)[AboutTariffViewModel::class.java]
        homeViewModel = ViewModelProvider(requireActivity())[HomeViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAboutTariffBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupUi()
        setupBottomSheets()
        setupListeners()

        observeLiveData()
    }

    /**
     * The dismiss listener is cleared before the trust sheet is dismissed, so tearing down the
     * view does not write false into isTrustPaymentBottomSheetShow. A shown sheet can then
     * reappear when the view is recreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        bottomSheetDialog?.dismiss()
        trustPaymentOfferBottomSheet?.setOnDismissListener(null)
        trustPaymentOfferBottomSheet?.dismiss()
        bottomSheetDialog = null
        bottomSheetBinding = null
        trustPaymentOfferBottomSheet = null
    }

    override fun onResume() {
        super.onResume()

        // Sets a green status bar while this screen is visible; onPause restores the transparent
        // bar and the theme-based icon color.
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

        setStatusBarIconColor(isDarkTheme(resources), requireActivity())
    }

    private fun setupUi() {
        binding.rvAboutContact.adapter = aboutTariffAdapter

        // Reading args when arguments are missing would throw, so the whole setup is skipped in
        // that case.
        if (arguments != null) {
            val gson = Gson()
            val type = object : TypeToken<List<Tariff>>() {}.type
            // The TypeToken keeps the List<Tariff> element type through Gson's reflection.
            // Malformed JSON in args.tariff makes fromJson throw.
            val listTariff: List<Tariff> = gson.fromJson(args.tariff, type)
            aboutTariffAdapter.submitList(listTariff)

            binding.collapsingToolbar.title = args.name

            // With an image, the relative path is appended to the base URL and loaded into the
            // header. Without one, the title is white in both collapsed and expanded states.
            if (args.image != null)
                Glide.with(binding.root)
                    .load("https://api.example/${args.image}")
                    .centerCrop()
                    .into(binding.image)
            else {
                binding.collapsingToolbar.title = args.name
                binding.collapsingToolbar.setCollapsedTitleTextColor(resources.getColor (R.color.white))
                binding.collapsingToolbar.setExpandedTitleColor(resources.getColor (R.color.white))
            }

            // Over an image the expanded title is transparent, so the name shows only once the
            // toolbar collapses.
            if (args.image != null) {
                binding.collapsingToolbar.setCollapsedTitleTextColor(resources.getColor (R.color.white))
                binding.collapsingToolbar.setExpandedTitleColor(resources.getColor (R.color.color_transparent))
            }

            if (args.isMy)
                binding.button.text = getString(R.string.return_on_tariff)
            else
                binding.button.text = getString(R.string.turn_on)
        }
    }

    private fun setupBottomSheets() {
        trustPaymentOfferBottomSheet = TrustPaymentOfferBottomSheet(requireContext())

        // A new dialog and binding are made for each view and released in onDestroyView. The
        // sheet's button requests the change with paymentSuccess false.
        this.bottomSheetDialog = BottomSheetDialog(requireContext())
        val bottomSheetBinding =
            SheetReturnOnTariffBinding.inflate(LayoutInflater.from(requireContext()))
        bottomSheetDialog?.setContentView(bottomSheetBinding.root)
        bottomSheetBinding.button.setOnClickListener {
            turnOnTariff(false)
        }
        this.bottomSheetBinding = bottomSheetBinding
    }

    private fun setupListeners() {
        binding.apply {
            if (args.image == null)
                collapsingToolbar.title = args.name

            closeButton.setOnClickListener {
                // Pops only while this screen is still the current destination, which guards
                // against a repeated tap acting on another screen.
                if (findNavController().currentDestination?.id == R.id.aboutTariffFragment) {
                    findNavController().popBackStack()
                }
            }

            binding.button.setOnClickListener {
                // args.name fills several fields of ConstructorInfoNew; rtplId, image and
                // typeConstructor come straight from args.
                val constructorInfoNew = ConstructorInfoNew(args.rtplId, args.name.toString(), args.image, args.name, args.typeConstructor, args.name, args.name)
                val defaultVol = DefaultVol(args.constructorAddService, args.constructorMinVolume, args.constructorMbVolume, args.constructorSmsVolume, args.price)

                // For example, typeConstructor 2 opens the second constructor and 1 the first. Any
                // other value clears the shared defaultVol and asks for confirmation instead.
                if (args.typeConstructor == 1 || args.typeConstructor == 2) { // Конструктор
                    launchTariffConstructorFragment(constructorInfoNew, defaultVol, args.typeConstructor)
                } else {
                    homeViewModel.defaultVol = (null)

                    showBottomSheet(args.name)
                }
            }
        }

        // The trust payment path sends the same change request, but with paymentSuccess true.
        trustPaymentOfferBottomSheet?.onButtonClick = { turnOnTariff(true) }
        // Falls back to TrustPaymentInfo.default() when mainData, or its trustPaymentInfo, is
        // null.
        trustPaymentOfferBottomSheet?.onQuestionClick = {
            val trustPaymentInfo =
                (homeViewModel.mainData.value?.trustPaymentInfo ?: TrustPaymentInfo.default())
            showConfirmDialog(
                title = trustPaymentInfo.title,
                message = trustPaymentInfo.description,
                textPositiveButton = getString(R.string.understand_keyword),
                isNegativeButtonShow = false
            )
        }
        // Keeps the view model flag in step when the user closes the sheet, so the observer does
        // not show it again.
        trustPaymentOfferBottomSheet?.setOnDismissListener {
            tariffsNewViewModel.isTrustPaymentBottomSheetShow.value = false
        }
    }

    private fun showBottomSheet(tariffName: String?) {
        // For example, a tariff named Max gives "<request text> Max?"; a null name is printed as
        // "null".
        bottomSheetBinding?.title?.text =
            "${getString(R.string.request_to_change_tariff)} $tariffName?"
        bottomSheetDialog?.show()
    }

    private fun turnOnTariff(paymentSuccess: Boolean) {
        // Passes rtplId, the fixed string "AboutTariffFragment" and the payment flag; the outcome
        // arrives through the observers in observeLiveData.
        tariffsNewViewModel.changeUserTariff(
            args.rtplId,
            "AboutTariffFragment",
            paymentSuccess
        )
    }

    private fun launchTariffConstructorFragment(tariffConstructor: ConstructorInfoNew, defaultVol: DefaultVol, typeConstructor: Int) {
        if (findNavController().currentDestination?.id == R.id.aboutTariffFragment) {
            // Checks the current destination like the close button does, then picks the screen: 2
            // goes to Constructor2Fragment and any other value goes to ConstructorFragment.
            if (typeConstructor == 2) {
                findNavController().navigate(
                    AboutTariffFragmentDirections.actionAboutTariffFragmentToConstructor2Fragment(
                        tariffConstructor, defaultVol
                    )
                )
            } else {
                findNavController().navigate(
                    AboutTariffFragmentDirections.actionAboutTariffFragmentToConstructorFragment(
                        tariffConstructor, defaultVol
                    )
                )
            }
        }
    }

    private fun observeLiveData() {
        // Resetting the value to null makes the response one-shot. The observer's own null
        // emission is skipped, and a recreated view will not show the sheet again. The sheet's
        // callback vibrates and closes the confirmation dialog.
        tariffsNewViewModel.changeTariffResponse.observe(viewLifecycleOwner) { response ->
            if (response == null) return@observe

            tariffsNewViewModel.changeTariffResponse.value = null
            showSuccessBottomSheet(childFragmentManager, response.message) {
                vibrateDevice(requireContext())
                bottomSheetDialog?.dismiss()
            }
        }

        // The progress bar shows only while IN_PROCESS and the button only when FINISHED, so any
        // other status hides both.
        tariffsNewViewModel.changeTariffReqStatus.observe(viewLifecycleOwner) { reqStatus ->
            bottomSheetBinding?.progressBar?.isVisible = reqStatus == ReqStatus.IN_PROCESS
            bottomSheetBinding?.button?.isVisible = reqStatus == ReqStatus.FINISHED
        }

        // Uses the same one-shot reset as the response observer, so each error is shown once.
        tariffsNewViewModel.changeTariffError.observe(viewLifecycleOwner) { error ->
            if (error == null) return@observe

            tariffsNewViewModel.changeTariffError.value = null
            showFailedBottomSheet(childFragmentManager, error) {
                vibrateDevice(requireContext())
                bottomSheetDialog?.dismiss()
            }
        }

        // The sheet's visibility follows view model state, which survives view recreation, rather
        // than direct calls to show.
        tariffsNewViewModel.isTrustPaymentBottomSheetShow.observe(viewLifecycleOwner) { show ->
            if (show == true) trustPaymentOfferBottomSheet?.show()
            else trustPaymentOfferBottomSheet?.dismiss()
        }
    }

}
