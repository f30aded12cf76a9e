/*
 * Ties pull-to-refresh to the app bar's position. Refreshing is allowed only while the bar is
 * fully expanded. Collapsing first stops any running spinner and then disables the gesture. Any
 * other state leaves the layout as it is.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.history

import com.google.android.material.appbar.AppBarLayout
import ru.torronor.torronor.megafon.databinding.FragmentHistoryNewBinding
import ru.torronor.torronor.megafon.personal_cab.presentation.helpers.history.AppBarStateChangedListener

internal class HistoryAppBarListener(
    private val binding: FragmentHistoryNewBinding
) : AppBarStateChangedListener() {
    override fun onStateChanged(appBarLayout: AppBarLayout, state: State?) {
        when (state) {
            State.EXPANDED -> binding.swipeToRefreshLayout.isEnabled = true
            State.COLLAPSED -> {
                binding.swipeToRefreshLayout.isRefreshing = false
                binding.swipeToRefreshLayout.isEnabled = false
            }
            else -> Unit
        }
    }
}
