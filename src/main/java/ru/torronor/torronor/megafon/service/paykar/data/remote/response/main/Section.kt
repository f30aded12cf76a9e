/*
 * Describes one section by id, name, picture string and list of children.
 */
package ru.torronor.torronor.megafon.service.paykar.data.remote.response.main

data class Section(
    val child: List<Child>,
    val section_id: Int,
    val section_name: String,
    val section_picture: String
)
