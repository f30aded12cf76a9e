/*
 * Shows a titled list of sub-categories taken from navigation arguments and navigates back or one
 * level deeper. The view binding exists only between onCreateView and onDestroyView. onViewCreated
 * fills the UI and then attaches listeners. The adapter belongs to the fragment rather than the
 * view, so it is reused each time the view is recreated.
 */
package ru.torronor.torronor.megafon.service.salomat.presentation.sub_categories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import ru.torronor.torronor.megafon.databinding.FragmentSalomatSubCategoryBinding
import ru.torronor.torronor.megafon.service.salomat.presentation.core.adapters.SalomatSubCategoryAdapter

class SalomatSubCategoriesFragment : Fragment() {

    private var _binding: FragmentSalomatSubCategoryBinding? = null
    /**
     * Non-null accessor: the !! throws if it is used before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Lives as long as the fragment; setupUi attaches it to every new view.
     */
    private val salomatSubCategoryAdapter = SalomatSubCategoryAdapter()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSalomatSubCategoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupUi()
        setupListeners()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the reference so the fragment does not keep the destroyed view alive.
        _binding = null
    }



    private fun setupUi() {
        // requireArguments throws if the fragment was opened without arguments.
        val subCat = SalomatSubCategoriesFragmentArgs.fromBundle(requireArguments()).subCat
        val name = SalomatSubCategoriesFragmentArgs.fromBundle(requireArguments()).name

        binding.apply {
            title.text = name

            // toList() turns the argument value into a list for submitList.
            salomatSubCategoryAdapter.submitList(subCat.toList())

            categoryList.apply {
                adapter = salomatSubCategoryAdapter
                hasFixedSize()
            }

        }
    }

    private fun setupListeners() {
        binding.backButton.setOnClickListener {
            // Returns to the previous destination.
            findNavController().popBackStack()
        }

        // Items missing either an id or a name are ignored, so only complete items open the next
        // screen.
        salomatSubCategoryAdapter.onItemClick = {
            val id = it.id
            val name = it.categoryName

            if (name != null && id != null) {
                launchSalomatSubCategoryFragment(id, name)
            }
        }
    }

    /**
     * Passes the tapped item's id and name to the next destination as its arguments.
     */
    private fun launchSalomatSubCategoryFragment(categoryId: Int, name: String) {
        findNavController().navigate(
            SalomatSubCategoriesFragmentDirections.actionSalomatSubCategoryFragmentToSalomatItemSubCategoryFragment(
                categoryId,
                name
            )
        )
    }

}
