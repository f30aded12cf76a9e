/*
 * Shows the categories passed in the navigation arguments as a vertical list and opens the
 * subcategory screen for a tapped category. setupUi and setupListeners run in onViewCreated, after
 * onCreateView has set the binding. The binding is cleared in onDestroyView. The adapter is a
 * field of the fragment, so it outlives the view and is attached again whenever the view is
 * recreated.
 */
package ru.torronor.torronor.megafon.service.salomat.presentation.categories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentSalomatCategoriesBinding
import ru.torronor.torronor.megafon.service.salomat.data.remote.response.categories.SubCat
import ru.torronor.torronor.megafon.service.salomat.presentation.core.adapters.SalomatCategoryVerticalAdapter

class SalomatCategoriesFragment : Fragment() {

    private var _binding: FragmentSalomatCategoriesBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, so only call it while the view
     * exists.
     */
    private val binding get() = _binding!!

    private val salomatCategoryVerticalAdapter = SalomatCategoryVerticalAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentSalomatCategoriesBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        setupUi()
        setupListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here stops the fragment from holding the destroyed view hierarchy
        // while it sits on the back stack.
        _binding = null
    }

    private fun setupUi() {
        // The arguments carry an array; submitList needs a List, hence toList().
        val categoryName = SalomatCategoriesFragmentArgs.fromBundle(requireArguments()).categories.toList()
        salomatCategoryVerticalAdapter.submitList(categoryName)
        with(binding) {
            categoryList.adapter = salomatCategoryVerticalAdapter
            categoryList.hasFixedSize()
        }
    }

    private fun setupListeners() {
        binding.backButton.setOnClickListener {
            findNavController().popBackStack()
        }
        // Taps on a category whose subCat is null or empty are ignored, and nothing navigates for
        // them.
        salomatCategoryVerticalAdapter.onItemClick = { item ->
            val listSubCat = item.subCat
            val categoryName = item.categoryName.toString()
            if (listSubCat != null && listSubCat.isNotEmpty()) {
                launchSubCategory(listSubCat.toTypedArray(), categoryName)
            }
        }
    }

    private fun launchSubCategory(listCategory: Array<SubCat>, category: String) {
        val navController = findNavController()
        val current = navController.currentDestination

        // The action is defined from salomatAllCategoryFragment, and the Navigation component
        // throws when an action is used from a destination that lacks it. An example is a second
        // fast tap after the first navigation has already moved on.
        if (current?.id == R.id.salomatAllCategoryFragment) {
            val action =
                SalomatCategoriesFragmentDirections.actionSalomatAllCategoryFragmentToSalomatSubCategoryFragment(
                    listCategory,
                    category
                )
            findNavController().navigate(action)
        }
    }
}
