/*
 * Writes a list of bot configs into the contacts store. For each config it looks up contacts by
 * msisdn. With no match it inserts a contact, then a phone row linked to the new contact id.
 * Otherwise it rewrites the first matching contact from the config. Every contact row built here
 * comes from one builder with fixed flags. The DAOs are passed in on each call, so the object
 * keeps no state of its own.
 */
package ru.mivitra.contactsinteractor.utils.bot

import ru.mivitra.components.coredata.dao.ContactsDao
import ru.mivitra.components.coredata.dao.PhonesDao
import ru.mivitra.components.coredata.entity.ContactsItem
import ru.mivitra.components.coredata.entity.PhonesItem
import ru.mivitra.torronor.shared.android.bot.config.ChatBotConfig

class BotUtils {
    companion object {
        fun createOrUpdateBot(
            contactsDao: ContactsDao,
            phonesDao: PhonesDao,
            botsList: List<ChatBotConfig>
        ) {
            botsList.forEach { botConfig ->
                if (contactsDao.getByMsisdn(botConfig.msisdn).isEmpty()) {
                    createBot(
                        contactsDao = contactsDao,
                        phonesDao = phonesDao,
                        botConfig = botConfig
                    )
                } else {
                    updateBot(
                        contactsDao = contactsDao,
                        botConfig = botConfig
                    )
                }
            }
        }

        private fun createBot(
            contactsDao: ContactsDao,
            phonesDao: PhonesDao,
            botConfig: ChatBotConfig
        ) {
            // The contact is inserted first because the phone row needs its id; first() takes the
            // id returned for the single inserted item.
            val botContactId = contactsDao.bulkInsertContact(
                listOf(
                    createBotContactItem(
                        id = 0,
                        msisdn = botConfig.msisdn,
                        name = botConfig.name,
                        avatar = botConfig.avatarUri
                    )
                )
            ).first()
            // originalMsisdn is filled with the msisdn itself.
            phonesDao.bulkInsertPhone(
                listOf(
                    createBotPhone(
                        contactId = botContactId,
                        msisdn = botConfig.msisdn
                    )
                )
            )
        }

        private fun updateBot(
            contactsDao: ContactsDao,
            botConfig: ChatBotConfig
        ) {
            // The contact is read again here; if several share the msisdn only the first is used,
            // and a null result leaves the store untouched.
            val existedBotDto = contactsDao.getByMsisdn(botConfig.msisdn).firstOrNull()
            val existedBotItem = if (existedBotDto != null) {
                createBotContactItem(
                    id = existedBotDto.id,
                    msisdn = existedBotDto.msisdn,
                    name = existedBotDto.displayName,
                    avatar = existedBotDto.actualAvatarUri,
                )
            } else {
                null
            }
            existedBotItem?.let {
                val updatedItem = createBotContactItem(
                    id = existedBotItem.id,
                    msisdn = botConfig.msisdn,
                    name = botConfig.name,
                    avatar = botConfig.avatarUri
                )
                // Both items come from createBotContactItem with the same id, so they can differ
                // only in msisdn, name or avatar; when they are equal nothing is written.
                if (updatedItem != existedBotItem) {
                    contactsDao.updateContact(updatedItem)
                }
            }
        }

        /**
         * Builds every bot contact row, with acpVersion always 0 and isChatBot always true.
         */
        private fun createBotContactItem(
            id: Long,
            msisdn: String,
            name: String,
            avatar: String?
        ) = ContactsItem(
            id = id,
            acpVersion = 0,
            msisdn = msisdn,
            displayName = name,
            actualAvatarUri = avatar,
            isChatBot = true
        )

        /**
         * The single phone row for a bot is marked primary and flagged as a Torronor user.
         */
        private fun createBotPhone(
            contactId: Long,
            msisdn: String
        ) = PhonesItem(
            contactId = contactId,
            msisdn = msisdn,
            originalMsisdn = msisdn,
            isPrimary = true,
            isTorronorUser = true
        )
    }
}
