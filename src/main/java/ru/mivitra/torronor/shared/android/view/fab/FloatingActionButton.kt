package ru.mivitra.torronor.shared.android.view.fab

import android.content.Context
import android.util.AttributeSet

/** One action of a [FloatingActionsMenu]: a material floating action button. */
class FloatingActionButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : com.google.android.material.floatingactionbutton.FloatingActionButton(context, attrs)
