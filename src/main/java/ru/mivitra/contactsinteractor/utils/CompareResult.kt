/*
 * Holds the contact ids to add, delete and change, as produced by compareData.
 */
package ru.mivitra.contactsinteractor.utils

data class CompareResult(
    val toAdd: List<Long>,
    val toDel: List<Long>,
    val toChange: List<Long>,
)
