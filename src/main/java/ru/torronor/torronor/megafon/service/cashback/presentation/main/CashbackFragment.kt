/*
 * Shows a cashback screen with a balance, a grid of popular cashbacks and a category list, all fed
 * from one MainServiceViewModel shared across the activity. onCreateView requests data only when
 * none is cached, and the LiveData observers set up in onViewCreated fill both adapters and switch
 * between the shimmer, refresh and error states. Clicks on categories, search, map, history, FAQ
 * and cashback items navigate through the navigation graph. Some of those paths first check that
 * this fragment is still the current destination. A pending chosen cashback or merchant id stored
 * in the view model is consumed once to open the details sheet.
 */
package ru.torronor.torronor.megafon.service.cashback.presentation.main

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.calls.utils.dpToPx
import ru.torronor.torronor.megafon.common.dialogs_new.logoutActionDialog
import ru.torronor.torronor.megafon.databinding.FragmentCashbackBinding
import ru.torronor.torronor.megafon.service.cashback.data.remote.model.new_cashback.Cashback
import ru.torronor.torronor.megafon.service.cashback.presentation.adapter.CashbackAdapter
import ru.torronor.torronor.megafon.service.cashback.presentation.adapter.CashbackCategoriesAdapter
import ru.torronor.torronor.megafon.service.main.viewmodel.MainServiceViewModel
import ru.torronor.torronor.megafon.service.paykar.presentation.common.adapter.SpacesItemDecoration
import ru.torronor.torronor.megafon.utills.enums.ReqStatus

class CashbackFragment : Fragment() {
    /**
     * Holds the binding only between onCreateView and onDestroyView; the binding getter throws if
     * it is used outside that window.
     */
    private var _binding: FragmentCashbackBinding? = null
    private val binding get() = _binding!!
    /**
     * Set in onCreate from the activity scope, so the cached cashback result outlives this
     * fragment's view and is shared with other fragments of the same activity.
     */
    private lateinit var mainServiceViewModel: MainServiceViewModel
    private val categoriesAdapter = CashbackCategoriesAdapter()
    private val cashbackAdapter: CashbackAdapter by lazy {
        CashbackAdapter(CashbackAdapter.ItemType.GRID)
    }
    // Scrolls the cashback list to the first newly inserted item
    private val adapterDataObserver = object : RecyclerView.AdapterDataObserver() {
        // The cast succeeds because setupLists installs a GridLayoutManager, which extends
        // LinearLayoutManager; offset 0 puts the first inserted item at the top edge.
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            (_binding?.cashbackList?.layoutManager as LinearLayoutManager)
                .scrollToPositionWithOffset(positionStart, 0)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mainServiceViewModel = ViewModelProvider(requireActivity()).get(MainServiceViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCashbackBinding.inflate(inflater, container, false)
        // Fetches only when nothing is cached, so returning from a child screen reuses loaded
        // data; pull-to-refresh is the path that forces a reload.
        if(mainServiceViewModel.mainCashbackResult.value == null) {
            mainServiceViewModel.getCashbackMain()
        }
        // Consumes a cashback chosen elsewhere once: it opens the details, then the field is
        // cleared so a later view recreation does not reopen them.
        mainServiceViewModel.choosenCashback?.run {
            launchCashbackDetailsFragment(this)
            mainServiceViewModel.choosenCashback = null
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.title.text = getString(R.string.cashbacks)
        setupListeners()
        setupLists()
        observeLiveData()
        // The adapter is a field that outlives the view, so this observer must be unregistered in
        // onDestroyView; registering the same observer twice makes RecyclerView throw.
        cashbackAdapter.registerAdapterDataObserver(adapterDataObserver)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        cashbackAdapter.unregisterAdapterDataObserver(adapterDataObserver)
        // Runs before _binding is cleared because the binding getter would throw afterwards; it
        // detaches the long-lived adapters from the destroyed RecyclerViews.
        binding.cashbackList.adapter = null
        binding.categoryList.adapter = null
        _binding = null
    }

    private fun setupListeners() {
        binding.backButton.setOnClickListener {
            closeFragment()
        }
        // A category click passes that category with the search flag false; the search field below
        // passes no category and true.
        categoriesAdapter.onItemClick = {
            findNavController().navigate(CashbackFragmentDirections.actionCashbackFragmentToCashbackListFragment(it, false))
        }
        binding.searchView.setOnClickListener {
            findNavController().navigate(CashbackFragmentDirections.actionCashbackFragmentToCashbackListFragment(null, true))
        }
        cashbackAdapter.onItemClick = {
            launchCashbackDetailsFragment(it)
        }
        binding.refresh.setOnRefreshListener {
            mainServiceViewModel.getCashbackMain()
        }
        binding.allCategories.setOnClickListener {
            findNavController().navigate(CashbackFragmentDirections.actionCashbackFragmentToCashbackCategoriesFragment())
        }
        binding.mapButton.setOnClickListener {
            findNavController().navigate(CashbackFragmentDirections.actionCashbackFragmentToCashbackMapFragment(null))
        }
        binding.historyButton.setOnClickListener {
            // Ignores a second tap once navigation has already left this screen, so the history
            // screen is not pushed twice.
            if(findNavController().currentBackStackEntry?.destination?.id == R.id.cashbackFragment) {
                findNavController().navigate(CashbackFragmentDirections.actionCashbackFragmentToCashbackHistoryFragment())
            }
        }
        binding.cardExpiredBonus.setOnClickListener {
            findNavController().navigate(CashbackFragmentDirections.actionCashbackFragmentToCashbackFAQFragment())
        }
    }

    private fun setupLists() {
        binding.categoryList.run {
            adapter = categoriesAdapter
            itemAnimator = null
            hasFixedSize()
        }
        binding.cashbackList.run {
            // Uses two columns. An item whose background is_large fills both columns, and any
            // other item fills one. For example, with [large, small, small], item 0 fills row one
            // and items 1 and 2 share row two.
            val manager = GridLayoutManager(requireContext(), 2)
            manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if(cashbackAdapter.currentList[position].background.is_large) 2 else 1
                }
            }
            layoutManager = manager
            // Converts 4 dp to pixels using the system display metrics and applies that spacing
            // around every item.
            addItemDecoration(SpacesItemDecoration.allCornerSpace(Resources.getSystem().displayMetrics.dpToPx(4)))
            adapter = cashbackAdapter
            hasFixedSize()
        }
    }

