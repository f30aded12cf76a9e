/*
 * Draws an avatar into one image view through a fallback chain picked by AvatarLoaderStrategy: an
 * image URI first, then initials on an oval, a placeholder resource or a plain colored oval.
 * Setters write into a shared AvatarLoaderSettings, and load() starts the chain. A blank or failed
 * URI sets a flag and re-runs the same dispatch, which then skips the URI step. Fallback drawables
 * and Glide results pass through loadDrawable, which can cross-fade from the view's current image.
 */
package ru.mivitra.torronor.shared.android.avatar

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.net.Uri
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import ru.mivitra.shared.android.utils.GlideUtils
import ru.mivitra.shared.android.widget.ovaldrawable.BitmapRecycledCareTransitionDrawable
import ru.mivitra.shared.android.widget.ovaldrawable.OvalDrawable
import ru.mivitra.shared.android.widget.ovaldrawable.OvalWithTextDrawable
import ru.mivitra.shared.utils.common.TextUtils
import timber.log.Timber

class AvatarLoader(private val imageView: AppCompatImageView) {

    private val context = imageView.context
    private var settings = AvatarLoaderSettings()

    /**
     * Glide.with(view) binds requests to the lifecycle of the view's host. setGlideRequestManager
     * can replace this manager, and setDefaultSettings restores it.
     */
    private var glideRequestManager = Glide.with(imageView)
    /**
     * Both are created once and reused, so each Glide load targets the same view target and
     * replaces any request still running on it.
     */
    private val glideRequestListener by lazy { newGlideRequestListener() }
    private val glideViewTarget by lazy { GlideUtils.newEmptyCustomViewTarget(imageView) }

    private var imageUriLoadFailure = false //if loading imageUri fails, the strategy falls back to its next option

    /**
     * Resets the settings object in place, and that object is whatever setSettings last installed,
     * so a caller's instance changes too. A custom request manager is also dropped.
     */
    fun setDefaultSettings(): AvatarLoader {
        settings.setDefaultSettings()
        glideRequestManager = Glide.with(imageView)
        imageUriLoadFailure = false
        return this
    }

    fun setSettings(settings: AvatarLoaderSettings): AvatarLoader {
        this.settings = settings
        return this
    }

    fun setStrategy(strategy: AvatarLoaderStrategy): AvatarLoader {
        settings.strategy = strategy
        return this
    }

    fun setImageUri(uri: String?): AvatarLoader {
        settings.imageUri = uri
        return this
    }

    fun setPlaceholderRes(resId: Int): AvatarLoader {
        settings.placeholderRes = resId
        return this
    }

    /**
     * With false, the text is stored verbatim for the text drawable; otherwise only what
     * TextUtils.getInitials returns is stored.
     */
    fun setText(text: String?, convertToInitials: Boolean = true): AvatarLoader {
        if(convertToInitials) {
            settings.textValue = TextUtils.getInitials(text)
        } else {
            settings.textValue = text
        }
        return this
    }

    fun setTextSizePercentage(value: Int): AvatarLoader {
        settings.textSizePercentage = value
        return this
    }

    fun setTextColor(@ColorInt color: Int): AvatarLoader {
        settings.textColor = color
        return this
    }

    fun setTextColorRes(@ColorRes resId: Int): AvatarLoader {
        settings.textColor = ContextCompat.getColor(context, resId)
        return this
    }

    fun setBackgroundColor(@ColorInt color: Int): AvatarLoader {
        settings.backgroundColor = color
        return this
    }

    fun setBackgroundColorRes(@ColorRes resId: Int): AvatarLoader {
        settings.backgroundColor = ContextCompat.getColor(context, resId)
        return this
    }

    fun setFadeEnabled(enabled: Boolean): AvatarLoader {
        settings.isFadeAnimEnabled = enabled
        return this
    }

