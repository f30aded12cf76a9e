/*
 * Draws a seat map from a SeatsMapEchiptaResponse onto a canvas, scaling map coordinates to the
 * view size, and reports taps on free seats to a listener. setSeatsMap stores the response, caches
 * one bitmap per seat id through prepareSeatImages and sizes the view to fit the display. onDraw
 * then paints each seat or label and records each drawn seat's rectangle in seatRectMap.
 * onTouchEvent looks a tap up in that rectangle map, so a seat can only be tapped after it has
 * been drawn at least once. Callers keep selectedSeats up to date themselves; the view only reads
 * it when drawing and empties it on reset.
 */
package ru.torronor.torronor.megafon.service.echipta.fragment

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.service.echipta.model.Seats
import ru.torronor.torronor.megafon.service.echipta.model.SeatsMapEchiptaResponse

class CinemaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    private var seatsMapEchiptaResponse: SeatsMapEchiptaResponse? = null
    private val screenPaint = Paint()
    /**
     * Bitmaps for seats whose bookedSeats is 0, keyed by seat id, with a null id stored under 0.
     */
    private val seatImages1 = mutableMapOf<Int, Bitmap>()
    /**
     * Bitmaps for every seat whose bookedSeats is not 0, all sharing the seat_reserved image,
     * keyed the same way as seatImages1.
     */
    private val seatImages2 = mutableMapOf<Int, Bitmap>()
    /**
     * Hit-test table filled in onDraw; RectF compares by coordinates, so if two seats are drawn at
     * the same rectangle only the later seat is kept.
     */
    private val seatRectMap = mutableMapOf<RectF, Seats>()

    /**
     * Drawing checks membership with contains, so a seat counts as selected when it equals an
     * entry under Seats' equals.
     */
    val selectedSeats = mutableListOf<Seats>()

    private var xDown: Float = 0f
    private var yDown: Float = 0f
    private var xUp: Float = 1f
    private var yUp: Float = 1f

    interface OnSeatClickListener {
        fun onSeatClick(seat: Seats)
    }

    private var onSeatClickListener: OnSeatClickListener? = null

    fun setOnSeatClickListener(listener: OnSeatClickListener) {
        onSeatClickListener = listener
    }

    init {
        // Установка начальных параметров размера
        val params = LinearLayout.LayoutParams(0, 0)
        // A zero-by-zero size keeps the view from taking space until setSeatsMap sets real
        // dimensions.
        layoutParams = params

        screenPaint.color = resources.getColor(R.color.screenBackgroundColor)
    }

    /**
     * Clearing the response makes onDraw return before painting anything, and clearing seatRectMap
     * makes every later tap miss.
     */
    private fun resetSeatData() {
        seatsMapEchiptaResponse = null
        seatImages1.clear()
        seatImages2.clear()
        seatRectMap.clear()
        selectedSeats.clear()
        invalidate()
    }

    fun clearAllSeat() {
        resetSeatData()
    }

    /**
     * Keeps the map's aspect ratio and picks the largest size that fits the display. For a 1000 by
     * 500 map on a 1080 by 2000 display the ratios are 1.08 and 4, the smaller 1.08 wins, and the
     * view becomes 1080 by 540 pixels. A missing width or height counts as 1.
     */
    fun setSeatsMap(seatsMap: SeatsMapEchiptaResponse) {
        seatsMapEchiptaResponse = seatsMap
        // Must run after the response is stored, since it reads the seats from it.
        prepareSeatImages()
        // Выполнение изменения размера после установки карты сидений
        val widthScaleRatio = (seatsMap.mapWidth ?: 1).toFloat()
        val heightScaleRatio = (seatsMap.mapHeight ?: 1).toFloat()
        val displayMetrics = context.resources.displayMetrics
        val screenWidth = displayMetrics.widthPixels
        val screenHeight = displayMetrics.heightPixels
        // Определение минимального масштабируемого коэффициента
        val minScaleRatio = minOf(screenWidth / widthScaleRatio, screenHeight / heightScaleRatio)
        // Применение коэффициента масштабирования к размеру View
        val params = LinearLayout.LayoutParams((widthScaleRatio * minScaleRatio).toInt(), (heightScaleRatio * minScaleRatio).toInt())
        layoutParams = params
        requestLayout()
        invalidate()
    }

    private fun prepareSeatImages() {
        val seatFree2Drawable = resources.getDrawable(R.drawable.seat_reserved)
        val free2bitmap = drawableToBitmap(seatFree2Drawable)
        val seatAmfiDrawable = resources.getDrawable(R.drawable.seat_amphitheater)
        val amfiBitmap = drawableToBitmap(seatAmfiDrawable)
        val seatArea1Drawable = resources.getDrawable(R.drawable.seat_area_1)
        val area1Bitmap = drawableToBitmap(seatArea1Drawable)
        val seatArea2Drawable = resources.getDrawable(R.drawable.seat_area_2)
        val area2Bitmap = drawableToBitmap(seatArea2Drawable)
        val seatArea3Drawable = resources.getDrawable(R.drawable.seat_area_3)
        val area3Bitmap = drawableToBitmap(seatArea3Drawable)
        val seatArea4Drawable = resources.getDrawable(R.drawable.seat_area_4)
        val area4Bitmap = drawableToBitmap(seatArea4Drawable)
        val seatArea5Drawable = resources.getDrawable(R.drawable.seat_area_5)
        val area5Bitmap = drawableToBitmap(seatArea5Drawable)
        val seatArea6Drawable = resources.getDrawable(R.drawable.seat_area_6)
        val area6Bitmap = drawableToBitmap(seatArea6Drawable)
        val seatBusinessDrawable = resources.getDrawable(R.drawable.seat_business)
        val businessBitmap = drawableToBitmap(seatBusinessDrawable)
        val seatComfortDrawable = resources.getDrawable(R.drawable.seat_comfort)
        val comfortBitmap = drawableToBitmap(seatComfortDrawable)
        val seatParterDrawable = resources.getDrawable(R.drawable.seat_parter)
        val parterBitmap = drawableToBitmap(seatParterDrawable)
        val seatStandardDrawable = resources.getDrawable(R.drawable.seat_standard)
        val standardBitmap = drawableToBitmap(seatStandardDrawable)
        val seatVipDrawable = resources.getDrawable(R.drawable.seat_vip)
        val vipBitmap = drawableToBitmap(seatVipDrawable)
        val seatVvipDrawable = resources.getDrawable(R.drawable.seat_vvip)
        val vvipBitmap = drawableToBitmap(seatVvipDrawable)
        //create hash map
        seatsMapEchiptaResponse?.seats?.forEach { seat ->
            if (seat.bookedSeats == 0) {
            val seatType = seat.seatType
            val seatId = seat.seatId ?: 0

            val drawable = when (seatType) {
                "STANDARD" -> standardBitmap
                "PARTER" -> parterBitmap
                "AMPHITHEATER" -> amfiBitmap
                "BUSINESS" -> businessBitmap
                "COMFORT" -> comfortBitmap
                "VIP" -> vipBitmap
                "VVIP" -> vvipBitmap
                "AREA_1" -> area1Bitmap
                "AREA_2" -> area2Bitmap
                "AREA_3" -> area3Bitmap
                "AREA_4" -> area4Bitmap
                "AREA_5" -> area5Bitmap
                "AREA_6" -> area6Bitmap
                else -> standardBitmap // Default
            }

            seatImages1[seatId] = drawable
            } else
                seatImages2[seat.seatId ?: 0] = free2bitmap
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val seatsMap = seatsMapEchiptaResponse
        if(seatsMap==null) return
        val widthPx = width.toFloat()
        val heightPx = height.toFloat()
        // Fills the whole view with the screen background colour before any seat is drawn.
        canvas.drawRect(0f, 0f, widthPx, heightPx, screenPaint)

        // Converts map units to pixels; mapWidth, mapHeight and every seat's left and top must be
        // non-null here, or the !! throws.
        val widthScaleRatio = widthPx / seatsMap.mapWidth!!
        val heightScaleRatio = heightPx / seatsMap.mapHeight!!

        // The seat icon size in pixels depends only on mapWidth: 1600 gives 48, 1800 gives 30,
        // 2400 gives 15.
        val seatSize:Int = when {
            seatsMap.mapWidth!! in 1601..1999 -> 30 // Размер для mapWidth в диапазоне от 1601 до 1999
            seatsMap.mapWidth!! >= 2000 -> 15 // Размер для mapWidth от 2000 и больше
            else -> 48 // Размер по умолчанию для всех остальных значений mapWidth
        }

        seatsMap.seats.forEach { seat ->
            val left = seat.left!! * widthScaleRatio
            // Maps whose height is exactly 1151 have each top moved up by 100 map units before
            // scaling.
            val top = if (seatsMap.mapHeight == 1151) seat.top!! - 100 else seat.top!!
            val topScaled = top * heightScaleRatio
            // The rectangle spans one map unit plus seatSize pixels. With a 1080 pixel wide view,
            // mapWidth 1000 and seat.left 100, the ratio is 1.08, left is 108 and right is 108 +
            // 1.08 + 48 = 157.08.
            val right = left + widthScaleRatio+seatSize
            val bottom = topScaled + heightScaleRatio+seatSize

            if (seat.objectType == "seat") {
                val seatType = seat.bookedSeats
                val seatRect = RectF(left, topScaled, right, bottom)

                val bitmap = if (seatType == 0){
                    seatImages1[seat.seatId ?: 0]
                } else{
                    seatImages2[seat.seatId ?: 0]
                }
                // A seat with no cached bitmap is neither drawn nor added to seatRectMap, so it
                // cannot be tapped.
                if (bitmap != null) {
                    // Проверка, должно ли место быть выделено
                    if (selectedSeats.contains(seat)) {
                        // Используем изображение выделенного места
                        val selectedSeatDrawable = resources.getDrawable(R.drawable.seat_selected)

                        // The selected image is loaded and converted on every draw of each
                        // selected seat, and the seat's title is then written over it at a quarter
                        // of seatSize.
                        canvas.drawBitmap(drawableToBitmap(selectedSeatDrawable), null, seatRect, null)

                        val textPaint = Paint().apply {
                            color = resources.getColor(R.color.text_color)
                            textSize = (seatSize / 4).toFloat()
                            textAlign = Paint.Align.CENTER
                        }

                        // Centres the label horizontally in the rectangle: with seatSize 48, left
                        // 108 and ratio 1.08, centerX is 49.08 / 2 + 108 = 132.54. The vertical
                        // offset uses integer division, so (48 + 5) / 2 puts the baseline 26
                        // pixels above bottom.
                        val centerX = (seatSize + widthScaleRatio) / 2 + left
                        val centerY = bottom - (seatSize + 5) / 2
                        canvas.drawText(seat.objectTitle.toString(), centerX, centerY, textPaint)
                    } else {
                        // Используем стандартное изображение для отрисовки места
                        canvas.drawBitmap(bitmap, null, seatRect, null)
                    }
                    // Запоминаем область места для обработки нажатий
                    seatRectMap[seatRect] = seat
                }
            } else {
                // Any object whose objectType is not "seat" is drawn only as its title text, at
                // one third of seatSize (16 pixels for 48), starting at the rectangle's left edge.
                // Such objects are never added to seatRectMap.
                val paint = Paint().apply {
                    color = resources.getColor(R.color.hint_color)
                    textSize = (seatSize / 3).toFloat()
                }
                canvas.drawText(seat.objectTitle.toString(), left, bottom - (seatSize / 3), paint)
            }
        }
    }

    /**
     * Runs the base click handling, which dispatches any registered click listener, and always
     * reports the click as handled.
     */
    override fun performClick(): Boolean {
        super.performClick()
        return true
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            // Consuming ACTION_DOWN is what makes the view receive the matching ACTION_UP.
            MotionEvent.ACTION_DOWN -> {
                xDown = event.x
                yDown = event.y
                return true // Important to return true to indicate that the touch event is handled
            }
            // Only the release position is hit-tested; the press position stored in xDown and
            // yDown is not compared with it.
            MotionEvent.ACTION_UP -> {
                xUp = event.x
                yUp = event.y
                val clickedSeat = findClickedSeat(xUp, yUp)
                if (clickedSeat != null) {
                    val isFree = clickedSeat.bookedSeats==0
                    // Taps on booked seats, and taps that hit no seat, fall through to the base
                    // View handling.
                    if(isFree){
                        onSeatClickListener?.onSeatClick(clickedSeat)
                        return true
                    }
                }
            }
        }
        return super.onTouchEvent(event)
    }

    private fun findClickedSeat(x: Float, y: Float): Seats? {
        // Iterates in insertion order, which follows drawing order, so where rectangles overlap
        // the seat inserted first wins.
        for ((rect, seat) in seatRectMap) {
            if (rect.contains(x, y)) {
                return seat
            }
        }
        return null
    }

    /**
     * A BitmapDrawable hands back its own bitmap. Any other drawable is rendered once, at its
     * intrinsic width and height, into a new ARGB_8888 bitmap.
     */
    private fun drawableToBitmap(drawable: Drawable): Bitmap {
        if (drawable is BitmapDrawable) {
            return drawable.bitmap
        }

        val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)

        return bitmap
    }
}
