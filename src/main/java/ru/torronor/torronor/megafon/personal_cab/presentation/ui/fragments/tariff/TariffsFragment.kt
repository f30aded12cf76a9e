/*
 * Shows tariffs in a pull-to-refresh list. Depending on a boolean argument, the list holds either
 * only the user's current tariff or constructor entries followed by accessible tariffs. Taps on
 * the list do one of three things: open a details screen, open one of two constructor screens
 * chosen by type, or store the tapped tariff as the selection in the shared TariffsNewViewModel
 * and open a confirmation sheet. Confirming from that sheet or from the trust-payment sheet sends
 * the stored selection to changeUserTariff. LiveData observers then update the sheet, show success
 * or failure dialogs, and ask the activity-scoped HomeViewModel to reload main data. HomeViewModel
 * also carries one-shot navigation requests (a tariff id or a constructor flag), which this
 * fragment consumes once and clears.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.tariff

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentTariffsBinding
import ru.torronor.torronor.megafon.databinding.SheetReturnOnTariffBinding
import ru.torronor.torronor.megafon.personal_cab.data.models.home.TrustPaymentInfo
import ru.torronor.torronor.megafon.personal_cab.data.models.tariff.ConstructorInfoNew
import ru.torronor.torronor.megafon.personal_cab.data.models.tariff.DefaultVol
import ru.torronor.torronor.megafon.personal_cab.data.models.tariff.TariffForRecyclerView
import ru.torronor.torronor.megafon.personal_cab.data.models.tariff.TariffNew
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.tariff.TariffsListAdapter
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.dialogs.TrustPaymentOfferBottomSheet
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.tariff.TariffsNewViewModel
import ru.torronor.torronor.megafon.service.paykar.core.util.showConfirmDialog
import ru.torronor.torronor.megafon.utills.vibrateDevice
import ru.torronor.torronor.megafon.utills.alerts.showFailedBottomSheet
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.alerts.showSuccessBottomSheet
import ru.torronor.torronor.megafon.utills.enums.ReqStatus

class TariffsFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window.
     */
    private var _binding: FragmentTariffsBinding? = null
    private val binding get() = _binding!!

    /**
     * Kept so the confirmation sheet's title can be set per tariff and its progress bar and button
     * toggled while a change request runs.
     */
    private var bottomSheetBinding: SheetReturnOnTariffBinding? = null

    var bottomSheetDialog: BottomSheetDialog? = null

    private var trustPaymentOfferBottomSheet: TrustPaymentOfferBottomSheet? = null

    private lateinit var tariffsNewViewModel: TariffsNewViewModel

    lateinit var homeViewModel: HomeViewModel

    /**
     * Stays true when the fragment has no arguments, so it shows only the user's tariff unless
     * created through newInstance(false).
     */
    private var IS_USER_TARIFF_ARG = true

    private val accessibleTariffListAdapter = TariffsListAdapter()

    private val gson = Gson()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the parent fragment, so every child of the same parent shares tariff lists,
        // selection and request state; requireParentFragment throws if this fragment is not
        // nested.
        tariffsNewViewModel = ViewModelProvider(requireParentFragment())[TariffsNewViewModel::class.java]
        homeViewModel = ViewModelProvider(requireActivity())[HomeViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentTariffsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // If a Bundle exists but lacks the key, getBoolean returns false, unlike the true kept
        // when there is no Bundle at all.
        arguments?.let {
            IS_USER_TARIFF_ARG = it.getBoolean(IS_USER_TARIFF)
        }
        setupUi()
        setupBottomSheets()
        // Observers touch bottomSheetBinding and trustPaymentOfferBottomSheet, so the sheets are
        // built first.
        observeLiveData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is a fragment field and outlives the view; its lambdas are cleared here and
        // assigned again in setupUi for the next view.
        accessibleTariffListAdapter.onItemClick = (null)
        accessibleTariffListAdapter.onChipClick = (null)
        accessibleTariffListAdapter.onConstructorClick = (null)

        bottomSheetDialog?.dismiss()
        // The listener is removed before dismissing, so teardown does not write false into the
        // shared isTrustPaymentBottomSheetShow flag.
        trustPaymentOfferBottomSheet?.setOnDismissListener(null)
        trustPaymentOfferBottomSheet?.dismiss()
        bottomSheetDialog = null
        bottomSheetBinding = null
        _binding = null
        trustPaymentOfferBottomSheet = null
    }

    private fun setupUi() {
        binding.root.apply {
            // Reload results come back through tariffReqStatus and tariffsResult in
            // observeLiveData.
            setOnRefreshListener {
                tariffsNewViewModel.requireTariffs()
            }
        }

        binding.tariffList.adapter = accessibleTariffListAdapter

        accessibleTariffListAdapter.onItemClick = { accessibleTariff ->
            launchAboutTariffFragment(accessibleTariff)
        }

        // Constructor entries open with all default volumes null; typeConstructor picks which
        // constructor screen is used.
        accessibleTariffListAdapter.onConstructorClick = { it ->
            launchTariffConstructorFragment(it, DefaultVol(null, null, null, null, null), it.typeConstructor)
        }

        // The selection is stored first because changeTariff reads selectedTariff, not the sheet.
        accessibleTariffListAdapter.onChipClick = { accessibleTariff ->
            tariffsNewViewModel.selectedTariff.value = accessibleTariff
            showConfirmTurnOnTariffBottomSheet(accessibleTariff)
        }
    }

    private fun setupBottomSheets() {
        // Both dialogs are created per view and released in onDestroyView.
        trustPaymentOfferBottomSheet = TrustPaymentOfferBottomSheet(requireContext())
        bottomSheetDialog = BottomSheetDialog(requireContext())

        SheetReturnOnTariffBinding.inflate(LayoutInflater.from(requireContext())).apply {
            bottomSheetDialog?.setContentView(root)
            // The plain confirmation sends isTrustPayment false; only the trust-payment sheet
            // sends true.
            button.setOnClickListener { changeTariff(false) }
            bottomSheetBinding = this
        }

        trustPaymentOfferBottomSheet?.apply {
            onButtonClick = {
                changeTariff(true)
            }

            // Falls back to TrustPaymentInfo.default() when main data has not been loaded yet.
            onQuestionClick = {
                val trustPaymentInfo = (homeViewModel.mainData.value)?.trustPaymentInfo ?: TrustPaymentInfo.default()
                this@TariffsFragment.showConfirmDialog(
                    title = trustPaymentInfo.title,
                    message = trustPaymentInfo.description,
                    textPositiveButton = getString(R.string.understand_keyword),
                    isNegativeButtonShow = false
                )
            }

            // Keeps the flag false after the user closes the sheet, so the observer does not
            // reopen it when observation restarts.
            setOnDismissListener {
                tariffsNewViewModel.isTrustPaymentBottomSheetShow.value = false
            }
        }
    }

    private fun showConfirmTurnOnTariffBottomSheet(tariff: TariffNew) {
        // For a tariff named "X" the title is the request_to_change_tariff string, a space, "X"
        // and "?".
        bottomSheetBinding?.title?.text = getString(R.string.request_to_change_tariff) + " " + tariff.name + "?"
        bottomSheetDialog?.show()
    }

    private fun changeTariff(isTrustPayment: Boolean) {
        // Nothing is sent when no tariff is selected.
        tariffsNewViewModel.selectedTariff.value?.let {
            tariffsNewViewModel.changeUserTariff(it.rtplId, "AccessibleTariffsFragment", isTrustPayment)
        }
    }

    private fun launchAboutTariffFragment(accessibleTariff: TariffNew) {
        // Navigation only starts from tariffsParentFragment; once the destination has changed,
        // further calls do nothing instead of trying an action unknown to the new destination.
        findNavController().currentDestination?.let {
            if (it.id == R.id.tariffsParentFragment) {
                // Items go as a JSON string; null constructor numbers become 0 and a null price
                // becomes an empty string.
                findNavController().navigate(
                    TariffsParentFragmentDirections.actionTariffsParentFragmentToAboutTariffFragment(
                        gson.toJson(accessibleTariff.items),
                        accessibleTariff.image,
                        accessibleTariff.rtplId,
                        accessibleTariff.name,
                        IS_USER_TARIFF_ARG,
                        accessibleTariff.typeConstructor ?: 0,
                        accessibleTariff.constructorAddService ?: 0,
                        accessibleTariff.constructorMbVolume ?: 0,
                        accessibleTariff.constructorSmsVolume ?: 0,
                        accessibleTariff.constructorMinVolume ?: 0,
                        accessibleTariff.priceValue ?: ""
                    )
                )
            }
        }
    }

    private fun launchTariffConstructorFragment(
        tariffConstructor: ConstructorInfoNew,
        defaultVol: DefaultVol,
        type: Int
    ) {
        findNavController().currentDestination?.let {
            if (it.id == R.id.tariffsParentFragment) {
                // Type 2 opens the second constructor screen; any other value, including 0, opens
                // the first.
                if (type == 2) {
                    findNavController().navigate(
                        TariffsParentFragmentDirections.actionTariffsParentFragmentToConstructor2Fragment(
                            tariffConstructor,
                            defaultVol
                        )
                    )
                } else {
                    findNavController().navigate(
                        TariffsParentFragmentDirections.actionTariffsParentFragmentToConstructorFragment(
                            tariffConstructor,
                            defaultVol
                        )
                    )
                }
            }
        }
    }

    private fun observeLiveData() {
        tariffsNewViewModel.apply {
            // Statuses other than IN_PROCESS and FINISHED leave the refresh indicator and list as
            // they are.
            tariffReqStatus.observe(viewLifecycleOwner) {
                when (it) {
                    ReqStatus.IN_PROCESS -> {
                        binding.apply {
                            root.isRefreshing = true
                            tariffList.visibility = View.GONE
                        }
                    }

                    ReqStatus.FINISHED -> {
                        binding.apply {
                            root.isRefreshing = false
                            tariffList.visibility = View.VISIBLE
                        }
                    }

                    else -> {}
                }
            }

            tariffErrorMessage.observe(viewLifecycleOwner) {
                // The value is reset to null before the dialog is shown, so the same message is
                // not shown again when observation restarts.
                it?.let {
                    tariffsNewViewModel.tariffErrorMessage.value = null
                    showMessageDialog(it, childFragmentManager)
                }
            }

            tariffsConstructor.observe(viewLifecycleOwner) { constructor ->
                constructor?.let {
                    Log.e("TAG", "observeLiveData: isConstructor = ${homeViewModel.isConstructor}")
                    // One-shot request from elsewhere; the flag is cleared before navigating so
                    // later emissions do not launch the constructor again.
                    if (homeViewModel.isConstructor) {
                        homeViewModel.isConstructor = false

                        // Values are copied only when addServices is non-null. If addServices is
                        // null but voiceVol is 100, every field is still passed as null.
                        val defaultVol: DefaultVol = if (homeViewModel.defaultVol?.addServices != null) {
                            DefaultVol(
                                addServices = homeViewModel.defaultVol?.addServices,
                                voiceVol = homeViewModel.defaultVol?.voiceVol,
                                gprsVol = homeViewModel.defaultVol?.gprsVol,
                                smsVol = homeViewModel.defaultVol?.smsVol,
                                price = homeViewModel.defaultVol?.price
                            )
                        } else {
                            DefaultVol(null, null, null, null, null)
                        }

                        Log.e("TAG", "observeLiveData: constructor $constructor ")

                        // The screen is chosen by homeViewModel.typeConstructor, not by the
                        // emitted constructor's own type.
                        launchTariffConstructorFragment(it, defaultVol, homeViewModel.typeConstructor)
                    }
                }
            }

            tariffsResult.observe(viewLifecycleOwner) { combinedTariffResponse ->
                combinedTariffResponse?.let {
                    // A null rateplane leaves the previous list in place; otherwise a single item
                    // is shown, marked with isMyTariff true.
                    if (IS_USER_TARIFF_ARG) {
                        combinedTariffResponse.rateplane?.let { tariffObject ->

                            val tariffNew = tariffObject.copy(isMyTariff = true)

                            val accessibleTariffList =
                                listOf(
                                    TariffForRecyclerView(
                                        data = tariffNew
                                    )
                                )

                            accessibleTariffListAdapter.submitList(accessibleTariffList)
                        }
                    } else {
                        // Constructor entries come first, then accessible tariffs, in response
                        // order.
                        val tariffList = arrayListOf<TariffForRecyclerView>()

                        combinedTariffResponse.constructor?.forEach { constructorInfoNew ->
                            tariffList.add(
                                TariffForRecyclerView(
                                    data = null,
                                    constructor = constructorInfoNew
                                )
                            )
                        }

                        combinedTariffResponse.accessible.forEach {
                            tariffList.add(
                                TariffForRecyclerView(
                                    data = it
                                )
                            )
                        }

                        accessibleTariffListAdapter.submitList(tariffList)

                        // Open the tariff or constructor requested from elsewhere in the app, if any
                        homeViewModel.accessibleTariffId?.let { accessibleTariffId ->
                            val accessibleTariff = combinedTariffResponse.accessible.firstOrNull {
                                // Ids are compared as strings, so rtplId 123 matches "123".
                                it.rtplId.toString() == accessibleTariffId
                            }

                            accessibleTariff?.let { launchAboutTariffFragment(accessibleTariff) }

                            val constructorInfoNew = combinedTariffResponse.constructor?.firstOrNull {
                                it.rtplId.toString() == accessibleTariffId
                            }

                            // If both a tariff and a constructor match, the first navigation moves
                            // away from tariffsParentFragment, and the guard in
                            // launchTariffConstructorFragment then skips this one.
                            constructorInfoNew?.let {
                                launchTariffConstructorFragment(
                                    constructorInfoNew,
                                    DefaultVol(null, null, null, null, null),
                                    constructorInfoNew.typeConstructor
                                )
                            }

                            // The not-found message appears only when neither list contains the
                            // requested id.
                            if (accessibleTariff == null && constructorInfoNew == null) {
                                showMessageDialog(getString(R.string.not_found_keyword), childFragmentManager)
                            }

                            // Cleared so the next tariffsResult emission does not repeat the
                            // navigation or the message.
                            homeViewModel.accessibleTariffId = null
                        }
                    }
                }
            }

            changeTariffResponse.observe(viewLifecycleOwner) { changeTariffResponse ->
                changeTariffResponse?.let {
                    // Reset before showing, so a restarted observer does not show the success
                    // sheet twice.
                    tariffsNewViewModel.changeTariffResponse.value = null
                    showSuccessBottomSheet(childFragmentManager, it.message) {
                        requireContext().vibrateDevice()
                    }
                    // Main data is reloaded so other screens reflect the new tariff.
                    homeViewModel.requestMainData("TariffsFragment")
                }
            }

            changeTariffReqStatus.observe(viewLifecycleOwner) {
                when (it) {
                    ReqStatus.IN_PROCESS -> {
                        bottomSheetBinding?.apply {
                            progressBar.visibility = View.VISIBLE
                            button.visibility = View.GONE
                        }
                    }

                    ReqStatus.FINISHED -> {
                        bottomSheetBinding?.apply {
                            progressBar.visibility = View.GONE
                            button.visibility = View.VISIBLE
                        }
                        // The confirmation sheet closes on FINISHED whatever the outcome; errors
                        // are shown by the changeTariffError observer.
                        bottomSheetDialog?.dismiss()
                    }

                    else -> {}
                }
            }

            changeTariffError.observe(viewLifecycleOwner) {
                it?.let {
                    // Cleared first for the same one-shot reason; the sheet is dismissed before
                    // the failure sheet is shown.
                    tariffsNewViewModel.changeTariffError.value = null
                    bottomSheetDialog?.dismiss()
                    showFailedBottomSheet(childFragmentManager, it) {
                        requireContext().vibrateDevice()
                    }
                }
            }

            isTrustPaymentBottomSheetShow.observe(viewLifecycleOwner) {
                // A null value makes it!! throw, so the flag must only ever hold true or false.
                if (it!!) {
                    trustPaymentOfferBottomSheet?.show()
                } else trustPaymentOfferBottomSheet?.dismiss()
            }
        }
    }

    companion object {
        const val IS_USER_TARIFF = "is_user_tariff"

        /**
         * Stores the flag under IS_USER_TARIFF; onViewCreated reads it into IS_USER_TARIFF_ARG.
         */
        fun newInstance(isUserTariff: Boolean): TariffsFragment {
            val args = Bundle().apply {
                putBoolean(IS_USER_TARIFF, isUserTariff)
            }
            val fragment = TariffsFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
