/*
 * Lets the user pick a new family role for one member and submit it. The roles come from the
 * result already loaded by the shared family view model, and a role adapter shows them. The submit
 * button stays disabled until a role is picked. Pressing it asks this screen's own view model to
 * change the role, and the result stream then drives the UI: loading swaps the button for a
 * progress bar, and error or inactive swaps it back. On success the updated member goes into the
 * view model shared with the member details screen, a toast is shown and the screen closes.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.presentation.change_member_role

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.calls.utils.dpToPx
import ru.torronor.torronor.megafon.databinding.FragmentMegaFamilyChooseMemberRoleBinding
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.common.toast.MegaFamilyToast
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.presentation.add_member.adapter.MegaFamilyMemberRoleAdapter
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.presentation.main.MegaFamilyViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.presentation.member_details.MegaFamilyMemberDetailsViewModel
import ru.torronor.torronor.megafon.service.paykar.presentation.common.adapter.SpacesItemDecoration
import ru.torronor.torronor.megafon.utills.Resource

class MegaFamilyChangeMemberRoleFragment : Fragment() {

    private var _binding: FragmentMegaFamilyChooseMemberRoleBinding? = null
    /**
     * Non-null view of _binding; reading it before onCreateView assigns _binding throws.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the navigation graph, so this is the same instance the other screens of that graph
     * use, including the one that loaded the family data.
     */
    private val homeViewModel: MegaFamilyViewModel by navGraphViewModels(R.id.mega_family_nav_graph)
    /**
     * Shared with the member details screen through its graph; writing currentMember here is how
     * the new role reaches that screen.
     */
    private val memberDetailsViewModel: MegaFamilyMemberDetailsViewModel by navGraphViewModels(R.id.mega_family_member_details_nav_graph)

    private val adapter = MegaFamilyMemberRoleAdapter()
    private val viewModel: MegaFamilyChangeMemberRoleViewModel by viewModels()
    private val metrics = Resources.getSystem().displayMetrics
    /**
     * Lazy so the arguments bundle is read only at first use; requireArguments throws if the
     * fragment was created without one.
     */
    private val args by lazy {
        MegaFamilyChangeMemberRoleFragmentArgs.fromBundle(requireArguments())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding =
            FragmentMegaFamilyChooseMemberRoleBinding.inflate(inflater, container, false)

        // Reuses the roles the shared view model already holds instead of making a new request; if
        // that result or any nested level is null, the list is empty.
        adapter.items = (homeViewModel.mainResult.value.data?.data?.familyRoles ?: emptyList())

        binding.recyclerView.addItemDecoration(
            SpacesItemDecoration.allCornerSpace(
                metrics.dpToPx(SPACE_DP)
            )
        )

        // Disabled until a role is selected, since submitting needs the selected role's id.
        binding.button.isEnabled = adapter.currentRole != null

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.adapter = adapter

        // Any tap on a role enables submit; the adapter keeps the selection in currentRole.
        adapter.onClick = {
            binding.button.isEnabled = true
        }

        binding.button.setOnClickListener {
            // Does nothing when no role is selected.
            adapter.currentRole?.let {
                viewModel.changeRole(args.member.child_id, adapter.currentRole?.id!!)
            }
        }

        binding.backButton.setOnClickListener {
            findNavController().popBackStack()
        }

        // Each result emitted by the change request switches the screen state below.
        lifecycleScope.launch {

            viewModel.changeRoleResult.collect { result ->
                when (result) {
                    is Resource.Success -> {
                        // Stores a copy of the current member with child_name (which holds the
                        // role's id, as the member lists read it) set to the chosen role's id;
                        // becomes null if no role is selected or no member is set.
                        memberDetailsViewModel.currentMember.value =
                            adapter.currentRole?.id?.let {
                                memberDetailsViewModel.currentMember.value?.copy(
                                    child_name = it
                                )
                            }

                        MegaFamilyToast.getToast(
                            this@MegaFamilyChangeMemberRoleFragment,
                            R.drawable.ic_checkmark,
                            getString(
                                R.string.mega_family_choose_name_for_member_message,
                                args.member.child_id,
                                adapter.currentRole?.name
                            )
                        )?.show()
                        // Leaves only after the shared member has been updated, so the previous
                        // screen reads the new value.
                        findNavController().popBackStack()
                    }

                    is Resource.Error -> {
                        // Restores the button so the user can try again.
                        binding.button.visibility = View.VISIBLE
                        binding.progressBar.visibility = View.GONE
                    }

                    is Resource.Inactive -> {
                        binding.button.visibility = View.VISIBLE
                        binding.progressBar.visibility = View.GONE
                    }

                    is Resource.Loading -> {
                        binding.button.visibility = View.GONE
                        binding.progressBar.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Gap between list items in dp, converted to pixels through the system display metrics.
         */
        const val SPACE_DP = 8
    }
}
