/*
 * Shows an avatar in an image view by trying an image URI first, then falling back, by strategy,
 * to an oval with text, a plain oval in the background colour, or a placeholder resource. The
 * chained setters only fill the shared settings object, and nothing is drawn until load(). load()
 * clears the failure flag and dispatches by strategy. A blank or failed image URI sets the flag
 * and re-runs the same dispatch, which then skips the image and picks the fallback. Glide results
 * and every fallback end in loadDrawable, which either sets the drawable at once or cross-fades
 * from the current one.
 */
package ru.mivitra.components.commons.avatar

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.net.Uri
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import ru.mivitra.components.commons.utils.GlideUtils
import ru.mivitra.components.commons.utils.TextUtils
import ru.mivitra.components.commons.view.drawable.BitmapRecycledCareTransitionDrawable
import ru.mivitra.components.commons.view.drawable.OvalDrawable
import ru.mivitra.components.commons.view.drawable.OvalWithTextDrawable
import timber.log.Timber

/*
 * ПРИМЕР ИСПОЛЬЗОВАНИЯ
 * AvatarLoader(view)
 *  .setStrategy(AvatarLoaderStrategy.IMAGE_URI_THEN_TEXT_THEN_PLACEHOLDER)
 *  .setText("Тест Тестович")
 *  .setTextSizePercentage(18)
 *  .setTextColorRes(R.color.white)
 *  .setBackgroundColorRes(R.color.plibGrey400)
 *  .setImageUri("file://" + FileUtils.getOldStyleFileUri(this))
 *  .setPlaceholderRes(R.drawable.ic_participant)
 *  .load()
 */

class AvatarLoader(private val imageView: AppCompatImageView) {

    private val context: Context = imageView.context

    /**
     * Read at every load step. The setters write into it, and setSettings swaps in the caller's
     * own instance, so later setters change that object too.
     */
    private var settings = AvatarLoaderSettings()

    // Glide
    private var glideRequestManager = Glide.with(imageView)
    /**
     * Created once and reused by every Glide request from this loader; it routes success and
     * failure back into this class instead of letting Glide set the image.
     */
    private val glideRequestListener by lazy { newGlideRequestListener() }
    private val glideViewTarget by lazy { GlideUtils.newEmptyCustomViewTarget(imageView) }

    /**
     * Set once the image URI has failed for the current load. The strategy methods check it so the
     * re-run dispatch goes to the fallback instead of retrying the URI. Cleared by load() and
     * setDefaultSettings().
     */
    private var imageUriLoadFailure = false

