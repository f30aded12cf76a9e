/*
 * Shows the result of a trust payment, with an app bar name, a result title and a description read
 * as plain strings from the arguments bundle. Those strings are copied into fields in
 * onCreateView, and setupUI later writes them into the views from onViewCreated. Both the back
 * icon and the return-to-main button reload the home and wallet data through activity-scoped view
 * models, then pop a single entry off the back stack.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.trust_payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentResultPaymentTrustPaymentBinding
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel

class ResultPaymentTrustPaymentFragment : Fragment() {
    /**
     * Bundle keys that callers must use to pass the three string arguments.
     */
    companion object {
        const val TOP_APP_BAR_NAME = "top_app_bar_name"
        const val TITLE = "title"
        const val DESCRIPTION = "description"
    }
    private var _binding: FragmentResultPaymentTrustPaymentBinding? = null
    private val binding: FragmentResultPaymentTrustPaymentBinding get() = _binding!!
    private lateinit var homeViewModel: HomeViewModel
    private lateinit var walletViewModel: WalletViewModel
    /**
     * Defaults to an empty string, which stays in place when the matching argument is absent.
     */
    private var topAppBarName = ""
    private var title = ""
    private var description = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        homeViewModel = ViewModelProvider(requireActivity())[HomeViewModel::class.java]
        walletViewModel = ViewModelProvider(requireActivity())[WalletViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentResultPaymentTrustPaymentBinding.inflate(inflater, container, false)
        val args = requireArguments()
        // requireArguments throws if no bundle was supplied, while a missing key or a non-string
        // value falls back to an empty string.
        topAppBarName = args.getString(TOP_APP_BAR_NAME) ?: ""
        title = args.getString(TITLE) ?: ""
        description = args.getString(DESCRIPTION) ?: ""
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
        setupListeners()
    }

    private fun setupUI() {
        binding.title.text = topAppBarName
        // An empty or missing title is replaced by the successfully_connected string resource, but
        // the description is shown as given, even when empty.
        binding.resultTitle.text = title.ifEmpty { getString(R.string.successfully_connected) }
        binding.resultDescription.text = description
    }

    /**
     * Asks both shared view models to reload, so the screen shown after popping displays the
     * updated balances and main data.
     */
    private fun setupListenersRequest(fragment: ResultPaymentTrustPaymentFragment) {
        fragment.homeViewModel.requestMainData("ResultPaymentFragment")
        fragment.walletViewModel.requireWalletMain()
    }

    private fun setupListeners() {
        binding.backButton.setOnClickListener {
            setupListenersRequest(this)
            // Called with no destination, popBackStack removes only this entry and returns to
            // whichever screen opened it, unlike the targeted pops in ResultPaymentFragment.
            findNavController().popBackStack()
        }
        binding.backToMainBtn.setOnClickListener {
            setupListenersRequest(this)
            findNavController().popBackStack()
        }
    }
}
