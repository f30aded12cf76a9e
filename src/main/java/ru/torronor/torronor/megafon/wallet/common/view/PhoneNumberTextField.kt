package ru.torronor.torronor.megafon.wallet.common.view

import android.content.Context
import android.content.res.ColorStateList
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.EditText
import androidx.core.content.ContextCompat
import ru.torronor.torronor.megafon.R

/**
 * The receiver's phone field of the transfer screens: the operator's icon and the country prefix
 * before the number, then a progress while the receiver is looked up, a clear button and a button
 * that picks a contact.
 */
class PhoneNumberTextField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    val image: ImageView = ImageView(context).apply {
        layoutParams = LayoutParams(size(24), size(24))
        visibility = View.GONE
    }

    val prefix: TextView = TextView(context)

    val editText: EditText = EditText(context).apply {
        inputType = InputType.TYPE_CLASS_PHONE
        layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
    }

    val progressBar: ProgressBar = ProgressBar(context).apply {
        layoutParams = LayoutParams(size(24), size(24))
        visibility = View.GONE
    }

    val clearBtn: FrameLayout = FrameLayout(context).apply {
        layoutParams = LayoutParams(size(24), size(24))
        setBackgroundResource(R.drawable.ic_clear_text)
        setOnClickListener { editText.setText("") }
        visibility = View.GONE
    }

    val contactIcon: ImageView = ImageView(context).apply {
        setImageResource(R.drawable.icon_permission_contacts)
    }

    val contactBtn: FrameLayout = FrameLayout(context).apply {
        layoutParams = LayoutParams(size(32), size(32))
        addView(contactIcon)
    }

    init {
        orientation = HORIZONTAL
        addView(image)
        addView(prefix)
        addView(editText)
        addView(progressBar)
        addView(clearBtn)
        addView(contactBtn)
        editTextChangeColorState(false)
    }

    fun editTextChangeColorState(isError: Boolean) {
        backgroundTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                context,
                if (isError) R.color.n_secondary_red_10_present else R.color.cardview_background_new
            )
        )
        background = background ?: ContextCompat.getDrawable(context, R.drawable.wallet_field_background)
    }

    private fun size(dp: Int) = (dp * resources.displayMetrics.density).toInt()
}
