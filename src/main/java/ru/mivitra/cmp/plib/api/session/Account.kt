/*
 * Models an account as a sealed type; Profile carries profile data, with empty-string names, zero
 * avatarFileId and a nullable organization.
 */
package ru.mivitra.cmp.plib.api.session

import ru.mivitra.cmp.plib.api.contacts.Contact

sealed class Account {
  /**
   * Информация профиля аккаунта.
   */
  data class Profile(
    val historyIndex: Long,
    val msisdn: String,
    val username: String,
    val firstName: String = "",
    val lastName: String = "",
    val avatarFileId: Long = 0,
    val organization: Contact.Organization?,

    val emails: List<String>,
    val extraPhones: List<Pair<String, String>>
  ) : Account()

}
