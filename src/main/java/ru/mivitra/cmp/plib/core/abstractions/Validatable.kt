/*
 * Exposes validity both as a property and as a check method.
 */
package ru.mivitra.cmp.plib.core.abstractions

interface Validatable {
    val valid: Boolean
    fun validate(): Boolean
}
