package ru.mivitra.life.dialer.data

import io.reactivex.Single
import ru.mivitra.life.dialer.presentation.DialerContact

/** The contacts the dial pad offers for a typed number. */
interface DialerRepository {

    fun loadContacts(filter: String): Single<List<DialerContact>>
}
