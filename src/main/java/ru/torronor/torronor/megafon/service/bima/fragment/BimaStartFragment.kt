/*
 * Shows the start screen of the Bima service and, when it is created, sends the user straight on
 * to a payment or order screen if the activity-scoped MainServiceViewModel holds a pending payment
 * or order. Each pending value is taken once and then set to null. The screen's buttons go back,
 * open the Bima screen, or open the order screen. While the fragment is resumed the status bar
 * takes the toolbar color, and it turns transparent again on pause.
 */
package ru.torronor.torronor.megafon.service.bima.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentBimaStartBinding
import ru.torronor.torronor.megafon.service.main.viewmodel.MainServiceViewModel

class BimaStartFragment : Fragment() {

    /**
     * Holds a value only between onCreateView and onDestroyView, so reading binding outside that
     * window throws.
     */
    private var _binding: FragmentBimaStartBinding? = null
    private val binding: FragmentBimaStartBinding get() = _binding!!

    private lateinit var mainServiceViewModel: MainServiceViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so pending payment or order data set by other screens of the
        // same activity is visible here.
        mainServiceViewModel = ViewModelProvider(requireActivity())[MainServiceViewModel::class.java]
        // Если есть данные уведомления об оплате — переходим к оплате и очищаем
        if (mainServiceViewModel.bimaNotificationPayment != null) {
            // If total_price or merchant_id is null, the !! inside the try throws, the exception
            // is only printed, and no navigation happens.
            mainServiceViewModel.bimaNotificationPayment?.let { payment ->
                try {
                    val action =
                        BimaStartFragmentDirections.actionBimaStartFragmentToPaymentBimaFragment(
                            payment.total_price?.toInt()!!,
                            payment.session_id,
                            payment.policy_number,
                            payment.receipt_id,
                            payment.merchant_id?.toInt()!!,
                            payment.has_orzu,
                            payment.period_payment_text.toString(),
                            payment.offer_url.toString()

                        )
                    findNavController().navigate(action)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Cleared even when navigation failed, so the same payment can redirect at most once.
            mainServiceViewModel.bimaNotificationPayment = null
            // Если есть операция заказа — переходим к заказу и очищаем
        } else if (mainServiceViewModel.bimaOrderOperation != null) {
            val action =
                BimaStartFragmentDirections.actionBimaStartFragmentToBimaOrderParentFragment()
            findNavController().navigate(action)
            // Cleared after navigating, so this pending order does not trigger the redirect again.
            mainServiceViewModel.bimaOrderOperation = null
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBimaStartBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupUi()
        setupListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume because onPause resets it to transparent.
        activity?.window?.statusBarColor = ContextCompat.getColor(
            requireContext(), R.color.toolbarBackgroundColor
        )
    }

    override fun onPause() {
        super.onPause()
        activity?.window?.statusBarColor = Color.TRANSPARENT
    }

    private fun setupUi() {
        binding.title.text = getString(R.string.bima_title)
    }

    private fun setupListeners() {
        binding.backButton.setOnClickListener {
            findNavController().popBackStack()
        }
        binding.button1.setOnClickListener {
            launchBimaFragment()
        }
        binding.buttonOrder.setOnClickListener {
            launchOrderBima()
        }
    }

    private fun launchBimaFragment() {
        val action = BimaStartFragmentDirections.actionBimaStartFragmentToBimaFragment()
        findNavController().navigate(action)
    }

    /**
     * Goes to the same destination as the pending-order redirect in onCreate.
     */
    private fun launchOrderBima() {
        val action =
            BimaStartFragmentDirections.actionBimaStartFragmentToBimaOrderParentFragment()
        findNavController().navigate(action)
    }
}
