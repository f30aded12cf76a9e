/*
 * Overrides the profile config with one shared instance that allows setting an avatar and changing
 * the name.
 */
package ru.mivitra.life.di.injections.components

import org.koin.dsl.module.module
import ru.mivitra.profile.core.TorronorProfileComponent

val injectInProfile = module {
    single(override = true) {
        TorronorProfileComponent.Config(
            allowSetAvatar = true,
            allowChangeName = true
        )
    }
}
