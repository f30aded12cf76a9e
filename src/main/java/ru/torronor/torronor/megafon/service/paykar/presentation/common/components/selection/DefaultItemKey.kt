/*
 * Returns null for every item, so no key is given.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.common.components.selection

object DefaultItemKey : (Any?) -> Any? by { null }
