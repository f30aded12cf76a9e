/*
 * Returns to the previous destination on the given navigation controller when invoked.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.custom_selection

import androidx.navigation.NavController

class PopBackStackAction(
    private val navController: NavController
) : Function0<Unit> {
    override fun invoke() {
        navController.popBackStack()
    }
}
