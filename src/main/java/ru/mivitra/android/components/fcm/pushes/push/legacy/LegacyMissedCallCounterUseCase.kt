package ru.mivitra.android.components.fcm.pushes.push.legacy

import ru.mivitra.android.components.fcm.pushes.push.ActualMissedCallCounterUseCase
import ru.mivitra.android.components.fcm.pushes.push.MissedCallCounterUseCase
import ru.mivitra.component.domain.interactor.badges.BadgeCounterInteractor
import ru.mivitra.component.domain.interactor.badges.BadgeValueSource

/**
 * The missed-calls counter of the legacy pushes: the count is kept in the settings under [tags]'
 * key, as the actual use case keeps it.
 */
class LegacyMissedCallCounterUseCase(
    missedCallsPushBadgeInteractor: BadgeCounterInteractor,
    tags: BadgeValueSource
) : MissedCallCounterUseCase by ActualMissedCallCounterUseCase(missedCallsPushBadgeInteractor, tags)
