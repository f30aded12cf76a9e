/*
 * Supplies the call log feature's configuration, copying its video-call support from the app-wide
 * LifeAppConfig.
 */
package ru.mivitra.life.di.injections.components

import org.koin.dsl.module.module
import ru.mivitra.calllog.di.CallLogComponent
import ru.mivitra.life.di.LifeAppConfig

val injectInCallLog = module {
    // A fresh Config is built on each request.
    factory(override = true) {
        val lifeConfig = get<LifeAppConfig>()
        CallLogComponent.Config(
            supportVideoCalls = lifeConfig.supportVideoCalls,
        )
    }
}
