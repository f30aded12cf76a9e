package ru.mivitra.android.components.fcm.pushes.push

/**
 * Sets the calls tab's missed-calls counter to the value a push brings.
 */
interface MissedCallCounterUseCase {

    operator fun invoke(badgeMissed: Int)
}
