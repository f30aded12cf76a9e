/*
 * Shows a group chat's profile on the shared profile screen: it hides the contact-only sections,
 * lists the participants with a free-places counter, and handles inline editing of the group name,
 * avatar changes that need the storage permission, and a confirmation dialog for leaving the
 * group. User actions become GroupIntent values posted to the view model. Each GroupState is drawn
 * by render. One-off GroupSubscription events are handed to the navigator, which is the hosting
 * activity cast to GroupProfileNavigator. Everything tied to the view (adapter attachment, avatar
 * loader, snackbars) is set up in onViewCreated, and the loader and adapter are released again in
 * onDestroyView.
 */
package ru.mivitra.contactprofile.presentation.group

import android.Manifest
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatDialogFragment
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import org.koin.androidx.viewmodel.ext.android.getViewModelByClass
import org.koin.core.parameter.parametersOf
import ru.mivitra.cmp.plib.api.errors.TorronorException
import ru.mivitra.components.coredata.entity.ContactsItem
import ru.mivitra.contactprofile.R
import ru.mivitra.contactprofile.domain.model.GroupParticipant
import ru.mivitra.contactprofile.presentation.ProfileFragment
import ru.mivitra.contactprofile.presentation.group.mvi.GroupIntent
import ru.mivitra.contactprofile.presentation.group.mvi.GroupState
import ru.mivitra.contactprofile.presentation.group.mvi.GroupSubscription
import ru.mivitra.contactprofile.presentation.navigation.GroupProfileNavigator
import ru.mivitra.contactprofile.presentation.navigation.listener.AvatarSelectorListener
import ru.mivitra.contactprofile.presentation.navigation.listener.ContactSelectorListener
import ru.mivitra.contactprofile.presentation.recycler.GroupParticipantsAdapter
import ru.mivitra.torronor.lib.android.utils.permissions.REQUEST_CODE_READ_EXTERNAL_STORAGE
import ru.mivitra.torronor.lib.android.utils.permissions.checkPermission
import ru.mivitra.torronor.lib.android.utils.permissions.showRequestPermissionAccessDialog
import ru.mivitra.torronor.shared.android.avatar.AvatarLoader
import ru.mivitra.torronor.shared.android.avatar.AvatarLoaderStrategy
import ru.mivitra.torronor.shared.android.dialog.DialogListener
import ru.mivitra.torronor.shared.android.dialog.UpToThreeButtonsDialog
import ru.mivitra.torronor.shared.android.view.utils.createErrorSnackbar
import ru.mivitra.torronor.shared.android.view.utils.isVisible
import ru.mivitra.shared.android.utils.getDrawableCompat
import ru.mivitra.shared.android.utils.init
import ru.mivitra.shared.android.utils.setOnClick
import ru.mivitra.shared.android.utils.toast

/**
 * It implements the contact-selector, avatar-selector and dialog listener interfaces so that the
 * navigator and the dialog can pass `this` and later deliver their results to the methods below.
 */
