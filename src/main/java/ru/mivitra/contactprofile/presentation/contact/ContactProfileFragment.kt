package ru.mivitra.contactprofile.presentation.contact

import android.content.DialogInterface
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import ru.mivitra.components.coredata.entity.CallChannel
import ru.mivitra.components.coredata.entity.CallLogEntry
import ru.mivitra.contactprofile.R
import ru.mivitra.contactprofile.domain.model.ContactMetaData
import ru.mivitra.contactprofile.domain.model.ContactMetaData.AddressDto
import ru.mivitra.contactprofile.domain.model.ContactMetaData.EmailDto
import ru.mivitra.contactprofile.domain.model.ContactMetaData.NumberDto
import ru.mivitra.contactprofile.domain.model.ContactMetadataBundle
import ru.mivitra.contactprofile.presentation.ProfileFragment
import ru.mivitra.contactprofile.presentation.contact.mvi.ContactIntent
import ru.mivitra.contactprofile.presentation.contact.mvi.ContactState
import ru.mivitra.contactprofile.presentation.contact.mvi.ContactSubscription
import ru.mivitra.contactprofile.presentation.navigation.ContactProfileNavigator
import ru.mivitra.contactprofile.presentation.recycler.CallsAdapter
import ru.mivitra.contactprofile.presentation.recycler.ContactMetaDataAdapter
import ru.mivitra.contactprofile.util.sendEmailInvite
import ru.mivitra.core.ContactProfileComponent
import ru.mivitra.torronor.shared.android.avatar.AvatarLoader
import ru.mivitra.torronor.shared.android.avatar.AvatarLoaderStrategy
import ru.mivitra.torronor.shared.android.view.utils.showAlertDialog
import ru.mivitra.torronor.shared.android.view.utils.ListDialog
import ru.mivitra.torronor.shared.android.view.utils.openMap
import ru.mivitra.torronor.shared.android.view.utils.sendEmail
import ru.mivitra.shared.android.utils.getColorCompat
import ru.mivitra.shared.android.utils.init
import ru.mivitra.shared.android.utils.setOnClick
import ru.mivitra.shared.android.utils.toast

/**
 * Drives one contact's profile screen from ContactState, passing LoadProfileData to the base class
 * constructor. User taps either post ContactIntents, such as expand metadata or block, or go
 * directly to callRouter and navigator for calls, chats, invites, mail and maps.
 */
class ContactProfileFragment : ProfileFragment<ContactIntent, ContactState, ContactSubscription>(ContactIntent.LoadProfileData) {

    /**
     * Casts the host activity on every read, so the host must implement ContactProfileNavigator.
     * Reading this while detached fails the cast because activity is null.
     */
    private val navigator: ContactProfileNavigator
        get() = activity as ContactProfileNavigator

    /**
     * Koin's inject is lazy, so the router is built on first use with the navigator and context of
     * that moment. The first call therefore has to happen while the fragment is attached.
     */
    private val callRouter: ContactProfileComponent.CallRouter by inject {
        parametersOf(navigator, context)
    }
    /**
     * Named Koin flag that decides whether the SMS entries in the chat and invite dialogs open the
     * GSM chat screen or the Android SMS screen.
     */
    private val isTorronorGsmAvailable: Boolean by inject("isTorronorGsmAvailable")

    /**
     * Set in onViewCreated and cleared in onDestroyView. Render uses a safe call, so a render
     * without a view loads no avatar.
     */
    private var avatarLoader: AvatarLoader? = null

    /**
     * Both adapters are fragment-scoped lazies, so they outlive the view. onDestroyView detaches
     * them and onViewCreated attaches the same instances to the new RecyclerViews.
     */
    private val metadataAdapter: ContactMetaDataAdapter by lazy {
        ContactMetaDataAdapter(::onMetadataClick, ::onMetadataActionClick)
    }
    private val callsAdapter: CallsAdapter by lazy {
        CallsAdapter(::onCallClick)
    }

