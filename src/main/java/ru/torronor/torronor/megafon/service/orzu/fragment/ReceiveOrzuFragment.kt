/*
 * Lets the user pick one of the loan conditions loaded for the `orzuId` from the navigation
 * arguments, type an amount, and see the total to repay and, for monthly terms, a per-month
 * payment before moving to the next screen. Both view models are scoped to the activity, so the
 * chosen condition's limits, commission, term and the amount stay in `OrzuViewModel` and outlive
 * this fragment. Typing flows through the `TextWatcher` into `orzuAmount`, and the `orzuAmount`
 * observer recomputes the payment figures from whichever condition was stored last. `onStart` and
 * `onStop` share `lastUsedTimeWallet` in `WalletViewModel` to decide when the PIN screen must be
 * shown again.
 */
package ru.torronor.torronor.megafon.service.orzu.fragment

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
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType
import ru.torronor.torronor.megafon.service.orzu.adapter.OrzuConditionAdapter
import ru.torronor.torronor.megafon.service.orzu.viewmodel.OrzuViewModel
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.datetime.DateTimeUtils
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.text.TextUtils
import ru.torronor.torronor.megafon.wallet.common.utills.getPaymentAmountCorrection
import ru.torronor.torronor.megafon.wallet.presentation.enums.PaymentAmountCorrection
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel

class ReceiveOrzuFragment : Fragment() {

    /**
     * Holds a view only between `onCreateView` and `onDestroyView`; reading `binding` outside that
     * window throws.
     */
    private var _binding: FragmentReceiveOrzuBinding? = null
    private val binding
        get() = _binding!!

    /**
     * Obtained from the activity's store, so the wallet session state is shared with other
     * fragments of the same activity.
     */
    private lateinit var walletViewModel: WalletViewModel

    lateinit var orzuViewModel: OrzuViewModel

    /**
     * Created once per fragment instance, so it and its selection survive view recreation;
     * `onDestroyView` resets the selection for that reason.
     */
    val orzuConditionAdapter = OrzuConditionAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        walletViewModel = ViewModelProvider(requireActivity())[WalletViewModel::class.java]
        orzuViewModel = ViewModelProvider(requireActivity())[OrzuViewModel::class.java]

        // `requireArguments` throws if the fragment was opened without arguments.
        val orzuId = ReceiveOrzuFragmentArgs.fromBundle(requireArguments()).orzuId

        // A fresh screen starts without an amount left over from an earlier visit.
        if (savedInstanceState == null)
            orzuViewModel.orzuAmount.value = null

        // Requested in `onCreate`, so it runs once per fragment instance rather than on each view
        // recreation; results come back through `orzuLoanConditionsResponse` in `observeLiveData`.
        orzuViewModel.getLoanConditions(812, orzuId)


    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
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

    override fun onStart() {
        super.onStart()

        // -1 marks that no time has been recorded yet, so the first start only stamps the current
        // time and keeps the current login state.
        if (walletViewModel.lastUsedTimeWallet == -1L)
            walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
        else {
            // When `DateTimeUtils.isTimeInInterval` reports false for the gap since the last
            // recorded time, the wallet is treated as logged out.
            if (!DateTimeUtils.isTimeInInterval(walletViewModel.lastUsedTimeWallet, DateTimeUtils.getCurrentDate()))
                walletViewModel.isCurrentWalletLoggedIn = false
        }

        // Also covers a wallet that was already logged out before this screen started.
        if (!walletViewModel.isCurrentWalletLoggedIn)
            launchMainPinFragment()

    }

    override fun onStop() {
        super.onStop()

        // Stamped on every stop, so the check in the next `onStart` measures the time spent away
        // from this screen.
        walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()

    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The adapter outlives the view, and the response observer reloads the first condition
        // when the view is rebuilt, so the highlight is moved back to item 0 to match it.
        orzuConditionAdapter.mSelectedItem = 0
        _binding = null

    }


    private fun setupUi() {
        binding.rvLoanCondition.apply {
            adapter = orzuConditionAdapter
            hasFixedSize()
        }
    }

