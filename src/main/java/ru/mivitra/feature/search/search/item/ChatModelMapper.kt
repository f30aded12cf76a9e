/*
 * Builds ChatModel rows for search results from chat entities. Search hits arrive as pairs of chat
 * and matched text and are highlighted against the query. Plain chat lists show the last message
 * body without highlighting.
 */
package ru.mivitra.feature.search.search.item

import android.content.Context
import android.text.SpannableString
import ru.mivitra.components.commons.time.timePeriodUntilNowAsString
import ru.mivitra.components.coredata.entity.ChatInfo
import ru.mivitra.feature.search.R
import ru.mivitra.feature.search.utils.selectSubstringIfNeed

/**
 * The second element of each pair becomes the shown message text.
 */
fun List<Pair<ChatInfo, String>>.mapToViewModels(context: Context, query: String): List<ChatModel> =
        map { it.first.mapToViewModel(context, it.second, query) }

fun List<ChatInfo>.mapToViewModels(context: Context): List<ChatModel> =
        map { it.mapToViewModel(context, it.lastMessage?.body ?: "") }

/**
 * hasTimeSubmit is false when there is no last message or its delivered date is 0, while
 * timeSubmit is null only when there is no last message.
 */
fun ChatInfo.mapToViewModel(context: Context, firstFoundMessage: String, query: String? = null): ChatModel = ChatModel(
        id = chatId,
        title = chatTitle,
        firstFoundMessage = convertFirstFoundMessageToSpannableString(context, firstFoundMessage, query),
        hasTimeSubmit = lastMessage?.deliveredDate != 0L && lastMessage?.isIncoming != null,
        timeSubmit = lastMessage?.let { it.deliveredDate.timePeriodUntilNowAsString(context.resources) },
        hasUnreadMessages = unreadMessagesCount > 0,
        countUnreadMessages = unreadMessagesCount.toString(),
        avatarUri = avatarUri,
        searchQuery = query
)

private fun convertFirstFoundMessageToSpannableString(context: Context, message: String, query: String?): SpannableString =
        SpannableString(message).let {
            // A null or empty query leaves the text unstyled.
            if (query.isNullOrEmpty()) {
                it
            } else {
                it.selectSubstringIfNeed(context, query, R.color.search_highlighted)
            }
        }
