/*
 * Shows a screen for changing the receiver account of a queued payment and sending that change.
 * Navigation arguments supply the vendor id, receiver, amount and queue id. A fragment-scoped
 * PaymentViewModel, built from the vendor id, supplies vendor data that reconfigures the receiver
 * field. An activity-scoped CorrectPaymentViewModel performs the correction and reports its
 * status, result and error. onViewCreated sets up the UI, the result sheet, the listeners and then
 * the observers, and the observers drive the progress bar, the result bottom sheet and the error
 * dialogs.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentCorrectPaymentBinding
import ru.torronor.torronor.megafon.databinding.SheetPaymentResultBinding
import ru.torronor.torronor.megafon.utills.hideKeyboard
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.text.PaymentAmountInputFilter
import ru.torronor.torronor.megafon.utills.text.ReceiverInputFilter
import ru.torronor.torronor.megafon.wallet.data.models.local.VendorEntity
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.CorrectPaymentViewModel
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.PaymentViewModel
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.factories.PaymentViewModelFactory

class CorrectPaymentFragment : Fragment() {
    private var _binding: FragmentCorrectPaymentBinding? = null
    /**
     * Non-null access to the view binding, valid only between onCreateView and onDestroyView,
     * where _binding is cleared; it throws if a callback uses it after the view is gone.
     */
    private val binding get() = _binding!!

    private lateinit var paymentViewModel: PaymentViewModel
    private lateinit var correctPaymentViewModel: CorrectPaymentViewModel
    /**
     * The result sheet and its binding are created once per view in setupBottomSheets and released
     * in onDestroyView.
     */
    private var resultPaymentDialog: BottomSheetDialog? = null
    private var resultPaymentBinding: SheetPaymentResultBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val vendorId = CorrectPaymentFragmentArgs.fromBundle(requireArguments()).vendorId
        // The vendor id goes to the factory so the PaymentViewModel is built for that vendor; it
        // is scoped to this fragment.
        val factory = PaymentViewModelFactory(requireActivity().application, vendorId)
        paymentViewModel = ViewModelProvider(this, factory)[PaymentViewModel::class.java]

        // Scoped to the activity, so its LiveData values outlive this fragment; the observers
        // below reset consumed values to null for that reason.
        correctPaymentViewModel = ViewModelProvider(requireActivity())[CorrectPaymentViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCorrectPaymentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Observers are registered last, so vendor updates act on a receiver field that setupUi has
     * already filled and a result sheet that already exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        /***
         * setup base UI (input filters, receiver and button text)
         */
        setupUi()

        /***
         * setup bottom sheets
         */
        setupBottomSheets()

        /***
         * setup listeners
         */
        setupListeners()

        /***
         * observe live data
         */
        observeLiveData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        hideKeyboard(requireContext(), view)
        _binding = null
        // The dismiss listener is removed before dismissing, so closing the sheet during teardown
        // does not pop the back stack.
        resultPaymentDialog?.setOnDismissListener(null)
        resultPaymentDialog?.dismiss()
        resultPaymentDialog = null
        resultPaymentBinding = null
    }

    /***
     * setup base UI (input filters, receiver and button text)
     */
    private fun setupUi() {
        binding.apply {
            paymentAmount.filters = arrayOf(PaymentAmountInputFilter())
            // Focus and the soft keyboard are requested only when the receiver field is empty at
            // this point, which is before the argument value is written into it.
            if (this.receiverNumber.text.isNullOrEmpty()) {
                this.receiverNumber.requestFocus()
                showKeyboard()
            }

            val receiver = CorrectPaymentFragmentArgs.fromBundle(requireArguments()).receiver
            val vendorId = CorrectPaymentFragmentArgs.fromBundle(requireArguments()).vendorId

            // The argument receiver is shown only when present and the vendor id is not -1; longer
            // values keep their last 9 characters, e.g. the 12-character "992123456789" becomes
            // substring(3, 12) = "123456789".
            if (receiver != null && vendorId != -1) {
                if (receiver.length > 9) {
                    val updatedReceiver = receiver.substring(receiver.length - 9, receiver.length)
                    binding.receiverNumber.setText(updatedReceiver)
                } else {
                    binding.receiverNumber.setText(receiver)
                }
            }

            setDefaultButtonText()
        }
    }

    /***
     * setup bottom sheets
     */
    private fun setupBottomSheets() {
        /**
         * result bottom sheet
         */
        resultPaymentDialog = BottomSheetDialog(requireContext()).apply {
            // Pops this screen on dismissal only while the current destination is still
            // correctPaymentFragment, so a sheet dismissed after navigating elsewhere does not pop
            // another screen.
            setOnDismissListener {
                if (
                    this@CorrectPaymentFragment.findNavController().currentDestination != null
                    &&
                    this@CorrectPaymentFragment.findNavController().currentDestination!!.id == R.id.correctPaymentFragment
                ) {
                    this@CorrectPaymentFragment.findNavController().popBackStack()
                }
            }
        }
        // The sheet content is inflated without a parent and set as the dialog content; the ready
        // button only dismisses, which triggers the listener above.
        resultPaymentBinding = SheetPaymentResultBinding.inflate(LayoutInflater.from(requireContext()))
        resultPaymentDialog?.setContentView(resultPaymentBinding!!.root)

        resultPaymentBinding!!.button.apply {
            text = getString(R.string.ready_keyword)
            setOnClickListener {
                resultPaymentDialog?.dismiss()
            }
        }
    }

    /***
     * setup listeners
     */
    private fun setupListeners() {
        binding.apply {
            /***
             * validate receiver id when focus changed
             */
            receiverNumber.setOnFocusChangeListener { v, hasFocus ->
                if (!hasFocus) {
                    // Validation on focus loss reads the mirrored receiverId and the vendor
                    // prefix, and is skipped while either is null, e.g. before the vendor has
                    // loaded.
                    val receiverId = paymentViewModel.receiverId.value
                    val regex = paymentViewModel.vendor.value?.prefix

                    if (receiverId != null && regex != null) {
                        if (receiverId.isEmpty()) {
                            errorTextReceiver.apply {
                                visibility = View.VISIBLE
                                text = getString(R.string.fill_the_value_keyword)
                            }
                            fieldChangeColorState(receiverNumberContainer, true)
                        } else {
                            // The prefix is compiled as a regular expression that must match the
                            // whole receiver id, not just its start, so the pattern "93" alone
                            // does not match "931234567".
                            if (Regex(regex).matches(receiverId)) {
                                errorTextReceiver.visibility = View.GONE
                                fieldChangeColorState(receiverNumberContainer, false)
                            } else {
                                errorTextReceiver.apply {
                                    visibility = View.VISIBLE
                                    text = getString(R.string.fill_the_value_correct_keyword)
                                }
                                fieldChangeColorState(receiverNumberContainer, true)
                            }
                        }
                    }

                } else {
                    // Regaining focus clears any shown error and the red tint.
                    binding.errorTextReceiver.visibility = View.GONE
                    fieldChangeColorState(binding.receiverNumberContainer, false)
                }
            }

            /***
             * add listener for editText id
             */
            receiverNumber.addTextChangedListener(object: TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                // Keeps paymentViewModel.receiverId in sync with the field, trimmed, or "" when
                // the field is empty; the focus validation relies on this value rather than on the
                // view text.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    if (s != null && s.isNotEmpty()) {
                        paymentViewModel.receiverId.value = s.toString().trim()
                    } else {
                        paymentViewModel.receiverId.value = ""
                    }
                }

                override fun afterTextChanged(s: Editable?) {

                }

            })

            backButton.setOnClickListener {
                findNavController().popBackStack()
            }

            /***
             * confirm button click listener
             */
            button.setOnClickListener {
                // The account is sent as the raw field text, untrimmed, while receiverId holds the
                // trimmed copy.
                val account = binding.receiverNumber.text.toString()
                val queueId = CorrectPaymentFragmentArgs.fromBundle(requireArguments()).queueId
                // Without a queue id in the arguments nothing is sent and a toast is shown
                // instead.
                if (queueId != null) {
                    correctPaymentViewModel.correctPayment(
                        account,
                        queueId
                    )
                } else {
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.fill_the_value_keyword),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }

    /***
     * show keyboard for receiver input
     */
    private fun showKeyboard() {
        // The cast is nullable, so a missing input method service just skips showing the keyboard.
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.showSoftInput(binding.receiverNumber, 0)
    }

    /***
     * change color of container on error (receiver id)
     */
    private fun fieldChangeColorState(container: RelativeLayout, isError: Boolean) {
        // Only the container's background tint changes: the red tint for errors, the card
        // background otherwise.
        container.backgroundTintList = ContextCompat.getColorStateList(
            binding.root.context,
            if (isError) R.color.n_secondary_red_10_present
            else R.color.cardview_background_new
        )
    }

    /***
     * update UI on vendor changed
     */
    private fun updateVendorUi(vendor: VendorEntity) {
        binding.apply {
            if (vendor.icon != null) {
                // The icon is loaded by appending the icon path to a fixed base address; a vendor
                // without an icon leaves whatever image the view already shows.
                Glide.with(vendorImage)
                    .load("https://api.wallet.example/${vendor.icon}")
                    .into(vendorImage)
            }

            title.text = vendor.name
            // Falls back to the enter_count string when the vendor has no placeholder.
            binding.receiverNumber.hint = vendor.placeholder ?: getString(R.string.enter_count)

            // The keyboard type selects the input class and the allowed characters, and shows the
            // contact image only for 2; values outside 0 to 3 leave the field unchanged.
            when (vendor.keyboardType) {
                0 -> {
                    receiverNumber.inputType = InputType.TYPE_CLASS_TEXT
                    binding.imageContact.visibility = View.GONE
                }
                1 -> {
                    receiverNumber.inputType = InputType.TYPE_CLASS_NUMBER
                    receiverNumber.keyListener = DigitsKeyListener.getInstance("0123456789")
                    binding.imageContact.visibility = View.GONE
                }
                2 -> {
                    receiverNumber.inputType = InputType.TYPE_CLASS_PHONE
                    receiverNumber.keyListener = DigitsKeyListener.getInstance("0123456789")
                    binding.imageContact.visibility = View.VISIBLE
                }
                3 -> {
                    receiverNumber.inputType = InputType.TYPE_CLASS_NUMBER
                    receiverNumber.keyListener = DigitsKeyListener.getInstance("0123456789.")
                    binding.imageContact.visibility = View.GONE
                }
            }

            // Max length is read from the ViewModel's current vendor rather than from the vendor
            // argument; when it is null the receiver filters are left as they are.
            paymentViewModel.vendor.value?.maxLength?.let {
                setReceiverFilters(it)
            }

            // The amount argument fills the field only when the ViewModel holds no amount yet, so
            // an existing amount is not overwritten.
            val amount = CorrectPaymentFragmentArgs.fromBundle(requireArguments()).amount
            if (amount != null) {
                if (paymentViewModel.paymentAmount.value == null) {
                    paymentAmount.setText(amount)
                }
            }

            receiverNumber.requestFocus()
            // Puts the cursor after any existing text.
            receiverNumber.setSelection(receiverNumber.length())
        }
    }

    /***
     * dynamically set EditText filters by max length
     */
    private fun setReceiverFilters(maxLength: Int) {
        // Replaces all receiver filters with ReceiverInputFilter followed by a length cap, e.g.
        // maxLength 9 rejects a tenth character.
        binding.receiverNumber.filters = arrayOf(ReceiverInputFilter(), InputFilter.LengthFilter(maxLength))
    }

    /***
     * set confirm button default text
     */
    private fun setDefaultButtonText() {
        binding.button.text = getString(R.string.confirm_change)
    }

    /***
     * observe live data
     */
    private fun observeLiveData() {
        paymentViewModel.vendor.observe(viewLifecycleOwner) {
            if (it != null) updateVendorUi(it)
        }

        // The response is shown once and then reset to null; because the ViewModel belongs to the
        // activity, a value left in place would reopen the sheet when this screen observes it
        // again.
        correctPaymentViewModel.correctPaymentResponse.observe(viewLifecycleOwner) {
            if (it != null) {
                resultPaymentDialog?.show()
                resultPaymentBinding?.title?.text = it.message

                correctPaymentViewModel.correctPaymentResponse.value = null
            }
        }
        // IN_PROCESS swaps the button for the progress bar and FINISHED swaps them back; any other
        // status leaves both as they are.
        correctPaymentViewModel.correctPaymentReqStatus.observe(viewLifecycleOwner) {
            when(it) {
                ReqStatus.IN_PROCESS -> {
                    binding.progressBar.visibility = View.VISIBLE
                    binding.button.visibility = View.GONE
                }
                ReqStatus.FINISHED -> {
                    binding.progressBar.visibility = View.GONE
                    binding.button.visibility = View.VISIBLE
                }
                else -> {}
            }
        }
        // Errors are also cleared to null after the dialog is shown, so the same message is not
        // shown again.
        correctPaymentViewModel.correctPaymentErrorMessage.observe(viewLifecycleOwner) {
            if (it != null) {
                showMessageDialog(it, childFragmentManager)

                correctPaymentViewModel.correctPaymentErrorMessage.value = null
            }
        }
    }
}
