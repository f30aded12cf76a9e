/*
 * Shows progress and errors while CheckForDataViewModel checks whether data exists, and hands the
 * outcome to the parent PinResultFragment. onCreate obtains a fragment-scoped
 * CheckForDataViewModel and an activity-scoped WalletViewModel, which requests wallet data when
 * none is loaded. Once the view exists, new localVendors or paymentWays values re-run the check.
 * dataExists returns success to the parent, and needToValidatePin switches the parent to PIN
 * validation. The retry button hides the error and checks again.
 */
package ru.torronor.torronor.megafon.pin.presentation.ui.fragments.pin_result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import ru.torronor.torronor.megafon.databinding.FragmentResultCheckForDataBinding
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel

class CheckForDataFragment : Fragment() {

    companion object {
        fun newInstance() = CheckForDataFragment()
    }

    private var _binding: FragmentResultCheckForDataBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding: FragmentResultCheckForDataBinding get() = _binding!!
    private lateinit var checkForDataViewModel: CheckForDataViewModel
    private lateinit var walletViewModel: WalletViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        checkForDataViewModel = ViewModelProvider(this)[CheckForDataViewModel::class.java]
        // Activity scope shares wallet data with other fragments of the same activity, so the
        // request is made only if nothing is loaded yet.
        walletViewModel = ViewModelProvider(requireActivity())[WalletViewModel::class.java]
        if (walletViewModel.walletMainData.value == null)
            walletViewModel.requireWalletMain()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentResultCheckForDataBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.button.setOnClickListener {
            // Hides the old message before retrying, so a stale error is not shown during the new
            // check.
            binding.errorContainer.visibility = View.GONE
            checkForDataViewModel.checkForData()
        }
        observeLiveData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view is not kept alive while the fragment lives on.
        _binding = null
    }

    //region[Возврат в основной фаг]
    internal fun returnSuccessResult() {
        (requireParentFragment() as? PinResultFragment)?.run { returnSuccessResult() }
    }

    /**
     * requireParentFragment throws without a parent; a parent of another type makes the call do
     * nothing.
     */
    private fun returnFailedResult() {
        (requireParentFragment() as? PinResultFragment)?.run { returnFailedResult() }
    }
    //endregion

    //region[Переключение на пин]
    internal fun launchPinValidate() {
        (requireParentFragment() as? PinResultFragment)?.run { launchPinFragment(PinType.VALIDATE_PIN) }
    }
    //endregion

    private fun observeLiveData() {
        with(checkForDataViewModel) {

            // Each new vendor list or payment-way value re-runs the check, so the result follows
            // the latest data.
            localVendors.observe(viewLifecycleOwner) {
                checkForData()
            }

            paymentWays.observe(viewLifecycleOwner) {
                checkForData()
            }

            dataExists.observe(viewLifecycleOwner) {
                if (it) {
                    // Resetting to false consumes the event, so a recreated view does not react
                    // again. onceOpened is read through the view model, which allows at most one
                    // success hand-off.
                    dataExists.value = false
                    if (!onceOpened) {
                        onceOpened = true
                        returnSuccessResult()
                    }
                }
            }

            error.observe(viewLifecycleOwner) {
                // A non-null error shows the panel with its text and stops the spinner; null hides
                // the panel.
                binding.errorContainer.visibility = it?.let {
                    View.VISIBLE
                } ?: View.GONE
                binding.errorMessage.text = it
                if (it != null) {
                    binding.progressBar.visibility = View.GONE
                }
            }

            paymentWaysReqStatus.observe(viewLifecycleOwner) {
                // IN_PROCESS shows the spinner and hides errors, FINISHED hides the spinner, and
                // any other status leaves the views as they are.
                when (it) {
                    ReqStatus.IN_PROCESS -> {
                        binding.progressBar.visibility = View.VISIBLE
                        binding.errorContainer.visibility = View.GONE
                    }
                    ReqStatus.FINISHED -> {
                        binding.progressBar.visibility = View.GONE
                    }
                    else -> {}
                }
            }

            needToValidatePin.observe(viewLifecycleOwner){
                if (it) {
                    // Consumed like dataExists, so each request opens the PIN screen once.
                    needToValidatePin.value = false
                    launchPinValidate()
                }
            }


        }
    }
}
