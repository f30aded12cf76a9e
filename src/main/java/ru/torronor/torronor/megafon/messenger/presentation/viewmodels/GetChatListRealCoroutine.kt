/*
 * Fetches the chat list from the repository and publishes it through the view model's LiveData
 * fields. Each chat gets the given hasWallet flag, and its name is replaced with a contact name
 * when contact access is granted.
 */
package ru.torronor.torronor.megafon.messenger.presentation.viewmodels

import ru.torronor.torronor.megafon.utills.enums.ReqStatus

class GetChatListRealCoroutine(
    private val showRefreshIcon: Boolean,
   val viewModel: MessageViewModel,
   private val hasWallet: Boolean,
) {

   suspend operator fun invoke() {
       if(showRefreshIcon) viewModel.chatListStatus.postValue(ReqStatus.IN_PROCESS)
       val req = viewModel.messengerRepository.getChatList()
       val res = req.data
       //на всякий случай смотрю не пустой ли список
        if(res?.chats!=null) {
            // A list that is not null but empty posts nothing, so the previous result and error
            // stay as they were.
            if(res.chats.isNotEmpty()) {
                val chats = res.chats.map { chat ->
                    //если доступ к контактам дан, то меняем имя на имя из контактов

                    if (viewModel.contactUseCase.isReadContactGranted()) {
                        // statusNumberFromContact is true when the contact lookup returns the
                        // original name unchanged.
                        chat.copy(fullName = viewModel.getUserNameFromContacts(chat.fullName),
                            statusNumberFromContact = chat.fullName == viewModel.getUserNameFromContacts(chat.fullName),
                            hasWallet = hasWallet
                        )
                    } else chat.copy(hasWallet = hasWallet)
                }

                if(!viewModel.encryptedPrefs.messengerDatabaseSaved) {
                    viewModel.encryptedPrefs.messengerDatabaseSaved = true
                }
                viewModel.chatListResult.postValue(chats)
                viewModel.chatListError.postValue(null)

            }
        } else {
            // A null response clears the list and posts the repository's error message instead.
            viewModel.chatListResult.postValue(null)
            viewModel.chatListError.postValue(req.errorMessage)
        }


        if(showRefreshIcon) viewModel.chatListStatus.postValue(ReqStatus.FINISHED)
    }



}
