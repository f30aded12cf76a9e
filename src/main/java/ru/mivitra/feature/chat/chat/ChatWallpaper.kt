/*
 * Shows the chat background in the fragment's wallpaper image view, and changes it only when the
 * state carries a different wallpaper URI than the last one applied. URIs containing "default",
 * blank URIs and failed loads all fall back to the drawable named by the theme's
 * chat_background_drawable attribute. Any other URI is loaded by Glide, and the listener takes the
 * decoded drawable. Every path ends in one fade animation on the same view, and oldWallpaperUri
 * remembers what was last requested.
 */
package ru.mivitra.feature.chat.chat

import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import ru.mivitra.contactprofile.R as ContactProfileR
import ru.mivitra.feature.chat.R
import ru.mivitra.torronor.shared.android.view.utils.setImageDrawableWithFade
import ru.mivitra.shared.android.utils.GlideUtils

class ChatWallpaper(private val fragment: ChatFragment) {

    /**
     * The fragment's view must already exist when this object is built; otherwise the !! throws a
     * NullPointerException.
     */
    private val wallpaperIv: AppCompatImageView =
        fragment.view!!.findViewById(R.id.wallpaper_iv)

    private val glideRequestManager: RequestManager = Glide.with(fragment)

    /**
     * The fade length in milliseconds is read once from an integer resource and reused for every
     * wallpaper change.
     */
    private val wallpaperAnimDurationInMs =
        fragment.resources.getInteger(R.integer.chat_wallpaper_anim_duration_in_ms)

    fun updateState(state: ChatState) {
        val chatWallpaperUri = state.chatWallpaperUri
        if (isSameWallpaperUri(chatWallpaperUri)) return
        // This is a substring match, so any URI with "default" anywhere in it, such as
        // "x_default_2", uses the theme drawable.
        if (chatWallpaperUri.contains("default")) {
            animateDefaultWallpaper()
        } else {
            setWallpaper(chatWallpaperUri)
        }
        // The URI is stored before the asynchronous load finishes. If the same URI arrives again
        // after a failed load, it is skipped rather than retried.
        oldWallpaperUri = chatWallpaperUri
    }

    private var oldWallpaperUri: String? = null

    private fun isSameWallpaperUri(newWallpaperUri: String): Boolean {
        // Compares contents, so an equal string held in a different instance counts as the
        // same.
        return oldWallpaperUri == newWallpaperUri
    }

    private fun setWallpaper(wallpaperUri: String) {
        // An empty or whitespace-only URI, such as "" or "  ", shows the theme default instead of
        // going to Glide.
        if (wallpaperUri.isNullOrBlank()) {
            animateDefaultWallpaper()
            return
        }
        // The load is asynchronous, so the result arrives later through wallpaperLoadListener.
        glideRequestManager
            .load(wallpaperUri)
            .listener(wallpaperLoadListener)
            .into(wallpaperEmptyCustomViewTarget)
    }

    /**
     * Both callbacks return true, which tells Glide the event was handled, so Glide does not draw
     * into the target itself. The drawable is applied here with a fade instead.
     */
    private val wallpaperLoadListener = object : RequestListener<Drawable?> {
        override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable?>,
                isFirstResource: Boolean
        ): Boolean {
            // A failed load falls back to the theme default wallpaper.
            animateDefaultWallpaper()
            return true
        }

        override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable?>?,
                dataSource: DataSource,
                isFirstResource: Boolean
        ): Boolean {
            if (resource == null) {
                animateDefaultWallpaper()
            } else {
                animateWallpaper(resource)
            }
            return true
        }
    }

    /**
     * One target is reused for every load. A new into() on the same target replaces the request
     * Glide still holds for it.
     */
    private val wallpaperEmptyCustomViewTarget = GlideUtils
        .newEmptyCustomViewTarget(wallpaperIv)

    /**
     * Returns without change once the fragment has no context. The attribute is resolved with
     * references followed, so resourceId names the final drawable. If getDrawable gives null, the
     * current image stays.
     */
    private fun animateDefaultWallpaper() {
        val context = fragment.context ?: return
        val value = TypedValue()

        // Resolve ?chat_background_drawable from the current theme
        context.theme.resolveAttribute(
            ContactProfileR.attr.chat_background_drawable,
            value,
            true
        )

        ContextCompat.getDrawable(context, value.resourceId)?.let {
            animateWallpaper(it)
        }
    }

    /**
     * The default, failure and loaded-image paths all finish here with the same fade duration.
     */
    private fun animateWallpaper(newDrawable: Drawable) {
        wallpaperIv.setImageDrawableWithFade(newDrawable, wallpaperAnimDurationInMs)
    }
}
