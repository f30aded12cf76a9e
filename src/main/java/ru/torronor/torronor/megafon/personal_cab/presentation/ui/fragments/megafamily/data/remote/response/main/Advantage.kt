/*
 * Holds one advantage entry: a title, a description and an icon for each theme.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.data.remote.response.main

data class Advantage(
    val description: String,
    val icon: Icon,
    val title: String
)
