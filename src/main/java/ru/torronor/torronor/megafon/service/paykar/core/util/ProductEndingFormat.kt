/*
 * Formats a product count with the noun form that the language code needs. Unknown codes fall back
 * to Russian, and Tajik uses one form for every count.
 */
package ru.torronor.torronor.megafon.service.paykar.core.util

object ProductEndingFormat {
    fun getProductsText(count: Int, language: String): String {
        return when(language){
            "ru" -> correctProductsRuEnding(count)
            "en" -> correctProductsEngEnding(count)
            "tg" -> "$count маҳсулот"
            else -> correctProductsRuEnding(count)
        }
    }

    /**
     * The form depends on the last two digits: 21 gives товар, 23 gives товара, and 11 to 14 give
     * товаров.
     */
    private fun correctProductsRuEnding(number: Int): String {
        return when {
            number % 10 == 1 && number % 100 != 11 -> "$number товар"
            number % 10 in 2..4 && (number % 100 < 10 || number % 100 >= 20) -> "$number товара"
            else -> "$number товаров"
        }
    }

    private fun correctProductsEngEnding(number: Int) =
        if (number == 1) "$number product" else "$number products"
}
