/*
 * Converts a Serializable to a Base64 string without line breaks and back, returning null instead
 * of throwing on any failure.
 */
package ru.mivitra.torronor.lib.android.networking.dns.core

import android.util.Base64

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

object ObjectSerializer {
    fun serialize(data: Serializable): String? {
        return try {
            val byteStream = ByteArrayOutputStream()
            ObjectOutputStream(byteStream).use { os ->
                os.writeObject(data)
                os.close()
                return Base64.encodeToString(byteStream.toByteArray(), Base64.NO_WRAP)
            }
        } catch (ex: Exception) {
            return null
        }
    }

    fun <T> deserialize(str: String): T? {
        return try {
            val data = Base64.decode(str, Base64.NO_WRAP)
            // The cast is unchecked because of type erasure, so an object of another type is not
            // caught here but fails where the result is used.
            ObjectInputStream(ByteArrayInputStream(data)).use { inputStream -> inputStream.readObject() as T }
        } catch (ex: Exception) {
            null
        }
    }
}
