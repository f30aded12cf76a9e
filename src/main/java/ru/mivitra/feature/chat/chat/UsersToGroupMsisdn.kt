/*
 * Property reference that can be called as a function to read a ContactsItem's nullable msisdn.
 */
package ru.mivitra.feature.chat.chat

import kotlin.reflect.KProperty1

import ru.mivitra.components.coredata.entity.ContactsItem

internal val usersToGroupMsisdn: KProperty1<ContactsItem, String?> = ContactsItem::msisdn
