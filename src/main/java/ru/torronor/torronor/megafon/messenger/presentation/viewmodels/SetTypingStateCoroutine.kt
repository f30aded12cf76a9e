/*
 * Tells the repository that the given user started or stopped typing, depending on isTyping.
 */
package ru.torronor.torronor.megafon.messenger.presentation.viewmodels

class SetTypingStateCoroutine(
    private val isTyping: Boolean,
    private val viewModel: MessageViewModel,
    private val userId: String,
) {
    suspend operator fun invoke() {
        if (isTyping) viewModel.messengerRepository.setTypingStart(userId)
        else viewModel.messengerRepository.setTypingStop(userId).data

    }
}
