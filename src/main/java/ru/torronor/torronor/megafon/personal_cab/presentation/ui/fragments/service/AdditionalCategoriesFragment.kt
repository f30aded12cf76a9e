/*
 * Lists the service categories and opens the service list of the category the user taps.
 * Categories come from the ServiceViewModel owned by the grandparent fragment: each entry in
 * accessibleServices becomes one list row, in the same order. A tap uses the row position to pick
 * that entry's services and passes them, with the category name, to the category services screen.
 * Error messages are shown once in a dialog and then cleared.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.service

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import ru.torronor.torronor.megafon.databinding.FragmentAdditionalCategoriesBinding
import ru.torronor.torronor.megafon.personal_cab.data.models.service.AccessibleServiceCategory
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.service.ServicesCategoriesListAdapter
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.services.ServiceViewModel
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog

class AdditionalCategoriesFragment : Fragment() {

    companion object {
        fun newInstance() = AdditionalCategoriesFragment()
    }

    private var _binding: FragmentAdditionalCategoriesBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    private lateinit var serviceViewModel: ServiceViewModel
    private val categoriesListAdapter = ServicesCategoriesListAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The ViewModel is shared with the grandparent fragment. This fragment must therefore sit
        // two fragment levels deep; otherwise requireParentFragment throws IllegalStateException.
        serviceViewModel = ViewModelProvider(requireParentFragment().requireParentFragment())[ServiceViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentAdditionalCategoriesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupRecyclerView()
        observeLiveData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // The adapter is a field and outlives the view, so its click handler, which navigates, is
        // detached together with the binding.
        categoriesListAdapter.onItemClick = (null)
    }

    private fun setupRecyclerView() {
        binding.categoriesList.apply {
            adapter = categoriesListAdapter
            hasFixedSize()
        }

        // The position indexes accessibleServices directly. This works because the adapter list is
        // built from that same list in the same order: tapping row 2 sends services[2].services.
        // If the list is null, nothing happens.
        categoriesListAdapter.onItemClick = { category, position ->
            val services = serviceViewModel.accessibleServices.value
            if (services != null) {
                findNavController().navigate(
                    ServicesFragmentDirections.actionServicesFragmentToCategoryServicesFragment(
                        services[position].services.toTypedArray(),
                        category.name
                    )
                )
            }
        }
    }

    private fun observeLiveData() {
        serviceViewModel.apply {
            accessibleServices.observe(viewLifecycleOwner) {
                // Each service entry maps to exactly one category row and order is kept, which the
                // click handler's position lookup depends on.
                categoriesListAdapter.list = (
                    it.map { service ->
                        AccessibleServiceCategory(
                            service.categoryId,
                            service.categoryName,
                            service.categoryIcon
                        )
                    }
                )
            }
            accessibleServiceErrorMessage.observe(viewLifecycleOwner) { errorMessage ->
                if (errorMessage != null) {
                    showMessageDialog(errorMessage, childFragmentManager)
                    // Cleared so the dialog is not shown again when the observer is attached to a
                    // recreated view.
                    accessibleServiceErrorMessage.value = null
                }
            }
        }
    }
}
