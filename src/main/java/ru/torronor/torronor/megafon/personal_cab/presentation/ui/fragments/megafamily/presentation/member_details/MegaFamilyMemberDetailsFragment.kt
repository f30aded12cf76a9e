/*
 * Shows one family member's details: it loads the member's item list into a swipe-refreshable list
 * and lets the user edit the member's role or remove the member from a popup menu. Member data
 * comes from navigation arguments, and two navigation-graph-scoped view models hold state: one for
 * the details list and one shared with the wider family screens that owns the delete request.
 * Confirming removal calls deleteMember on the shared model, and a collector started in
 * onViewCreated reacts to its result by showing a toast and popping back on success, or a message
 * dialog on failure.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.presentation.member_details

import android.content.DialogInterface
import android.os.Bundle
import android.text.Spanned
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.common.dialogs_new.createSimpleAlertDialog
import ru.torronor.torronor.megafon.common.dialogs_new.logoutActionDialog
import ru.torronor.torronor.megafon.databinding.FragmentMegaFamilyMemberDetailsBinding
import ru.torronor.torronor.megafon.personal_cab.data.models.common.ItemResponse
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.common.adapter.MegaFamilyMemberDetailsAdapter
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.common.toast.MegaFamilyToast
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.presentation.main.MegaFamilyViewModel
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.enums.DataResponse
import ru.torronor.torronor.megafon.utills.getSpannedText
import ru.torronor.torronor.megafon.utills.lifecycleScopeOnResume

class MegaFamilyMemberDetailsFragment : Fragment() {

    private var _binding: FragmentMegaFamilyMemberDetailsBinding? = null
    /**
     * Non-null view of the binding; throws if read while _binding is null, so it must only be used
     * between onCreateView assigning it and any clearing.
     */
    private val binding get() = _binding!!
    /**
     * Lazy so requireArguments is called on first use, when arguments are already attached, and
     * the parsed args are then reused.
     */
    private val args by lazy {
        val bundle = requireArguments()
        MegaFamilyMemberDetailsFragmentArgs.fromBundle(bundle)
    }
    /**
     * Scoped to the family-level graph, so this instance and its delete result are shared with the
     * other screens in that graph.
     */
    private val mainViewModel: MegaFamilyViewModel by navGraphViewModels(R.id.mega_family_nav_graph)

    /**
     * Scoped to the member-details graph, so its details and current member survive navigation to
     * other destinations within that graph.
     */
    private val viewModel: MegaFamilyMemberDetailsViewModel by navGraphViewModels(R.id.mega_family_member_details_nav_graph)
    private val adapter = MegaFamilyMemberDetailsAdapter()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMegaFamilyMemberDetailsBinding.inflate(inflater, container, false)

        // Requests details on every view creation, keyed by child_subs_id rather than child_id.
        viewModel.getDetails(args.member.child_subs_id)
        // Args only seed the current member when the view model holds none, so an already stored
        // member takes precedence when the view is recreated.
        if (viewModel.currentMember.value == null) viewModel.currentMember.value = args.member
        binding.title.text = viewModel.currentMember.value!!.child_id
        // Looks up the family role whose id equals the member's child_name; if the main result has
        // no data or no role matches, the description is hidden and its text set to an empty
        // string.
        binding.description.text = mainViewModel.mainResult.value
            .data?.data?.familyRoles
            ?.find { it.id == viewModel.currentMember.value!!.child_name }
            ?.name ?: run {
            binding.description.visibility = View.GONE
            ""
        }
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.backButton.setOnClickListener {
            findNavController().popBackStack()
        }
        binding.swipeToRefresh.setOnRefreshListener {
            viewModel.getDetails(args.member.child_subs_id)
        }
        binding.detailsBtn.setOnClickListener {
            showPopupMenu(it)
        }
        binding.recyclerView.adapter = adapter
        // Details states drive the spinner, refresh indicator and list together; Loading hides the
        // list, every other state shows it again.
        lifecycleScopeOnResume {
            viewModel.detailsResult.collect { result ->
                when (result) {
                    is Resource.Loading -> {
                        binding.progressBar.visibility = View.VISIBLE
                        binding.swipeToRefresh.isRefreshing = true
                        binding.recyclerView.visibility = View.GONE
                    }

                    is Resource.Error -> {
                        binding.progressBar.visibility = View.GONE
                        binding.swipeToRefresh.isRefreshing = false
                        binding.recyclerView.visibility = View.VISIBLE
                        // The logout dialog appears only when the error carries a message.
                        result.data?.errorMessage?.let { logoutActionDialog(it).show() }
                    }

                    is Resource.Success -> {
                        // A success with null data clears the list instead of keeping the old
                        // items.
                        adapter.items = (result.data?.data ?: emptyList())
                        binding.progressBar.visibility = View.GONE
                        binding.swipeToRefresh.isRefreshing = false
                        binding.recyclerView.visibility = View.VISIBLE
                    }

                    is Resource.Inactive -> {
                        binding.progressBar.visibility = View.GONE
                        binding.swipeToRefresh.isRefreshing = false
                        binding.recyclerView.visibility = View.VISIBLE
                    }
                }
            }
        }
        lifecycleScopeOnResume {
            // Receives the outcome of deleteMember triggered by the confirmation dialog's positive
            // button.
            mainViewModel.deleteMemberResult.collect {
                Log.e("TAG", "onViewCreated: deleteMemberResult = $it")
                when (it) {
                    is Resource.Error<DataResponse<ItemResponse>> -> {
                        binding.progressBar.visibility = View.GONE
                        binding.recyclerView.visibility = View.VISIBLE
                        it.data?.errorMessage?.let { it1 -> showMessageDialog(it1, childFragmentManager) }
                        // Resets the shared delete result after handling, so this state is cleared
                        // in the shared view model.
                        mainViewModel.resetDeleteMemberResult()
                    }

                    is Resource.Loading<DataResponse<ItemResponse>> -> {
                        binding.progressBar.visibility = View.VISIBLE
                        binding.recyclerView.visibility = View.GONE
                    }

                    is Resource.Inactive<DataResponse<ItemResponse>> -> {

                    }

                    is Resource.Success<DataResponse<ItemResponse>> -> {
                        binding.progressBar.visibility = View.GONE
                        binding.recyclerView.visibility = View.VISIBLE
                        // getToast may return null, in which case no toast is shown.
                        MegaFamilyToast.getToast(
                            this@MegaFamilyMemberDetailsFragment,
                            R.drawable.ic_mega_family_delete,
                            getString(R.string.mega_family_delete_member_message, args.member.child_id)
                        )?.show()
                        mainViewModel.resetDeleteMemberResult()
                        // Leaves this screen once the member is removed, after the result has been
                        // reset.
                        findNavController().popBackStack()
                    }
                }
            }
        }
    }

    private fun showPopupMenu(v: View) {
        val popup = PopupMenu(requireContext(), v)
        val menuInflater = popup.menuInflater
        menuInflater.inflate(R.menu.menu_mega_family_member_details, popup.menu)
        try {
            // Forces the popup's hidden helper to show item icons
            val fields = popup.javaClass.declaredFields
            for (field in fields) {
                // Searches the popup's declared fields by name; the loop stops at the first match
                // even if its value is null.
                if ("mPopup" == field.name) {
                    field.isAccessible = true
                    val menuPopupHelper = field.get(popup)
                    if (menuPopupHelper != null) {
                        val setForceIcons = menuPopupHelper.javaClass.getDeclaredMethod(
                            "setForceShowIcon", Boolean::class.javaPrimitiveType
                        )
                        setForceIcons.invoke(menuPopupHelper, true)
                    }
                    break
                }
            }
        } catch (e: Exception) {
            // On any reflection failure the stack trace is printed and the menu is still shown,
            // only without forced icons.
            e.printStackTrace()
        }
        popup.setOnMenuItemClickListener {
            when (it.itemId) {
                // Opens the role-change screen with the same member passed in the args.
                R.id.edit -> {
                    findNavController().navigate(
                        MegaFamilyMemberDetailsFragmentDirections.actionMegaFamilyMemberDetailsFragmentToMegaFamilyChangeMemberRoleFragment(
                            args.member
                        )
                    )
                    true
                }

                R.id.remove -> {
                    // The same listener handles both the delete and cancel buttons; it tells them
                    // apart by the button id.
                    createSimpleAlertDialog(
                        requireContext(),
                        getString(R.string.remove_member),
                        getString(R.string.remove_member_description),
                        deleteActionPositiveDialogButton(getString(R.string.delete)),
                        getString(R.string.cancel_keyword),
                        listener,
                        listener
                    ).show()
                    // Returning true marks the click as handled; unknown item ids return false.
                    true
                }

                else -> false
            }
        }
        popup.show()
    }

    /**
     * Only the positive button acts: it starts deletion by child_id, and the cancel button falls
     * through the when with no effect.
     */
    val listener = DialogInterface.OnClickListener { _, which ->
        when (which) {
            DialogInterface.BUTTON_POSITIVE -> {
                mainViewModel.deleteMember(args.member.child_id)
            }
        }
    }

    private fun deleteActionPositiveDialogButton(text: String): Spanned {
        // Wraps the label in a font color tag and converts it with getSpannedText, so the delete
        // button text is shown in that color.
        return getSpannedText("<font color='#EB5A40'>$text</font>")
    }

}
