/*
 * Shows the trust payment state and lets the user either switch it off or go to topping up the
 * balance. HomeViewModel and WalletViewModel are shared with the activity, while
 * TrustPaymentViewModel belongs to this fragment and starts its trust payment request in onCreate,
 * before any view exists. Results come back through LiveData observed from onViewCreated. When the
 * request finishes, the home balance in minor units is weighed against credit and present to
 * choose between the off and payment buttons. Confirming the dialog calls repealTrustPayment, and
 * a non-null repeal result moves on to a result screen.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.trust_payment

import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.clearFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.common.dialogs_new.createSimpleAlertDialog
import ru.torronor.torronor.megafon.databinding.FragmentTrustPaymentBinding
import ru.torronor.torronor.megafon.main.main_app.NavigateToOnStart
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.trust_payment.TrustPaymentViewModel
import ru.torronor.torronor.megafon.utills.TextBuilder
import ru.torronor.torronor.megafon.utills.TextParams
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel

class TrustPaymentFragment : Fragment() {

    private lateinit var walletViewModel: WalletViewModel
    private var confirmDialog: AlertDialog? = null
    lateinit var homeViewModel: HomeViewModel

    private var _binding: FragmentTrustPaymentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window _binding is null and
     * the !! throws.
     */
    val binding: FragmentTrustPaymentBinding get() = _binding!!
    lateinit var trustPaymentViewModel: TrustPaymentViewModel

    /**
     * Used for both dialog buttons, but only the positive button does anything. The negative
     * button just lets the dialog close.
     */
    private val confirmTransferDialogClickListener = DialogInterface.OnClickListener { _, which ->
        when (which) {
            DialogInterface.BUTTON_POSITIVE -> {
                trustPaymentViewModel.repealTrustPayment()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        homeViewModel = ViewModelProvider(requireActivity())[HomeViewModel::class.java]
        walletViewModel = ViewModelProvider(requireActivity())[WalletViewModel::class.java]
        // Scoped to this fragment rather than the activity, so its state lives and dies with this
        // screen, while the home and wallet models survive it.
        trustPaymentViewModel = ViewModelProvider(this)[TrustPaymentViewModel::class.java]
        // Called in onCreate rather than onViewCreated so returning from the back stack, which
        // recreates only the view, does not repeat the request.
        trustPaymentViewModel.getTrustPayment("TrustPaymentFragment")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTrustPaymentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupListeners()
        observeLiveData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Closes any open dialog so it does not outlive the view. Clearing the reference lets the
        // next click build a fresh dialog.
        confirmDialog?.dismiss()
        confirmDialog = null
        clearFragmentResultListener("fragment_result_stories")
    }

    private fun setupListeners() {
        binding.backButton.setOnClickListener {
            findNavController().popBackStack()
        }
        binding.buttonOff.setOnClickListener {
            createAndShowConfirmDialog()
        }
        binding.buttonPayment.setOnClickListener {
            // These home view model fields are set before popping back, so the home screen finds
            // them already filled when it resumes.
            homeViewModel.navigateToOnStart.value = NavigateToOnStart.TOP_UP_BALANCE
            homeViewModel.eventVendorId = "104"
            homeViewModel.eventReceiver = homeViewModel.currentPhone.value
            // Pops back to homeFragment without removing it, dropping every destination above it,
            // this one included.
            findNavController().popBackStack(R.id.homeFragment,false)
        }

    }

    private fun createAndShowConfirmDialog() {
        confirmDialog = createSimpleAlertDialog(
            context = requireContext(),
            message = "",
            title = getString(R.string.title_dialog_trust_off),
            positiveButtonTitle = getString(R.string.disable_keyword),
            positiveButtonListener = confirmTransferDialogClickListener,
            negativeButtonTitle = getString(R.string.cancel_keyword),
            negativeButtonListener = confirmTransferDialogClickListener
        )
        confirmDialog?.show()
    }


    private fun observeLiveData() {
        homeViewModel.mainData.observe(viewLifecycleOwner) { data ->
            val balance = data?.balance
            if (balance != null) {
                // postValue hands the value over asynchronously, so the view model sees the new
                // balance after this callback returns. The shown text uses the raw balance string
                // as received.
                trustPaymentViewModel.balance.postValue(balance.toDouble())
                binding.balance.text = TextBuilder(requireContext()).build(
                    TextParams(balance, R.font.roboto_medium, R.color.text_color, 34, 1),
                    TextParams(" TJS", R.font.roboto_medium, R.color.n_label_color_secondary, 22, 1)
                )
            }
        }

        with(trustPaymentViewModel) {
            period.observe(viewLifecycleOwner) { period ->
                Log.e("TAG", "observeLiveData: period = $period")
                // A null period hides the deadline line entirely instead of showing an empty
                // template.
                binding.deadlineTrustPayment.visibility = if (period != null) View.VISIBLE else View.GONE
                if (period != null) {
                    binding.deadlineTrustPayment.text =
                        getString(R.string.deadline_trust_payment, period)
                }
            }

            servicePrice.observe(viewLifecycleOwner) { price ->
                if (price != null) {
                    // Price arrives in minor units. For example, 1500 is shown as 15.0.
                    binding.descriptionTrustPayment.text =
                        getString(R.string.description_trust_payment, price.toDouble() / 100)
                }
            }

            remainderAmount.observe(viewLifecycleOwner) { amount ->
                if (amount != null) {
                    // Same minor-unit conversion as above. For example, 2550 becomes "25.5 TJS".
                    binding.paymentAmountEditText.setText("${amount.toDouble() / 100} TJS")
                }
            }

            getTrustPaymentRequestStatus.observe(viewLifecycleOwner) { status ->
                lifecycleScope.launch {
                    when (status) {
                        ReqStatus.IN_PROCESS -> {
                            binding.progressBar.visibility = View.VISIBLE
                        }
                        ReqStatus.FINISHED -> {
                            // The balance string is converted to minor units. For example, "12.34"
                            // becomes 1234, and a missing balance falls back to 0.0f, which toInt
                            // turns into 0.
                            binding.progressBar.visibility = View.GONE
                            // Balance in minor units
                            val balance: Number = homeViewModel.mainData.value?.balance
                                ?.toDoubleOrNull()?.let { Math.round(it * 100) } ?: 0.0f
                            val credit = trustPaymentViewModel.credit
                            val present = trustPaymentViewModel.present
                            val firstDay = trustPaymentViewModel.isFirstDay
                            if (credit != null && present != null) {
                                // Present is subtracted only when isFirstDay is not true. For
                                // example, with balance 1234, credit 1000 and present 200, the
                                // first day gives 234 and other days give 34; both are positive,
                                // so the off button shows. With present 300, other days give -66,
                                // and the payment button shows instead.
                                val remainder = if (firstDay == true) {
                                    // A missing or unparsable balance counts as 0, which gives a
                                    // non-positive remainder.
                                    balance.toInt() - credit
                                } else {
                                    balance.toInt() - credit - present
                                }
                                if (remainder > 0) {
                                    binding.buttonOff.visibility = View.VISIBLE
                                    binding.buttonPayment.visibility = View.GONE
                                } else {
                                    binding.buttonPayment.visibility = View.VISIBLE
                                    binding.buttonOff.visibility = View.GONE
                                }
                            } else {
                                // When credit or present is missing, the payment button is shown
                                // and buttonOff keeps whatever visibility it already had.
                                binding.buttonPayment.visibility = View.VISIBLE
                            }
                        }
                        else -> {}
                    }
                }
            }

            getTrustPaymentError.observe(viewLifecycleOwner) { error ->
                if (error != null) {
                    showMessageDialog(error, childFragmentManager)
                    // Resetting to null stops LiveData from redelivering the same error and
                    // reopening the dialog when a new view starts observing.
                    getTrustPaymentError.value = null
                }
            }

            repealTrustPaymentError.observe(viewLifecycleOwner) { error ->
                if (error != null) {
                    showMessageDialog(error, childFragmentManager)
                    // Same reset as for the get error, applied to repeal failures.
                    repealTrustPaymentError.value = null
                }
            }

            repealTrustPaymentResult.observe(viewLifecycleOwner) { result ->
                if (result != null) {
                    // These strings are passed as arguments to the result destination.
                    val bundle = Bundle().apply {
                        putString("top_app_bar_name", getString(R.string.trust_payment_keyword))
                        putString("description", getString(R.string.trust_payment_success_off))
                        putString("title", getString(R.string.success_off_keyword))
                    }
                    // popUpTo homeFragment, non-inclusive, takes this fragment off the back stack,
                    // so pressing back on the result screen lands on home.
                    val navOptions = NavOptions.Builder()
                        .setPopUpTo(R.id.homeFragment, false)
                        .build()
                    findNavController().navigate(
                        R.id.action_trustPaymentFragment_to_resultPaymentTrustPaymentFragment,
                        bundle,
                        navOptions
                    )
                }
            }
        }
    }

}