    private fun setupListeners() {


        binding.apply {

            backButton.setOnClickListener {

                // Clears the amount as well so the next visit does not show figures for an
                // abandoned entry.
                findNavController().popBackStack()
                orzuViewModel.orzuAmount.value = null

            }


            amount.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                    // Empty text clears the amount, which hides the info frame through the
                    // `orzuAmount` observer.
                    if (s.toString().length > 0) {
                        val digit: Double? = try {
                            s.toString().trim().toDouble()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                        val maxAmount = orzuViewModel.maxAmount
                        val minAmount = orzuViewModel.minAmount

                        // The range check needs at least two characters and loaded limits; text
                        // that does not parse, such as "1,5", matches no branch and leaves the
                        // amount, error and button unchanged.
                        if (digit != null && s.toString().length >= 2 && maxAmount != null && minAmount != null) {

                            val correction = getPaymentAmountCorrection(
                                s.toString().trim(),
                                digit,
                                minAmount,
                                maxAmount
                            )

                            // Every branch except `UNDEFINED` still publishes the amount, so
                            // payment figures update even for out-of-range input; only `CORRECT`
                            // enables the button.
                            when (correction) {
                                PaymentAmountCorrection.CORRECT -> {

                                    orzuViewModel.orzuAmount.value = digit
                                    amountLayout.isErrorEnabled = false
                                    button.isEnabled = true

                                }

                                PaymentAmountCorrection.WRONG -> {

                                    orzuViewModel.orzuAmount.value = digit
                                    amountLayout.isErrorEnabled = true
                                    button.isEnabled = false
                                    amountLayout.error = getString(R.string.no_correct_sum_amount)

                                }

                                PaymentAmountCorrection.LESS -> {

                                    orzuViewModel.orzuAmount.value = digit
                                    amountLayout.isErrorEnabled = true
                                    button.isEnabled = false
                                    amountLayout.error =
                                        getString(R.string.sum_credit, minAmount, maxAmount)

                                }

                                PaymentAmountCorrection.MORE -> {

                                    orzuViewModel.orzuAmount.value = digit
                                    amountLayout.isErrorEnabled = true
                                    button.isEnabled = false
                                    amountLayout.error =
                                        getString(R.string.sum_credit, minAmount, maxAmount)

                                }
                                // Leaves the amount, error and button state exactly as they were.
                                PaymentAmountCorrection.UNDEFINED -> {}

                            }

                        } else if (digit != null) {
                            // Reached for one character or before limits are loaded. For example,
                            // "5" stores 5.0 with no error shown but keeps the button disabled.
                            orzuViewModel.orzuAmount.value = digit
                            amountLayout.isErrorEnabled = false
                            button.isEnabled = false
                        }

                    } else {
                        orzuViewModel.orzuAmount.value = null
                        button.isEnabled = false
                    }
                }

                override fun afterTextChanged(s: Editable?) {

                }

            })


            // Overwrites the condition fields that the response observer first filled from item 0,
            // so later calculations use the clicked condition.
            orzuConditionAdapter.onItemClick = { item ->

                orzuViewModel.commission = item.clComissionNew.toDouble()
                orzuViewModel.minAmount = (item.minSumma / 100).toDouble()
                orzuViewModel.maxAmount = (item.maxSumma / 100).toDouble()
                orzuViewModel.term = item.term
                orzuViewModel.conditionId = item.conditionId
                orzuViewModel.intervalUnits = item.intervalUnits
                orzuViewModel.termCreditName = item.name
                orzuViewModel.dateOfScheduledRedemption = item.dateOfScheduledRedemption
                // The typed text is set again so the range check runs against the new limits.
                val typedText = binding.amount.text.toString()
                binding.amount.setText(typedText)
                binding.amount.setSelection(typedText.length)
                val digit: Double? = try {
                    // Setting the text again fires `onTextChanged`, which rechecks the range. The
                    // amount is then published once more so the payment observer recomputes with
                    // the new commission and term, even if the watcher took no branch.
                    binding.amount.text.toString().trim().toDouble()
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }

                orzuViewModel.orzuAmount.value = digit

            }

