/*
 * Holds the home-screen response decoded with Gson, whose SerializedName annotations map the
 * snake_case JSON keys onto the Kotlin property names. Besides plain data, it compares the phones
 * of unattached accounts with those of the attached accounts. The filter function returns the
 * unattached accounts that are still missing, and the boolean helper builds on that filter to say
 * whether any remain.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.home

import com.google.gson.annotations.SerializedName
import ru.torronor.torronor.megafon.personal_cab.data.models.loan_info.LoanHomeInternet
import ru.torronor.torronor.megafon.personal_cab.data.models.story.Story

/**
 * Most fields are plain JSON values. The two functions below read only accounts and
 * unattachedAccounts, and they store nothing between calls.
 */
data class MainData(
    val bonuces: String? = null,
    val balance: String? = null,
    @SerializedName(value = "waiting_payment") val waitingPayment: Int = 0,
    val texts: List<Texts>? = null,
    @SerializedName(value = "rtpl_id") val rtplId: Int = 0,
    @SerializedName(value = "rtpl_name") val rtplName: String? = null,
    @SerializedName(value = "has_trust_payment") val hasTrustPayment: Boolean = false,
    @SerializedName(value = "wallet_balance") val walletBalance: String? = null,
    val status: Int,
    val message: String,
    @SerializedName(value = "location_id") val locationId: String? = null,
    @SerializedName(value = "subs_id") val subsId: Int,
    @SerializedName(value = "clnt_id") val clntId: Int,
    @SerializedName(value = "phone") val phone: String,
    @SerializedName(value = "has_wallet") var hasWallet: Boolean = false,
    @SerializedName(value = "pin_created") var pinCreated: Boolean = false,
    @SerializedName(value = "wallet_blocked") val walletBlocked: Boolean = false,
    @SerializedName(value = "messenger_keys") val messengerKeys: MessengerKeys? = null,
    @SerializedName("calls_keys") val callsKeys: CallsKeys? = null,
    @SerializedName("services_count") var servicesCount: Int? = null,
    val accounts: List<Account>? = null,
    @SerializedName("total_mb") val totalMb: TotalMb? = null,
    @SerializedName("total_sms") val totalSms: TotalMb? = null,
    @SerializedName("total_min") val totalMin: TotalMin? = null,
    val stories: List<Story>? = null,
    val banners: List<Banner>? = null,
    @SerializedName("is_our") var isOur: Boolean = false,
    @SerializedName("has_mega_family") var hasMegaFamily: Boolean = false,
    @SerializedName("is_home_account") var isHomeAccount: Boolean = false,
    @SerializedName("is_discount_subscriber") val isDiscountSubscriber: String? = null,
    @SerializedName("has_push_token") val hasPushToken: Boolean = false,
    @SerializedName("change_id") val changeId: Int,
    @SerializedName(value = "af_dev_key") val afDevKey: String? = null,
    @SerializedName("has_new_version") val hasNewVersion: Boolean = false,
    @SerializedName("rozi_banner") var roziBanner: String? = null,
    @SerializedName("has_rozi") var hasRozi: Boolean? = null,
    @SerializedName("mega_challenge_banner") var megaChallengeBanner: String? = null,
    @SerializedName("has_mega_challenge") var hasMegaChallenge: Boolean? = null,
    @SerializedName("special_offer_banner") var specialOfferBanner: String? = null,
    @SerializedName("has_special_offer") var hasSpecialOffer: Boolean? = null,
    @SerializedName("update_info") val updateInfo: UpdateInfo?,
    @SerializedName("show_update_main") val showUpdateMain: Boolean,
    @SerializedName("loan_info") val loanInfo: List<LoanHomeInternet>? = null,
    @SerializedName("unattached_accounts") val unattachedAccounts: List<UnattachedAccount>?,
    @SerializedName(value = "show_snow") val showSnow: Boolean,
    @SerializedName("trust_payment_info") val trustPaymentInfo: TrustPaymentInfo?
) {
    // Unattached accounts whose phone is not among the attached accounts
    fun filterUnattachedAccounts(): List<UnattachedAccount> {
        // A null accounts list becomes an empty list, so the filter then keeps every unattached
        // account. For example, with attached phones [A, B] and unattached phones [B, C], only C
        // is kept.
        val numbers = this.accounts?.map { item -> item.phone } ?: emptyList()
        // The result starts empty, so a null unattachedAccounts yields an empty list rather than
        // null.
        var notAddedPhones = emptyList<UnattachedAccount>()
        this.unattachedAccounts?.let {
            // Each contains call scans the whole phone list and matches with equals. Duplicate
            // unattached entries whose phone is not attached are all kept, and their order is
            // preserved.
            notAddedPhones = it.filterNot { unattachedAccAll ->
                numbers.contains(unattachedAccAll.phone)
            }
        }
        return notAddedPhones
    }

    // Runs the full filter again on every call, since nothing is cached. The result is true only
    // when at least one unattached phone is missing from the attached accounts.
    fun hasHaveUnattachedAccounts(): Boolean {
        return this.filterUnattachedAccounts().isNotEmpty()
    }
}
