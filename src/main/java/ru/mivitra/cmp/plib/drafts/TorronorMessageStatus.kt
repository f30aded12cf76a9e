/*
 * Holds message statuses with integer codes in the style of SWIG enums, and swigToEnum maps a code
 * back to its entry. Every entry here uses the no-argument constructor, so the codes run from 0 to
 * 6 in declaration order.
 */
package ru.mivitra.cmp.plib.drafts

enum class TorronorMessageStatus {
    MSG_STATUS_UNKNOWN,
    MSG_STATUS_SENDED,
    MSG_STATUS_DELIVERED,
    MSG_STATUS_NOT_DELIVERED,
    MSG_STATUS_READ,
    MSG_STATUS_NOT_SENDED,
    MSG_STATUS_READ_LOCAL;

    private var swigValue: Int

    constructor() {
        swigValue = SwigNext.next++
    }

    constructor(swigValue: Int) {
        this.swigValue = swigValue
        // Any implicit entries declared after this one continue numbering from swigValue + 1.
        SwigNext.next = swigValue + 1
    }

    constructor(swigEnum: TorronorMessageStatus) {
        swigValue = swigEnum.swigValue
        SwigNext.next = swigValue + 1
    }


    fun swigValue(): Int {
        return swigValue
    }

    // Counter for implicit swig values, usable while the enum entries are being initialized
    private object SwigNext {
        var next = 0
    }

    companion object {
        fun swigToEnum(swigValue: Int): TorronorMessageStatus {
            val swigValues = TorronorMessageStatus::class.java.enumConstants ?: arrayOf()
            // When a code equals its position, the lookup is direct, so 4 gives MSG_STATUS_READ.
            // Otherwise it scans every entry, and a code with no match, such as 7, throws.
            if (swigValue < swigValues.size && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue) return swigValues[swigValue]
            for (swigEnum in swigValues) if (swigEnum.swigValue == swigValue) return swigEnum
            throw IllegalArgumentException("No enum " + TorronorMessageStatus::class.java + " with value " + swigValue)
        }
    }
}
