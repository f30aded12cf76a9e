package ru.mivitra.region.models

import io.michaelrocks.libphonenumber.android.Phonenumber

/** An entry of a region list: a supported region or a list's own title line. */
abstract class BaseRegion

/**
 * A supported region as RegionProvider builds it from its list line ("Россия +7") and its dialling
 * code with the prefix (" +7").
 */
class Region(
    val localCountryName: String,
    val exampleNumber: Phonenumber.PhoneNumber?,
    countryNameWithCode: String,
    countryCode: String
) : BaseRegion() {

    /** The line a drop-down list shows: the name with the code ("Россия +7"). */
    val countryFullname: String = countryNameWithCode

    /** The dialling code as shown before the number field (" +7"). */
    val countryCodeWithPrefix: String = countryCode

    /** The dialling code's digits ("7"): the start of an msisdn in this region. */
    val countryCode: String = countryCode.trim().removePrefix("+")

    val countryName: String
        get() = localCountryName

    /** Digits of a national mobile number in this region, as in its example number. */
    val limitNumberLength: Int
        get() = exampleNumber?.nationalNumber?.toString()?.length ?: 0
}
