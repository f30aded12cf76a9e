/*
 * Serializable record of one payment as it moves through creation, confirmation and status checks.
 * It combines what the user chose (shop or QR code, category, amount, client value) with what the
 * server returns (transaction id, recipient, totals, commission, info rows, state, 3-D Secure
 * URLs). Starting models come from createQrPayment or the shop and favorite constructors. The
 * constructor taking ApiPaymentCreate copies one of them and adds the creation reply, and
 * appendApiState yields further copies with the server state applied. Two states are kept: state
 * as parsed from the server, and localState, the app's own step in the flow.
 */
package ru.mivitra.finances.interactors.payment;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import ru.mivitra.finances.interactors.categories.CategoryModel;
import ru.mivitra.finances.interactors.favorites.FavoritePaymentModel;
import ru.mivitra.finances.interactors.paymentshistory.PaymentHistoryModel;
import ru.mivitra.finances.interactors.shops.ShopModel;
import ru.mivitra.finances.retrofit.api.ApiConfirmPayment;
import ru.mivitra.finances.retrofit.api.ApiPaymentCreate;
import ru.mivitra.finances.retrofit.api.ApiPaymentInfoRow;
import ru.mivitra.finances.secure3D.UrlsForSecure3D;
import ru.mivitra.finances.utils.MoneyUtils;

public class PaymentModel implements Serializable {

    /**
     * Advanced by the ApiPaymentCreate constructor and appendApiState; createQrPayment leaves it
     * null until creation.
     */
    private LocalState localState;
    /**
     * QR from createQrPayment, SERVICES for shop payments, or the favorite's own type.
     */
    private PaymentHistoryModel.PaymentType payType;

    /**
     * Filled from the creation reply; the confirmation and status requests read it.
     */
    private String transactionId;

    // идентификатор категории платежа
    private String categoryId;

    // Название категории , напр. ЖКХ услуги
    private String categoryTitle;

    // данные полученные от сканирования QR кода
    private String qrCode;

    /// данные предприяти
    // Идентификатор услуги
    private String shopId;
    // Название услуги
    private String shopTitle;
    private String shopLogo;
    // Подпись которую нужно добавить
    private String shopClientLabel;
    // То что ввел клиент
    private String clientLabelValue;

    // Информация о том кто принимает
    private String bankTitle;
    /**
     * bankTitle and recipient come from the creation reply.
     */
    private String recipient;

    /// что платим

    // сумма, выбранная в UI
    private String amount;
    // итоговая сумма, после создания платежа
    private String totalAmount;


    /**
     * Formatted by MoneyUtils from the reply total and the UI amount.
     */
    private String commission;
    /**
     * totalRub and rubCommission are formatted server values; rubCommission stays null when the
     * reply has none.
     */
    private String totalRub;
    private String rubCommission;

    /**
     * Rows from the creation reply; copies share this same list object.
     */
    private List<ApiPaymentInfoRow> info;

    // после подтверждения содержит ссылки на урлы для 3дс
    private UrlsForSecure3D urlsForSecure3D;

    /**
     * currency and date are set only by the full constructor and carried by copies; the other
     * constructors leave them null.
     */
    private String currency;
    private Date date;
    /**
     * Server state parsed by PaymentState.from; setState replaces it directly.
     */
    private PaymentHistoryModel.PaymentState state;

    private PaymentModel() {
    }

    /**
     * Sets only qrCode, amount and payType; localState stays null, unlike the shop and favorite
     * constructors, which start at NEW.
     */
    public static PaymentModel createQrPayment(String qrCode, String amount) {
        PaymentModel model = new PaymentModel();
        model.qrCode = qrCode;
        model.amount = amount;
        model.payType = PaymentHistoryModel.PaymentType.QR;
        return model;
    }

    public void setState(PaymentHistoryModel.PaymentState state) {
        this.state = state;
    }

