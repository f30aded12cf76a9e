/*
 * Property reference that can be called as a function to read a ContactsItemModel's nullable
 * msisdn.
 */
package ru.mivitra.feature.chat.chat

import kotlin.reflect.KProperty1

import ru.mivitra.rbgroupchat.model.ContactsItemModel

internal val rbGroupUserMsisdn: KProperty1<ContactsItemModel, String?> = ContactsItemModel::msisdn
