/*
 * Requests the newest messages of the given stream from the view model; a null stream id throws
 * from the !! assertion.
 */
package ru.torronor.torronor.megafon.messenger.presentation.ui.fragments.chat

import ru.torronor.torronor.megafon.messenger.presentation.viewmodels.MessageViewModel

    class NewestMessagesLoader(
        private val viewModel: MessageViewModel
    ) : Function1<Int?, Unit> {
        override fun invoke(streamId: Int?) {
            viewModel.getMessages("newest", streamId!!)
        }
    }