    /**
     * Sets every field as given, for callers that already hold all the data.
     */
    public PaymentModel(PaymentHistoryModel.PaymentType payType, String qrCode,
                        String transactionId, String categoryId, String categoryTitle,
                        String shopId, String shopTitle, String shopLogo, String shopClientLabel,
                        String clientLabelValue, String bankTitle, String recipient, String amount,
                        String totalAmount, String totalRub, String rubCommission, UrlsForSecure3D urlsForSecure3D, List<ApiPaymentInfoRow> info,
                        String commission, String currency, Date date,
                        PaymentHistoryModel.PaymentState state, LocalState localState) {
        this.payType = payType;
        this.transactionId = transactionId;
        this.categoryId = categoryId;
        this.categoryTitle = categoryTitle;
        this.qrCode = qrCode;
        this.shopId = shopId;
        this.shopTitle = shopTitle;
        this.shopLogo = shopLogo;
        this.shopClientLabel = shopClientLabel;
        this.clientLabelValue = clientLabelValue;
        this.bankTitle = bankTitle;
        this.recipient = recipient;
        this.amount = amount;
        this.totalAmount = totalAmount;
        this.totalRub = totalRub;
        this.rubCommission = rubCommission;
        this.urlsForSecure3D = urlsForSecure3D;
        this.info = info;
        this.commission = commission;
        this.currency = currency;
        this.date = date;
        this.state = state;
        this.localState = localState;
    }

    /**
     * Shallow copy: the info list, date and URL holder are shared with the source, so mutating
     * them affects both models.
     */
    public PaymentModel(PaymentModel payment) {
        payType = payment.payType;
        transactionId = payment.transactionId;
        categoryId = payment.categoryId;
        categoryTitle = payment.categoryTitle;
        qrCode = payment.qrCode;
        shopId = payment.shopId;
        shopTitle = payment.shopTitle;
        shopLogo = payment.shopLogo;
        shopClientLabel = payment.shopClientLabel;
        clientLabelValue = payment.clientLabelValue;
        bankTitle = payment.bankTitle;
        recipient = payment.recipient;
        amount = payment.amount;
        totalAmount = payment.totalAmount;
        info = payment.info;
        commission = payment.commission;
        totalRub = payment.totalRub;
        rubCommission = payment.rubCommission;
        urlsForSecure3D = payment.urlsForSecure3D;
        currency = payment.currency;
        date = payment.date;
        state = payment.state;
        localState = payment.localState;
    }

    /**
     * Works on a copy, so the receiver is unchanged. CREATED is first promoted to CONFIRMED, then
     * a COMPLETED or SECURE_3D server state overrides it; e.g. CREATED with a server state that
     * maps to neither ends as CONFIRMED, while NEW or null with such a state keeps its value.
     */
    public PaymentModel appendApiState(String stringState) {
        PaymentModel modelClone = new PaymentModel(this);
        if (modelClone.localState == LocalState.CREATED) {
            modelClone.localState = LocalState.CONFIRMED;
        }
        modelClone.state = PaymentHistoryModel.PaymentState.from(stringState);
        if (modelClone.state == PaymentHistoryModel.PaymentState.COMPLETED) {
            modelClone.localState = LocalState.COMPLETED;
        }
        if (modelClone.state == PaymentHistoryModel.PaymentState.SECURE_3D) {
            modelClone.localState = LocalState.SECURE_3D;
        }

        return modelClone;
    }

    /**
     * Mutates this model rather than copying it and replaces any earlier URLs; in
     * PaymentConfirmInteractor it runs on the copy returned by appendApiState.
     */
    public PaymentModel appendUrls(ApiConfirmPayment apiState) {
        urlsForSecure3D = new UrlsForSecure3D(apiState.getAuthUrl(), apiState.getAuthRedirectUrl());
        return this;
    }

