/*
 * Holds the new-chat screen's view pager position across configuration changes.
 */
package ru.torronor.torronor.megafon.messenger.presentation.viewmodels

import androidx.lifecycle.ViewModel

class NewChatViewModel: ViewModel() {

    var viewpagerPosition = 0
}
