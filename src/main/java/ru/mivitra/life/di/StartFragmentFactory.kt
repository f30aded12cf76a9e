/*
 * Koin factory creating a new StartFragment on each call, typed as a plain Fragment, with
 * parameters unused.
 */
package ru.mivitra.life.di

import androidx.fragment.app.Fragment
import org.koin.core.parameter.ParameterList
import ru.mivitra.life.ui.StartFragment

internal object StartFragmentFactory : (ParameterList) -> Fragment {
    override fun invoke(params: ParameterList): Fragment = StartFragment()
}
