/*
 * Callback with no arguments that pops the top entry off the given navigation controller's back
 * stack.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.custom_selection_choose_product

import androidx.navigation.NavController

internal class MainScreenPopBackStack(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
