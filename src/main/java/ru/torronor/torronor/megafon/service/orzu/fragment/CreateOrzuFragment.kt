/*
 * Lets the user pick a payment way and submit an Orzu payment. The screen shows the commission,
 * either a redemption date or a monthly payment, and a total amount. State lives in three
 * activity-scoped view models, so this fragment mostly shows values other screens have already set
 * there and writes back the chosen payment way. The main button opens a confirmation bottom sheet,
 * and the sheet's button sends the payment. The request status, response and error then return
 * through observers: success goes to a result screen, and an error shows a dialog and is cleared.
 * onStart may first send the user to a PIN check if the wallet session has expired.
 */
package ru.torronor.torronor.megafon.service.orzu.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetDialog
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentCreateOrzuBinding
import ru.torronor.torronor.megafon.databinding.SheetConfirmCreateOrzuBinding
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType
import ru.torronor.torronor.megafon.service.orzu.viewmodel.OrzuViewModel
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.datetime.DateTimeUtils
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.text.TextUtils
import ru.torronor.torronor.megafon.wallet.presentation.ui.adapters.PaymentWaysAdapter
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel

class CreateOrzuFragment : Fragment() {
    private var _binding: FragmentCreateOrzuBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    private var confirmCreateOrzuBinding: SheetConfirmCreateOrzuBinding? = null
    private var confirmCreateOrzuDialog: BottomSheetDialog? = null

    private lateinit var walletViewModel: WalletViewModel
    private lateinit var orzuViewModel: OrzuViewModel
    private lateinit var homeViewModel: HomeViewModel

