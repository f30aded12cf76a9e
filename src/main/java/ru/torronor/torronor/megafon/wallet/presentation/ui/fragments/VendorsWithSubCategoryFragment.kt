/*
 * Shows the vendors of one category, either grouped by subcategory in an expandable list or, while
 * the search field is active, as a flat list filtered by the query. The category id from the
 * navigation arguments is passed through a factory into VendorsViewModel, whose vendors and
 * category name LiveData drive the screen. Two adapters take turns on the same RecyclerView, and
 * which one is attached is decided again on resume, on each query change, on search close and on
 * each vendors emission. WalletViewModel holds the last-use time and login flag, which onStart
 * checks to send the user to the PIN screen.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments

import android.content.DialogInterface
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.common.dialogs_new.createSimpleAlertDialog
import ru.torronor.torronor.megafon.databinding.FragmentHomeUtilsBinding
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType
import ru.torronor.torronor.megafon.utills.showKeyboard
import ru.torronor.torronor.megafon.utills.datetime.DateTimeUtils
import ru.torronor.torronor.megafon.wallet.data.models.local.HomeUtilCategory
import ru.torronor.torronor.megafon.wallet.data.models.local.VendorEntity
import ru.torronor.torronor.megafon.wallet.presentation.enums.NavigateFrom
import ru.torronor.torronor.megafon.wallet.presentation.ui.adapters.ExpansionHomeUtilsAdapter
import ru.torronor.torronor.megafon.wallet.presentation.ui.adapters.VendorsAdapter
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.VendorsViewModel
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.factories.VendorsViewModelFactory

class  VendorsWithSubCategoryFragment : Fragment() {

    private var _binding: FragmentHomeUtilsBinding? = null
    /**
     * Throws between onDestroyView and the next onCreateView, so it must only be read while the
     * view exists.
     */
    private val binding: FragmentHomeUtilsBinding get() = _binding!!

    private lateinit var vendorsViewModel: VendorsViewModel
    private lateinit var walletViewModel: WalletViewModel

    private val expansionAdapter = ExpansionHomeUtilsAdapter()
    /**
     * Flat adapter for search results; expansionAdapter holds the subcategory groups. Both are
     * fields that outlive the view, which is why onDestroyView clears their click callbacks.
     */
    private var listAdapter = VendorsAdapter()

    /**
     * System-wide display metrics, used only to stretch the expanded search field to the full
     * screen width.
     */
    private val metrics = Resources.getSystem().displayMetrics

    /**
     * Built anew in each onViewCreated and dismissed and released in onDestroyView.
     */
    private var identificationRequiredDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the last-use time and login flag live as long as this
        // fragment instance.
        walletViewModel = ViewModelProvider(this)[WalletViewModel::class.java]
        val application = requireActivity().application
        val vendorsCategoryId =
            VendorsWithSubCategoryFragmentArgs.fromBundle(requireArguments()).categoryId
        // The factory hands the category id to the view model so it loads only that category's
        // vendors.
        val viewModelFactory = VendorsViewModelFactory(application, vendorsCategoryId)
        vendorsViewModel = ViewModelProvider(this, viewModelFactory)[VendorsViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHomeUtilsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Only the positive button does anything; the cancel button falls through the when, and
        // the dialog simply closes.
        val dialogClickListener = DialogInterface.OnClickListener { _, which ->
            when (which) {
                DialogInterface.BUTTON_POSITIVE -> {
                    launchIdentificationFragment()
                }
            }
        }
        identificationRequiredDialog = createSimpleAlertDialog(
            requireContext(),
            getString(R.string.identification_required),
            getString(R.string.identification_required_to_use),
            getString(R.string.go_to_identification),
            getString(R.string.cancel_keyword),
            dialogClickListener,
            dialogClickListener,
        )
        // setupUi attaches the grouped adapter first; the observers and search listeners may then
        // swap it for the flat one.
        setupUi()
        setupListeners()
        observeLiveData()
        setUpSearchView()
    }

    override fun onResume() {
        super.onResume()
        // Restores search mode after returning to this screen: title hidden, field focused,
        // keyboard shown after layout through post, and the flat adapter reattached.
        if (isSearchFieldActive()) {
            setUpSearchIconAndText()
            with(binding.searchView) {
                requestFocus()
                post {
                    showKeyboard(this)
                }
            }
            binding.list.adapter = listAdapter
        } else {
            binding.list.adapter = expansionAdapter
        }
    }

    // Logs the wallet out when the last use is outside the allowed interval and asks for the PIN
    override fun onStart() {
        super.onStart()
        // -1 means no use has been recorded yet, so the first start records the current time
        // instead of checking the interval.
        if (walletViewModel.lastUsedTimeWallet == -1L) {
            walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
        } else {
            if (!DateTimeUtils.isTimeInInterval(walletViewModel.lastUsedTimeWallet, DateTimeUtils.getCurrentDate())) {
                walletViewModel.isCurrentWalletLoggedIn = false
            }
        }
        // Also runs when the flag was already false before this start, not only when the interval
        // has just lapsed.
        if (!walletViewModel.isCurrentWalletLoggedIn) {
            launchMainPinFragment()
        }
    }

    override fun onStop() {
        super.onStop()
        // Recording the time on stop makes the next onStart measure the gap from when the screen
        // was left.
        walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
    }



    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is detached before the binding is dropped; the listeners are cleared so the
        // long-lived adapters stop referencing this fragment's navigation.
        binding.list.adapter = null
        _binding = null
        expansionAdapter.onVendorItemClick = null
        listAdapter.onItemClick = null
        identificationRequiredDialog?.dismiss()
        identificationRequiredDialog = null
    }

    private fun setUpSearchView() {
        with(binding.searchView) {
            setOnSearchClickListener {
                setUpSearchIconAndText()
            }
            // Returning false lets SearchView run its default close behaviour after the grouped
            // list and title are restored.
            setOnCloseListener {
                binding.title.visibility = View.VISIBLE
                binding.list.adapter = expansionAdapter
                false
            }
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    return false
                }

                // Every change attaches the flat adapter first. For example, with "ga" typed, only
                // vendors whose name or description contains "ga" in any case are shown; if none
                // match, the info container shows the nothing-found text with the query and the
                // list is emptied. Clearing the text hides the info container and restores the
                // grouped adapter.
                override fun onQueryTextChange(newText: String?): Boolean {
                    binding.list.adapter = listAdapter
                    when {
                        !newText.isNullOrEmpty() -> {
                            // Null when the vendors LiveData is null or has no value yet, which
                            // the check below treats the same as no matches.
                            val filteredList = vendorsViewModel.vendors?.value?.let {
                                filter(newText, it)
                            }
                            if (filteredList?.isNotEmpty() == true) {
                                binding.searchStateInfoContainer.visibility = View.GONE
                                listAdapter.submitList(filteredList)
                            } else {
                                binding.searchStateInfoContainer.visibility = View.VISIBLE
                                binding.titleTextView.text = getString(R.string.nothing_found)
                                binding.descriptionTextView.text =
                                    getString(R.string.no_results_for_query, newText)
                                listAdapter.submitList(listOf())
                            }
                        }
                        else -> {
                            binding.searchStateInfoContainer.visibility = View.GONE
                            binding.list.adapter = expansionAdapter
                        }
                    }
                    return false
                }

            })
        }
    }

    private fun setupUi() {
        with(binding) {
            list.adapter = expansionAdapter
            list.setHasFixedSize(true)
        }
    }

    private fun setupListeners() {
        with(binding) {
            backButton.setOnClickListener {
                closeFragment()
            }
        }
        expansionAdapter.onVendorItemClick = {
            launchPaymentFragment(it)
        }
        listAdapter.onItemClick = {
            launchPaymentFragment(it)
        }
    }

    private fun filter(text: String, list: List<VendorEntity>): List<VendorEntity> {
        return list.filter {
            // Comparison ignores case; a vendor with a null description can match only by name.
            it.name.contains(text, true) || it.description?.contains(text, true) == true
        }
    }

    private fun isSearchFieldActive(): Boolean {
        // Active when text is typed, or when the field is expanded even with an empty query.
        return binding.searchView.query.isNotEmpty() || !binding.searchView.isIconified
    }

    private fun setUpSearchIconAndText() {
        with(binding) {
            title.visibility = View.GONE
            // Full screen width lets the expanded field take the space the hidden title leaves.
            searchView.maxWidth = metrics.widthPixels
            val searchMagIcon =
                searchView.findViewById<View>(R.id.search_mag_icon)
            searchMagIcon.visibility = View.GONE
            searchView
                .findViewById<EditText>(R.id.search_src_text)
                .setTextColor(context?.getColor(R.color.text_color)!!)
            searchView
                .findViewById<EditText>(R.id.search_src_text)
                .hint = getString(R.string.search_keyword)
            searchView
                .findViewById<EditText>(R.id.search_src_text)
                .setHintTextColor(context?.getColor(R.color.text_color)!!)
        }
    }

    private fun closeFragment() {
        // Acting only while this fragment is the current destination means a tap after navigation
        // has already started does nothing.
        if (findNavController().currentDestination?.id == R.id.homeUtilsFragment) {
            findNavController().popBackStack()
        }
    }

    private fun launchPaymentFragment(vendorEntity: VendorEntity) {
        if (findNavController().currentDestination?.id == R.id.homeUtilsFragment) {
            // Passes the vendor id and marks the payment screen as opened from the wallet.
            findNavController().navigate(
                VendorsWithSubCategoryFragmentDirections.actionHomeUtilsFragmentToPaymentFragment(
                    vendorEntity.id,
                    -1,
                    null,
                    NavigateFrom.WALLET,
                    false
                )
            )
        }
    }

    private fun launchIdentificationFragment() {
        if (findNavController().currentDestination?.id == R.id.vendorsFragment) {
            val action = VendorCategoriesFragmentDirections.actionVendorCategoriesFragmentToIdentificationFragment()
            findNavController().navigate(action)

        }
    }

    private fun launchMainPinFragment() {
        // Opens the PIN screen in check mode, with no current-destination check unlike the other
        // navigation methods.
        findNavController().navigate(
            VendorsWithSubCategoryFragmentDirections.actionHomeUtilsFragmentToMainPinFragment(
                PinType.CHECK_PIN,
                true
            )
        )
    }

    private fun observeLiveData() {
        with(binding) {
            vendorsViewModel.vendorsCategoryName?.observe(viewLifecycleOwner) {
                binding.title.text = it
            }
            vendorsViewModel.vendors?.observe(viewLifecycleOwner) { vendors ->
                if (vendors.isNotEmpty()) {
                    if (isSearchFieldActive()) {
                        // In search mode, newly arrived vendors are filtered again with the query
                        // currently in the field.
                        val filter = filter(binding.searchView.query.toString(), vendors)
                        listAdapter.submitList(filter)
                        list.adapter = listAdapter
                    } else {
                        // Vendors without a subcategory name are dropped, the rest grouped by that
                        // name and ordered by the first vendor's subCategoryId. For example, A
                        // (Water, id 2), B (Gas, id 1) and C (no name) give [Gas: B, Water: A],
                        // with C left out.
                        val utilCategory = vendors.filter { !it.subCategoryName.isNullOrEmpty() }
                            .groupBy { it.subCategoryName!! }.map {
                                HomeUtilCategory(it.key, it.value)
                            }
                        // groupBy never produces an empty group, so vendors[0] always exists here.
                        val list = utilCategory.sortedBy { it.vendors[0].subCategoryId }
                        expansionAdapter.categories = list.toMutableList()
                        binding.list.adapter = expansionAdapter
                    }
                }
            }
        }
    }

}
