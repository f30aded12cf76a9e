/*
 * Holds one chat row for search results: title, highlighted message text, optional time label,
 * unread count as text, and the query.
 */
package ru.mivitra.feature.search.search.item

import android.text.SpannableString

data class ChatModel(
        val id: Long,
        val title: String,
        val firstFoundMessage: SpannableString,
        val hasTimeSubmit: Boolean,
        val timeSubmit: String?,
        val hasUnreadMessages: Boolean,
        val countUnreadMessages: String,
        val avatarUri: String?,
        val searchQuery: String?
)
