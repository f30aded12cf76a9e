/*
 * Picks a payment-system drawable for a card number from its leading characters, and checks a card
 * number with the Luhn sum. The image lookup tests the four-character prefixes before the single
 * leading digit, so the order of its branches decides which brand wins when both match.
 */
package ru.torronor.torronor.megafon.wallet.common.utills

import ru.torronor.torronor.megafon.R

class CardUtils {

    /**
     * Null, empty or shorter-than-four input gives null. Example: "5617 1234" matches UZ_CARD2 and
     * gives the uzcard image before the MASTERCARD check on '5' is reached, while "5100..." falls
     * through to mastercard.
     */
    fun getPaymentSystemImageResource(cardNumber: String?): Int? {
        return if (cardNumber.isNullOrEmpty()) {
            null
        } else {
            if (cardNumber.length < 4) {
                return null
            }
            if (cardNumber.startsWith(HUMO)) {
                R.drawable.humocard

            } else if (cardNumber.startsWith(UZ_CARD1)) {

                R.drawable.uzcard

            } else if (cardNumber.startsWith(UZ_CARD2)) {

                R.drawable.uzcard

            } else if (cardNumber.startsWith(UZ_CARD3)) {

                R.drawable.uzcard

            } else if (cardNumber.startsWith(KORTI_MILLI_START_PREFIX)) {

                R.drawable.icon_km

            } else if (cardNumber.first() == MIR) {

                R.drawable.icon_mir

            } else if (cardNumber.first() == AMERICAN_EXPRESS) {

                R.drawable.icon_american_express

            } else if (cardNumber.first() == VISA) {

                R.drawable.icon_visa

            } else if (cardNumber.first() == MASTERCARD) {

                R.drawable.icon_mastercard

            } else if (cardNumber.first() == UNION_PAY) {

                R.drawable.icon_unionpay

            } else {

                null
            }
        }
    }


    /**
     * Reverses the text, drops every non-digit, doubles each digit at an odd index (second, fourth
     * and so on from the right), takes 9 off results over 9, and tests the sum mod 10. Example:
     * 79927398713 sums 42 + 28 = 70, so true; text with no digits sums to 0 and gives true.
     */
    fun isValidLuhnPAN(pan: String): Boolean {
        val checkCode = pan.reversed().toString()
            .mapNotNull { it.digitToIntOrNull() }
            .mapIndexed { index, i -> if (index % 2 == 1) (i * 2).let { if (it > 9) it - 9 else it } else i }
            .sum()
        return checkCode % 10 == 0
    }

    companion object {
        private const val HUMO = "9860"
        private const val UZ_CARD1 = "8600"
        private const val UZ_CARD2 = "5617"
        private const val UZ_CARD3 = "5614"
        private const val KORTI_MILLI_START_PREFIX = "5058 27"
        private const val VISA = '4'
        private const val MIR = '2'
        private const val MASTERCARD = '5'
        private const val UNION_PAY = '6'
        private const val AMERICAN_EXPRESS = '3'
    }
}
