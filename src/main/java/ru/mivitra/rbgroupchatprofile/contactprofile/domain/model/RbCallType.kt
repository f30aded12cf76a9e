/*
 * Pairs each call type with the string and drawable resources that label and draw it.
 */
package ru.mivitra.rbgroupchatprofile.contactprofile.domain.model

import ru.mivitra.rolebasedgroupchat.R

enum class RbCallType(val stringRes: Int, val iconRes: Int) {
    MISSED(R.string.contact_dials_type_missed, R.drawable.contacts_dials_missed_call) ,
    OUTGOING(R.string.contact_dials_type_outgoing, R.drawable.contacts_dials_outgoing_call),
    INCOMING(R.string.contact_dials_type_incoming, R.drawable.contacts_dials_incoming_call),
}
