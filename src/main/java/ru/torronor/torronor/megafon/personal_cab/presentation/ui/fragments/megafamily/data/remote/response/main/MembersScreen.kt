/*
 * Holds the members screen data: the list of members and a max_count value.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.data.remote.response.main

data class MembersScreen(
    val max_count: Int,
    val members: List<Member>
)
