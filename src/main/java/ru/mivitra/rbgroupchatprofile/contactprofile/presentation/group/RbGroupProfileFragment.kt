/*
 * Renders the role-based group's profile from RbGroupState and turns each user action into an
 * RbGroupIntent for RbGroupProfileViewModel, which Koin builds with the fragment's scope. Taps,
 * text edits and focus changes go out as intents, and each new state comes back through render,
 * which redraws the whole screen every time. One-off outcomes held in the state (a blank name, the
 * rights check, an error) are acted on in render and then cleared by posting an intent back.
 * Screens opened through the host activity (contact selector, rights transfer, avatar picker)
 * answer through the listener interfaces, and each answer becomes an intent too.
 */
package ru.mivitra.rbgroupchatprofile.contactprofile.presentation.group

import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.widget.EditText
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import com.bumptech.glide.Glide
import org.koin.androidx.viewmodel.ext.android.getViewModelByClass
import org.koin.core.parameter.parametersOf
import ru.mivitra.rbcontactselector.presentation.navigation.RbContactSelectorListener
import ru.mivitra.rbcontactselector.presentation.navigation.RbTypeSelector
import ru.mivitra.rbgroupchat.model.ContactsItemModel
import ru.mivitra.rbgroupchatprofile.contactprofile.domain.model.RbGroupParticipant
import ru.mivitra.rbgroupchatprofile.contactprofile.presentation.RbProfileFragment
import ru.mivitra.rbgroupchatprofile.contactprofile.presentation.group.mvi.RbGroupIntent
import ru.mivitra.rbgroupchatprofile.contactprofile.presentation.group.mvi.RbGroupState
import ru.mivitra.rbgroupchatprofile.contactprofile.presentation.group.mvi.RbGroupSubscription
import ru.mivitra.rbgroupchatprofile.contactprofile.presentation.navigation.RbGroupProfileNavigator
import ru.mivitra.rbgroupchatprofile.contactprofile.presentation.navigation.listener.RbAvatarSelectorListener
import ru.mivitra.rbgroupchatprofile.contactprofile.presentation.recycler.RbGroupParticipantsAdapter
import ru.mivitra.rbtransferrights.presentation.navigation.RbTransferRightsListener
import ru.mivitra.rolebasedgroupchat.R
import ru.mivitra.shared.android.utils.init
import ru.mivitra.shared.android.utils.setOnClick
import ru.mivitra.shared.android.utils.toast
import ru.mivitra.shared.utils.common.normalizeMsisdn
import ru.mivitra.torronor.shared.android.avatar.AvatarLoader
import ru.mivitra.torronor.shared.android.avatar.AvatarLoaderStrategy

/**
 * The role-based group's profile: its picture, name and description (edited by its owner or an
 * administrator, within the component's limits), its members with their roles, adding and
 * removing members, and the administrators' screen, which opens once the user's rights are
 * checked.
 */
