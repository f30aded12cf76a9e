/*
 * One selection card. The pager binds its title, its description and its themed background, while
 * ViewPagerSelectionAdapter never reads link.
 */
package ru.torronor.torronor.megafon.service.main.model

import com.google.gson.annotations.SerializedName

data class MainServiceSelections(
    @SerializedName("background")
    var background: Background? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("link")
    var link: String? = null,
)
