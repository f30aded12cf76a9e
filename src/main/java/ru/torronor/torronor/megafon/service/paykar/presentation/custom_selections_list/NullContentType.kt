/*
 * Returns null for any argument, so every item gets the same content type.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.custom_selections_list

@Suppress("ClassName")
private object NullContentType : (Any) -> Nothing? {
    override fun invoke(p1: Any): Nothing? {
        return null
    }
}