    fun setFadeAnimDuration(durationInMs: Int): AvatarLoader {
        settings.fadeAnimDurationInMs = durationInMs
        return this
    }

    fun setUseGlide(use: Boolean): AvatarLoader {
        settings.useGlide = use
        return this
    }

    fun setGlideRequestManager(manager: RequestManager): AvatarLoader {
        glideRequestManager = manager
        return this
    }

    fun setGlideFixEnabled(enabled: Boolean): AvatarLoader {
        settings.isGlideFixEnabled = enabled
        return this
    }

    fun load() {
        // Clearing the flag lets a URI that failed on an earlier call be tried again.
        imageUriLoadFailure = false
        loadInternal()
    }

    /**
     * Once imageUriLoadFailure is true, every branch skips the URI. The re-entry from
     * onImageUriLoadFailure therefore ends in a fallback and cannot loop.
     */
    private fun loadInternal() {
        when(settings.strategy) {
            AvatarLoaderStrategy.ONLY_IMAGE_URI -> loadStrategyOnlyImageUri()
            AvatarLoaderStrategy.IMAGE_URI_THEN_TEXT -> loadStrategyImageUriThenText()
            AvatarLoaderStrategy.IMAGE_URI_THEN_PLACEHOLDER -> loadStrategyImageUriThenPlaceholder()
            AvatarLoaderStrategy.IMAGE_URI_THEN_TEXT_THEN_PLACEHOLDER -> loadStrategyImageUriThenTextThenPlaceholder()
        }
    }

    private fun loadStrategyOnlyImageUri() {
        if(!imageUriLoadFailure && !settings.imageUri.isNullOrBlank()) {
            loadImageUri()
        } else {
            loadBackground()
        }
    }

    private fun loadStrategyImageUriThenText() {
        if(!imageUriLoadFailure && !settings.imageUri.isNullOrBlank()) {
            loadImageUri()
        } else {
            loadText()
        }
    }

    private fun loadStrategyImageUriThenPlaceholder() {
        if(!imageUriLoadFailure && !settings.imageUri.isNullOrBlank()) {
            loadImageUri()
        } else {
            loadPlaceholder()
        }
    }

    /**
     * Only this strategy checks the text. Example: the URI fails and textValue is "  ", so the
     * placeholder shows. IMAGE_URI_THEN_TEXT would instead draw the blank string, because loadText
     * swaps in "-" only for null.
     */
    private fun loadStrategyImageUriThenTextThenPlaceholder() {
        if(!imageUriLoadFailure && !settings.imageUri.isNullOrBlank()) {
            loadImageUri()
        } else if(settings.textValue.isNullOrBlank()) {
            loadPlaceholder()
        } else {
            loadText()
        }
    }

    private fun loadBackground() {
        val drawable = OvalDrawable(settings.backgroundColor)
        loadDrawable(drawable)
    }

    private fun loadPlaceholder() {
        // A resource that resolves to no drawable leaves the old image in place.
        val drawable = ContextCompat.getDrawable(context, settings.placeholderRes) ?: return
        loadDrawable(drawable)
    }

    private fun loadText() {
        val text = settings.textValue ?: AvatarLoaderSettings.TEXT_DEFAULT
        val drawable = OvalWithTextDrawable(
            text,
            settings.textSizePercentage,
            settings.textColor,
            settings.backgroundColor
        )
        loadDrawable(drawable)
    }

    private fun loadImageUri() {
        if(settings.useGlide) {
            loadImageUriWithGlide()
        } else{
            loadImageUriWithLegacy()
        }
    }

    private fun loadImageUriWithGlide() {
        val imageUri = settings.imageUri
        if(imageUri.isNullOrBlank()) {
            onImageUriLoadFailure()
            Timber.d("loadImageUriWithGlide(): imageUri.isNullOrBlank()=true")
            return
        }
        // circleCropTransform rounds the image to match the oval fallbacks. The listener, not the
        // target, puts the result on screen.
        glideRequestManager
            .load(imageUri)
            .apply(RequestOptions.circleCropTransform())
            .listener(glideRequestListener)
            .into(glideViewTarget)
    }

