/*
 * One entry of ClubCardResponse.sections: a PaykarIcons value with title and value strings.
 */
package ru.torronor.torronor.megafon.service.paykar.data.remote.response.club_card

import ru.torronor.torronor.megafon.service.paykar.domain.model.icon.PaykarIcons

data class Section(
    val icons : PaykarIcons,

    val title : String,

    val value : String
)
