/*
 * Registers the call library's dependencies in a Koin module. DNS resolvers, the call log writer,
 * the SIP call source and the wake-lock interactor are shared singletons, while account configs,
 * ringtone interactors and online validators are built anew on each request. Constructor arguments
 * come from get(), so each needs a matching definition loaded in some module.
 */
package ru.mivitra.calllib.di

import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module.module
import ru.mivitra.calllib.CallInteractor
import ru.mivitra.calllib.calllog.CallLogWriter
import ru.mivitra.calllib.dns.SocketCachedResolver
import ru.mivitra.calllib.interactors.RingtoneInteractor
import ru.mivitra.calllib.interactors.WakeLockInteractor
import ru.mivitra.calllib.sip.TorronorAccConfig
import ru.mivitra.calllib.source.SipCallSource
import ru.mivitra.calllib.utils.plib.PlibOnlineValidator
import ru.mivitra.calllib.utils.plib.PlibOnlineValidatorWithTimeout
import ru.mivitra.torronor.lib.android.networking.dns.core.PublicDnsResolver

val calllibModule = module {
    // Callers pass login, password and domain as injection parameters in this order; auth and
    // scheme are fixed.
    factory { (login: String, password: String, domain: String) ->
        TorronorAccConfig(
            username = login,
            password = password,
            host = domain,
            auth = "digest",
            scheme = "sips"
        )
    }

    single {
        SocketCachedResolver(get())
    }
    single {
        PublicDnsResolver()
    }
    single {
        CallLogWriter(get(), get(), get())
    }
    // Registered only under the CallInteractor type, so consumers inject the interface, not
    // SipCallSource.
    single<CallInteractor> {
        SipCallSource(context = get(), callWriter = get())
    }

    single {
        WakeLockInteractor(context = androidApplication())
    }

    factory {
        RingtoneInteractor(
            context = androidContext(),
            contactsProvider = get(),
            notificationsSettingsInteractor = get(),
            config = get()
        )
    }

    // Each injection builds a new validator with a 20-second timeout on the io scheduler.
    factory<PlibOnlineValidator> {
        PlibOnlineValidatorWithTimeout(
            waitOnlineTimeout = 20L,
            waitOnlineTimeUnit = TimeUnit.SECONDS,
            scheduler = Schedulers.io()
        )
    }
}
