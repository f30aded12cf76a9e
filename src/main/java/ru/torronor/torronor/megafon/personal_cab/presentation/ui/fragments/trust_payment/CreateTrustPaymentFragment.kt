/*
 * Lets the user enter a trust payment amount, checks it against the view model's minimum and
 * maximum, and confirms it in a bottom sheet that sends the request. onCreate gets the view models
 * and starts loading trust payment data. onViewCreated wires the listeners, builds the sheet and
 * attaches the observers. The text watcher writes either a valid amount or null into
 * trustPaymentViewModel.paymentAmount, and the observer of that field enables the main button and
 * fills the sheet. A non-null create result closes the sheet and opens the result screen, with the
 * back stack cut back to the home fragment.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.trust_payment

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentCreateTrustPaymentBinding
import ru.torronor.torronor.megafon.databinding.SheetConfirmTrustPaymentBinding
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.trust_payment.TrustPaymentViewModel
import ru.torronor.torronor.megafon.utills.TextBuilder
import ru.torronor.torronor.megafon.utills.TextParams
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.calculateInDiram
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.sharedPreferences.SharedPrefs
import ru.torronor.torronor.megafon.utills.text_field_state.TextFieldState
import ru.torronor.torronor.megafon.wallet.common.utills.getPaymentAmountCorrection
import ru.torronor.torronor.megafon.wallet.presentation.enums.PaymentAmountCorrection

class CreateTrustPaymentFragment: Fragment() {

    private var _binding: FragmentCreateTrustPaymentBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is only non-null
     * between them.
     */
    private val binding get() = _binding!!

    /**
     * Both are created in setupBottomSheets and cleared in onDestroyView. The observers reach the
     * sheet's views through this binding with safe calls.
     */
    private var confirmTrustPaymentBinding: SheetConfirmTrustPaymentBinding? = null
    private var confirmTrustPaymentDialog: BottomSheetDialog? = null

    /**
     * Lazy because it reads views from binding, so it must not be touched before onCreateView. Its
     * first use is in setupListeners.
     */
    private val textFieldState: TextFieldState by lazy {
        TextFieldState(binding.valueHintText, binding.valueMaskText, null, binding.paymentAmountInnerContainer)
    }
    /**
     * Lazy because requireContext only works while the fragment is attached.
     */
    private val keyboardController by lazy { requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager }
    private lateinit var homeViewModel: HomeViewModel
    private lateinit var trustPaymentViewModel: TrustPaymentViewModel

    private val sharedPrefs by lazy { SharedPrefs.getInstance(requireContext()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The activity scope shares HomeViewModel with other screens. The trust payment view model
        // lives only as long as this fragment.
        homeViewModel = ViewModelProvider(requireActivity()).get(HomeViewModel::class.java)
        trustPaymentViewModel = ViewModelProvider(this).get(TrustPaymentViewModel::class.java)
        // Runs once per fragment instance, not each time the view is recreated. Its progress and
        // errors arrive through getTrustPaymentRequestStatus and getTrustPaymentError.
        trustPaymentViewModel.getTrustPayment("CreateTrustPaymentFragment")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCreateTrustPaymentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        setupListeners()
        setupUi()
        setupBottomSheets()
        observeLiveData()

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismissed before the references are dropped, so the sheet's window does not stay open
        // after the view is gone.
        confirmTrustPaymentDialog?.dismiss()
        confirmTrustPaymentDialog = null
        confirmTrustPaymentBinding = null
        _binding = null
    }

    private fun setupUi(){}

    private fun setupBottomSheets() {
        confirmTrustPaymentDialog = BottomSheetDialog(requireContext())
        // This local binding shadows the fragment's main binding inside this method.
        val binding = SheetConfirmTrustPaymentBinding.inflate(LayoutInflater.from(requireContext()))
        confirmTrustPaymentDialog?.setContentView(binding.root)
        binding.button.setText(R.string.confirm)
        binding.button.setOnClickListener {
            // Does nothing while paymentAmount is null. The watcher sets it to non-null only when
            // the amount is judged CORRECT.
            trustPaymentViewModel.paymentAmount.value?.let {
                // amount is sent in minor units
                trustPaymentViewModel.createTrustPayment(it.calculateInDiram())
            }
        }
        confirmTrustPaymentBinding = binding
    }

    private fun setupListeners() {

        binding.apply {

            backButton.setOnClickListener {
                findNavController().popBackStack()
            }

            // Tapping anywhere in the container focuses the input and opens the soft keyboard.
            paymentAmountContainer.setOnClickListener {
                paymentAmountLayout.requestFocus()
                keyboardController.showSoftInput(paymentAmountLayout, 0)
            }

            cleanBtn.setOnClickListener {
                paymentAmountLayout.setText("")
            }

            // Applies the field state to the current text before the watcher is attached, so text
            // already in the field is reflected too.
            textFieldState.changeState(paymentAmountLayout.text?.toString() ?: "")

            paymentAmountLayout.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    p0: CharSequence?,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {
                }

                override fun onTextChanged(
                    sequence: CharSequence?,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {
                    textFieldState.changeState(sequence?.toString() ?: "")
                    // For empty input, this branch clears the message and hides the clean button.
                    // The else branch below then sets paymentAmount to null.
                    if (sequence?.length == 0) {
                        valueMessageText.visibility = View.GONE
                        valueMessageText.text = ""
                        cleanBtn.visibility = View.GONE
                        textFieldState.editTextChangeColorState(false)
                    }

                    if (sequence.toString().isNotEmpty()) {
                        // Text that does not parse gives null, so "12.5" becomes 12.5 but "12,5"
                        // throws and is caught.
                        val sum = try {
                            sequence.toString().trim().toDouble()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                        // A null amount disables the main button through the paymentAmount
                        // observer.
                        if (sum == null) {
                            trustPaymentViewModel.paymentAmount.value = null
                        }

                        val maxAmount = trustPaymentViewModel.maxAmount.value
                        val minAmount = trustPaymentViewModel.minAmount.value

                        // Until both bounds have loaded, a parsed amount leaves paymentAmount and
                        // the message as they were.
                        if (sum != null && maxAmount != null && minAmount != null){
                            // Gets both the trimmed raw text and the parsed sum. Any result other
                            // than the four handled below leaves the state unchanged.
                            when (getPaymentAmountCorrection(sequence.toString().trim(), sum, minAmount, maxAmount)) {
                                // The only branch that stores a non-null amount, which is what
                                // enables the confirm flow.
                                PaymentAmountCorrection.CORRECT -> {
                                    trustPaymentViewModel.paymentAmount.value = sum
                                    valueMessageText.visibility = View.GONE
                                    cleanBtn.visibility = View.GONE
                                    textFieldState.editTextChangeColorState(false)
                                }
                                // Each failing branch clears the amount, shows a message and the
                                // clean button, and turns on the error colour.
                                PaymentAmountCorrection.WRONG -> {
                                    trustPaymentViewModel.paymentAmount.value = null
                                    valueMessageText.visibility = View.VISIBLE
                                    valueMessageText.text = getString(R.string.no_correct_sum_amount)
                                    cleanBtn.visibility = View.VISIBLE
                                    textFieldState.editTextChangeColorState(true)
                                }
                                PaymentAmountCorrection.LESS -> {
                                    trustPaymentViewModel.paymentAmount.value = null
                                    valueMessageText.visibility = View.VISIBLE
                                    // The message shows the bound exactly as the view model holds
                                    // it.
                                    valueMessageText.text = getString(R.string.minimal_payment) + ": $minAmount"
                                    cleanBtn.visibility = View.VISIBLE
                                    textFieldState.editTextChangeColorState(true)
                                }
                                PaymentAmountCorrection.MORE -> {
                                    trustPaymentViewModel.paymentAmount.value = null
                                    valueMessageText.visibility = View.VISIBLE
                                    valueMessageText.text = getString(R.string.maximal_payment) + ": $maxAmount"
                                    cleanBtn.visibility = View.VISIBLE
                                    textFieldState.editTextChangeColorState(true)
                                }
                                else -> {}
                            }
                        }
                    } else {
                        trustPaymentViewModel.paymentAmount.value = null
                    }
                }

                override fun afterTextChanged(p0: Editable?) {

                }

            })

            // Only reachable while enabled, that is while paymentAmount holds a value that passed
            // the check.
            button.setOnClickListener {
                confirmTrustPaymentDialog?.show()
            }
        }
    }

    private fun observeLiveData() {
        trustPaymentViewModel.apply {

            // The balance is drawn as two styled parts: the number at size 34 and " TJS" at size
            // 22 in a secondary colour.
            homeViewModel.mainData.observe(viewLifecycleOwner){
                if (it != null && it.balance != null){
                    val text = TextBuilder(requireContext()).build(
                        TextParams(
                            it.balance ?: "",
                            R.font.roboto_medium,
                            R.color.text_color,
                            34,
                            1
                        ),
                        TextParams(
                            " TJS",
                            R.font.roboto_medium,
                            R.color.n_label_color_secondary,
                            22,
                            1
                        )
                    )
                    binding.balance.text = text
                }
            }

            servicePrice.observe(viewLifecycleOwner){
                if (it != null){
                    // servicePrice is divided by 100 before formatting, so a value of 150 is shown
                    // as 1.5.
                    binding.descriptionTrustPayment.text = getString(R.string.description_trust_payment, it.toDouble() / 100)
                }
            }

            paymentAmount.observe(viewLifecycleOwner){
                if (it != null){
                    binding.button.isEnabled = true
                    // Keeps the sheet's amount line in step with the last valid input.
                    confirmTrustPaymentBinding?.paymentAmount?.text = "$it TJS"
                } else {
                    binding.button.isEnabled = false
                }
            }

            // Nothing is done here. The watcher reads maxAmount.value directly.
            maxAmount.observe(viewLifecycleOwner){

            }

            limitExpiredDate.observe(viewLifecycleOwner){
                if (it != null){
                    // Shows the formatted date followed by the current value of period in
                    // brackets. The language falls back to "ru" when none is saved.
                    confirmTrustPaymentBinding?.date?.text = formatDate(it, sharedPrefs.currentLanguage ?: "ru") + " (${period.value})"
                }
            }

            period.observe(viewLifecycleOwner){
                if (it != null){
                    binding.deadlineTrustPayment.text = getString(R.string.deadline_trust_payment, it)
                }
            }

            // While the initial load runs, only the progress bar shows. Content and the main
            // button appear when it finishes.
            getTrustPaymentRequestStatus.observe(viewLifecycleOwner){
                when (it){
                    ReqStatus.IN_PROCESS -> {
                        binding.progressBar.visibility = View.VISIBLE
                        binding.content.visibility = View.GONE
                        binding.button.visibility = View.GONE
                    }
                    ReqStatus.FINISHED -> {
                        binding.progressBar.visibility = View.GONE
                        binding.content.visibility = View.VISIBLE
                        binding.button.visibility = View.VISIBLE
                    }
                    else -> {}
                }
            }

            // Shows a blocking dialog whose only button leaves this screen, because the form
            // cannot work without the loaded data.
            getTrustPaymentError.observe(viewLifecycleOwner){
                it?.let { string ->
                    AlertDialog.Builder(requireContext())
                        .setTitle("")
                        .setMessage(string)
                        .setCancelable(false)
                        .setPositiveButton("ok") { _, _ ->
                            findNavController().popBackStack()
                        }
                        .show()
                    // Reset so the same error is not shown again when LiveData delivers its last
                    // value to a new observer.
                    getTrustPaymentError.value = null
                }
            }

            // Inside the sheet, the progress bar takes the confirm button's place while the
            // request runs, which blocks repeated taps.
            createTrustPaymentRequestStatus.observe(viewLifecycleOwner){
                when (it){
                    ReqStatus.IN_PROCESS -> {
                        confirmTrustPaymentBinding?.progressBar?.visibility = View.VISIBLE
                        confirmTrustPaymentBinding?.button?.visibility = View.GONE
                    }
                    ReqStatus.FINISHED -> {
                        confirmTrustPaymentBinding?.progressBar?.visibility = View.GONE
                        confirmTrustPaymentBinding?.button?.visibility = View.VISIBLE
                    }
                    else -> {}
                }
            }

            createTrustPaymentError.observe(viewLifecycleOwner) { error ->
                error?.let{
                    showMessageDialog(it, childFragmentManager)
                    // Cleared for the same reason as the load error above, so the message is shown
                    // once.
                    createTrustPaymentError.value = null
                }
            }

            createTrustPaymentResult.observe(viewLifecycleOwner) { result ->
                if(result != null){

                    // Closes the sheet before leaving the screen.
                    confirmTrustPaymentDialog?.dismiss()

                    // Navigates only while this fragment is the current destination. The action is
                    // defined from this destination, and navigate throws if the current one lacks
                    // it.
                    val finalDestinationFragmentId = findNavController().currentDestination?.id
                    if (finalDestinationFragmentId == R.id.createTrustPaymentFragment){

                        // These keys and strings fill the result screen's app bar, title and
                        // description.
                        val param = Bundle().apply {
                            putString("top_app_bar_name", getString(R.string.trust_payment_keyword))
                            putString("description", getString(R.string.trust_payment_successfully_connected))
                            putString("title", getString(R.string.successfully_connected))
                        }

                        val navOptions = NavOptions.Builder().apply {
                            // Pops up to homeFragment but keeps it, so going back from the result
                            // screen lands on home, not on this form.
                            setPopUpTo(R.id.homeFragment, false)
                        }.build()


                        findNavController().navigate(
                            R.id.action_createTrustPaymentFragment_to_resultPaymentTrustPaymentFragment,
                            param, navOptions
                        )
                    }
                }
            }

        }
    }

    /**
     * Turns a dd.MM.yyyy string into the day without a leading zero followed by the full month
     * name in lan's locale, so "05.03.…" becomes "5" plus the third month's name. Any failure
     * returns the input unchanged.
     */
    private fun formatDate(date: String, lan: String): String {
        return try {
            val sdf = SimpleDateFormat("dd.MM.yyyy", Locale(lan))
            val parsedDate = sdf.parse(date)
            // A null parse result falls back to the raw string. Malformed input throws instead,
            // and the catch below handles it.
            parsedDate ?: return date

            val calendar = Calendar.getInstance()
            calendar.time = parsedDate

            val formatSymbols = DateFormatSymbols(Locale(lan))
            // Calendar.MONTH counts from 0, which matches the index of the months array.
            val month = formatSymbols.months[calendar.get(Calendar.MONTH)]
            month ?: return date
            "${calendar.get(Calendar.DAY_OF_MONTH)} $month"
        } catch (e: Exception) {
            date
        }
    }

}