    // Заполняет информацией, полученой от api
    public PaymentModel(PaymentModel paymentInternalModel, ApiPaymentCreate inData) {
        // Copies every field of the local model except rubCommission, which is set below from the
        // reply alone; the reply fields then override the copied ones.
        payType = paymentInternalModel.payType;
        transactionId = paymentInternalModel.transactionId;
        categoryId = paymentInternalModel.categoryId;
        categoryTitle = paymentInternalModel.categoryTitle;
        qrCode = paymentInternalModel.qrCode;
        shopId = paymentInternalModel.shopId;
        shopTitle = paymentInternalModel.shopTitle;
        shopLogo = paymentInternalModel.shopLogo;
        shopClientLabel = paymentInternalModel.shopClientLabel;
        clientLabelValue = paymentInternalModel.clientLabelValue;
        bankTitle = paymentInternalModel.bankTitle;
        recipient = paymentInternalModel.recipient;
        amount = paymentInternalModel.amount;
        totalAmount = paymentInternalModel.totalAmount;
        info = paymentInternalModel.info;
        commission = paymentInternalModel.commission;
        totalRub = paymentInternalModel.totalRub;

        urlsForSecure3D = paymentInternalModel.urlsForSecure3D;
        currency = paymentInternalModel.currency;
        date = paymentInternalModel.date;
        state = paymentInternalModel.state;
        localState = paymentInternalModel.localState;

        localState = LocalState.CREATED; // изменяем локальное состояние, означает что платеж уже создан
        transactionId = inData.getTransactionId();
        bankTitle = inData.getBank();
        recipient = inData.getRecipient();
        info = inData.getInfo();
        totalRub = MoneyUtils.formatMoneySumFull(inData.getTotalRub());
        // A missing rubCommission is stored as null instead of being formatted.
        if (inData.getRubCommission() != null) {
            rubCommission = MoneyUtils.formatMoneySumFull(inData.getRubCommission());
        } else {
            rubCommission = null;
        }
        // Commission is computed by MoneyUtils.calculateAndFormatCommission from the reply total
        // and the amount entered in the UI, not read from the reply.
        totalAmount = MoneyUtils.formatMoneySumFull(inData.getTotal());
        commission = MoneyUtils.calculateAndFormatCommission(inData.getTotal(), amount);
    }

    /**
     * Starts at NEW as a SERVICES payment; shop and category must be non-null, and the transaction
     * and server fields stay null until creation.
     */
    public PaymentModel(ShopModel shop, CategoryModel category, String amount, String clientFieldValue) {
        localState = LocalState.NEW;
        payType = PaymentHistoryModel.PaymentType.SERVICES;
        shopId = shop.getId();
        shopTitle = shop.getTitle();
        shopLogo = shop.getLogo();
        shopClientLabel = shop.getClientLabel();
        categoryId = category.getId();
        categoryTitle = category.getTitle();
        this.amount = amount;
        clientLabelValue = clientFieldValue;

    }

    /**
     * Starts at NEW with the favorite's type and QR value; categoryId is null because the favorite
     * supplies only a category title.
     */
    public PaymentModel(FavoritePaymentModel favoritePayment, String amount, String clientFieldValue) {
        localState = LocalState.NEW;
        payType = favoritePayment.getType();
        shopId = favoritePayment.getShopId();
        shopTitle = favoritePayment.getShopName();
        shopLogo = favoritePayment.getShopLogo();
        shopClientLabel = favoritePayment.getClientLabel();
        qrCode = favoritePayment.getQrValue();
        categoryId = null;
        categoryTitle = favoritePayment.getCategoryTitle();
        this.amount = amount;
        clientLabelValue = clientFieldValue;
    }

    public PaymentHistoryModel.PaymentType getPayType() {
        return payType;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopTitle() {
        return shopTitle;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public String getShopClientLabel() {
        return shopClientLabel;
    }

    public String getClientLabelValue() {
        return clientLabelValue;
    }

    public String getBankTitle() {
        return bankTitle;
    }

    public String getAmount() {
        return amount;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public List<ApiPaymentInfoRow> getInfo() {
        return info;
    }

    public String getCommission() {
        return commission;
    }

    public String getCurrency() {
        return currency;
    }

    public Date getDate() {
        return date;
    }

    public PaymentHistoryModel.PaymentState getState() {
        return state;
    }

    public LocalState getLocalState() {
        return localState;
    }

    public String getQrCode() {
        return qrCode;
    }

    public String getRecipient() {
        return recipient;
    }

    public String getTotalRub() {
        return totalRub;
    }

    public UrlsForSecure3D getUrlsForSecure3D() {
        return urlsForSecure3D;
    }

    public String getRubCommission() {
        return rubCommission;
    }

    /**
     * Any value becomes CREATED when the ApiPaymentCreate constructor runs; appendApiState then
     * moves CREATED to CONFIRMED, and moves any value to COMPLETED or SECURE_3D when the server
     * state says so.
     */
    public enum LocalState {
        NEW, // Только что созданный
        CREATED, // создан через api
        CONFIRMED, // То есть созданный * подтвержденный
        COMPLETED, // оплаченный успешно
        SECURE_3D,  // отправлен на 3д
    }
}
