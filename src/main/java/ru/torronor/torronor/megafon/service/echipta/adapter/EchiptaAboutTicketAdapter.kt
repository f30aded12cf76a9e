/*
 * Shows a list of tickets, one row each, with the ticket name, an optional sector, place and row,
 * and a QR image built from the ticket code. Assigning list replaces the data and redraws every
 * row. Each holder then binds its ticket, first cancelling any QR job still running from an
 * earlier bind. generateQrCodeAndShow builds the bitmap on an IO thread, and the holder sets it on
 * the image from the main thread.
 */
package ru.torronor.torronor.megafon.service.echipta.adapter

import android.graphics.Bitmap
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.journeyapps.barcodescanner.BarcodeEncoder

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemEchiptaAboutTicketBinding
import ru.torronor.torronor.megafon.service.echipta.model.TicketsEchipta

class EchiptaAboutTicketAdapter : RecyclerView.Adapter<EchiptaAboutTicketAdapter.EchiptaAboutTicketHolder>() {

    inner class EchiptaAboutTicketHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = RvItemEchiptaAboutTicketBinding.bind(itemView)
        /**
         * The job is kept per holder so that rebinding a recycled view can stop work started for
         * the ticket it showed before.
         */
        private var qrJob: Job? = null

        fun bind(item: TicketsEchipta) {

            // Cancelling and clearing first stops a recycled row from showing the previous
            // ticket's QR, or from getting it late when the old job finishes.
            qrJob?.cancel()
            binding.image.setImageBitmap(null)
            // Only a non-null, non-empty ticket code starts QR generation. Otherwise the image
            // stays cleared.
            if (item.ticketCode?.isNotEmpty() == true) {
                qrJob = CoroutineScope(Dispatchers.Main).launch {
                    // QR generation runs off the main thread
                    val qrBitmap = withContext(Dispatchers.IO) {
                        // The !! depends on the check above; ticketCode is read a second time
                        // here.
                        generateQrCodeAndShow(item.ticketCode!!)
                    }

                    // If encoding failed, qrBitmap is null and the image stays empty.
                    binding.image.setImageBitmap(qrBitmap)
                    this.coroutineContext.cancel()
                    this.cancel()
                }
            }
            binding.ticketName.text = item.ticketName

            // Each optional field hides its whole container when null. An empty string still shows
            // the container.
            if (item.sector != null) {
                binding.linearSector.visibility = View.VISIBLE
                binding.sector.text = item.sector
            } else binding.linearSector.visibility = View.GONE

            if (item.place != null) {
                binding.linearPlace.visibility = View.VISIBLE
                binding.place.text = item.place
            } else binding.linearPlace.visibility = View.GONE

            if (item.row != null) {
                binding.linearRow.visibility = View.VISIBLE
                binding.row.text = item.row
            } else binding.linearRow.visibility = View.GONE


        }

    }

    /**
     * Encodes text as a 500x500 QR matrix and returns null on WriterException. It only returns the
     * bitmap; the caller puts it on the view.
     */
    fun generateQrCodeAndShow(
        text: String,
        colorThumb: Int = Color.BLACK,
    ): Bitmap? {
        val size: Int = 500

        val barcodeEncoder = BarcodeEncoder()
        val bitMatrix = try {
            barcodeEncoder.encode(text, BarcodeFormat.QR_CODE, size, size)
        } catch (e: WriterException) {
            return null
        }
        val qrCodeBitmap = barcodeEncoder.createBitmap(bitMatrix)
        // Every pixel is repainted: set modules get colorThumb and the rest become transparent, so
        // the row background shows through. 500 × 500 means 250,000 setPixel calls, which is why
        // the caller runs this on an IO thread.
        for (x in 0 until size) {
            for (y in 0 until size) {
                qrCodeBitmap.setPixel(x, y, if (bitMatrix[x, y]) colorThumb else Color.TRANSPARENT)
            }
        }
        return qrCodeBitmap
    }

    var list: List<TicketsEchipta> = listOf()
        set(value) {
            field = value
            // A full data change makes every visible row rebind, which restarts QR generation for
            // each of them.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EchiptaAboutTicketHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.rv_item_echipta_about_ticket, parent, false)
        return EchiptaAboutTicketHolder(view)
    }

    override fun onBindViewHolder(holder: EchiptaAboutTicketHolder, position: Int) {
        holder.bind(list[position])
    }

    override fun getItemCount(): Int = list.size
}
