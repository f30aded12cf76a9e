/*
 * Normalises phone strings by stripping spaces, brackets and dashes, then lets isTjk pick the
 * branch. Numbers treated as Tajik end up with a bare 992 prefix. Other numbers have a leading
 * plus or domestic 8 rewritten into 810 forms.
 */
package ru.torronor.torronor.megafon.utills.text

class PhoneValidator {
    companion object {
        private const val PLUS = "+"
        private const val BRACKET_OPEN = "("
        private const val BRACKET_CLOSE = ")"
        private const val DASH = "-"
        private const val SPACE = " "
        private const val NUMBER_8 = "8"
        private const val PREFIX_1 = "8107"
        private const val FOUR = 4
        private const val THREE = 3
        private const val TEN = 10

        fun getCorrectPhone(phone: String): String {
            // For example, "+992 (93) 123-45-67" becomes "+992931234567". That passes isTjk and
            // then loses its plus.
            var newPhone = phone.replace(SPACE, "").replace(BRACKET_OPEN, "").replace(BRACKET_CLOSE, "").replace(DASH, "")

            if (isTjk(newPhone)) {
                newPhone = if (newPhone.startsWith("+992")) {
                    newPhone.substring(1)
                } else if (!newPhone.startsWith("992")) {
                    "992$newPhone"
                } else {
                    newPhone
                }
            } else {
                // Every plus is replaced, so "+79161234567" becomes "81079161234567".
                newPhone = if (newPhone.startsWith(PLUS)) {
                    newPhone.replace(PLUS, "810")
                } else if (newPhone.startsWith(NUMBER_8) && newPhone.substring(1).length == TEN) {
                    newPhone.replaceFirst(NUMBER_8, PREFIX_1)
                } else if (newPhone.startsWith("+992")) {
                    newPhone.substring(FOUR)
                } else if (newPhone.startsWith("992")) {
                    newPhone.substring(THREE)
                } else {
                    newPhone
                }
            }

            return newPhone
        }

        /**
         * Returns true for +992 or 992 followed by exactly nine characters, or for any
         * nine-character string.
         */
        fun isTjk(phone: String): Boolean {
            return (phone.startsWith("+992") && phone.substring(FOUR).length == 9)
                    || (phone.startsWith("992") && phone.substring(THREE).length == 9)
                    || phone.length == 9
        }
    }
}
