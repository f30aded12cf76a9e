/*
 * Shows the summary of an Orzu credit (commission, monthly payment or redemption date, total to
 * refund), lets the user pick a payment way in a swipeable pager, and confirms the request in a
 * bottom sheet. State lives in an OrzuViewModel scoped to the activity, so values set by earlier
 * screens are read here and choices made here go back into it. onViewCreated wires the buttons,
 * builds the sheet, attaches the pager adapter and only then starts observing LiveData. Swiping
 * sets currentPaymentWay, the sheet's button sends the payment, and the response, status and error
 * LiveData update the sheet and navigate to the result screen.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments.orzu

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
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.wallet.presentation.ui.adapters.PaymentWaysAdapter
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.orzu.OrzuViewModel

class CreateOrzuFragment : Fragment() {
    private var _binding: FragmentCreateOrzuBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    private lateinit var orzuViewModel: OrzuViewModel
    private val paymentWaysAdapter = PaymentWaysAdapter()

    private var confirmCreateOrzuDialog : BottomSheetDialog? = null
    private var confirmCreateOrzuBinding: SheetConfirmCreateOrzuBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so this fragment gets the same instance as other fragments of
        // that activity and sees the amount and terms they stored.
        orzuViewModel = ViewModelProvider(requireActivity())[OrzuViewModel::class.java]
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
        // The sheet must exist before observeLiveData runs, because that method writes texts into
        // confirmCreateOrzuBinding through safe calls; in the reverse order those writes would be
        // silently skipped.
        setupBottomSheets()
        setupPaymentWayViewPager()
        observeLiveData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // A new sheet is built on every onViewCreated, so the old one is dismissed and dropped
        // together with the view.
        confirmCreateOrzuDialog?.dismiss()
        confirmCreateOrzuDialog = null
        confirmCreateOrzuBinding = null
    }

    override fun onStart() {
        super.onStart()
        // The page callback is active only while the fragment is started, so swipes change
        // currentPaymentWay only then.
        binding.paymentWayViewPager.registerOnPageChangeCallback(changePageListener)
    }

    override fun onStop() {
        super.onStop()
        binding.paymentWayViewPager.unregisterOnPageChangeCallback(changePageListener)
    }

    private fun setupListeners() = with(binding) {
        imgClose.setOnClickListener {
            // Returns to limitOrzuFragment, keeping it on the stack, and clears the amount so the
            // flow starts again from that screen.
            findNavController().popBackStack(R.id.limitOrzuFragment, false)
            orzuViewModel.orzuAmount.value = null
        }
        backButton.setOnClickListener {
            findNavController().popBackStack()
        }
        button.setOnClickListener {
            // Only opens the sheet; the payment is sent solely from the sheet's own button.
            confirmCreateOrzuDialog?.show()
        }
    }

    private fun setupBottomSheets() {
        confirmCreateOrzuDialog = BottomSheetDialog(requireContext())
        confirmCreateOrzuBinding = SheetConfirmCreateOrzuBinding.inflate(LayoutInflater.from(requireContext()))
        confirmCreateOrzuDialog!!.setContentView(confirmCreateOrzuBinding!!.root)
        confirmCreateOrzuBinding!!.button.setOnClickListener {
            sendPayment()
        }
    }

    private fun sendPayment() =  orzuViewModel.sendPayment()

    private fun showPaymentWayUi(hasPaymentWays: Boolean) {
        binding.paymentWayViewPager.visibility = if (hasPaymentWays) View.VISIBLE else View.GONE
        binding.wormDotsIndicator.visibility = if (hasPaymentWays) View.VISIBLE else View.GONE
    }

    private fun setupPaymentWayViewPager() = with(binding) {
        paymentWayViewPager.adapter = paymentWaysAdapter
        wormDotsIndicator.setViewPager2(paymentWayViewPager)
    }


    /**
     * Position indexes paymentWaysForOrzu, the same list handed to the adapter, so page N selects
     * item N; while that list is null nothing is selected.
     */
    private val changePageListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            val paymentWays = orzuViewModel.paymentWaysForOrzu.value
            if (paymentWays != null) orzuViewModel.currentPaymentWay.value = paymentWays[position]
        }
    }



    private fun observeLiveData() = with(binding) {
        if (orzuViewModel.orzuAmount.value != null) {
            val originalAmount = orzuViewModel.orzuAmount.value!!
            // The commission is a percentage of the amount: a commission of 2.5 on 1000 gives
            // 25.0, shown as "2.5 % (" plus roundTheNumber(25.0) plus " TJS)".
            val commission : Double = (orzuViewModel.commission * originalAmount) / 100
            val text = "${orzuViewModel.commission} % (${orzuViewModel.roundTheNumber(commission)} TJS)"
            commissionValue.text = text
            confirmCreateOrzuBinding?.commissionValue?.text = text
        }

        if(orzuViewModel.intervalUnits!= null) {
            // A term of more than one month shows the monthly payment; any other unit or a single
            // month shows the redemption date; with null units both layouts keep their inflated
            // visibility.
            if(orzuViewModel.intervalUnits == "M" && orzuViewModel.term > 1) {
                linearMonthlyPayment.visibility = View.VISIBLE
                linearDateRedemption.visibility = View.GONE
            } else {
                linearMonthlyPayment.visibility = View.GONE
                linearDateRedemption.visibility = View.VISIBLE
            }
        }


        dateRedemption.text = orzuViewModel.dateOfScheduledRedemption
        // monthlyPayment and amountRefunded must already be set, otherwise the !! throws here.
        monthlyPayment.text = orzuViewModel.roundTheNumber(orzuViewModel.monthlyPayment!!) +" TJS"
        totalAmountCredit.text = orzuViewModel.roundTheNumber(orzuViewModel.amountRefunded!!) +" TJS"

        orzuViewModel.paymentWays.observe(viewLifecycleOwner) { paymentWays ->
            if(paymentWays.isNotEmpty()) {
                // Drops payment types 3 and 5 and entries with bankName "Unknown bank". An empty
                // source list leaves the previous value untouched, but filtering can still produce
                // an empty list, which hides the pager below.
                orzuViewModel.paymentWaysForOrzu.value = paymentWays
                    .filter {
                        !(it.paymentType == 3 || it.paymentType == 5 || it.bankName == "Unknown bank")
                    }
            }
        }
        orzuViewModel.paymentWaysForOrzu.observe(viewLifecycleOwner) { paymentWays ->
            if (paymentWays.isNotEmpty()) {
                paymentWaysAdapter.list = paymentWays
                // The first way becomes the default only when nothing is chosen yet, so an earlier
                // choice survives when the view is recreated.
                if (orzuViewModel.currentPaymentWay.value == null) {
                    orzuViewModel.currentPaymentWay.value = paymentWays[0]
                }
                showPaymentWayUi(true)
            } else {
                showPaymentWayUi(false)
            }
        }

        orzuViewModel.currentPaymentWay.observe(viewLifecycleOwner) { paymentWay ->
            if (paymentWay != null ) {
                confirmCreateOrzuBinding?.countValue?.text = paymentWay.title
                // orzuAmount must be non-null whenever a payment way is set, or this line throws.
                confirmCreateOrzuBinding?.paymentAmount?.text = "${orzuViewModel.orzuAmount.value!!} TJS"
                confirmCreateOrzuBinding?.creditTerm?.text = orzuViewModel.termCreditName
            }

        }

        orzuViewModel.paymentResponse.observe(viewLifecycleOwner) {paymentResponse ->
            confirmCreateOrzuDialog?.dismiss()
            if(paymentResponse != null ) {
                // Resetting to null keeps a re-attached observer from navigating a second time
                // with the same response.
                orzuViewModel.paymentResponse.value = null
                // Navigates only while this fragment is the current destination, since the action
                // belongs to createOrzuFragment.
                if(findNavController().currentDestination?.id == R.id.createOrzuFragment) {
                    val navController = findNavController()
                    val navDirections = CreateOrzuFragmentDirections.actionCreateOrzuFragmentToResultPaymentFragment(
                        getString(R.string.title_result_create_orzu),
                        getString(R.string.description_result_create_orzu),
                        "wallet",
                    )
                    navController.navigate(navDirections)
                }
            }
        }
        orzuViewModel.paymentReqStatus.observe(viewLifecycleOwner) { reqStatus ->
            when(reqStatus) {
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
            if(it != null) {
                showMessageDialog(it, childFragmentManager)
                // Cleared after showing so the same error is not shown again when the observer
                // re-attaches.
                orzuViewModel.paymentError.value = null
            }
        }

    }

}
