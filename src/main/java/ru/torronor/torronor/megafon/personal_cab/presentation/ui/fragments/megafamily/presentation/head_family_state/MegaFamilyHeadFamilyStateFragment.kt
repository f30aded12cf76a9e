/*
 * Shows the family head's view of the family group: a list of members with actions, a member count
 * against the allowed maximum, and an add button that appears only while the group is below that
 * maximum. A MegaFamilyViewModel shared across mega_family_nav_graph supplies the data. Its main
 * response gives role icons, role names and the member limit. Its members, count and delete-result
 * flows drive the list and the loading state. Row taps either navigate or open confirm dialogs. A
 * confirmed deletion calls the view model and prepares a toast, which the delete-result observer
 * shows after success and then clears.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.presentation.head_family_state

import android.content.DialogInterface
import android.os.Bundle
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.common.dialogs_new.createSimpleAlertDialog
import ru.torronor.torronor.megafon.databinding.FragmentMegaFamilyHeadFamilyBinding
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.common.adapter.MegaFamilyMemberAdapter
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.common.toast.MegaFamilyToast
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.data.remote.response.main.MegaFamilyMainResponse
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.domain.model.MemberModel
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.presentation.main.MegaFamilyFragmentDirections
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.presentation.main.MegaFamilyViewModel
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.utills.getSpannedText
import ru.torronor.torronor.megafon.utills.lifecycleScopeOnResume

class MegaFamilyHeadFamilyStateFragment : Fragment() {

    private var _binding: FragmentMegaFamilyHeadFamilyBinding? = null
    /**
     * This non-null accessor is valid only between onCreateView and onDestroyView; using it after
     * _binding is cleared throws.
     */
    private val binding: FragmentMegaFamilyHeadFamilyBinding get() = _binding!!

    /**
     * The toast is prepared when a deletion is confirmed and shown only after the delete request
     * reports success. It is held in a field because the dialog listener and the result observer
     * run at different times.
     */
    private var toast: Toast? = null

    /**
     * Scoped to the navigation graph, so this fragment shares view model state with the other
     * destinations of that graph.
     */
    val viewModel: MegaFamilyViewModel by navGraphViewModels(R.id.mega_family_nav_graph)

    companion object {
        fun newInstance() = MegaFamilyHeadFamilyStateFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMegaFamilyHeadFamilyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupUI()
        listeners()
        observers()
    }

    override fun onDestroyView() {
        // The adapter field lives as long as the fragment, so it is detached from the RecyclerView
        // before the binding is dropped.
        binding.recyclerView.adapter = null
        super.onDestroyView()
        _binding = null
    }

    /**
     * Read once on first access and cached for the fragment's life, so later changes to mainResult
     * are not seen here, and a null read at that moment stays null.
     */
    private val mainResponse: MegaFamilyMainResponse? by lazy {
        viewModel.mainResult.value.data?.data
    }

    private fun listeners() = with(binding) {
        distributors.setOnClickListener {
            // Navigates only when the current back stack entry is megaFamilyFragment, the
            // destination this generated action starts from.
            findNavController().currentBackStackEntry?.destination?.id?.takeIf {
                it == R.id.megaFamilyFragment
            }?.let {
                findNavController().navigate(MegaFamilyFragmentDirections.actionMegaFamilyFragmentToMegaFamilyDistributorsSheetFragment())
            }
        }
        addMemberBtn.setOnClickListener {
            findNavController().navigate(
                MegaFamilyFragmentDirections.actionFamilyTariffFragmentToMegaFamilyAddMemberNavGraph()
            )
        }
        // The adapter passes the tapped item to each callback, and these navigation callbacks
        // forward it as the action argument.
        adapter.onTransferClick = {
            findNavController().navigate(
                MegaFamilyFragmentDirections.actionFamilyTariffFragmentToMegaFamilyTransferVolumePacketsFragment(
                    it
                )
            )
        }
        // Both buttons get the same listener, which reacts only to BUTTON_POSITIVE, so the
        // negative button triggers no deletion.
        adapter.onDeleteClick = {
            createSimpleAlertDialog(
                context = requireContext(),
                title = getString(R.string.remove_member),
                message = getString(R.string.remove_member_description),
                positiveButtonTitle = getString(R.string.delete).deleteActionPositiveDialogButton(),
                positiveButtonListener = listenerCancelingMemberInvite(it.child_id),
                negativeButtonTitle = getString(R.string.cancel_keyword),
                negativeButtonListener = listenerCancelingMemberInvite(it.child_id)
            ).show()
        }
        // Cancelling a pending invite uses the same deletion path as removing a member; only the
        // dialog texts differ.
        adapter.onCancelClick = {
            createSimpleAlertDialog(
                context = requireContext(),
                title = getString(R.string.confirm_change),
                message = getString(R.string.megsa_family_cancel_invite_description),
                positiveButtonTitle = getString(R.string.cancel_invite).deleteActionPositiveDialogButton(),
                positiveButtonListener = listenerCancelingMemberInvite(it.child_id),
                negativeButtonTitle = getString(R.string.cancel_keyword),
                negativeButtonListener = listenerCancelingMemberInvite(it.child_id)
            ).show()
        }
        adapter.onClick = {
            findNavController().navigate(
                MegaFamilyFragmentDirections.actionFamilyTariffFragmentToMegaFamilyMemberDetailsNavGraph(
                    it
                )
            )
        }
    }

    /**
     * Created with the fragment rather than the view, so the callbacks set in listeners stay on
     * the one instance that setupUI attaches.
     */
    private val adapter = MegaFamilyMemberAdapter()

    private fun setupUI() = with(binding) {
        recyclerView.adapter = adapter
        // With 3 members and max_count 5 the button is visible. With 5 and 5 it is gone. With no
        // main response both sides are 0, so it is gone.
        addMemberBtn.visibility =
            if ((mainResponse?.membersScreen?.members?.size ?: 0) < (mainResponse?.membersScreen?.max_count ?: 0)) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    private fun observers() {
        // Список участников
        lifecycleScopeOnResume {
            // Each emission rebuilds the whole item list. The role icon and name come from the
            // familyRoles entry whose id equals the member's child_name, and are null when no
            // entry matches.
            viewModel.members.collect { members ->
                adapter.items = (
                    members.map {
                        MemberModel.mapToMemberModel(
                            member = it,
                            image = try {
                                // An exception during the lookup yields a null image instead of
                                // ending the collection; the role lookup below works the same way.
                                mainResponse?.familyRoles?.find { item ->
                                    item.id == it.child_name
                                }?.icon
                            } catch (e: Exception) {
                                null
                            },
                            role = try {
                                mainResponse?.familyRoles?.find { item ->
                                    item.id == it.child_name
                                }?.name
                            } catch (e: Exception) {
                                null
                            }
                        )
                    }
                )
            }
        }
        // Информация о количестве участников
        lifecycleScopeOnResume {
            viewModel.membersAmount.collect {
                binding.memberAmount.text =
                    getString(R.string.member_amount, it.toString(), (mainResponse?.membersScreen?.max_count ?: 0).toString())
            }
        }
        // Удаление пользователя
            lifecycleScopeOnResume {
                // Loading hides the content behind the progress bar. Both Error and Success
                // restore the content and reset the result in the view model.
                viewModel.deleteMemberResult.collect {
                    when (it) {
                        // Состояние инициализации
                        is Resource.Inactive -> {
                            binding.progressBar.visibility = View.GONE
                            binding.rootContainer.visibility = View.VISIBLE
                        }

                        // Состояние загрузки
                        is Resource.Loading -> {
                            binding.progressBar.visibility = View.VISIBLE
                            binding.rootContainer.visibility = View.GONE
                        }

                        is Resource.Error -> {
                            binding.progressBar.visibility = View.GONE
                            binding.rootContainer.visibility = View.VISIBLE
                            // On error the prepared toast stays in its field and is not shown.
                            viewModel.resetDeleteMemberResult()
                        }

                        is Resource.Success -> {
                            binding.progressBar.visibility = View.GONE
                            binding.rootContainer.visibility = View.VISIBLE
                            viewModel.resetDeleteMemberResult()
                            // Shows the toast built by the confirm listener, then clears the field
                            // so a later success with no new confirmation shows nothing.
                            toast?.show()
                            toast = null
                        }
                    }
                }
            }
    }

    private fun listenerCancelingMemberInvite(
        child_id: String
    ) = DialogInterface.OnClickListener { _: DialogInterface, which: Int ->
        when (which) {
            // `which` identifies the pressed button; any other value falls through with no action.
            DialogInterface.BUTTON_POSITIVE -> {
                viewModel.deleteMember(child_id)
                // The message embeds child_id. The toast is only built here; the Success branch of
                // the delete observer shows it.
                toast = MegaFamilyToast.getToast(
                    this@MegaFamilyHeadFamilyStateFragment,
                    R.drawable.ic_mega_family_cancel_invite,
                    getString(R.string.mega_family_delete_member_message, child_id),
                )
            }
        }
    }

    /**
     * Wraps the text in an HTML font tag so the positive button text is coloured, and returns it
     * as a Spanned from getSpannedText.
     */
    private fun String.deleteActionPositiveDialogButton(): Spanned = getSpannedText("<font color='#EB5A40'>$this</font>")
}
