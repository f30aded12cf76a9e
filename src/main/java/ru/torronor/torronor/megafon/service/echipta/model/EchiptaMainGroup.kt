/*
 * Bundles a title, an item count and optional lists of collections, locations and horizontal and
 * vertical events into one value with read-only properties.
 */
package ru.torronor.torronor.megafon.service.echipta.model

import java.util.ArrayList

data class EchiptaMainGroup(
    val title: String? = null,
    val amountOfItems: Int? = null,
    val collections: ArrayList<EchiptaCollections>? = null,
    val locations: ArrayList<EchiptaLocations>? = null,
    val horizontalEvents: ArrayList<EchiptaEvents>? = null,
    val verticalEvents: List<EchiptaEvents>? = null,
)
