package ru.mivitra.torronor.appbase.plib.call

import ru.mivitra.component.domain.interactor.badges.BadgeCounterInteractor

/** Clears the missed calls' badge, here and on the user's other devices. */
class CallCleaner(private val callsBadgeCounter: BadgeCounterInteractor) {

    fun resetCallBadgeCounter() = callsBadgeCounter.reset(removeOthersTapNumberCounters = true)
}
