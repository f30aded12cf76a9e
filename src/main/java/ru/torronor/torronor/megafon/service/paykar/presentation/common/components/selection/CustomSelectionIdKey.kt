/*
 * Supplies a CustomSelection's selection_id as its key, so entries with equal ids yield equal
 * keys.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.common.components.selection

import ru.torronor.torronor.megafon.service.paykar.data.remote.response.main.CustomSelection

object CustomSelectionIdKey : (CustomSelection) -> Any? {
    override fun invoke(it: CustomSelection): Any? = it.selection_id
}
