/*
 * Keeps each contact's chosen background URL in an in-memory map, and a new choice replaces the
 * earlier one. Reading a contact with no entry emits an empty string.
 */
package ru.mivitra.torronor.appbase.data.contactprofile

import io.reactivex.Completable
import io.reactivex.Observable
import ru.mivitra.chatbackgroundselector.domain.provider.SelectedChatBackgroundProvider

class StubRbSelectedChatBackgroundDataSource: SelectedChatBackgroundProvider {
    private val selectedBackgrounds: MutableMap<Long, String> = mutableMapOf()
    override fun getSelectedBackground(contactId: Long): Observable<String> {
        // The lookup runs on each subscription, so it sees values set later.
        return Observable.fromCallable {

            val selected = if (selectedBackgrounds.containsKey(contactId)) selectedBackgrounds[contactId]!! else ""

            selected
        }
    }

    override fun setSelectedBackground(contactId: Long, backgroundUrl: String): Completable {
        // Nothing is stored until this Completable is subscribed.
        return Completable.fromCallable {
            selectedBackgrounds[contactId] = backgroundUrl
        }
    }
}
