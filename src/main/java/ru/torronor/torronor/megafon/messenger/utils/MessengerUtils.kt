package ru.torronor.torronor.megafon.messenger.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.os.Environment
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import java.util.Calendar
import ru.torronor.torronor.megafon.messenger.data.models.messages.get_messages.MessageItem

/**
 * Helpers of the chat screen: date headers between the messages, the voice-note file, the
 * keyboard and the scroll-to-bottom button.
 */
object MessengerUtils {

    /**
     * The messages with one "IS_HEADER" row before the first message of each day. Headers already
     * in the list are dropped first, so the list can be passed through again after a change. A
     * header carries the timestamp of the day's first message and a negative id of its own.
     */
    fun messagesHeader(messages: List<MessageItem>): List<MessageItem> {
        val result = mutableListOf<MessageItem>()
        var lastDay: Long? = null
        for (message in messages) {
            if (message.type == "IS_HEADER") continue
            val day = dayOf(message.timestamp)
            if (day != lastDay) {
                result.add(
                    MessageItem(
                        id = -day.toInt(),
                        content = "",
                        senderId = 0,
                        flags = null,
                        timestamp = message.timestamp,
                        type = "IS_HEADER"
                    )
                )
                lastDay = day
            }
            result.add(message)
        }
        return result
    }

    /** A number that is the same for all timestamps (in seconds) of one local calendar day. */
    private fun dayOf(timestamp: Int): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timestamp.toLong() * 1000
        return calendar.get(Calendar.YEAR) * 1000L + calendar.get(Calendar.DAY_OF_YEAR)
    }

    /** A new file for a voice message in the app's music folder, named by the current time. */
    fun pathVoice(activity: Activity): File {
        val path = ContextWrapper(activity.applicationContext).getExternalFilesDir(Environment.DIRECTORY_MUSIC)
            ?: activity.filesDir
        return File(path, System.currentTimeMillis().toString() + ".m4a")
    }

    fun isAudioRecordingPermissionGranted(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) ==
                PackageManager.PERMISSION_GRANTED
    }

    /** Where x lies across the screen's width, in percent (0 at the left edge, 100 at the right). */
    fun calculatePercentageY(x: Float, screenWidth: Int): Float {
        if (screenWidth <= 0) return 0f
        return (x / screenWidth * 100f).coerceIn(0f, 100f)
    }

    fun showKeyboard(context: Context, editText: EditText) {
        editText.requestFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    fun getEmojiByUnicode(unicode: Int): String = String(Character.toChars(unicode))

    /**
     * Reports after each scroll whether the list can still scroll down, that is whether the
     * scroll-to-bottom button should show.
     */
    fun btnOnScrollListener(onChange: (RecyclerView, Boolean) -> Unit): RecyclerView.OnScrollListener {
        return object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                onChange(recyclerView, recyclerView.canScrollVertically(1))
            }
        }
    }
}
