/*
 * Routes a string key from the challenge screen to another part of the app. navigate compares the
 * key with MegaChallengeKeys values and calls one private helper; an unmatched string does
 * nothing. Helpers follow one of four patterns. Some set walletViewModel.navigateTo and open the
 * wallet or services graph from challengeFragment. Some set a HomeViewModel field and pop back to
 * homeFragment. Some navigate straight to a screen. One shows a dialog. The view-model fields are
 * always written before navigation starts, so the destination can read them when it opens. They
 * stay set even when the guard blocks navigation.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.helpers.mega_challenge

import android.content.Context
import android.util.Log

import androidx.fragment.app.Fragment
import androidx.navigation.NavController

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.main.main_app.NavigateToOnStart
import ru.torronor.torronor.megafon.personal_cab.presentation.enums.mega_challenge.MegaChallengeKeys
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.mega_challenge.ChallengeFragmentDirections
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.mega_challenge.InviteToLife
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel
import ru.torronor.torronor.megafon.utills.map.HmsGmsUtil
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel

/**
 * The shared view models carry the hints the destinations read. The fragment supplies the
 * parentFragmentManager for the invite dialog, and the context is used only for the HMS check
 * behind the speed test.
 */
class MegaChallengeNavigationHandler constructor(
    private val navController: NavController,
    private val walletViewModel: WalletViewModel,
    private val homeViewModel: HomeViewModel,
    private val context: Context,
    private val fragment: Fragment
) {
    /**
     * The branches are checked top to bottom and the first equal value wins, so if two keys shared
     * a value only the earlier branch would run. With no else branch, an unknown or empty string
     * returns without side effects. Example: a string equal to MegaChallengeKeys.QR_PAYMENT.value
     * reaches navigateToQrPayment, which stores "QR" and then opens the wallet.
     */
    fun navigate(navigation: String) {
        when {
            navigation == MegaChallengeKeys.ACCESSIBLE_PLANS.value -> {
                navigateToAccessiblePlans()
            }

            navigation == MegaChallengeKeys.ACCESSIBLE_SERVICES.value -> {
                navigateToAccessibleServices()
            }

            navigation == MegaChallengeKeys.ACCOUNTS.value -> {
                navigateToAccounts()
            }

            navigation == MegaChallengeKeys.ADD_CARD.value -> {
                navigateToAddCard()
            }

            navigation == MegaChallengeKeys.AIRTICKETS.value -> {
                navigateToAirTickets()
            }

            navigation == MegaChallengeKeys.BENEFITS.value -> {
                navigateToBenefits()
            }

            navigation == MegaChallengeKeys.BONUS_MAIN.value -> {
                navigateToBonusMain()
            }

            navigation == MegaChallengeKeys.CALLS_MAIN.value -> {
                navigateToCallsMain()
            }

            navigation == MegaChallengeKeys.CASHBACK_MAIN.value -> {
                navigateToCashbackMain()
            }

            navigation == MegaChallengeKeys.CONSULTANT.value -> {
                navigateToConsultant()
            }

            navigation == MegaChallengeKeys.DETAILING.value -> {
                navigateToDetailing()
            }

            navigation == MegaChallengeKeys.GAME_LIFY.value -> {
                navigateToGameLify()
            }

            navigation == MegaChallengeKeys.HISTORY_MAIN.value -> {
                navigateToHistoryMain()
            }

            navigation == MegaChallengeKeys.HOME_INTERNET_PAYMENT.value -> {
                navigateToHomeInternetPayment()
            }

            navigation == MegaChallengeKeys.HOUSING_COMMUNAL_SERVICES.value -> {
                navigateToHousingCommunalServices()
            }

            navigation == MegaChallengeKeys.INTERNATIONAL_TRANSFERS.value -> {
                navigateToInternationalTransfers()
            }

            navigation == MegaChallengeKeys.INSURANCE.value -> {
                navigateToInsurance()
            }

            navigation == MegaChallengeKeys.INVITE_TO_LIFE.value -> {
                navigateToInviteToLive()
            }

            navigation == MegaChallengeKeys.LIMITS_IDENTIFICATION.value -> {
                navigateToLimitsIdentification()
            }

            navigation == MegaChallengeKeys.MESSENGER_MAIN.value -> {
                navigateToMessengerMain()
            }

            navigation == MegaChallengeKeys.MY_OFFERS.value -> {
                navigateToMyOffers()
            }

            navigation == MegaChallengeKeys.NOTIFICATIONS.value -> {
                navigateToNotifications()
            }

            navigation == MegaChallengeKeys.MY_QR.value -> {
                navigateToMyQr()
            }

            navigation == MegaChallengeKeys.ORZU.value -> {
                navigateToOrzu()
            }

            navigation == MegaChallengeKeys.PACKS.value -> {
                navigateToPacks()
            }

            navigation == MegaChallengeKeys.PAYKAR.value -> {
                navigateToPaykar()
            }

            navigation == MegaChallengeKeys.QR_PAYMENT.value -> {
                navigateToQrPayment()
            }

            navigation == MegaChallengeKeys.REPLENISH_BALANCE.value -> {
                navigateToReplenishBalance()
            }

            navigation == MegaChallengeKeys.REPLENISH_WALLET.value -> {
                navigateToReplenishWallet()
            }

            navigation == MegaChallengeKeys.SALOMAT.value -> {
                navigateToSalomat()
            }

            navigation == MegaChallengeKeys.SHOWTIMES.value -> {
                navigateToShowTimes()
            }

            navigation == MegaChallengeKeys.SPEED_TEST.value -> {
                navigateToSpeedTest()
            }

            navigation == MegaChallengeKeys.TRANSFER_BY_PHONE_NUMBER.value -> {
                navigateToTransferByPhoneNumber()
            }

            navigation == MegaChallengeKeys.TRUSTED_PAYMENT.value -> {
                navigateToTrustedPayment()
            }

            navigation == MegaChallengeKeys.WALLET_MAIN.value -> {
                navigateToWalletMain()
            }

            navigation == MegaChallengeKeys.MORE_MAIN.value -> {
                navigateToMoreMain()
            }
        }
    }

    /**
     * Returns true when any MegaChallengeKeys entry has exactly this value; the match is
     * case-sensitive. Callers can use it to tell a known key from an arbitrary string before
     * calling navigate.
     */
    fun findKey(key: String): Boolean {
        return MegaChallengeKeys.values().any {
            it.value == key
        }
    }

    /**
     * Each wallet helper stores its target in navigateTo first and only then navigates. The wallet
     * screen therefore finds the value already set when it opens.
     */
    private fun navigateToQrPayment() {
        walletViewModel.navigateTo = "QR"
        navigateToWallet()
    }

    private fun navigateToReplenishWallet() {
        walletViewModel.navigateTo = "REPLENISHING_WALLET"
        navigateToWallet()
    }

    /**
     * No navigateTo is written here, so any value left by an earlier helper call is still in the
     * view model when the wallet opens.
     */
    private fun navigateToWalletMain() {
        navigateToWallet()
    }

    /**
     * The services helpers use the same pattern as the wallet ones. They also write
     * walletViewModel.navigateTo, but they open the service nav graph instead of the wallet.
     */
    private fun navigateToShowTimes() {
        walletViewModel.navigateTo = "ECHIPTA_EVENT"
        navigateToServices()
    }

    private fun navigateToPaykar() {
        walletViewModel.navigateTo = "PAYKAR_ORDER"
        navigateToServices()
    }

    private fun navigateToCashbackMain() {
        walletViewModel.navigateTo = "CASHBACK"
        navigateToServices()
    }

    private fun navigateToSalomat() {
        walletViewModel.navigateTo = "SALOMAT_ORDER"
        navigateToServices()
    }

    private fun navigateToAirTickets() {
        walletViewModel.navigateTo = "AIR_TICKETS"
        navigateToServices()
    }

    private fun navigateToOrzu() {
        walletViewModel.navigateTo = "ORZU"
        navigateToServices()
    }

    private fun navigateToInsurance() {
        walletViewModel.navigateTo = "BIMA"
        navigateToServices()
    }

    private fun navigateToAddCard() {
        walletViewModel.navigateTo = "ADD_CARD"
        navigateToWallet()
    }

    private fun navigateToTransferByPhoneNumber() {
        walletViewModel.navigateTo = "TRANSFER_BY_PHONE_NUMBER"
        navigateToWallet()
    }

    private fun navigateToInternationalTransfers() {
        walletViewModel.navigateTo = "INTERNATIONAL_TRANSFER"
        navigateToWallet()
    }


    private fun navigateToHousingCommunalServices() {
        walletViewModel.navigateTo = "DHU"
        navigateToWallet()
    }

    private fun navigateToHomeInternetPayment() {
        walletViewModel.navigateTo = "INTERNET_PROVIDERS"
        navigateToWallet()
    }

    private fun navigateToLimitsIdentification() {
        walletViewModel.navigateTo = "LIMITS_IDENTIFICATION"
        navigateToWallet()
    }


    /**
     * The generated action is defined from challengeFragment. The guard makes sure the action is
     * only used when the top back-stack entry is that fragment. Otherwise the call only logs the
     * current destination id, and the navigateTo value set by the caller stays in place.
     */
    private fun navigateToWallet() {
        if (navController.currentBackStackEntry?.destination?.id == R.id.challengeFragment) {
            navController.navigate(
                ChallengeFragmentDirections.actionChallengeFragmentToWallet()
            )
        } else {
            Log.d("TAG_navigate", "current destination id: ${navController.currentDestination?.id}")
        }

    }

    /**
     * This uses the same guard and logging as navigateToWallet, but the action leads to the
     * service nav graph.
     */
    private fun navigateToServices() {
        if (navController.currentBackStackEntry?.destination?.id == R.id.challengeFragment) {
            navController.navigate(
                ChallengeFragmentDirections.actionChallengeFragmentToServiceNavGraph()
            )
        } else {
            Log.d("TAG_navigate", "current destination id: ${navController.currentDestination?.id}")
        }

    }


    /**
     * The home helpers set navigateToOnStart and then call popBackStack(homeFragment, false). That
     * pops every entry above homeFragment and keeps homeFragment itself, so the home screen
     * resumes and can act on the stored target. If homeFragment is not on the back stack, nothing
     * is popped but the target stays stored.
     */
    private fun navigateToBonusMain() {
        homeViewModel.navigateToOnStart.value = NavigateToOnStart.BONUS
        navController.popBackStack(R.id.homeFragment, false)
    }

    /**
     * pagerPosition is set to 1 together with the start target, before the pop, so both are in
     * place when the home screen resumes.
     */
    private fun navigateToAccessibleServices() {
        homeViewModel.pagerPosition = 1
        homeViewModel.navigateToOnStart.value = NavigateToOnStart.ACCESSIBLE_SERVICES
        navController.popBackStack(R.id.homeFragment, false)
    }

    private fun navigateToConsultant() {
        homeViewModel.navigateToOnStart.value = NavigateToOnStart.CONSULTANT
        navController.popBackStack(R.id.homeFragment, false)
    }

    private fun navigateToGameLify() {
        homeViewModel.navigateToOnStart.value = NavigateToOnStart.GAME_LIFE
        navController.popBackStack(R.id.homeFragment, false)
    }

    private fun navigateToReplenishBalance() {
        homeViewModel.navigateToOnStart.value = NavigateToOnStart.TOP_UP_BALANCE
        navController.popBackStack(R.id.homeFragment, false)
    }

    /**
     * This helper uses the isMultiAccountBottomSheetShow flag rather than a navigateToOnStart
     * target, then returns to home the same way as the others.
     */
    private fun navigateToAccounts() {
        homeViewModel.isMultiAccountBottomSheetShow = true
        navController.popBackStack(R.id.homeFragment, false)
    }

    private fun navigateToTrustedPayment() {
        homeViewModel.navigateToOnStart.value = NavigateToOnStart.TRUST_PAYMENT
        navController.popBackStack(R.id.homeFragment, false)
    }

    private fun navigateToMyOffers() {
        homeViewModel.navigateToOnStart.value = NavigateToOnStart.MY_OFFERS
        navController.popBackStack(R.id.homeFragment, false)
    }

    private fun navigateToNotifications() {
        homeViewModel.navigateToOnStart.value = NavigateToOnStart.NOTIFICATIONS
        navController.popBackStack(R.id.homeFragment, false)
    }

    private fun navigateToPacks() {
        homeViewModel.navigateToOnStart.value = NavigateToOnStart.MY_PACKS
        navController.popBackStack(R.id.homeFragment, false)
    }

    /**
     * Two targets are written one after the other. The second overwrites the first, so the value
     * left in navigateToOnStart is ACCESSIBLE_PLANS. pagerPosition is set to 1 before either.
     */
    private fun navigateToAccessiblePlans() {
        homeViewModel.pagerPosition = 1
        homeViewModel.navigateToOnStart.value = NavigateToOnStart.MY_PACKS
        homeViewModel.navigateToOnStart.value = NavigateToOnStart.ACCESSIBLE_PLANS
        navController.popBackStack(R.id.homeFragment, false)
    }

    private fun navigateToBenefits() {
        homeViewModel.navigateToOnStart.value = NavigateToOnStart.BENEFITS
        navController.popBackStack(R.id.homeFragment, false)
    }

    /**
     * No NavController call and no destination guard are involved here. InviteToLife is shown on
     * the fragment's parent fragment manager under the tag "InviteToLife", so the back stack is
     * not changed.
     */
    private fun navigateToInviteToLive() {
        InviteToLife().show(fragment.parentFragmentManager, "InviteToLife")
    }

    /**
     * This has the same challengeFragment guard as the wallet helpers, but nothing is logged when
     * it fails; the call simply does nothing.
     */
    private fun navigateToCallsMain() {
        if (navController.currentBackStackEntry?.destination?.id == R.id.challengeFragment) {
            navController.navigate(
                ChallengeFragmentDirections.actionChallengeFragmentToCallsNavGraph()
            )
        }
    }

    /**
     * This opens the same calls nav graph as navigateToCallsMain. The only difference is that
     * pagerPosition is first set to 1, and it is set even when the guard blocks navigation.
     */
    private fun navigateToMessengerMain() {
        homeViewModel.pagerPosition = 1
        if (navController.currentBackStackEntry?.destination?.id == R.id.challengeFragment) {
            navController.navigate(
                ChallengeFragmentDirections.actionChallengeFragmentToCallsNavGraph()
            )
        }

    }

    /**
     * When HmsGmsUtil.isHmsAvailable reports true for the context, the Huawei web-view fragment is
     * chosen; otherwise the other web-view fragment is used. Both go through the same guard.
     */
    private fun navigateToSpeedTest() {
        if (navController.currentBackStackEntry?.destination?.id == R.id.challengeFragment) {
            if (HmsGmsUtil.isHmsAvailable(context)) {
                navController.navigate(
                    ChallengeFragmentDirections.actionChallengeFragmentToWebViewFeedbackHuaweiFragment()
                )
            } else {
                navController.navigate(
                    ChallengeFragmentDirections.actionChallengeFragmentToWebViewFeedbackFragment()
                )
            }
        }
    }


    /**
     * This and the remaining helpers test navController.currentDestination instead of
     * currentBackStackEntry.destination. The rule is the same: navigate only while
     * challengeFragment is on top, and otherwise do nothing without logging.
     */
    private fun navigateToDetailing() {
        if (navController.currentDestination?.id == R.id.challengeFragment) {
            navController.navigate(
                ChallengeFragmentDirections.actionChallengeFragmentToDetailingFragment()
            )
        }
    }

    private fun navigateToMyQr() {
        if (navController.currentDestination?.id == R.id.challengeFragment) {
            navController.navigate(
                ChallengeFragmentDirections.actionChallengeFragmentToMyQrFragment()
            )
        }
    }

    private fun navigateToMoreMain() {
        if (navController.currentDestination?.id == R.id.challengeFragment) {
            navController.navigate(
                ChallengeFragmentDirections.actionChallengeFragmentToMoreNavGraph()
            )
        }
    }

    private fun navigateToHistoryMain() {
        if (navController.currentDestination?.id == R.id.challengeFragment) {
            navController.navigate(
                ChallengeFragmentDirections.actionChallengeFragmentToHistoryNavGraph()
            )
        }
    }
}
