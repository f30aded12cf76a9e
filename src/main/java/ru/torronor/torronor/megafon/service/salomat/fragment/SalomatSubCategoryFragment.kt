/*
 * Displays the subcategories passed in through navigation arguments under a title, and opens the
 * item screen for a tapped subcategory. The wallet and Salomat view models are scoped to the
 * activity, so the wallet's last-use timestamp and logged-in flag are shared with other screens.
 * Each onStart checks the time since the wallet was last used, and each onStop stamps the current
 * time, so the next start measures the time spent away. If the wallet is not logged in, the user
 * is sent to the PIN check. The binding is only valid between onCreateView and onDestroyView.
 */
package ru.torronor.torronor.megafon.service.salomat.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import ru.torronor.torronor.megafon.databinding.FragmentSalomatSubCategoryBinding
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType
import ru.torronor.torronor.megafon.service.salomat.adapter.SalomatSubCategoryAdapter
import ru.torronor.torronor.megafon.service.salomat.model.SubCat
import ru.torronor.torronor.megafon.service.salomat.viewmodel.SalomatViewModel
import ru.torronor.torronor.megafon.utills.datetime.DateTimeUtils
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel

class SalomatSubCategoryFragment : Fragment() {
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null then.
     */
    private val binding get() = _binding!!
    private var _binding: FragmentSalomatSubCategoryBinding? = null
    private lateinit var walletViewModel: WalletViewModel
    private lateinit var salomatViewModel: SalomatViewModel
    /**
     * The adapter is created once per fragment instance and outlives view recreation, so setupUi
     * attaches it again to each new list.
     */
    private val salomatSubCategoryAdapter = SalomatSubCategoryAdapter()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The activity scope makes this the same WalletViewModel instance that other fragments in
        // the activity read and update.
        walletViewModel = ViewModelProvider(requireActivity())[WalletViewModel::class.java]
        salomatViewModel = ViewModelProvider(requireActivity())[SalomatViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSalomatSubCategoryBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupUi()
        setupListeners()
    }

    override fun onStart() {
        super.onStart()
        // -1L marks a time that was never recorded, so the first start only stores the current
        // time and skips the interval check.
        if (walletViewModel.lastUsedTimeWallet == -1L) {
            walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
        } else {
            // When the stored time and now fail the interval check, the login flag is cleared, and
            // the check below then routes to the PIN screen.
            if (!DateTimeUtils.isTimeInInterval(
                    walletViewModel.lastUsedTimeWallet,
                    DateTimeUtils.getCurrentDate()
                )
            ) walletViewModel.isCurrentWalletLoggedIn = false
        }
        if (!walletViewModel.isCurrentWalletLoggedIn) launchMainPinFragment()
    }

    override fun onStop() {
        super.onStop()
        // Recorded on stop so that the next onStart compares against the moment the user left this
        // screen.
        walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment does not hold a destroyed view hierarchy.
        _binding = null
    }

    private fun setupUi() {
        // Both the subcategory array and the title come from the navigation arguments, and
        // requireArguments throws if none were supplied.
        val subCategories: Array<SubCat> = SalomatSubCategoryFragmentArgs.fromBundle(requireArguments()).subCat
        val name: String = SalomatSubCategoryFragmentArgs.fromBundle(requireArguments()).name
        binding.title.text = name
        salomatSubCategoryAdapter.submitList(subCategories.toList())
        binding.categoryList.adapter = salomatSubCategoryAdapter
        binding.categoryList.setHasFixedSize(true)
    }

    private fun setupListeners() {
        binding.backButton.setOnClickListener {
            findNavController().popBackStack()
        }
        salomatSubCategoryAdapter.setOnItemClick {

            val subCatId = it.id
            val subCatName = it.categoryName
            // A tapped item whose id or name is null is ignored, so the tap does nothing.
            if (subCatName != null && subCatId != null)
                launchSalomatSubCategoryFragment(subCatId, subCatName.toString())
        }
    }

    private fun launchSalomatSubCategoryFragment(
        categoryId: Int,
        name: String,
    ) {


        findNavController().navigate(
            SalomatSubCategoryFragmentDirections
                .actionSalomatSubCategoryFragmentToSalomatItemSubCategoryFragment(categoryId, name)
        )

    }

    private fun launchMainPinFragment() {

        // Opens the PIN screen in CHECK_PIN mode and passes true as the action's second argument.
        findNavController().navigate(
            SalomatSubCategoryFragmentDirections.actionSalomatSubCategoryFragmentToMainPinFragment(
                PinType.CHECK_PIN,
                true,
            )
        )
    }

}
