/*
 * Hosts the mega family screen: it asks the nav-graph view model for the main data, and when that
 * arrives it picks a child fragment and a set of buttons from the numeric status. Four view model
 * flows drive the screen: the main load, the invitation accept or reject action, family deletion
 * and family creation. Each action result swaps its buttons for a progress bar while loading and
 * shows error dialogs on failure. Deletion and invitation successes reload the main data, so the
 * status is applied again, while a successful creation opens the add-member graph.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.presentation.main

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.text.Spanned
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.bumptech.glide.Glide
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.common.dialogs_new.createSimpleAlertDialog
import ru.torronor.torronor.megafon.common.dialogs_new.logoutActionDialog
import ru.torronor.torronor.megafon.databinding.FragmentMegaFamilyBinding
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.presentation.create_state.MegaFamilyCreateStateFragment
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.presentation.head_family_state.MegaFamilyHeadFamilyStateFragment
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.presentation.invite_state.MegaFamilyInviteStateFragment
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.presentation.main.components.MegaFamilyChangeTariffDialog
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.presentation.member_state.MegaFamilyMemberStateFragment
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.common.toast.MegaFamilyToast
import ru.torronor.torronor.megafon.service.paykar.core.util.genericDialogShowMessage
import ru.torronor.torronor.megafon.service.paykar.core.util.showConfirmDialog
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.utills.getSpannedText
import ru.torronor.torronor.megafon.utills.lifecycleScopeOnResume

class MegaFamilyFragment : Fragment() {

    /**
     * Holds the view binding only between onCreateView and onDestroyView; the binding getter
     * throws outside that window, so collectors and listeners may touch it only while the view
     * exists.
     */
    private var _binding: FragmentMegaFamilyBinding? = null
    private val binding get() = _binding!!

    // Shared with the other screens of the mega family nav graph
    private val viewModel: MegaFamilyViewModel by navGraphViewModels(R.id.mega_family_nav_graph)

    /**
     * One dialog instance is created on first use and reused for every change-tariff error from
     * both the invitation and create flows.
     */
    private val changeTariffDialog: MegaFamilyChangeTariffDialog by lazy { MegaFamilyChangeTariffDialog() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMegaFamilyBinding.inflate(inflater, container, false)
        // Runs on every view creation, including a return from the back stack, so the screen
        // always reloads its status instead of reusing the last result.
        viewModel.getMain()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        setupListeners()
        observers()
    }

    private fun loadFragment(fragment: Fragment) {
        // Replaces whatever child fragment sits in nav_host, so only one state fragment is shown
        // at a time; commitAllowingStateLoss does not throw if the host state is already saved.
        childFragmentManager.beginTransaction().apply {
            replace(R.id.nav_host, fragment)
        }.commitAllowingStateLoss()
    }

    private fun setupListeners() {
        binding.backButton.setOnClickListener {
            findNavController().popBackStack()
        }

        binding.faq.setOnClickListener {
            findNavController().navigate(
                MegaFamilyFragmentDirections.actionFamilyTariffFragmentToMegaFamilyFaqListFragment()
            )
        }

        // The refresh spinner is turned off by the mainResult collector once the result stops
        // being Loading, not here.
        binding.swipeToRefresh.setOnRefreshListener {
            viewModel.getMain()
        }
    }

    private fun setupView() {
        // The View listener exists only from API 23; older devices use NestedScrollView's own
        // listener, and both show the title only when scrolled away from the top, so scrollY 0
        // hides it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding.nestedScrollView.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, scrollY, _, _ ->
                if (scrollY > 0) {
                    binding.title.visibility = View.VISIBLE
                } else {
                    binding.title.visibility = View.GONE
                }
            })
        } else {
            binding.nestedScrollView.setOnScrollChangeListener { _: NestedScrollView,
                                                                 _: Int, scrollY: Int,
                                                                 _: Int, _: Int ->
                if (scrollY > 0) {
                    binding.title.visibility = View.VISIBLE
                } else {
                    binding.title.visibility = View.GONE
                }
            }
        }
    }

    private fun observers() {
        lifecycleScopeOnResume {
            viewModel.mainResult.collect {
                // Both the full-screen progress and the pull-to-refresh spinner follow the same
                // Loading check, so any other result clears both.
                binding.progressContainer.isVisible = it is Resource.Loading
                binding.swipeToRefresh.isRefreshing = it is Resource.Loading
                when (it) {
                    is Resource.Error -> {
                        // A dialog appears only when the error carries a message; an error without
                        // one leaves the screen unchanged.
                        it.data?.errorMessage?.let {
                            this@MegaFamilyFragment.logoutActionDialog(it).show()
                        }
                    }

                    is Resource.Inactive -> {

                    }

                    is Resource.Loading -> {

                        // Hides content and action buttons while loading; the success branch
                        // re-shows the scroll view, and setMegaFamilyState decides the buttons.
                        binding.nestedScrollView.isVisible = false
                        binding.buttonContainer.isVisible = false
                    }

                    is Resource.Success -> {
                        // Prepares the image and title, then stores members and applies the
                        // status.
                        val data = it.data?.data

                        Glide.with(requireActivity())
                            .asBitmap()
                            .load("https://api-host.example/${data?.common?.family_image}")
                            .into(binding.imageView)

                        binding.megaFamilyTitle.text = it.data?.data?.common?.title

                        // Members must be stored before setMegaFamilyState runs, because status 1
                        // decides from this list whether to offer the logout button; a missing
                        // list becomes empty, so membersAmount is 0.
                        viewModel.members.value =
                            it.data?.data?.membersScreen?.members ?: emptyList()
                        viewModel.membersAmount.value = viewModel.members.value.size

                        // With no status, the previous child fragment and buttons stay as they
                        // were.
                        data?.status?.let { it1 -> setMegaFamilyState(it1) }

                        binding.nestedScrollView.isVisible = true
                    }
                }
            }
        }

        lifecycleScopeOnResume {
            viewModel.invitationAction.collect {
                when (it) {
                    is Resource.Error -> {
                        val data = it.data
                        if (data?.errorResponse != null) {
                            val errorResponse = data.errorResponse
                            // Error types 303 and 306 open the change-tariff dialog; the
                            // transaction removes the reused dialog before show adds and commits
                            // it again, so repeated errors go through the same instance.
                            if (errorResponse.type == "303" || errorResponse.type == "306") {
                                changeTariffDialog.show(
                                    childFragmentManager
                                        .beginTransaction()
                                        .remove(changeTariffDialog), null
                                )
                            } else genericDialogShowMessage(
                                data.errorMessage,
                                childFragmentManager
                            )
                        } else {
                            // Without an errorResponse, a dialog is shown only when a message is
                            // present.
                            it.data?.errorMessage?.let { message ->
                                genericDialogShowMessage(message, childFragmentManager)
                            }
                        }

                        // Whatever the error, the buttons come back and the invitation flag and
                        // result are reset.
                        binding.buttonContainer.isVisible = true
                        binding.buttonProgressBar.isVisible = false
                        viewModel.isAcceptedInvitationAction = (null)
                        viewModel.resetAcceptInvitation()

                    }

                    is Resource.Inactive -> {

                    }

                    is Resource.Loading -> {
                        binding.buttonContainer.isVisible = false
                        binding.buttonProgressBar.isVisible = true
                    }

                    is Resource.Success -> {
                        // Reloading main lets the new status choose the child fragment, so after
                        // accepting or rejecting the buttons follow the updated status.
                        viewModel.getMain()
                        binding.buttonContainer.isVisible = true
                        binding.buttonProgressBar.isVisible = false
                        // The toast follows isAcceptedInvitationAction: true shows the accepted
                        // text, false the rejected text, and null shows nothing.
                        when (viewModel.isAcceptedInvitationAction) {
                            true -> MegaFamilyToast.getToast(
                                this@MegaFamilyFragment,
                                null,
                                getString(R.string.mega_family_accepted_invite)
                            )

                            false -> MegaFamilyToast.getToast(
                                this@MegaFamilyFragment,
                                null,
                                getString(R.string.mega_family_rejected_invite)
                            )

                            else -> {}
                        }

                        // The flag is cleared so the next toast depends only on the next accept or
                        // reject.
                        viewModel.isAcceptedInvitationAction = (null)
                        viewModel.resetAcceptInvitation()
                    }
                }
            }
        }

        lifecycleScopeOnResume {
            viewModel.deleteMegaFamilyResult.collect {
                Log.e("TAG", "observers: deleteMegaFamilyResult = $it")
                when (it) {
                    is Resource.Error -> {
                        // After a failed delete the logout button returns so the user can retry;
                        // the result is reset after handling.
                        binding.logoutButton.isVisible = true
                        binding.buttonProgressBar.isVisible = false
                        viewModel.resetDeleteMegaFamilyResult()
                    }

                    is Resource.Inactive -> {
                        // Visibility stays as setMegaFamilyState left it.
                    }

                    is Resource.Loading -> {
                        binding.logoutButton.isVisible = false
                        binding.buttonProgressBar.isVisible = true
                    }

                    is Resource.Success -> {
                        binding.logoutButton.isVisible = true
                        binding.buttonProgressBar.isVisible = false
                        // On success the reload recomputes the status, and setMegaFamilyState then
                        // decides whether the logout button stays visible.
                        viewModel.getMain()
                        viewModel.resetDeleteMegaFamilyResult()
                    }
                }
            }
        }

        lifecycleScopeOnResume {
            viewModel.createResult.collect {
                when (it) {
                    is Resource.Error -> {
                        if (it.data?.errorResponse != null) {
                            val data = it.data
                            val errorResponse = data.errorResponse
                            // Same error handling as the invitation flow: types 303 and 306 open
                            // the change-tariff dialog, others show the message.
                            if (errorResponse.type == "303" || errorResponse.type == "306") {
                                changeTariffDialog.show(
                                    childFragmentManager
                                        .beginTransaction()
                                        .remove(changeTariffDialog), null
                                )
                            } else genericDialogShowMessage(
                                data.errorMessage,
                                childFragmentManager
                            )
                        } else {
                            it.data?.errorMessage?.let { message ->
                                genericDialogShowMessage(message, childFragmentManager)
                            }

                        }

                        binding.buttonContainer.isVisible = true
                        binding.buttonProgressBar.isVisible = false
                        viewModel.resetCreateResult()
                    }

                    is Resource.Inactive -> {}
                    is Resource.Loading -> {
                        binding.buttonContainer.isVisible = false
                        binding.buttonProgressBar.isVisible = true
                    }

                    is Resource.Success -> {
                        // A created family moves straight to adding members; the result is reset
                        // after navigating.
                        launchAddMemberFragment()
                        viewModel.resetCreateResult()
                    }
                }
            }
        }
    }

    private fun setMegaFamilyState(updatedState: Int) {
        // The family title is hidden only for status 1 and shown for every other value, including
        // ones the when below ignores.
        if (updatedState == 1) binding.megaFamilyTitle.isVisible =
            false else binding.megaFamilyTitle.isVisible = true
        // Each handled status sets buttons and click handlers and loads one child fragment; an
        // unhandled status leaves them untouched. Each setOnClickListener replaces the previous
        // handler, so a button's action follows the latest status.
        when (updatedState) {
            1 -> {
                // For status 1 the logout button shows only with no members: 0 members shows it, 2
                // members hides it. Confirming in the dialog calls deleteMegaFamily, whose result
                // the deleteMegaFamilyResult collector handles.
                if (viewModel.members.value.isEmpty()) {
                    binding.logoutButton.isVisible = true
                    binding.logoutButton.setOnClickListener {
                        showConfirmDialog(
                            id = R.id.megaFamilyFragment,
                            message = getString(R.string.mega_family_logout_title)
                        ) {
                            viewModel.deleteMegaFamily()
                        }
                    }
                } else {
                    binding.logoutButton.isVisible = false
                }

                binding.buttonContainer.isVisible = false
                binding.rejectBtn.isVisible = false
                binding.button.isVisible = false
                loadFragment(MegaFamilyHeadFamilyStateFragment.newInstance())
            }

            2 -> {
                // Status 2 hides the whole button container, so the accept and reject buttons stay
                // hidden without being changed.
                binding.logoutButton.isVisible = false
                binding.buttonContainer.isVisible = false
                loadFragment(MegaFamilyMemberStateFragment.newInstance())
            }

            3 -> {
                // Status 3 shows only the main button, relabeled to create a family; its result
                // arrives through createResult.
                binding.logoutButton.isVisible = false
                binding.buttonContainer.isVisible = true
                binding.rejectBtn.isVisible = false
                binding.button.text = getString(R.string.cab_create_family)
                binding.button.isVisible = true
                binding.button.setOnClickListener {
                    viewModel.createMegaFamily()
                }
                loadFragment(MegaFamilyCreateStateFragment.newInstance())
            }

            5 -> {
                // Status 5 shows both buttons: the main one accepts the invitation right away,
                // while reject asks for confirmation first.
                binding.logoutButton.isVisible = false
                binding.buttonContainer.isVisible = true
                binding.rejectBtn.isVisible = true
                binding.button.text = getString(R.string.accept_invitation)
                binding.button.isVisible = true
                loadFragment(MegaFamilyInviteStateFragment.newInstance())

                binding.button.setOnClickListener {
                    viewModel.acceptStatusInvitation(true)
                }

                binding.rejectBtn.setOnClickListener {
                    // Both dialog buttons share one listener, which acts only on the positive
                    // button.
                    createSimpleAlertDialog(
                        context = requireContext(),
                        title = getString(R.string.confirm_change),
                        message = getString(R.string.megsa_family_cancel_invite_description),
                        positiveButtonTitle = getString(R.string.cancel_invite).deleteActionPositiveDialogButton(),
                        positiveButtonListener = rejectDialogListener(),
                        negativeButtonTitle = getString(R.string.cancel_keyword),
                        negativeButtonListener = rejectDialogListener()
                    ).show()
                }
            }
        }
    }

    /**
     * Wraps the text in an HTML font tag with a fixed hex color and turns it into styled text for
     * the dialog's positive button.
     */
    private fun String.deleteActionPositiveDialogButton(): Spanned {
        return "<font color='#EB5A40'>$this</font>".getSpannedText()
    }

    private fun rejectDialogListener() = DialogInterface.OnClickListener { _, which ->
        if (which == -1) {
            viewModel.acceptStatusInvitation(isAccept = false)
        }
    }

    private fun launchAddMemberFragment() {
        // Navigates only while this fragment is the current destination, since an action that does
        // not belong to the current destination makes navigate throw.
        if (findNavController().currentDestination?.id == R.id.megaFamilyFragment) {
            findNavController().navigate(
                MegaFamilyFragmentDirections.actionFamilyTariffFragmentToMegaFamilyAddMemberNavGraph()
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here, and any later use of
        // binding fails fast.
        _binding = null
    }
}
