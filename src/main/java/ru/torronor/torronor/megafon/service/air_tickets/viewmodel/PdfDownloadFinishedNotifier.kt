/*
 * Reports a finished PDF download at pos through the view model's optional pdfDownloadFinished
 * callback.
 */
package ru.torronor.torronor.megafon.service.air_tickets.viewmodel

internal class PdfDownloadFinishedNotifier(private val viewModel: AirTicketViewModel,private val pos: Int) {
    suspend fun invoke() {
        viewModel.pdfDownloadFinished?.invoke(pos)
    }
}