    private fun loadImageUriWithLegacy() {
        val imageUri = settings.imageUri
        if(imageUri.isNullOrBlank()) {
            onImageUriLoadFailure()
            Timber.d("loadImageUriWithLegacy(): imageUri.isNullOrBlank()=true")
            return
        }
        // This path bypasses loadDrawable and the listener, so no fade is applied and the fallback
        // chain is not consulted after this call.
        val uri = Uri.parse(imageUri)
        imageView.setImageURI(uri)
    }

    /**
     * Example: the strategy is IMAGE_URI_THEN_TEXT_THEN_PLACEHOLDER, Glide fails and textValue is
     * "AB". The re-run dispatch picks loadText, and an oval with "AB" replaces the image.
     */
    private fun onImageUriLoadFailure() {
        Timber.d("onImageUriLoadFailure(): imageUri=%s", settings.imageUri)
        imageUriLoadFailure = true
        loadInternal()
    }

    private fun loadDrawable(drawable: Drawable) {
        if(settings.isFadeAnimEnabled) {
            animateWithFade(drawable)
        } else {
            imageView.setImageDrawable(drawable)
        }
    }

    private fun animateWithFade(drawable: Drawable) {
        // The fix path is tied to Glide, which recycles pooled bitmaps. Drawing a recycled bitmap
        // throws on Android.
        if(settings.useGlide && settings.isGlideFixEnabled) {
            animateWithFadeWithBitmapRecycledFix(drawable)
        } else {
            animateWithFadeDefault(drawable)
        }
    }

    //A previous drawable holding a recycled bitmap is replaced with a transparent one before the transition starts.
    private fun animateWithFadeWithBitmapRecycledFix(newDrawable: Drawable) {
        val currentDrawable: Drawable? = imageView.drawable
        var prevDrawable: Drawable?
        prevDrawable = if(currentDrawable is BitmapRecycledCareTransitionDrawable) {
            currentDrawable.getDrawable(1)
        } else {
            currentDrawable
        }
        // A ColorDrawable is replaced even when it is not transparent.
        if(prevDrawable == null || prevDrawable is ColorDrawable || (prevDrawable is BitmapDrawable && prevDrawable.bitmap.isRecycled)) {
            prevDrawable = ColorDrawable(Color.TRANSPARENT)
        }
        val drawable = BitmapRecycledCareTransitionDrawable(arrayOf<Drawable?>(prevDrawable, newDrawable))
        drawable.startTransition(settings.fadeAnimDurationInMs)
        imageView.setImageDrawable(drawable)
    }

    private fun animateWithFadeDefault(newDrawable: Drawable) {
        val currentDrawable: Drawable? = imageView.drawable
        val prevDrawable: Drawable? = if(currentDrawable is TransitionDrawable) {
            currentDrawable.getDrawable(1)
        } else {
            currentDrawable
        }
        // The layer array takes non-null drawables, so an empty view fades in from transparent.
        // The same layer-1 unwrapping as above applies, without any recycled-bitmap check.
        val drawable = TransitionDrawable(arrayOf(prevDrawable ?: ColorDrawable(Color.TRANSPARENT), newDrawable))
        drawable.startTransition(settings.fadeAnimDurationInMs)
        imageView.setImageDrawable(drawable)
    }

    private fun newGlideRequestListener() =
        object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                onImageUriLoadFailure()
                // Returning true in both callbacks keeps Glide from handling the target itself.
                // loadDrawable shows the image so the fade settings apply, and failures go to the
                // fallback chain.
                return true
            }
            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                if(resource == null) {
                    onImageUriLoadFailure()
                } else {
                    loadDrawable(resource)
                }
                return true
            }
        }
}
