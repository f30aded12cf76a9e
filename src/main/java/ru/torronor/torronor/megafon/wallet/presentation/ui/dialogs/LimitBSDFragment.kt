/*
 * Bottom sheet that lists the user's remaining transfer limits and adapts its texts and action
 * button to the identification level passed in its arguments. Its own WalletLimitsViewModel
 * supplies limitsResult, a flow collected while the view is started. A success fills the list and
 * shows the content, and an error hides the content and shows the error container. The refresh
 * button asks the view model for limits again, and the new result arrives through the same flow.
 * Instances must come from newInstance, since setupUi and showUi read the arguments with
 * requireArguments.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentLimitBsdNewBinding
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.wallet.presentation.ui.fragments.WalletFragmentDirections
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletLimitsViewModel

class LimitBSDFragment : BottomSheetDialogFragment() {

    private var _binding: FragmentLimitBsdNewBinding? = null
    private val binding get() = _binding!!
    /**
     * Scoped to this fragment through ViewModelProvider(this), so it lives as long as the bottom
     * sheet, not its host.
     */
    private lateinit var limitsViewModel: WalletLimitsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        limitsViewModel = ViewModelProvider(this)[WalletLimitsViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLimitBsdNewBinding
            .inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUi()
        setupListeners()
        // Collection is tied to the view lifecycle, so it stops before onDestroyView clears the
        // binding that the handlers write to.
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection restarts on each start of the view, showing the latest result.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                limitsViewModel.limitsResult.collect {
                    when (it) {
                        is Resource.Success -> it.data?.data?.let { limit ->
                            binding.listView.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1,
                                limit.limits.map { item -> "${item.title}: ${item.remainingLimit}" })
                            showUi()
                        }
                        is Resource.Error -> {
                            // The message is read from the error's data, and hideUi swaps the
                            // content for the error container.
                            binding.errorMessage.text = it.data?.errorMessage
                            hideUi()
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setupUi() = with(binding) {
        // Level 0 shows the no-transfer text and an identification button. Level 1 shows the
        // maximum-limit text and level 2 the no-transfer text, both without the button. Any other
        // value leaves these views as the layout defines them.
        val identificationLevel = requireArguments().getInt(IDENTIFICATION_TYPE)
        listView.onItemClickListener = null
        limitsViewModel.setLimitsTitleVisible(identificationLevel == 0)
        limitTitle.text = getString(R.string.limits_keyword)
        when (identificationLevel) {
            0 -> {
                noTransferTitle.text = getString(R.string.no_transfer_title_new)
                button.text = getString(R.string.go_to_identification)
            }
            1 -> {
                noTransferTitle.text = getString(R.string.max_transfer_limit_keyword)
                button.visibility = View.GONE
            }
            2 -> {
                noTransferTitle.text = getString(R.string.no_transfer_title_new)
                button.visibility = View.GONE
            }
        }
    }

    private fun setupListeners() = with(binding) {
        refreshButton.setOnClickListener {
            limitsViewModel.requestLimits()
        }
        button.setOnClickListener {
            launchIdentificationFragment()
            dismiss()
        }
        closeButton.setOnClickListener {
            dismiss()
        }
    }

    private fun launchIdentificationFragment() {
        // Navigation runs only when the wallet screen is the current destination, since the action
        // starts from walletFragment. The click handler dismisses the sheet afterwards either way.
        findNavController().currentDestination?.let {
            if (it.id == R.id.walletFragment) {
                findNavController().navigate(
                    WalletFragmentDirections.actionWalletFragmentToIdentificationFragment()
                )
            }
        }
    }

    private fun showUi() = with(binding) {
        limitTitle.visibility = View.VISIBLE
        identificationStatus.visibility = View.VISIBLE
        limitsKeyword.visibility = View.VISIBLE
        listView.visibility = View.VISIBLE
        paymentAmountLayout.visibility = View.VISIBLE
        noTransferTitle.visibility = View.VISIBLE
        // Button visibility is recomputed from the arguments because hideUi hides the button; only
        // level 0 shows it again.
        button.visibility = if (requireArguments().getInt(IDENTIFICATION_TYPE) == 0) View.VISIBLE else View.GONE
        errorContainer.visibility = View.GONE
    }

    private fun hideUi() = with(binding) {
        limitTitle.visibility = View.GONE
        identificationStatus.visibility = View.GONE
        limitsKeyword.visibility = View.GONE
        listView.visibility = View.GONE
        paymentAmountLayout.visibility = View.GONE
        noTransferTitle.visibility = View.GONE
        button.visibility = View.GONE
        // Mirror of showUi: every content view is hidden and only the error container remains.
        errorContainer.visibility = View.VISIBLE
    }

    companion object {
        private const val IDENTIFICATION_TYPE = "identification_type"
        private const val IDENTIFICATION_TEXT = "identification_text"

        fun newInstance(identificationType: Int, identificationText: String) =
            LimitBSDFragment().apply {
                arguments = Bundle().apply {
                    putInt(IDENTIFICATION_TYPE, identificationType)
                    putString(IDENTIFICATION_TEXT, identificationText)
                }
            }
    }
}
