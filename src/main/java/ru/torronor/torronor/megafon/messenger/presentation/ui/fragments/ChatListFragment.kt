/*
 * Shows the messenger chat list: a fixed online-consultant row on top, then rooms sorted newest
 * first, all driven by a MessageViewModel and HomeViewModel scoped to the host activity. Server
 * results arriving in chatListResult are stamped with the wallet flag, given contact names when
 * READ_CONTACTS is granted, and written with insertChatList. They are then read back through
 * selectChatList, whose observer feeds the adapter. Each non-null events value is handled and
 * followed by the next events call with queueId and lastEventId, which keeps polling going.
 * Adapter callbacks open a chat or the consultant screen, toggle mute, or delete or leave a room
 * after a confirm dialog that answers through a fragment result. The view binding exists only
 * between onCreateView and onDestroyView.
 */
package ru.torronor.torronor.megafon.messenger.presentation.ui.fragments

import android.Manifest.permission.READ_CONTACTS
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetSequence
import com.google.gson.Gson
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.app.application.App
import ru.torronor.torronor.megafon.databinding.FragmentChatRoomBinding
import ru.torronor.torronor.megafon.messenger.PermissionHelper
import ru.torronor.torronor.megafon.messenger.data.NotificationPreferences
import ru.torronor.torronor.megafon.messenger.data.models.chat_list.ChatListInfo
import ru.torronor.torronor.megafon.messenger.data.models.event.Event
import ru.torronor.torronor.megafon.messenger.presentation.ContactHelper
import ru.torronor.torronor.megafon.messenger.presentation.ui.activities.ChatActivity
import ru.torronor.torronor.megafon.messenger.presentation.ui.adapters.chat_list.ChatsListAdapter
import ru.torronor.torronor.megafon.messenger.presentation.ui.dialogs.DialogWithAction
import ru.torronor.torronor.megafon.messenger.presentation.viewmodels.MessageViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.activities.consultant_message.ConsultantActivity
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

/**
 * Rooms are treated as groups in three places by the same test, recipientId equal to userId and
 * userId above 7: mute, delete and opening a chat.
 */
class ChatListFragment : Fragment() {
    private var _binding: FragmentChatRoomBinding? = null
    lateinit var homeViewModel: HomeViewModel
    /**
     * Throws if read outside the view lifecycle, because _binding is null before onCreateView and
     * after onDestroyView.
     */
    private val binding get() = _binding!!
    /**
     * Created at construction with this fragment. Its callback is assigned later in
     * permissionInvoke.
     */
    private val permissionHelper = PermissionHelper(this)
    private lateinit var chatsListAdapter: ChatsListAdapter
    private lateinit var messageViewModel: MessageViewModel
    private lateinit var gson: Gson
    private lateinit var encryptedPrefs: EncryptedPrefs

    companion object {

        /**
         * Создание фрагмента
         *
         * @return экз. фрагмента
         */
        fun newInstance() = ChatListFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        gson = Gson()
        // ViewModelProvider(requireActivity()) scopes both view models to the activity, so their
        // LiveData outlives this fragment's view and is shared with other fragments of that
        // activity.
        messageViewModel = ViewModelProvider(requireActivity())[MessageViewModel::class.java]
        homeViewModel = ViewModelProvider(requireActivity())[HomeViewModel::class.java]
        // A fetch is made only when there is no cached result. onDestroyView nulls chatListResult,
        // so a recreated fragment fetches again. onStart also fetches on every start.
        if (messageViewModel.chatListResult.value == null) {
            messageViewModel.getChatListReal(hasWallet = homeViewModel.hasWallet)
        }
        messageViewModel.putPresence()
        // register is called once here and again from the eventError observer.
        messageViewModel.register()

        val encrypredPrefsInstance =
            EncryptedPrefs.getInstance(App.application)
        val userId = "${encrypredPrefsInstance.messengerLogin}@" +
                encrypredPrefsInstance.messengerDomain

        chatsListAdapter = ChatsListAdapter(
            login = userId,
            context = requireContext()
        )
        encryptedPrefs = encrypredPrefsInstance

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentChatRoomBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * observeLiveData runs last, so the adapter is attached and its callbacks are set before any
     * cached LiveData value is delivered to the list.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        permissions()
        setupRecyclerView()
        adapterInvoke()
        permissionInvoke()
        setupListeners()
        setupNewChat()
        observeLiveData()
    }

