/*
 * Clears userMessageError by posting null when a non-null error arrives. The null that follows
 * skips the let block, so this does not repeat.
 */
package ru.torronor.torronor.megafon.messenger.presentation.ui.fragments.chat

import ru.torronor.torronor.megafon.messenger.presentation.viewmodels.MessageViewModel

    class UserMessageErrorClearer(
        private val viewModel: MessageViewModel
    ) : Function1<String?, Unit> {
        override fun invoke(error: String?) {
            error?.let {
                viewModel.userMessageError.postValue(null)
            }
        }
    }
