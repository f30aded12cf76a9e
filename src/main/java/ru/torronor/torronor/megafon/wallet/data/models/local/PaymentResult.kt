/*
 * The three possible payment outcomes: success, failure, or a URL result.
 */
package ru.torronor.torronor.megafon.wallet.data.models.local

enum class PaymentResult{
    SUCCESS,
    FAILED,
    URL

}
