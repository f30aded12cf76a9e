/*
 * Shows the family-creation screen: a description text and a list of advantages, both read once
 * from the main result held by a view model scoped to the mega_family_nav_graph navigation graph.
 * onCreateView inflates the binding and sets the text, onViewCreated attaches the lazily built
 * adapter, and onDestroyView detaches the adapter and drops the binding.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.presentation.create_state

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.navigation.navGraphViewModels

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentCreateMegaFamilyBinding
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.presentation.create_state.adapter.CreateMegaFamilyInfoAdapter
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.presentation.main.MegaFamilyViewModel

class MegaFamilyCreateStateFragment : Fragment() {
    private var _binding: FragmentCreateMegaFamilyBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; the !! throws outside that window.
     */
    private val binding get() = _binding!!
    /**
     * Shared with the other screens of the same navigation graph, so it sees the data they loaded.
     */
    private val viewModel: MegaFamilyViewModel by navGraphViewModels(R.id.mega_family_nav_graph)
    private val adapter: CreateMegaFamilyInfoAdapter by lazy {
        // Built once per fragment instance on first access, so the advantages are a snapshot;
        // missing data at any level gives an empty list.
        CreateMegaFamilyInfoAdapter(viewModel.mainResult.value.data?.data?.canCreateFamily?.advantages ?: listOf())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCreateMegaFamilyBinding.inflate(inflater, container, false)

        binding.description.text = viewModel.mainResult.value.data?.data?.canCreateFamily?.info
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.adapter = adapter
    }

    override fun onDestroyView() {
        binding.recyclerView.adapter = null
        _binding = null
        super.onDestroyView()
    }

    companion object {
        fun newInstance(): MegaFamilyCreateStateFragment {
            return MegaFamilyCreateStateFragment()
        }
    }

}
