/*
 * Inline confirmation panel shown before sharing into the chat. create sets the title and shows
 * either an image preview or a file name. It then wires both buttons and makes the panel visible.
 * The positive button runs the given callback and hides the panel, while the negative button only
 * hides it.
 */
package ru.mivitra.feature.chat.chat.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import java.io.File
import java.util.Locale
import ru.mivitra.feature.chat.R
import ru.mivitra.shared.android.utils.loadImageWithTransition

class ShareDialog(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {

    init {
        // attachToRoot is true, so the layout's views become children of this view and the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.dialog_share, this, true)
    }

    fun create(uri: Uri?, type: String? = null, callback: Runnable) {
        findViewById<TextView>(R.id.title_text_view).text =
            context.getString(R.string.chat_share_dialog_title)

        when {
            uri != null -> when {
                // Case-insensitive prefix check, so "IMAGE/PNG" counts as an image; a null type
                // falls to the file-name branch.
                type?.lowercase(Locale.getDefault())?.startsWith("image") == true -> {
                    findViewById<ImageView>(R.id.image_view).visibility = VISIBLE
                    findViewById<ImageView>(R.id.image_view).loadImageWithTransition(uri)
                    findViewById<TextView>(R.id.file_name_text_view).visibility = GONE
                }
                else -> {
                    findViewById<ImageView>(R.id.image_view).visibility = GONE
                    findViewById<TextView>(R.id.file_name_text_view).visibility = VISIBLE
                    // Shows the last path segment: a path of /docs/report.pdf shows report.pdf.
                    findViewById<TextView>(R.id.file_name_text_view).text = File(uri.path).name
                }
            }
            else -> {
                // With no uri, only the title and buttons remain visible.
                findViewById<TextView>(R.id.file_name_text_view).visibility = GONE
                findViewById<ImageView>(R.id.image_view).visibility = GONE
            }
        }
        // Each call sets the listeners anew, replacing those from an earlier create.
        findViewById<Button>(R.id.negative_button).setOnClickListener {
            visibility = GONE
        }
        findViewById<Button>(R.id.positive_button).setOnClickListener {
            // The callback runs before the panel hides.
            callback.run()
            visibility = GONE
        }

        visibility = VISIBLE
    }
}
