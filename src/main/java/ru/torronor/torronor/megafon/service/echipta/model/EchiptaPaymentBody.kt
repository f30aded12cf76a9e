/*
 * Gson model of a payment body holding amounts, card hash, payer, session and the tickets paid
 * for, under snake_case keys.
 */
package ru.torronor.torronor.megafon.service.echipta.model

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Unlike the other fields, tickets is non-null and starts as an empty list.
 */
data class EchiptaPaymentBody (
    @SerializedName("amount") var amount : Int? = null,
	@SerializedName("total_amount") var totalAmount : Int? = null,
	@SerializedName("card_hash") var cardHash : String? = null,
	@SerializedName("payer") var payer : Int? = null,
	@SerializedName("session_id") var sessionId : String? = null,
	@SerializedName("orzu_id") var orzuId : Int? = null,
	@SerializedName("condition_id") var conditionId : Long? = null,
	@SerializedName("tickets") var tickets : ArrayList<TicketsForPayment> = arrayListOf()
)
