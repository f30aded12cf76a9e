/*
 * Flat value with a card code, several display text fields, a list of Section entries and a
 * has_card flag. Both card_code and exchange_rate are Strings.
 */
package ru.torronor.torronor.megafon.service.paykar.data.remote.response.club_card

data class ClubCardResponse(
    val card_code : String,

    val exchange_rate : String,

    val sections : List<Section>,

    val title : String,

    val card_info_title : String,

    val card_description_text : String,

    val card_description_title : String,

    val main_page_text : String,

    val has_card : Boolean
)