    private fun newGlideRequestListener() = object : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>?,
            isFirstResource: Boolean
        ): Boolean {
            // Hands control back to the strategy dispatch with the failure flag set, so the
            // fallback is drawn.
            onImageUriLoadFailure()
            return true // return true - не пытаться загузить ошибку
        }

        override fun onResourceReady(
            resource: Drawable?,
            model: Any?,
            target: Target<Drawable>?,
            dataSource: DataSource?,
            isFirstResource: Boolean
        ): Boolean {
            // A null resource is treated like a failed load; a real one goes through loadDrawable,
            // so the fade settings apply to Glide results too.
            if (resource == null) {
                onImageUriLoadFailure()
            } else {
                loadDrawable(resource)
            }
            return true // return true - не устанавливать изображение, обработка вручную
        }
    }

    /**
     * Установить настройки по умолчанию
     */
    fun setDefaultSettings(): AvatarLoader {
        // Resets the settings object in place, drops any manager passed through
        // setGlideRequestManager, and clears the failure flag so the next load tries the URI
        // again.
        settings.setDefaultSettings()

        // Реинициализация Glide
        glideRequestManager = Glide.with(imageView)
        imageUriLoadFailure = false

        return this
    }

    /**
     * Установить настройки
     */
    fun setSettings(settings: AvatarLoaderSettings): AvatarLoader {
        this.settings = settings

        return this
    }

    /**
     * Установить стратегию
     */
    fun setStrategy(strategy: AvatarLoaderStrategy): AvatarLoader {
        settings.strategy = strategy

        return this
    }

    /**
     * Установить источник изображения
     */
    fun setImageUri(uri: String?): AvatarLoader {
        settings.imageUri = uri

        return this
    }

    /**
     * Установить заглушку
     */
    fun setPlaceholderRes(@DrawableRes resId: Int): AvatarLoader {
        settings.placeholderRes = resId

        return this
    }

    /**
     * Установить текст
     */
    fun setText(text: String?, convertToInitials: Boolean = true): AvatarLoader {
        // With the default true, the stored value is what TextUtils.getInitials returns for the
        // text, not the text itself.
        if (convertToInitials) {
            settings.textValue = TextUtils.getInitials(text)
        } else {
            settings.textValue = text
        }

        return this
    }

    /**
     * Установить размер шрифта в процентах от размещаемой области
     */
    fun setTextSizePercentage(value: Int): AvatarLoader {
        settings.textSizePercentage = value

        return this
    }

    /**
     * Установить цвет шрифта
     */
    fun setTextColor(@ColorInt color: Int): AvatarLoader {
        settings.textColor = color

        return this
    }


    /**
     * Установить цвет шрифта из ресурса
     */
    fun setTextColorRes(@ColorRes resId: Int): AvatarLoader {
        settings.textColor = ContextCompat.getColor(context, resId)

        return this
    }

    /**
     * Установить цвет фона
     */
    fun setBackgroundColor(@ColorInt color: Int): AvatarLoader {
        settings.backgroundColor = color

        return this
    }

    /**
     * Установить цвет фона из ресурса
     */
    fun setBackgroundColorRes(@ColorRes resId: Int): AvatarLoader {
        settings.backgroundColor = ContextCompat.getColor(context, resId)

        return this
    }

    /**
     * Установить анимированную смену
     */
    fun setFadeEnabled(enabled: Boolean): AvatarLoader {
        settings.fadeAnimEnabled = enabled

        return this
    }

    /**
     * Установить продолжительность анимации
     */
    fun setFadeAnimDuration(durationInMs: Int): AvatarLoader {
        settings.fadeAnimDurationInMs = durationInMs

        return this
    }

    /**
     * Включить Glide при загрузке изображения
     */
    fun setUseGlide(use: Boolean): AvatarLoader {
        settings.useGlide = use

        return this
    }

    /**
     * Установить своего RequestManager с нужными параметрами
     */
    fun setGlideRequestManager(manager: RequestManager): AvatarLoader {
        // Used by the next Glide load; setDefaultSettings reverts to Glide.with(imageView).
        glideRequestManager = manager

        return this
    }

    /**
     * Включить решение проблемы с TransitionDrawable:
     * java.lang.RuntimeException
     * Callers should check whether the object has been recycled before using it.;
     * Trying to use a recycled bitmap
     * при использовании TransitionDrawable
     */
    fun setGlideFixEnabled(enabled: Boolean): AvatarLoader {
        // Takes effect only when fading is enabled and Glide is in use; see animateWithFade.
        settings.glideFixEnabled = enabled

        return this
    }

    fun load() {
        // Each new load starts by trying the image URI again, even if an earlier load failed.
        imageUriLoadFailure = false
        loadInternal()
    }

    private fun loadInternal() {
        // Also re-entered from onImageUriLoadFailure. By then imageUriLoadFailure is true, so each
        // branch skips the URI and the recursion stops after one extra pass.
        when (settings.strategy) {
            AvatarLoaderStrategy.ONLY_IMAGE_URI -> loadStrategyOnlyImageUri()
            AvatarLoaderStrategy.IMAGE_URI_THEN_TEXT -> loadStrategyImageUriThenText()
            AvatarLoaderStrategy.IMAGE_URI_THEN_PLACEHOLDER -> loadStrategyImageUriThenPlaceholder()
            AvatarLoaderStrategy.IMAGE_URI_THEN_TEXT_THEN_PLACEHOLDER -> loadStrategyImageUriThenTextThenPlaceholder()
        }
    }

    private fun loadStrategyOnlyImageUri() {
        // A blank URI and an earlier failure are handled alike: the background oval is drawn
        // without text.
        if (!imageUriLoadFailure && !settings.imageUri.isNullOrBlank()) {
            loadImageUri()
            return
        }

        loadBackground()
    }

    private fun loadStrategyImageUriThenText() {
        if (!imageUriLoadFailure && !settings.imageUri.isNullOrBlank()) {
            loadImageUri()
            return
        }

        // Reached with a null text too, and loadText then draws a dash.
        loadText()
    }

    private fun loadStrategyImageUriThenPlaceholder() {
        if (!imageUriLoadFailure && !settings.imageUri.isNullOrBlank()) {
            loadImageUri()
            return
        }

        loadPlaceholder()
    }

    private fun loadStrategyImageUriThenTextThenPlaceholder() {
        if (!imageUriLoadFailure && !settings.imageUri.isNullOrBlank()) {
            loadImageUri()
            return
        }

        // Example: imageUri "" and textValue "  " skip the URI, find the text blank and draw the
        // placeholder; with textValue "TT" the oval with text is drawn instead.
        if (settings.textValue.isNullOrBlank()) {
            loadPlaceholder()
        } else {
            loadText()
        }
    }

    private fun loadBackground() {
        loadDrawable(OvalDrawable(settings.backgroundColor))
    }

    private fun loadPlaceholder() {
        // If the resource does not resolve to a drawable, the view keeps whatever it showed
        // before.
        ContextCompat.getDrawable(context, settings.placeholderRes)
            ?.let(::loadDrawable)
    }

    private fun loadText() {
        val newDrawable = OvalWithTextDrawable(
            settings.textValue ?: "-",
            settings.textSizePercentage,
            settings.textColor,
            settings.backgroundColor
        )

        loadDrawable(newDrawable)
    }

    private fun loadImageUri() {
        // loadImageUriWithGlide OR loadImageUriWithLegacy
        if (settings.useGlide) {
            loadImageUriWithGlide()
        } else {
            loadImageUriWithLegacy()
        }
    }

    private fun loadImageUriWithGlide() {
        if (settings.imageUri.isNullOrBlank()) {
            onImageUriLoadFailure()
            Timber.d("loadImageUriWithGlide(): imageUri.isNullOrBlank()=true")
            return
        }

        // circleCropTransform crops the image to a circle. The listener returns true on both
        // outcomes, so Glide does not set the image on the target; the result comes back through
        // loadDrawable, and a failure through onImageUriLoadFailure.
        glideRequestManager
            .load(settings.imageUri!!)
            .apply(RequestOptions.circleCropTransform())
            .listener(glideRequestListener) // это здесь не для прогресса... Обработчик успеха/не успеха
            .into(glideViewTarget)
    }

    private fun loadImageUriWithLegacy() {
        if (settings.imageUri.isNullOrBlank()) {
            onImageUriLoadFailure()
            Timber.d("loadImageUriWithLegacy(): imageUri.isNullOrBlank()=true")
            return
        }

        // Sets the image directly on the view and bypasses loadDrawable, so the fade settings do
        // not apply on this path.
        imageView.setImageURI(Uri.parse(settings.imageUri))
    }

    private fun onImageUriLoadFailure() {
        Timber.d("onImageUriLoadFailure(): imageUri=%s", settings.imageUri)
        imageUriLoadFailure = true

        // Re-runs the current strategy, which now skips the URI and draws its fallback.
        loadInternal()
    }

    private fun loadDrawable(drawable: Drawable) {
        // Glide images and all fallbacks pass through here, so the fade choice applies to them
        // alike.
        if (settings.fadeAnimEnabled) {
            animateWithFade(drawable)
        } else {
            imageView.setImageDrawable(drawable)
        }
    }

    private fun animateWithFade(drawable: Drawable) {
        // The recycle-aware variant is chosen only when both useGlide and glideFixEnabled are
        // true; otherwise the plain TransitionDrawable is used.
        if (settings.useGlide && settings.glideFixEnabled) {
            animateWithFadeWithBitmapRecycledFix(drawable)
        } else {
            animateWithFadeDefault(drawable)
        }
    }

    private fun animateWithFadeWithBitmapRecycledFix(newDrawable: Drawable) {
        var oldDrawable = imageView.drawable

        // If a fade already ran, its second layer is the last target shown. The new fade starts
        // from that layer instead of nesting transitions.
        if (oldDrawable is BitmapRecycledCareTransitionDrawable) {
            oldDrawable = oldDrawable.getDrawable(1) // возьмём новый
        }
        // The start layer is replaced with a transparent one when it is missing, a plain colour,
        // or a bitmap already recycled, so the transition never draws a recycled bitmap.
        if (oldDrawable == null ||
            oldDrawable is ColorDrawable ||
            (oldDrawable is BitmapDrawable && oldDrawable.bitmap.isRecycled)
        ) {
            oldDrawable = ColorDrawable(Color.TRANSPARENT)
        }

        // Layer 0 fades out and layer 1 fades in over fadeAnimDurationInMs. Layer 1 is what a
        // later call picks up as its start.
        val drawable = BitmapRecycledCareTransitionDrawable(arrayOf(oldDrawable, newDrawable))
        drawable.startTransition(settings.fadeAnimDurationInMs)
        imageView.setImageDrawable(drawable)
    }

    private fun animateWithFadeDefault(newDrawable: Drawable) {
        var oldDrawable = imageView.drawable

        if (oldDrawable is TransitionDrawable) {
            oldDrawable = oldDrawable.getDrawable(1) // возьмём новый
        }
        // Only a missing drawable is replaced here; any other current drawable, including a plain
        // colour, becomes the start layer.
        if (oldDrawable == null) {
            oldDrawable = ColorDrawable(Color.TRANSPARENT)
        }

        val drawable = TransitionDrawable(arrayOf(oldDrawable, newDrawable))
        drawable.startTransition(settings.fadeAnimDurationInMs)
        imageView.setImageDrawable(drawable)
    }
}
