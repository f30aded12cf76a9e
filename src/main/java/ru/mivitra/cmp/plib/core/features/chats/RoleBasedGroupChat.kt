/*
 * Builds the native plib request objects for chat admins, owner and description from plain Kotlin
 * values. Each action is a data class, so it compares by value, and its toPlibEntity creates a new
 * request object on every call.
 */
package ru.mivitra.cmp.plib.core.features.chats

import java.math.BigInteger
import ru.mivitra.cmp.plib.core.abstractions.PlibFunction
import ru.mivitra.cmp.plib.helpers.emojisToAliases
import ru.mivitra.cmp.plibwrapper.Chat_AddAdmin_Req
import ru.mivitra.cmp.plibwrapper.Chat_DelAdmin_Req
import ru.mivitra.cmp.plibwrapper.Chat_GetAdmin_Req
import ru.mivitra.cmp.plibwrapper.Chat_SetDescription_Req
import ru.mivitra.cmp.plibwrapper.Chat_SetOwner_Req
import ru.mivitra.cmp.plibwrapper.Function
import ru.mivitra.cmp.plibwrapper.StringVector

/**
 * Requests of group chats with roles: admins, owner and description.
 */
class RoleBasedGroupChat {

    /**
     * Action serves only as a namespace: the nested classes implement PlibFunction, not Action.
     */
    interface Action {

        data class AddAdmin(val chatId: Long, val msisdnList: List<String>) : PlibFunction {
            override fun toPlibEntity(): Function = Chat_AddAdmin_Req().apply {
                // Qualified with this@AddAdmin so the value comes from the data class and not from
                // a member of the request receiver inside apply.
                chat_id = BigInteger.valueOf(this@AddAdmin.chatId)
                numbers = msisdnList.toStringVector()
            }
        }

        data class DeleteAdmin(val chatId: Long, val msisdnList: List<String>) : PlibFunction {
            override fun toPlibEntity(): Function = Chat_DelAdmin_Req().apply {
                chat_id = BigInteger.valueOf(this@DeleteAdmin.chatId)
                // Uses the same qualification as AddAdmin; msisdnList needs none.
                numbers = msisdnList.toStringVector()
            }
        }

        data class GetAdmin(val chatId: Long) : PlibFunction {
            override fun toPlibEntity(): Function = Chat_GetAdmin_Req().apply {
                chat_id = BigInteger.valueOf(this@GetAdmin.chatId)
            }
        }

        data class SetOwner(val chatId: Long, val ownerMsisdn: String) : PlibFunction {
            override fun toPlibEntity(): Function = Chat_SetOwner_Req().apply {
                chat_id = BigInteger.valueOf(this@SetOwner.chatId)
                owner = ownerMsisdn
            }
        }

        data class SetDescription(val chatId: Long, val text: String) : PlibFunction {
            override fun toPlibEntity(): Function = Chat_SetDescription_Req().apply {
                chat_id = BigInteger.valueOf(this@SetDescription.chatId)
                // The text goes through emojisToAliases before it is set.
                description = this@SetDescription.text.emojisToAliases
            }
        }
    }
}

/**
 * Copies the strings in list order into a new StringVector; an empty list gives an empty vector.
 */
private fun List<String>.toStringVector(): StringVector = StringVector().also { v -> forEach { v.add(it) } }
