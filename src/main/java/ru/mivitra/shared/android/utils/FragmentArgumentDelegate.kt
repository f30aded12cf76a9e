/*
 * Stores fragment properties in the fragment's arguments Bundle, keyed by the property name.
 * Writes create the Bundle if needed and go through put, which picks the typed Bundle setter.
 * Reads take the raw value back out. A property must be written before it is first read.
 */
package ru.mivitra.shared.android.utils

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import java.io.Serializable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class FragmentArgumentDelegate<T : Any> : ReadWriteProperty<Fragment, T> {

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        val key = property.name
        // Throws when there are no arguments or the key is absent or holds null.
        return thisRef.arguments?.get(key) as? T ?: throw IllegalStateException(
            "Property ${property.name} could not be read"
        )
    }

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        // On the first write a new Bundle is attached to the fragment, so later reads find the
        // value there.
        val args = thisRef.arguments ?: Bundle().also(thisRef::setArguments)
        val key = property.name
        put(args, key, value)
    }
}

private fun <T : Any> put(bundle: Bundle, key: String, value: T) {
    // Order matters: String is checked before CharSequence so strings use putString. Bundle is
    // checked before Parcelable because a Bundle is also Parcelable. Other types throw.
    when (value) {
        is String -> bundle.putString(key, value)
        is Int -> bundle.putInt(key, value)
        is Long -> bundle.putLong(key, value)
        is Boolean -> bundle.putBoolean(key, value)
        is Float -> bundle.putFloat(key, value)
        is Double -> bundle.putDouble(key, value)
        is Short -> bundle.putShort(key, value)
        is Byte -> bundle.putByte(key, value)
        is Char -> bundle.putChar(key, value)
        is CharSequence -> bundle.putCharSequence(key, value)
        is Bundle -> bundle.putBundle(key, value)
        is Parcelable -> bundle.putParcelable(key, value)
        is Serializable -> bundle.putSerializable(key, value)
        else -> throw IllegalStateException("Type of property $key is not supported")
    }
}

/**
 * A fragment property kept in its arguments under the property's name.
 */
fun <T : Any> argument(): ReadWriteProperty<Fragment, T> = FragmentArgumentDelegate()
