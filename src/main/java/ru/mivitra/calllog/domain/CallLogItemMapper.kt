/*
 * Turns a recent-calls entry into a display-ready CallLogItem. mapToItem fills in defaults for
 * missing fields, picks icon and string resources from the missed flag, direction and media type,
 * and builds initials and a date line through the private helpers. The locale and date formatter
 * are created on first use and then reused by every later mapping.
 */
package ru.mivitra.calllog.domain

import android.content.Context
import android.graphics.Color

import java.util.Locale

import kotlin.random.Random

import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

import ru.mivitra.calllog.R
import ru.mivitra.calllog.helpers.LocaleHelper
import ru.mivitra.calllog.helpers.MsisdnHelper
import ru.mivitra.components.coredata.entity.CallChannel
import ru.mivitra.components.coredata.entity.CallDirection
import ru.mivitra.components.coredata.entity.MediaType
import ru.mivitra.components.coredata.provider.RecentCallsAndContactsDto

class CallLogItemMapper(context: Context, localeHelper: LocaleHelper) {

    /**
     * Resolved once, when the first date is formatted, so a later language change does not reach
     * this instance.
     */
    private val locale by lazy {
        localeHelper.getCurrentLocale(context)
    }
    private val callStartDateFormatter: DateTimeFormatter by lazy {
        DateTimeFormat.forPattern(CALL_DATE_PATTERN).withLocale(locale)
    }

    companion object {
        private const val CALL_DATE_PATTERN = "dd MMM HH:mm:ss"
        private const val NO_NAME_PLACEHOLDER = "#"
        private val AVATAR_COLORS = listOf(
            Color.RED,
            Color.GREEN,
            Color.BLUE
        )
    }

    /**
     * A new color is drawn on every mapToItem call, so the same entry may get a different color
     * each time it is mapped.
     */
    private fun getRandomColor() = AVATAR_COLORS[Random.nextInt(AVATAR_COLORS.size)]

    fun mapToItem(entry: RecentCallsAndContactsDto): CallLogItem {
        val callStart = entry.startTimestamp ?: 0L
        val formattedDateAndDuration = formatDateAndDuration(callStart, entry.duration ?: 0L)
        val noNameImage = if (entry.avatarUri == null) {
            getInitials(entry.displayName)
        } else {
            // При наличии аватара вместо инициалов используется заглушка
            NO_NAME_PLACEHOLDER
        }

        val callDirection = entry.direction ?: CallDirection.OUTGOING

        // A missed call takes precedence over direction for both the icon and the text, and a null
        // direction counts as outgoing.
        val callStateImageResId = if (entry.missedCall) {
            R.drawable.ic_call_missed
        } else {
            when (callDirection) {
                CallDirection.INCOMING -> R.drawable.ic_call_inbound
                CallDirection.OUTGOING -> R.drawable.ic_call_outbound
            }
        }

        val callType = if (entry.missedCall) {
            R.string.call_type_missed
        } else {
            when (callDirection) {
                CallDirection.INCOMING -> R.string.call_type_inbound
                CallDirection.OUTGOING -> R.string.call_type_outbound
            }
        }

        val callModeStringRes = when (entry.mediaType ?: MediaType.AUDIO) {
            MediaType.AUDIO -> R.string.audio_call
            MediaType.VIDEO -> R.string.video_call
        }

        // The avatar falls back from avatarUri to actualAvatarUri to acpPhotoThumbUri, and a null
        // channel becomes IP.
        return CallLogItem(
            callId = entry.callId.orEmpty(),
            contactId = entry.contactId,
            number = MsisdnHelper.addPlus(entry.msisdn).orEmpty(),
            calleeName = entry.displayName,
            avatarUri = entry.avatarUri ?: entry.actualAvatarUri ?: entry.acpPhotoThumbUri,
            avatarColor = getRandomColor(),
            calleeInitials = noNameImage,
            startDateTime = formattedDateAndDuration,
            timestamp = callStart,
            channel = entry.channel ?: CallChannel.IP,
            directionIcon = callStateImageResId,
            directionText = callType,
            mediaText = callModeStringRes,
            isTorronorUser = entry.isTorronor,
        )
    }

    /**
     * Функция для получения первых букв имени.
     *
     * Из строки с именем Вася Виноградов -> ВВ
     */
    private fun getInitials(fullName: String?): String {
        // An empty name is caught here too, since isDigitsOnly returns true for it; a name of only
        // spaces passes this check and becomes the placeholder after trimming.
        if (fullName == null || fullName.isDigitsOnly()) {
            return NO_NAME_PLACEHOLDER
        }

        val string = fullName.trim().let {
            if (it.isEmpty()) NO_NAME_PLACEHOLDER else it
        }

        val sb = StringBuilder()

        val strLength = string.length
        // The first character is always kept; the loop then finds the first space and appends the
        // first non-space character after it, ignoring later words, so "  anna maria lee " gives
        // "AM".
        sb.append(string[0])
        for (i in 0 until strLength) {
            if (string[i] == ' ') {
                var j = i + 1
                while (j < strLength) {
                    if (string[j] != ' ') {
                        sb.append(string[j])
                        break
                    }
                    j++
                }
                break
            }
        }
        return sb.toString().uppercase(Locale.getDefault())
    }

    /**
     * Duration is treated as milliseconds, with minutes not capped: 125000 gives "02:05" and
     * 3725000 gives "62:05" in parentheses; zero or negative prints the date alone.
     */
    private fun formatDateAndDuration(date: Long, duration: Long): String = if (duration > 0) {
        "${callStartDateFormatter.print(date)} (${String.format(Locale.ROOT, "%02d:%02d", duration / 60000, duration / 1000 % 60)})"
    } else {
        callStartDateFormatter.print(date)
    }

    /**
     * Walks code points so surrogate pairs are read whole; Character.isDigit accepts any Unicode
     * digit, not only ASCII.
     */
    private fun String.isDigitsOnly(): Boolean {
        var i = 0
        while (i < length) {
            val codePoint = Character.codePointAt(this, i)
            if (!Character.isDigit(codePoint)) {
                return false
            }
            i += Character.charCount(codePoint)
        }
        return true
    }
}
