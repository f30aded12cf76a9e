/*
 * Handles the isSendSMS flag once. A non-null value is consumed by resetting it to null, and true
 * attaches a long-click listener to the send key that opens the SMS send menu.
 */
package ru.torronor.torronor.megafon.messenger.presentation.ui.fragments.chat

import ru.torronor.torronor.megafon.messenger.presentation.viewmodels.MessageViewModel

    class SendSmsLongClickBinder(
        private val viewModel: MessageViewModel,
        private val fragment: ChatFragment
    ) : Function1<Boolean?, Unit> {
        override fun invoke(isSMS: Boolean?) {
            if (isSMS != null) {
                // Set null to avoid this observer to work further
                viewModel.isSendSMS.value = null

                if (isSMS) {
                    fragment.binding.sendKeyboard.setOnLongClickListener {
                        fragment.showMenuForSendSMS()
                        // Returning true marks the long click as handled.
                        return@setOnLongClickListener true
                    }
                }

            }
        }
    }