    /**
     * Exists only between onViewCreated and onDestroyView. Dialog calls go through a safe call, so
     * a tap outside that window shows nothing.
     */
    private var listDialogManager: ListDialog? = null

    /**
     * The fragment's Koin scope is handed to the view model factory as its parameter.
     */
    override fun provideViewModel(): ContactProfileViewModel {
        return getViewModel { parametersOf(scope) }
    }

    /**
     * The group chat section is always hidden on this screen. The blacklist group's visibility
     * comes from config inside initListeners, before any render runs.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbarMenu()
        initListeners()
        initAvatarLoader()
        binding.contactprofileLayoutGroupGroupchat.visibility = View.GONE
        binding.contactprofileLayoutMetadata.init(metadataAdapter)
        binding.contactprofileLayoutCalls.init(callsAdapter)
        listDialogManager = ListDialog(requireContext())
    }

    /**
     * Setting the adapters to null unregisters them from the RecyclerViews, so the longer-lived
     * adapters no longer reference the destroyed views. This happens before super tears down the
     * view.
     */
    override fun onDestroyView() {
        avatarLoader = null
        listDialogManager = null
        binding.contactprofileLayoutMetadata.adapter = null
        binding.contactprofileLayoutCalls.adapter = null
        super.onDestroyView()
    }

    /**
     * The cast throws if the host is not an AppCompatActivity. The options menu is enabled only
     * when that activity has a support action bar.
     */
    private fun initToolbarMenu() {
        val activity = activity as AppCompatActivity
        val actionBar = activity.supportActionBar
        if (actionBar != null) {
            setHasOptionsMenu(true)
        }
    }

    private fun initListeners() {

        // The show-more label and icon are not changed here. They follow the isMetadataExpanded
        // flag on the next render.
        binding.contactprofileLayoutShowmore.setOnClick {
            postIntent(ContactIntent.ExpandMetadata)
        }
        binding.contactprofileLayoutActionCall.setOnClick {
            // Uses the first number of the current metadata. It does nothing when there is no
            // state or no number. The Torronor flag is taken from the contact, unlike chat, which
            // uses the number's own flag.
            currentState
                ?.let(::getMainNumber)
                ?.run { callRouter.call(msisdn = value, isTorronor = currentState.isTorronorUser) }
        }
        binding.contactprofileLayoutActionChat.setOnClick {
            currentState
                ?.let(::getMainNumber)
                ?.run { showChatDialog(number = value, isTorronor = isTorronorNumber) }
        }
        // GSM calls also use the first metadata number and pass no Torronor flag. Nothing happens
        // when there is no state or no number.
        binding.gsmCall.setOnClick {
            currentState
                ?.let(::getMainNumber)
                ?.run { callRouter.gsmAudioCall(msisdn = value) }
        }
        // Either value may be null. When both are, the invite dialog receives an empty list.
        binding.contactprofileLayoutActionInvite.setOnClick {
            val phoneNumber = currentState?.let(::getMainNumber)?.value
            val email = currentState?.let(::getMainEmail)?.value
            showInviteDialog(phoneNumber, email)
        }
        // Set once per view from config, not per render. A later chatbot render can still hide
        // this group.
        binding.contactprofileLayoutGroupBlacklist.visibility =
            if (componentConfig.enableBlacklistSettings) View.VISIBLE else View.GONE
        // Only blocking asks for confirmation first. See onUserBlockRequested.
        binding.contactprofileLayoutFunctionsBlock.setOnClick {
            onUserBlockRequested()
        }
    }

