/*
 * Enumerates eighteen payment operations, from wallet and balance top-ups to service payments and
 * transfers. The constants carry no values, so only their names and declaration order tell them
 * apart.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.enums.home

enum class PaymentOperation {
    ADD_WALLET,
    ADD_BALANCE,
    REPEAT_PAYMENT,
    CREATE_AUTOPAYMENT,
    SPLIT_PAYMENT,
    EVENT,
    EVENT_PAYMENT,
    TRANSFERS,
    CORRECT_PAYMENT,
    INFO_PAYMENT,
    ORZU,
    AIRTICKET,
    ECHIPTA,
    SALOMAT,
    PAYKAR,
    BIMA,
    CASHBACK,
    TRANSFER_BY_PHONE
}
