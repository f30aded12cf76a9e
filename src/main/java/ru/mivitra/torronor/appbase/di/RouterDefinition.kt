/*
 * Creates a Router around the NavHostActivity taken as the first Koin parameter. Callers must pass
 * that activity when they request a Router.
 */
package ru.mivitra.torronor.appbase.di

import org.koin.core.parameter.ParameterList
import ru.mivitra.shared.android.router.NavHostActivity
import ru.mivitra.shared.android.router.Router

internal object RouterDefinition : (ParameterList) -> Router {
    override fun invoke(params: ParameterList): Router {
        return Router(params.component1<NavHostActivity>())
    }
}
