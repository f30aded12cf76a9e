/*
 * A singleton factory function that builds a new ProgressDialogFragment on every call.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.more

import ru.torronor.torronor.megafon.utills.alerts.ProgressDialogFragment

private object ProgressDialogFactory : () -> ProgressDialogFragment {
    override fun invoke(): ProgressDialogFragment = ProgressDialogFragment()

}
