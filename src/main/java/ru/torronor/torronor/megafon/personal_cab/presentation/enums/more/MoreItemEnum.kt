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
    CHOOSE_LANGUAGE(15),
    EXIT_KEYWORD(16),
    DEVICES(17),
    DELETE_ACCOUNT(18),
    VERSION(19),
    DOCUMENTATION(20),
    PRIVATE_POLITIC(21),
    FIRST_ITEM(22);

    companion object {
        /**
         * Scans all entries in declaration order and returns the first whose value matches.
         * Returns null when nothing matches, e.g. 23 or -1.
         */
        fun fromValue(value: Int): MoreItemEnum? {
            return values().firstOrNull { it.value == value }
        }
    }
}
