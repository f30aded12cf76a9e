/*
 * Groups a list of DetailingMin items under one date string.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.detailing

data class DetailingMinRoot(
    var date : String,
    var items : List<DetailingMin>
)