internal class GroupProfileFragment : ProfileFragment<GroupIntent, GroupState, GroupSubscription>(
    GroupIntent.LoadProfileData
), ContactSelectorListener, AvatarSelectorListener, DialogListener {

    // Fields
    override val menuResource = R.menu.menu_group_profile
    /**
     * Built in onViewCreated and nulled in onDestroyView, so a render that runs without a view
     * skips avatar loading through the safe call.
     */
    private var avatarLoader: AvatarLoader? = null
    /**
     * Created once for each fragment instance, so the same adapter is attached again when the view
     * is recreated. Row and delete clicks are routed to the two private callbacks.
     */
    private val participantsAdapter by lazy {
        GroupParticipantsAdapter(
            ::onParticipantClick,
            ::onParticipantDeleteClick
        )
    }
    /**
     * Both snackbars are created with the view in onViewCreated. render only toggles their
     * visibility.
     */
    private var changeNameErrorSnackbar: Snackbar? = null
    private var changeUserErrorSnackbar: Snackbar? = null

    // Lifecycle
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Sections not applicable to a group
        binding.contactprofileLayoutGroupBlacklist.visibility = View.GONE
        binding.contactprofileLayoutGroupRecentcalls.visibility = View.GONE
        binding.contactprofileLayoutGroupMetadata.visibility = View.GONE
        binding.contactprofileLayoutGroupMetadataShowmore.visibility = View.GONE
        binding.contactprofileLayoutFunctionsChatbackgroundDivider.visibility = View.GONE
        binding.contactprofileLayoutActionCall.visibility = View.GONE
        binding.contactprofileLayoutActionChat.visibility = View.GONE
        binding.contactprofileLayoutActionInvite.visibility = View.GONE
        binding.gsmCall.visibility = View.GONE

        binding.contactprofileLayoutGroupchatParticipants
            .apply {
                visibility = View.VISIBLE
                // render replaces the whole item list on every state, so item animations are
                // turned off for those updates.
                itemAnimator = null
                init(participantsAdapter)
            }

        binding.contactprofileLayoutGroupchatAddparticipant.setOnClick {
            // Only an exact match with MAX_PARTICIPANTS blocks adding. If there is no state yet,
            // or any link in the chain is null, the comparison is false and the selector opens.
            if (currentState?.detailedGroup?.groupChat?.participantsMsisdn?.size == GroupProfileViewModel.MAX_PARTICIPANTS) {
                toast(R.string.activity_apply_group_no_free_space)
            } else {
                // Passing `this` as the ContactSelectorListener means the picked contacts come
                // back through onContactsSelected.
                navigator.openSelectContactsScreen(this)
            }
        }

        // Avatar loader
        initAvatarLoader()

        // Error snackbars
        changeNameErrorSnackbar = view.createErrorSnackbar(R.string.snackbar_loading_error, R.string.try_again) {
            // The retry action posts the name-change request again.
            postIntent(GroupIntent.RequestGroupNameChange)
        }
        changeUserErrorSnackbar = view.createErrorSnackbar(R.string.snackbar_loading_error, R.string.try_again) {
            // The retry action for a failed participant change posts ReplyAction.
            postIntent(GroupIntent.ReplyAction)
        }
    }

    override fun onStart() {
        super.onStart()

        // This listener is set again on every onStart. Each focus gain or loss is reported to the
        // view model as an intent.
        binding.contactprofileLayoutName.setOnFocusChangeListener { _, hasFocus ->
            postIntent(GroupIntent.FocusGroupNameInput(hasFocus))
        }
    }

    override fun onDestroyView() {
        // The adapter is owned by the fragment and outlives the view. Detaching it before super
        // lets the destroyed RecyclerView be released.
        avatarLoader = null
        binding.contactprofileLayoutGroupchatParticipants.adapter = null
        super.onDestroyView()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // render calls invalidateOptionsMenu after every state, so this runs again and shows or
        // hides both items. Before the first state it falls back to false, which hides them.
        val isEditedGroupName = currentState?.isEditedGroupName ?: false

        menu.findItem(R.id.contactprofile_menu_group_apply_groupName)?.isVisible = isEditedGroupName
        menu.findItem(R.id.contactprofile_menu_group_cancel_groupName)?.isVisible = isEditedGroupName

        super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.contactprofile_menu_group_changeavatar -> checkContactProfileLayoutAvatarPermission()
            R.id.contactprofile_menu_group_changename -> postIntent(GroupIntent.RequestGroupNameChange)
            R.id.contactprofile_menu_group_leave -> showInfoDialog(
                REQUEST_CODE_LEAVE_GROUP_DIALOG,
                R.string.leave_group_and_delete_chat_question,
                R.string.leave
            )
            R.id.contactprofile_menu_group_apply_groupName -> {
                val text = binding.contactprofileLayoutName.text.toString()
                postIntent(GroupIntent.ApplyGroupNameChange(text))
            }
            R.id.contactprofile_menu_group_cancel_groupName -> postIntent(GroupIntent.CancelGroupNameChange)
            else -> return super.onOptionsItemSelected(item)
        }
        // Every item handled above is reported as consumed. Unknown items go to the base class.
        return true
    }

    // Render
    override fun render(state: GroupState) {
        super.render(state)

        val avatarUri = state.detailedGroup.groupChat.avatarUri

        val participants = state.detailedGroup.participants

        // The count is one more than the participants list. For example, with 4 participants and a
        // limit of 10, the quantity is 5 and the label reads "5/10", meaning 10 - 5 places are
        // free.
        val participantsQuantity = participants.size + 1
        val availableParticipantsCount = "${GroupProfileViewModel.MAX_PARTICIPANTS - participantsQuantity}/${GroupProfileViewModel.MAX_PARTICIPANTS}"

        participantsAdapter.items = participants

        // The plural form is chosen from the same quantity and also filled in as the number.
        binding.contactprofileLayoutGroupchatParticipantscount.text = resources.getQuantityString(
            R.plurals.activity_apply_group_edit_text_participants, participantsQuantity, participantsQuantity
        )

        binding.contactprofileLayoutGroupchatAddparticipantAvailablecount.text = availableParticipantsCount

        // Name
        binding.contactprofileLayoutName.setText(state.detailedGroup.groupChat.chatTitle)
        binding.contactprofileLayoutNameHint.visibility = if (state.isVisibleGroupNameHint) View.VISIBLE else View.INVISIBLE

        // Name editing
        val isEditedGroupName = state.isEditedGroupName

        // Focusable
        if (isEditedGroupName != binding.contactprofileLayoutName.isFocusable) {
            binding.contactprofileLayoutName.isFocusable = state.isEditedGroupName
        }
        if (isEditedGroupName != binding.contactprofileLayoutName.isFocusableInTouchMode) {
            binding.contactprofileLayoutName.isFocusableInTouchMode = state.isEditedGroupName
        }
        if (isEditedGroupName != binding.contactprofileLayoutName.isCursorVisible) {
            binding.contactprofileLayoutName.isCursorVisible = state.isEditedGroupName
        }
        // This block runs only when isClickable flips, that is, once per switch of edit mode, so
        // the focus request and the cursor reset to position 0 are not repeated on every render.
        if (isEditedGroupName != binding.contactprofileLayoutName.isClickable) {
            binding.contactprofileLayoutName.isClickable = state.isEditedGroupName
            binding.contactprofileLayoutName.requestFocus()
            binding.contactprofileLayoutName.setSelection(0)
        }

        // Edit background
        val editTextDrawable = if (state.isEditedGroupName) {
            resources.getDrawableCompat(R.drawable.background_edittext)
        } else {
            // A fully transparent drawable removes the edit-field background outside edit mode, so
            // the name looks like plain text.
            ColorDrawable(0)
        }
        binding.contactprofileLayoutName.background = editTextDrawable

        // Options menu
        requireActivity().invalidateOptionsMenu()

        // EditName blank name
        if (state.isShowedGroupNameBlankToast) {
            // The toast is shown once, then acknowledged with an intent so the view model can
            // clear this one-shot flag before the next render.
            toast(R.string.activity_apply_group_dialog_edit_name_empty)
            postIntent(GroupIntent.ShowedGroupNameBlankToast)
        }

        // EditName failed name
        changeNameErrorSnackbar?.isVisible =
            state.changeNameError != null && state.changeNameError is TorronorException.NetworkTransportError

        // Network transport errors are shown through the retry snackbar set just above. Request
        // errors instead get a toast and are acknowledged with ShowedGroupNameFailedToast.
        if (state.changeNameError != null && state.changeNameError is TorronorException.RequestError) {
            toast(R.string.activity_apply_group_dialog_edit_name_failed)
            postIntent(GroupIntent.ShowedGroupNameFailedToast)
        }

        // ChangeUser failed
        changeUserErrorSnackbar?.isVisible = state.changeUserError != null

        // Avatar
        avatarLoader?.setImageUri(avatarUri)?.load()
    }

    /**
     * GroupLeft arrives after the LeaveGroup intent has been handled, and the navigator then
     * removes the group screen.
     */
    override fun onSubscriptionReceived(subscription: GroupSubscription) {
        when (subscription) {
            GroupSubscription.GroupLeft -> navigator.doDeleteGroupAndLeft()
        }
    }

    /**
     * The view model is resolved through Koin, with the fragment's `scope` as its only injection
     * parameter.
     */
    override fun provideViewModel(): GroupProfileViewModel =
        getViewModelByClass(GroupProfileViewModel::class, null, null, null) {
            parametersOf(scope)
        }

    //region Navigator
    private val navigator: GroupProfileNavigator get() = activity as GroupProfileNavigator
    //endregion Navigator

    override fun onContactsSelected(contacts: List<ContactsItem>) {
        // Called by the contact selector with the chosen contacts.
        postIntent(GroupIntent.AddUsersToGroup(contacts))
    }

    override fun onAvatarSelected(imageUri: String) {
        // Called by the avatar selector with the picked image URI. The new avatar appears when
        // render receives the updated avatarUri.
        postIntent(GroupIntent.ChangeGroupAvatar(imageUri))
    }

    // Callbacks
    private fun onParticipantClick(participant: GroupParticipant) {}

    private fun onParticipantDeleteClick(participant: GroupParticipant) {
        // A participant is removed only through the view model. The list changes when a new state
        // arrives.
        postIntent(GroupIntent.KickUserFromGroup(participant))
    }

    private fun initAvatarLoader() {
        // The URI is tried first, with the stub avatar as fallback. Glide.with(this) ties the
        // image requests to this fragment's lifecycle.
        avatarLoader = AvatarLoader(binding.contactprofileLayoutPhoto)
            .setStrategy(AvatarLoaderStrategy.IMAGE_URI_THEN_PLACEHOLDER)
            .setPlaceholderRes(R.drawable.stub_avatar)
            .setFadeEnabled(true)
            .setGlideRequestManager(Glide.with(this))
    }

    private fun checkContactProfileLayoutAvatarPermission() {
        // When the permission is already granted, the avatar picker opens directly. Otherwise a
        // request dialog is shown under REQUEST_CODE_READ_EXTERNAL_STORAGE.
        val requiredPermission = Manifest.permission.READ_EXTERNAL_STORAGE
        if (requiredPermission.checkPermission(requireContext())) {
            navigator.openSelectAvatarScreen(this)
        } else {
            showRequestPermissionAccessDialog(
                R.string.empty,
                R.string.request_external_storage_access,
                R.string.request_external_storage_access_provide,
                R.string.request_external_storage_access_deny,
                arrayOf(requiredPermission),
                REQUEST_CODE_READ_EXTERNAL_STORAGE
            )
        }
    }

    // Dialogs
    private fun showInfoDialog(requestCode: Int, @StringRes bodyRes: Int, @StringRes positiveText: Int) {
        // This fragment is passed as the dialog's listener, so the button click returns to
        // onDialogBtnClick along with the same requestCode. The negative button is always Cancel.
        UpToThreeButtonsDialog.show(
            this,
            requestCode,
            0,
            bodyRes,
            null,
            null,
            positiveText,
            R.string.cancel,
            0,
            null
        )
    }

    override fun onDialogBtnClick(dialog: AppCompatDialogFragment, requestCode: Int, button: DialogListener.Button, extraArgs: Bundle?) {
        when (requestCode) {
            // Only the leave-group code is handled. Any other request code throws at runtime.
            REQUEST_CODE_LEAVE_GROUP_DIALOG -> onLeaveGroupDialogBtnClick(button)
            else -> throw NotImplementedError("A request code is not implemented: $requestCode")
        }
    }

    // Positive callbacks
    private fun onLeaveGroupDialogBtnClick(button: DialogListener.Button) {
        // Only the positive button posts LeaveGroup. Cancel or any other button leaves the state
        // unchanged.
        if (button == DialogListener.Button.POSITIVE) {
            postIntent(GroupIntent.LeaveGroup)
        }
    }

    companion object {
        private const val TAG = "GroupProfile/F"
        /**
         * Used both when showing the leave dialog and when routing its click back in
         * onDialogBtnClick.
         */
        const val REQUEST_CODE_LEAVE_GROUP_DIALOG = 104
    }
}