    /**
     * Glide is bound to this fragment, so its requests follow the fragment's lifecycle.
     * stub_avatar is the placeholder for this strategy.
     */
    private fun initAvatarLoader() {
        avatarLoader = AvatarLoader(binding.contactprofileLayoutPhoto)
            .setStrategy(AvatarLoaderStrategy.IMAGE_URI_THEN_PLACEHOLDER)
            .setPlaceholderRes(R.drawable.stub_avatar)
            .setFadeEnabled(true)
            .setGlideRequestManager(Glide.with(this))
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_contact_profile, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Returns true for the edit item even when there is no state or contact, so the tap is
     * consumed without opening anything.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.contactprofile_menu_contact_editname) {
            currentState?.currentMetadata?.let { currentMetadata ->
                currentMetadata.contact?.let { contact ->
                    navigator.openAndroidEditContactScreen(
                        contactId = contact.id,
                        lookupKey = contact.lookupKey,
                        name = contact.name,
                        number = contact.number,
                    )
                }
            }
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Each render recomputes every view from the full state. When isUserLogged is true, the chat,
     * call, GSM, invite and block actions are hidden.
     */
    override fun render(state: ContactState) {
        super.render(state)
        val detailedContact = state.detailedContact
        val contact = detailedContact.contact
        val calls = detailedContact.calls
        val isTorronorUser = contact.isTorronorUser
        toggleContactEdit(state.editContactAllowed)
        // For a chatbot this detaches the metadata adapter. renderMetadataItems still updates its
        // items further down this pass, but they are not shown.
        toggleViewsIfChatbot(contact.isChatBot)
        // The avatar source falls back in order: actualAvatarUri, then acpPhotoUri, then
        // acpPhotoThumbUri. For example, with no actual avatar and no photo, the thumbnail is
        // used.
        avatarLoader?.setImageUri(
            contact.actualAvatarUri
                ?: contact.acpPhotoUri
                ?: contact.acpPhotoThumbUri
        )
            ?.load()
        binding.contactprofileLayoutName.setText(contact.displayName)
        renderBlackList(contact.isBlackListed)
        // The status shows only for a Torronor contact with a non-blank msisdn and non-blank
        // status text.
        toAssignStatus(isTorronorUser && !contact.msisdn.isNullOrBlank() && !state.statusText.isNullOrBlank(), state.statusText)
        renderRecentCallsList(calls)
        toggleInviteAction(state, state.isUserLogged)
        toggleViewsIfContactTorronor(isContactTorronor = isTorronorUser, isUserLogged = state.isUserLogged)
        toggleGSMAction(state.isUserLogged)
        toggleViewIfBlock(state.isUserLogged)
        toggleFunctions(state)
        renderBlockingProgressbar(state.isBlockingNow)
        toAssignOrganizationText(state)
        renderMetadataItems(state.currentMetadata)
        renderShowMore(state.isMetadataExpanded, state.isMetadataExpandingAllowed)
    }

    /**
     * Reads the toolbar in the binding. If the menu or item is missing, the safe calls make this a
     * no-op.
     */
    private fun toggleContactEdit(editContactAllowed: Boolean) {
        binding.contactprofileLayoutToolbar.menu
            ?.findItem(R.id.contactprofile_menu_contact_editname)
            ?.isVisible = editContactAllowed
    }

    /**
     * Only ever disables or hides. A non-chatbot state never re-enables the call and GSM buttons
     * or restores the metadata adapter.
     */
    private fun toggleViewsIfChatbot(isChatbot: Boolean) {
        if (isChatbot) {
            binding.contactprofileLayoutActionCall.isEnabledWithAlpha = false
            binding.gsmCall.isEnabledWithAlpha = false
            binding.contactprofileLayoutMetadata.adapter = null
            binding.contactprofileLayoutGroupBlacklist.visibility = View.GONE
            binding.contactprofileLayoutGroupMetadata.visibility = View.GONE
        }
    }

    private fun toggleViewIfBlock(isUserLogged: Boolean) {
        // If user logged then hide button block
        binding.contactprofileLayoutFunctionsBlock.visibility = if (!isUserLogged) View.VISIBLE else View.GONE
    }

    /**
     * Text is written only when visible, so any earlier text stays in the hidden view.
     */
    private fun toAssignStatus(isStatusVisible: Boolean, statusText: String?) {
        binding.contactprofileLayoutStatus.visibility = if (isStatusVisible) View.VISIBLE else View.GONE
        if (isStatusVisible) {
            binding.contactprofileLayoutStatus.text = statusText
        }
    }

    /**
     * Items are always replaced, including with an empty list, which also hides the recent-calls
     * group.
     */
    private fun renderRecentCallsList(recentCalls: List<CallLogEntry>) {
        binding.contactprofileLayoutGroupRecentcalls.visibility =
            if (recentCalls.isNotEmpty()) View.VISIBLE else View.GONE
        callsAdapter.items = recentCalls
    }

    /**
     * state.isTorronorUser uses the nullable extension below, so a missing contact counts as not
     * Torronor and the invite stays eligible.
     */
    private fun toggleInviteAction(state: ContactState, isUserLogged: Boolean) {
        val canInviteToTorronor = componentConfig.canInviteToTorronor
        // Visible only for a non-Torronor contact, when invites are enabled and the user is not
        // logged.
        binding.contactprofileLayoutActionInvite.visibility =
            if (!state.isTorronorUser && canInviteToTorronor && !isUserLogged) View.VISIBLE else View.GONE
    }

    private fun toggleGSMAction(isUserLogged: Boolean) {
        // Hide button if user logged in
        binding.gsmCall.visibility = if (!isUserLogged) View.VISIBLE else View.GONE
    }

    /**
     * Example: a Torronor contact with only notification settings enabled shows the group. With
     * all three settings off, it stays hidden.
     */
    private fun toggleFunctions(state: ContactState) {
        val atLeastOneSettingEnabled = componentConfig.getAtLeastOneSettingEnabled()
        binding.contactprofileLayoutGroupFunctions.visibility =
            if (state.isTorronorUser && atLeastOneSettingEnabled) View.VISIBLE else View.GONE
    }

    /**
     * Chat and call share one rule: visible for a Torronor contact only while the user is not
     * logged.
     */
    private fun toggleViewsIfContactTorronor(isContactTorronor: Boolean, isUserLogged: Boolean) {
        binding.contactprofileLayoutActionChat.visibility =
            if (isContactTorronor && !isUserLogged) View.VISIBLE else View.GONE
        binding.contactprofileLayoutActionCall.visibility =
            if (isContactTorronor && !isUserLogged) View.VISIBLE else View.GONE
    }

    private fun renderBlockingProgressbar(isVisible: Boolean) {
        binding.contactprofileLayoutFunctionsBlockProgressbar.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * With the config off, the text is left untouched. With it on and no organization entries, the
     * text is set to null.
     */
    private fun toAssignOrganizationText(state: ContactState) {
        if (componentConfig.showOrganizationInfo) {
            binding.contactprofileLayoutOrganizationPosition.text =
                state.currentMetadata.organization.firstOrNull()?.position
        }
    }

    /**
     * A bundle of size 0 is skipped, so the adapter keeps the previous items rather than showing
     * an empty list.
     */
    private fun renderMetadataItems(currentMetadata: ContactMetadataBundle) {
        currentMetadata
            .takeIf { it.size > 0 }
            ?.let { metadataAdapter.items = it }
    }

    /**
     * When show-more is not offered, the group is hidden and the text and icon are left as they
     * were. Expanded shows the show-less text with an up arrow; collapsed shows show-more with a
     * down arrow.
     */
    private fun renderShowMore(isExpanded: Boolean, shouldOfferShowMore: Boolean) {

        fun updateShowMoreViews(@StringRes textRes: Int, @DrawableRes drawableRes: Int) {
            binding.contactprofileLayoutShowmore.setText(textRes)
            binding.contactprofileLayoutShowmore.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0)
        }

        val showShowMore = shouldOfferShowMore
        binding.contactprofileLayoutGroupMetadataShowmore.visibility = if (showShowMore) View.VISIBLE else View.GONE
        if (!showShowMore) {
            return
        }
        if (isExpanded) {
            updateShowMoreViews(R.string.activity_contact_layout_show_less, R.drawable.ic_show_more_up)
        } else {
            updateShowMoreViews(R.string.activity_contact_layout_show_more, R.drawable.ic_show_more_down)
        }
    }

    /**
     * A blocking failure only shows a fixed English toast. A received error leaves the screen
     * through the activity's back handling.
     */
    override fun onSubscriptionReceived(subscription: ContactSubscription) {
        when (subscription) {
            is ContactSubscription.BlockingFailed -> toast("Blocking/unblocking error")
            is ContactSubscription.ErrorReceived -> activity?.onBackPressed()
        }
    }

    /**
     * A blacklisted contact gets the unblock icon, text and color. Otherwise the button offers to
     * add the contact to the blacklist.
     */
    private fun renderBlackList(isBlackListed: Boolean) {

        fun updateBlackListViews(@DrawableRes blockDrawable: Int, @StringRes textRes: Int, @ColorRes tintColorRes: Int) {
            binding.contactprofileLayoutFunctionsBlock.apply {
                setText(textRes)
                // Qualified with the fragment because inside apply the receiver is the view.
                setTextColor(this@ContactProfileFragment.resources.getColorCompat(tintColorRes))
                setCompoundDrawablesWithIntrinsicBounds(blockDrawable, 0, 0, 0)
            }
        }

        if (isBlackListed) {
            updateBlackListViews(
                R.drawable.ic_unblock,
                R.string.action_profile_remove_blacklist,
                R.color.remove_from_black_list_color
            )
        } else {
            updateBlackListViews(
                R.drawable.ic_block,
                R.string.action_profile_add_blacklist,
                R.color.not_sent_text_color
            )
        }
    }

    /**
     * The first number and first email stand for the contact. Either is null when its list is
     * empty.
     */
    private fun getMainNumber(state: ContactState) = state.currentMetadata.numbers.firstOrNull()

    private fun getMainEmail(state: ContactState) = state.currentMetadata.emails.firstOrNull()

    /**
     * False when the state, contact or flag is missing, so callers never deal with null.
     */
    private val ContactState?.isTorronorUser: Boolean
        get() = this?.detailedContact?.contact?.isTorronorUser ?: false

    /**
     * True if any of the blacklist, chat background or notification settings is enabled.
     */
    private fun ContactProfileComponent.Config.getAtLeastOneSettingEnabled() =
        enableBlacklistSettings || enableChatBackgroundSettings || enableNotificationSettings

    /**
     * The chatbot check reads the state's first number, not the number passed in. A Torronor
     * number whose first number is a chatbot gets only the Torronor entry.
     */
    private fun showChatDialog(number: String, isTorronor: Boolean) {
        val isChatBot = currentState?.let { state -> getMainNumber(state)?.isChatBot } ?: false
        mutableListOf<Pair<String, () -> Unit>>().apply {
            if (isTorronor) {
                add(requireContext().getString(R.string.activity_contact_message_via_torronor) to {
                    navigator.openTorronorChatScreen(number)
                })
            }
            if (!isChatBot) {
                // Chatbots get no GSM/SMS entry. For a chatbot that is also not on Torronor the
                // list is empty.
                add(requireContext().getString(R.string.activity_contact_message_via_gsm) to
                    if (isTorronorGsmAvailable) {
                        { navigator.openGsmChatScreen(number) }
                    } else {
                        { navigator.openAndroidSmsScreen(number) }
                    })
            }
        }.also {
            listDialogManager?.show(it)
        }
    }

    /**
     * With a number, the entry opens a GSM invite chat when available, otherwise an SMS prefilled
     * with the invite message. With an email, an email invite is offered.
     */
    private fun showInviteDialog(number: String?, email: String?) {
        mutableListOf<Pair<String, () -> Unit>>().apply {
            val message = this@ContactProfileFragment.getString(R.string.activity_contact_torronor_invite_message)
            if (number != null) {
                add(requireContext().getString(R.string.activity_contact_message_via_gsm) to
                    if (this@ContactProfileFragment.isTorronorGsmAvailable) {
                        { onGsmInviteRequested(number) }
                    } else {
                        { onSmsInviteRequested(number, message) }
                    })
            }
            if (email != null) {
                add(requireContext().getString(R.string.activity_contact_message_via_email) to {
                    onEmailInviteRequested(email)
                })
            }
        }.also {
            listDialogManager?.show(it)
        }
    }

    /**
     * Confirmation is asked only to block a contact that is not yet blacklisted. An already
     * blacklisted contact, or a missing state, posts BlockContact directly. The same intent is
     * used for unblocking.
     */
    private fun onUserBlockRequested() {
        currentState?.detailedContact?.contact?.takeIf { !it.isBlackListed }?.let {
            showAlertDialog(
                "",
                R.string.message_about_del_chat,
                R.string.message_about_del_chat_pos,
                R.string.message_about_del_chat_neg,
                DialogInterface.OnClickListener { _, _ ->
                    postIntent(ContactIntent.BlockContact())
                },
                DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                }
            )
            // Returns after showing the dialog so BlockContact is not also posted at once. The
            // dialog's positive button posts it instead.
            return
        }
        postIntent(ContactIntent.BlockContact())
    }

