package ru.mivitra.life.ui

import ru.mivitra.finances.ui.pincode.InstantAction
import ru.mivitra.finances.ui.pincode.InstantActionProvider
import ru.mivitra.shared.disposablevalue.OneTimeDisposableValue

class InstantActionSimpleProvider : InstantActionProvider {
    override fun get(): InstantAction {
        // A null from utilize() is read as NONE, and that NONE is returned.
        val action = HomeFragment.instantAction.utilize() ?: InstantAction.NONE
        // Reading NONE or HOME_PAGE does not re-arm the home-page fallback.
        if (action != InstantAction.NONE && action != InstantAction.HOME_PAGE) {
            // After a one-time action has been consumed, fall back to the home page
            HomeFragment.instantAction = OneTimeDisposableValue(InstantAction.HOME_PAGE)
        }
        return action
    }
}
