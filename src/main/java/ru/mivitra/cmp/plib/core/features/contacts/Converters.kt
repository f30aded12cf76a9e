/*
 * Converts wrapper-level contact and account responses into API model objects, and folds streams
 * of contacts into lists. Wrapper vectors are read index by index into Kotlin lists. A wrapper
 * contact becomes either a full profile or a regular entry depending on its torronor flag. Both
 * account responses share one profile mapping. The two stream folds track the largest history
 * index seen as items pass, and emit nothing when no item is collected.
 */
package ru.mivitra.cmp.plib.core.features.contacts

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import ru.mivitra.cmp.plib.api.contacts.Contact
import ru.mivitra.cmp.plib.api.contacts.ContactsList
import ru.mivitra.cmp.plib.api.contacts.ProfilesList
import ru.mivitra.cmp.plib.api.session.Account
import ru.mivitra.cmp.plib.core.features.session.AccountInfo
import ru.mivitra.cmp.plib.helpers.aliasesToEmojis
import ru.mivitra.cmp.plib.helpers.avatarHashToLong
import ru.mivitra.cmp.plibwrapper.CS_GetMe_Rsp
import ru.mivitra.cmp.plibwrapper.CS_PutMe_Rsp
import ru.mivitra.cmp.plibwrapper.Organization
import ru.mivitra.cmp.plibwrapper.PhoneVector
import ru.mivitra.cmp.plibwrapper.StringVector
import timber.log.Timber

/**
 * Reads each element by index and drops null or blank strings, so the result can be shorter than
 * size(); e.g. ["a", "", "b"] yields ["a", "b"].
 */
fun StringVector.toList(): List<String> {
    val size = this.size().toInt()
    return if (size == 0) {
        emptyList()
    } else {
        val result = mutableListOf<String>()
        for (i in 0 until size) {
            get(i)
                ?.takeIf { it.isNotBlank() }
                ?.let {
                    result.add(it)
                }
        }
        result
    }
}

fun PhoneVector.toList(): List<Pair<String, String>> {
    val size = this.size().toInt()
    return if (size == 0) {
        emptyList()
    } else {
        val result = mutableListOf<Pair<String, String>>()
        for (i in 0 until size) {
            // Each entry becomes a (num, type) pair, with get(i) called twice per index; unlike
            // the string vector, no entry is filtered out.
            val pair = get(i).num to get(i).type
            result.add(pair)
        }
        result
    }
}

fun Organization.toDto(): Contact.Organization? {
    // Returns null only when all three fields are null; any single present field yields an
    // organization with the missing ones set to empty strings.
    return if (company == null && department == null && position == null) {
        null
    } else {
        Contact.Organization(
            company = company ?: "",
            department = department ?: "",
            position = position ?: ""
        )
    }
}

fun ru.mivitra.cmp.plibwrapper.Contact.adapt(): Contact {
    Timber.tag("PLIB/RX").v("adopting $num $torronor")
    // Torronor contacts get a full profile; others keep only number, history index and deletion
    // flag.
    return if (torronor) {
        this.toContactProfileDto()
    } else
        Contact.Regular(
            msisdn = num ?: "",
            historyIndex = hindex.toLong(),
            isDeleted = del
        )
}

fun CS_PutMe_Rsp.toAccountInfo(): AccountInfo {
    val profile = contact.toAccountProfileDto()
    val canChangeAvatar = !no_change_avatar
    // Any pinbot value other than 1, such as 0 or 2, counts as not pinned, and the
    // no_change_avatar flag is inverted into a permission.
    val isPinbot = pinbot.toInt() == 1
    return AccountInfo(
        profile = profile,
        isChatBotPinned = isPinbot,
        allowChangeAvatar = canChangeAvatar
    )
}

fun CS_GetMe_Rsp.toAccountInfo(): AccountInfo {
    val profile = contact.toAccountProfileDto()
    val canChangeAvatar = !no_change_avatar
    // Same mapping as the put response: only pinbot equal to 1 marks the chat bot as pinned.
    val isPinbot = pinbot.toInt() == 1
    return AccountInfo(
        profile = profile,
        isChatBotPinned = isPinbot,
        allowChangeAvatar = canChangeAvatar
    )
}


