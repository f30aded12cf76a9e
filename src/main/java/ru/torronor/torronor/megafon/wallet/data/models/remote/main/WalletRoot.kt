package ru.torronor.torronor.megafon.wallet.data.models.remote.main

import com.google.gson.annotations.SerializedName
import ru.torronor.torronor.megafon.personal_cab.data.models.story.Story
import ru.torronor.torronor.megafon.service.orzu.model.Orzu
import ru.torronor.torronor.megafon.service.orzu.model.OrzuOffices
import ru.torronor.torronor.megafon.wallet.data.models.remote.auto_payment.AutoPayment
import ru.torronor.torronor.megafon.wallet.data.models.remote.cards.Card
import ru.torronor.torronor.megafon.wallet.data.models.remote.favorite_payment.FavoritePayment
import ru.torronor.torronor.megafon.wallet.data.models.remote.services.WalletService

/**
 * Gson builds this without calling a constructor, because favoritePayments, changeId and
 * remoteIdentificationState have no defaults. Kotlin defaults are therefore skipped, and any
 * absent key leaves its field null, false or 0. That includes favoritePayments, even though its
 * type is non-null. balance is the wallet balance in diram; the other balances stay strings as
 * received, and services is a list of groups, each a list of WalletService.
 */
data class WalletRoot(
    val balance: Long? = null,
    @SerializedName("wallet_balance")
    val walletBalance: String? = null,
    @SerializedName("cashback_balance")
    val cashbackBalance: String? = null,
    @SerializedName("identification_text")
    val identificationText: String? = null,
    @SerializedName("identification_type")
    val identificationType: Int? = null,
    @SerializedName("auto_payments")
    val autoPayments: List<AutoPayment>? = null,
    @SerializedName("wallet_popular")
    val event: MegafonEvent? = null,
    @SerializedName("favorite_payments")
    val favoritePayments: List<FavoritePayment>,
    val cards: List<Card>? = null,

    @SerializedName("orzu")
    val orzu: Orzu? = null,
    @SerializedName("orzu_wait_activation")
    val orzuWaitActivation: Boolean = false,
    @SerializedName("orzu_required_full_identification")
    val orzuRequiredFullIdentification: Boolean = false,
    @SerializedName("orzu_url")
    val orzuUrl: String? = null,
    @SerializedName("orzu_offices")
    val orzuOffices: List<OrzuOffices>? = null,
    @SerializedName("wallet_stories")
    val walletStories: List<Story>? = null,
    @SerializedName("services")
    val services: List<List<WalletService>>? = null,
    @SerializedName("change_id")
    val changeId: Int,
    @SerializedName("has_paykar_clubcard")
    val hasPaykarClubcard: Boolean = false,
    @SerializedName("remote_identify_state")
    val remoteIdentificationState: RemoteIdentificationState?,
    @SerializedName("is_wallet_logged_in")
    val isWalletLoggedIn: Boolean? = null,
    @SerializedName("pin_attempts")
    val pinAttempts: Int? = null,
    @SerializedName("full_name")
    val fullName: String = "",
    @SerializedName("your_balance_transfer_icon")
    val yourBalanceTransferIcon: String? = null,
    @SerializedName("commissions_text")
    val commissionsText: String = "",
    @SerializedName("commissions_request_approved")
    var commissionsRequestApproved: Boolean? = null,
    @SerializedName("actions_need_text")
    val actionsNeedText: String = "",
)