internal class RbGroupProfileFragment : RbProfileFragment<RbGroupIntent, RbGroupState, RbGroupSubscription>(
    RbGroupIntent.LoadProfileData
), RbContactSelectorListener, RbTransferRightsListener, RbAvatarSelectorListener {

    private var avatarLoader: AvatarLoader? = null
    /**
     * Lazy and held by the fragment, so one adapter outlives view recreation; onDestroyView
     * detaches it from the old list.
     */
    private val participantsAdapter by lazy {
        RbGroupParticipantsAdapter(::onParticipantClick, ::onParticipantDeleteClick)
    }

    /**
     * The host activity must implement RbGroupProfileNavigator, or the cast throws on first use.
     */
    private val navigator: RbGroupProfileNavigator get() = activity as RbGroupProfileNavigator

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.contactprofileLayoutGroupChatbackground.isVisible = componentConfig.enableChatBackgroundSettings
        binding.contactprofileLayoutGroupchatParticipants.apply {
            // With no animator, the list updates that every render makes run without item
            // animations.
            itemAnimator = null
            init(participantsAdapter)
        }

        binding.contactprofileLayoutToolbarBackarrow.setOnClick {
            // While editing, the back arrow cancels the edit instead of leaving the screen.
            if (currentState?.isEditing == true) postIntent(RbGroupIntent.CancelGroup)
            else requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        binding.contactprofileLayoutToolbarEdit.setOnClick { postIntent(RbGroupIntent.EditGroup) }
        binding.contactprofileLayoutToolbarAccept.setOnClick { postIntent(RbGroupIntent.AcceptGroup) }
        binding.contactprofileLayoutAvatarEdit.setOnClick { navigator.openSelectAvatarScreen(this) }

        binding.contactprofileLayoutNameEdit.apply {
            // The config's limit caps what can be typed, so the counter in render never exceeds
            // its maximum.
            filters = arrayOf(InputFilter.LengthFilter(componentConfig.maxRbGroupChatName))
            // Every change is posted; render writes the text back only when it differs, so typing
            // does not echo into a loop.
            doAfterTextChanged { postIntent(RbGroupIntent.GroupNameChange(it?.toString().orEmpty())) }
            setOnFocusChangeListener { _, hasFocus -> postIntent(RbGroupIntent.FocusGroupNameInput(hasFocus)) }
        }
        binding.contactprofileLayoutDescriptionEdit.apply {
            filters = arrayOf(InputFilter.LengthFilter(componentConfig.maxRbGroupChatDescription))
            doAfterTextChanged { postIntent(RbGroupIntent.GroupDescriptionChange(it?.toString().orEmpty())) }
            setOnFocusChangeListener { _, hasFocus -> postIntent(RbGroupIntent.FocusGroupDescriptionInput(hasFocus)) }
        }

        binding.contactprofileLayoutGroupchatAddparticipant.setOnClick {
            val participants = currentState?.detailedGroup?.participants.orEmpty()
            // With a limit of 10 and 10 members the toast shows; at 9 the selector opens, given
            // the current members' msisdns.
            if (participants.size >= componentConfig.maxParticipants) {
                toast(R.string.error_toomanycontacts)
            } else {
                navigator.openSelectContactsScreen(false, this, RbTypeSelector.CONTACT, participants.map { it.msisdn })
            }
        }
        // The administrators' screen opens once CheckRights has found the user the group's owner
        binding.contactprofileLayoutAdministrators.setOnClick { postIntent(RbGroupIntent.CheckRights) }

        // Loads the group's image URI and falls back to the rb_icon placeholder, fading in, with
        // Glide tied to this fragment.
        avatarLoader = AvatarLoader(binding.contactprofileLayoutPhoto)
            .setStrategy(AvatarLoaderStrategy.IMAGE_URI_THEN_PLACEHOLDER)
            .setPlaceholderRes(R.drawable.rb_icon)
            .setFadeEnabled(true)
            .setGlideRequestManager(Glide.with(this))
    }

    override fun onResume() {
        super.onResume()
        postIntent(RbGroupIntent.onResume)
    }

    override fun onPause() {
        // Posted before super, while the fragment is still resumed.
        postIntent(RbGroupIntent.onPause)
        super.onPause()
    }

    override fun onDestroyView() {
        avatarLoader = null
        // Setting the adapter to null unregisters the RecyclerView from the adapter, so the
        // adapter kept by the fragment does not hold the old view.
        binding.contactprofileLayoutGroupchatParticipants.adapter = null
        super.onDestroyView()
    }

    override fun render(state: RbGroupState) {
        super.render(state)
        val group = state.detailedGroup
        val chat = group.groupChat
        // An owner or an administrator may edit; both flags come from the loaded group.
        val canEdit = group.isCurrentUserOwner || group.isCurrentUserAdmin

        binding.contactprofileLayoutToolbarText.text = chat.chatTitle
        // The edit button shows only for those who may edit and only while not editing; the accept
        // button replaces it during editing.
        binding.contactprofileLayoutToolbarEdit.isVisible = canEdit && !state.isEditing
        binding.contactprofileLayoutToolbarAccept.isVisible = state.isEditing

        // Reading or editing
        binding.contactprofileLayout.isVisible = !state.isEditing
        binding.contactprofileLayoutEdit.isVisible = state.isEditing
        binding.contactprofileLayoutAvatarEdit.isVisible = state.isEditing
        binding.contactprofileLayoutAvatarIconEdit.isVisible = state.isEditing
        binding.contactprofileLayoutName.text = chat.chatTitle
        binding.contactprofileLayoutDescription.text = chat.chatDescription
        binding.contactprofileLayoutDescription.isVisible = !chat.chatDescription.isNullOrBlank()
        // The edit fields follow the group's own title and description, while the reading views
        // above follow the chat's.
        binding.contactprofileLayoutNameEdit.setTextIfChanged(group.chatTitle)
        binding.contactprofileLayoutDescriptionEdit.setTextIfChanged(group.chatDescription)
        // For a 12-character title and a limit of 50 this reads "12/50"; a null title counts as 0.
        binding.contactprofileLayoutNameHintEditDescrip.text =
            "${group.chatTitle.orEmpty().length}/${componentConfig.maxRbGroupChatName}"
        binding.contactprofileLayoutDescriptionHintEditDescrip.text =
            "${group.chatDescription.orEmpty().length}/${componentConfig.maxRbGroupChatDescription}"

        // Members and their roles
        binding.contactprofileLayoutGroupchatParticipantscount.text = resources.getQuantityString(
            R.plurals.activity_apply_group_edit_text_participants, group.participants.size, group.participants.size
        )
        // Only an owner or administrator sees the add-member row.
        binding.contactprofileLayoutGroupchatAddparticipant.isVisible = canEdit
        binding.contactprofileLayoutGroupchatAddparticipantImage.isVisible = canEdit
        // Counts every participant flagged as administrator, an owner included if it carries the
        // flag.
        binding.contactprofileLayoutAdministratorsCount.text = group.participants.count { it.isAdministrator }.toString()
        // The adapter's second argument is true only while an owner or administrator is editing.
        participantsAdapter.updateList(group.participants, state.isEditing && canEdit)

        // The background loads only when the feature is on and the state holds a non-blank URI.
        if (componentConfig.enableChatBackgroundSettings && state.chatBackground.isNotBlank()) {
            Glide.with(this).load(state.chatBackground.toUri()).into(binding.contactprofileLayoutChatbackgroundIv)
        }
        // The group's avatar URI is preferred, then the chat's; the title is passed as the
        // avatar's text.
        avatarLoader?.setImageUri(group.avatarUri ?: chat.avatarUri)?.setText(chat.chatTitle)?.load()

        // One-off results: each is reported back so that the next render does not repeat it
        if (state.isGroupNameError) {
            toast(R.string.error_emptyname)
            // Reporting the toast back clears the flag, so the next render does not show it again.
            postIntent(RbGroupIntent.ShowedGroupNameBlankToast)
        }
        // Three outcomes of the rights check: true opens the transfer screen, false refuses, and
        // null means no check result, where only a pending error is shown.
        when (state.isCurrentUserAdmin) {
            true -> {
                // Cleared first so that a following render does not open the screen again.
                postIntent(RbGroupIntent.HideError)
                val owners = group.participants.filter { it.isOwner }
                // Owners are left out here, so the three lists do not overlap: for A (owner and
                // administrator), B (administrator) and C, owners are [A], administrators [B] and
                // the rest [C].
                val administrators = group.participants.filter { it.isAdministrator && !it.isOwner }
                navigator.openTransferRightsScreen(
                    chat.chatId,
                    owners.map { it.msisdn.normalizeMsisdn() },
                    administrators.map { it.msisdn.normalizeMsisdn() },
                    (group.participants - owners - administrators).map { it.msisdn.normalizeMsisdn() },
                    this
                )
            }
            false -> {
                toast(R.string.rbtransferrights_error_rights)
                postIntent(RbGroupIntent.HideError)
            }
            // With no rights result, any other error gets the general change-error toast and is
            // then cleared.
            null -> if (state.error != null) {
                toast(R.string.rbcontactprofile_error_change)
                postIntent(RbGroupIntent.HideError)
            }
        }
    }

    override fun onSubscriptionReceived(subscription: RbGroupSubscription) {
        when (subscription) {
            // Leaving the group is handed to the host activity.
            RbGroupSubscription.GroupLeft -> navigator.doDeleteGroupAndLeft()
        }
    }

    override fun provideViewModel(): RbGroupProfileViewModel =
        getViewModelByClass(RbGroupProfileViewModel::class, null, null, null) {
            // The scope becomes the view model's first constructor argument, matching the factory
            // in rbContactProfileModule.
            parametersOf(scope)
        }

    override fun onRbContactsSelected(contacts: List<ContactsItemModel>, type: RbTypeSelector) {
        // The selector's type is ignored: every selection is added with the flag false.
        postIntent(RbGroupIntent.AddUsersToGroup(contacts, false))
    }

    override fun onRbOwnerChanged() {
        // A new owner changes roles, so the whole profile is loaded again.
        postIntent(RbGroupIntent.LoadProfileData)
    }

    override fun onRbTransferRightsAccepted() {
        // A rights transfer changes roles too, so the profile is loaded again.
        postIntent(RbGroupIntent.LoadProfileData)
    }

    override fun onAvatarSelected(imageUri: String) {
        // The picked image URI goes to the view model, which changes the group's avatar.
        postIntent(RbGroupIntent.ChangeGroupAvatar(imageUri))
    }

    private fun onParticipantClick(participant: RbGroupParticipant) {}

    private fun onParticipantDeleteClick(participant: RbGroupParticipant) {
        // Removes the member through the view model; the adapter shows delete only when its edit
        // flag is on.
        postIntent(RbGroupIntent.KickUserFromGroup(participant))
    }

    /** Keeps the cursor where the user types: the text is only set when the state holds another. */
    private fun EditText.setTextIfChanged(value: String?) {
        // A null value counts as empty text, so an empty field is not rewritten for a null title.
        if (text.toString() != value.orEmpty()) setText(value.orEmpty())
    }
}
