package ru.mivitra.shared.android.utils

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * The bundle key is the property name, so renaming the property changes the key it reads and
 * writes.
 */
class FragmentArgumentDelegate<T : Any> : ReadWriteProperty<Fragment, T> {

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        val key = property.name
        // Throws when there is no arguments bundle or no value under the key.
        return thisRef.arguments?.get(key) as? T ?: throw IllegalStateException(
            "Property ${property.name} could not be read"
        )
    }

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        // Creates and attaches a bundle on first write so later reads find it.
        val args = thisRef.arguments ?: Bundle().also(thisRef::setArguments)
        val key = property.name
        put(args, key, value)
    }
}
