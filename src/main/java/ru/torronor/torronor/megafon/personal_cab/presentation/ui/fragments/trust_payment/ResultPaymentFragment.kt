/*
 * Shows a payment result screen with a title and a description taken from the navigation
 * arguments. Its single button first asks the home and wallet view models to reload their data,
 * then returns to a screen chosen by the type argument. Both view models come from the activity in
 * onCreate, so other screens of the same activity use the same instances. The binding exists only
 * between onCreateView and onDestroyView.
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
import ru.torronor.torronor.megafon.databinding.FragmentResultPaymentBinding
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel

class ResultPaymentFragment : Fragment() {
    private var _binding: FragmentResultPaymentBinding? = null
    /**
     * Non-null view of _binding that throws if it is read before onCreateView or after
     * onDestroyView.
     */
    private val binding: FragmentResultPaymentBinding get() = _binding!!
    private lateinit var homeViewModel: HomeViewModel
    private lateinit var walletViewModel: WalletViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity rather than this fragment, so the reload requested on click is
        // seen by the screen the back stack returns to.
        homeViewModel = ViewModelProvider(requireActivity())[HomeViewModel::class.java]
        walletViewModel = ViewModelProvider(requireActivity())[WalletViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentResultPaymentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupUi()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released so the fragment does not keep the destroyed view hierarchy while it waits on
        // the back stack.
        _binding = null
    }

    private fun setupUi() {
        // The bundle is parsed again for each of the three fields, and requireArguments throws if
        // the fragment has no arguments.
        val title = ResultPaymentFragmentArgs.fromBundle(requireArguments()).title
        val description = ResultPaymentFragmentArgs.fromBundle(requireArguments()).description
        val type = ResultPaymentFragmentArgs.fromBundle(requireArguments()).type

        binding.textTitle.text = title
        binding.textDescription.text = description

        binding.button.setOnClickListener {
            // For example, type "home" pops back to homeFragment and "main_service" pops to
            // mainServiceFragment. Any other value, including an empty one, pops to
            // walletFragment. Passing false keeps the target destination on the stack.
            if (type == "home") {
                homeViewModel.requestMainData("ResultPaymentFragment")
                walletViewModel.requireWalletMain()
                findNavController().popBackStack(R.id.homeFragment, false)
            } else if (type == "main_service") {
                homeViewModel.requestMainData("ResultPaymentFragment")
                walletViewModel.requireWalletMain()
                findNavController().popBackStack(R.id.mainServiceFragment, false)
            } else {
                homeViewModel.requestMainData("ResultPaymentFragment")
                walletViewModel.requireWalletMain()
                findNavController().popBackStack(R.id.walletFragment, false)
            }
        }
    }

}
