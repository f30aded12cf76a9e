/*
 * Reads typed values from an FCM message's string data map, keyed by a PushData property's tag.
 * `get` returns null when a value is absent or cannot be parsed, while `mandatory` falls back to
 * the property's default. The message-body variants also strip a prefix whose length is sent in a
 * separate field.
 */
package ru.mivitra.android.components.fcm.pushes.parser

import com.google.firebase.messaging.RemoteMessage

inline fun <reified T : Any> RemoteMessage.get(property: PushData<T>): T? {

    var value: Any? = data[property.tag]

    if (T::class == Long::class)
        value = value?.toString()?.toLongOrNull()
    else if (T::class == Int::class)
        value = value?.toString()?.toIntOrNull()
    else if (T::class == Boolean::class)
        // Booleans arrive as integer text: "1" gives true, "0" or "7" give false, and "yes" gives
        // null.
        value = value?.toString()?.toIntOrNull()?.let { it == 1 }
    else if (T::class == DataPushCategory::class)
        // An absent tag, or a text that names no enum constant, maps to UNIDENTIFIED.
        value =
            value?.toString()?.let { s -> DataPushCategory.values().firstOrNull { it.name == s } } ?: DataPushCategory.UNIDENTIFIED
    else if (T::class != String::class)
        // Only String, Long, Int, Boolean and DataPushCategory are read; any other requested type
        // yields null.
        value = null

    return value as T?
}

inline fun <reified T : Any> RemoteMessage.mandatory(property: PushData<T>): T {

    var value: Any? = data[property.tag]

    if (T::class == Long::class)
        value = value?.toString()?.toLongOrNull()
    else if (T::class == Int::class)
        value = value?.toString()?.toIntOrNull()
    else if (T::class == Boolean::class)
        value = value?.toString()?.toIntOrNull()?.let { it == 1 }
    else if (T::class == DataPushCategory::class)
        // Unlike `get`, an absent tag maps to UNIDENTIFIED here, but an unknown name gives null
        // and so falls through to property.default.
        value =
            value?.toString().let { s ->
                if (s == null) DataPushCategory.UNIDENTIFIED
                else DataPushCategory.values().firstOrNull { it.name == s }
            }
    else if (T::class != String::class)
        value = null

    // Any null from parsing is replaced by the default, so an Int tag holding "abc" returns
    // property.default.
    return value as T? ?: property.default
}

fun RemoteMessage.get(property: PushData.MessageBody): String? {

    val prefLen = data[PushData.MessagePrefixLen.tag]?.toIntOrNull() ?: 0

    // With MessagePrefixLen "3" and body "abcHello", this returns "Hello"; a missing or
    // non-numeric length strips nothing.
    return data[property.tag]?.substring(prefLen)
}

fun RemoteMessage.mandatory(property: PushData.MessageBody): String {

    return get(property) ?: ""
}
