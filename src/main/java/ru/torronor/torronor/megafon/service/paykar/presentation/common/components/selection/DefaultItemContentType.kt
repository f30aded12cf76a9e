/*
 * Returns null for every item, so no content type is given.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.common.components.selection

object DefaultItemContentType : (Any?) -> Any? by { null }
