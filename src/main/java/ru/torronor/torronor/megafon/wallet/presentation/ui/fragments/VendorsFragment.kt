/*
 * Shows the vendors of one category from the fragment's navigation arguments, lets the user filter
 * them with a search field and opens a payment screen for the chosen vendor. The list comes from a
 * fragment-scoped VendorsViewModel, while wallet login state, the last-used time and
 * identification data live in an activity-scoped WalletViewModel. onStart checks that state and
 * sends the user to PIN entry when the wallet is not logged in. Taps on vendors in categories 9 or
 * 15 first check identification and may show a dialog leading to identification instead of
 * payment.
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
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType
import ru.torronor.torronor.megafon.utills.datetime.DateTimeUtils
import ru.torronor.torronor.megafon.utills.showKeyboard
import ru.torronor.torronor.megafon.wallet.data.models.local.VendorEntity
import ru.torronor.torronor.megafon.wallet.presentation.enums.NavigateFrom
import ru.torronor.torronor.megafon.wallet.presentation.ui.adapters.VendorsAdapter
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.VendorsViewModel
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.factories.VendorsViewModelFactory
import ru.torronor.torronor.megafon.databinding.FragmentVendorsBinding

class VendorsFragment: Fragment() {

    /**
     * Created once per fragment instance, so it survives view recreation; onDestroyView detaches
     * it and setupListeners reattaches its click callback.
     */
    private val listAdapter = VendorsAdapter()
    private var _binding: FragmentVendorsBinding? = null
    private var identificationRequiredDialog: AlertDialog? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!
    private lateinit var vendorsViewModel: VendorsViewModel
    private lateinit var walletViewModel: WalletViewModel

    /**
     * System-wide display metrics; only widthPixels is used, to let the expanded search field span
     * the whole screen width.
     */
    private val metrics = Resources.getSystem().displayMetrics

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so the login flag and last-used time are shared with other
        // screens of the same activity.
        walletViewModel = ViewModelProvider(requireActivity())[WalletViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentVendorsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val vendorCategoryId = VendorsFragmentArgs.fromBundle(requireArguments()).vendorCategoryId
        val vendorsViewModelFactory = VendorsViewModelFactory(requireActivity().application, vendorCategoryId)
        // The factory passes the category id from the arguments, so the view model loads vendors
        // for that one category.
        vendorsViewModel = ViewModelProvider(this, vendorsViewModelFactory)[VendorsViewModel::class.java]

        // The dialog is built once per view and reused by detectVendorCategoryAndNavigate; both
        // listeners open identification only for the positive button.
        identificationRequiredDialog = createSimpleAlertDialog(
            requireContext(),
            getString(R.string.identification_required),
            getString(R.string.identification_required_to_use),
            getString(R.string.go_to_identification),
            getString(R.string.cancel_keyword),
            { _, which ->
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    launchIdentificationFragment()
                }
            },
            { _, which ->
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    launchIdentificationFragment()
                }
            }
        )

        setUpSearchView()
        setupListeners()
        setupRecyclerView()
        observeLiveData()
    }

    override fun onResume() {
        super.onResume()
        // Restores the expanded search look when the fragment returns with a query or an open
        // search field, for example after coming back from payment.
        if (isSearchFieldActive()) {
            setUpSearchIconAndText()
            binding.searchView.requestFocus()
            binding.searchView.showKeyboard()
            binding.vendorList.adapter = listAdapter
        }
    }

    override fun onStart() {
        super.onStart()
        // The wallet session expires when too much time has passed since it was last used
        if (walletViewModel.lastUsedTimeWallet == -1L) {
            walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
        } else if (!DateTimeUtils.isTimeInInterval(walletViewModel.lastUsedTimeWallet, DateTimeUtils.getCurrentDate())) {
            walletViewModel.isCurrentWalletLoggedIn = false
        }
        if (!walletViewModel.isCurrentWalletLoggedIn) {
            launchMainPinFragment()
        }
    }

    override fun onStop() {
        super.onStop()
        // Recording the time on stop means the interval checked in the next onStart runs from when
        // the screen was last left.
        walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is a fragment field and outlives the view. It is detached from the list and
        // its click callback cleared here; both are set again when the view is recreated.
        binding.vendorList.adapter = null
        _binding = null
        listAdapter.onItemClick = null
        // Dismissing here keeps a showing dialog from holding the destroyed view's context.
        identificationRequiredDialog?.dismiss()
        identificationRequiredDialog = null
    }

    private fun setupListeners() {
        binding.backButton.setOnClickListener {
            closeFragment()
        }

        listAdapter.onItemClick =  {
            detectVendorCategoryAndNavigate(it)
        }
    }

    private fun setUpSearchView() {
        // Opening the search hides the title and reattaches the adapter so the list shows again.
        binding.searchView.setOnSearchClickListener {
            setUpSearchIconAndText()
            binding.vendorList.adapter = listAdapter
        }

        binding.searchView.setOnCloseListener {
            binding.title.visibility = View.VISIBLE
            binding.vendorList.visibility = View.VISIBLE
            // Returning false lets SearchView carry out its own collapse after the title and list
            // are shown again.
            false
        }

        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {

            override fun onQueryTextChange(newText: String?): Boolean {
                // An empty or null query restores the full list; a non-empty one filters the
                // loaded vendors and does nothing while they are not loaded yet.
                if (!newText.isNullOrEmpty()) {
                    vendorsViewModel.vendors?.value?.let { vendor ->
                        val filteredList = filter(newText, vendor)
                        if (filteredList.isNotEmpty()) {
                            binding.searchStateInfoContainer.visibility = View.GONE
                            listAdapter.submitList(filteredList)
                        } else {
                            // With no matches an info block shows the query text and the list is
                            // cleared, rather than keeping stale results.
                            binding.searchStateInfoContainer.visibility = View.VISIBLE
                            binding.titleTextView.text = getString(R.string.nothing_found)
                            binding.descriptionTextView.text = getString(R.string.no_results_for_query, newText)
                            listAdapter.submitList(emptyList())
                        }
                    }
                } else {
                    binding.searchStateInfoContainer.visibility = View.GONE
                    listAdapter.submitList(vendorsViewModel.vendors?.value)
                }
                // Returning false leaves the default SearchView handling in place.
                return false
            }

            override fun onQueryTextSubmit(query: String?) = false
        })
    }

    private fun isSearchFieldActive() =
        binding.searchView.query.isNotEmpty() || !binding.searchView.isIconified

    private fun setUpSearchIconAndText() {
        binding.title.visibility = View.GONE
        // Without a max width the expanded SearchView keeps its default limited width instead of
        // filling the row.
        binding.searchView.maxWidth = metrics.widthPixels
        // The ids are the internal views of the AppCompat SearchView layout: the magnifier icon
        // and the text field.
        binding.searchView.findViewById<View>(R.id.search_mag_icon).visibility = View.GONE
        binding.searchView.findViewById<EditText>(R.id.search_src_text).setTextColor(context?.getColor(
            R.color.text_color)!!)
        binding.searchView.findViewById<EditText>(R.id.search_src_text).hint = getString(R.string.search_keyword)
        binding.searchView.findViewById<EditText>(R.id.search_src_text).setHintTextColor(context?.getColor(
            R.color.text_color)!!)
    }

    private fun filter(text: String, vendors: List<VendorEntity>): List<VendorEntity> {
        return vendors.filter {
            // Matching ignores case and looks at the name and, when present, the description; for
            // example, the query "wat" matches a vendor named "Water Supply", while a null
            // description never matches.
            it.name.contains(text, true) || it.description?.contains(text, true) == true
        }
    }

    private fun setupRecyclerView() {
        binding.vendorList.adapter = listAdapter
        binding.vendorList.hasFixedSize()
    }

    private fun closeFragment() {
        // Acts only while this screen is the current destination, so a repeated tap after
        // navigation has begun does nothing.
        if (findNavController().currentDestination?.id == R.id.vendorsFragment)
            findNavController().popBackStack()
    }

    private fun detectVendorCategoryAndNavigate(vendor: VendorEntity) {
        // Categories 9 and 15 are unavailable to unidentified wallets
        if (vendor.categoryId != 9 && vendor.categoryId != 15) {
            launchPaymentFragment(vendor)
        } else {
            // Only an identificationType equal to 0 shows the dialog; if walletMainData has no
            // value yet, the comparison is false and payment opens.
            val walletRoot = walletViewModel.walletMainData.value
            if (walletRoot?.identificationType == 0) {
                identificationRequiredDialog?.show()
            } else {
                launchPaymentFragment(vendor)
            }
        }
    }

    private fun launchPaymentFragment(vendor: VendorEntity) {
        // Same destination guard as closeFragment, which keeps a second quick tap from issuing the
        // navigation twice.
        if (findNavController().currentDestination?.id == R.id.vendorsFragment)
            findNavController().navigate(
                VendorsFragmentDirections.actionVendorsFragment2ToPaymentFragment(
                    vendor.id,
                    -1,
                    null,
                    NavigateFrom.WALLET,
                    false
                )
            )
    }

    private fun launchMainPinFragment() {
        // Unlike the other navigation helpers this one has no destination check, and it runs from
        // onStart.
        findNavController().navigate(VendorsFragmentDirections.actionVendorsFragmentToMainPinFragment(PinType.CHECK_PIN, true))
    }

    private fun launchIdentificationFragment() {
        if (findNavController().currentDestination?.id == R.id.vendorsFragment)
            findNavController().navigate(VendorsFragmentDirections.actionVendorsFragmentToIdentificationFragment())
    }

    private fun observeLiveData() {
        vendorsViewModel.vendors?.observe(viewLifecycleOwner) { vendors ->
            if (isSearchFieldActive()) {
                val query = binding.searchView.query.toString()
                listAdapter.submitList(filter(query, vendors))
            } else {
                listAdapter.submitList(vendors)
            }
        }
        // The category title is filled from the view model rather than from the navigation
        // arguments.
        vendorsViewModel.vendorsCategoryName?.observe(viewLifecycleOwner) { name ->
            binding.title.text = name
        }

    }
}
