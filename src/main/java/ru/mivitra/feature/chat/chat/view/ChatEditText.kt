/*
 * Lets the chat input field accept images that a keyboard commits, for example from a GIF picker,
 * and passes their URIs to one listener. onCreateInputConnection advertises GIF, PNG and JPEG as
 * accepted types and wraps the connection so commits reach callback. callback requests read
 * permission when the keyboard's flags ask for it, then invokes the listener.
 * setOnReceivedMimeTypeListener must be called before any content is committed, because the
 * listener is lateinit.
 */
package ru.mivitra.feature.chat.chat.view

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.inputmethod.EditorInfoCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import timber.log.Timber

class ChatEditText : AppCompatEditText {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * No constructor sets this, so a commit before setOnReceivedMimeTypeListener throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var onReceivedMimeTypeListener: (uri: Uri, linkUri: Uri?) -> Unit
    private val supportedMimeTypes = arrayOf(
        GIF_TYPE,
        PNG_TYPE,
        JPEG_TYPE
    )

    private val callback = object : InputConnectionCompat.OnCommitContentListener {
        override fun onCommitContent(
            inputContentInfo: InputContentInfoCompat,
            flags: Int,
            opts: Bundle?
        ): Boolean {
            // Обрабатываем разрешения на чтение с URI для Android 7.1 и выше
            if (isNeedRequestPermission(flags)) {
                // If the permission request throws, the content is rejected with false and the
                // listener is not called.
                try {
                    inputContentInfo.requestPermission()
                } catch (e: Exception) {
                    Timber.e(e)
                    return false // return false if failed
                }
            }
            // contentUri is the content itself; linkUri may be null.
            onReceivedMimeTypeListener.invoke(inputContentInfo.contentUri, inputContentInfo.linkUri)
            return true
        }
    }

    fun setOnReceivedMimeTypeListener(listener: (uri: Uri, linkUri: Uri?) -> Unit) {
        onReceivedMimeTypeListener = listener
    }

    override fun onCreateInputConnection(editorInfo: EditorInfo): InputConnection {
        val ic = super.onCreateInputConnection(editorInfo)
        // Writes the accepted types into editorInfo, which the keyboard reads to decide what
        // content it may commit.
        EditorInfoCompat.setContentMimeTypes(editorInfo, supportedMimeTypes)

        return InputConnectionCompat.createWrapper(ic!!, editorInfo, callback)
    }

    internal fun isNeedRequestPermission(flags: Int): Boolean {
        // True only on API 25 (N_MR1) or newer, and only when the keyboard set
        // INPUT_CONTENT_GRANT_READ_URI_PERMISSION in flags.
        return isAtLeastNMR1() && isNotGrantedInputContentGrantReadUriPermission(flags)
    }

    private fun isAtLeastNMR1(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1
    }

    private fun isNotGrantedInputContentGrantReadUriPermission(flags: Int): Boolean {
        // Infix and binds tighter than !=, so this is (flags and FLAG) != 0: flags of 0 gives
        // false, and flags that contain the flag bit give true.
        return flags and InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION != 0
    }

    companion object {
        private const val GIF_TYPE = "image/gif"
        private const val PNG_TYPE = "image/png"
        private const val JPEG_TYPE = "image/jpeg"
        private const val WEBP_TYPE = "image/webp"
    }
}