    /**
     * Number taps are ignored while the user is logged. Otherwise they call with the number's own
     * Torronor flag. Email opens mail, address opens a map, and other metadata types do nothing.
     */
    internal fun onMetadataClick(metadata: ContactMetaData) {
        when (metadata) {
            is NumberDto -> {
                if (currentState?.isUserLogged == true) return
                callRouter.call(msisdn = metadata.value, isTorronor = metadata.isTorronorNumber)
            }
            is EmailDto -> {
                this.context?.let { context -> context.sendEmail(metadata.value) }
            }
            is AddressDto -> {
                onMapRequested(metadata.value)
            }
            else -> Unit
        }
    }

    /**
     * The row's action on a number opens the chat dialog when the number can take messages,
     * otherwise it calls. Emails and other types have no action here.
     */
    internal fun onMetadataActionClick(metadata: ContactMetaData) {
        when (metadata) {
            is NumberDto -> {
                if (currentState?.isUserLogged == true) return
                if (metadata.availableForMessage) {
                    showChatDialog(metadata.value, metadata.isTorronorNumber)
                } else {
                    callRouter.call(msisdn = metadata.value, isTorronor = metadata.isTorronorNumber)
                }
            }
            is AddressDto -> {
                onMapRequested(metadata.value)
            }
            else -> Unit
        }
    }

