/*
 * Turns a last-seen duration in milliseconds into the toolbar status text. It uses the largest
 * whole unit, days, then hours, then minutes, and shows online below one minute; null shows
 * offline.
 */
package ru.torronor.torronor.megafon.messenger.presentation.ui.fragments.chat

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.messenger.presentation.viewmodels.MessageViewModel

    class LastSeenStatusUpdater(
        private val viewModel: MessageViewModel,
        private val fragment: ChatFragment
    ) : Function1<Long?, Unit> {
        override fun invoke(lastSeen: Long?) {
            if (lastSeen != null) {
                // Each unit is a truncated division of the same value; for example, 5,400,000 ms
                // gives minutes 90, hour 1 and day 0, so the hour string is shown with 1.
                val minutes: Long = lastSeen / 60000
                val hour: Long = lastSeen / 3600000
                val day: Long = lastSeen / 86400000

                val statusUserMessenger = when {
                    // Exactly one day picks the singular string, and any larger count picks the
                    // plural one.
                    day > 0 -> fragment.getString(
                        if (day == 1L) R.string.status_user_login_messenger_day else R.string.status_user_login_messenger_days,
                        day
                    )
                    hour > 0 -> fragment.getString(R.string.status_user_login_messenger_hour, hour)
                    minutes > 0 -> fragment.getString(R.string.status_user_login_messenger_min, minutes)
                    else -> fragment.getString(R.string.status_user_login_messenger_online)
                }

                fragment.binding.includedBaseMessengerToolbar.status.text = statusUserMessenger
            } else {
                fragment.binding.includedBaseMessengerToolbar.status.text = fragment.getString(R.string.status_user_login_messenger_offline)
            }
        }
    }
