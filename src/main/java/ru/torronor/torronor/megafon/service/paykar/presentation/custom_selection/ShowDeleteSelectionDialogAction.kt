/*
 * Shows a confirmation dialog for deleting the selection, with its title and description taken
 * from string resources. Confirming runs DeleteSelectionConfirmAction on the same fragment.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.custom_selection

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.service.paykar.core.util.showConfirmDialog

class ShowDeleteSelectionDialogAction(
    private val fragment: PaykarCustomSelectionFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.showConfirmDialog(
            R.id.paykarCustomSelectionFragment,
            title = fragment.getString(R.string.delete_selection_title),
            description = fragment.getString(R.string.delete_selection_description),
            confirmAction = DeleteSelectionConfirmAction(fragment)
        )
    }
}