    /**
     * Ignored while the user is logged, the same as number taps in the metadata list.
     */
    private fun onCallClick(call: CallLogEntry) {
        if (currentState?.isUserLogged == true) return
        // A call counts as Torronor only when it went over the IP channel.
        callRouter.call(msisdn = call.msisdn, isTorronor = call.channel == CallChannel.IP)
    }

    /**
     * Does nothing while detached, because context is null then.
     */
    private fun onMapRequested(address: String) {
        this.context?.let { context -> context.openMap(address) }
    }

    private fun onGsmInviteRequested(number: String) {
        navigator.openInviteGsmChatScreen(number)
    }

    private fun onSmsInviteRequested(number: String, message: String) {
        navigator.openInviteSmsChatScreen(number, message)
    }

    /**
     * Builds the subject and body from string resources. Like the map request, it does nothing
     * without a context.
     */
    internal fun onEmailInviteRequested(email: String) {
        val subject = getString(R.string.activity_contact_layout_link_torronor_invite)
        val message = getString(R.string.activity_contact_torronor_invite_message)
        this.context?.let { context -> context.sendEmailInvite(email, subject, message) }
    }

    companion object {
        // Disabled views are dimmed
        private var View.isEnabledWithAlpha: Boolean
            get() = isEnabled
            set(value) {
                isEnabled = value
                // Enabled views get full opacity and disabled ones 0.4. The getter reads only
                // isEnabled, so an alpha set elsewhere is not reflected.
                alpha = if (value) 1f else 0.4f
            }
    }
}
