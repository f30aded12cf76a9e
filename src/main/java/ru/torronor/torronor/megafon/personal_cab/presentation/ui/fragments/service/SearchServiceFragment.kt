/*
 * Searches a list of services, shows the matches and a search history, and lets the user open a
 * service, turn it on or off, or edit the history. onCreate requests data only when the
 * activity-scoped list is empty. The accessibleServices observer flattens the response into
 * searchServiceViewModel.currentList, and a FINISHED status enables the field and calls setupUi.
 * Each text change filters currentList into searchServiceViewModel.accessibleServices, whose
 * observer fills listAdapter. Turn on/off results come from a flow collected only while resumed,
 * which drives the progress dialog and the result screen.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.service

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentSearchServiceBinding
import ru.torronor.torronor.megafon.personal_cab.data.models.service.SearchHistoryItem
import ru.torronor.torronor.megafon.personal_cab.data.models.service.ServiceV2
import ru.torronor.torronor.megafon.personal_cab.presentation.helpers.service.SearchHistoryManager
import ru.torronor.torronor.megafon.personal_cab.presentation.helpers.service.ServiceUtils
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.service.AccessibleServicesListAdapter
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.service.SearchHistoryAdapter
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.dialogs.ServicesTrustPaymentBottomSheet
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.services.SearchServiceViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.services.ServiceViewModel
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.utills.alerts.ProgressDialogFragment
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.enums.ReqStatus

class SearchServiceFragment : Fragment() {
    /**
     * Backing field for the view binding; the binding getter throws while this is null, so binding
     * may only be read between onCreateView and onDestroy.
     */
    private var _binding: FragmentSearchServiceBinding? = null
    private val binding get() = _binding!!
    private lateinit var serviceViewModel: ServiceViewModel
    private lateinit var searchServiceViewModel: SearchServiceViewModel
    /**
     * Keeps the last shown trust payment sheet so it can be dismissed before a new one opens and
     * after a successful activation.
     */
    private var trustPaymentBottomSheet: ServicesTrustPaymentBottomSheet? = null
    private lateinit var searchHistoryManager: SearchHistoryManager
    /**
     * Created on first use, then the same instance is shown for every Loading state.
     */
    private val progressDialog: ProgressDialogFragment by lazy {
        ProgressDialogFragment()
    }
    private val listAdapter = AccessibleServicesListAdapter()
    private val searchHistoryAdapter = SearchHistoryAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val owner = requireActivity()
        // Activity scope lets the flattened service list outlive this fragment, so returning to
        // the screen can reuse it without new requests.
        searchServiceViewModel = ViewModelProvider(owner).get(SearchServiceViewModel::class.java)
        // Fragment scope gives each new fragment instance its own request state and turn on/off
        // result.
        serviceViewModel = ViewModelProvider(this).get(ServiceViewModel::class.java)
        searchHistoryManager = SearchHistoryManager(requireContext())

        // Requests run only when no cached list exists; with a cached list, onViewCreated builds
        // the UI itself instead of waiting for a FINISHED status.
        if (searchServiceViewModel.currentList.isEmpty()) {
            serviceViewModel.requestPacks("ServicesFragment")
            serviceViewModel.requestAccessibleService("ServicesFragment")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding =
            FragmentSearchServiceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // History adapter is attached early only when entries exist; setupUi attaches it again
        // together with a layout manager.
        val searchHistory = searchHistoryManager.getSearchHistory()
        if (searchHistory.isNotEmpty()) {
            searchHistoryAdapter.list = (searchHistory)
            binding.searchHistoryRecyclerView.adapter = searchHistoryAdapter
        }

        setupListeners()
        setTextChangeListener()
        observeLiveData()

        // Cached-list path: nothing was requested in onCreate to produce a FINISHED status, so the
        // progress bar, the field and the UI are set up by hand here.
        if (searchServiceViewModel.currentList.isNotEmpty()) {
            binding.progressBar.visibility = View.GONE
            binding.searchText.isEnabled = true
            setupUi()
        }
    }

    override fun onResume() {
        super.onResume()
        // Screen-specific navigation bar color, applied on resume and replaced on pause, so it
        // only shows while this screen is in front.
        requireActivity().window.setNavigationBarColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.screenBackgroundColor
            )
        )
    }

    override fun onPause() {
        super.onPause()
        requireActivity().window.setNavigationBarColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.navBarBackgroundColor
            )
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // After this the binding getter throws, so nothing may touch binding once the fragment is
        // destroyed.
        _binding = null
    }

    private fun setupUi() {
        with(binding) {
            listRecyclerView.adapter = listAdapter
            listRecyclerView.setHasFixedSize(true)
            searchText.requestFocus()

            val searchHistory = searchHistoryManager.getSearchHistory()
            // Empty-state block shows only with no history and loading done; e.g. with two history
            // entries it stays hidden and the history panel is used instead.
            searchLinearLayout.visibility =
                if (searchHistory.isEmpty() && progressBar.visibility != View.VISIBLE) View.VISIBLE else View.GONE

            searchHistoryRecyclerView.layoutManager = LinearLayoutManager(requireContext())
            searchHistoryRecyclerView.adapter = searchHistoryAdapter
            // History panel is opened only when the field is still empty, so a typed query keeps
            // its results instead of the history.
            if (searchHistory.isNotEmpty() && progressBar.visibility != View.VISIBLE && searchText.text.toString().isEmpty()) {
                searchHistoryLinearLayout.visibility = View.VISIBLE
            }

            // Called after requestFocus so the soft keyboard attaches to searchText.
            showKeyboard()
        }
    }

    private fun setupListeners() {
        with(binding) {
            backButton.setOnClickListener {
                // Keyboard is hidden after the pop; hideKeyboard tolerates a missing view because
                // it reads view with a safe call.
                findNavController().popBackStack()
                hideKeyboard()
            }

            removeAllHistoryTextView.setOnClickListener {
                showDeleteAllHistoryConfirmationDialog(requireContext())
            }

            listAdapter.setOnItemClick { item ->
                // Only services that open a details screen are remembered in the history
                if (item.serviceInfo != null || item.categoryId == POPULAR_CATEGORY_ID || item.categoryId == PORTALS_CATEGORY_ID || item.type == IS_PACKAGE) {
                    searchHistoryManager.addToSearchHistory(SearchHistoryItem(item.packId, item.name))
                }
                navigateToService(item)
            }

            // status equal to IS_ACTIVE routes to the deactivation dialog, anything else to
            // activation; the last callback of each rebinds the row at position so its switch is
            // redrawn from the item.
            listAdapter.setOnSwitchClick { position, item ->
                if (item.status != IS_ACTIVE) {
                    ServiceUtils.showConfirmationOfServiceActivationDialog(
                        requireContext(),
                        item,
                        lifecycleScope,
                        serviceViewModel,
                        { title, descr, animRes ->
                            showResult(title, descr, animRes)
                        },
                        {
                            // An already shown sheet is dismissed first, so this fragment never
                            // stacks two trust payment sheets.
                            trustPaymentBottomSheet?.let {
                                if (it.isAdded) {
                                    it.dismiss()
                                }
                            }
                            trustPaymentBottomSheet = ServicesTrustPaymentBottomSheet.newInstance(
                                item
                            )
                            trustPaymentBottomSheet?.show(parentFragmentManager, null)
                        }, {
                            listAdapter.notifyItemChanged(position)
                        }
                    )
                } else {
                    ServiceUtils.showConfirmationOfServiceDeactivationDialog(
                        requireContext(),
                        item,
                        lifecycleScope,
                        serviceViewModel,
                        { title, descr, animRes ->
                            showResult(title, descr, animRes)
                        },
                        {
                            listAdapter.notifyItemChanged(position)
                        }
                    )
                }
            }

            // History entries hold only an id and a query, so the service is looked up by packId
            // in currentList; a missing one offers removal of the stale entry with a custom
            // message.
            searchHistoryAdapter.onItemClick = { item ->
                val targetService =
                    searchServiceViewModel.currentList.find { it.packId == item.id }
                if (targetService != null) {
                    navigateToService(targetService)
                } else {
                    showDeleteConfirmationDialog(
                        requireContext(),
                        item,
                        getString(R.string.service_no_longer_available)
                    )
                }

            }

            // Long click offers removal with the default message.
            searchHistoryAdapter.onItemLongClick = { itemId ->
                showDeleteConfirmationDialog(requireContext(), itemId)
            }
        }
    }

    private fun navigateToService(item: ServiceV2) {
        val navController = findNavController()
        // The directions used below start at searchServiceFragment, and navigating with an action
        // the current destination lacks throws, so navigation happens only while this screen is
        // the current entry.
        if (item.packId == TRUST_PAYMENT_ID) {
            val currentBackStackEntry = navController.currentBackStackEntry
        if (currentBackStackEntry != null) {
            val destination = currentBackStackEntry.destination
            if (destination != null && destination.id == R.id.searchServiceFragment) {
                navController.navigate(SearchServiceFragmentDirections.actionSearchServiceFragmentToCreateTrustPaymentFragment())
            }
        }
        } else if (item.serviceInfo != null || item.categoryId == POPULAR_CATEGORY_ID || item.categoryId == PORTALS_CATEGORY_ID || item.type == IS_PACKAGE
        ) {
            navController.navigate(
                SearchServiceFragmentDirections.actionSearchServiceFragmentToAboutAccessibleServiceFragment(
                    item
                )
            )
        } else {
            // Services without a details screen put their name in the field, which fires the
            // TextWatcher and filters the list by that name; the cursor goes to the end.
            binding.searchText.setText(item.name)
            binding.searchText.setSelection(binding.searchText.text.length)
        }
    }

    private fun setTextChangeListener() {
        binding.searchText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(charSeq: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // e.g. "  SMS " becomes "sms"; filterText lowercases names and descriptions too,
                // so matching ignores case and outer spaces.
                val text = charSeq.toString().trim()
                    .lowercase()

                with(binding) {
                    // Empty query: results are hidden and either the start-searching block or the
                    // history panel is shown, never the history while loading.
                    if (text.isEmpty()) {
                        listRecyclerView.visibility = View.GONE
                        searchIcon.setImageResource(R.drawable.ic_search)
                        searchTitle.text = getString(R.string.start_searching)
                        searchDescription.text = getString(R.string.enter_query_to_see_results)
                        searchLinearLayout.visibility =
                            if (searchHistoryManager.getSearchHistory().isEmpty()) View.VISIBLE else View.GONE
                        searchHistoryLinearLayout.visibility =
                            if (searchHistoryManager.getSearchHistory()
                                    .isEmpty() || progressBar.visibility == View.VISIBLE
                            ) View.GONE else View.VISIBLE
                    } else {
                        filterText(text)
                        searchHistoryLinearLayout.visibility = View.GONE
                    }
                }
            }

            override fun afterTextChanged(p0: Editable?) {}
        })
    }

    private fun filterText(text: String) {
        // Substring match on name or description; e.g. "int" matches a service named "Internet".
        // The infix or evaluates both sides.
        val filteredList = searchServiceViewModel.currentList.filter {
            (it.name.lowercase().contains(text)) or
                    (it.description
                        .lowercase()
                        .contains((text)))
        }

        with(binding) {
            if (filteredList.isEmpty()) {
                listRecyclerView.visibility = View.GONE
                searchIcon.setImageResource(R.drawable.ic_search_bad_result)
                searchTitle.text = getString(R.string.nothing_found)
                // Query in the message is capped at 25 characters; a 30-character query shows its
                // first 25 followed by "...", a 25-character one is shown whole.
                searchDescription.text = getString(
                    R.string.no_results_for_query,
                    "${text.take(25)}${if (text.length > 25) "..." else ""}"
                )
                searchLinearLayout.visibility = View.VISIBLE
            } else {
                searchLinearLayout.visibility = View.GONE
                listRecyclerView.visibility = View.VISIBLE
            }

            // Results go through the shared LiveData rather than the adapter directly; the
            // observer in observeLiveData passes them to listAdapter, including an empty list.
            searchServiceViewModel.accessibleServices.value = filteredList
        }
    }

    private fun hideKeyboard() {
        val imm = requireContext().getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager
        // view may be null here, as after popBackStack in the back button handler, so the window
        // token is read with a safe call.
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    private fun showKeyboard() {
        val imm = requireContext().getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager
        imm.showSoftInput(binding.searchText, 0)
    }

    private fun observeLiveData() {
        // Each emission is a list of lists whose items carry services; they are flattened in order
        // into one list that replaces currentList. The list already on screen is not re-filtered
        // here.
        serviceViewModel.accessibleServices.observe(viewLifecycleOwner) { packServices ->
            packServices?.let { packServicesList ->
                val services = mutableListOf<ServiceV2>()
                for (list in packServicesList.flatten()) {
                    for (s in list.services) {
                        services.add(s)
                    }
                }
                searchServiceViewModel.currentList = services
            }
        }

        // IN_PROCESS locks the field and hides the history; FINISHED unlocks it and builds the UI;
        // every other status is ignored.
        serviceViewModel.accessibleServiceReqStatus.observe(viewLifecycleOwner) {
            when (it) {
                ReqStatus.IN_PROCESS -> {
                    binding.progressBar.visibility = View.VISIBLE
                    binding.searchHistoryLinearLayout.visibility = View.GONE
                    binding.searchText.isEnabled = false
                }

                ReqStatus.FINISHED -> {
                    binding.progressBar.visibility = View.GONE
                    binding.searchText.isEnabled = true
                    setupUi()
                }

                else -> return@observe
            }
        }

        searchServiceViewModel.accessibleServices.observe(viewLifecycleOwner) {
            listAdapter.updateList(it)
        }

        // Collection stops on pause and restarts on resume, so results are handled, and showResult
        // navigates, only while this screen is in front.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(
                Lifecycle.State.RESUMED
            ) {
                serviceViewModel.packServiceTurnOnOffResult.collect { state ->
                    val isLoading = state is Resource.Loading

                    // Each Loading shows the dialog; any other state dismisses it, but only if it
                    // is currently added.
                    if (isLoading) {
                        progressDialog.show(childFragmentManager, null)
                    } else if (progressDialog.isAdded) {
                        progressDialog.dismiss()
                    }

                    when (state) {
                        is Resource.Success -> {
                            // Service name falls back to an empty string when no service is
                            // selected.
                            val title: String = getString(R.string.successfully_activated)
                            val description: String = getString(
                                R.string.successfully_activated_service,
                                serviceViewModel.selectedService?.name ?: ""
                            )

                            // Activation has succeeded, so an open trust payment sheet is closed
                            // before the result screen is shown.
                            if (trustPaymentBottomSheet?.isAdded == true) {
                                trustPaymentBottomSheet?.dismiss()
                            }

                            showResult(
                                title,
                                description,
                                R.raw.success_animation
                            )

                            // Success and error both reset the result in the view model once
                            // handled.
                            serviceViewModel.resetPackTurnOnOffResult()
                        }

                        is Resource.Error -> {
                            // An error without data shows no dialog but still resets the result.
                            state.data?.let {
                                showMessageDialog(
                                    it.errorMessage,
                                    childFragmentManager,
                                )
                            }
                            serviceViewModel.resetPackTurnOnOffResult()
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    private fun showDeleteConfirmationDialog(
        context: Context,
        item: SearchHistoryItem,
        customDescription: String? = null
    ) {
        // The stored query becomes the dialog title; customDescription replaces the default
        // message when given.
        showConfirmationClearHistoryDialog(
            context,
            item.query,
            customDescription ?: getString(R.string.delete_from_search_history),
            getString(R.string.delete_keyword),
            getString(R.string.cancel_keyword)
        ) {
            // History is re-read after removal; when it becomes empty the history panel is hidden
            // and the empty-state block shown instead.
            searchHistoryManager.removeById(item.id)
            val updatedHistory =
                searchHistoryManager.getSearchHistory()

            if (updatedHistory.isNotEmpty()) {
                searchHistoryAdapter.list = (updatedHistory)
            } else {
                binding.searchHistoryLinearLayout.visibility =
                    View.GONE
                binding.searchLinearLayout.visibility = View.VISIBLE
            }
        }
    }

    private fun showDeleteAllHistoryConfirmationDialog(context: Context) {
        // Empty title because clearing concerns all entries, not one query.
        showConfirmationClearHistoryDialog(
            context,
            "",
            getString(R.string.clear_search_history),
            getString(R.string.delete_keyword),
            getString(R.string.cancel_keyword)
        ) {
            searchHistoryManager.clearSearchHistory()
            binding.searchHistoryLinearLayout.visibility =
                View.GONE
            binding.searchLinearLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Shared confirmation dialog: onPositive runs before the dialog is dismissed, and cancel only
     * dismisses.
     */
    private fun showConfirmationClearHistoryDialog(
        context: Context,
        title: String,
        message: String,
        positiveText: String,
        negativeText: String,
        onPositive: () -> Unit
    ) {
        AlertDialog.Builder(context).apply {
            setTitle(title)
            setMessage(message)
            setPositiveButton(positiveText) { dialog, _ ->
                onPositive()
                dialog.dismiss()
            }
            setNegativeButton(negativeText) { dialog, _ -> dialog.dismiss() }
        }.create().apply {
            show()
            // Buttons are looked up after show because AlertDialog creates them only when shown;
            // the safe call covers a missing button.
            getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.red
                )
            )
        }
    }

    /**
     * Opens the result screen with the title, description and raw animation resource, guarded by
     * the same current-destination check as navigateToService.
     */
    private fun showResult(title: String, description: String, animation: Int) {
        val navController = findNavController()
        val currentBackStackEntry = navController.currentBackStackEntry
        if (currentBackStackEntry != null) {
            val destination = currentBackStackEntry.destination
            if (destination != null && destination.id == R.id.searchServiceFragment) {
                navController.navigate(
                    SearchServiceFragmentDirections.actionSearchServiceFragmentToServiceRequestResultFragment(
                        title,
                        description,
                        animation
                    )
                )
            }
        }
    }

    /**
     * Values compared with ServiceV2 fields: the category ids with categoryId, IS_PACKAGE with
     * type, IS_ACTIVE with status and TRUST_PAYMENT_ID with packId.
     */
    companion object {
        const val POPULAR_CATEGORY_ID = 1
        const val PORTALS_CATEGORY_ID = 3
        const val IS_PACKAGE = 1
        const val IS_ACTIVE = true
        const val TRUST_PAYMENT_ID = 999999
    }
}
