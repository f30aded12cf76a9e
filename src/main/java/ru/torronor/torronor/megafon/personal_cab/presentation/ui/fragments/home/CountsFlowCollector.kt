/*
 * Forwards each emitted flag to countsListAdapter.setBloorForWallet, treating a null emission as
 * false.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.home

import kotlinx.coroutines.flow.FlowCollector

class CountsFlowCollector(private val fragment: HomeFragment) : FlowCollector<Boolean?> {
    override suspend fun emit(value: Boolean?) {
        fragment.countsListAdapter.setBloorForWallet(value ?: false)
    }
}
