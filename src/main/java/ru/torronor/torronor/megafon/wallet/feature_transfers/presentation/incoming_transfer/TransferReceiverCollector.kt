/*
 * Switches the incoming-transfer form between card and phone entry whenever transferViewModel
 * emits a receiver type. For CARD it attaches the card watcher and shows only the card container.
 * For PHONE_NUMBER it sets the prefix, caps the input length, loads the vendor icon, attaches the
 * phone watcher and shows only the phone container.
 */
package ru.torronor.torronor.megafon.wallet.feature_transfers.presentation.incoming_transfer

import android.text.InputFilter
import android.util.Log
import android.view.View

import com.bumptech.glide.Glide

import kotlinx.coroutines.flow.FlowCollector

import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.IncomingTransferViewModel

internal class TransferReceiverCollector(private val fragment: IncomingTransferFragment) : FlowCollector<IncomingTransferViewModel.TransferReceiver> {
    override suspend fun emit(value: IncomingTransferViewModel.TransferReceiver) {
        // Logs every emitted value at error level.
        Log.e("TAG", "observers: status = $value")
        when (value) {
            IncomingTransferViewModel.TransferReceiver.CARD -> {
                // Removing before adding keeps the watcher attached once when the same type is
                // emitted again.
                fragment.binding.cardNumber.removeTextChangedListener(fragment.cardNumberTextWatcher)
                fragment.binding.cardNumber.addTextChangedListener(fragment.cardNumberTextWatcher)
                fragment.binding.cardNumberContainer.visibility = View.VISIBLE
                fragment.binding.phoneNumberContainer.visibility = View.GONE
            }

            IncomingTransferViewModel.TransferReceiver.PHONE_NUMBER -> {
                fragment.binding.phoneNumberContainer.prefix.text = "+992"
                fragment.binding.phoneNumberContainer.apply {
                    // Keeps the existing filters and appends a 9-character length cap.
                    editText.filters =
                        arrayOf(*editText.filters) + InputFilter.LengthFilter(9)
                }
                // Loads the vendor's icon as a bitmap, tied to the fragment's lifecycle.
                Glide.with(fragment)
                    .asBitmap()
                    .load("https://api.wallet.example/${fragment.vendor.icon}")
                    .into(fragment.binding.phoneNumberContainer.image)
                fragment.binding.phoneNumberContainer.image.visibility = View.VISIBLE
                fragment.binding.phoneNumberContainer.editText.removeTextChangedListener(fragment.phoneNumberTextWatcher)
                fragment.binding.phoneNumberContainer.editText.addTextChangedListener(fragment.phoneNumberTextWatcher)
                fragment.binding.cardNumberContainer.visibility = View.GONE
                fragment.binding.phoneNumberContainer.visibility = View.VISIBLE
            }

            else -> {}
        }
    }
}
