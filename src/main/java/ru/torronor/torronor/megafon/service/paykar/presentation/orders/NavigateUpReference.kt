/*
 * Wraps NavController.navigateUp as a no-argument callback; its boolean result is dropped.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.orders

import androidx.navigation.NavController

internal class NavigateUpReference(
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        navController.navigateUp()
    }
}
