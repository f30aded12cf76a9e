package ru.torronor.torronor.megafon.messenger.presentation.ui.fragments.chat

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import java.util.Calendar
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.calls.common.fragments.utils.searchViewStyle
import ru.torronor.torronor.megafon.databinding.FragmentChatBinding
import ru.torronor.torronor.megafon.messenger.presentation.ContactHelper
import ru.torronor.torronor.megafon.messenger.presentation.viewmodels.MessageViewModel
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

class ChatFragment : Fragment() {

    private var _binding: FragmentChatBinding? = null

    private lateinit var encryptedPrefs: EncryptedPrefs
    private val handler = Handler(Looper.getMainLooper())
    private var recordingTimer: CountDownTimer? = null
    private var linearLayoutManager: LinearLayoutManager? = null

    lateinit var messageViewModel: MessageViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentChatBinding.inflate(inflater, container, false)
        binding.btnScrollToBottom.setOnClickListener {
            val layoutManager = binding.recyclerView.layoutManager as? LinearLayoutManager
            val firstVisibleProductPosition = layoutManager?.findFirstVisibleItemPosition() ?: 0
            val chatAdapterItemCount = chatAdapter.itemCount
            lifecycleScope.launch {
                binding.recyclerView.scrollToPosition(chatAdapterItemCount - 1)
                binding.recyclerView.stopScroll()
                // Jumps straight to the last item; the smooth scroll runs only when the gap is
                // small. For example, 200 items with first visible at 180 gives 20, so it
                // smooth-scrolls; first visible at 50 gives 150, so it only jumps.
                if (chatAdapterItemCount - firstVisibleProductPosition <= 25) {
                    binding.recyclerView.smoothScrollToPosition(chatAdapterItemCount - 1)
                }
            }
            // The button hides only when the gap measured before the scroll is 25 items or fewer.
            binding.btnScrollToBottom.visibility =
                if (chatAdapterItemCount - firstVisibleProductPosition <= 25) View.GONE else View.VISIBLE
        }
        if (messageViewModel.isLife.value == false) {
            changeTheChatToSMSMode()
        }
        if (savedInstanceState != null) {
            val savedRecyclerLayoutState = savedInstanceState.getParcelable<Parcelable>("recycler_state")
            binding.recyclerView.layoutManager?.onRestoreInstanceState(savedRecyclerLayoutState)
        }
        isAvailableForMessengerPayment()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        onClick()
        setupView()
        observeLiveData()
        setupClickListener()
        voiceRecord()
        setSearchView()
        setOnScrollListener()
        adapterInvokes()
        binding.includedBaseMessengerToolbar.search.searchViewStyle()

        requireActivity().supportFragmentManager.setFragmentResultListener("register_reaction_add", viewLifecycleOwner) { _, bundle ->
                val result = bundle.getBoolean("register_reaction_add")
                if (result) {
                    // The reaction is applied only when both a target message id and a reaction
                    // name are present.
                    if (messageViewModel.messageIdForReaction.value != null && bundle.getString("reaction_name") != null)
                        addReactionPrivateFunc(
                            messageViewModel.messageIdForReaction.value!!.toInt(),
                            messageViewModel.listOfReactions.value,
                            bundle.getString("reaction_name")!!
                        )
                }
            }
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "payment_dialog",
            viewLifecycleOwner
        ) { _, bundle ->
            sendPayment(bundle)
        }
        requireActivity().supportFragmentManager.setFragmentResultListener("okey", viewLifecycleOwner) { _, _ ->
            navigateToPayment()
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (messageViewModel.scrollToBottom.value == true) {
            binding.recyclerView.scrollToPosition(messageViewModel.messages.value?.let { it.size + 1 } ?: -1)
            messageViewModel.scrollToBottom.value = false
        }
    }

    override fun onStart() {
        super.onStart()
        messageViewModel.messengerActive = true
        // A null or zero user id skips presence, errors and message loading entirely.
        if (messageViewModel.userId.value != null && messageViewModel.userId.value != 0) {
            messageViewModel.putPresence()
            messageViewModel.getErrorMessagesByUserId(messageViewModel.userId.value!!.toInt())
            // Falls back to 100 when no count is stored.
            getMessages(messageViewModel.numberBefore.value ?: 100)
            // A group name equal to the string "null" is handled as a one-to-one chat; any other
            // value resolves a stream id.
            if (messageViewModel.groupName.value == "null") {
                messageViewModel.getUserPresence(
                    messageViewModel.userId.value!!.toInt()
                )
                messageViewModel.getErrorMessagesByUserId(messageViewModel.userId.value!!.toInt())
            } else
                messageViewModel.getStreamId(messageViewModel.groupName.value.toString())
        }
    }

    override fun onStop() {
        super.onStop()
        // The typing key has the form "[messengerId, userId]"; the same key is cleared again in
        // onDestroyView.
        messageViewModel.setTypingState(false,"[${encryptedPrefs.messengerId}, ${messageViewModel.userId.value}]",)
        audioMessageUtils.releaseMediaPlayer(null)
        messageViewModel.messengerActive = false
    }

    override fun onDestroyView() {
        try {
            // The recorder is reset before release; a recorder in the wrong state throws
            // IllegalStateException, which is caught so the teardown below still runs.
            mediaRecorder.reset() // Сбросьте состояние перед освобождением
            mediaRecorder.release()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }

        // Остановите таймер, если он активен
        recordingTimer?.cancel()
        recordingTimer = null

        // Удалите все колбеки из обработчика
        handler.removeCallbacksAndMessages(null)
        messageViewModel.setTypingState(
            false,
            "[${encryptedPrefs.messengerId}, ${messageViewModel.userId.value}]",
        )
        audioMessageUtils.releaseMediaPlayer(null)
        Calendar.getInstance().run {
            set(Calendar.SECOND, get(Calendar.SECOND) - 100)
            encryptedPrefs.walletLoggedIn = false
            encryptedPrefs.lastUsedTime = timeInMillis
        }
        // Binding is cleared last because the cleanup above still runs first.
        _binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        linearLayoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
    }

    override fun onResume() {
        super.onResume()
        // Presence and messages are also reloaded on every resume, not only on start.
        onStart()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        val currentTitle = binding.includedBaseMessengerToolbar.title.text.toString()
        // The toolbar title keeps its current text when no matching contact name is found.
        val contactName = ContactHelper().getContactName(currentTitle, requireContext())
        if (contactName != null) {
            binding.includedBaseMessengerToolbar.title.text = contactName
        }

    }

}
