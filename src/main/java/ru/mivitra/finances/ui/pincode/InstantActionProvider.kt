/*
 * Abstraction that supplies the current InstantAction on each get call.
 */
package ru.mivitra.finances.ui.pincode

interface InstantActionProvider {

    fun get(): InstantAction

}
