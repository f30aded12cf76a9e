/*
 * Supplies a new AccountsBottomSheetFragment on every call as a no-argument function object,
 * keeping no instance between calls.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.home

import ru.torronor.torronor.megafon.personal_cab.presentation.ui.bottom_sheet.AccountsBottomSheetFragment

object AccountsBottomSheetProvider : () -> AccountsBottomSheetFragment {
    override fun invoke(): AccountsBottomSheetFragment {
        return AccountsBottomSheetFragment()
    }
}
