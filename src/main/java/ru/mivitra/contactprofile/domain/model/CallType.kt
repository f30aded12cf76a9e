/*
 * Pairs each kind of call-log entry (missed, outgoing, incoming) with the string and drawable
 * resources used to show it.
 */
package ru.mivitra.contactprofile.domain.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ru.mivitra.contactprofile.R

/**
 * Both values are Android resource ids, checked by the StringRes and DrawableRes annotations.
 */
internal enum class CallType(@StringRes val stringRes: Int, @DrawableRes val iconRes: Int) {

    MISSED(R.string.contact_dials_type_missed, R.drawable.contacts_dials_missed_call),
    OUTGOING(R.string.contact_dials_type_outgoing, R.drawable.contacts_dials_outgoing_call),
    INCOMING(R.string.contact_dials_type_incoming, R.drawable.contacts_dials_incoming_call)
}
