/*
 * Maps a CustomSelection to its selection_id, for use as a lazy-list item key.
 */
@file:Suppress("ClassName")

package ru.torronor.torronor.megafon.service.paykar.presentation.custom_selections_list

import ru.torronor.torronor.megafon.service.paykar.data.remote.response.main.CustomSelection

private object CustomSelectionIdSelector : (CustomSelection) -> Any {
    override fun invoke(it: CustomSelection): Any =
        it.selection_id
}
