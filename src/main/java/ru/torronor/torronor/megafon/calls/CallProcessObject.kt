/*
 * Global nullable callbacks for call outcomes, each null until assigned.
 */
package ru.torronor.torronor.megafon.calls

object CallProcessObject {
    var onUserNotExists: (() -> Unit)? = null
    var onUserNotSupportVideoCall: (() -> Unit)? = null
    var onEmptyBalance: (() -> Unit)? = null
}