/**
 * Missing text fields become empty strings and a missing avatar becomes 0, while name fields pass
 * through aliasesToEmojis before use.
 */
fun ru.mivitra.cmp.plibwrapper.Contact.toContactProfileDto(): Contact.Profile {
    val phoneNum: String = this.num ?: ""
    val phones: List<Pair<String, String>> = this.phones?.toList() ?: emptyList()
    val organization = this.organization?.toDto()
    val emails: List<String> = this.email?.toList() ?: emptyList()
    val alias = this.name?.aliasesToEmojis ?: ""
    val firstName: String = this.fname?.aliasesToEmojis ?: ""
    val lastName: String = this.lname?.aliasesToEmojis ?: ""
    val avatarId: Long = this.avatar?.avatarHashToLong ?: 0L
    val historyIndex: Long = this.hindex.toLong()
    val isDeletedContact: Boolean = this.del
    return Contact.Profile(
        avatarImageId = avatarId,
        username = alias,
        firstName = firstName,
        lastName = lastName,
        msisdn = phoneNum,
        isDeleted = isDeletedContact,
        extraPhones = phones,
        organization = organization,
        emails = emails,
        historyIndex = historyIndex
    )
}

/**
 * Follows the same field mapping as toContactProfileDto but builds an account profile, which
 * carries no deletion flag.
 */
fun ru.mivitra.cmp.plibwrapper.Contact.toAccountProfileDto(): Account.Profile {
    val phoneNum: String = this.num ?: ""
    val phones: List<Pair<String, String>> = this.phones?.toList() ?: emptyList()
    val organization = this.organization?.toDto()
    val emails: List<String> = this.email?.toList() ?: emptyList()
    val alias = this.name?.aliasesToEmojis ?: ""
    val firstName: String = this.fname?.aliasesToEmojis ?: ""
    val lastName: String = this.lname?.aliasesToEmojis ?: ""
    val avatarId: Long = this.avatar?.avatarHashToLong ?: 0L
    val historyIndex: Long = this.hindex.toLong()
    return Account.Profile(
        historyIndex = historyIndex,
        msisdn = phoneNum,
        username = alias,
        firstName = firstName,
        lastName = lastName,
        avatarFileId = avatarId,
        organization = organization,
        emails = emails,
        extraPhones = phones
    )
}

fun Observable<Contact>.toContactsList(): Maybe<ContactsList> {
    // The maximum is updated by the map step as items flow, so it is final once collect completes;
    // because it starts at 0, a stream with only negative history indexes reports 0.
    var maxHistoryIndex = 0L
    return this
        .map {
            maxHistoryIndex = maxOf(maxHistoryIndex, it.historyIndex)
            it
        }
        .collect(
            { arrayListOf<Contact>() },
            { list, item ->
                list.add(item)
            }
        )
        .flatMapMaybe { list ->
            if (list.isEmpty()) {
                // An empty stream completes without a value rather than emitting an empty list.
                Completable.complete().toMaybe<ContactsList>()
            } else {
                Maybe.just(
                    ContactsList(
                        maxHistoryIndex = maxHistoryIndex,
                        contacts = list
                    )
                )
            }
        }
}

@Suppress("UNCHECKED_CAST")
fun <T : Contact> Observable<T>.toProfilesList(): Maybe<ProfilesList> {
    var maxHistoryIndex = 0L
    return this
        .map {
            // Every item counts toward the maximum, including regular contacts filtered out next;
            // e.g. a regular contact at index 9 and a profile at 5 give maxHistoryIndex 9.
            maxHistoryIndex = maxOf(maxHistoryIndex, it.historyIndex)
            it
        }
        .filter { it is Contact.Profile }
        .toList()
        .flatMapMaybe { list ->
            Timber.tag("PLIB/RX").i("toProfilesList ${list.size}, isEmpty=${list.isEmpty()}")
            if (list.isEmpty()) {
                Maybe.empty()
            } else {
                // The cast holds because the filter above only passes Contact.Profile items.
                Maybe.just(
                    ProfilesList(
                        maxHistoryIndex = maxHistoryIndex,
                        profiles = list as List<Contact.Profile>
                    )
                )
            }
        }
}
