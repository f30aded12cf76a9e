/*
 * Wraps a call identifier string as a Parcelable value whose equality, hash and string form all
 * come from that one string. The value can come from raw text, from a SIP URI's call_id parameter,
 * from a Call-ID header in invite text, or from a random UUID. Every parsing path goes through
 * fromString, which escapes "@" and turns blank text into null, so a missing marker gives null
 * rather than an empty id.
 */
package ru.mivitra.calllib.sip.models

import android.os.Parcel
import android.os.Parcelable
import java.util.UUID

data class CallId(val value: String) : Parcelable {

    override fun toString(): String {
        return value
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        return other is CallId && other.value == value
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
    }


    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CallId> = object : Parcelable.Creator<CallId> {
            // The !! throws if the parcel holds a null string; writeToParcel only ever writes the
            // non-null value.
            override fun createFromParcel(source: Parcel) = CallId(source.readString()!!)
            override fun newArray(size: Int): Array<CallId?> = arrayOfNulls(size)
        }

        /**
         * Escapes before validating, so "abc@host" becomes "abc%40host", while "" or "  " gives
         * null.
         */
        fun fromString(value: String): CallId? =
                getValidatedValue(value.encode())?.let { CallId(it) }

        fun fromUri(uri: String?): CallId? =
                uri?.let {
                    // If ";call_id=" is absent the default "" is validated to null; for
                    // "<sips:100@host;call_id=abc;user=phone>" this yields "abc".
                    it.substringAfter(";call_id=", "")
                        .substringBefore(">")
                        .substringBefore(";")
                        .let { fromString(it) }
                }

        fun fromInvite(invite: String?): CallId? =
                invite?.let {
                    // For "Call-ID: xyz\r\n" the cut at "\n" leaves "xyz\r" and trim removes the
                    // "\r", giving "xyz".
                    it.substringAfter("Call-ID: ", "")
                        .substringBefore(" ")
                        .substringBefore("\n")
                        .trim()
                        .let { fromString(it) }
                }

        fun generate(): CallId = CallId(UUID.randomUUID().toString())

        private fun getValidatedValue(value: String?): String? = value?.let {
            if (it.isBlank()) null else it
        }

        private fun String.encode(): String = replace("@", "%40")
    }
}
