/*
 * Circular avatar image that can also show a centred text label drawn over its content. The
 * label's colour and size come from XML attributes, and its text comes from the XML or the text
 * property, where each change redraws the view. Setting any image through the four setImage
 * overrides, setColor or a loadAvatar Glide load first clears the text, so a new image drops an
 * existing label.
 */
package ru.mivitra.design.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet

import com.bumptech.glide.Glide
import de.hdodenhof.circleimageview.CircleImageView

import kotlin.properties.Delegates

import ru.mivitra.design.R

class CircleAvatarView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : CircleImageView(context, attrs, defStyleAttr) {

    companion object {
        private val DEFAULT_TEXT_COLOR = Color.parseColor("#FFFFFF")
        private const val DEFAULT_TEXT_SIZE = 20
        /**
         * Baseline sits at 64% of the height, a little below centre, since drawText places the
         * baseline rather than the glyph middle; a 100px tall view draws at y=64.
         */
        private const val TEXT_POSITION_HEIGHT_FACTOR = (1.28f / 2)
        private const val TEXT_POSITION_WIDTH_FACTOR = 0.5f
        private const val TEXT_PAINT_ALPHA = 255
    }

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        alpha = TEXT_PAINT_ALPHA
        textAlign = Paint.Align.CENTER
    }

    var text: String? = null
        set(value) {
            // Skips only a repeat of the same non-null text; setting null over null still redraws.
            if (field != null && field == value) return
            field = value
            invalidate()
        }

    private var textPosition: PointF by Delegates.notNull()

    init {
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.CircleAvatarView, defStyleAttr, 0)
        try {
            val textColor = a.getColor(R.styleable.CircleAvatarView_avatarTextColor, DEFAULT_TEXT_COLOR)
            // The default of 20 is returned as raw pixels, not scaled by screen density.
            val textSize = a.getDimensionPixelSize(R.styleable.CircleAvatarView_avatarTextSize, DEFAULT_TEXT_SIZE)
            text = a.getString(R.styleable.CircleAvatarView_avatarText)

            textPaint.color = textColor
            textPaint.textSize = textSize.toFloat()

        } finally {
            a.recycle()
        }

        // The view is measured only after layout, so the position is computed afterwards
        post {
            textPosition = PointF(measuredWidth.toFloat() * TEXT_POSITION_WIDTH_FACTOR,
                    measuredHeight.toFloat() * TEXT_POSITION_HEIGHT_FACTOR)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Drawing after super puts the label on top of the image; null or empty text draws
        // nothing.
        if (!text.isNullOrEmpty()) {
            drawText(canvas)
        }
    }

    override fun setImageBitmap(bm: Bitmap) {
        // Clearing before the super call makes a new image replace the label; setColor reaches
        // this path through setImageDrawable.
        removeText()
        super.setImageBitmap(bm)
    }

    override fun setImageDrawable(drawable: Drawable?) {
        removeText()
        super.setImageDrawable(drawable)
    }

    override fun setImageResource(resId: Int) {
        removeText()
        super.setImageResource(resId)
    }

    override fun setImageURI(uri: Uri?) {
        removeText()
        super.setImageURI(uri)
    }

    fun setColor(colorInt: Int) {
        setImageDrawable(ColorDrawable(colorInt))
    }

    fun loadAvatar(uri: String) {
        // An empty URI leaves the current image and text as they are.
        if (uri.isEmpty()) return
        Glide.with(context)
                .load(uri)
                .into(this)
    }

    private fun drawText(canvas: Canvas) {
        val width = measuredWidth.toFloat()
        val height = measuredHeight.toFloat()
        // Position is recomputed from the current measured size on every draw.
        canvas.drawText(text!!, width * TEXT_POSITION_WIDTH_FACTOR, height * TEXT_POSITION_HEIGHT_FACTOR, textPaint)
    }

    private fun removeText() {
        text = null
    }
}
