/*
 * Key function that gives no key for any item: always null.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.paykar

object NoItemKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
