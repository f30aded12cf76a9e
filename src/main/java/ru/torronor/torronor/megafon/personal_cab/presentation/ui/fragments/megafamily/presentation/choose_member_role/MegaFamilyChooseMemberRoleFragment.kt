/*
 * A screen where the user picks a family member role from a list and returns it to the add-member
 * flow. The roles come from the home view model's loaded result, and the preselected role comes
 * from the add-member view model. Both view models are scoped to navigation graphs, so they are
 * shared with the other screens in those graphs. Confirming writes the adapter's current role back
 * and pops this screen; the back button pops without saving.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.presentation.choose_member_role

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.calls.utils.dpToPx
import ru.torronor.torronor.megafon.databinding.FragmentMegaFamilyChooseMemberRoleBinding
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.presentation.add_member.MegaFamilyAddMemberViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.presentation.add_member.adapter.MegaFamilyMemberRoleAdapter
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.presentation.main.MegaFamilyViewModel
import ru.torronor.torronor.megafon.service.paykar.presentation.common.adapter.SpacesItemDecoration

class MegaFamilyChooseMemberRoleFragment : Fragment() {

    private var _binding: FragmentMegaFamilyChooseMemberRoleBinding? = null
    private val binding get() = _binding!!

    private val homeViewModel: MegaFamilyViewModel by navGraphViewModels(R.id.mega_family_nav_graph)
    /**
     * Scoped to the add-member graph, so the chosen role outlives this screen while that graph
     * stays on the back stack.
     */
    private val viewModel: MegaFamilyAddMemberViewModel by navGraphViewModels(R.id.mega_family_add_member_nav_graph)

    private val adapter = MegaFamilyMemberRoleAdapter()

    /**
     * System display metrics are used only to turn the 8 dp item spacing into pixels.
     */
    private val metrics = Resources.getSystem().displayMetrics

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentMegaFamilyChooseMemberRoleBinding.inflate(inflater, container, false)

        // If the home result has not loaded any data, the list is shown empty.
        val familyRoles = homeViewModel.mainResult.value.data?.data?.familyRoles ?: emptyList()
        adapter.items = (familyRoles)
        adapter.currentRole = viewModel.chooseFamilyRole.value

        binding.recyclerView.addItemDecoration(SpacesItemDecoration.allCornerSpace(metrics.dpToPx(8)))
        // With no preselected role, the button starts disabled until a list item is clicked.
        binding.button.isEnabled = adapter.currentRole != null
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.adapter = adapter
        adapter.onClick = {
            binding.button.isEnabled = true
        }

        binding.button.setOnClickListener {
            // The adapter's current role is saved only on confirm.
            viewModel.chooseFamilyRole.value = adapter.currentRole
            findNavController().popBackStack()
        }

        binding.backButton.setOnClickListener {
            findNavController().popBackStack()
        }
    }
}
