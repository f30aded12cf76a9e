/*
 * Shows a bottom sheet where the user switches each family member's distribution flag, then
 * submits only the members that changed. The sheet edits a private MutableStateFlow copy of the
 * member list held by the nav-graph-scoped view model. Each radio click replaces that copy, which
 * re-renders the adapter and enables the button only while the copy differs from the view model's
 * list. Pressing the button sends the changed members. The result flow then shows progress or an
 * error dialog, or on success writes the copy back to the view model and dismisses the sheet.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.presentation.distributors

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.navigation.navGraphViewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.flow.MutableStateFlow
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.SheetMegaFamilyDistributorsBinding
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.common.toast.MegaFamilyToast
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.data.remote.response.main.Member
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.domain.model.MemberModel
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.presentation.distributors.adapter.MegaFamilyDistributorsAdapter
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.presentation.main.MegaFamilyViewModel
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.lifecycleScopeOnResume

class MegaFamilyDistributorsSheetFragment : BottomSheetDialogFragment() {

    private var _binding: SheetMegaFamilyDistributorsBinding? = null
    /**
     * Valid only between onCreateView and the view's destruction; _binding is never cleared in
     * this class.
     */
    val binding get() = _binding!!
    /**
     * Scoped to mega_family_nav_graph, so members, mainResult and membersAmount are shared with
     * the other screens of that graph.
     */
    private val viewModel: MegaFamilyViewModel by navGraphViewModels(R.id.mega_family_nav_graph)
    private val adapter by lazy { MegaFamilyDistributorsAdapter() }
    /**
     * Seeded on first access (a click or the first collection), so it snapshots viewModel.members
     * at that moment; edits stay here until a Success result copies them back.
     */
    private val members by lazy { MutableStateFlow(viewModel.members.value) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SheetMegaFamilyDistributorsBinding.inflate(inflater, container, false)
        binding.recyclerView.adapter = adapter
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observers()
        listeners()
    }

    private fun listeners() {

        adapter.onRadioButtonClick = onClick@{ position ->
            val membersTemp = members.value.toTypedArray()
            val member = membersTemp.getOrNull(position) ?: return@onClick
            val distributionStatus = member.distribution_status

            // A null status cannot be toggled; only the toast appears, and the equal list stored
            // below is not re-emitted by the StateFlow.
            if (distributionStatus != null) {
                membersTemp[position] = member.copy(distribution_status = !distributionStatus)
            } else {
                MegaFamilyToast.getToast(
                    this@MegaFamilyDistributorsSheetFragment,
                    null,
                    getString(R.string.distribution_error)
                )?.show()
            }

            members.value = membersTemp.toList()
        }

        // Send only the members whose status differs from the initial one
        binding.button.setOnClickListener {
            // Example: initial [A=true, B=false], edited [A=false, B=false] sends only A. A member
            // with no matching child_id has a null initial status, so it is sent unless its own
            // status is also null.
            viewModel.setDistributionStatus(members.value.mapNotNull { member ->
                val memberInitial = viewModel.members.value.find { it.child_id == member.child_id }
                if (memberInitial?.distribution_status == member.distribution_status) null
                else member
            })
        }
    }

    private fun observers() {

        lifecycleScopeOnResume {
            viewModel.distributionStatusResult.collect { result ->
                when (result) {
                    is Resource.Error -> {
                        binding.button.visibility = View.VISIBLE
                        binding.progress.visibility = View.GONE

                        // The dialog appears only when the error carries a message; the button and
                        // progress are restored either way.
                        result.data?.errorMessage?.let {
                            showMessageDialog(
                                message = it,
                                fragmentManager = childFragmentManager
                            )
                        }

                        // Called after Error and after Success but not after Loading.
                        viewModel.resetDistribution()
                    }

                    is Resource.Success -> {
                        // Makes the edited list the view model's new baseline before the sheet
                        // closes.
                        viewModel.members.value = members.value
                        dismiss()
                        MegaFamilyToast.getToast(
                            this@MegaFamilyDistributorsSheetFragment,
                            null,
                            getString(R.string.auto_distribution_enabled)
                        )?.show()
                        viewModel.resetDistribution()
                    }

                    is Resource.Loading -> {
                        binding.button.visibility = View.GONE
                        binding.progress.visibility = View.VISIBLE
                    }

                    is Resource.Inactive -> {}
                }
            }
        }

        lifecycleScopeOnResume {
            members.collect { members ->
                buttonEnableStatus(members)
                // Roles are matched by comparing each role id with the member's child_name; with
                // no main data, image and role are null.
                val mainData = viewModel.mainResult.value.data?.data
                adapter.items = (members.map { member ->
                    MemberModel.mapToMemberModel(
                        member = member,
                        image = try {
                            mainData?.familyRoles?.find { it.id == member.child_name }?.icon
                        } catch (e: Exception) { null },
                        role = try {
                            mainData?.familyRoles?.find { it.id == member.child_name }?.name
                        } catch (e: Exception) { null }
                    )
                })
            }
        }

        lifecycleScopeOnResume {
            viewModel.membersAmount.collect { membersAmount ->
                binding.memberAmount.text = getString(
                    R.string.member_amount,
                    membersAmount.toString(),
                    (viewModel.mainResult.value.data?.data?.membersScreen?.max_count ?: 0).toString()
                )
            }
        }
    }

    private fun buttonEnableStatus(members: List<Member>) {
        // Uses list equality, so toggling the same member twice restores an equal list and
        // disables the button again.
        val enable = viewModel.members.value != members
        binding.button.isEnabled = enable
        binding.button.backgroundTintList = ContextCompat.getColorStateList(
            binding.root.context,
            if (enable) R.color.n_basic_green else R.color.n_fill_color_tertiary
        )
    }
}
