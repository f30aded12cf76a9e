package ru.torronor.torronor.megafon.messenger.presentation.ui.fragments.chat

import android.app.DownloadManager
import android.content.Context
import android.text.Html
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.gson.Gson
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.messenger.FileUtils
import ru.torronor.torronor.megafon.messenger.data.models.messages.get_messages.MessageItem
import ru.torronor.torronor.megafon.messenger.data.models.messages.reactions.Reactions
import ru.torronor.torronor.megafon.messenger.presentation.ui.fragments.reactions.ReactionUsersBottomSheet
import ru.torronor.torronor.megafon.messenger.presentation.viewmodels.MessageViewModel
import ru.torronor.torronor.megafon.messenger.utils.MessengerUtils
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

class ChatFragment : Fragment() {
    private val gson = Gson()
    private lateinit var messageViewModel: MessageViewModel
    private lateinit var encryptedPrefs: EncryptedPrefs
    private var mgr: DownloadManager? = null
    private var fileName: String? = null
    private var reactionUsersBottomSheet: ReactionUsersBottomSheet? = null

    private fun answerMessage(context: Context, messageItem: MessageItem) {
        val pureContent =
            if (messageItem.content.startsWith("#ID:")){
                messageItem.content.substringAfter("#ANSWER:")
            } else messageItem.content
        replyToMessage(
            context,
            messageItem.id,
            messageItem.senderFullName.toString(),
            FileUtils.getTypeMessage(
                context,
                pureContent
            )
        )
        messageViewModel.isAnswer.postValue(true)
        // The answer panel is shown only while isLife is true, but isAnswer is set either way.
        binding.containerAnswerMessage.visibility =
            if (messageViewModel.isLife.value == true) View.VISIBLE else View.GONE
        binding.userMessage.text = FileUtils.getTypeMessage(context, pureContent)
        binding.userName.text =
            messageViewModel.getUserNameFromContacts(messageItem.senderFullName.toString())
    }

    private fun downloadFile(fileUrl: String) {
        // Takes the text after the last '/', e.g. ".../files/doc.pdf" gives "doc.pdf". With no
        // '/', lastIndexOf is -1 and the whole URL is used.
        fileName = fileUrl.substring(fileUrl.lastIndexOf('/') + 1)
        val type = FileUtils.getFileType(fileUrl)
        FileUtils.startDownload(mgr, encryptedPrefs, fileUrl, fileName!!, type)
    }

    private fun openImage(messageItem: MessageItem) {
        val content = messageItem.content.lowercase()
        // The type check runs on a lowercased copy, but the original content is passed on so the
        // URL keeps its case.
        if (FileUtils.isImage(content)) {
            val action =
                ChatFragmentDirections.actionChatFragmentToFullScreenImageFragment(messageItem.content)
            findNavController().navigate(action)
        }
    }

    private fun saveToGallery(imageUrl: String) {
        fileName = imageUrl.substring(imageUrl.lastIndexOf('/') + 1)
        val type = FileUtils.getFileType(imageUrl)
        FileUtils.startDownload(mgr, encryptedPrefs, imageUrl, fileName!!, type, "SaveToGallery")
    }

    private fun userDetail(senderFullName: String, avatarUrl: String) {
        val userName = messageViewModel.getUserNameFromContacts(senderFullName)
        // Falls back to false and 0 when the LiveData has no value yet.
        val hasWallet = messageViewModel.hasWallet.value ?: false
        val myUserId = messageViewModel.userId.value ?: 0
        val contact = ChatFragmentDirections.actionsChatFragmentToAboutContact(
            userName,
            senderFullName,
            avatarUrl,
            hasWallet,
            myUserId
        )
        findNavController().navigate(contact)
    }


    private fun showReactionUsersBottomSheet(reactions: List<Reactions>) {
        // Преобразуем данные в JSON
        val reactionsJson = gson.toJson(reactions)

        // Создаем BottomSheet с данными
        reactionUsersBottomSheet = ReactionUsersBottomSheet.newInstance(reactionsJson)
        reactionUsersBottomSheet?.show(parentFragmentManager, "reaction_users")
    }

