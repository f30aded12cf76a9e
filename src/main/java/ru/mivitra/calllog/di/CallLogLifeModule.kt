/*
 * A Koin module whose factories build a new LifeCallLogFragment under the name "callLogFragment"
 * and a DialerTapHints with an injected dependency.
 */
package ru.mivitra.calllog.di

import androidx.fragment.app.Fragment
import org.koin.dsl.module.module
import ru.mivitra.calllog.ui.LifeCallLogFragment
import ru.mivitra.calllog.ui.taphints.DialerTapHints

val callLogLifeModule = module {

    factory<Fragment>("callLogFragment") {
        LifeCallLogFragment.newInstance()
    }

    factory {
        DialerTapHints(get())
    }
}
