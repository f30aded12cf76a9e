/*
 * Remembers the view pager's page index, starting at 0, across configuration changes.
 */
package ru.torronor.torronor.megafon.calls.common.viewmodels

import androidx.lifecycle.ViewModel

class CallsAndMessengerViewModel : ViewModel() {
    var viewpagerPosition = 0
}
