/*
 * Lists user statuses, each tied to a distinct integer code, and converts an incoming short code
 * back to its entry.
 */
package ru.mivitra.cmp.plib.api.status

/** Статус пользователя */
enum class UserStatusValue(val plibValue: Int) {
    ONLINE(0),
    BUSY(1),
    DND(2),
    INACTIVE_AUTO(3),
    NOT_AT_WORK(4),
    OUT_OF_PLACE(5),
    OUT_OF_PLACE_AUTO(6),
    CALLING(7);

    companion object {

        private val valuesByPlibValue: Map<Int, UserStatusValue> = entries.associateBy { it.plibValue }

        /**
         * The code is widened to Int and looked up in the map, so any code without an entry, such
         * as 9 or -1, yields INACTIVE_AUTO instead of throwing.
         */
        fun fromInt(bkvalue: Short): UserStatusValue {
            return valuesByPlibValue[bkvalue.toInt()]
                ?: INACTIVE_AUTO
        }

    }

}
