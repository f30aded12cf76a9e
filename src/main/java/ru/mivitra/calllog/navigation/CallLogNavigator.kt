/*
 * Callbacks through which the call log hands contact, call-type and dialer selections onward.
 */
package ru.mivitra.calllog.navigation

internal interface CallLogNavigator {
    fun contactSelected(contactId: Long?, msisdn: String?)
    fun videoCallActionSelected(msisdn: String?)
    fun gsmCallActionSelected(msisdn: String?)
    fun dialerSelected()
    fun torronorActionSelected(msisdn: String?)
}
