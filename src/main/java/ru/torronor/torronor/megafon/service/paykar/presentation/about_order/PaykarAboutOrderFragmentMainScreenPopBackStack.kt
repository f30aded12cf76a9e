/*
 * Wraps the receiver, cast to NavController, in a no-argument callback that pops the back stack
 * and discards popBackStack's boolean result.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.about_order

import androidx.navigation.NavController
import kotlin.jvm.internal.AdaptedFunctionReference

internal class PaykarAboutOrderFragmentMainScreenPopBackStack(receiver: Any) :
    AdaptedFunctionReference(
        0,
        receiver,
        NavController::class.java,
        "popBackStack",
        "popBackStack()Z",
        8
    ),
    () -> Unit {
    override fun invoke() {
        (receiver as NavController).popBackStack()
    }
}
