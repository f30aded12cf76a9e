/*
 * Lists the help entries of the category picked in CategoryHelpFragment. The entries come from
 * selectedHelp on the activity-scoped CategoryAndHelpViewModel, which that fragment sets before
 * navigating. The toolbar title comes from the category navigation argument. Nothing is observed,
 * so the list is filled once each time the view is created.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.help_support

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import ru.torronor.torronor.megafon.databinding.FragmentHelpBinding
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.help.HelpListAdapter
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.help.CategoryAndHelpViewModel

class HelpFragment : Fragment() {

    private var _binding: FragmentHelpBinding? = null

    private val binding: FragmentHelpBinding
        get() = _binding!!

    private val helpListAdapter =
        HelpListAdapter()

    private lateinit var categoryAndHelpViewModel: CategoryAndHelpViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Same activity-scoped instance as in CategoryHelpFragment, which is how selectedHelp
        // reaches this screen.
        categoryAndHelpViewModel =
            ViewModelProvider(requireActivity()).get(CategoryAndHelpViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHelpBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupUi()
        setupListeners()
        setupRecyclerView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setupUi() {
        // category is the string that CategoryHelpFragment's navigation action passes.
        binding.includedToolbar.title.text = HelpFragmentArgs.fromBundle(requireArguments()).category
    }

    private fun setupListeners() {
        binding.includedToolbar.backButton.setOnClickListener {
            findNavController().popBackStack()
        }
    }

    private fun setupRecyclerView() {
        binding.list.apply {
            adapter = helpListAdapter
            hasFixedSize()
        }

        // If selectedHelp or its helps is null, the adapter's list is not set.
        categoryAndHelpViewModel.selectedHelp?.helps?.let {
            helpListAdapter.list = (it)
        }
    }
}
