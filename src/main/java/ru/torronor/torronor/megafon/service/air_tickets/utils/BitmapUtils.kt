package ru.torronor.torronor.megafon.service.air_tickets.utils

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.view.View
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import ru.torronor.torronor.megafon.service.air_tickets.adapter.TariffAirTicketAdapter
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Draws views and list rows into bitmaps, joins them into one picture of a ticket, saves it in the
 * cache and shares it through the app's FileProvider.
 */
object BitmapUtils {

    /** Draws the view at its laid-out size (measured at screen width if it was never laid out). */
    fun captureToBitmap(view: View, context: Context): Bitmap {
        if (view.width == 0 || view.height == 0) {
            val widthSpec = View.MeasureSpec.makeMeasureSpec(
                context.resources.displayMetrics.widthPixels, View.MeasureSpec.AT_MOST
            )
            view.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        }
        val bitmap = Bitmap.createBitmap(
            view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        view.draw(canvas)
        return bitmap
    }

    /** One bitmap per item of the list's adapter, each row bound and drawn off screen. */
    fun captureItemsToBitmaps(recyclerView: RecyclerView, context: Context): List<Bitmap> {
        val adapter = recyclerView.adapter ?: return emptyList()
        return (0 until adapter.itemCount).map { captureItem(recyclerView, adapter, it, context) }
    }

    /** The bitmap of the tariff row that is selected in the adapter, if there is one. */
    fun captureSelectedItemsToBitmaps(
        recyclerView: RecyclerView,
        context: Context,
        adapter: TariffAirTicketAdapter
    ): List<Bitmap> {
        val position = adapter.mSelectedItem
        if (position < 0 || position >= adapter.itemCount) return emptyList()
        @Suppress("UNCHECKED_CAST")
        return listOf(
            captureItem(recyclerView, adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>, position, context)
        )
    }

    private fun captureItem(
        recyclerView: RecyclerView,
        adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>,
        position: Int,
        context: Context
    ): Bitmap {
        @Suppress("UNCHECKED_CAST")
        val anyAdapter = adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val holder = anyAdapter.createViewHolder(recyclerView, anyAdapter.getItemViewType(position))
        anyAdapter.onBindViewHolder(holder, position)
        val width = if (recyclerView.width > 0) recyclerView.width else context.resources.displayMetrics.widthPixels
        holder.itemView.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        holder.itemView.layout(0, 0, holder.itemView.measuredWidth, holder.itemView.measuredHeight)
        return captureToBitmap(holder.itemView, context)
    }

    /** Stacks the bitmaps top to bottom on white, as wide as the widest. */
    fun combineBitmapsVertically(context: Context, bitmaps: List<Bitmap>): Bitmap {
        val width = bitmaps.maxOfOrNull { it.width } ?: 1
        val height = bitmaps.sumOf { it.height }.coerceAtLeast(1)
        val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        canvas.drawColor(Color.WHITE)
        var top = 0f
        bitmaps.forEach {
            canvas.drawBitmap(it, 0f, top, null)
            top += it.height
        }
        return result
    }

    /** Sets the bitmaps side by side on white, as tall as the tallest. */
    fun combineBitmapsHorizontally(context: Context, bitmaps: List<Bitmap>): Bitmap {
        val width = bitmaps.sumOf { it.width }.coerceAtLeast(1)
        val height = bitmaps.maxOfOrNull { it.height } ?: 1
        val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        canvas.drawColor(Color.WHITE)
        var left = 0f
        bitmaps.forEach {
            canvas.drawBitmap(it, left, 0f, null)
            left += it.width
        }
        return result
    }

    /** Writes the bitmap as a PNG in the cache and returns its content Uri, or null if that fails. */
    fun saveBitmapToFile(context: Context, bitmap: Bitmap): Uri? {
        return try {
            val dir = File(context.cacheDir, "images").apply { mkdirs() }
            val file = File(dir, "air_ticket.png")
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            FileProvider.getUriForFile(context, context.packageName + ".provider", file)
        } catch (e: IOException) {
            null
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    /** Opens the share chooser with the image. */
    fun shareImage(context: Context, uri: Uri) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "image/png"
            putExtra(Intent.EXTRA_STREAM, uri)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
