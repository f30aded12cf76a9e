package ru.torronor.torronor.megafon.utills

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.BlurMaskFilter
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.util.TypedValue
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Runs [block] each time the owner is resumed and cancels it when the owner pauses. */
fun LifecycleOwner.lifecycleScopeOnResume(block: suspend CoroutineScope.() -> Unit): Job =
    lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.RESUMED, block) }

/** Whether the app runs in its light (day) theme. */
fun Context.isLightTheme(): Boolean =
    resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK != Configuration.UI_MODE_NIGHT_YES

/** Whether the app runs in its dark (night) theme. */
fun isDarkTheme(resources: Resources): Boolean =
    resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

@JvmName("isDarkThemeOf")
fun Resources.isDarkTheme(): Boolean = isDarkTheme(this)

/** [isDarkBackground] true gives light status bar icons, false dark ones. */
fun setStatusBarIconColor(isDarkBackground: Boolean, activity: Activity) {
    WindowInsetsControllerCompat(activity.window, activity.window.decorView)
        .isAppearanceLightStatusBars = !isDarkBackground
}

/** Opens [url] in the browser or another app that views it. */
fun openBrowser(context: Context, url: String) {
    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

/** Blurs the text (the balance) or shows it clearly again. */
fun TextView.makeBlur(isVisible: Boolean) {
    setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    paint.maskFilter = if (isVisible) BlurMaskFilter(textSize / 3, BlurMaskFilter.Blur.NORMAL) else null
    invalidate()
}

@JvmName("makeBlurOf")
fun makeBlur(textView: TextView, isBlur: Boolean) = textView.makeBlur(isBlur)

/** [isVisible] true shows the text clearly, false blurs it. */
fun TextView.setBlurEffect(isVisible: Boolean) = makeBlur(!isVisible)

fun hideKeyboard(context: Context, view: View?) {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view?.windowToken, 0)
}

fun Fragment.hideKeyboard() = hideKeyboard(requireContext(), view)

fun showKeyboard(view: View) {
    val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    view.requestFocus()
    imm.showSoftInput(view.findFocus() ?: view, InputMethodManager.SHOW_IMPLICIT)
}

@JvmName("showKeyboardOf")
fun View.showKeyboard() = showKeyboard(this)

/** Removes the magnifier icon that a search field shows as its hint. */
fun SearchView.removeSearchHint() {
    findViewById<ImageView>(androidx.appcompat.R.id.search_mag_icon)?.let {
        it.setImageDrawable(null)
        it.layoutParams = LinearLayout.LayoutParams(0, 0)
    }
}

/** Text with HTML markup (e.g. `<font color=...>`) as styled text. */
fun getSpannedText(text: String): Spanned =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
    else @Suppress("DEPRECATION") Html.fromHtml(text)

@JvmName("getSpannedTextOf")
fun String.getSpannedText(): Spanned = getSpannedText(this)

fun String.toSpanned(): Spanned = getSpannedText(this)

/** A colour written as "#RRGGBB" or "#AARRGGBB". */
fun getColorByHex(hex: String?): Int = Color.parseColor(hex)

@JvmName("getColorByHexOf")
fun String.getColorByHex(): Int = getColorByHex(this)

fun dpToPx(dp: Int, context: Context): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()

/** A short tick of haptic feedback. */
fun hapticDevice(context: Context) {
    (context as? Activity)?.window?.decorView?.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
        ?: vibrateDevice(context)
}

/** Spaces the items of a grid or list: [horizontal] px at the sides, [vertical] px below. */
class SpacingItemDecoration(private val horizontal: Int, private val vertical: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = horizontal / 2
        outRect.right = horizontal / 2
        outRect.bottom = vertical
    }
}

/** Spaces a horizontal list: [edge] px before the first and after the last item, [between] px between items. */
class HorizontalListItemSpacer(private val edge: Int, private val between: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        outRect.left = if (position == 0) edge else between
        outRect.right = if (position == last) edge else 0
    }
}
