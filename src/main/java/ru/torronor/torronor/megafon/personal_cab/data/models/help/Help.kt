/*
 * Mutable help entry, with data-class equality over title, description, link and category.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.help

data class Help(var title: String, var description: String, var link: String, var category: String)