            // Navigates without arguments; the next screen can only get the amount and condition
            // through the shared `OrzuViewModel`.
            button.setOnClickListener {

                launchCreateOrzuFragment()

            }

        }

    }

    private fun launchCreateOrzuFragment() {

        val action =
            ReceiveOrzuFragmentDirections.actionReceiveOrzuFragmentToCreateOrzuFragment()
        findNavController().navigate(action)

    }

    /**
     * Passes `CHECK_PIN` and `true` to the PIN screen; it is launched from `onStart` whenever the
     * wallet is not logged in.
     */
    private fun launchMainPinFragment() {

        val action =
            ReceiveOrzuFragmentDirections
                .actionReceiveOrzuFragmentToMainPinFragment(PinType.CHECK_PIN, true)

        findNavController().navigate(action)

    }

    private fun observeLiveData() {

        orzuViewModel.apply {


            orzuLoanConditionsResponse.observe(viewLifecycleOwner) { items ->

                if (items != null && items.isNotEmpty()) {
                    // The first condition becomes the default, and `minSumma` and `maxSumma` are
                    // divided by 100 before use. For example, a `maxSumma` of 500000 gives a limit
                    // of 5000.0. A null or empty list leaves the earlier values and the adapter
                    // untouched.
                    maxAmount = (items[0].maxSumma / 100).toDouble()
                    minAmount = (items[0].minSumma / 100).toDouble()
                    commission = items[0].clComissionNew.toDouble()
                    term = items[0].term
                    conditionId = items[0].conditionId
                    intervalUnits = items[0].intervalUnits
                    termCreditName = items[0].name
                    dateOfScheduledRedemption = items[0].dateOfScheduledRedemption
                    orzuConditionAdapter.submitList(items)

                }

            }

            orzuAmount.observe(viewLifecycleOwner) { it ->


                if (it != null) {

                    binding.frameInfo.visibility = View.VISIBLE
                    // Read at the moment the amount changes, so the figures follow whichever
                    // condition was stored last.
                    val rate = orzuViewModel.commission
                    val duration = orzuViewModel.term
                    val intervalUnits = orzuViewModel.intervalUnits

                    when (intervalUnits) {
                        // Without interval units the payment figures are left untouched
                        null -> {}

                        "M" -> {
                            // Example: an amount of 1000 at rate 12 over 6 months gives 1000 + 120
                            // = 1120 refunded and 1120 / 6 ≈ 186.67 per month. A term of 1 or less
                            // shows only the total, in larger text.
                            if (duration > 1) {
                                monthlyPayment =
                                    (it + (it * rate) / 100) / duration
                                amountRefunded = it + (it * rate) / 100
                                binding.monthlyPayment.text =
                                    TextUtils.roundTheNumber(monthlyPayment!!) + " TJS"
                                binding.amountRefunded.text =
                                    TextUtils.roundTheNumber(amountRefunded!!) + " TJS"
                                binding.amountRefunded.textSize = 14f
                                binding.linearMonthlyPayment.visibility = View.VISIBLE
                            } else {
                                monthlyPayment = it + (it * rate) / 100
                                amountRefunded = it + (it * rate) / 100
                                binding.monthlyPayment.text =
                                    TextUtils.roundTheNumber(monthlyPayment!!) + " TJS"
                                binding.amountRefunded.text =
                                    TextUtils.roundTheNumber(amountRefunded!!) + " TJS"
                                binding.amountRefunded.textSize = 20f
                                binding.linearMonthlyPayment.visibility = View.GONE
                            }
                        }

                        else -> {
                            // Any unit other than "M" is treated as a single payment, so the
                            // monthly figure equals the total and its row is hidden.
                            monthlyPayment = it + (it * rate) / 100
                            amountRefunded = it + (it * rate) / 100
                            binding.monthlyPayment.text = TextUtils.roundTheNumber(monthlyPayment!!) + " TJS"
                            binding.amountRefunded.text = TextUtils.roundTheNumber(amountRefunded!!) + " TJS"
                            binding.amountRefunded.textSize = 20f
                            binding.linearMonthlyPayment.visibility = View.GONE
                        }
                    }
                } else {
                    // A null amount hides the frame but leaves `monthlyPayment` and
                    // `amountRefunded` in the view model at their last values.
                    binding.frameInfo.visibility = View.GONE
                    binding.monthlyPayment.text = ""
                    binding.amountRefunded.text = ""
                }

            }

            // Statuses other than these two leave the progress bar as it is.
            orzuLoanConditionsReqStatus.observe(viewLifecycleOwner) { status ->

                when (status) {

                    ReqStatus.IN_PROCESS -> {

                        binding.progressBar.visibility = View.VISIBLE

                    }

                    ReqStatus.FINISHED -> {

                        binding.progressBar.visibility = View.GONE

                    }

                    else -> {}

                }

            }

            orzuLoanConditionsErrorMessage.observe(viewLifecycleOwner) {msg ->

                if (msg != null) {

                    showMessageDialog(
                        msg,
                        childFragmentManager
                    )

                    // Reset after showing, because LiveData hands its latest value to a new
                    // observer and the dialog would otherwise reappear whenever the view is
                    // recreated.
                    orzuLoanConditionsErrorMessage.value = null

                }

            }


        }

    }

}
