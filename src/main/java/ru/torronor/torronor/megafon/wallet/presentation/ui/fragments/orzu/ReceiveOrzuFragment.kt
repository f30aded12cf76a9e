/*
 * Shows the loan conditions for one Orzu item and lets the user enter an amount, then moves on to
 * the create screen. Conditions are requested once in onCreate, and the first returned condition
 * fills the view model's limits, commission and term. Picking another condition in the list
 * overwrites those fields. The amount field's watcher checks the text against the stored limits,
 * writes the amount into orzuAmount and enables or disables the button. An observer on orzuAmount
 * recomputes the repayment summary from whatever commission, term and interval units are stored at
 * that moment.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments.orzu

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentReceiveOrzuBinding
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.wallet.common.utills.getPaymentAmountCorrection
import ru.torronor.torronor.megafon.wallet.presentation.enums.PaymentAmountCorrection
import ru.torronor.torronor.megafon.wallet.presentation.ui.adapters.orzu.OrzuConditionAdapter
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.orzu.OrzuViewModel

class ReceiveOrzuFragment : Fragment() {

    /**
     * Scoped to the activity, so its fields and LiveData outlive this fragment's view and stay
     * visible to any fragment in the same activity that asks the provider for OrzuViewModel.
     */
    private lateinit var orzuViewModel: OrzuViewModel

    private var _binding: FragmentReceiveOrzuBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    /**
     * Kept as a field, so it survives view recreation along with its list and selected position.
     */
    private val orzuConditionAdapter = OrzuConditionAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        orzuViewModel = ViewModelProvider(requireActivity())[OrzuViewModel::class.java]
        val argsFromBundle = ReceiveOrzuFragmentArgs.fromBundle(requireArguments())

        // Sent from onCreate rather than onViewCreated, so the request runs once per fragment
        // instance and not on every view rebuild; results arrive through the LiveData observed in
        // observeLiveData.
        orzuViewModel.getLoanConditions(812, argsFromBundle.orzuId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentReceiveOrzuBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupUi()
        setupListeners()
        observeLiveData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Puts the selection back on the first item, which matches the observer that loads
        // list[0]'s limits when the view is rebuilt.
        orzuConditionAdapter.setMSelectedItem(0)
        _binding = null
    }

    private fun setupUi() = with(binding) {
        rvLoanCondition.adapter = orzuConditionAdapter
        rvLoanCondition.hasFixedSize()
    }

    private fun setupListeners() = with(binding) {
        imgClose.setOnClickListener {
            findNavController().popBackStack()
            // Cleared on the shared view model so a later visit does not start with the old amount
            // and summary.
            orzuViewModel.orzuAmount.value = null
        }
        amount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Empty text clears the amount and disables the button. Text that does not parse
                // (for example ".") gives a null amountDouble, so neither inner branch runs and
                // the previous state stays.
                if (s.toString().isNotEmpty()) {
                    val amountDouble = try {
                        s.toString().trim().toDouble()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                    val maxAmount: Double? = orzuViewModel.maxAmount
                    val minAmount: Double? = orzuViewModel.minAmount
                    // A single character such as "5" skips the range check and falls to the
                    // else-if branch. That branch stores the amount but keeps the button disabled,
                    // and it does the same when either limit has not been set yet.
                    if (amountDouble != null && s.toString().length >= 2 && maxAmount != null && minAmount != null) {
                        val paymentAmountCorrection =
                            getPaymentAmountCorrection(
                                s.toString().trim(),
                                amountDouble,
                                minAmount,
                                maxAmount
                            )
                        // The amount is stored in every outcome so the summary keeps tracking the
                        // input. Only CORRECT enables the button.
                        when (paymentAmountCorrection) {
                            PaymentAmountCorrection.CORRECT -> {
                                orzuViewModel.orzuAmount.value = amountDouble
                                amountLayout.isErrorEnabled = false
                                button.isEnabled = true
                            }

                            PaymentAmountCorrection.WRONG -> {
                                orzuViewModel.orzuAmount.value = amountDouble
                                amountLayout.isErrorEnabled = true
                                button.isEnabled = false
                                amountLayout.error =
                                    getString(R.string.no_correct_sum_amount)
                            }

                            PaymentAmountCorrection.LESS -> {
                                orzuViewModel.orzuAmount.value = amountDouble
                                amountLayout.isErrorEnabled = true
                                button.isEnabled = false
                                // Formats the error with both limits, so LESS and MORE show the
                                // same range message.
                                amountLayout.error =
                                    getString(R.string.sum_credit, minAmount, maxAmount)
                            }

                            PaymentAmountCorrection.MORE -> {
                                orzuViewModel.orzuAmount.value = amountDouble
                                amountLayout.isErrorEnabled = true
                                button.isEnabled = false
                                amountLayout.error =
                                    getString(R.string.sum_credit, minAmount, maxAmount)
                            }
                            else -> {}
                        }
                    } else if (amountDouble != null) {
                        orzuViewModel.orzuAmount.value = amountDouble
                        amountLayout.isErrorEnabled = false
                        button.isEnabled = false
                    }
                } else {
                    orzuViewModel.orzuAmount.value = null
                    button.isEnabled = false
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // Copies the tapped condition into the view model in place of the list[0] defaults set
        // when the list arrived.
        orzuConditionAdapter.onItemClick = { conditionsPayload ->
            orzuViewModel.commission =
                conditionsPayload.clComission
            orzuViewModel.minAmount =
                (conditionsPayload.minSumma / 100).toDouble()
            orzuViewModel.maxAmount =
                (conditionsPayload.maxSumma / 100).toDouble()
            orzuViewModel.term =
                conditionsPayload.term
            orzuViewModel.setConditionId(conditionsPayload.conditionId)
            orzuViewModel.intervalUnits =
                conditionsPayload.intervalUnits
            orzuViewModel.setTermCreditName(conditionsPayload.name)
            orzuViewModel.setDateOfScheduledRedemption(conditionsPayload.dateOfScheduledRedemption)

            val amountDouble = try {
                // Reparsed and stored straight away so the summary observer recomputes with the
                // new commission and term even when the text is empty or not a number.
                amount.text.toString().trim().toDouble()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            orzuViewModel.orzuAmount.value = amountDouble
            // The typed text is set again so the range check runs against the new limits.
            val typedText = amount.text.toString()
            amount.setText(typedText)
            amount.setSelection(typedText.length)
        }

        // Reachable only after the watcher hit CORRECT, since every other path leaves the button
        // disabled.
        button.setOnClickListener {
            launchCreateOrzuFragment()
        }
    }

    private fun launchCreateOrzuFragment() {
        findNavController().navigate(
            ReceiveOrzuFragmentDirections.actionReceiveOrzuFragmentToCreateOrzuFragment()
        )
    }

    private fun observeLiveData() = with(binding) {
        // Null or empty lists are ignored, leaving earlier limits and the adapter's list as they
        // were.
        orzuViewModel.orzuLoanConditionsResponse.observe(viewLifecycleOwner) { list ->
            if (!list.isNullOrEmpty()) {
                orzuViewModel.maxAmount =
                    (list[0].maxSumma / 100).toDouble()
                orzuViewModel.minAmount =
                    (list[0].minSumma / 100).toDouble()
                orzuViewModel.commission =
                    list[0].clComission
                orzuViewModel.term =
                    list[0].term
                orzuViewModel.setConditionId(list[0].conditionId)
                orzuViewModel.intervalUnits =
                    list[0].intervalUnits
                orzuViewModel.setTermCreditName(list[0].name)
                orzuViewModel.setDateOfScheduledRedemption(
                    list[0].dateOfScheduledRedemption
                )
                orzuConditionAdapter.submitList(list)
            }
        }

        // When intervalUnits is null the frame is shown but both texts keep their earlier values.
        orzuViewModel.orzuAmount.observe(viewLifecycleOwner) {
            if (it != null) {
                frameInfo.visibility = View.VISIBLE
                val commissionPercent = orzuViewModel.commission
                val term = orzuViewModel.term
                val intervalUnits = orzuViewModel.intervalUnits
                if (intervalUnits != null) {
                    // Monthly case: amount 1000, commission 5 and term 3 give a refunded total of
                    // 1000 + 50 = 1050 and a monthly payment of 1050 / 3 = 350.
                    if (intervalUnits == "M" && term > 1) {
                        orzuViewModel.monthlyPayment =
                            (it + it * commissionPercent.toDouble() / 100) / term
                        orzuViewModel.amountRefunded = it + it * commissionPercent.toDouble() / 100
                        monthlyPayment.text =
                            "${orzuViewModel.roundTheNumber(orzuViewModel.monthlyPayment!!)} TJS"
                        amountRefunded.text =
                            "${orzuViewModel.roundTheNumber(orzuViewModel.amountRefunded!!)} TJS"
                        amountRefunded.textSize = 14f
                        linearMonthlyPayment.visibility = View.VISIBLE
                    } else {
                        // With a single period or non-monthly units, the whole total is one
                        // payment. The monthly row is hidden and the total is shown in the larger
                        // 20f text.
                        orzuViewModel.monthlyPayment = it + it * commissionPercent.toDouble() / 100
                        orzuViewModel.amountRefunded = it + it * commissionPercent.toDouble() / 100
                        monthlyPayment.text =
                            "${orzuViewModel.roundTheNumber(orzuViewModel.monthlyPayment!!)} TJS"
                        amountRefunded.text =
                            "${orzuViewModel.roundTheNumber(orzuViewModel.amountRefunded!!)} TJS"
                        amountRefunded.textSize = 20f
                        linearMonthlyPayment.visibility = View.GONE
                    }
                }
            } else {
                // Hidden together with blanked texts, so a later non-null amount never briefly
                // shows stale figures.
                frameInfo.visibility = View.GONE
                monthlyPayment.text = ""
                amountRefunded.text = ""
            }
        }

        orzuViewModel.orzuLoanConditionsReqStatus.observe(viewLifecycleOwner) { reqStatus ->
            when (reqStatus) {
                // Any other status leaves the progress bar as it is.
                ReqStatus.IN_PROCESS -> progressBar.visibility = View.VISIBLE
                ReqStatus.FINISHED -> progressBar.visibility = View.GONE
                else -> {}
            }
        }

        orzuViewModel.orzuLoanConditionsErrorMessage.observe(viewLifecycleOwner) { message ->
            if (message != null) {
                showMessageDialog(message, childFragmentManager)
                // Reset after showing, because LiveData hands its last value to each new observer;
                // without this the dialog would reappear whenever the view is recreated.
                orzuViewModel.orzuLoanConditionsErrorMessage.value = null
            }
        }
    }
}
