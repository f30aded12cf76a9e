/*
 * Shows the user's recipe history in a list, with a shimmer while loading, pull-to-refresh, and a
 * "no results" panel. The view model is asked for recipes each time the view is created and on
 * every refresh. Two flows drive the screen: the result flow switches loading, error and empty
 * states, and the list flow fills the adapter. A recipe id held in the shared view model makes the
 * screen open that recipe once the list has loaded. Tapping a row also opens that recipe.
 */
package ru.torronor.torronor.megafon.service.salomat.presentation.history.recipes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentSalomatRecipesBinding
import ru.torronor.torronor.megafon.service.salomat.presentation.history.SalomatHistoryFragmentDirections
import ru.torronor.torronor.megafon.service.salomat.presentation.history.adapter.SalomatRecipesAdapter
import ru.torronor.torronor.megafon.service.salomat.presentation.main.SalomatViewModel
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.utills.lifecycleScopeOnResume

class SalomatRecipesFragment : Fragment() {


    companion object {
        fun newInstance() = SalomatRecipesFragment()
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so the binding getter throws if it is read
     * while no view exists.
     */
    private var _binding: FragmentSalomatRecipesBinding? = null
    private val binding: FragmentSalomatRecipesBinding
        get() = _binding!!
    /**
     * Scoped to the outer salomat graph, so other screens in that graph share it; it carries
     * salomatRecipeId, the recipe to open.
     */
    private val salomatViewModel: SalomatViewModel by navGraphViewModels(R.id.salomat_nav_graph)
    private val viewModel: SalomatRecipesViewModel by navGraphViewModels(R.id.salomat_history_nav_graph)

    /**
     * Created once per fragment instance, so it outlives any single view and keeps its items and
     * onClick across view recreation.
     */
    private val adapter: SalomatRecipesAdapter = SalomatRecipesAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSalomatRecipesBinding.inflate(inflater, container, false)

        // Runs on every view creation, including returns from the back stack, so the list is
        // reloaded each time.
        viewModel.getRecipes()

        binding.recyclerView.adapter = adapter

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        listeners()
        observers()
    }

    override fun onDestroyView() {
        // Detaches the adapter, which outlives the view, so it no longer references the destroyed
        // RecyclerView.
        binding.recyclerView.adapter = null
        _binding = null
        super.onDestroyView()
    }

    private fun listeners() {
        binding.refresh.setOnRefreshListener {
            viewModel.getRecipes()
        }

        // Navigates with the tapped item through the action defined on the history screen's
        // directions.
        adapter.onClick = {

            findNavController().navigate(
                SalomatHistoryFragmentDirections.actionSalomatHistoryFragmentToSalomatAboutRecipeFragment(
                    it
                )
            )
        }
    }

    private fun observers() {
        viewLifecycleOwner.lifecycleScopeOnResume {
            viewModel.recipesResult.collect {
                when (it) {
                    is Resource.Error -> {
                        binding.shimmerLayout.visibility = View.GONE
                        binding.shimmerLayout.stopShimmer()
                        binding.refresh.isRefreshing = false

                        binding.recyclerView.visibility = View.GONE
                        binding.linearNoResult.visibility = View.VISIBLE
                    }
                    is Resource.Loading -> {
                        binding.shimmerLayout.visibility = View.VISIBLE
                        binding.shimmerLayout.startShimmer()
                        binding.refresh.isRefreshing = true

                        binding.recyclerView.visibility = View.GONE
                        binding.linearNoResult.visibility = View.GONE
                    }
                    is Resource.Success -> {
                        binding.shimmerLayout.visibility = View.GONE
                        binding.shimmerLayout.stopShimmer()
                        binding.refresh.isRefreshing = false

                        // A null response, a null list or a list with zero items all show the
                        // no-result panel instead of the list.
                        if (it.data?.data.isNullOrEmpty()) {
                            binding.recyclerView.visibility = View.GONE
                            binding.linearNoResult.visibility = View.VISIBLE
                        } else {
                            binding.recyclerView.visibility = View.VISIBLE
                            binding.linearNoResult.visibility = View.GONE
                        }


                        // Open the pending recipe if it is in the loaded list, then clear it
                        if (salomatViewModel.salomatRecipeId != null) {
                            // Ids are compared as strings, so a recipe with id 42 matches a stored
                            // "42".
                            it.data?.data?.find { it1 -> it1.id.toString() == salomatViewModel.salomatRecipeId }?.let { data ->
                                findNavController().navigate(
                                    SalomatHistoryFragmentDirections.actionSalomatHistoryFragmentToSalomatAboutRecipeFragment(
                                        data
                                    )
                                )
                            }
                            // Cleared even when no recipe matched, so a later Success does not try
                            // to navigate again.
                            salomatViewModel.salomatRecipeId = null
                        }

                    }
                    is Resource.Inactive -> {}
                }
            }
        }

        viewLifecycleOwner.lifecycleScopeOnResume {
            // Adapter rows come from this flow, not from the Success data above; the two flows are
            // collected independently.
            viewModel.recipesFlow.collect {
                adapter.items = it
            }
        }
    }

}
