/*
 * The three processing states a QueuedMessage status can hold.
 */
package ru.mivitra.components.coredata.entity

enum class QueuedMessageStatus {
    NEW, IN_PROCESS, ERROR
}
