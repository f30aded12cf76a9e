/*
 * Watches the stored is_blur_balance preference and feeds each emitted value to a BlurCollector
 * for the fragment.
 */
package ru.torronor.torronor.megafon.wallet.feature_transfers.presentation.incoming_transfer

class BlurBalanceObserver(
    private val fragment: IncomingTransferFragment
) {
    suspend fun observe() {
        fragment.dataStorePreferences.getBooleanFlow(
            "is_blur_balance"
        ).collect(collector = BlurCollector(fragment))
    }
}
