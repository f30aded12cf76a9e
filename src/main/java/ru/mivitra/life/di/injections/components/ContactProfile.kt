package ru.mivitra.life.di.injections.components

import android.content.Context
import org.koin.dsl.module.module
import ru.mivitra.contactprofile.presentation.navigation.ContactProfileNavigator
import ru.mivitra.core.ContactProfileComponent
import ru.mivitra.life.di.LifeAppConfig
import ru.mivitra.life.navigation.LifeCallRouter

val injectInContactProfile = module {

    // Factory with parameters: callers must pass the navigator and context in this order, and each
    // request builds a new router.
    factory<ContactProfileComponent.CallRouter> { (lifeNavigator: ContactProfileNavigator, context: Context) ->
        LifeCallRouter(lifeNavigator, context, get<LifeAppConfig>().supportVideoCalls)
    }

    // override = true lets this Config replace an earlier definition of the same type instead of
    // failing on the duplicate.
    single(override = true) {
        val config = get<LifeAppConfig>()
        // The torronor flag is looked up by name when the config is first built; creation fails
        // if nothing is registered under that name.
        ContactProfileComponent.Config(
            isTorronorGsmAvailable = get(name = "isTorronorGsmAvailable"),
            isVideoCallsAvailable = config.supportVideoCalls
        )
    }
}
