/*
 * Shows the list of international call destinations loaded by InternationalCallsViewModel, with
 * pull-to-refresh, a text search and a per-country dialog. onCreate starts the load. While the
 * fragment is resumed, the observer collects the view model's StateFlow and pushes successful data
 * into the adapter. The search listeners always filter the list held in that StateFlow, so closing
 * or clearing a search restores the full result. The binding exists only between onCreateView and
 * onDestroyView.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.international_calls

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import ru.torronor.torronor.megafon.calls.common.fragments.utils.searchViewStyle
import ru.torronor.torronor.megafon.common.dialogs_new.logoutActionDialog
import ru.torronor.torronor.megafon.databinding.FragmentInternationalCallsBinding
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.international_calls.InternationalCallsAdapter
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.utills.lifecycleScopeOnResume

class InternationalCallsFragment : Fragment() {

    private val viewModel: InternationalCallsViewModel by viewModels()
    private var _binding: FragmentInternationalCallsBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, so every view access must stay
     * inside that window.
     */
    private val binding get() = _binding!!
    /**
     * Created once per fragment, so it outlives each view; onDestroyView detaches it from the
     * RecyclerView.
     */
    private val adapter: InternationalCallsAdapter = InternationalCallsAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance, not on every view recreation. A recreated view picks up
        // the stored result because the StateFlow replays its current value.
        viewModel.getInternationalCalls()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentInternationalCallsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Detaching first drops the RecyclerView's hold on the long-lived adapter before the
        // binding reference is cleared.
        binding.recyclerview.adapter = null
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
        observers()
        listeners()
        setupSearchView()
    }

    override fun onResume() {
        super.onResume()
        // Setting an empty query goes through onQueryTextChange, which makes the list visible
        // again with the full unfiltered data.
        binding.searchView.setQuery("", false)
        binding.searchView.clearFocus()
        binding.searchView.isIconified = true
    }

    private fun setupUI() {
        binding.recyclerview.adapter = adapter
    }

    private fun listeners() {
        binding.refresh.setOnRefreshListener {
            viewModel.getInternationalCalls()
        }
        binding.backButton.setOnClickListener {
            findNavController().popBackStack()
        }
        adapter.onItemClick = {
            // Show the country dialog only if it is not already shown
            val searchFragment = childFragmentManager.fragments.firstOrNull {
                // This tag must match the one passed to show() below, or the duplicate check never
                // finds the open dialog.
                it.tag == "CountryCallFragment"
            }
            if (searchFragment == null) {
                CountryCallFragment
                    .newInstance(it)
                    .show(childFragmentManager, "CountryCallFragment")
            }
        }
    }

    private fun setupSearchView() {
        binding.searchView.searchViewStyle()
        binding.searchView.setOnSearchClickListener {
            binding.title.visibility = View.GONE
            // Lets the expanded search field take the space freed by the hidden title.
            binding.searchView.maxWidth = binding.toolbar.width
        }
        binding.searchView.setOnCloseListener {
            binding.title.visibility = View.VISIBLE
            // Falls back to an empty list when the current state holds no data, for example while
            // loading or after an error.
            adapter.items = (viewModel.internationalCallsResult.value.data?.data ?: emptyList())
            // Returning false lets SearchView carry out its own collapse.
            false
        }
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(text: String?): Boolean {
                return false
            }

            override fun onQueryTextChange(text: String?): Boolean {
                // Filtering always starts from the full loaded list, not from the adapter's
                // current items. Typing "a" and then "ab" therefore filters the whole list both
                // times, and the match ignores case on all three name fields.
                val templateList = viewModel.internationalCallsResult.value.data?.data ?: emptyList()
                if (!text.isNullOrEmpty()) {
                    val filterList = templateList.filter {
                        it.name_e.contains(text, true) || it.name_r.contains(
                            text,
                            true
                        ) || it.name_t.contains(text, true)
                    }
                    if (filterList.isNotEmpty()) {
                        binding.recyclerview.visibility = View.VISIBLE
                        adapter.items = (filterList)
                    } else {
                        // When nothing matches, the adapter keeps its previous items and only the
                        // list is hidden.
                        binding.recyclerview.visibility = View.GONE
                    }
                } else {
                    binding.recyclerview.visibility = View.VISIBLE
                    adapter.items = (templateList)
                }
                return false
            }
        })
    }

    private fun observers() {
        lifecycleScopeOnResume {
            viewModel.internationalCallsResult.collect {
                // Search is visible only on Success, so filtering only ever runs against loaded
                // data.
                binding.refresh.isRefreshing = it is Resource.Loading
                binding.searchView.visibility = if (it is Resource.Success) View.VISIBLE else View.GONE
                when (it) {
                    is Resource.Success -> it.data?.data?.let {
                        adapter.items = (it)
                    }
                    is Resource.Error -> it.data?.errorMessage?.let {
                        // An error with a null message shows no dialog.
                        logoutActionDialog(it).show()
                    }
                    else -> {}
                }
            }
        }
    }
}
