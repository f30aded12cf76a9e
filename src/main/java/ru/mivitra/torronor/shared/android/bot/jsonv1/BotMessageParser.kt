/*
 * Converts bot messages between Kotlin models and a wire string made of a version prefix followed
 * by a JSON object. toJson writes that string from a BotOutgoingMessage. The two parsers skip the
 * first ten characters without reading them and rebuild either an outgoing or an incoming model.
 * Absent or JSON-null optional keys become Kotlin null through the OrNull extensions. A missing
 * required key throws, which makes the parser log through Timber and return null. Each parser
 * reads only the first element of the attachments array.
 */
package ru.mivitra.torronor.shared.android.bot.jsonv1

import org.json.JSONArray
import org.json.JSONObject
import timber.log.Timber

@Suppress("MemberVisibilityCanBePrivate")
class BotMessageParser {
    companion object {
        const val TAG = "BotMessageParser"

        @Suppress("SameParameterValue")
        fun toJson(outgoingMessage: BotOutgoingMessage): String {
            val root = JSONObject()
            val attachments = mutableListOf<JSONObject>()
            outgoingMessage.Attachments.forEach { att ->
                val item = JSONObject()
                item.put("type", att.type)
                item.put("hash", att.hash)
                attachments.add(item)
            }

            root.put("version", outgoingMessage.Version)
            root.put("lat", outgoingMessage.Lat)
            root.put("long", outgoingMessage.Long)
            // A null Payload is written as an explicit JSON null, so the key is present.
            // getStringOrNull later maps it back to null.
            root.putOpt("payload", outgoingMessage.Payload ?: JSONObject.NULL)
            root.put("text", outgoingMessage.Text)
            root.put("attachments", JSONArray(attachments))

            // Zero-padded 10-character version prefix followed by the JSON body
            return outgoingMessage.Version.padStart(10, '0') + root.toString()
        }

        /**
         * Inverse of toJson: text is required and at most one attachment is kept, as an
         * UploadFileServiceResponse. messageV1 then builds the result.
         */
        fun parseOutgoingMessage(message: String): BotOutgoingMessage? {
            try {
                // A string shorter than ten characters makes substring throw, which lands in the
                // outer catch and yields null.
                val root = JSONObject(message.substring(10))
                val messageText = root.getString("text")
                val messagePayload = root.getStringOrNull("payload")
                val attachments = mutableListOf<UploadFileServiceResponse>()
                root.getJSONArrayOrNull("attachments")?.let { children ->
                    if (children.length() > 0) {
                        // A malformed first attachment is logged and skipped, and the message is
                        // still returned with an empty attachment list.
                        try {
                            val att = children.getJSONObject(0)
                            val hash = att.getString("hash")
                            val type = att.getString("type")
                            attachments.add(UploadFileServiceResponse(hash, type))
                        } catch (e: Exception) {
                            Timber.tag(TAG).e(e)
                        }
                    }
                }

                return BotOutgoingMessage.messageV1(
                    text = messageText, payload = messagePayload, attachments = attachments
                )
            } catch (e: Exception) {
                Timber.tag(TAG).e(e)
                return null
            }
        }

        /**
         * Text and version are required; keyboard, payload and attachments are optional.
         */
        fun parseIncomingMessage(message: String): BotMessageJsonV1? {
            try {
                val root = JSONObject(message.substring(10))
                val messageText = root.getString("text")
                val messagePayload = root.getStringOrNull("payload")
                val messageVersion = root.getString("version")

                var keyboard: BotKeyboard? = null
                root.getJSONObjectOrNull("keyboard")?.let { json ->
                    val keyboardButtons = json.optJSONArray("buttons")
                    val buttons = mutableListOf<BotButton>()
                    // The keyboard is assigned only inside this block. A keyboard object without a
                    // buttons array yields a null keyboard, while an empty array yields a keyboard
                    // with no buttons.
                    keyboardButtons?.let {
                        for (i in 0 until it.length()) {
                            // A button lacking label or payload throws to the outer catch and
                            // discards the whole message, unlike a bad attachment.
                            val button = it.getJSONObject(i)
                            val label = button.getString("label")
                            val payload = button.getString("payload")
                            // Only label and payload come from JSON; position, type, oneTime and
                            // color are fixed defaults.
                            buttons.add(
                                BotButton(
                                    position = null,
                                    type = 0,
                                    label = label,
                                    payload = payload,
                                    oneTime = false,
                                    color = 0
                                )
                            )
                        }

                        val style = 0
                        val oneTime = false
                        keyboard = BotKeyboard(style, oneTime, buttons.toList())
                    }
                }

                val attachments = mutableListOf<BotAttachment>()
                root.getJSONArrayOrNull("attachments")?.let { children ->
                    if (children.length() > 0) {
                        try {
                            // Only index 0 is read, and it also needs sm_id. Any failure is logged
                            // and leaves the list empty.
                            val att = children.getJSONObject(0)
                            val type = att.getString("type")
                            val hash = att.getString("hash")
                            val smId = att.getLong("sm_id")
                            attachments.add(BotAttachment(type, hash, smId))
                        } catch (e: Exception) {
                            Timber.tag(TAG).e(e)
                        }
                    }
                }

                return BotMessageJsonV1(
                    replaceMessageId = null,
                    keyboard = keyboard,
                    attachments = attachments.ifEmpty { null }?.toList(),
                    version = messageVersion,
                    messageText = messageText,
                    userTextPayload = messagePayload
                )
            } catch (e: Exception) {
                // Only the exception message is logged here, not the throwable with its stack
                // trace.
                Timber.tag(TAG).e(e.localizedMessage)
                return null
            }
        }
    }
}