    //Listeners
    private val changePageListener = object : ViewPager2.OnPageChangeCallback() {
        // Maps the pager position into paymentWaysForOrzu, the same list handed to the adapter, so
        // indexes line up; when that list is null the selection is left unchanged.
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            orzuViewModel.paymentWaysForOrzu.value?.let {
                orzuViewModel.currentPaymentWay.value = it[position]
            }
        }
    }

    /**
     * Kept as a field, so it outlives view recreation and keeps its last list.
     */
    private val paymentWaysAdapter: PaymentWaysAdapter = PaymentWaysAdapter()

    //LifeCycle functions
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity so that values set by other fragments are visible here and
        // changes made here are seen by them.
        walletViewModel =
            ViewModelProvider(requireActivity())[WalletViewModel::class.java]
        orzuViewModel =
            ViewModelProvider(requireActivity())[OrzuViewModel::class.java]
        homeViewModel =
            ViewModelProvider(requireActivity())[HomeViewModel::class.java]
        // Runs on every creation of the fragment, before any view exists.
        orzuViewModel.getMainOrzu()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCreateOrzuBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupListeners()
        // Must come before observeLiveData, whose writes into the sheet binding use safe calls and
        // would be skipped silently if the sheet were not built yet.
        setupBottomSheets()
        setupPaymentWayViewPager()
        observeLiveData()
    }

    override fun onStart() {
        super.onStart()

        //Add selected item change listener
        binding.paymentWayViewPager.registerOnPageChangeCallback(changePageListener)

        //Check current wallet is logged in
        if (walletViewModel.lastUsedTimeWallet == -1L) {
            // A value of -1 means no earlier use, so the first start only records the time;
            // otherwise, if isTimeInInterval rejects the gap since the last onStop, the wallet is
            // marked logged out.
            walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
        } else if (!DateTimeUtils.isTimeInInterval(
                walletViewModel.lastUsedTimeWallet,
                DateTimeUtils.getCurrentDate()
            )
        ) walletViewModel.isCurrentWalletLoggedIn = false

        // Checked on every start, so each return to this screen repeats the test.
        if (!walletViewModel.isCurrentWalletLoggedIn) launchMainPinFragment()
    }

    override fun onStop() {
        // The timestamp saved here is what the next onStart measures its interval from.
        super.onStop()
        //Remove selected item change listener
        binding.paymentWayViewPager.unregisterOnPageChangeCallback(changePageListener)

        //Save current date in viewModel
        walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // The sheet is dismissed before its references are dropped so it is not left showing after
        // the view is gone.
        confirmCreateOrzuDialog?.dismiss()
        confirmCreateOrzuBinding = null
        confirmCreateOrzuDialog = null
    }

    //Setup Ui
    private fun setupListeners() {
        binding.backButton.setOnClickListener { findNavController().popBackStack() }

        binding.button.setOnClickListener {
            // Only opens the sheet; the payment itself is sent from the sheet's own button.
            confirmCreateOrzuDialog?.show()
        }
    }

    private fun setupBottomSheets() {
        confirmCreateOrzuDialog = BottomSheetDialog(requireContext())
        confirmCreateOrzuBinding =
            SheetConfirmCreateOrzuBinding.inflate(LayoutInflater.from(requireContext()))
        confirmCreateOrzuDialog?.setContentView(confirmCreateOrzuBinding!!.root)

        confirmCreateOrzuBinding!!.button.setOnClickListener {
            // Progress, success and failure come back through the paymentReqStatus,
            // paymentResponse and paymentError observers.
            orzuViewModel.sendPayment()
        }
    }

    private fun showPaymentWayUi(isShow: Boolean) {
        binding.paymentWayViewPager.visibility = if (isShow) View.VISIBLE else View.GONE
        binding.wormDotsIndicator.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    private fun setupPaymentWayViewPager() {
        binding.paymentWayViewPager.adapter = paymentWaysAdapter
        binding.wormDotsIndicator.setViewPager2(binding.paymentWayViewPager)
    }

    private fun launchMainPinFragment() {
        // Opens the PIN screen with PinType.CHECK_PIN and the flag set to true.
        findNavController().navigate(
            CreateOrzuFragmentDirections
                .actionCreateOrzuFragmentToMainPinFragment(PinType.CHECK_PIN, true)
        )
    }

    /**
     * The phone number is passed only if it is already known at this moment, and it is posted
     * asynchronously; an orzuId of 0 is treated as absent and not forwarded.
     */
    private fun observeLiveData() {
        //Pass current phone number to the Orzu view model
        homeViewModel.currentPhone.value?.let { orzuViewModel.phoneNumber.postValue(it) }
        //Observe Orzu Id
        orzuViewModel.orzuClientData.observe(viewLifecycleOwner) { orzu ->
            if (orzu != null && orzu.orzuId != 0) orzuViewModel.orzuId.postValue(orzu.orzuId)
        }

        //Set commission of Orzu
        if (orzuViewModel.orzuAmount.value != null) {
            // Computed once when the view is built and not observed, so later changes to
            // orzuAmount do not update it.
            val orzuAmount = orzuViewModel.orzuAmount.value!!

            // Example: a commission of 2 and an amount of 1000 give 2 * 1000 / 100 = 20.0, shown
            // as the percentage followed by the rounded amount in TJS.
            val commission = orzuViewModel.commission * orzuAmount.toDouble() / 100
            val commissionResult =
                "${orzuViewModel.commission} % (${TextUtils.roundTheNumber(commission)} TJS)"

            binding.commissionValue.text = commissionResult
            confirmCreateOrzuBinding?.commissionValue?.text = commissionResult
        }


        //Set Date Redemption Or Monthly Payment
        if (orzuViewModel.intervalUnits != null) {
            // Monthly payment appears only for unit "M" with a term above 1, so "M" with a term of
            // 1 shows the redemption date instead.
            if (orzuViewModel.intervalUnits == "M" && orzuViewModel.term > 1) {
                binding.linearMonthlyPayment.visibility = View.VISIBLE
                binding.linearDateRedemption.visibility = View.GONE
            } else {
                binding.linearMonthlyPayment.visibility = View.GONE
                binding.linearDateRedemption.visibility = View.VISIBLE
            }
        }
        binding.dateRedemption.text = orzuViewModel.dateOfScheduledRedemption
        // Throws if monthlyPayment or amountRefunded is null, even when the monthly row is hidden.
        binding.monthlyPayment.text =
            TextUtils.roundTheNumber(orzuViewModel.monthlyPayment!!) + " TJS"
        binding.totalAmountCredit.text =
            TextUtils.roundTheNumber(orzuViewModel.amountRefunded!!) + " TJS"


        orzuViewModel.paymentWays.observe(viewLifecycleOwner) {
            // Drops payment types 3 and 5 and entries named "Unknown bank"; an empty source list
            // leaves the filtered list untouched.
            if (it.isNotEmpty()) orzuViewModel.paymentWaysForOrzu.value =
                it.filter { way -> way.paymentType != 3 && way.paymentType != 5 && way.bankName != "Unknown bank" }
        }
        orzuViewModel.paymentWaysForOrzu.observe(viewLifecycleOwner) { paymentWays ->
            if (paymentWays.isNotEmpty()) {
                paymentWaysAdapter.list = paymentWays
                // Keeps a selection made earlier and defaults to the first way only when nothing
                // is chosen yet.
                if (orzuViewModel.currentPaymentWay.value == null) orzuViewModel.currentPaymentWay.value =
                    paymentWays[0]
                showPaymentWayUi(true)
            } else {
                showPaymentWayUi(false)
            }
        }

        orzuViewModel.currentPaymentWay.observe(viewLifecycleOwner) { paymentWay ->
            if (paymentWay != null) {
                confirmCreateOrzuBinding?.countValue?.text = paymentWay.title
                confirmCreateOrzuBinding?.paymentAmount?.text =
                    "${orzuViewModel.orzuAmount.value!!.toDouble()} TJS"
                confirmCreateOrzuBinding?.creditTerm?.text = orzuViewModel.termCreditName
            }
        }

        orzuViewModel.paymentResponse.observe(viewLifecycleOwner) { response ->
            confirmCreateOrzuDialog?.dismiss()
            if (response != null) {
                // Clearing the value stops a returning observer from navigating again; that write
                // re-triggers this observer with null, which only dismisses the sheet.
                orzuViewModel.paymentResponse.value = null
                // Navigates only while this fragment is the current destination, so a stale
                // emission cannot fire the action from another screen.
                if (findNavController().currentDestination != null && findNavController().currentDestination!!.id == R.id.createOrzuFragment) {
                    findNavController().navigate(
                        CreateOrzuFragmentDirections
                            .actionCreateOrzuFragmentToResultPaymentFragment(
                                getString(R.string.title_result_create_orzu),
                                getString(R.string.description_result_create_orzu),
                                "main_service"
                            )
                    )
                }
            }
        }

        orzuViewModel.paymentReqStatus.observe(viewLifecycleOwner) {
            // Other statuses leave the progress bar and button as they are.
            when (it) {
                ReqStatus.IN_PROCESS -> {
                    confirmCreateOrzuBinding?.progressBar?.visibility = View.VISIBLE
                    confirmCreateOrzuBinding?.button?.visibility = View.GONE
                }

                ReqStatus.FINISHED -> {
                    confirmCreateOrzuBinding?.progressBar?.visibility = View.GONE
                    confirmCreateOrzuBinding?.button?.visibility = View.VISIBLE
                }

                else -> {}
            }
        }
        orzuViewModel.paymentError.observe(viewLifecycleOwner) {
            if (it != null) {
                showMessageDialog(it, childFragmentManager)
                // Cleared so the same error is not shown again when the observer re-attaches.
                orzuViewModel.paymentError.value = null
            }
        }

    }
}
