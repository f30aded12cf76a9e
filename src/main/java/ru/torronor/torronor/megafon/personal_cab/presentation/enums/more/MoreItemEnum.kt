package ru.torronor.torronor.megafon.personal_cab.presentation.enums.more

enum class MoreItemEnum(val value: Int) {
    SETTINGS_KEYWORD(0),
    MESSENGER_SETTINGS(1),
    WALLET_SETTINGS(2),
    THEME(3),
    PERSONAL_DATA_KEYWORD(4),
    FORWARDING(5),
    DETAILING(6),
    MY_QR(7),
    SUPPORT_KEYWORD(8),
    OUR_OFFICES(9),
    HELP(10),
    FEEDBACK(11),
    HELP_AND_SUPPORT(12),
    ROAMING(13),
    INTERNATIONAL_CALLS(14),
    LANGUAGE_KEYWORD(15),
    CHOOSE_LANGUAGE(16),
    EXIT_KEYWORD(17),
    DEVICES(18),
    DELETE_ACCOUNT(19),
    VERSION(20),
    DOCUMENTATION(21),
    PRIVATE_POLITIC(22),
    FIRST_ITEM(23);

    companion object {
        /**
         * Scans all entries in declaration order and returns the first whose value matches.
         * Returns null when nothing matches, e.g. 24 or -1.
         */
        fun fromValue(value: Int): MoreItemEnum? {
            return values().firstOrNull { it.value == value }
        }
    }
}
