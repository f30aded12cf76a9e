/*
 * Extension helpers for Android views. The diffed setters write a value only when it differs from
 * the one shown. The click setters wrap a callback so the view disables itself for
 * CLICK_HANDLER_DELAY milliseconds after each click. The rest cover layout inflation, RecyclerView
 * setup and color tints; the Fragment and View inflate overloads both delegate to the Context one.
 */
package ru.mivitra.shared.android.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Text is compared as a String; an equal write returns early, so text listeners are not fired and
 * the view is not laid out again.
 */
var TextView.diffedValue
    get() = text.toString()
    set(value) {
        if (text.toString() == value) {
            return
        }
        text = value
    }

/**
 * Same early return as for text, comparing the checked state; the SwitchCompat variant below works
 * identically.
 */
var CheckBox.diffedValue
    get() = isChecked
    set(value) {
        if (isChecked == value) {
            return
        }
        isChecked = value
    }

var SwitchCompat.diffedValue
    get() = isChecked
    set(value) {
        if (isChecked == value) {
            return
        }
        isChecked = value
    }

/**
 * Only the setter has an effect, and each set replaces the view's click listener; the getter
 * returns a fresh empty lambda, not the stored callback.
 */
var View.onClick: (() -> Unit)
    get() = { }
    set(callback) {
        setOnClickListener {
            callback.invoke()
            // Runs after the callback, so the view is disabled even if the callback enabled it.
            // With a 700 ms delay, a second tap 300 ms later hits a disabled view and is ignored.
            preventMultipleClick(this)
        }
    }

/**
 * A distinct JVM name keeps this from clashing with the setOnClick setter generated for the
 * onClick property.
 */
@JvmName("setOnClickCallback")
fun View.setOnClick(callback: () -> Unit) {
    onClick = callback
}

private fun preventMultipleClick(view: View) {
    view.isEnabled = false
    // The view is re-enabled after the delay whatever its state was before the click.
    view.postDelayed({ view.isEnabled = true }, CLICK_HANDLER_DELAY)
}

/**
 * Returns null when the fragment has no context.
 */
fun Fragment.inflate(@LayoutRes resource: Int, root: ViewGroup? = null, attachToRoot: Boolean = false) = context?.inflate(resource, root, attachToRoot)

fun Context.inflate(@LayoutRes resource: Int, root: ViewGroup? = null, attachToRoot: Boolean = false): View =
    LayoutInflater.from(this).inflate(resource, root, attachToRoot)

fun View.inflate(@LayoutRes resource: Int, root: ViewGroup? = null, attachToRoot: Boolean = false): View = context.inflate(resource, root, attachToRoot)

/**
 * The default is a vertical LinearLayoutManager built from this view's context; the layout manager
 * is set before the adapter.
 */
fun RecyclerView.init(adapter: RecyclerView.Adapter<*>, layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(context)) {
    setLayoutManager(layoutManager)
    setAdapter(adapter)
}

fun View.setBackgroundTint(@ColorRes colorRes: Int) {
    backgroundTintList = resources.getColorStateList(colorRes)
}

fun ImageView.setTint(@ColorRes colorRes: Int) {
    imageTintList = resources.getColorStateList(colorRes)
}

fun TextView.setTextColorCompat(@ColorInt color: Int) {
    setTextColor(context.getColorCompat(color))
}

fun Button.setBackgroundTint(@ColorRes color: Int) {
    setBackgroundTintList(ContextCompat.getColorStateList(context, color))
}

private const val CLICK_HANDLER_DELAY = 700L

/**
 * Sets [value] as the text only when it differs from the shown one, so that a render of the same
 * state keeps the cursor and sends no text change.
 */
fun EditText.setDiffedValue(value: String) {
    if (text.toString() != value) setText(value)
}
