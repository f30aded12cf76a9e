/*
 * Maps thirty-six feature keys to string identifiers. For every constant the value is its name in
 * lowercase, for example MY_QR gives "my_qr" and MORE_MAIN gives "more_main".
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.enums.mega_challenge

/**
 * value is the only stored field, and it is written as a separate literal. Renaming a constant
 * leaves its string unchanged, and a new constant needs its own string to keep the lowercase-name
 * pattern.
 */
enum class MegaChallengeKeys(val value: String) {
    ACCESSIBLE_PLANS("accessible_plans"),
    ACCESSIBLE_SERVICES("accessible_services"),
    ACCOUNTS("accounts"),
    ADD_CARD("add_card"),
    AIRTICKETS("airtickets"),
    BENEFITS("benefits"),
    BONUS_MAIN("bonus_main"),
    CALLS_MAIN("calls_main"),
    CASHBACK_MAIN("cashback_main"),
    CONSULTANT("consultant"),
    DETAILING("detailing"),
    GAME_LIFY("game_lify"),
    HISTORY_MAIN("history_main"),
    HOME_INTERNET_PAYMENT("home_internet_payment"),
    HOUSING_COMMUNAL_SERVICES("housing_communal_services"),
    INTERNATIONAL_TRANSFERS("international_transfers"),
    INSURANCE("insurance"),
    INVITE_TO_LIFE("invite_to_life"),
    LIMITS_IDENTIFICATION("limits_identification"),
    MESSENGER_MAIN("messenger_main"),
    MY_OFFERS("my_offers"),
    NOTIFICATIONS("notifications"),
    MY_QR("my_qr"),
    ORZU("orzu"),
    PACKS("packs"),
    PAYKAR("paykar"),
    QR_PAYMENT("qr_payment"),
    REPLENISH_BALANCE("replenish_balance"),
    REPLENISH_WALLET("replenish_wallet"),
    SALOMAT("salomat"),
    SHOWTIMES("showtimes"),
    SPEED_TEST("speed_test"),
    TRANSFER_BY_PHONE_NUMBER("transfer_by_phone_number"),
    TRUSTED_PAYMENT("trusted_payment"),
    WALLET_MAIN("wallet_main"),
    MORE_MAIN("more_main")
}
