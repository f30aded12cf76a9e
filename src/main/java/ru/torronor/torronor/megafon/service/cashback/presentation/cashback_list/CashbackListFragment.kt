/*
 * Shows a two-column grid of cashback offers: one category's offers, or in search mode every offer
 * from all categories held by the activity-scoped MainServiceViewModel. The navigation arguments
 * fix the mode once, lazily. onCreateView sets up the header and search box. onViewCreated then
 * wires the search box, the grid and the click handling, and registers an observer that scrolls to
 * newly inserted rows. Each query change filters one fixed source list, and tapping an offer opens
 * a details bottom sheet built from view model data.
 */
package ru.torronor.torronor.megafon.service.cashback.presentation.cashback_list

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.calls.common.fragments.utils.searchViewStyle
import ru.torronor.torronor.megafon.calls.utils.dpToPx
import ru.torronor.torronor.megafon.databinding.FragmentCashbackListBinding
import ru.torronor.torronor.megafon.service.cashback.data.remote.model.new_cashback.Cashback
import ru.torronor.torronor.megafon.service.cashback.data.remote.model.new_cashback.Category
import ru.torronor.torronor.megafon.service.cashback.presentation.adapter.CashbackAdapter
import ru.torronor.torronor.megafon.service.main.viewmodel.MainServiceViewModel
import ru.torronor.torronor.megafon.service.paykar.presentation.common.adapter.SpacesItemDecoration
import ru.torronor.torronor.megafon.utills.removeSearchHint
import ru.torronor.torronor.megafon.utills.showKeyboard

internal class CashbackListFragment : Fragment() {

    private var _binding: FragmentCashbackListBinding? = null
    /**
     * The non-null accessor throws if used before onCreateView or after onDestroyView, where
     * _binding is null.
     */
    private val binding: FragmentCashbackListBinding get() = _binding!!

    private val args: CashbackListFragmentArgs by lazy { CashbackListFragmentArgs.fromBundle(requireArguments()) }
    private val category: Category? by lazy { args.cashbackCategory }
    /**
     * Read once, on first access in setupList, so in search mode it is a snapshot of
     * mainCashbackResult at that moment. If that value, or the category in list mode, is null, the
     * list is empty.
     */
    private val cashbackList: List<Cashback> by lazy {
        if (!args.isSearchScreen) category?.cashbacks ?: emptyList()
        else mainServiceViewModel.mainCashbackResult.value?.categories?.flatMap { it.cashbacks }
            ?: emptyList()
    }
    private val isSearchScreen: Boolean by lazy { args.isSearchScreen }
    /**
     * System metrics describe the whole screen, not this window; widthPixels sizes the search box
     * in search mode.
     */
    private val metrics = Resources.getSystem().displayMetrics
    private lateinit var mainServiceViewModel: ru.torronor.torronor.megafon.service.main.viewmodel.MainServiceViewModel

    private val cashbackAdapter: CashbackAdapter by lazy { CashbackAdapter(CashbackAdapter.ItemType.GRID) }

