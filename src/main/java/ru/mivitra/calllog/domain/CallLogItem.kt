/*
 * Holds one call-log row, ready for display, as produced by CallLogItemMapper.
 */
package ru.mivitra.calllog.domain

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ru.mivitra.components.coredata.entity.CallChannel

/**
 * The icon and text fields hold Android resource ids, and avatarColor holds a color int, as their
 * annotations declare.
 */
data class CallLogItem(
    val callId: String,
    val contactId: Long?,
    val number: String,
    val calleeName: String?,
    val avatarUri: String? = null,
    @ColorInt val avatarColor: Int,
    val calleeInitials: String,
    val startDateTime: String,
    val timestamp: Long,
    val channel: CallChannel,
    @DrawableRes val directionIcon: Int,
    @StringRes val directionText: Int,
    @StringRes val mediaText: Int,
    val isTorronorUser: Boolean = false,
)
