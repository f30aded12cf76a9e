/*
 * Defines the contact-service request actions as PlibFunction implementations, each building a
 * fresh plibwrapper request object whenever toPlibEntity is called. Contact names pass through
 * emojisToAliases before being set. Deletions carry only the msisdn. The list variants add one
 * wrapper Contact per element, in list order and without removing duplicates, so an empty list
 * yields a request with no contacts.
 */
package ru.mivitra.cmp.plib.core.features.contacts

import java.math.BigInteger

import ru.mivitra.cmp.plib.api.contacts.Contact
import ru.mivitra.cmp.plib.core.abstractions.PlibFunction
import ru.mivitra.cmp.plib.helpers.asZeroOrOne
import ru.mivitra.cmp.plib.helpers.avatarHashToString
import ru.mivitra.cmp.plib.helpers.emojisToAliases
import ru.mivitra.cmp.plib.helpers.logging.toLog
import ru.mivitra.cmp.plibwrapper.CS_DelContacts_Req
import ru.mivitra.cmp.plibwrapper.CS_GetMe_Req
import ru.mivitra.cmp.plibwrapper.CS_GetProfiles_Req
import ru.mivitra.cmp.plibwrapper.CS_PutContacts_Req
import ru.mivitra.cmp.plibwrapper.CS_PutMe_Req
import ru.mivitra.cmp.plibwrapper.Function

import timber.log.Timber

class ContactModel {

    interface Action {
        /**
         * A parameterless singleton; each toPlibEntity call still creates a new CS_GetMe_Req.
         */
        object GetMe : PlibFunction {
            override fun toPlibEntity(): Function = CS_GetMe_Req()
        }

        data class PutMe(
            val name: String? = null,
            val avatarId: Long? = null,
            val language: String? = null,
            val isChatbotPinned: Boolean? = null
        ) : PlibFunction {
            override fun toPlibEntity(): Function {
                val rq = CS_PutMe_Req()
                // A null property skips its setter and stays unset in the request, so
                // PutMe(language = "ru") sets only the language.
                name?.let { rq.setName(it.emojisToAliases) }
                avatarId?.let { rq.setAvatar(it.avatarHashToString) }
                language?.let { rq.setLang(it) }
                // The Boolean is converted through asZeroOrOne rather than passed directly to
                // setPinbot.
                isChatbotPinned?.let { rq.setPinbot(it.asZeroOrOne) }
                return rq
            }
        }

        data class GetProfiles(val lastIndex: Long = 0) : PlibFunction {
            override fun toPlibEntity(): Function {
                val rq = CS_GetProfiles_Req()
                // lastIndex defaults to 0 and is widened to BigInteger for setIndex;
                // GetProfiles(42) sets index 42.
                rq.setIndex(BigInteger.valueOf(lastIndex))
                return rq
            }
        }

        data class SendSingle(val contact: Contact.Regular) : PlibFunction {
            override fun toPlibEntity(): Function {
                val rq = CS_PutContacts_Req()
                // Fully qualified because the imported api Contact has the same simple name.
                val plibContact = ru.mivitra.cmp.plibwrapper.Contact()
                // The msisdn is set as-is, while the three name fields below are converted with
                // emojisToAliases.
                plibContact.setNum(contact.msisdn)
                plibContact.setName(contact.username.emojisToAliases)
                plibContact.setFname(contact.firstName.emojisToAliases)
                plibContact.setLname(contact.lastName.emojisToAliases)
                rq.contacts.add(plibContact)
                return rq
            }
        }

        data class SendList(val contacts: List<Contact.Regular>) : PlibFunction {
            override fun toPlibEntity(): Function {
                val rq = CS_PutContacts_Req()
                contacts.forEach {
                    val plibContact = ru.mivitra.cmp.plibwrapper.Contact()
                    plibContact.setNum(it.msisdn)
                    plibContact.setName(it.username.emojisToAliases)
                    plibContact.setFname(it.firstName.emojisToAliases)
                    plibContact.setLname(it.lastName.emojisToAliases)
                    rq.contacts.add(plibContact)
                }
                // Logged after the loop, so the output shows the converted wrapper entries rather
                // than the input list.
                Timber.tag("PLIB/RX").v("Sending this list of contacts: ${rq.contacts.toLog()}")
                return rq
            }
        }

        data class DeleteSingle(val contact: Contact) : PlibFunction {
            override fun toPlibEntity(): Function {
                val rq = CS_DelContacts_Req()
                val plibContact = ru.mivitra.cmp.plibwrapper.Contact()
                // Only the number is set, which is why any Contact is accepted here, not just
                // Contact.Regular.
                plibContact.setNum(contact.msisdn)
                rq.contacts.add(plibContact)
                return rq
            }
        }

        data class DeleteList(val contacts: List<Contact>) : PlibFunction {
            override fun toPlibEntity(): Function {
                val rq = CS_DelContacts_Req()
                contacts.forEach {
                    val plibContact = ru.mivitra.cmp.plibwrapper.Contact()
                    plibContact.setNum(it.msisdn)
                    rq.contacts.add(plibContact)
                }
                return rq
            }
        }
    }
}