    private fun deleteMessageDialog(
        messageItem: MessageItem,
    ) {
        val alertDialogBuilder = AlertDialog.Builder(requireContext())
        val checkBox = CheckBox(requireContext())
        var delete = getString(R.string.delete_keyword)
        val deleteMes = getString(R.string.delete_message_keyword)
        val deleteMesConfirmation = getString(R.string.confirmation_of_message_deletion_keyword)
        val cancel = getString(R.string.cancel_keyword)
        val deleteFromEveryone = getString(R.string.delete_from_everyone_keyword)
        val fromMe = getString(R.string.from_me_keyword)
        alertDialogBuilder.setTitle(deleteMes)
            .setMessage(deleteMesConfirmation)
        // Only the sender's own private messages offer the "delete for everyone" checkbox. Other
        // private messages get a "from me" label instead. Non-private messages get neither.
        if (messageItem.senderId == encryptedPrefs.messengerId && messageItem.type == "private") {
            val container =
                LinearLayout(requireContext()).apply {
                    orientation = LinearLayout.VERTICAL
                }
            // Создаем LayoutParams для выравнивания текста
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                // setMargins takes pixels, not dp.
                setMargins(32, 0, 0, 0) // Отступ для выравнивания
            }
            checkBox.text = deleteFromEveryone
            checkBox.layoutParams = params
            container.addView(checkBox)
            alertDialogBuilder.setView(container)
        } else {
            if (messageItem.type == "private") {
                delete = "$delete $fromMe"
            }
        }
        alertDialogBuilder.setPositiveButton(
            Html.fromHtml(
                "<font color='#EB5A40'>$delete</font>",
            ),
            { _, _ ->
                val isForEveryone = checkBox.isChecked

                // The checkbox starts unchecked and is never added for other users' messages, so
                // for them isChecked stays false. Flag 0 is sent for everyone-deletes and
                // non-private chats. Flag 1 is sent for the local-only path, which also drops the
                // message from the shown list.
                if (isForEveryone || messageItem.type != "private") {
                    messageViewModel.deleteMessage(messageItem.id, "", 0)
                } else {
                    messageViewModel.deleteMessage(messageItem.id, "", 1)
                    val updatedList =
                        chatAdapter.currentList.filter { it.content != messageItem.content || it.timestamp != messageItem.timestamp }
                    // Headers are rebuilt after the removal so date separators stay consistent.
                    messageViewModel.messages.value =
                        MessengerUtils.messagesHeader(updatedList.toMutableList())
                }
            },
        )
        alertDialogBuilder.setNegativeButton(cancel) { dialog, _ -> dialog.dismiss() }
        alertDialogBuilder.show()
    }

    private fun downloadVideo(messageContent: String) {
        when {
            // Branches are tried in order. The "[text](/path.mp4)" link form is matched first.
            // Only endsWith sees the trimmed string.
            messageContent.trim().endsWith(".mp4)")
                    && messageContent.startsWith('[')
                    && messageContent.contains('[')
                    && messageContent.contains(']')
                    && messageContent.contains('(')
                    && messageContent.contains(')') -> { // Проверка на корректность структуры строки
                val part =
                    messageContent.substringBefore(')').substringAfter('(').substring(1) // Извлекаем подстроку
                val fileUrl = "https://chat-files.example/" + part
                fileName = fileUrl.substring(fileUrl.lastIndexOf('/') + 1)
                FileUtils.startDownload(mgr, encryptedPrefs, fileUrl, fileName!!, "video")
            }

            // Type checks use lowercase, while the download uses the original string.
            FileUtils.isVideo(messageContent.lowercase()) -> {
                fileName = messageContent.substring(messageContent.lastIndexOf('/') + 1)
                FileUtils.startDownload(mgr, encryptedPrefs, messageContent, fileName!!, "video")
            }

            FileUtils.isAudio(messageContent.lowercase()) -> {
                fileName = messageContent.substring(messageContent.lastIndexOf('/') + 1)
                FileUtils.startDownload(mgr, encryptedPrefs, messageContent, fileName!!, "audio")
            }
        }
    }

    private fun deleteErrorMessage(
        messageNotSent: String,
        timestamp: Int
    ) {
        messageViewModel.deleteNotSentMessage(messageNotSent, timestamp)
        // Builds a fresh list without entries matching both text and timestamp, then regenerates
        // headers.
        val currentList = mutableListOf<MessageItem>()
        val messages = chatAdapter.currentList
        messages.forEach {
            if (it.content == messageNotSent && it.timestamp == timestamp) {
                // Удаляем сообщение из локального списка
                currentList.remove(it)
            } else {
                // Сохраняем остальные сообщения
                currentList.add(it)
            }
        }
        messageViewModel.messages.value = MessengerUtils.messagesHeader(currentList)
    }
}
