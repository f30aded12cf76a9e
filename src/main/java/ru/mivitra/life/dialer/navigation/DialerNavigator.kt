package ru.mivitra.life.dialer.navigation

/** The dial pad's host: places the call the user chose. */
interface DialerNavigator {

    fun makeCallRequested(number: String, ipCall: Boolean, videoCall: Boolean)
}
