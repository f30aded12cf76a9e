/*
 * Turns a pending start-up navigation request held by the home view model into a single screen
 * launch on the home fragment. The handler is a function object that takes a nullable request and
 * reads the account flags from the view model's main data. It then picks one branch per request
 * value. Many branches are skipped for home accounts. Some branches first move deep-link
 * parameters from the fragment's home view model into its main service view model before opening a
 * service screen. After the branch runs, the request in the view model is set back to null so it
 * is handled only once.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.home

import ru.torronor.torronor.megafon.main.main_app.NavigateToOnStart
import ru.torronor.torronor.megafon.personal_cab.presentation.enums.home.PaymentOperation
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel
import ru.torronor.torronor.megafon.service.main.viewmodel.MainServiceViewModel

/**
 * Implementing Function1 lets an instance be passed wherever a (NavigateToOnStart?) -> Unit
 * function is expected, and it keeps the view model and fragment references it needs for each
 * call.
 */
internal class NavigateToOnStartHandler(
    private val viewModel: HomeViewModel,
    private val fragment: HomeFragment
) : Function1<NavigateToOnStart?, Unit> {
    /**
     * A null argument does nothing at all, not even the clearing at the end, so null values that
     * come from clearing the request pass through harmlessly.
     */
    override fun invoke(navigateToOnStart: NavigateToOnStart?) {
        navigateToOnStart?.let {
            // Home accounts can only open the basic cabinet screens
            val isHomeAccount = viewModel.mainData.value?.isHomeAccount ?: false
            when (it) {
                NavigateToOnStart.CONSULTANT -> {
                    fragment.launchConsultantMessengerFragment()
                }

                NavigateToOnStart.EXCHANGE_BONUSES -> {
                    if (!isHomeAccount) fragment.launchChangeBonusFragment()
                }

                // These three branches have no isHomeAccount guard, so home accounts can open the
                // bonus, banner and tariffs screens just as CONSULTANT can.
                NavigateToOnStart.BONUS -> fragment.launchBonusFragment()
                NavigateToOnStart.BENEFITS -> fragment.launchBannerFragment()
                NavigateToOnStart.ACCESSIBLE_PLANS -> fragment.launchTariffsFragment()
                // TARGET_NOTIFICATION and NOTIFICATIONS launch the same notification screen under
                // the same guard.
                NavigateToOnStart.TARGET_NOTIFICATION -> {
                    if (!isHomeAccount) fragment.launchNotificationFragment()
                }
                NavigateToOnStart.NOTIFICATIONS -> {
                    if (!isHomeAccount) fragment.launchNotificationFragment()
                }
                NavigateToOnStart.MEGA_CHALLENGE -> {
                    if (!isHomeAccount) fragment.launchMegaChallenge()
                }
                NavigateToOnStart.SPECIAL_OFFER -> {
                    if (!isHomeAccount) fragment.launchSpecialOffers()
                }
                // Like ACCESSIBLE_PLANS, this opens tariffs without touching positionIsUser,
                // unlike the ACCESSIBLE_TARIFFS branch below.
                NavigateToOnStart.USER_TARIFF -> {
                    fragment.launchTariffsFragment()
                }
                NavigateToOnStart.USER_SERVICE -> fragment.launchServicesFragment()
                // This branch is gated on hasSpecialOffer rather than isHomeAccount. If main data
                // is null or the flag is false, nothing is launched, but the request is still
                // cleared.
                NavigateToOnStart.MY_OFFERS -> {
                    if (viewModel.mainData.value?.hasSpecialOffer ?: false)
                        fragment.launchSpecialOffers()
                }
                NavigateToOnStart.MY_PACKS -> {
                    if (!isHomeAccount) fragment.launchRemainsFragment(0)
                }
                NavigateToOnStart.TARGET -> {
                    if (!isHomeAccount) fragment.launchAboutNotificationFragment()
                }
                // These three wallet branches pass the enum's own name, so the wallet receives
                // "WALLET", "QR" or "LIFE_WALLET" respectively.
                NavigateToOnStart.WALLET -> if (!isHomeAccount) fragment.launchWallet(it.name)
                NavigateToOnStart.QR -> if (!isHomeAccount) fragment.launchWallet(it.name)
                NavigateToOnStart.LIFE_WALLET -> if (!isHomeAccount) fragment.launchWallet(it.name)
                // Each parameter is copied into the service view model first and cleared in the
                // home view model afterwards. Reversing the order would hand over null, and
                // skipping the clear would let a later PRODUCTS request reuse the old category and
                // section.
                NavigateToOnStart.PRODUCTS -> if (!isHomeAccount) {
                    fragment.mainServiceViewModel.productsFeaturedCategoryId =
                        fragment.homeViewModel.productsFeaturedCategoryId
                    fragment.mainServiceViewModel.productsSectionId =
                        fragment.homeViewModel.productsSectionId
                    fragment.homeViewModel.productsFeaturedCategoryId = null
                    fragment.homeViewModel.productsSectionId = null
                    fragment.launchService("PRODUCTS")
                }
                NavigateToOnStart.DETAILING -> if (!isHomeAccount) fragment.launchDetailingFragment()
                NavigateToOnStart.ACCESSIBLE_SERVICES -> {
                    // ACCESSIBLE_SERVICES sets pagerPosition to 1 before launching, while CALLS
                    // below sets the same field to 0.
                    fragment.homeViewModel.pagerPosition = 1
                    fragment.launchServicesFragment()
                }
                NavigateToOnStart.ACCESSIBLE_TARIFFS -> {
                    fragment.homeViewModel.positionIsUser = 1
                    fragment.launchTariffsFragment()
                }
                NavigateToOnStart.IMPROVEMENT -> if (!isHomeAccount) fragment.launchFeedbackFragment()
                NavigateToOnStart.INSURANCE -> if (!isHomeAccount) fragment.launchService("INSURANCE")
                NavigateToOnStart.ORZU -> if (!isHomeAccount) fragment.launchService(it.name)
                NavigateToOnStart.CSI_MARK -> if (!isHomeAccount) fragment.launchCSIMark()
                NavigateToOnStart.MEGA_FAMILY -> if (!isHomeAccount) fragment.launchMegaFamily()
                // LIFE_SERVICE calls launchService with no argument and sets no payment operation,
                // unlike the order branches further down that call the same method.
                NavigateToOnStart.LIFE_SERVICE -> if (!isHomeAccount) fragment.launchService()
                NavigateToOnStart.SHOWTIMES -> if (!isHomeAccount) fragment.launchService("SHOWTIMES")
                NavigateToOnStart.PHARMACY -> if (!isHomeAccount) {
                    fragment.mainServiceViewModel.pharmacyCategoryName =
                        fragment.homeViewModel.pharmacyCategoryName
                    fragment.homeViewModel.pharmacyCategoryName = null
                    fragment.launchService("PHARMACY")
                }
                NavigateToOnStart.INTERNATIONAL_TRANSFER -> {
                    if (!isHomeAccount) fragment.launchWallet("INTERNATIONAL_TRANSFER")
                }
                NavigateToOnStart.CALLS -> if (!isHomeAccount) {
                    fragment.homeViewModel.pagerPosition = 0
                    fragment.launchCallsAndMessengerFragment()
                }
                // SALOMAT_ORDER, PAYKAR_ORDER, BIMA_PAYMENT and ECHIPTA_EVENT differ only in the
                // PaymentOperation stored before the shared no-argument launchService call.
                NavigateToOnStart.SALOMAT_ORDER -> if (!isHomeAccount) {
                    fragment.homeViewModel.selectedPaymentOperation = PaymentOperation.SALOMAT
                    fragment.launchService()
                }
                NavigateToOnStart.PAYKAR_ORDER -> if (!isHomeAccount) {
                    fragment.homeViewModel.selectedPaymentOperation = PaymentOperation.PAYKAR
                    fragment.launchService()
                }
                // This is the only difference from BIMA_PAYMENT: BIMA_ORDER also writes "BIMA"
                // into the service view model's bimaOrderOperation.
                NavigateToOnStart.BIMA_ORDER -> if (!isHomeAccount) {
                    fragment.homeViewModel.selectedPaymentOperation = PaymentOperation.BIMA
                    fragment.mainServiceViewModel.bimaOrderOperation = "BIMA"
                    fragment.launchService()
                }
                NavigateToOnStart.BIMA_PAYMENT -> if (!isHomeAccount) {
                    fragment.homeViewModel.selectedPaymentOperation = PaymentOperation.BIMA
                    fragment.launchService()
                }
                NavigateToOnStart.ECHIPTA_EVENT -> if (!isHomeAccount) {
                    fragment.homeViewModel.selectedPaymentOperation = PaymentOperation.ECHIPTA
                    fragment.launchService()
                }
                NavigateToOnStart.TOP_UP_BALANCE -> if (!isHomeAccount) {
                    // The receiver is taken from currentPhone at this moment, so it is null if no
                    // phone value has been published yet.
                    fragment.homeViewModel.eventVendorId = "104"
                    fragment.homeViewModel.eventReceiver = fragment.homeViewModel.currentPhone.value
                    fragment.launchWallet("PAYMENT")
                }

                NavigateToOnStart.TRUST_PAYMENT -> if (!isHomeAccount) {
                    // This branch reads main data through fragment.homeViewModel rather than the
                    // viewModel field. If that data is null, nothing launches. Otherwise
                    // hasTrustPayment decides between opening the existing trust payment and the
                    // creation screen.
                    if (fragment.homeViewModel.mainData.value != null) {
                        if ((fragment.homeViewModel.mainData.value!!).hasTrustPayment) {
                            fragment.launchTrustPayment()
                        } else {
                            fragment.launchCreateTrustPayment()
                        }
                    }
                }
                NavigateToOnStart.GAME_LIFE -> if (!isHomeAccount) {
                    // Two checks must pass here: the account is not a home account, and hasRozi is
                    // true. A null main data counts as false.
                    if (viewModel.mainData.value?.hasRozi ?: false)
                        fragment.launchPlayGame()
                }
                NavigateToOnStart.SHOWTIMES_EVENT -> if (!isHomeAccount) {
                    // SHOWTIMES_EVENT, SHOWTIMES_CINEMA and SHOWTIMES_ORDER each hand over one id
                    // with the same copy-then-clear pattern. All three then open the same
                    // "SHOWTIMES" service.
                    fragment.mainServiceViewModel.showtimesEventId =
                        fragment.homeViewModel.showtimesEventId
                    fragment.homeViewModel.showtimesEventId = null
                    fragment.launchService("SHOWTIMES")
                }
                NavigateToOnStart.SHOWTIMES_CINEMA -> if (!isHomeAccount) {
                    fragment.mainServiceViewModel.showtimesCinemaId =
                        fragment.homeViewModel.showtimesCinemaId
                    fragment.homeViewModel.showtimesCinemaId = null
                    fragment.launchService("SHOWTIMES")
                }
                NavigateToOnStart.SHOWTIMES_ORDER -> if (!isHomeAccount) {
                    fragment.mainServiceViewModel.showtimesOrderId =
                        fragment.homeViewModel.showtimesOrderId
                    fragment.homeViewModel.showtimesOrderId = null
                    fragment.launchService("SHOWTIMES")
                }
                NavigateToOnStart.PHARMACY_PRODUCT -> if (!isHomeAccount) {
                    // This uses the same copy-then-clear hand-off as PHARMACY above, but with the
                    // product id instead of the category name, and it opens the same "PHARMACY"
                    // service.
                    fragment.mainServiceViewModel.pharmacyProductId =
                        fragment.homeViewModel.pharmacyProductId
                    fragment.homeViewModel.pharmacyProductId = null
                    fragment.launchService("PHARMACY")
                }

                NavigateToOnStart.PRODUCTS_PRODUCT -> if (!isHomeAccount) {
                    fragment.mainServiceViewModel.productsProductId =
                        fragment.homeViewModel.productsProductId
                    fragment.homeViewModel.productsProductId = null
                    fragment.launchService("PRODUCTS")
                }
                NavigateToOnStart.CASHBACK -> if (!isHomeAccount) {
                    // The cashback action id is moved to the service view model and cleared at its
                    // source before the "CASHBACK" service opens.
                    fragment.mainServiceViewModel.cashbackActionId =
                        fragment.homeViewModel.cashbackActionId
                    fragment.homeViewModel.cashbackActionId = null
                    fragment.launchService("CASHBACK")
                }
                // PAYMENT opens the same wallet entry as TOP_UP_BALANCE but sets no vendor or
                // receiver first.
                NavigateToOnStart.PAYMENT -> {
                    if (!isHomeAccount) fragment.launchWallet("PAYMENT")
                }
                NavigateToOnStart.LIMITS_IDENTIFICATION -> {
                    if (!isHomeAccount) fragment.launchWallet("LIMITS_IDENTIFICATION")
                }
                NavigateToOnStart.AIR_TICKETS -> if (!isHomeAccount) fragment.launchService("AIR_TICKETS")
                NavigateToOnStart.AIR_TICKETS_SEARCH -> if (!isHomeAccount) {
                    // All seven search fields are copied before any is cleared. The copying is
                    // complete before the seven clears that follow, so the service view model gets
                    // the full search even though the home view model ends up empty.
                    fragment.mainServiceViewModel.airTicketFlightType =
                        fragment.homeViewModel.airTicketFlightType
                    fragment.mainServiceViewModel.airTicketDate = fragment.homeViewModel.airTicketDate
                    fragment.mainServiceViewModel.airTicketReturnDate =
                        fragment.homeViewModel.airTicketReturnDate
                    fragment.mainServiceViewModel.airTicketFrom = fragment.homeViewModel.airTicketFrom
                    fragment.mainServiceViewModel.airTicketFromCity =
                        fragment.homeViewModel.airTicketFromCity
                    fragment.mainServiceViewModel.airTicketTo = fragment.homeViewModel.airTicketTo
                    fragment.mainServiceViewModel.airTicketToCity =
                        fragment.homeViewModel.airTicketToCity

                    fragment.homeViewModel.airTicketFlightType = null
                    fragment.homeViewModel.airTicketDate = null
                    fragment.homeViewModel.airTicketReturnDate = null
                    fragment.homeViewModel.airTicketFrom = null
                    fragment.homeViewModel.airTicketFromCity = null
                    fragment.homeViewModel.airTicketTo = null
                    fragment.homeViewModel.airTicketToCity = null
                    fragment.launchService("AIR_TICKETS_SEARCH")
                }
                else -> {}
            }
            // The request is cleared for every non-null value, including values ignored by the
            // else branch and those blocked by isHomeAccount, so a blocked request is dropped
            // rather than retried later.
            viewModel.navigateToOnStart.value = null
        }
    }
}
