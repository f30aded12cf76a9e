/*
 * Callback interface that receives the Rows value of a clicked item.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.consultant_message

interface ItemClickListener {
    fun onItemClick(rows: Rows)
}
