/*
 * Wraps a NavController in a no-argument function that pops its back stack when invoked.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.custom_selections_list

import androidx.navigation.NavController

private class PopBackStackAction(
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
