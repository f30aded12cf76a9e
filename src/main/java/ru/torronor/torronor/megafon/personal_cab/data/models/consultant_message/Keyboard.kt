/*
 * Keyboard layout held as nested lists of Rows, empty by default.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.consultant_message

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class Keyboard(
    @SerializedName("rows")
    var rows: ArrayList<ArrayList<Rows>> = arrayListOf()
)
