/*
 * Overrides SIP call wiring: a call config whose dial wait timeout is 10000 ms, and a named
 * factory for the call screen fragment.
 */
package ru.mivitra.life.di.injections.components

import androidx.fragment.app.Fragment
import org.koin.dsl.module.module
import ru.mivitra.calllib.di.SipCallComponent
import ru.mivitra.life.di.LifeAppConfig
import ru.mivitra.life.incall.ui.LifeCallFragment

val injectInSipCall = module {
    factory(override = true) {
        // As a factory, supportVideoCalls is re-read from LifeAppConfig on every resolution.
        SipCallComponent.Config(
            dialIndWaitTimeoutMs = 10000L,
            activateCallEvent = SipCallComponent.ActivateCallEvent.ON_PUSH,
            supportVideoCalls = get<LifeAppConfig>().supportVideoCalls
        )
    }

    // Each lookup of callScreenFragment gets a new LifeCallFragment, so no fragment instance is
    // shared between calls.
    factory<Fragment>(name = "callScreenFragment") { LifeCallFragment.newInstance() }
}
