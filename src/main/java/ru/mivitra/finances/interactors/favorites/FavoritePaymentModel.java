/*
 * Serializable data holder for a saved payment template, built either from a completed payment or
 * from an API template. When built from a payment, the QR type decides which fields are filled;
 * the API path copies every field. After construction only the title and the client value can
 * change, through the two setters that FavoritePaymentEditInteractor calls as the user types.
 */
package ru.mivitra.finances.interactors.favorites;

import java.io.Serializable;

import ru.mivitra.finances.interactors.payment.PaymentModel;
import ru.mivitra.finances.interactors.paymentshistory.PaymentHistoryModel;
import ru.mivitra.finances.retrofit.api.ApiFavoritePayment;

public class FavoritePaymentModel implements Serializable {

    /**
     * Set only by from(ApiFavoritePayment); null for models built from a PaymentModel.
     */
    private String id;
    private PaymentHistoryModel.PaymentType type;

    private String title;

    private String qrValue;

    private String shopId;
    private String shopName;
    private String shopLogo;
    private String categoryTitle;
    private String clientLabel;
    private String clientValue;
    private String amount;

    public String getId() {
        return id;
    }

    public PaymentHistoryModel.PaymentType getType() {
        return type;
    }

    public String getTitle() {
        return title;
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

    public String getCategoryTitle() {
        return categoryTitle;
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

    public static FavoritePaymentModel from(PaymentModel model) {
        FavoritePaymentModel f = new FavoritePaymentModel();
        f.type = model.getPayType();
        // For QR, title and shop name both take the recipient and the QR code is kept. Shop id,
        // logo, category, client label, client value and amount stay null.
        if (f.type == PaymentHistoryModel.PaymentType.QR){
            f.title = model.getRecipient();
            f.shopName = model.getRecipient();
            f.qrValue = model.getQrCode();
        } else {
            // Joins category and shop with a space; for example, "Mobile" and "Operator" give
            // "Mobile Operator". A null part is printed as "null".
            f.title = String.format("%s %s", model.getCategoryTitle(), model.getShopTitle());
            f.shopId = model.getShopId();
            f.shopName = model.getShopTitle();
            f.shopLogo = model.getShopLogo();
            f.categoryTitle = model.getCategoryTitle();
            f.clientLabel = model.getShopClientLabel();
            f.clientValue = model.getClientLabelValue();
            f.amount = model.getAmount();
        }
        return f;
    }

    public static FavoritePaymentModel from(ApiFavoritePayment payment) {
        FavoritePaymentModel m = new FavoritePaymentModel();
        m.id = payment.getId();
        // The raw payment type from the API is mapped through PaymentType.from, and categoryTitle
        // is filled from getCategoryName.
        m.type = PaymentHistoryModel.PaymentType.from(payment.getPaymentType());
        m.title = payment.getTitle();
        m.qrValue = payment.getQrValue();
        m.shopId = payment.getShopId();
        m.shopName = payment.getShopName();
        m.shopLogo = payment.getShopLogo();
        m.categoryTitle = payment.getCategoryName();
        m.clientLabel = payment.getClientLabel();
        m.clientValue = payment.getClientValue();
        m.amount = payment.getAmount();
        return m;
    }

    public void setClientValue(String clientValue) {
        this.clientValue = clientValue;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
