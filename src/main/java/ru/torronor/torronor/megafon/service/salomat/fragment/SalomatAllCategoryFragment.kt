/*
 * Shows the categories passed in through navigation arguments as a vertical list, and opens a
 * category's subcategory screen when it is tapped. The wallet session state is read from the
 * activity-scoped WalletViewModel, so other fragments in the same activity see the same login flag
 * and last-used time. onStart checks how long the wallet has been idle and sends the user to the
 * PIN screen if the session is no longer logged in. onStop records the time the user left, which
 * the next onStart uses for that check.
 */
package ru.torronor.torronor.megafon.service.salomat.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentSalomatAllCategoryBinding
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType
import ru.torronor.torronor.megafon.service.salomat.adapter.SalomatCategoryVerticalAdapter
import ru.torronor.torronor.megafon.service.salomat.model.Categories
import ru.torronor.torronor.megafon.service.salomat.model.SubCat
import ru.torronor.torronor.megafon.service.salomat.viewmodel.SalomatViewModel
import ru.torronor.torronor.megafon.utills.datetime.DateTimeUtils
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel

class SalomatAllCategoryFragment : Fragment() {

    private var _binding: FragmentSalomatAllCategoryBinding? = null
    /**
     * Throws if read outside the window between onCreateView and onDestroyView, so only view
     * callbacks inside that window use it.
     */
    private val binding get() = _binding!!
    private lateinit var  walletViewModel: WalletViewModel
    private lateinit var salomatViewModel: SalomatViewModel
    /**
     * Created once per fragment instance, so it survives view recreation and is reattached to the
     * new list in setupUi.
     */
    private val salomatCategoryVerticalAdapter : SalomatCategoryVerticalAdapter = SalomatCategoryVerticalAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        walletViewModel = ViewModelProvider(requireActivity()).get(WalletViewModel::class.java)
        salomatViewModel = ViewModelProvider(requireActivity()).get(SalomatViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentSalomatAllCategoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupUi()
        setupListeners()
    }


    override fun onStart() {
        super.onStart()

        // Log the wallet out when it has been idle outside the allowed interval
        if (walletViewModel.lastUsedTimeWallet == -1L)
            // A value of -1 means no time has been recorded yet, so the current time is stored
            // instead of running the interval check.
            walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
        else if (!DateTimeUtils.isTimeInInterval(walletViewModel.lastUsedTimeWallet, DateTimeUtils.getCurrentDate()))
            // Clearing the flag here makes the check below redirect to the PIN screen.
            walletViewModel.isCurrentWalletLoggedIn = false

        if (!walletViewModel.isCurrentWalletLoggedIn)
            launchMainPinFragment()

    }

    override fun onStop() {
        super.onStop()
        // Recording the time on stop means the next onStart measures idle time from when this
        // screen was last left.
        walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view reference so the binding does not outlive the destroyed view.
        _binding = null
    }

    private fun setupUi() {
        // requireArguments throws if the fragment was created without its navigation arguments.
        val args:Array<Categories> = SalomatAllCategoryFragmentArgs.fromBundle(requireArguments()).categories
        salomatCategoryVerticalAdapter.submitList(args.toList())
        binding.categoryList.adapter = salomatCategoryVerticalAdapter
        binding.categoryList.hasFixedSize()
    }

    private fun setupListeners() {
        binding.backButton.setOnClickListener {findNavController().popBackStack() }
        salomatCategoryVerticalAdapter.setOnItemClick {
            val subCat = it.subCat
            val name = it.categoryName.toString()
            // Categories whose subCat is null or empty do nothing when tapped.
            if (subCat!=null && subCat.isNotEmpty()){
                launchSubCategory(subCat.toTypedArray(), name)
            }
        }
    }

    private fun launchMainPinFragment() {
        findNavController().navigate(
            SalomatAllCategoryFragmentDirections.actionSalomatAllCategoryFragmentToMainPinFragment(
                PinType.CHECK_PIN,true)
        )
    }

    private fun launchSubCategory(subCat: Array<SubCat>, name: String) {
        // Navigates only while this fragment is still the current destination, so a second tap
        // after navigation has started does not fire the action from the wrong destination.
        if (findNavController().currentDestination?.id == R.id.salomatAllCategoryFragment) {
            findNavController().navigate(
                SalomatAllCategoryFragmentDirections.actionSalomatAllCategoryFragmentToSalomatSubCategoryFragment(subCat,name)
            )
        }
    }



}
