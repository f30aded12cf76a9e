/*
 * Gson-mapped result of creating a payment: transaction id, total, recipient, bank, info rows,
 * TotalRub and RubCommission, with amounts kept as strings.
 */
package ru.mivitra.finances.retrofit.api;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class ApiPaymentCreate {
    @SerializedName("Transaction")
    private String transactionId;

    @SerializedName("Total")
    private String total;

    @SerializedName("Recipient")
    private String recipient;

    @SerializedName("Bank")
    private String bank;

    /**
     * The field is final, yet Gson still writes it by reflection when parsing.
     */
    @SerializedName("Info")
    private final List<ApiPaymentInfoRow> info;

    @SerializedName("TotalRub")
    private String totalRub;

    @SerializedName("RubCommission")
    private String rubCommission;


    public String getTransactionId() {
        return transactionId;
    }

    public String getTotal() {
        return total;
    }

    public String getRecipient() {
        return recipient;
    }

    public String getBank() {
        return bank;
    }

    public List<ApiPaymentInfoRow> getInfo() {
        return info;
    }

    public ApiPaymentCreate(String transactionId, String total, String recipient, String bank, List<ApiPaymentInfoRow> info, String totalRub, String rubCommission) {
        this.transactionId = transactionId;
        this.total = total;
        this.recipient = recipient;
        this.bank = bank;
        // Only objects built through this constructor get a read-only view of info, and null stays
        // null; Gson skips the constructor, so parsed lists are whatever Gson created. The view
        // wraps the given list, so later changes to that list still show through.
        this.info = info != null ? Collections.unmodifiableList(info) : null;
        this.totalRub = totalRub;
        this.rubCommission = rubCommission;
    }

    public String getTotalRub() {
        return totalRub;
    }

    public String getRubCommission() {
        return rubCommission;
    }
}