    private fun permissions() {
        // The request is made only while the permission is missing. A grant is handled by the
        // callback set in permissionInvoke.
        if (
            ContextCompat.checkSelfPermission(
                requireContext(),
                READ_CONTACTS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            val descriptionText =
                getString(R.string.contacts_show_settings_description)
            permissionHelper.requestPermission(
                READ_CONTACTS,
                descriptionText
            )
        }
    }

    override fun onStart() {
        // Runs on every start, not only the first. The positional false is the showRefreshIcon
        // argument, as named in the call inside the events observer.
        messageViewModel.getUnreadChat()
        messageViewModel.getChatListReal(false, homeViewModel.hasWallet)
        super.onStart()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Nulling chatListResult and events stops LiveData from replaying stale values to the
        // observers of the next view. A null events value also ends the polling chain in
        // observeLiveData.
        chatsListAdapter.onItemClick = null
        messageViewModel.chatListResult.value = null
        messageViewModel.events.value = null
        _binding = null
    }

    /**
     * Обновление списка чатов
     */
    private fun setupListeners() {
        // Pull-to-refresh repeats the presence, list and unread calls. The spinner is turned off
        // by the chatListStatus observer, not here.
        binding.refresh.setOnRefreshListener {
            messageViewModel.putPresence()
            messageViewModel.getChatListReal(hasWallet = homeViewModel.hasWallet)
            messageViewModel.getUnreadChat()
        }
    }

    private fun adapterInvoke() {
        chatsListAdapter.onItemClick = { chatRoom ->
            launchChatActivity(chatRoom)
        }

        chatsListAdapter.onItemDeleteNew = { chatRoom ->
            dialogDeleteChat(chatRoom)
        }

        // Sends the opposite of the current isMuted: a muted room gets false and an unmuted one
        // gets true. Groups are muted by fullName and other rooms by userId. The muteUserReqStatus
        // observer then redraws the list.
        chatsListAdapter.onItemMute = { chatRoom ->
            if (chatRoom.recipientId == chatRoom.userId && chatRoom.userId > 7) {
                if (chatRoom.isMuted)
                    messageViewModel.muteGroup(chatRoom.fullName, false)
                else messageViewModel.muteGroup(chatRoom.fullName, true)
            } else {
                if (chatRoom.isMuted) {

                    messageViewModel.muteUser(chatRoom.userId, false)
                } else {
                    messageViewModel.muteUser(chatRoom.userId, true)
                }
            }

        }

        // The action comes from CallsAndMessengerFragmentDirections, so navigation works only
        // while the NavController's current destination is that fragment.
        chatsListAdapter.userImageFullScreen = { url ->
            val action =
                CallsAndMessengerFragmentDirections.actionCallsAndMessengerFragmentToUserAvatarFullScreenFragment2(
                    url
                )
            this.findNavController().navigate(action)
        }
    }

    private fun permissionInvoke() {
        // Only a granted READ_CONTACTS result is handled. The adapter's current list is relabeled
        // with contact names, stored, and re-selected, which passes it through the selectChatList
        // observer again.
        permissionHelper.callback = { isGranted, permission ->
            if (isGranted) {
                if (permission == READ_CONTACTS) {
                    val chatList = addNameFromContacts(chatsListAdapter.currentList)
                    messageViewModel.insertChatList(chatList)
                    messageViewModel.selectChatList()
                }
            }
        }

    }

    private fun setupRecyclerView() {
        val recyclerView = binding.recyclerView
        recyclerView.adapter = chatsListAdapter
        // Tells RecyclerView that content changes don't alter its own size, so it can skip
        // relayout of the view itself.
        recyclerView.setHasFixedSize(true)
    }

    private fun createTapTarget(
        target: View, primaryText: String, secondaryText: String
    ): TapTarget {
        return TapTarget.forView(target, primaryText, secondaryText)
            .outerCircleColorInt(Color.parseColor("#00B956")) // Specify a color for the outer circle
            .targetCircleColorInt(Color.parseColor("#00B956")) // Specify a color for the target circle
            .titleTextColorInt(Color.parseColor("#FFFFFF")) // Specify the color of the title text
            .descriptionTextColorInt(Color.parseColor("#FFFFFF")) // Specify the color of the description text
            .transparentTarget(false) // Specify whether the target is transparent (displays the content underneath)
            .tintTarget(false) // Whether to tint the target view's color
    }

    /**
     * Stays false until a hint target has actually been found. This lets a later list update try
     * again when the first row was not laid out yet.
     */
    private var consultantHintShown = false

    private fun showSequence() {
        val tapTargets = mutableListOf<TapTarget>()
        // Position 0 is the consultant row, since observeLiveData puts it first.
        // findViewHolderForAdapterPosition returns null when that row isn't laid out, and then no
        // target is added.
        val itemAtPosition = binding.recyclerView.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<ImageView>(
            R.id.user_image
        )
        // once while it is on screen: each later list update would lay another copy over it
        if (consultantHintShown) return
        itemAtPosition?.let {
            consultantHintShown = true
            tapTargets.add(
                createTapTarget(
                    it,
                    getString(R.string.onboarding_consultant),
                    getString(R.string.onboarding_consultant_description)
                )
            )
        }

        // Both finishing and cancelling the sequence clear the onboarding flag through
        // setBoardingConsultant(false).
        TapTargetSequence(requireActivity())
            .targets(tapTargets).listener(object : TapTargetSequence.Listener {
                override fun onSequenceFinish() {
                    homeViewModel.setBoardingConsultant(false)
                }

                override fun onSequenceStep(lastTarget: TapTarget?, targetClicked: Boolean) {
                }

                override fun onSequenceCanceled(lastTarget: TapTarget?) {
                    homeViewModel.setBoardingConsultant(false)
                }
            }).start()
    }

    /**
     * A null room is ignored. Groups go to the leave dialog and other rooms to the delete dialog.
     */
    private fun dialogDeleteChat(chatRoom: ChatListInfo?) {
        if (chatRoom != null) {
            // The group test matches the one used for mute and opening. A group is left by
            // unsubscribing from the stream; any other room is deleted by messageId.
            if (chatRoom.recipientId == chatRoom.userId && chatRoom.userId > 7) {
                showLeaveGroupDialog(chatRoom.description, chatRoom.fullName)
            } else {
                showDeleteChatDialog(chatRoom.messageId, chatRoom.fullName)
            }
        }
    }

    private fun showLeaveGroupDialog(description: String?, chatRoomName: String) {
        val dialog = DialogWithAction.newInstance(
            getString(R.string.leave_group_description, description),
            getString(R.string.leave_group)
        )

        // Registering again with the same key replaces the previous listener, so only the last
        // dialog shown decides which room is acted on. Answers other than OK and CANCEL are
        // ignored.
        childFragmentManager.setFragmentResultListener(
            "confirm_dialog_target",
            this.viewLifecycleOwner
        ) { requestKey, bundle ->
            if (requestKey == "confirm_dialog_target") {
                val result = bundle.getString("answer_key")
                when (result) {
                    "OK" -> {
                        val removeStreamProperty =
                            gson.toJson(listOf(chatRoomName.trim()))
                        val unsubUserProperty =
                            """["${encryptedPrefs.messengerLogin}@""" +
                                    "${encryptedPrefs.messengerDomain}\"]"
                        messageViewModel.unsubscribeStream(
                            removeStreamProperty, unsubUserProperty
                        )
                        childFragmentManager.clearFragmentResult("confirm_dialog_target")
                        // The local row is removed by the untrimmed fullName, while the stream
                        // name sent above was trimmed.
                        messageViewModel.deleteChatByFullName(chatRoomName)
                    }

                    "CANCEL" -> {
                        childFragmentManager.clearFragmentResult("confirm_dialog_target")
                    }
                }
            }
        }
        dialog.show(childFragmentManager, "dialog")
    }

    private fun showDeleteChatDialog(messageId: Int, userName: String) {
        val dialog =
            DialogWithAction.newInstance(
                getString(
                    R.string.delete_chat_description,
                    userName
                ),
                getString(R.string.delete_keyword)
            )

        childFragmentManager.setFragmentResultListener(
            "confirm_dialog_target",
            this.viewLifecycleOwner
        ) { requestKey, bundle ->
            if (requestKey == "confirm_dialog_target") {
                val result = bundle.getString("answer_key")
                when (result) {
                    "OK" -> {
                        // The room is deleted by messageId and its local rows by name. When
                        // deleteChatReqStatus reaches FINISHED, the list is fetched again.
                        messageViewModel.deleteChat(messageId)
                        messageViewModel.deleteChatByFullName(userName)
                        childFragmentManager.clearFragmentResult("confirm_dialog_target")
                    }

                    "CANCEL" -> {
                        childFragmentManager.clearFragmentResult("confirm_dialog_target")
                    }
                }
            }
        }

        dialog.show(childFragmentManager, "dialog")
    }

    private fun launchChatActivity(chatRoom: ChatListInfo) {
        // A userId of -1 opens ConsultantActivity instead. The consultant row built in
        // observeLiveData is filled with -1 values.
        if (chatRoom.userId != -1) {
            // numberUser holds whatever addNameFromContacts stored: a contact name, or the
            // description when no contact was found. Otherwise fullName is normalized.
            val phone = if (chatRoom.numberUser != null) {
                messageViewModel.getNormalizedPhone(chatRoom.numberUser)
            } else {
                messageViewModel.getNormalizedPhone(chatRoom.fullName)
            }

            val notificationPreferences =
                NotificationPreferences(requireContext())
            // Stored notification message ids for this sender are cleared before the chat opens.
            notificationPreferences.deleteAllMessageIdsForSenderId(
                chatRoom.userId.toString()
            )

            val intent = Intent(context, ChatActivity::class.java).apply {
                putExtra("chat_activity", chatRoom.userId)
                putExtra("full_name", chatRoom.fullName)
                putExtra(
                    "group_description",
                    chatRoom.description
                )
                putExtra(
                    "avatar_url",
                    chatRoom.avatarUrl
                )
                putExtra("has_wallet", chatRoom.hasWallet)
                // ChatActivity receives the literal string "null", not a null extra, for the
                // unused one of group_name and number_user. The phone is sent with a leading plus,
                // as in +79001234567.
                if (chatRoom.recipientId == chatRoom.userId && chatRoom.userId > 7) {
                    putExtra("group_name", chatRoom.fullName)
                    putExtra("number_user", "null")
                    putExtra("status_number_user", false)
                } else {
                    putExtra(
                        "status_number_user",
                        chatRoom.statusNumberFromContact
                    )
                    putExtra("group_name", "null")
                    putExtra("number_user", "+$phone")
                }
            }
            startActivity(intent)
        } else {
            val intent = Intent(context, ConsultantActivity::class.java)
            startActivity(intent)
        }
    }

    /**
     *  Создание нового чата
     */
    private fun setupNewChat() {
        binding.callsFab.setOnClickListener {
            // pagerPosition is set before navigating away.
            homeViewModel.pagerPosition = 1
            launchNewChatFragment()
        }
    }

    /**
     * Открытие фрагмента создания нового чата
     */
    private fun launchNewChatFragment() {
        this.findNavController().navigate(
            CallsAndMessengerFragmentDirections.actionCallsFragmentToNewChatContactsFragment()
        )
    }

    /**
     * Слушатель полученных данных
     */
    private fun observeLiveData() {
        messageViewModel.selectChatList().observe(viewLifecycleOwner) { chatRoomList ->
            val sortedChatRoomList = chatRoomList.sortedByDescending { it.dateSent }
            val chatRoom: MutableList<ChatListInfo> = mutableListOf()
            // Online consultant entry always goes first
            chatRoom.add(
                0,
                ChatListInfo(
                    -1,
                    getString(R.string.online_consultant_keyword),
                    getString(R.string.description_oline_consultant),
                    -1,
                    -1,
                    -1,
                    -1,
                    "",
                    "",
                    -1,
                    -1,
                    -1,
                    0,
                    getString(R.string.online_consultant_keyword),
                    "",
                    getString(R.string.online_consultant_keyword),
                    false,
                    0,
                    false,
                    true
                )
            )

            val listChastRoomWithChannel = chatRoom.toMutableList()
            listChastRoomWithChannel.addAll(sortedChatRoomList)
            // distinctBy keeps the first item for each messageId. The consultant row therefore
            // wins any clash, and among duplicate rooms the newest one stays.
            val newChatRooms = listChastRoomWithChannel.distinctBy { it.messageId }

            chatsListAdapter.submitList(newChatRooms)
            // The hint is shown only while HomeViewModel reports onboarding as pending. Otherwise
            // the flag is cleared right away.
            if (homeViewModel.isBoardingConsultant() && newChatRooms.isNotEmpty()) {
                showSequence()
            } else {
                homeViewModel.setBoardingConsultant(false)
            }
        }

        messageViewModel.muteUserReqStatus.observe(viewLifecycleOwner) { request ->
            when (request) {
                ReqStatus.FINISHED -> {
                    // Redraws every row so mute state changes show. The adapter keeps its list, so
                    // the change has to come through the items it already holds.
                    chatsListAdapter.notifyDataSetChanged()
                }
                else -> {}
            }
        }

        messageViewModel.events.observe(viewLifecycleOwner) { events ->
            events?.let {
                // Each event is parsed from its toString form. lastEventId is overwritten per
                // event, so the last event in the batch sets the id for the next poll.
                // Message-related types reload the list without the refresh icon.
                events.events?.forEach { event ->
                    val obj = gson.fromJson(event.toString(), Event.EventResult::class.java)
                    messageViewModel.lastEventId = obj.id.toString()
                    val eventType = obj.type
                    when (eventType) {
                        "message", "update_message_flags", "update_message", "delete_message" -> {
                            messageViewModel.getChatListReal(
                                showRefreshIcon = false,
                                hasWallet = homeViewModel.hasWallet
                            )
                            chatsListAdapter.notifyDataSetChanged()
                        }
                    }
                }
            }

            // Any non-null events value, even one without matching types, starts the next poll, so
            // the chain continues until the value becomes null.
            events?.let {
                Log.e("TAG", "observeLiveData: event state = $events")
                messageViewModel.events(messageViewModel.queueId, messageViewModel.lastEventId)
            }

        }

        messageViewModel.eventError.observe(viewLifecycleOwner) { error ->
            error?.let {
                // The error is reset after it is observed so it is not handled again. A new queue
                // is then registered so polling resumes.
                messageViewModel.eventError.postValue(null)
                messageViewModel.register()
            }
        }

        messageViewModel.chatListStatus.observe(
            viewLifecycleOwner
        ) { status ->
            binding.refresh.isRefreshing = status == ReqStatus.IN_PROCESS
        }
        messageViewModel.chatListError.observe(
            viewLifecycleOwner
        ) { dbError ->
            if (dbError != null) {
                // The error is shown once and then reset with postValue(null), so the dialog isn't
                // raised again for the same value.
                showMessageDialog(dbError, childFragmentManager)
                messageViewModel.chatListError.postValue(null)
            }
        }

        messageViewModel.chatListResult.observe(viewLifecycleOwner) { chatList ->
            if (chatList != null) {
                // Every room is copied with the wallet flag from HomeViewModel before it is
                // stored.
                val chatRoomListAddedWallet = chatList.map { chatListInfo ->
                    chatListInfo.copy(hasWallet = homeViewModel.hasWallet)
                }
                var newChatList: List<ChatListInfo> = chatRoomListAddedWallet
                if (permissionHelper.isPermissionGranted(
                        requireContext(),
                        READ_CONTACTS
                    )
                ) {
                    newChatList = addNameFromContacts(chatRoomListAddedWallet)
                }
                messageViewModel.insertChatList(newChatList)
                messageViewModel.selectChatList()
            }
            // Runs for null results too, stopping any fling while the list is about to change.
            binding.recyclerView.stopScroll()
        }

        messageViewModel.deleteChatReqStatus.observe(viewLifecycleOwner) { request ->
            when (request) {
                ReqStatus.FINISHED -> {
                    // A finished delete fetches the list again, with the refresh icon on by
                    // default.
                    messageViewModel.getChatListReal(hasWallet = homeViewModel.hasWallet)
                }
                else -> {}
            }
        }

        messageViewModel.deleteChatError.observe(viewLifecycleOwner) { dbError ->
            if (dbError != null) {
                showMessageDialog(dbError, childFragmentManager)
                messageViewModel.deleteChatError.postValue(null)
            }
        }
    }

    /**
     * Returns a new list and leaves the input unchanged. For each room, the contact name is looked
     * up by fullName and falls back to description. That value goes into numberUser.
     * statusNumberFromContact is true only when that value equals fullName: a lookup of
     * 79001234567 that returns Work gives numberUser Work and false.
     */
    private fun addNameFromContacts(
        newChatList: List<ChatListInfo>
    ): MutableList<ChatListInfo> {
        val newChatListEdited = mutableListOf<ChatListInfo>()
        // A new ContactHelper is made per call, and a contact lookup runs for every room in the
        // list.
        val contactHelper = ContactHelper()
        newChatList.forEach {
            var nameFrom = contactHelper.getContactName(it.fullName, requireContext())
            if (nameFrom == null) {
                nameFrom = it.description
            }
            val chatRoom = it.copy(
                numberUser = nameFrom,
                statusNumberFromContact = nameFrom == it.fullName
            )
            newChatListEdited.add(chatRoom)
        }
        return newChatListEdited
    }

}
