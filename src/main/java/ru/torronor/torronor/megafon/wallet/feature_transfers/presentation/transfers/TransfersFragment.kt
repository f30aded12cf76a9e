/*
 * Shows a searchable list of transfer categories and sends the user to the matching transfer
 * screen. The main transfer data is requested once per view model in onCreate, and again on
 * pull-to-refresh. observeLiveData puts the grouped categories into the adapter, and the request
 * status drives the progress bar and the swipe indicator. Tapping a category with exactly one
 * vendor opens the incoming or outgoing transfer screen, chosen by the vendor's direction; any
 * other category opens its vendor list. A vendor pushed through vendorToNavigate takes the same
 * direction-based route. Every navigation first checks that the current destination is this
 * fragment.
 */
package ru.torronor.torronor.megafon.wallet.feature_transfers.presentation.transfers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.calls.common.fragments.utils.searchViewStyle
import ru.torronor.torronor.megafon.databinding.FragmentTransfersBinding
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.removeSearchHint
import ru.torronor.torronor.megafon.utills.ui.BaseWalletFragment
import ru.torronor.torronor.megafon.wallet.data.models.remote.vendor.Vendor
import ru.torronor.torronor.megafon.wallet.feature_transfers.domain.model.TransferCategoriesModel
import ru.torronor.torronor.megafon.wallet.feature_transfers.presentation.common.viewModels.MainTransferViewModel
import ru.torronor.torronor.megafon.wallet.presentation.ui.adapters.TransferVendorsAdapter

