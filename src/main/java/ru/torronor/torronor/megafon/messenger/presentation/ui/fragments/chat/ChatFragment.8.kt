package ru.torronor.torronor.megafon.messenger.presentation.ui.fragments.chat

import android.Manifest
import android.content.Context
import android.content.res.Resources
import android.media.MediaRecorder
import android.os.Build
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.TranslateAnimation
import androidx.fragment.app.Fragment
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentChatBinding
import ru.torronor.torronor.megafon.messenger.FileUtils
import ru.torronor.torronor.megafon.messenger.PermissionHelper
import ru.torronor.torronor.megafon.messenger.data.models.messages.get_messages.MessageItem
import ru.torronor.torronor.megafon.messenger.presentation.viewmodels.MessageViewModel
import ru.torronor.torronor.megafon.messenger.utils.MessengerUtils
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs
import ru.torronor.torronor.megafon.utills.vibrateDevice

class ChatFragment : Fragment() {
    private lateinit var messageViewModel: MessageViewModel
    private val permissionHelper = PermissionHelper(this)
    private val handler = Handler(Looper.getMainLooper())
    private var recordingTimer: CountDownTimer? = null
    private lateinit var encryptedPrefs: EncryptedPrefs

    companion object {
        private const val TAG = "VoiceRecord"
        /**
         * Sends the typed text and appends a local copy to the list right away, before the server
         * replies.
         */
        private fun replyToMessageClick(
            fragment: ChatFragment,
            messageId: Int,
            userName: String,
            context: Context,
            message: String,
            binding: FragmentChatBinding,
            view: View,
        ) {
            val dataList = mutableListOf<MessageItem>()
            val data = fragment.messageViewModel
            // A reply is sent as one tagged string, "#ID:..#USER:..#MESSAGE:..#ANSWER:..". The
            // quoted message is converted by FileUtils.getTypeMessage.
            var messageContent = if (data.isAnswer.value == true) {
                "#ID:$messageId#USER:$userName#MESSAGE:${FileUtils.getTypeMessage(context, message)}#ANSWER:${
                    fragment.binding.messageEdit.text.toString().trim()
                }"
            } else {
                fragment.binding.messageEdit.text.toString().trim()
            }

            // The string "null" in groupName marks a private chat. The recipient is then sent as a
            // one-element list, "[userId]".
            if (data.groupName.value == "null") {
                data.sendMessages("private", "[${data.userId.value}]", messageContent, "")
            } else {
                data.sendMessages("stream", data.groupName.value.toString(), messageContent, data.groupName.value.toString())
            }

            val messageItem = MessageItem(
                user_id = data.userId.value!!,
                content = messageContent,
                sender_id = fragment.encryptedPrefs.getMessengerId()!!,
                reactions = listOf("progress"),
                timestamp = (System.currentTimeMillis() / 1000).toInt(),
                avatar_url = null
            )

            // A new list is built so the LiveData gets a new instance and its observers are
            // notified. If messages is null, the local copy is not added.
            data.messages.value?.let { messages ->
                messages.forEach { item ->
                    dataList.add(item)
                }
                dataList.add(messageItem)
                data.messages.value = dataList
            }
            fragment.binding.recyclerView.smoothScrollToPosition(fragment.chatAdapter.currentList.size + 1)
            fragment.binding.messageEdit.text.clear()

            binding.containerAnswerMessage.visibility = View.GONE
            binding.messageEdit.setText("")
            binding.containerEditMessage.visibility = View.GONE
            binding.editKeyboard.visibility = View.GONE
            // The attach, sticker and voice controls are shown only when isLife is true.
            binding.attachFile.visibility = if (data.isLife.value == true) View.VISIBLE else View.GONE
            binding.stickers.visibility = if (data.isLife.value == true) View.VISIBLE else View.GONE
            binding.voiceMessage.visibility = if (data.isLife.value == true) View.VISIBLE else View.GONE

            // postValue applies the reset later, on the main thread.
            data.isAnswer.postValue(false)
        }
    }

    private fun getMessages(numBefore: Int) {
        // Loads numBefore messages back from the newest one.
        messageViewModel.getMessages("newest", numBefore)
    }

    private fun searchMessages(anchor: Any?, searchQuery: String?) {
        // A search looks back up to 1000 messages from the anchor.
        messageViewModel.getMessages(
            anchor = anchor,
            numBefore = 1000,
            searchQuery = searchQuery
        )
    }

    private fun voiceRecord() {
        val file = MessengerUtils.pathVoice(requireActivity())
        var recordingTimeElapsed: Long = 0
        var vibratorActive = true
        var dX = 0f
        var initialX = 0f

        binding.voiceMessage.setOnTouchListener { view, event ->
            val screenWidth = Resources.getSystem().displayMetrics.widthPixels

            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    val animation = AnimationUtils.loadAnimation(binding.root.context, R.anim.pulse_animation)
                    binding.recordingIcon.startAnimation(animation)
                    vibrateDevice(binding.root.context)
                    // Offset between the view and the finger, so the view does not jump under it.
                    // With view.x = 300 and rawX = 350, dX = -50, and a move to rawX = 320 puts
                    // the view at 270.
                    dX = view.x - event.rawX
                    val animationLeft = TranslateAnimation(0f, -50f, 0f, 0f)
                    val animationRight = TranslateAnimation(0f, 50f, 0f, 0f)
                    animationLeft.duration = 1000
                    animationRight.duration = 1000
                    animationLeft.repeatMode = Animation.REVERSE
                    animationLeft.repeatCount = Animation.INFINITE
                    animationRight.repeatMode = Animation.REVERSE
                    animationRight.repeatCount = Animation.INFINITE
                    binding.canselSendVoiceMessage.startAnimation(animationLeft)
                    vibratorActive = true
                    // The start position is kept so the button can snap back on cancel or release.
                    initialX = view.x
                    // Recording only starts on API 23 and above. Below that, a press only runs the
                    // animations.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (MessengerUtils.isAudioRecordingPermissionGranted(requireContext())) {
                            audioMessageUtils.mediaPlayer?.pause()
                            binding.linearForTextMessage.visibility = View.GONE
                            binding.linearForVoiceMessage.visibility = View.VISIBLE
                            binding.sendPaymentIcon.visibility = View.INVISIBLE
                            try {
                                // MediaRecorder needs this order: source, format, file and
                                // encoder, then prepare(), then start(). Another order throws
                                // IllegalStateException, which the catch below logs.
                                mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC)
                                mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                                mediaRecorder.setOutputFile(file.path)
                                mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                                mediaRecorder.prepare()
                                mediaRecorder.start()

                                // Счётчик длительности записи, обновляет отображение таймера
                                recordingTimer = object : CountDownTimer(Long.MAX_VALUE, 1000) {
                                    override fun onTick(millisUntilFinished: Long) {
                                        // Elapsed time counts ticks of 1000 ms rather than reading
                                        // the clock.
                                        recordingTimeElapsed += 1000
                                        updateTimer(recordingTimeElapsed)
                                    }

                                    override fun onFinish() {
                                    }
                                }.start()
                            } catch (e: Exception) {
                                Log.e(TAG, "Ошибка при начале записи аудио: ${e.message}")
                            }
                        } else {
                            permissionHelper.requestPermission(
                                Manifest.permission.RECORD_AUDIO,
                                getString(R.string.make_voice_message_description)
                            )
                        }
                    }
                }

                MotionEvent.ACTION_MOVE -> {
                    if (vibratorActive) {
                        val newX = event.rawX + dX
                        val eventX = event.rawX
                        val percentage = MessengerUtils.calculatePercentageY(eventX, screenWidth)
                        val parentWidth = (view.parent as View).width
                        // Alpha takes values from 0 to 1, so the percentage is divided by 100.
                        binding.canselSendVoiceMessage.alpha = percentage / 100

                        // Проверка, что новое положение находится в пределах родительского контейнера
                        if (newX >= 0 && newX + view.width <= parentWidth) {
                            view.x = newX
                        }

                        // Dragging past the left half of the screen cancels the recording.
                        if (eventX < screenWidth / 2) {
                            try {
                                mediaRecorder.stop()
                                mediaRecorder.release()
                            } catch (e: Exception) {
                                Log.e(TAG, "Ошибка при отмене записи аудио: ${e.message}")
                            }
                            recordingTimer?.cancel()
                            recordingTimeElapsed = 0
                            updateTimer(recordingTimeElapsed)
                            binding.linearForTextMessage.visibility = View.VISIBLE
                            isAvailableForMessengerPayment()
                            binding.linearForVoiceMessage.visibility = View.GONE
                            if (vibratorActive) {
                                binding.canselSendVoiceMessage.clearAnimation()
                                view.animate()
                                    .x(initialX)
                                    .setDuration(100)
                                    .start()
                                val cancelEvent = MotionEvent.obtain(
                                    SystemClock.uptimeMillis(),
                                    SystemClock.uptimeMillis(),
                                    MotionEvent.ACTION_UP,
                                    0f,
                                    0f,
                                    0
                                )
                                // The synthetic ACTION_UP runs the ACTION_UP branch below. The
                                // recorder was already stopped and released above, so stop() there
                                // throws and sendVoiceMessage is skipped, so a cancelled recording
                                // is not sent.
                                binding.voiceMessage.dispatchTouchEvent(cancelEvent)
                                // Once cleared, later ACTION_MOVE events do nothing until the next
                                // ACTION_DOWN sets this flag again.
                                vibratorActive = false
                                vibrateDevice(binding.root.context)
                            }
                        }
                    }
                }

                MotionEvent.ACTION_UP -> {
                    binding.canselSendVoiceMessage.clearAnimation()
                    binding.canselSendVoiceMessage.alpha = 1f
                    try {
                        mediaRecorder.stop()
                        mediaRecorder.release()
                        messageViewModel.sendVoiceMessage(file)
                    } catch (e: Exception) {
                        Log.e(TAG, "Ошибка при завершении записи аудио: ${e.message}")
                        // MediaRecorder.stop() throws when no audio was captured, for example on a
                        // press released right after start(). Only that failure shows the notice,
                        // and it hides after 1.5 s.
                        if (e.message == "stop failed.") {
                            // Without this check, each quick tap would queue another hide
                            // callback.
                            if (binding.notificationAudioRecord.visibility != View.VISIBLE) {
                                binding.notificationAudioRecord.visibility = View.VISIBLE
                                binding.notificationAudioRecord.visibility = View.VISIBLE
                                handler.postDelayed({
                                    binding.notificationAudioRecord.visibility = View.GONE
                                }, 1500)
                            }
                        }
                    }
                    recordingTimer?.cancel()
                    recordingTimeElapsed = 0
                    updateTimer(recordingTimeElapsed)
                    view.animate()
                        .x(initialX)
                        .setDuration(100)
                        .start()
                    binding.recordingIcon.clearAnimation()
                    binding.linearForTextMessage.visibility = View.VISIBLE
                    isAvailableForMessengerPayment()
                    binding.linearForVoiceMessage.visibility = View.GONE
                }
            }
            // Returning false passes every event on to the view's own touch handling.
            false
        }
    }


    /**
     * Shows the elapsed time as mm:ss. For example, 75000 ms gives "01:15".
     */
    private fun updateTimer(recordingTimeElapsed: Long) {
        // Преобразуем время из миллисекунд в минуты и секунды
        val minutes = recordingTimeElapsed / 1000 / 60  // Получаем минуты
        val seconds = (recordingTimeElapsed / 1000) % 60  // Получаем оставшиеся секунды
        // Форматируем в строку "00:00" с помощью String.format
        binding.timerVoice.text = String.format("%02d:%02d", minutes, seconds)
    }
}
