/*
 * Gson-mapped payment history entry: pay type, shop data, state, date, total, transaction and
 * currency.
 */
package ru.mivitra.finances.retrofit.api;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class ApiPaymentItem {

    @SerializedName("PayType")
    int PayType;

    @SerializedName("ShopId")
    String ShopId;

    @SerializedName("ShopName")
    String ShopName;

    @SerializedName("ShopLogo")
    String ShopLogo;

    @SerializedName("State")
    int State;

    /**
     * Gson parses this Date with the date format of the Gson instance in use; a missing key leaves
     * null.
     */
    @SerializedName("Date")
    Date date;

    /**
     * A float keeps about seven significant digits, so a total such as 12345.67 is stored as
     * 12345.669921875; a missing key gives 0.
     */
    @SerializedName("Total")
    float Total;

    @SerializedName("Transaction")
    String Transaction;

    @SerializedName("Currency")
    String Currency;

    public String getShopId() {
        return ShopId;
    }

    public String getShopName() {
        return ShopName;
    }

    public String getShopLogo() {
        return ShopLogo;
    }

    public int getState() {
        return State;
    }

    public Date getDate() {
        return date;
    }

    public float getTotal() {
        return Total;
    }

    public String getTransaction() {
        return Transaction;
    }

    public String getCurrency() {
        return Currency;
    }

    public int getPayType() {
        return PayType;
    }
}
