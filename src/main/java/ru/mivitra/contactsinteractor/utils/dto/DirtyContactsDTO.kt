/*
 * Converts a dirty-contact record into a Contact.Regular, keeping msisdn and hInd and deriving
 * first and last names by splitting the display name into two halves of words.
 */
package ru.mivitra.contactsinteractor.utils.dto

import ru.mivitra.cmp.plib.api.contacts.Contact
import ru.mivitra.components.coredata.dao.DirtyContactsDTO

fun DirtyContactsDTO.toContactsRegular(): Contact.Regular {
    val (firstName, lastName) = splitDisplayName(displayName)
    return Contact.Regular(
        msisdn = msisdn,
        historyIndex = hInd,
        firstName = firstName,
        lastName = lastName
    )
}

fun splitDisplayName(name: String): Pair<String, String> {
	val trimmedName = name.trim()
	if (trimmedName.isEmpty()) {
		return Pair("", "")
	}
	// Dropping empty pieces makes runs of spaces count as one separator.
	val splitString = trimmedName.split(" ").filter { it.isNotEmpty() }
	return if (splitString.size == 0 || splitString.size == 1) {
		Pair(trimmedName, "")
	} else {
		// With an odd count the first name takes the extra word: "a b c" gives "a b" and "c",
		// while "a b c d" gives "a b" and "c d".
		val partSize = splitString.size / 2
		val splitStringByPart = if (splitString.size % 2 == 0) {
			splitString.chunked(partSize).map { it.joinToString(" ") }
		} else {
			splitString.chunked(partSize + 1).map { it.joinToString(" ") }
		}
		Pair(splitStringByPart[0], splitStringByPart[1])
	}
}
