/*
 * Maps chip view ids to recent-event sections, with NONE as the fallback.
 */
package ru.mivitra.life.recentevents

import ru.torronor.torronor.megafon.R

enum class RecentEventSection(val id: Int) {
    NONE(0),
    CALLS(R.id.recent_calls_events_chip),
    TRANSACTIONS(R.id.recent_payments_events_chip);

    companion object {
        /**
         * Scans the values linearly and returns NONE for any id that matches no section.
         */
        fun byResId(id: Int): RecentEventSection {
            for (section in values()) {
                if (section.id == id) {
                    return section
                }
            }
            return NONE
        }
    }
}
