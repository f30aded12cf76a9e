/*
 * Collects a card number, either typed or scanned with card.io, formats it in groups of four,
 * checks it with the Luhn checksum, then asks the view model for a pre-check and moves to the
 * payment screen with the response. onCreate gets a fragment-scoped view model for the transfer
 * and an activity-scoped one for wallet session state. onStart and onStop share that wallet state,
 * a last-used timestamp and a logged-in flag, to decide when to send the user to the PIN screen.
 * Scanned numbers are written into the same field, so they pass through the same formatting
 * watcher.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import io.card.payment.CardIOActivity
import io.card.payment.CreditCard
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentTransferToCardBinding
import ru.torronor.torronor.megafon.messenger.PermissionHelper
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.datetime.DateTimeUtils
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.TransferToCardViewModel
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel

class TransferToCardFragment : Fragment() {

    private var _binding: FragmentTransferToCardBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!
    private lateinit var viewModel: TransferToCardViewModel
    /**
     * Scoped to the activity, so lastUsedTimeWallet and isCurrentWalletLoggedIn outlive this
     * fragment and are shared with other screens of the same activity.
     */
    private lateinit var walletViewModel: WalletViewModel

    private val permissionHelper = PermissionHelper(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel =
            ViewModelProvider(this)[TransferToCardViewModel::class.java]
        walletViewModel =
            ViewModelProvider(requireActivity())[WalletViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentTransferToCardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupUi()
        setupListeners()
        observeLiveData()
    }

    override fun onStart() {
        super.onStart()
        // -1L marks a timestamp that was never recorded; the first start only stores the current
        // time and skips the interval check.
        if (walletViewModel.lastUsedTimeWallet == -1L) walletViewModel.lastUsedTimeWallet =
            DateTimeUtils.getCurrentDate()
        else {
            val isInInterval = DateTimeUtils.isTimeInInterval(
                walletViewModel.lastUsedTimeWallet,
                DateTimeUtils.getCurrentDate()
            )
            // Once the time since the last stop falls outside the allowed interval, the login flag
            // is cleared, so the check below opens the PIN screen.
            if (!isInInterval) walletViewModel.isCurrentWalletLoggedIn = false
        }
        if (!walletViewModel.isCurrentWalletLoggedIn) launchMainPinFragment()
    }

    override fun onStop() {
        super.onStop()
        // Stamping on stop lets the next onStart measure how long the screen was away.
        walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs before the binding is dropped, while the view's window token is still reachable.
        hideKeyboard()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        activity?.window?.navigationBarColor =
            ContextCompat.getColor(requireContext(), R.color.screenBackgroundColor)
    }

    override fun onPause() {
        super.onPause()
        activity?.window?.navigationBarColor =
            ContextCompat.getColor(binding.root.context, R.color.navBarBackgroundColor)
    }

    private fun setupUi() {
        binding.includedToolbar.title.text = getString(R.string.transfer_to_cards_keyword)
        // The field is focused first so that showSoftInput has a target.
        binding.cardNumber.requestFocus()
        showKeyboard()
    }

    private fun setupListeners() {
        binding.includedToolbar.backButton.setOnClickListener {
            findNavController().popBackStack()
        }
        binding.button.setOnClickListener {
            val cardDigits = binding.cardNumber.text.toString().trim()
            // Trim removes only the outer whitespace; the group spaces stay, e.g. "1234 5678 9012
            // 3456".
            viewModel.sendPreCheck(cardDigits)
        }
        binding.scanCard.setOnClickListener {
            val context = binding.root.context
            val isPermissionGranted =
                permissionHelper.isPermissionGranted(context, android.Manifest.permission.CAMERA)
            // Without camera permission, nothing is scanned on this tap; the helper is asked for
            // the permission with an explanatory reason.
            if (isPermissionGranted) {
                onButtonListener()
            } else {
                val reason = getString(R.string.camera_settings_description_keyword)
                permissionHelper.requestPermission(android.Manifest.permission.CAMERA, reason)
            }
        }
        binding.cardNumber.addTextChangedListener(
            object : TextWatcher {

                // Holds the last formatted text. Starting at a single space makes the first edit,
                // even an empty one, differ and be formatted.
                private var current = " "

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable) {
                    // s.replace below fires afterTextChanged again; on that pass the text equals
                    // current, so the guard stops the recursion.
                    if (s.toString() != current) {
                        // Every non-digit is removed, including the spaces added by earlier
                        // passes, before regrouping.
                        val str = s.toString().replace(Regex("[^\\d]"), "")
                        // With more than 16 digits, current keeps its previous value and the
                        // replace restores the old text, so the extra digit is dropped.
                        if (str.length <= 16) {
                            current = str.chunked(4).joinToString(" ")
                            // Filters are cleared before the replace, so the inserted spaces are
                            // not cut by an input filter.
                            s.filters = arrayOf<InputFilter>()
                        }
                        s.replace(0, s.length, current, 0, current.length)
                    }
                    // 19 characters is 16 digits plus three separators; any shorter text clears
                    // the status instead of validating.
                    if (s.length == 19) {
                        val str = s.toString().replace(" ", "")
                        validateCreditCardNumber(str)
                    } else {
                        binding.textStatus.text = ""
                    }
                }

            }
        )
    }

    private fun launchMainPinFragment() {
        findNavController().navigate(
            TransferToCardFragmentDirections.actionTransferToCardFragmentToMainPinFragment(
                PinType.CHECK_PIN,
                true
            )
        )
    }

    private fun hideKeyboard() {
        val imm =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    private fun showKeyboard() {
        val imm =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(binding.cardNumber, 0)
    }

    // камера

    private val scan =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val cardNumber = if (result.data != null &&
                result.data!!.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT)
            ) {
                // checkNotNull throws if the extra key is present but holds null. The card.io
                // number goes through the text watcher, which regroups it; a cancelled or empty
                // result clears the field.
                val scanResult = checkNotNull(
                    result.data!!.getParcelableExtra<Parcelable>(CardIOActivity.EXTRA_SCAN_RESULT)
                )
                (scanResult as CreditCard).run {
                    formattedCardNumber
                }
            } else ""
            if (cardNumber != "") binding.cardNumber.setText(cardNumber)
            else binding.cardNumber.setText("")
        }

    private fun onButtonListener() {
        // Scanning asks for the expiry date only, with no CVV or postal code, and skips card.io's
        // confirmation screen; the result arrives in scan.
        val cardIOIntent = Intent(requireContext(), CardIOActivity::class.java)
        cardIOIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_EXPIRY, true)
        cardIOIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_CVV, false)
        cardIOIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_POSTAL_CODE, false)
        cardIOIntent.putExtra(CardIOActivity.EXTRA_SUPPRESS_CONFIRMATION, true)
        scan.launch(cardIOIntent)
    }

    /**
     * Luhn check: starting at the second digit from the right, every other digit is doubled, and
     * doubled values above 9 become their digit sum. Example "4111111111111111": the doubled
     * positions give 8 + 7×2 = 22, the other eight ones give 8, and the total 30 is divisible by
     * 10, so the number is valid.
     */
    private fun validateCreditCardNumber(str: String) {
        var intArray = IntArray(str.length)
        for (i in intArray.indices) {
            // The caller has removed the spaces, so each character is a single digit.
            intArray[i] = str.substring(i, i + 1).toInt()
        }
        run {
            var i = intArray.size - 2
            while (i >= 0) {
                var j = intArray[i]
                j *= 2
                if (j > 9) {
                    // A doubled digit is at most 18, so j % 10 + 1 equals the digit sum, e.g. 14 →
                    // 4 + 1 = 5.
                    j = j % 10 + 1
                }
                intArray[i] = j
                i -= 2
            }
        }
        var sum = 0
        for (i in intArray.indices) {
            sum += intArray[i]
        }
        if (sum % 10 == 0) {
            binding.textStatus.text = getString(R.string.card_number_is_valid)
            binding.textStatus.setTextColor(Color.parseColor("#4CAF50"))
        } else {
            binding.textStatus.text = getString(R.string.card_number_is_not_valid)
            binding.textStatus.setTextColor(Color.parseColor("#F44336"))
        }
    }

    private fun observeLiveData() {
        viewModel.preCheckResponse.observe(viewLifecycleOwner) { response ->
            if (response != null) {
                // The card number is passed with its group spaces, as shown in the field.
                findNavController().navigate(
                    TransferToCardFragmentDirections.actionTransferToCardFragmentToTransferToCardPaymentFragment(
                        response,
                        binding.cardNumber.text.toString().trim(),
                        response.vendor
                    )
                )
                // LiveData replays its last value to a new observer, so the response is cleared to
                // stop a repeat navigation when this view is recreated.
                viewModel.preCheckResponse.value = null
            }
        }
        viewModel.preCheckReqStatus.observe(viewLifecycleOwner) { status ->
            when (status) {
                // The button is hidden while the request runs, so it cannot be sent twice;
                // statuses other than these two leave the views unchanged.
                ReqStatus.IN_PROCESS -> {
                    binding.progressBar.visibility = View.VISIBLE
                    binding.button.visibility = View.GONE
                }
                ReqStatus.FINISHED -> {
                    binding.progressBar.visibility = View.GONE
                    binding.button.visibility = View.VISIBLE
                }
                else -> Unit
            }
        }
        viewModel.preCheckError.observe(viewLifecycleOwner) { message ->
            if (message != null) {
                showMessageDialog(message, childFragmentManager)
                // Cleared after showing, so the same error dialog is not shown again when the
                // observer is attached again.
                viewModel.preCheckError.value = null
            }
        }
    }

}
