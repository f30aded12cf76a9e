/*
 * A screen for choosing how many minutes to exchange for megabytes, confirming the choice and
 * starting the exchange. When the view is created it asks the view model for the exchange limits.
 * The limits observer fills the labels, stores the starting minute count and the
 * megabytes-per-minute rate in the view model, and sets up the slider. The slider and the button
 * share those two view model values, and an OK answer in the confirmation dialog starts the
 * exchange request. A successful response opens the result screen, and the status of each request
 * swaps the button for a progress bar.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.remains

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
import ru.torronor.torronor.megafon.common.dialogs.ConfirmDialog
import ru.torronor.torronor.megafon.databinding.FragmentExchangeMinToMbBinding
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.remains.ExchangeMinToMbViewModel
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.enums.ReqStatus

class ExchangeMinToMbFragment : Fragment() {
    private var _binding: FragmentExchangeMinToMbBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    /**
     * Obtained with ViewModelProvider(this), so it is scoped to this fragment and keeps its
     * LiveData values across view recreation.
     */
    private lateinit var exchangeMinToMbViewModel: ExchangeMinToMbViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        exchangeMinToMbViewModel =
            ViewModelProvider(this).get(ExchangeMinToMbViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentExchangeMinToMbBinding.inflate(inflater, container, false)
        val root: View = binding.root

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The limits request starts before the observers are attached; LiveData hands its current
        // value to a newly active observer, so an early result is still shown.
        setupUi()
        setupListeners()

        observeLiveData()
    }

    override fun onResume() {
        super.onResume()
        // Set on resume and reset to transparent on pause, so the toolbar colour applies only
        // while this screen is in the foreground.
        activity?.window?.statusBarColor =
            ContextCompat.getColor(requireContext(), R.color.toolbarBackgroundColor)
    }

    override fun onPause() {
        super.onPause()
        activity?.window?.statusBarColor = Color.TRANSPARENT
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the fragment from holding the destroyed view hierarchy.
        _binding = null
    }

    private fun setupUi() {
        binding

        // Its result arrives through the getLimitExchangeMin observers registered in
        // observeLiveData.
        exchangeMinToMbViewModel.getLimitExchangeMin()
    }

    private fun setupListeners() {
        binding.backButton.setOnClickListener {
            findNavController().popBackStack()
        }

        binding.button.setOnClickListener {
            // The fallbacks of 1 minute and 100 MB per minute apply only while a view model value
            // is null; with 5 minutes at 100 MB per minute, the message shows 5 and 500.
            val minutes = exchangeMinToMbViewModel.minuteVolume.value ?: 1
            val megabytesReceipt =
                (exchangeMinToMbViewModel.megabytesPerMinute.value ?: 100) * minutes
            val message = getString(
                R.string.do_you_really_want_to_exchange,
                minutes.toString(),
                megabytesReceipt.toString()
            )
            showConfirmDialog(
                message = message,
                positiveButtonText = getString(R.string.exchange_keyword),
                negativeButtonText = getString(R.string.cancel_keyword)
            )
        }

        // Only user drags update the labels and the stored minutes. The value set in code by the
        // limits observer arrives with fromUser false, so it leaves the labels alone.
        binding.volumeSlider.addOnChangeListener { _, value, fromUser ->
            if (fromUser) {
                binding.minuteVolumeText.text = "${value.toInt()} ${getString(R.string.min_keyword)}"
                // The rate is read with !!, so this expects the limits observer to have stored it
                // already; for example, 7 minutes at 50 MB per minute shows 350.
                binding.mbVolumeText.text =
                    "${exchangeMinToMbViewModel.megabytesPerMinute.value!! * value.toInt()} ${getString(R.string.mb_keyword)}"
                // Storing the count lets the confirmation message and the success description use
                // the amount the user picked.
                exchangeMinToMbViewModel.minuteVolume.value = value.toInt()
            }
        }
    }

    private fun showConfirmDialog(
        message: String,
        positiveButtonText: String,
        negativeButtonText: String
    ) {
        val dialog = ConfirmDialog.newInstance(
            message,
            "",
            positiveButtonText,
            negativeButtonText
        )

        // A listener registered again for the same key replaces the earlier one, so repeated
        // button presses do not stack listeners. Tying it to viewLifecycleOwner stops delivery
        // once the view is destroyed.
        childFragmentManager.setFragmentResultListener(
            "confirm_dialog_target",
            viewLifecycleOwner
        ) { requestKey, bundle ->
            if (requestKey == "confirm_dialog_target") {
                // Only the answers "CANCEL" and "OK" are acted on, and each clears the stored
                // result so it is not delivered again; any other answer is ignored.
                when (bundle.getString("answer_key")) {
                    "CANCEL" -> childFragmentManager.clearFragmentResult("confirm_dialog_target")
                    "OK" -> {
                        // The outcome comes back through the getExchangeMinResponse and
                        // getExchangeMinErrorMessage observers.
                        exchangeMinToMbViewModel.getExchangeMin()
                        childFragmentManager.clearFragmentResult("confirm_dialog_target")
                    }
                }
            }
        }

        dialog.show(childFragmentManager, "dialog")
    }

    private fun launchResultGiveMegabytesFragment(title: String, description: String) {
        val navController = findNavController()
        // The generated directions class carries title and description as navigation arguments to
        // the result screen.
        val action = ExchangeMinToMbFragmentDirections
            .actionExchangeMinToMbFragmentToResultGiveMegabytesFragment(title, description)
        navController.navigate(action)
    }

    private fun observeLiveData() {
        exchangeMinToMbViewModel.getLimitExchangeMinResponse.observe(viewLifecycleOwner) {
            // Without both bounds and the megabytes-per-minute rate the screen is left as it was.
            if (it?.minExchange != null && it.maxExchange != null && it.megabytesPerMinute != null) {
                binding.minuteVolumeText.text =
                    "${it.minExchange!!} ${getString(R.string.min_keyword)}"
                binding.mbVolumeText.text =
                    "${it.minExchange!! * it.megabytesPerMinute!!} ${getString(R.string.mb_keyword)}"
                // These two values seed the button's calculation until the user moves the slider.
                exchangeMinToMbViewModel.minuteVolume.value = it.minExchange!!
                exchangeMinToMbViewModel.megabytesPerMinute.value = it.megabytesPerMinute
                binding.minVolumeText.text =
                    "${it.minExchange} ${getString(R.string.min_keyword)}"
                binding.maxVolumeText.text =
                    "${it.maxExchange} ${getString(R.string.min_keyword)}"
                // The button is enabled only once valid limits arrive, and the error observer
                // disables it again.
                binding.button.isEnabled = true
                // Equal bounds, for example 10 and 10, leave the slider disabled while the labels
                // show the fixed amount.
                if (it.maxExchange!! > it.minExchange!!) {
                    binding.volumeSlider.apply {
                        isEnabled = true
                        val min = it.minExchange!!.toFloat()
                        val max = it.maxExchange!!.toFloat()
                        // Starting at the minimum keeps the slider in step with the stored
                        // minuteVolume, and a step size of 1 limits choices to whole minutes.
                        valueFrom = min
                        valueTo = max
                        value = min
                        stepSize = 1f
                    }
                } else {
                    binding.volumeSlider.isEnabled = false
                }
            }
        }

        exchangeMinToMbViewModel.getLimitExchangeMinErrorMessage.observe(viewLifecycleOwner) {
            if (it != null) {
                showMessageDialog(it, childFragmentManager)
                // A failed limits request disables the button. Resetting the message to null stops
                // the dialog from reappearing when a recreated view observes again.
                binding.button.isEnabled = false
                exchangeMinToMbViewModel.getLimitExchangeMinErrorMessage.value = null
            }
        }

        // This observer and the exchange status observer drive the same button and progress views;
        // any other status leaves them as they are.
        exchangeMinToMbViewModel.getLimitExchangeMinReqStatus.observe(viewLifecycleOwner) {
            when (it) {
                ReqStatus.IN_PROCESS -> {
                    binding.button.visibility = View.GONE
                    binding.progressBar.visibility = View.VISIBLE
                }
                ReqStatus.FINISHED -> {
                    binding.button.visibility = View.VISIBLE
                    binding.progressBar.visibility = View.GONE
                }
                else -> {}
            }
        }

        exchangeMinToMbViewModel.getExchangeMinResponse.observe(viewLifecycleOwner) {
            if (it != null) {
                // This uses the same fallback calculation as the confirmation, so the success text
                // matches the amount that was confirmed.
                val minutes = exchangeMinToMbViewModel.minuteVolume.value ?: 1
                val megabytesReceipt =
                    (exchangeMinToMbViewModel.megabytesPerMinute.value ?: 100) * minutes
                val title = getString(R.string.exchange_completed_successfully)
                val description =
                    getString(
                        R.string.you_have_successfully_exchanged,
                        minutes.toString(),
                        megabytesReceipt.toString()
                    )
                launchResultGiveMegabytesFragment(title, description)
                // Cleared after navigating so a recreated view does not navigate again.
                exchangeMinToMbViewModel.getExchangeMinResponse.value = null
            }
        }

        exchangeMinToMbViewModel.getExchangeMinErrorMessage.observe(viewLifecycleOwner) {
            if (it != null) {
                showMessageDialog(it, childFragmentManager)
                // Unlike the limits error observer, this one clears the message with postValue,
                // which applies the null on a later main-thread pass.
                exchangeMinToMbViewModel.getExchangeMinErrorMessage.postValue(null)
            }
        }

        exchangeMinToMbViewModel.getExchangeMinReqStatus.observe(viewLifecycleOwner) {
            when (it) {
                ReqStatus.IN_PROCESS -> {
                    binding.button.visibility = View.GONE
                    binding.progressBar.visibility = View.VISIBLE
                }
                ReqStatus.FINISHED -> {
                    binding.button.visibility = View.VISIBLE
                    binding.progressBar.visibility = View.GONE
                }
                else -> {}
            }
        }
    }
}
