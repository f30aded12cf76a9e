/*
 * Gson-mapped saved payment template: template id and name, pay type, Qr value, shop data,
 * category, client label and id, and cost. Every field is a String, so Cost and PayType arrive as
 * text and are not parsed here.
 */
package ru.mivitra.finances.retrofit.api;

import com.google.gson.annotations.SerializedName;

public class ApiFavoritePayment {

    /**
     * Field names differ from their JSON keys, for example ClientId maps to clientValue and Cost
     * to amount, so match server fields by the SerializedName value.
     */
    @SerializedName("TemplateId")
    String id;

    @SerializedName("TemplateName")
    String title;

    @SerializedName("PayType")
    String paymentType;

    @SerializedName("Qr")
    String qrValue;

    @SerializedName("ShopId")
    String shopId;

    @SerializedName("ShopName")
    String shopName;

    @SerializedName("ShopLogo")
    String shopLogo;

    @SerializedName("CategoryName")
    String categoryName;

    @SerializedName("ClientLabel")
    String clientLabel;

    @SerializedName("ClientId")
    String clientValue;

    @SerializedName("Cost")
    String amount;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public String getQrValue() {
        return qrValue;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getClientLabel() {
        return clientLabel;
    }

    public String getClientValue() {
        return clientValue;
    }

    public String getAmount() {
        return amount;
    }
}
