/*
 * Applies each club card result to the wallet screen's bottom sheet. On success it fills the
 * fragment's dialog binding with the card's barcode, texts and info sections, sets the sheet's
 * content and shows the sheet at most once until the flag is reset. On Inactive it sets the
 * sheet's content back to the other binding and clears that flag. The view model's
 * isPaykarClubCardSheetShowed is the state these two branches share. Error and Loading leave the
 * views unchanged.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View

import ru.torronor.torronor.megafon.service.paykar.core.util.fullScreen
import ru.torronor.torronor.megafon.service.paykar.core.util.generateBarcode
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.club_card.ClubCardResponse
import ru.torronor.torronor.megafon.service.paykar.presentation.common.adapter.PaykarClubCardInfoAdapter
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.utills.enums.DataResponse
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel

internal class PaykarClubCardResultCollector(
    private val walletViewModel: WalletViewModel,
    private val fragment: WalletFragment
) : suspend (Resource<DataResponse<ClubCardResponse>>) -> Unit {

    override suspend fun invoke(result: Resource<DataResponse<ClubCardResponse>>) {
        when (result) {
            is Resource.Success -> {
                // Nothing happens when the outer data, the inner data or the dialog binding is
                // null.
                result.data?.data?.let { response ->
                    fragment.clubCardDialogBinding?.apply {
                        // has_card drives all three containers: with a card, the card and QR
                        // containers show and the no-card one hides, and without a card it is the
                        // other way round.
                        haveClubCardContainer.visibility = if (response.has_card) View.VISIBLE else View.GONE
                        paymentByQrContainer.visibility = if (response.has_card) View.VISIBLE else View.GONE
                        notHaveClubCardContainer.visibility = if (response.has_card) View.GONE else View.VISIBLE

                        if (response.has_card) {
                            val infoAdapter = PaykarClubCardInfoAdapter(fragment.requireContext())
                            // A null bitmap leaves the previous image in barcodeImage.
                            val bitmap: Bitmap? = generateBarcode(response.card_code, Color.BLACK)

                            bitmap?.let {
                                barcodeImage.setImageBitmap(bitmap)
                            }

                            paykarClubCardText.setText(response.exchange_rate)
                            clubCardTitle.setText(response.card_info_title)
                            infoAdapter.list = response.sections
                            infoRecyclerView.adapter = infoAdapter

                            paymentByQrContainer.setOnClickListener {
                                fragment.cameraPermission.launch(Manifest.permission.CAMERA)
                            }
                        }

                        fragment.clubCardSheetDialog?.setContentView(root)
                        fragment.clubCardSheetDialog?.fullScreen()
                        // The flag stops later successful results from reopening the sheet; only
                        // the Inactive branch sets it back to false.
                        if (!walletViewModel.isPaykarClubCardSheetShowed) {
                            fragment.clubCardSheetDialog?.show()
                            walletViewModel.isPaykarClubCardSheetShowed = true
                        }
                    }
                }
            }

            is Resource.Error -> {

            }

            is Resource.Loading -> {

            }

            is Resource.Inactive -> {
                fragment.clubCardSheetDialog?.fullScreen()
                fragment.clubCardDialogSheetBinding?.let {
                    fragment.clubCardSheetDialog?.setContentView(it.root)
                }
                walletViewModel.isPaykarClubCardSheetShowed = false
            }
        }
    }
}
