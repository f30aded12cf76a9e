/*
 * Maps API title/description items to domain TitleDescription objects. The list form converts the
 * items one by one, so a single item with a null title or description fails the whole list with a
 * NullPointerException.
 */
package ru.mivitra.finances.interactors.common

import ru.mivitra.finances.domain.common.TitleDescription
import ru.mivitra.finances.retrofit.api.ApiTitleDescription

/**
 * Преобразует ApiTitleDescription в TitleDescription
 */
object TitleDescriptionConverter {
    fun apiTitleDescriptionListToTitleDescriptionList(apiList: List<ApiTitleDescription>): List<TitleDescription> = apiList
            .map { apiTitleDescriptionToTitleDescription(it) }

    fun apiTitleDescriptionToTitleDescription(apiItem: ApiTitleDescription): TitleDescription {
        return TitleDescription(apiItem.title ?: throw NullPointerException("title=null."),
                apiItem.description ?: throw NullPointerException("description=null.")
        )
    }
}
