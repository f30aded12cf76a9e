/*
 * Contact-list row in which every field has a default, so a row can be built from any subset of
 * fields; only isSelected can be changed after construction.
 */
package ru.torronor.torronor.megafon.calls.data.models

data class ContactWithLetter(
    val id: String? = null,
    val name: String? = null,
    val phone: String? = null,
    val image: String? = null,
    val letter: String? = null,
    val isLife: Boolean = false,
    val messengerId: Int? = null,
    var isSelected: Boolean = false,
    val title: Int? = null
)
