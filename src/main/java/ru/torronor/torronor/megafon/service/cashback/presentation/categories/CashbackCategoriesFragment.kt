/*
 * Lists the categories from the cashback result held by the activity-scoped MainServiceViewModel
 * and sends taps to the cashback list screen. onCreate gets the shared view model, onViewCreated
 * wires the adapter, buttons and observer, and onDestroyView drops the binding. A category tap
 * passes that category with false. The search field passes null with true, so the list screen gets
 * either a category or search mode.
 */
package ru.torronor.torronor.megafon.service.cashback.presentation.categories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentCashbackCategoriesBinding
import ru.torronor.torronor.megafon.service.cashback.presentation.adapter.CashbackCategoriesAdapter
import ru.torronor.torronor.megafon.service.main.viewmodel.MainServiceViewModel

/**
 * All cashback categories of the loaded cashback main page. A category opens its offers; the search
 * field opens the list in search mode.
 */
class CashbackCategoriesFragment : Fragment() {

    private var _binding: FragmentCashbackCategoriesBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    private lateinit var mainServiceViewModel: MainServiceViewModel
    private val categoriesAdapter = CashbackCategoriesAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so this fragment sees the same cashback result that other
        // screens of the same activity loaded or will load.
        mainServiceViewModel = ViewModelProvider(requireActivity())[MainServiceViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCashbackCategoriesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.title.text = getString(R.string.cashbacks)
        binding.categoriesRecyclerview.adapter = categoriesAdapter
        binding.backButton.setOnClickListener {
            findNavController().popBackStack()
        }
        binding.searchView.setOnClickListener {
            findNavController().navigate(
                CashbackCategoriesFragmentDirections.actionCashbackCategoriesFragmentToCashbackListFragment(null, true)
            )
        }
        categoriesAdapter.onItemClick = {
            findNavController().navigate(
                CashbackCategoriesFragmentDirections.actionCashbackCategoriesFragmentToCashbackListFragment(it, false)
            )
        }
        // Observed with viewLifecycleOwner, so the callback stops when the view is destroyed and
        // never touches a cleared binding.
        mainServiceViewModel.mainCashbackResult.observe(viewLifecycleOwner) { result ->
            categoriesAdapter.submitList(result?.categories)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is a field that outlives the view, so it is detached first. This lets the
        // RecyclerView release its holders before the binding is dropped.
        binding.categoriesRecyclerview.adapter = null
        _binding = null
    }
}