    private fun closeFragment() {
        // Pops only while this fragment is current, so a late tap cannot pop a different screen.
        if(findNavController().currentDestination?.id == R.id.cashbackFragment) {
            findNavController().popBackStack()
        }
    }

    private fun launchCashbackDetailsFragment(cashback: Cashback) {
        if(findNavController().currentBackStackEntry?.destination?.id == R.id.cashbackFragment) {
            val mainCashbackResult = mainServiceViewModel.mainCashbackResult.value
            val mainServiceResult = mainServiceViewModel.mainServiceResult.value
            // Takes the guide and icon from the cashback result, or from
            // mainServiceResult.cashback when the cashback result is null. A non-null result with
            // a null guide does not fall back.
            var guide = mainCashbackResult?.cashbackCardGuide
            var iconModel = mainCashbackResult?.locationIcon
            if (mainCashbackResult == null) {
                guide = mainServiceResult?.cashback?.cashbackCardGuide
                iconModel = mainServiceResult?.cashback?.locationIcon
            }
            findNavController().navigate(CashbackFragmentDirections.actionCashbackFragmentToCashbackDetailsBottomSheetFragment(cashback, guide, iconModel))
        }
    }

    private fun observeLiveData() {
        mainServiceViewModel.mainCashbackResult.observe(viewLifecycleOwner) { mainCashbackModel ->
            mainCashbackModel?.let {
                binding.shimmerContainer.visibility = View.GONE
                binding.shimmerContainer.stopShimmer()
                // A missing FAQ shows an empty label rather than the text "null".
                binding.textExpiredBonuses.text = it.faq?.title ?: ""
                binding.textCashbackAmount.text = it.cashbackBalance
                val cashbacks = it.popularCashbacks
                cashbackAdapter.submitList(cashbacks)
                val categories = it.categories
                categoriesAdapter.submitList(categories)
                // Opens the cashback whose merchant id was requested, then clears the request
                mainServiceViewModel.cashbackActionId?.let { id ->
                    if(id.trim().isNotBlank()) {
                        // Only category lists are searched, not the popular list; the first match
                        // in category order wins. For example, "12" matches a merchant with id 12,
                        // while a non-numeric id parses to null and matches nothing.
                        val cashback = categories?.flatMap { category -> category.cashbacks }
                            ?.firstOrNull { cashback -> cashback.merchant.id == id.toIntOrNull() }
                        cashback?.also { cashback ->
                            launchCashbackDetailsFragment(cashback)
                        }
                    }
                    // Cleared whether or not a match was found, so the request is handled once per
                    // delivery.
                    mainServiceViewModel.cashbackActionId = null
                }
            }
        }

        mainServiceViewModel.mainCashbackReqStatus.observe(viewLifecycleOwner) {
            when (it) {
                // Only FINISHED ends loading; every other status shows the shimmer and the refresh
                // spinner.
                ReqStatus.FINISHED -> {
                    binding.refresh.visibility = View.VISIBLE
                    binding.refresh.isRefreshing = false
                    binding.shimmerContainer.stopShimmer()
                    binding.shimmerContainer.visibility = View.GONE
                }

                else -> {
                    binding.shimmerContainer.startShimmer()
                    binding.shimmerContainer.visibility = View.VISIBLE
                    binding.refresh.isRefreshing = true
                    binding.refresh.visibility = View.VISIBLE
                }
            }
        }

        mainServiceViewModel.mainCashbackError.observe(viewLifecycleOwner) {
            it?.let {
                // On error the refresh layout is hidden and the stopped shimmer stays visible as a
                // placeholder while a dialog built from the error is shown.
                binding.refresh.visibility = View.GONE
                binding.shimmerContainer.stopShimmer()
                binding.shimmerContainer.visibility = View.VISIBLE
                logoutActionDialog(it).show()
            }
        }
    }
}
