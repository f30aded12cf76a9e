/*
 * Supplies a Selection's id as its key.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.common.components.selection

import ru.torronor.torronor.megafon.service.paykar.data.remote.response.main.Selection

object SelectionIdKey : (Selection) -> Any? {
    override fun invoke(it: Selection): Any? = it.id
}
