/*
 * Koin module that wires the home-screen finance features: navigation, home events, recent events,
 * account balance and the language id. Definitions declared with single share one instance; those
 * declared with factory are built anew on each resolution. Home events are bound under the
 * EventScope.HOME tag, so both events view models must ask for that tag to get the home data
 * source.
 */
package ru.mivitra.life.di

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.dsl.module.module
import ru.mivitra.android.torronor.life.feature.billingcache.di.MlpcLangIdInjector
import ru.mivitra.android.torronor.life.feature.billingcache.entity.EventScope
import ru.mivitra.finances.domain.events.EventsDataSource
import ru.mivitra.finances.eventsAll.EventsAllViewModel
import ru.mivitra.finances.navigation.FinanceInDaMainNav
import ru.mivitra.finances.ui.pincode.InstantActionProvider
import ru.mivitra.life.events.DbHomeEventProvider
import ru.mivitra.life.events.HomeEventsDataSource
import ru.mivitra.life.events.HomeEventsViewModel
import ru.mivitra.life.events.NetworkHomeEventsInteractor
import ru.mivitra.life.interactors.AccountBalanceUseCase
import ru.mivitra.life.navigation.FinanceInDaMainJetnav
import ru.mivitra.life.recentevents.PaymentHistoryFinApiProvider
import ru.mivitra.life.recentevents.PaymentHistoryNetworkProvider
import ru.mivitra.life.recentevents.RecentEventsViewModel
import ru.mivitra.life.ui.InstantActionSimpleProvider
import ru.mivitra.life.viewmodel.HomeBalanceViewModel
import ru.mivitra.personal_cabinet.di.Injector
import ru.torronor.torronor.megafon.R

val life2020Modules = module {

    // The cast makes the definition bind to the FinanceInDaMainNav interface, so callers resolve
    // it by that interface.
    single { FinanceInDaMainJetnav() as FinanceInDaMainNav }
    single { InstantActionSimpleProvider() as InstantActionProvider}

    factory<NetworkHomeEventsInteractor> {
        NetworkHomeEventsInteractor(get())
    }

    factory {
        PaymentHistoryFinApiProvider(get()) as PaymentHistoryNetworkProvider
    }

    single {
        FinancesApiProvider()
    }

    // DbHomeEventProvider is built inline rather than resolved, so each data source gets its own
    // provider over the container's dao.
    factory<EventsDataSource>(EventScope.HOME.tag) {
        HomeEventsDataSource(eventsInteractor = get(), eventProvider = DbHomeEventProvider(dao = get()))
    }
    factory {
        // Without the tag, an untagged EventsDataSource lookup would not match the definition
        // above.
        HomeEventsViewModel(eventDataSource = get(EventScope.HOME.tag))
    }

    // The view model is itself tagged, so consumers must request it by that name.
    factory(EventScope.HOME.tag) {
        EventsAllViewModel(eventsDatasource = get(name = EventScope.HOME.tag))
    }

    factory {
        RecentEventsViewModel(callLogInteractor = get(), paymentHistoryProvider = get(), paymentHistoryNetworkProvider = get())
    }

    factory<AccountBalanceUseCase> {
        // Work runs on the io scheduler and results are delivered on the Android main thread.
        AccountBalanceUseCase(billingService = get(), resultScheduler = AndroidSchedulers.mainThread(), workScheduler = Schedulers.io())
    }

    factory { HomeBalanceViewModel(accountBalance = get()) }

    // Container id used as the navigation host for the finance screens
    factory<Int>("FIN_NAV_HOST") { R.id.nav_host_container }

    factory<MlpcLangIdInjector> {
        object : MlpcLangIdInjector {
            /**
             * The getter runs on each read, so changes are picked up; a null id falls back to "1".
             */
            override val langId: String get() = Injector.getInstance().provideLangId() ?: "1"
        }
    }
}
