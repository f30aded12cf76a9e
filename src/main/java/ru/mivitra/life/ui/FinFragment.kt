/*
 * Declares an empty fragment type that adds nothing to BaseFragment.
 */
package ru.mivitra.life.ui

import ru.mivitra.torronor.shared.android.view.BaseFragment

class FinFragment: BaseFragment()
