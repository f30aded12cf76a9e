/*
 * Wraps a long-click callback as a function object that forwards each invocation to it unchanged.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.custom_selections_list

internal class SelectionItemLongClick(
    private val onLongClick: () -> Unit
) : () -> Unit {

    override fun invoke() = onLongClick.invoke()
}
