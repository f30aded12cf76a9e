/*
 * A zero-argument callback that pops the top destination off the given navigation controller's
 * back stack.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.custom_selection_search

import androidx.navigation.NavController

internal class PopBackStackAction(
    private val navController: NavController,
) : Function0<Unit> {
    override fun invoke() {
        this.navController.popBackStack()
    }
}
