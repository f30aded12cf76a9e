/*
 * Inflates a layout using this group for layout params, and attaches it only when attachToRoot is
 * true.
 */
package ru.mivitra.calllog.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

@JvmOverloads
internal fun ViewGroup.inflate(@LayoutRes layoutRes: Int, attachToRoot: Boolean = false): View {
	return LayoutInflater.from(context).inflate(
		layoutRes,
		this,
		attachToRoot
	)
}
