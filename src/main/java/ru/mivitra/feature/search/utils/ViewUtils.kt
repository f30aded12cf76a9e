/*
 * Inflates a layout with this ViewGroup as parent for layout params, without attaching it.
 */
package ru.mivitra.feature.search.utils

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes

fun ViewGroup.inflateView(@LayoutRes layoutRes: Int): View =
    LayoutInflater.from(context).inflate(layoutRes, this, false)
