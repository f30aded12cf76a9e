/*
 * Fixed ringback settings: two tone frequencies and on/off durations in milliseconds, which
 * MyCall.startRingbackTone reads.
 */
package ru.torronor.torronor.megafon.calls

object RINGBACK_TONES {

    const val kSPRingbackFrequency1: Int = 440
    const val kSPRingbackFrequency2: Int = 480

    const val kSPRingbackOnDuration: Int = 1000
    const val kSPRingbackOffDuration: Int = 4000
    const val kSPRingbackInterval: Int = 4000

    const val kSPRingbackCount: Int = 1
}
