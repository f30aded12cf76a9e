/*
 * Pairs a title with a description, and the companion supplies fixed text.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.home

data class TrustPaymentInfo(
  val title: String,
  val description: String
) {

  companion object {
    /**
     * Builds an instance from hard-coded Russian literals, with the description joined from two
     * parts by +.
     */
    fun default() = TrustPaymentInfo(
      "Срок доверительного платежа — 10 дней",
      "Первые 24 часа услуга предоставляется бесплатно," +
        " после стоимость услуги составит 3,00 TJS с учетом НДС."
    )
  }
}
