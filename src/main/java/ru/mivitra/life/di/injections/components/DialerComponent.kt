/*
 * Registers a Koin singleton dialer config whose video-call switch mirrors the shared
 * LifeAppConfig flag.
 */
package ru.mivitra.life.di.injections.components

import org.koin.dsl.module.module
import ru.mivitra.life.di.LifeAppConfig
import ru.mivitra.life.dialer.di.DialerComponent

val injectInDialer = module {

    single {
        DialerComponent.Config(isVideoCallsAvailable = get<LifeAppConfig>().supportVideoCalls)
    }
}
