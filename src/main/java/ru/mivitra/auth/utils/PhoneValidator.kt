package ru.mivitra.auth.utils

import ru.mivitra.region.models.Region

/**
 * Checks the phone number that the lengths match
 */
internal fun String.isValidLength(region: Region): Boolean {
    // Numbers shorter or longer than the region limit both fail.
    return length == region.limitNumberLength
}
