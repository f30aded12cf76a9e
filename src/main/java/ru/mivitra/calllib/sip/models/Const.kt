package ru.mivitra.calllib.sip.models

internal object Const {
    /** The cause of a reason that names none. */
    const val NO = 0
}
