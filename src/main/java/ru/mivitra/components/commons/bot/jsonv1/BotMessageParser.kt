/*
 * Converts bot messages to and from a string made of a ten-character zero-padded version prefix
 * followed by a JSON object. Both parse methods drop the first ten characters, read the JSON and
 * return null on any failure instead of throwing. Incoming parsing builds BotMessageJsonV1 from
 * text, version, payload, keyboard buttons and the first attachment.
 */
package ru.mivitra.components.commons.bot.jsonv1

import org.json.JSONObject
import timber.log.Timber
import kotlin.text.padStart

class BotMessageParser {

    companion object {

        const val TAG = "BotMessageParser"

        fun toJson(outgoingMessage: BotOutgoingMessage): String {
            val jsonObject = JSONObject().apply {
                put("version", outgoingMessage.Version)
                put("lat", outgoingMessage.Lat)
                put("long", outgoingMessage.Long)
                // A null payload is written as an explicit JSON null, so the key is always
                // present.
                putOpt("payload", outgoingMessage.Payload ?: JSONObject.NULL)
                put("text", outgoingMessage.Text)
            }

            // The prefix is Version left-padded with '0' to ten characters, e.g. "1" gives
            // "0000000001{...}"; padStart never shortens, so a longer Version is kept whole.
            return outgoingMessage.Version.padStart(10, '0') + jsonObject.toString()
        }

        fun parseOutgoingMessage(message: String): BotOutgoingMessage? {
            return try {
                // Skips the ten-character version prefix; shorter input throws and ends in null.
                val json = message.substring(10)
                val jsonObject = JSONObject(json)

                // Only text and payload are read back; text is required, while payload may be
                // absent or null.
                BotOutgoingMessage.messageV1(
                    text = jsonObject.getString("text"),
                    payload = jsonObject.getStringOrNull("payload")
                )
            } catch (e: Exception) {
                null
            }
        }

        fun parseIncomingMessage(message: String): BotMessageJsonV1? {
            return try {
                val json = message.substring(10)
                val jsonObject = JSONObject(json)

                // Both text and version are mandatory; if either is missing, the whole message
                // fails and null is returned.
                val messageText = jsonObject.getString("text")
                val userTextPayload = jsonObject.getStringOrNull("payload")
                val version = jsonObject.getString("version")
                val keyboardJson = jsonObject.getJSONObjectOrNull("keyboard")
                val keyboard = keyboardJson?.let {
                    // A keyboard object without a buttons array yields no keyboard at all.
                    val buttonsJson = it.optJSONArray("buttons") ?: return@let null
                    val buttons = mutableListOf<BotButton>()

                    (0 until buttonsJson.length()).forEach { i ->
                        val buttonJson = buttonsJson.getJSONObject(i)
                        // Only label and payload come from the JSON, and both are required, so one
                        // bad button discards the whole message; the other fields get fixed
                        // defaults.
                        buttons.add(
                            BotButton(
                                position = null,
                                type = 0,
                                label = buttonJson.getString("label"),
                                payload = buttonJson.getString("payload"),
                                oneTime = false,
                                color = 0
                            )
                        )
                    }

                    BotKeyboard(
                        style = 0,
                        oneTime = false,
                        buttons = buttons.toList()
                    )
                }

                val attachmentsList = mutableListOf<BotAttachment>()
                val attachmentsListJson = jsonObject.getJSONArrayOrNull("attachments")

                // Only the first attachment is read; any further entries are ignored.
                if (attachmentsListJson != null && attachmentsListJson.length() > 0) {
                    try {
                        val attachmentJson = attachmentsListJson.getJSONObject(0)

                        val attachment = BotAttachment(
                            type = null,
                            hash = attachmentJson.getString("hash"),
                            smId = attachmentJson.getLong("sm_id")
                        )

                        attachmentsList.add(attachment)
                    } catch (e: Exception) {
                        // A malformed attachment is logged and dropped, but the message is still
                        // returned.
                        Timber.tag(TAG).e(e)
                    }
                }

                // replaceMessageId is never filled here; an empty attachment list is passed on as
                // null.
                BotMessageJsonV1(
                    replaceMessageId = null,
                    keyboard = keyboard,
                    attachments = attachmentsList.takeIf { it.isNotEmpty() }?.toList(),
                    version = version,
                    messageText = messageText,
                    userTextPayload = userTextPayload
                )
            } catch (e: Exception) {
                // Any other parse error is logged and the caller gets null.
                Timber.tag(TAG).e(e)
                null
            }
        }

    }

}
