package ru.mivitra.region.models

import io.michaelrocks.libphonenumber.android.Phonenumber

/** An entry of a region list: a supported region or a list's own title line. */
abstract class BaseRegion

/**
 * A supported region as RegionProvider builds it: [countryCode] is the dialling code with its
 * prefix (" +7"), [countryNameWithCode] the line a list shows ("Россия +7").
 */
data class Region(
    val localCountryName: String,
    val exampleNumber: Phonenumber.PhoneNumber?,
    val countryNameWithCode: String,
    val countryCode: String
) : BaseRegion() {

    val countryName: String
        get() = countryNameWithCode

    /** Digits of a national mobile number in this region, as in its example number. */
    val limitNumberLength: Int
        get() = exampleNumber?.nationalNumber?.toString()?.length ?: 0
}
