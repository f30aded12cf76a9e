/*
 * A do-nothing callback for the product card preview that ignores every invocation.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.common.components.product_card

internal object ProductCardPreviewNoOp : () -> Unit {
    override fun invoke() {}
}