    private val adapterDataObserver = object : RecyclerView.AdapterDataObserver() {
        // GridLayoutManager extends LinearLayoutManager, so the cast matches the manager set in
        // setupList. The first inserted row is pinned to the top so new results come into view.
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            val layoutManager = _binding?.cashbackList?.layoutManager as LinearLayoutManager
            layoutManager.scrollToPositionWithOffset(positionStart, 0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so other fragments share this instance; it must be set here,
        // before cashbackList is first read.
        mainServiceViewModel = ViewModelProvider(requireActivity())[MainServiceViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCashbackListBinding.inflate(inflater, container, false)
        with(binding) {
            title.text = category?.name ?: ""
            title.visibility = if (isSearchScreen) View.GONE else View.VISIBLE
            // In search mode the box starts expanded instead of as an icon.
            searchView.setIconifiedByDefault(!isSearchScreen)
            searchView.removeSearchHint()
            if (isSearchScreen) {
                searchView.maxWidth = metrics.widthPixels
                searchView.queryHint = getString(R.string.search_keyword)
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupSearchView()
        setupList()
        setupListener()

        // Paired with the unregister in onDestroyView, because the adapter outlives the view.
        cashbackAdapter.registerAdapterDataObserver(adapterDataObserver)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to the search screen refocuses the box and reopens
        // the keyboard.
        if (isSearchScreen) {
            binding.searchView.requestFocus()
            showKeyboard(binding.searchView)
        }
    }

    private fun setupListener() {
        binding.backButton.setOnClickListener { findNavController().popBackStack() }
        cashbackAdapter.onItemClick = ::launchCashbackDetails
    }

    private fun launchCashbackDetails(cashback: Cashback) {
        // Navigates only while this list is the current destination, so a second tap after the
        // sheet is already shown does nothing.
        findNavController().currentBackStackEntry?.destination?.id?.let { destinationId ->
            if (destinationId == R.id.cashbackListFragment) {
                // Prefers mainCashbackResult and falls back to mainServiceResult's cashback; if
                // both are null, the guide and icons are passed as null.
                val cashbackCategory = mainServiceViewModel.mainCashbackResult.value
                    ?: mainServiceViewModel.mainServiceResult.value?.cashback
                val cashbackCardGuide = cashbackCategory?.cashbackCardGuide
                val barnaulLocationIcons =
                    cashbackCategory?.locationIcon
                findNavController().navigate(
                    CashbackListFragmentDirections.actionCashbackListFragmentToCashbackDetailsBottomSheetFragment(
                        cashback,
                        cashbackCardGuide,
                        barnaulLocationIcons
                    )
                )
            }
        }
    }

    private fun setupList() {
        val gridLayoutManager = GridLayoutManager(requireContext(), 2)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Without a query large cards take the full row; with one, a lone last item does
            override fun getSpanSize(position: Int): Int {
                // Example: five filtered items give lastIndex 4, which is even, so position 4
                // spans both columns; four items give lastIndex 3, so every item spans one.
                val oddsCashbackAtEnd =
                    position == cashbackAdapter.currentList.lastIndex && cashbackAdapter.currentList.lastIndex % 2 == 0
                // This branch applies only when the query is non-null and empty; a null query
                // falls to the odd-count rule.
                return if (binding.searchView.query?.toString()?.isEmpty() == true) {
                    if (cashbackAdapter.currentList[position].background.is_large) 2 else 1
                } else {
                    if (oddsCashbackAtEnd) 2 else 1
                }
            }
        }
        binding.cashbackList.layoutManager = gridLayoutManager
        binding.cashbackList.addItemDecoration(
            SpacesItemDecoration.allCornerSpace(allSpace = Resources.getSystem().displayMetrics.dpToPx(4))
        )
        binding.cashbackList.adapter = cashbackAdapter
        binding.cashbackList.hasFixedSize()
        // Starts with the full, unfiltered source list.
        cashbackAdapter.submitList(cashbackList)
    }

    private fun setupSearchView() {
        with(binding) {
            searchView.searchViewStyle()
            searchView.setOnSearchClickListener {
                title.visibility = View.GONE
                // On expanding, the box may grow to the toolbar's width while the hidden title
                // frees the space.
                searchView.maxWidth = toolbar.width
            }
            // Returning false lets SearchView perform its own collapse after the full list is
            // restored.
            searchView.setOnCloseListener {
                title.visibility = View.VISIBLE
                cashbackAdapter.submitList(this@CashbackListFragment.cashbackList)
                false
            }

            searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // Filtering happens on each text change instead, so submit is left to SearchView's
                // default handling.
                override fun onQueryTextSubmit(query: String?): Boolean = false

                override fun onQueryTextChange(newText: String?): Boolean {
                    if (newText.isNullOrEmpty()) {
                        binding.cashbackList.visibility = View.VISIBLE
                        binding.searchStateInfoContainer.visibility = View.GONE
                        cashbackAdapter.submitList(this@CashbackListFragment.cashbackList)
                    } else {
                        // Always filters the original list, not the previous result, so deleting
                        // characters widens the matches again. Example: "caf" matches a merchant
                        // named "Cafe Sun" regardless of case.
                        val filteredCashbackList =
                            this@CashbackListFragment.cashbackList.filter {
                                it.merchant.name.contains(newText, true)
                                        || it.merchant.description.contains(newText, true)
                            }
                        if (filteredCashbackList.isNotEmpty()) {
                            binding.cashbackList.visibility = View.VISIBLE
                            binding.searchStateInfoContainer.visibility = View.GONE
                            cashbackAdapter.submitList(filteredCashbackList)
                        } else {
                            binding.cashbackList.visibility = View.GONE
                            binding.searchStateInfoContainer.visibility = View.VISIBLE
                            with(binding) {
                                titleTextView.text = getString(R.string.nothing_found)
                                descriptionTextView.text = getString(R.string.no_results_for_query, newText)
                            }
                        }
                    }
                    // Reports the change as unhandled so SearchView keeps its default behaviour.
                    return false
                }
            })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The lazily created adapter survives view recreation; without this, the next
        // onViewCreated would register the same observer twice, which RecyclerView rejects with an
        // exception.
        cashbackAdapter.unregisterAdapterDataObserver(adapterDataObserver)
        _binding = null
    }
}
