/*
 * Declares a Koin module that tells the container how to build the finance feature's API clients,
 * interactors, view models and navigator. Every entry is a factory, so each lookup builds a new
 * object and the container caches none of them. Dependencies stack upward: API clients feed
 * interactors, and interactors feed view models, each resolved through get() by the type its
 * constructor expects. The wallet events chain is bound under the EventScope.WALLET tag, and two
 * entries need values from the caller at lookup time.
 */
package ru.mivitra.finances.di

import android.app.Activity
import androidx.fragment.app.FragmentManager
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module.module
import ru.mivitra.android.torronor.life.feature.billingcache.entity.EventScope
import ru.mivitra.finances.addcard.AddCardViewModel
import ru.mivitra.finances.choicepaymentmethod.ChoicePaymentMethodViewModel
import ru.mivitra.finances.domain.cards.CardsInteractor
import ru.mivitra.finances.domain.eventContent.EventContentInteractor
import ru.mivitra.finances.domain.events.EventsDataSource
import ru.mivitra.finances.domain.events.WalletEventsDataSource
import ru.mivitra.finances.domain.general.GeneralInteractor
import ru.mivitra.finances.domain.loan.LoanInteractor
import ru.mivitra.finances.domain.payWallet.PayWalletInteractor
import ru.mivitra.finances.domain.payment.PaymentInteractor
import ru.mivitra.finances.domain.paymentmethod.PaymentMethodInteractor
import ru.mivitra.finances.eventContent.EventContentViewModel
import ru.mivitra.finances.events.EventsViewModel
import ru.mivitra.finances.events.WalletEventsViewModel
import ru.mivitra.finances.eventsAll.EventsAllViewModel
import ru.mivitra.finances.general.GeneralViewModel
import ru.mivitra.finances.interactors.cards.NetworkCardsInteractor
import ru.mivitra.finances.interactors.check.EmailCheckInteractor
import ru.mivitra.finances.interactors.eventContent.NetworkEventContentInteractor
import ru.mivitra.finances.interactors.events.NetworkWalletEventsInteractor
import ru.mivitra.finances.interactors.finance.pincode.EmailPhoneSetupInteractor
import ru.mivitra.finances.interactors.general.DefaultGeneralInteractor
import ru.mivitra.finances.interactors.loan.NetworkLoanInteractor
import ru.mivitra.finances.interactors.payWallet.NetworkPayWalletInteractor
import ru.mivitra.finances.interactors.payment.DefaultPaymentInteractor
import ru.mivitra.finances.interactors.paymentmethod.DefaultPaymentMethodInteractor
import ru.mivitra.finances.loansinfo.LoansInfoViewModel
import ru.mivitra.finances.mobileloan.MobileLoanViewModel
import ru.mivitra.finances.mycards.MyCardsViewModel
import ru.mivitra.finances.navigation.FinancesNavigator
import ru.mivitra.finances.payWallet.PayWalletViewModel
import ru.mivitra.finances.paymentdetails.PaymentDetailsViewModel
import ru.mivitra.finances.retrofit.FinancesApiService
import ru.mivitra.finances.retrofit.PersonalCabinetApiService
import ru.mivitra.finances.ui.FinancesActivityViewModel
import ru.mivitra.finances.ui.categories.CategoriesViewModel
import ru.mivitra.finances.ui.settings.FinanceSettingsViewModel
import ru.mivitra.finances.ui.shops.ShopsViewModel

/**
 * With createOnStart = false, nothing here is built when the module loads; objects are built only
 * when something asks for them.
 */
val financialServicesLazyModule = module(createOnStart = false) {

        // getInstance() runs on every resolution, so whether callers share one api object is up to
        // that method, not Koin.
        factory { FinancesApiService.getInstance().api }
        factory { PersonalCabinetApiService.getInstance().getApi() }

        // region Interactors

        factory<CardsInteractor> { NetworkCardsInteractor(get()) }
        factory<LoanInteractor> { NetworkLoanInteractor(get()) }
        factory<PaymentMethodInteractor> { DefaultPaymentMethodInteractor(get())}
        // This factory only forwards to getInstance(); Koin adds no caching of its own.
        factory { EmailPhoneSetupInteractor.getInstance() }
        factory { EmailCheckInteractor(get()) }
        factory<GeneralInteractor> { DefaultGeneralInteractor(get()) }
        factory<PaymentInteractor> { DefaultPaymentInteractor(get()) }
        factory<PayWalletInteractor> { NetworkPayWalletInteractor(get()) }

        factory { NetworkWalletEventsInteractor(get()) }
        // This binding has a name, so an unnamed request for EventsDataSource does not find it;
        // the event view models below ask for it with the same tag.
        factory<EventsDataSource>(EventScope.WALLET.tag) { WalletEventsDataSource(get(), get()) }


        factory<EventContentInteractor> { NetworkEventContentInteractor(get()) }
        //endregion


        //region ViewModels
        factory { MyCardsViewModel(get()) }
        factory { AddCardViewModel(get()) }
        factory { MobileLoanViewModel(get()) }
        factory { LoansInfoViewModel(get()) }
        factory { ChoicePaymentMethodViewModel(get()) }
        factory { FinanceSettingsViewModel(get(), get()) }
        factory { GeneralViewModel(get(), get()) }
        // androidApplication() works only if Koin was started with the Android context, otherwise
        // resolution throws.
        factory { FinancesActivityViewModel(androidApplication()) }
        // The caller must pass the payment id with parametersOf, e.g. parametersOf(42) gives
        // PaymentDetailsViewModel(interactor, 42); if the id is missing, resolution fails.
        factory { (paymentId: Int) -> PaymentDetailsViewModel(get(),paymentId) }
        factory { PayWalletViewModel(get()) }
        factory { CategoriesViewModel(get()) }
        factory { ShopsViewModel(get()) }


        // The tag on get() picks the wallet-tagged EventsDataSource above; an untagged get() would
        // not match it.
        factory<EventsViewModel>(EventScope.WALLET.tag) { WalletEventsViewModel(get(EventScope.WALLET.tag)) }
        factory<EventsAllViewModel>(EventScope.WALLET.tag) { EventsAllViewModel(get(EventScope.WALLET.tag)) }
        factory { EventContentViewModel(get()) }

        // The caller supplies the FragmentManager and Activity, in that order; only the third
        // argument is resolved from the container.
        factory { (fm: FragmentManager, activity: Activity) -> FinancesNavigator(fm, activity, get()) }
        //endregion
}
