package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments

import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import ru.torronor.torronor.megafon.utills.data_store.DataStorePreferences
import ru.torronor.torronor.megafon.wallet.data.models.remote.favorite_payment.FavoritePayment
import ru.torronor.torronor.megafon.wallet.data.models.remote.main.WalletRoot

/**
 * The checks the wallet screen collects from the wallet main data (WalletViewModel.walletMainFlow).
 */

/**
 * While the PIN must be validated the content stays hidden (PinValidationObserver opens the PIN
 * screen); a wallet whose session the server reports as logged in asks for its PIN (or for a new
 * one when no attempt was made yet); with data otherwise the content is shown. No event without
 * data.
 */
fun Flow<WalletRoot?>.validateRequiredToValidatePin(
    isRequiredToValidatePin: LiveData<Boolean>
): Flow<ValidatingPinEvents?> =
    combine(isRequiredToValidatePin.asFlow().onStart { emit(false) }) { walletRoot, isRequired ->
        when {
            isRequired -> ValidatingPinEvents.LOADING
            walletRoot == null -> null
            walletRoot.isWalletLoggedIn == true ->
                if (walletRoot.pinAttempts != 0) ValidatingPinEvents.LAUNCH_CHECK_PIN
                else ValidatingPinEvents.LAUNCH_CREATE_PIN
            else -> ValidatingPinEvents.ENABLE_UI
        }
    }

/**
 * The stored "is_blur_balance" flag while wallet data is present (an unset flag shows the balance),
 * null without data.
 */
fun Flow<WalletRoot?>.validateWalletBalanceVisibility(
    dataStorePreferences: DataStorePreferences
): Flow<Boolean?> =
    combine(dataStorePreferences.getBooleanFlow("is_blur_balance")) { walletRoot, isBlur ->
        if (walletRoot == null) null else isBlur ?: false
    }

/**
 * Whether the favourites list is shown (wallet data is present) with its items; null without data.
 */
fun Flow<WalletRoot?>.validateRequiredToLoadAutoPayments(): Flow<Pair<Boolean, List<FavoritePayment>>?> =
    map { walletRoot ->
        walletRoot?.let {
            // Gson leaves favoritePayments null when the key is absent.
            val favoritePayments: List<FavoritePayment>? = it.favoritePayments
            Pair(true, favoritePayments ?: emptyList())
        }
    }
