/*
 * Holds the reply to creating a selection: a message, the resulting CustomSelection and the new
 * selection text.
 */
package ru.torronor.torronor.megafon.service.paykar.data.remote.response.create_selection

import ru.torronor.torronor.megafon.service.paykar.data.remote.response.main.CustomSelection

data class SelectionResponse(
    val message: String,
    val selection: CustomSelection,
    val new_selection_text: String
)
