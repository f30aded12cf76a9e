/*
 * Shows the help categories as a list and opens a category's help entries on tap. It shares an
 * activity-scoped CategoryAndHelpViewModel with HelpFragment. onCreate requests data once, and the
 * observers in observerLiveData fill the adapter, toggle the progress bar and show errors. A tap
 * stores the chosen item in selectedHelp before navigating, so HelpFragment can read it there.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.help_support

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentCategoryHelpBinding
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.help.CategoryHelpListAdapter
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.help.CategoryAndHelpViewModel
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.enums.ReqStatus

class CategoryHelpFragment : Fragment() {

    private var _binding: FragmentCategoryHelpBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; outside that window _binding is null and
     * this getter throws.
     */
    private val binding: FragmentCategoryHelpBinding
        get() = _binding!!

    private val categoryHelpListAdapter =
        CategoryHelpListAdapter()

    private lateinit var categoryAndHelpViewModel: CategoryAndHelpViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoped to the activity, so the loaded data outlives this fragment and is the same
        // instance HelpFragment gets.
        categoryAndHelpViewModel =
            ViewModelProvider(requireActivity()).get(CategoryAndHelpViewModel::class.java)
        // Requests only when nothing is loaded yet, so returning to this screen reuses the cached
        // list instead of fetching again.
        if (categoryAndHelpViewModel.categoryAndHelp.value == null)
            categoryAndHelpViewModel.requestCategoryAndHelp()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCategoryHelpBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupUi()
        setupListeners()
        observerLiveData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped to release the old view
        // hierarchy.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // The status bar is tinted only while this screen is resumed; onPause resets it to
        // transparent.
        activity?.window?.statusBarColor =
            ContextCompat.getColor(requireContext(), R.color.toolbarBackgroundColor)
    }

    override fun onPause() {
        super.onPause()
        activity?.window?.statusBarColor = Color.TRANSPARENT
    }

    private fun setupUi() {
        with(binding) {
            includedToolbar.title.text = getString(R.string.help)
            list.apply {
                adapter = categoryHelpListAdapter
                hasFixedSize()
            }
        }
    }

    private fun setupListeners() {
        binding.includedToolbar.backButton.setOnClickListener {
            findNavController().popBackStack()
        }

        // selectedHelp must be set before navigating, because HelpFragment reads the help entries
        // from it; only the category title travels as a navigation argument.
        categoryHelpListAdapter.onItemClick = {categoryAndHelp ->
            categoryAndHelpViewModel.selectedHelp = categoryAndHelp

            findNavController().navigate(CategoryHelpFragmentDirections.actionCategoryHelpFragmentToHelpFragment(
                categoryAndHelp.category))
        }
    }

    private fun observerLiveData() {
        with(categoryAndHelpViewModel) {
            // Observers use viewLifecycleOwner, so they are removed with the view and added again
            // for a new one.
            categoryAndHelp.observe(viewLifecycleOwner) { categoryHelps ->
                categoryHelpListAdapter.list = (categoryHelps!!)
            }

            requestStatus.observe(viewLifecycleOwner) { reqStatus ->
                when (reqStatus) {
                    ReqStatus.IN_PROCESS -> binding.progressBar.visibility =
                        View.VISIBLE
                    ReqStatus.FINISHED -> binding.progressBar.visibility =
                        View.GONE
                    else -> {}
                }
            }

            errorMessage.observe(viewLifecycleOwner) { message ->
                if (message != null) {
                    showMessageDialog(message, childFragmentManager)
                    // Clearing the value stops LiveData from delivering the same message again,
                    // and reopening the dialog, when a recreated view observes anew.
                    errorMessage.postValue(null)
                }
            }
        }
    }
}
