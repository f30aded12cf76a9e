/*
 * Declares the Koin module for the phone-number registration flow. Screens, routers and view
 * models are factories, so each request gets a new instance built from parameters the caller
 * passes. Interactors, the uid generator, the cache and the timer manager are singles shared by
 * all of them. Named values such as "DeviceId" and the timer longs must be defined in another
 * loaded module.
 */
package ru.mivitra.auth.di

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module.module
import ru.mivitra.auth.data.cache.Cache
import ru.mivitra.auth.data.session.SessionUidGenerator
import ru.mivitra.auth.interactors.AuthInteractor
import ru.mivitra.auth.interactors.ProfileInteractor
import ru.mivitra.auth.interactors.SessionInteractor
import ru.mivitra.auth.modules.msisdn.MsisdnFragment
import ru.mivitra.auth.modules.msisdn.MsisdnViewModel
import ru.mivitra.auth.modules.verification.VerificationViewModel
import ru.mivitra.auth.navigation.AuthNavigator
import ru.mivitra.auth.router.AuthRouter
import ru.mivitra.auth.timer.TimerManager
import ru.mivitra.shared.android.router.NavHostActivity
import ru.mivitra.shared.android.router.Router

val registrationModule = module {
    // Looked up by this name; the caller's one parameter goes to the fragment as number.
    factory<Fragment>(name = "AuthModuleStartFragment") { (sessionId: String) ->
        MsisdnFragment.newInstance(number = sessionId)
    }
    factory { (activity: NavHostActivity) -> AuthRouter(Router(activity)) }
    // Only a cast, so the activity passed must implement AuthNavigator or a ClassCastException is
    // thrown.
    factory { (activity: AppCompatActivity) -> activity as AuthNavigator }
    factory {
        MsisdnViewModel(
            application = androidApplication(),
            authInteractor = get(),
            uidGenerator = get(),
            sessionTerminator = get(),
            deviceId = get<String>(name = "DeviceId"),
            config = get()
        )
    }
    // Parameters bind by position, so callers must pass the number first and the mask second.
    factory { (mobileNumber: String, mask: String) ->
        VerificationViewModel(
            application = androidApplication(),
            authInteractor = get(),
            sessionInteractor = get(),
            languageInteractor = get(),
            timerManager = get(),
            number = mobileNumber,
            uid = mask,
            deviceId = get<String>(name = "DeviceId")
        )
    }
    single { AuthInteractor(registrarService = get()) }
    single { ProfileInteractor(registrarService = get()) }
    single {
        SessionInteractor(
            profileInteractor = get(),
            registrarService = get(),
            userSessionProvider = get(),
            executor = get()
        )
    }
    single { SessionUidGenerator() }

    // The application context lets this single outlive any activity.
    single { Cache(context = androidContext()) }
    // As a single, its timer state is shared by every VerificationViewModel.
    single {
        TimerManager(
            cache = get(),
            interval = get<Long>(name = "IntervalVerificationTimer"),
            period = get<Long>(name = "PeriodVerificationTimer")
        )
    }
}
