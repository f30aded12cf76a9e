/*
 * Returns null for every item, so all items share one content type.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.add_product_to_selections

import ru.torronor.torronor.megafon.service.paykar.data.remote.response.main.CustomSelection

fun ItemsDefaultContentType(item: CustomSelection): Nothing? = null