class TransfersFragment :
    BaseWalletFragment<FragmentTransfersBinding>({ TransfersFragmentDirections.actionTransfersFragmentToMainPinFragment(PinType.CHECK_PIN, true) }) {

    private val mainTransferViewModel: MainTransferViewModel by viewModels()
    private val adapter = TransferVendorsAdapter()
    // Lazy, so requireArguments runs on first use (first in onCreate) after the arguments are
    // attached, not when the field is constructed.
    val vendorId by lazy { TransfersFragmentArgs.fromBundle(requireArguments()).vendorId }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment-scoped view model keeps the loaded value while the fragment instance lives,
        // so this skips a second fetch when the fragment is created again with the same view
        // model.
        if (mainTransferViewModel.mainTransfer.value == null)
            mainTransferViewModel.requestMainTransfer(vendorId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTransfersBinding.inflate(inflater, container, false).apply {
            searchView.removeSearchHint()
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        binding.searchView.apply {
            // Resets the search on every resume, so coming back from a transfer screen shows a
            // collapsed, empty search; passing false means onQueryTextSubmit is not called.
            setQuery("", false)
            clearFocus()
            isIconified = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.vendors.adapter = adapter
        // The list's own size does not depend on its items, which lets RecyclerView skip a
        // relayout when they change.
        binding.vendors.setHasFixedSize(true)
        setupListeners()
        observeLiveData()
        setupSearchView()
    }

    override fun onDestroyView() {
        // Before super, which clears the binding.
        binding.vendors.adapter = null
        super.onDestroyView()
        _binding = null
        // The adapter is a fragment field that outlives the view, so the click lambda is dropped
        // here; setupListeners assigns it again on the next onViewCreated.
        adapter.onItemClick = null
    }


    private fun setupListeners() = with(binding) {
        backButton.setOnClickListener { closeFragment() }
        // Обновляем данные при вытягивании списка вниз
        swipeToRefresh.setOnRefreshListener {
            mainTransferViewModel.requestMainTransfer(vendorId)
        }
        adapter.onItemClick = { categoriesModel ->
            if (categoriesModel.vendors.size == 1) {
                val vendor = categoriesModel.vendors.first()
                if (vendor.direction == 1) { // поступление
                    launchIncomingTransfer(vendor)
                } else {
                    launchOutgoingTransfer(vendor)
                }
            } else {
                launchTransferVendors(categoriesModel)
            }
        }
    }

    private fun setupSearchView() {
        binding.searchView.searchViewStyle()
        binding.searchView.setOnSearchClickListener {
            binding.title.visibility = View.GONE
            // The title is hidden while search is expanded, so the search field may take the full
            // toolbar width.
            binding.searchView.maxWidth = binding.toolbar.width
        }
        binding.searchView.setOnCloseListener {
            binding.title.visibility = View.VISIBLE
            // Restores the full grouped list, or an empty list if nothing has loaded yet;
            // returning false lets SearchView collapse as usual.
            adapter.vendors = mainTransferViewModel.mainTransfer.value?.groupByCategories() ?: listOf()
            false
        }
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(p0: String?) = false

            override fun onQueryTextChange(queryStr: String?): Boolean {
                // Each text change replaces the adapter's items with the view model's filtered
                // result.
                adapter.vendors = mainTransferViewModel.containsTransfers(queryStr.toString())
                return false
            }
        })
    }

    private fun closeFragment() {
        // Guards against a double tap or a tap during a transition popping some other screen.
        if (isCurrentFragment()) {
            findNavController().popBackStack()
        }
    }

    // Переход на список адресатов перевода
    private fun launchTransferVendors(categoriesModel: TransferCategoriesModel) {
        if (!isCurrentFragment()) return
        findNavController().navigate(
            TransfersFragmentDirections.actionTransfersFragmentToTransferVendorsFragment(
                categoriesModel
            )
        )
    }

    // Переход на экран исходящего перевода
    internal fun launchOutgoingTransfer(vendor: Vendor?) {
        if (vendor == null) return
        // Nothing happens when the wallet data or its identificationType is missing; any nonzero
        // identificationType counts as identified.
        walletViewModel.walletMainData.value?.let { walletRoot ->
            walletRoot.identificationType?.let { identificationType ->
                val identified = identificationType != 0
                // The card number argument is forwarded only on the first transfer launch from
                // this view model, so a later launch gets "". The flag lives in the view model, so
                // it survives view recreation and is shared with launchIncomingTransfer.
                val cardNumber = if (mainTransferViewModel.cardNumberOncePassed) "" else {
                    mainTransferViewModel.cardNumberOncePassed = true
                    TransfersFragmentArgs.fromBundle(requireArguments()).cardNumber
                }
                if (isCurrentFragment()) {
                    findNavController().navigate(
                        TransfersFragmentDirections.actionTransfersFragmentToTransferFragment(
                            vendor,
                            identified,
                            cardNumber
                        )
                    )
                }
            }
        }
    }

    // Переход на экран входящего перевода
    internal fun launchIncomingTransfer(vendor: Vendor?) {
        if (vendor == null) return
        // Same one-time card number rule as the outgoing route, sharing the same flag. This route
        // needs no wallet data, and it also passes the vendor's receiverIsPhone.
        val cardNumber = if (mainTransferViewModel.cardNumberOncePassed) "" else {
            mainTransferViewModel.cardNumberOncePassed = true
            TransfersFragmentArgs.fromBundle(requireArguments()).cardNumber
        }
        if (isCurrentFragment()) {
            findNavController().navigate(
                TransfersFragmentDirections.actionTransfersFragmentToTransferToTajikistanFragment(
                    vendor,
                    cardNumber,
                    vendor.receiverIsPhone
                )
            )
        }
    }

    private fun observeLiveData() {
        mainTransferViewModel.mainTransfer.observe(viewLifecycleOwner, { data ->
            binding.vendors.visibility = if (data != null) View.VISIBLE else View.GONE
            // An empty vendor list clears the adapter's previous items.
            if (data != null) {
                adapter.vendors = (data.groupByCategories())
            }

        })
        mainTransferViewModel.requestStatus.observe(viewLifecycleOwner, { status ->
            if (mainTransferViewModel.mainTransfer.value == null) {
                // With no data yet, the progress bar shows the load and pull-to-refresh is on only
                // after it, so a failed load can be retried. Once data exists, the swipe indicator
                // is used instead.
                binding.progressBar.visibility = if (status == ReqStatus.IN_PROCESS) View.VISIBLE else View.GONE
                binding.swipeToRefresh.apply {
                    // Any status other than FINISHED, including an in-progress load, keeps
                    // pull-to-refresh disabled while there is no data.
                    isEnabled = status == ReqStatus.FINISHED
                    isRefreshing = false
                }
            } else {
                binding.progressBar.visibility = View.GONE
                binding.swipeToRefresh.apply {
                    isEnabled = true
                    // For example, a refresh started while data is shown spins the swipe indicator
                    // and keeps the progress bar hidden.
                    isRefreshing = status == ReqStatus.IN_PROCESS
                }
            }
        })
        mainTransferViewModel.errorMessage.observe(viewLifecycleOwner, { errorMessage ->
            errorMessage?.let {
                // Resetting to null consumes the message, so it is handled once and not again when
                // the observer is re-attached; the list is hidden even if older data exists.
                mainTransferViewModel.errorMessage.value = null
                binding.vendors.visibility = View.GONE
            }
        })
        mainTransferViewModel.vendorToNavigate.observe(viewLifecycleOwner, { vendor ->
            if (!isCurrentFragment()) return@observe
            vendor?.let {
                // Cleared before navigating, so a redelivered value cannot open the transfer
                // screen twice.
                mainTransferViewModel.vendorToNavigate.value = null
                if (vendor.direction == 1) { // поступление
                    launchIncomingTransfer(vendor)
                } else {
                    launchOutgoingTransfer(vendor)
                }
            }
        })
    }

    private fun isCurrentFragment(): Boolean {
        with(findNavController().currentDestination) {
            // A null destination counts as not current, which blocks navigation.
            return this != null && this.id == R.id.transfersFragment
        }
    }
}
