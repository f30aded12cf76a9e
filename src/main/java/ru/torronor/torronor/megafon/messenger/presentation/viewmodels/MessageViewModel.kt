/*
 * Backs the messenger screens: each public action launches a coroutine in viewModelScope, mostly
 * on Dispatchers.IO, calls MessengerRepository and publishes the outcome through MutableLiveData
 * fields with postValue. Most requests use a trio of result, error text and ReqStatus that moves
 * from IN_PROCESS to FINISHED. On success the error is cleared, and on failure the result is
 * cleared, so an observer can tell the two apart by which one is non-null. Some flows chain:
 * register feeds events, getStreamId feeds getAllUserSubscribedStream, createStream can hand off
 * to changeStreamAvatar, and getMessages can start searchMessages once it completes. Screen state
 * such as userId and groupName must be set before getMessages or typingStateRun, because both
 * build request strings from the current values.
 */
package ru.torronor.torronor.megafon.messenger.presentation.viewmodels

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import java.io.File
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import ru.torronor.torronor.megafon.messenger.data.models.LocalContact
import ru.torronor.torronor.megafon.messenger.data.models.Register
import ru.torronor.torronor.megafon.messenger.data.models.ResultChangeAvatar
import ru.torronor.torronor.megafon.messenger.data.models.chat_list.ChatListInfo
import ru.torronor.torronor.megafon.messenger.data.models.event.Events
import ru.torronor.torronor.megafon.messenger.data.models.messages.CreateGroupResult
import ru.torronor.torronor.megafon.messenger.data.models.messages.ResultMessage
import ru.torronor.torronor.megafon.messenger.data.models.messages.get_messages.MessageDB
import ru.torronor.torronor.megafon.messenger.data.models.messages.get_messages.MessageItem
import ru.torronor.torronor.megafon.messenger.data.models.messages.get_messages.MetaMessage
import ru.torronor.torronor.megafon.messenger.data.models.messages.reactions.Reactions
import ru.torronor.torronor.megafon.messenger.data.models.messages.send_message.SendMessage
import ru.torronor.torronor.megafon.messenger.data.models.messages.upload_file.UploadFile
import ru.torronor.torronor.megafon.messenger.data.models.own_user.GetOwnUser
import ru.torronor.torronor.megafon.messenger.data.models.sticker.GetStickers
import ru.torronor.torronor.megafon.messenger.data.models.sticker.ItemSticker
import ru.torronor.torronor.megafon.messenger.data.models.stream.GetResultStreamID
import ru.torronor.torronor.megafon.messenger.data.models.stream.UnsubscribeResult
import ru.torronor.torronor.megafon.messenger.data.models.stream.UserStream
import ru.torronor.torronor.megafon.messenger.data.models.submessage.Comment
import ru.torronor.torronor.megafon.messenger.data.models.submessage.PaymentStatus
import ru.torronor.torronor.megafon.messenger.data.models.submessage.SubmessageContent
import ru.torronor.torronor.megafon.messenger.data.repository.MessengerRepository
import ru.torronor.torronor.megafon.messenger.domain.use_case.MessengerContactUseCase
import ru.torronor.torronor.megafon.personal_cab.data.models.send_message_sms.SendMessageBody
import ru.torronor.torronor.megafon.personal_cab.data.models.send_message_sms.SendMessageResponse
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs
import ru.torronor.torronor.megafon.utills.sharedPreferences.SharedPrefs

/**
 * Extends AndroidViewModel so the repository, prefs and contact helper can be built from the
 * Application. Every coroutine launched here belongs to viewModelScope and is cancelled when the
 * ViewModel is cleared, so results of requests still in flight at that point are never posted.
 */
class MessageViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * One repository instance serves every request in this class. Being internal, it is also
     * reachable from other code in the same module.
     */
    internal val messengerRepository = MessengerRepository(application)
    /**
     * Supplies the token read by sendMessageSms and the messengerId that typingStateRun puts into
     * typing notifications.
     */
    internal val encryptedPrefs = EncryptedPrefs.getInstance(application)
    private val sharedPref = SharedPrefs.getInstance(application)

    /**
     * Used by getAllUserSubscribedStream to check contact permission and replace subscriber names
     * with local contact names.
     */
    internal val contactUseCase = MessengerContactUseCase(application)

    val chatListStatus = MutableLiveData<ReqStatus>()
    val chatListResult = MutableLiveData<List<ChatListInfo>>(null)
    val chatListError = MutableLiveData<String>(null)

    val getOwnUser = MutableLiveData<GetOwnUser>(null)
    val register = MutableLiveData<Register>(null)

    val events = MutableLiveData<Events>(null)
    val eventError = MutableLiveData<String>(null)
    /**
     * Set only by register. While it is null, events logs and returns without making a request.
     */
    var queueId: String? = null

    var isSendSMS = MutableLiveData<Boolean>(null)

    val unsubscribeResult = MutableLiveData<UnsubscribeResult>(null)
    val unsubscribeError = MutableLiveData<String>(null)
    val unsubscribeReqStatus = MutableLiveData<ReqStatus>()

    val muteUserResult = MutableLiveData<ResultMessage>(null)
    val muteUserError = MutableLiveData<String>(null)
    val muteUserReqStatus = MutableLiveData<ReqStatus>()

    val deleteUserFromStreamResult = MutableLiveData<UnsubscribeResult>(null)
    val deleteUserFromStreamError = MutableLiveData<String>(null)
    val deleteUserFromStreamReqStatus = MutableLiveData<ReqStatus>()

    /**
     * Fire-and-forget: the repository result is discarded and no LiveData changes, so the UI gets
     * no confirmation or error for this call or for deleteReaction.
     */
    fun setReaction(messageId: Int, emojiName: String) {
        viewModelScope.launch(Dispatchers.IO) {
            messengerRepository.setReaction(messageId, emojiName)
        }
    }

    fun deleteReaction(messageId: Int, emojiName: String) {
        viewModelScope.launch(Dispatchers.IO) {
            messengerRepository.deleteReaction(messageId, emojiName)
        }
    }

    /**
     * Posts only on success. A failed request leaves the previous GetOwnUser in place instead of
     * clearing it.
     */
    fun getOwnUser() {
        viewModelScope.launch(Dispatchers.IO) {
            val response = messengerRepository.getOwnUser()
            if (response.data != null) {
                getOwnUser.postValue(response.data)
            }
        }
    }

    /**
     * Registers and, if the response carries a queue id, stores it and starts the first events
     * poll with "-1" as the last event id. If there is no data or no queue id, nothing is posted
     * and queueId keeps its old value.
     */
    fun register() {
        viewModelScope.launch(Dispatchers.IO) {
            val response = messengerRepository.register()
            if (response.data != null) {
                response.data.queueId?.let {
                    queueId = it
                    events(queueId, "-1")
                }
            }
        }
    }

    /**
     * Holds the time since the user's last aggregated presence in milliseconds, or null when the
     * lookup fails.
     */
    val getUserPresence = MutableLiveData<Long>(null)

    /**
     * The repository result is discarded; nothing in this class records whether the call
     * succeeded.
     */
    fun putPresence() {
        viewModelScope.launch(Dispatchers.IO) {
            messengerRepository.getPresence()
        }
    }

    /**
     * Subtracts the server timestamp, which is in seconds and so is multiplied by 1000, from the
     * device clock in milliseconds. For example, a timestamp of 1000 and a clock of 1,060,000 ms
     * gives 1,060,000 − 1,000,000 = 60,000, which is posted as is despite the local variable's
     * name.
     */
    fun getUserPresence(userId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val response = messengerRepository.getUserPresence(userId)
            if (response.data != null) {
                val currentTimeMillis = System.currentTimeMillis()
                val presenceInSeconds =
                    currentTimeMillis - (response.data.presence.aggregated.timestamp!!.toLong() * 1000)
                getUserPresence.postValue(presenceInSeconds)
            } else {
                getUserPresence.postValue(null)
            }
        }
    }


    /**
     * Makes a single long-poll request per call and does not loop. Whoever observes events has to
     * call this again with the next event id to keep receiving updates.
     */
    fun events(queueId: String?, lastEventId: String) {
        Log.d("my_tag", "queue id = $queueId \n last event id = $lastEventId")
        if (queueId != null) {
            viewModelScope.launch(Dispatchers.IO) {
                Log.d("my_tag", "START CONNECT")
                val response =
                    messengerRepository.events(queueId, lastEventId)
                // Success posts the Events and clears eventError. Failure posts null events plus
                // the repository's error message, so both fields always change together.
                if (response.data != null) {

                    events.postValue(response.data)
                    eventError.postValue(null)
                } else {
                    events.postValue(null)
                    eventError.postValue(response.errorMessage)
                }
                Log.d("my_tag", "END CONNECT")
            }
        }
    }

    /**
     * Builds the helper with this view model and runs it through its invoke operator on the IO
     * dispatcher. showRefreshIcon defaults to true, but hasWallet has no default and must always
     * be given.
     */
    fun getChatListReal(showRefreshIcon: Boolean = true, hasWallet: Boolean){
        viewModelScope.launch(Dispatchers.IO) {
            GetChatListRealCoroutine(
                showRefreshIcon = showRefreshIcon,
                viewModel = this@MessageViewModel,
                hasWallet = hasWallet
            )()
        }
    }

    /**
     * Starts at 100 and is not changed anywhere in this class.
     */
    val numberBefore = MutableLiveData(100)
    /**
     * Becomes true once getMessages receives fewer messages than it asked for. Nothing in this
     * class sets it back to false.
     */
    val end = MutableLiveData(false)
    val userMessages = MutableLiveData<MetaMessage>(null)
    val userMessageError = MutableLiveData<String>(null)
    val userMessageReqStatus = MutableLiveData<ReqStatus>()

    /**
     * Filled by getErrorMessagesByUserId with locally stored unsent messages for one user.
     */
    var messageDBResult = MutableLiveData<List<MessageDB>>(null)
    val deleteMessage = MutableLiveData<ResultMessage>(null)
    val deleteMessageError = MutableLiveData<String>(null)

    val deleteChat = MutableLiveData<ResultMessage>(null)
    val deleteChatError = MutableLiveData<String>(null)
    val deleteChatReqStatus = MutableLiveData<ReqStatus>()

    val editMessage = MutableLiveData<ResultMessage>(null)
    val editMessageError = MutableLiveData<String>(null)
    val editMessageReqStatus = MutableLiveData<ReqStatus>()

    /**
     * Loads a page of messages around anchor for the chat chosen by groupName or userId. If
     * searchQuery is given, it then runs a search over the same chat once this load has finished.
     */
    fun getMessages(
        anchor: Any,
        numBefore: Int,
        numAfter: Int = 0,
        applyMarkdown: Boolean = false,
        searchQuery: String? = null
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            userMessageReqStatus.postValue(ReqStatus.IN_PROCESS)

            // When groupName holds the literal text "null", the narrow asks for direct messages
            // with userId. Otherwise it asks for the stream named by groupName and excludes sender
            // 6. Values are spliced in as text, and the group name is not escaped.
            val narrow = if (groupName.value == "null") {
                "[{\"operand\": [" + userId.value.toString() + "], \"operator\": \"pm-with\"}]"
            } else {
                "[{\"operand\": \"" + groupName.value + "\", \"operator\": \"stream\"}," +
                        " {\"operator\": \"sender\", \"operand\": 6, \"negated\": true}]"
            }

            val response = messengerRepository.getMessages(
                lastMessageId = anchor,
                numBefore = numBefore,
                numAfter = numAfter,
                applyMarkDown = applyMarkdown,
                narrow = narrow,
            )
            if (response.data != null) {
                userMessageError.postValue(null)
                userMessages.postValue(response.data)
                // A short page marks the end of history. For example, numBefore = 100 with 40
                // messages returned posts end = true, while exactly 100 returned leaves end
                // untouched.
                if (numBefore > response.data.messages.size) {
                    end.postValue(true)
                }
            } else {
                userMessages.postValue(null)
                userMessageError.postValue(response.errorMessage)
            }
            userMessageReqStatus.postValue(ReqStatus.FINISHED)
        }.invokeOnCompletion {
            val narrowSearch = if (groupName.value == "null") {
                "[{\"operand\": [" + userId.value.toString() + "], " +
                        "\"operator\": \"pm-with\"}," +
                        " {\"operand\": " + JSONObject.quote(searchQuery) + ", \"operator\": \"search\"}]"
            } else {
                "[{\"operand\": \"" + groupName.value + "\", \"operator\": \"stream\"}, " +
                        "{\"operator\": \"sender\", \"operand\": 6, \"negated\": true}," +
                        " {\"operand\": " + JSONObject.quote(searchQuery) + ", \"operator\": \"search\"}]"
            }
            // The search narrow is built in both cases, but searchMessages is only called when a
            // query was passed.
            if (searchQuery !=null) {
                searchMessages(anchor, narrowSearch)
            }
        }
    }


    val sendMessage = MutableLiveData<SendMessage>(null)
    val sendMessageError = MutableLiveData<String>(null)
    val sendMessageReqStatus = MutableLiveData<ReqStatus>(null)
    var scrollToBottom = MutableLiveData<Boolean>()

    @JvmOverloads
    fun sendMessages(
        type: String,
        to: String,
        content: String,
        topic: String,
        submessage: Boolean = false,
        txnId: String? = null,
        msgType: String = "comment"
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            sendMessageReqStatus.postValue(ReqStatus.IN_PROCESS)
            // Only type, to, content and topic go to the server here. submessage, txnId and
            // msgType decide what happens after a successful send.
            val response = messengerRepository.sendMessage(type, to, content, topic)
            if (response.data == null) {
                sendMessage.postValue(null)
                sendMessageError.postValue(response.errorMessage)
            } else {
                sendMessageError.postValue(null)
                sendMessage.postValue(response.data)
                // For a plain message, the follow-up helper runs on the main thread and waits for
                // it to finish before scrollToBottom is posted. For a submessage, sendSubmessage
                // attaches the comment or payment status to the new message id first.
                if (!submessage) {
                    withContext(Dispatchers.Main) {
                        SendMessagesCoroutine(this@MessageViewModel)()
                    }
                    scrollToBottom.postValue(true)
                } else {
                    sendSubmessage(response.data.id, msgType = msgType, txnId = txnId)
                    scrollToBottom.postValue(true)
                }
            }
            // Both pending upload results are cleared after every attempt, successful or not, so
            // an attachment is never reused for a later message.
            uploadFile.postValue(null)
            uploadFileGallery.postValue(null)
            sendMessageReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    /**
     * Search state: the matched items in display order, the count of matches, the current position
     * (reset to 1 after each search) and the request status.
     */
    val searchMessages = MutableLiveData<List<MessageItem>>()
    val searchCounter = MutableLiveData<Int>()
    val searchCounterSize = MutableLiveData<Int>()
    val searchMessagesReqStatus = MutableLiveData<ReqStatus>()
    /**
     * Fetches messages matching narrow and marks them inside the currently loaded conversation.
     * The marked copy of the conversation is published through newSelectedList rather than
     * userMessages.
     */
    private fun searchMessages(
        anchor: Any,
        narrow: String,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            searchMessagesReqStatus.postValue(ReqStatus.IN_PROCESS)
            val response = messengerRepository.searchMessages(
                anchor,
                narrow,
            )
            if (response.data != null) {
                val messageItemList = mutableListOf<MessageItem>()
                for (item in response.data.messages) {
                    // Results are converted with toMessageItem(true), while unmatched messages
                    // later in this method use toMessageItem() with no argument.
                    messageItemList.add(item.toMessageItem(true))
                }

                // The matches are reversed from the server's order before the count, the list and
                // the id map are built from them.
                messageItemList.reverse()

                // Создаём LinkedHashMap для быстрого поиска
                val messageMap = messageItemList.associateBy { it.id }

                // Постим обратно LiveData
                searchCounterSize.postValue(messageItemList.size)
                searchMessages.postValue(messageItemList)

                // Формируем новый список
                val modifiedList = userMessages.value?.messages?.map { message ->
                    if (message.id in messageMap) {
                        // The !! is backed by the containment check just above. If two results
                        // shared an id, associateBy would keep the later one.
                        messageMap[message.id]!!.copy(searchResults = true)
                    } else {
                        message.toMessageItem()
                    }
                } ?: emptyList()

                // Постим обратно изменённый список
                newSelectedList.postValue(modifiedList)
                searchMessagesReqStatus.postValue(null)
            } else {
                searchMessagesReqStatus.postValue(null)
            }
            searchMessagesReqStatus.postValue(ReqStatus.FINISHED)
            // Puts the counter back to the first match after every search, whether or not the
            // request succeeded.
            searchCounter.postValue(1)
        }
    }

    private val updateFlagResult = MutableLiveData<ResultMessage>(null)

    /**
     * The outcome, or null on failure, goes to a private LiveData that no public field exposes.
     */
    fun updateFlag2(messageId: String, senderId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val response = messengerRepository.updateFlag2(messageId, senderId)
            if (response.data != null) {
                updateFlagResult.postValue(response.data)
            } else {
                updateFlagResult.postValue(null)
            }
        }
    }

    // Переменные для управления состоянием печатания
    private var isUserTyping = false
    /**
     * Holds the pending delayed "stopped typing" coroutine started by typingStateRun, so a new
     * keystroke can cancel it.
     */
    private var typingStateJob: Job? = null

    /**
     * Обновляет состояние печатания через запрос.
     *
     * @param isTyping Указывает, печатает ли пользователь.
     * @param userId Идентификатор пользователя.
     */
    fun setTypingState(isTyping: Boolean, userId: String) {
        // Hands the request to a helper that is invoked on the IO dispatcher. The call itself
        // returns immediately without waiting for the request.
        viewModelScope.launch(Dispatchers.IO) {
            SetTypingStateCoroutine(
                isTyping = isTyping,
                viewModel = this@MessageViewModel,
                userId = userId
            )()
        }
    }

    /**
     * subscriptions and principals are passed to the repository exactly as the caller formatted
     * them.
     */
    fun unsubscribeStream(
        subscriptions: String,
        principals: String,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            unsubscribeReqStatus.postValue(ReqStatus.IN_PROCESS)
            val response = messengerRepository.unsubscribeStream(
                subscriptions = subscriptions,
                principals = principals,
            )
            if (response.data != null) {
                unsubscribeError.postValue(null)
                unsubscribeResult.postValue(response.data)
            } else {
                unsubscribeResult.postValue(null)
                unsubscribeError.postValue(response.errorMessage)
            }
            unsubscribeReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    /**
     * Chooses between the unmute and mute repository calls from the mute flag. A successful
     * response is followed by a helper run on the main thread before FINISHED is posted.
     */
    fun muteUser(mutedUserId: Int, mute: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            muteUserReqStatus.postValue(ReqStatus.IN_PROCESS)

            val response = if (!mute) {
                messengerRepository.unMuteUser(
                    messageId = mutedUserId,
                )
            } else {
                messengerRepository.muteUser(
                    messageId = mutedUserId,
                )
            }
            if (response.data != null) {
                muteUserError.postValue(null)
                muteUserResult.postValue(response.data)
                withContext(Dispatchers.Main) {
                    // Running on Dispatchers.Main and waiting for it keeps the helper's work
                    // ordered before muteUserReqStatus reaches FINISHED.
                    MuteUserCoroutine(this@MessageViewModel, mutedUserId = mutedUserId, mute = mute)()
                }
            } else {
                muteUserResult.postValue(null)
                muteUserError.postValue(response.errorMessage)
            }

            muteUserReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    /**
     * Shares the muteUser result, error and status fields, so one observer covers both user and
     * group muting. The stream name is first resolved to a numeric id.
     */
    fun muteGroup(mutedStreamId: String, mute: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            muteUserReqStatus.postValue(ReqStatus.IN_PROCESS)

            // If the lookup fails, streamId is null and the word null is written into the request
            // body.
            val streamResponse = messengerRepository.getStreamId(mutedStreamId)
            val streamId = streamResponse.data?.streamId
            // The two bodies differ only in the is_muted value: false to unmute, true to mute.
            val response = if (!mute) {
                messengerRepository.muteGroup(
                    "[{\"property\": \"is_muted\", \"stream_id\": $streamId, \"value\": false}]"
                )
            } else {
                messengerRepository.muteGroup(
                    "[{\"property\": \"is_muted\", \"stream_id\": $streamId, \"value\": true}]"
                )
            }
            Log.d("TESTINGERRORMUTE", "${response.data} data ")
            if (response.data != null) {
                muteUserError.postValue(null)
                muteUserResult.postValue(response.data)
                withContext(Dispatchers.Main) {
                    MuteGroupCoroutine(this@MessageViewModel, mutedStreamId = mutedStreamId, mute = mute)()
                }
            } else {
                muteUserResult.postValue(null)
                muteUserError.postValue(response.errorMessage)
            }

            muteUserReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    /**
     * Same pattern as unsubscribeStream, but reports through its own three deleteUserFromStream
     * fields.
     */
    fun deleteUserFromStream(
        subscriptions: String,
        principals: String,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            deleteUserFromStreamReqStatus.postValue(ReqStatus.IN_PROCESS)
            val response = messengerRepository.deleteUserFromStream(
                subscriptions = subscriptions,
                principals = principals,
            )
            if (response.data != null) {
                deleteUserFromStreamError.postValue(null)
                deleteUserFromStreamResult.postValue(response.data)
            } else {
                deleteUserFromStreamResult.postValue(null)
                deleteUserFromStreamError.postValue(response.errorMessage)
            }

            deleteUserFromStreamReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    val subscribeResult = MutableLiveData<ResultMessage>(null)
    val subscribeError = MutableLiveData<String>(null)
    val subscribeReqStatus = MutableLiveData<ReqStatus>()

    val isAnswer = MutableLiveData(false)

    /**
     * Posts the server's result or its error, then FINISHED.
     */
    fun subscribeStream(
        subscriptions: String,
        principals: String
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            subscribeReqStatus.postValue(ReqStatus.IN_PROCESS)
            val response = messengerRepository.subscribeStream(
                subscriptions = subscriptions,
                principals = principals
            )

            if (response.data != null) {
                subscribeError.postValue(null)
                subscribeResult.postValue(response.data)

            } else {
                subscribeResult.postValue(null)
                subscribeError.postValue(response.errorMessage)
            }
            subscribeReqStatus.postValue(ReqStatus.FINISHED)

        }
    }

    /**
     * Uses the same upload call as uploadFile, but posts the result or null to sendVoiceMessage
     * and sets no request status.
     */
    fun sendVoiceMessage(fileName: File) {
        viewModelScope.launch(Dispatchers.IO){

            val response = messengerRepository.uploadFile(fileName = fileName)
            if (response.data != null) {
                sendVoiceMessage.postValue(response.data)
            } else {
                sendVoiceMessage.postValue(null)
            }
        }
    }


    val createStreamResult = MutableLiveData<CreateGroupResult>(null)
    val createStreamError = MutableLiveData<String>(null)
    val createStreamReqStatus = MutableLiveData<ReqStatus>()
    /**
     * Creates a stream and, when an avatar file is given, chains into changeStreamAvatar for the
     * new stream.
     */
    fun createStream(
        subscriptions: String, principals: String, file: File? = null
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            createStreamReqStatus.postValue(ReqStatus.IN_PROCESS)
            val response = messengerRepository.createStream(
                subscriptions = subscriptions,
                principals = principals
            )
            if (response.data != null) {
                createStreamError.postValue(null)
                createStreamResult.postValue(response.data)
                // With a file, FINISHED for createStreamReqStatus is not posted here.
                // changeStreamAvatar posts it after the avatar upload, so the creation screen
                // waits for both steps.
                if (file!=null) {
                    Log.d("TAG", "createStream: ${response.data.streamId} - streamID; ${file.absolutePath}")
                    // A missing stream id in the response is replaced by 0 before the avatar is
                    // uploaded.
                    changeStreamAvatar(file = file, streamId = response.data.streamId ?: 0)
                } else {
                    createStreamReqStatus.postValue(ReqStatus.FINISHED)
                }
            } else {
                createStreamResult.postValue(null)
                createStreamError.postValue(response.errorMessage)
                createStreamReqStatus.postValue(ReqStatus.FINISHED)
            }
        }
    }

    val updateStreamNameResult = MutableLiveData<ResultMessage>(null)
    val updateStreamNameError = MutableLiveData<String>(null)
    val updateStreamNameReqStatus = MutableLiveData<ReqStatus>()

    /**
     * The description argument is sent to the repository as the new stream name.
     */
    fun updateStreamName(
        streamId: Int, description: String
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            updateStreamNameReqStatus.postValue(ReqStatus.IN_PROCESS)
            val response = messengerRepository.updateStreamName(
                streamId = streamId,
                streamName = description
            )
            if (response.data != null) {
                updateStreamNameError.postValue(null)
                updateStreamNameResult.postValue(response.data)
            } else {
                updateStreamNameResult.postValue(null)
                updateStreamNameError.postValue(response.errorMessage)
            }
            updateStreamNameReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    private val streamIdResult = MutableLiveData<GetResultStreamID>(null)
    val allUserStream = MutableLiveData<List<UserStream>>(null)
    val userStream = MutableLiveData<List<UserStream>>(null)

    /**
     * On success, stores the resolved id in streamId and immediately loads that stream's
     * subscribers and info. A response without an id stops the chain after posting the result.
     */
    fun getStreamId(stream: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val response = messengerRepository.getStreamId(stream)
            if (response.data != null) {
                streamIdResult.postValue(response.data)
                response.data.streamId?.let {
                    streamId = it
                    getAllUserSubscribedStream(it)
                }
            } else {
                streamIdResult.postValue(null)
            }
        }
    }

    /**
     * Last stream id resolved by getStreamId. It stays null until a lookup returns an id.
     */
    var streamId: Int? = null
    /**
     * Publishes the subscriber list and the stream's admin id, description and icon. An empty or
     * missing subscriber list posts nothing, so allUserStream keeps its previous value.
     */
    fun getAllUserSubscribedStream(streamId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val response = messengerRepository.getAllUserSubscribedStream(
                streamId
            )
            if (response.data != null) {
                response.data.subscribers?.let {
                    if (it.isNotEmpty()) {
                        // Without contact permission, the server list is posted unchanged.
                        if (contactUseCase.isReadContactGranted()) {
                            val newList = mutableListOf<UserStream>()
                            it.forEach { element: UserStream ->
                                newList.add(
                                    UserStream(
                                        element.userId,
                                        getUserNameFromContacts(element.fullName),
                                        element.avatar,
                                        element.fullName,
                                        element.isAdmin,
                                    )
                                )
                            }

                            allUserStream.postValue(newList)
                        } else {
                            allUserStream.postValue(it)
                        }
                    }
                }
                // Posted whenever info is present, independently of whether the subscriber list
                // was empty.
                response.data.info?.let {
                    isAdminStreamUserId.postValue(it.adminUserprofileId)
                    groupDescription.postValue(it.description)
                    groupIcon.postValue(it.icon)
                }
            }
        }
    }

    /**
     * Unlike deleteChat and editMessage, this call posts no ReqStatus, so observers only see the
     * result or the error.
     */
    fun deleteMessage(msgId: Int, content: String, flag: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val response = messengerRepository.deleteMessage(msgId, content, flag)
            if (response.data != null) {
                deleteMessageError.postValue(null)
                deleteMessage.postValue(response.data)
            } else {
                deleteMessage.postValue(null)
                deleteMessageError.postValue(response.errorMessage)
            }
        }
    }

    /**
     * msgId is passed straight to the repository's deleteChat call. The result, error and FINISHED
     * status are posted as in the other requests.
     */
    fun deleteChat(msgId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            deleteChatReqStatus.postValue(ReqStatus.IN_PROCESS)
            val response = messengerRepository.deleteChat(msgId)
            if (response.data != null) {
                deleteChatError.postValue(null)
                deleteChat.postValue(response.data)
            } else {
                deleteChat.postValue(null)
                deleteChatError.postValue(response.errorMessage)
            }
            deleteChatReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    /**
     * Replaces the content of message msgId and reports through the editMessage trio.
     */
    fun editMessage(msgId: Int, content: String) {
        viewModelScope.launch(Dispatchers.IO) {
            editMessageReqStatus.postValue(ReqStatus.IN_PROCESS)

            val response = messengerRepository.editMessage(msgId, content)
            if (response.data != null) {
                editMessageError.postValue(null)
                editMessage.postValue(response.data)
            } else {
                editMessage.postValue(null)
                editMessageError.postValue(response.errorMessage)
            }

            editMessageReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    // переменные для нужного юзера
    val userId = MutableLiveData<Int>(null)
    val avatarUrl = MutableLiveData<String>(null)
    val fullName = MutableLiveData<String>(null)
    /**
     * Direct chats are represented by groupName holding the text "null", which getMessages checks
     * for with a string comparison.
     */
    val groupName = MutableLiveData<String>(null)
    val numberUser = MutableLiveData<String>(null)
    val groupDescription = MutableLiveData<String>(null)
    val groupIcon = MutableLiveData<String>(null)
    val statusNumberUser = MutableLiveData<Boolean>(null)
    val isAdminStreamUserId = MutableLiveData<Int>(null)
    val hasWallet = MutableLiveData<Boolean>(null)
    val isLife = MutableLiveData<Boolean>(null)

    var contactInfo = MutableLiveData<LocalContact>(null)
    var mediaUserId = MutableLiveData<Int>(null)
    /**
     * Invoked on the main thread at the end of each submessage request, after uploadFileReqStatus
     * has been set to FINISHED.
     */
    var submessageUploadFinished:(()->Unit)? = null

    val uploadFile = MutableLiveData<UploadFile>(null)
    val uploadFileGallery = MutableLiveData<UploadFile>(null)
    val sendVoiceMessage = MutableLiveData<UploadFile>(null)
    val uploadFileReqStatus = MutableLiveData<ReqStatus>()

    /**
     * gallery decides which LiveData gets the upload result or null. uploadFileReqStatus reaches
     * FINISHED in both cases. sendMessages clears both upload fields after each send.
     */
    fun uploadFile(fileName: File, gallery: Boolean = false) {
        viewModelScope.launch(Dispatchers.IO) {
            uploadFileReqStatus.postValue(ReqStatus.IN_PROCESS)
            val response =
                messengerRepository.uploadFile(fileName = fileName)
            if (response.data != null) {
                Log.e("TAG", "uploadFile: ${response.data}")
                if (!gallery) {
                    uploadFile.postValue(response.data)
                } else {
                    uploadFileGallery.postValue(response.data)
                }
                uploadFileReqStatus.postValue(ReqStatus.FINISHED)
            } else {
                if (!gallery) {
                    uploadFile.postValue(null)
                } else {
                    uploadFileGallery.postValue(null)
                }
                uploadFileReqStatus.postValue(ReqStatus.FINISHED)
            }

        }
    }

    /**
     * Comment text attached as a submessage when sendMessages is called with submessage = true and
     * msgType "comment".
     */
    var comment: MutableLiveData<String> = MutableLiveData<String>()
    /**
     * "comment" is sent only when comment holds non-empty text. "payment_status" always sends
     * PaymentStatus(2) with the given txnId. Any other case sends nothing, and then neither the
     * FINISHED status nor submessageUploadFinished fires.
     */
    private suspend fun sendSubmessage(messageId: Int, msgType: String, txnId: String? = null) {
        if (msgType == "comment" && comment.value != null && comment.value != "") {
            sendSubmessage(messageId, msgType, Comment(comment.value ?: ""))
        } else if (msgType == "payment_status") {
            sendSubmessage(
                messageId,
                msgType,
                PaymentStatus(2),
                txnId,
            )
        }
    }

    /**
     * Called from the IO coroutine of sendMessages. After the request, marks uploads finished and
     * switches to the main thread to run the completion callback.
     */
    private suspend fun sendSubmessage(
        messageId: Int, msgType: String, content: SubmessageContent, txnId: String? = null
    ) {
        messengerRepository.sendSubmessage(messageId, msgType, content, txnId)
        uploadFileReqStatus.postValue(ReqStatus.FINISHED)
        withContext(Dispatchers.Main) {
            submessageUploadFinished?.invoke()
        }
    }


    val changeOwnAvatarResult = MutableLiveData<ResultChangeAvatar>(null)
    val changeOwnAvatarReqStatus = MutableLiveData<ReqStatus>()
    val changeOwnAvatarError = MutableLiveData<String>(null)

    fun changeOwnAvatar(file: File) {
        viewModelScope.launch(Dispatchers.IO) {
            changeOwnAvatarReqStatus.postValue(ReqStatus.IN_PROCESS)
            val response = messengerRepository.changeOwnAvatar(
                file = file
            )
            if (response.data != null) {
                changeOwnAvatarError.postValue(null)
                changeOwnAvatarResult.postValue(response.data)
            } else {
                changeOwnAvatarResult.postValue(null)
                changeOwnAvatarError.postValue(response.errorMessage)
            }
            changeOwnAvatarReqStatus.postValue(ReqStatus.FINISHED)

        }
    }

    /**
     * Without this rename, the property getter would get the JVM signature getUnreadChat(), which
     * clashes with the getUnreadChat() function below.
     */
    @get:JvmName("getUnreadChat_2")
    var unreadChat = MutableLiveData(0)

    /**
     * A failed request resets the count to 0 instead of keeping the last known value.
     */
    fun getUnreadChat() {
        viewModelScope.launch(Dispatchers.IO) {
            val response = messengerRepository.getUnreadChat()
            if (response.data != null) {
                unreadChat.postValue(response.data.unreadChat)
            } else {
                unreadChat.postValue(0)
            }
        }
    }

    val changeStreamAvatarResult = MutableLiveData<ResultMessage>(null)
    val changeStreamAvatarReqStatus = MutableLiveData<ReqStatus>()
    val changeStreamAvatarError = MutableLiveData<String>(null)
    /**
     * Uploads a stream avatar and reports through its own trio. It also closes
     * createStreamReqStatus, which completes the createStream flow when a file was given.
     */
    fun changeStreamAvatar(file: File, streamId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            changeStreamAvatarReqStatus.postValue(ReqStatus.IN_PROCESS)
            val response = messengerRepository.changeStreamAvatar(
                file = file,
                streamId = streamId,
            )
            Log.d("TAG", "changeStreamAvatar: $response")
            if (response.data != null) {
                changeStreamAvatarError.postValue(null)
                changeStreamAvatarResult.postValue(response.data)

            } else {
                changeStreamAvatarResult.postValue(null)
                changeStreamAvatarError.postValue(response.errorMessage)
            }
            changeStreamAvatarReqStatus.postValue(ReqStatus.FINISHED)
            // This FINISHED is posted even when the avatar change was started on its own rather
            // than from createStream.
            createStreamReqStatus.postValue(ReqStatus.FINISHED)

        }
    }

    /**
     * Reuses the changeOwnAvatar result and status fields but never writes changeOwnAvatarError,
     * so a failure shows up only as a null result.
     */
    fun deleteOwnAvatar() {
        viewModelScope.launch(Dispatchers.IO) {
            changeOwnAvatarReqStatus.postValue(ReqStatus.IN_PROCESS)
            val response = messengerRepository.deleteOwnAvatar()
            if (response.data != null) {
                changeOwnAvatarResult.postValue(response.data)
            } else {
                changeOwnAvatarResult.postValue(null)
            }
            changeOwnAvatarReqStatus.postValue(ReqStatus.FINISHED)

        }
    }

    val messageIdForReaction = MutableLiveData<Int>()
    val listOfReactions = MutableLiveData<List<Reactions>>()

    val sendMessageSmsResult = MutableLiveData<SendMessageResponse>(null)
    val sendMessageSmsReqStatus = MutableLiveData<ReqStatus>()
    val sendMessageSmsError = MutableLiveData<String>(null)
    /**
     * Reads the token from encrypted prefs on each call. The request is still sent when no token
     * is stored.
     */
    fun sendMessageSms(receiver: String, message: String) {
        viewModelScope.launch(Dispatchers.IO) {
            sendMessageSmsReqStatus.postValue(ReqStatus.IN_PROCESS)
            val token = encryptedPrefs.token ?: ""
            val request = SendMessageBody(receiver = receiver, message = message)
            val response = messengerRepository.sendMessageSms(
                token = token,
                sendMessageRequest = request
            )

            if (response.data != null) {
                sendMessageSmsError.postValue(null)
                sendMessageSmsResult.postValue(response.data)
            } else {
                sendMessageSmsError.postValue(response.errorMessage)
                sendMessageSmsResult.postValue(null)
            }
            sendMessageSmsReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    val getStickersResult = MutableLiveData<GetStickers>(null)
    val groupStickersList = MutableLiveData<List<String>>(null)
    val itemStickersList = MutableLiveData<List<ItemSticker>>(null)
    val itemStickersList2 = MutableLiveData<List<ItemSticker>>(null)
    val getStickersReqStatus = MutableLiveData<ReqStatus>()
    val getStickersError = MutableLiveData<String>(null)
    /**
     * Loads stickers for the current app language, flattens them into group names and group/url
     * pairs, then selects the first group.
     */
    fun getStickers() {
        viewModelScope.launch(Dispatchers.IO) {
            getStickersReqStatus.postValue(ReqStatus.IN_PROCESS)
            // Language codes map "ru" to 2, "en" to 1 and "tg" to 3. Any other or missing language
            // falls back to 2.
            val language = when (sharedPref.getCurrentLanguage()) {
                "ru" -> 2
                "en" -> 1
                "tg" -> 3
                else -> 2
            }

            val response = messengerRepository.getStickers(language)

            if (response.data != null) {
                getStickersError.postValue(null)
                getStickersResult.postValue(response.data)

                val groupName = mutableListOf<String>()
                val itemSticker = mutableListOf<ItemSticker>()

                // Each group adds one name and one ItemSticker per url. A group with null urls
                // throws through the !!, ending the coroutine before any lists are posted.
                response.data.stikers?.forEach {
                    groupName.add(it.groupName.toString())
                    it.urls!!.forEach { it2 ->
                        itemSticker.add(ItemSticker(it.groupName.toString(), it2))
                    }
                }
                groupStickersList.postValue(groupName)
                itemStickersList.postValue(itemSticker)
                // With no groups, firstOrNull() is null and toString() turns it into the text
                // "null", so the filter matches only stickers whose group name also became "null".
                getItemStickersByCategory(groupName.firstOrNull().toString())
            } else {
                getStickersError.postValue(response.errorMessage)
                getStickersResult.postValue(null)
            }
            getStickersReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    /**
     * Runs on the main thread and filters the flat list in itemStickersList by group name into
     * itemStickersList2. If the flat list has not been set yet, nothing is filtered, but the
     * status still goes to FINISHED.
     */
    fun getItemStickersByCategory(groupName: String) {
        viewModelScope.launch(Dispatchers.Main) {
            getStickersReqStatus.postValue(ReqStatus.IN_PROCESS)
            itemStickersList.value?.let { stickerList ->
                val filteredList = mutableListOf<ItemSticker>()
                stickerList.forEach {
                    if (it.groupName == groupName) {
                        filteredList.add(ItemSticker(it.groupName, it.urlStickers))
                    }
                }
                itemStickersList2.postValue(filteredList)
            }

            getStickersReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    /**
     * Stores the flag in shared preferences and returns immediately.
     */
    fun setMessengerActive(flag: Boolean) {
        sharedPref.isMessengerActive(flag)
    }

    /**
     * getUserNameFromContacts, getNormalizedPhone and isReadContactGranted pass through to the
     * contact use case with no caching.
     */
    fun getUserNameFromContacts(numberUser: String): String {
        return contactUseCase.getUserNameFromContacts(numberUser)
    }

    fun getNormalizedPhone(phone: String): String {
        return contactUseCase.getNormalizedPhone(phone)
    }

    fun isReadContactGranted(): Boolean {
        return contactUseCase.isReadContactGranted()
    }

    val messages = MutableLiveData<List<MessageItem>>()

    /**
     * Starts at "-1", the same first event id that register passes to events.
     */
    var lastEventId: String = "-1"

    fun insertNotSentMessage(messageDB: MessageDB) {
        viewModelScope.launch(Dispatchers.IO) {
            messengerRepository.insertNotSentMessage(messageDB)
        }
    }

    /**
     * Posts null before the stored list. Because postValue keeps only the latest pending value, an
     * observer may see just the list when both posts reach the main thread together.
     */
    fun getErrorMessagesByUserId(userId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            messageDBResult.postValue(null)
            messageDBResult.postValue(messengerRepository.getErrorMessagesByUserId(userId))
        }
    }

    fun deleteNotSentMessage(content: String, timestamp: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            messengerRepository.deleteNotSentMessage(content, timestamp)
        }
    }

    /**
     * Returns the repository's LiveData directly, so observers get its updates without a request
     * from this class.
     */
    fun selectChatList(): LiveData<List<ChatListInfo>> {
        return messengerRepository.selectChatList()
    }

    fun insertChatList(chatListDBList: List<ChatListInfo>) {
        // Unlike the neighbouring database calls, this launch does not name a dispatcher, so it
        // starts on viewModelScope's main dispatcher.
        viewModelScope.launch {
            messengerRepository.insertChatList(chatListDBList)
        }
    }

    fun deleteChatList() {
        viewModelScope.launch(Dispatchers.IO) {
            messengerRepository.deleteChatList()
        }
    }

    fun deleteChatByFullName(fullName: String) {
        viewModelScope.launch(Dispatchers.IO) {
            messengerRepository.deleteChatByFullName(fullName)
        }
    }

    // Запуск состояния печатания
    fun typingStateRun(isTextFieldNotEmpty: Boolean) {
        // Sends the typing state for a recipient string built as a bracketed pair of this user's
        // messengerId and the open chat's userId.
        fun updateTypingState(isTyping: Boolean) {
            setTypingState(isTyping, "[${encryptedPrefs.messengerId}, ${userId.value}]")
        }

        // Any earlier delayed "stop" is cancelled first, so only the most recent call controls
        // when typing ends.
        typingStateJob?.cancel()

        // "true" is sent only on the change from idle to typing, and each later keystroke just
        // restarts the 3-second wait. For example, calls at 0 s and 1 s send true once, then false
        // at 4 s. A cancelled wait leaves isUserTyping true, which is why the next keystroke does
        // not resend true.
        if (isTextFieldNotEmpty) {
            typingStateJob = viewModelScope.launch {
                if (!isUserTyping) {
                    updateTypingState(true)
                }
                isUserTyping = true

                delay(3.seconds)

                isUserTyping = false
                updateTypingState(false)
            }
        } else {
            // Clearing the field while marked as typing sends false at once instead of waiting for
            // the delay. When already idle, nothing is sent.
            if (isUserTyping) {
                typingStateJob = null
                updateTypingState(false)
            }
            isUserTyping = false
        }
    }

    /**
     * Written by searchMessages with the loaded conversation in which the search matches are
     * marked.
     */
    val newSelectedList = MutableLiveData<List<MessageItem>>()


}
