/*
 * Holds the user input of a service-payment form (amount, client account field, its focus, chosen
 * payment method), validates each change, derives the form state and creates the payment through
 * the API. The constructor picks one of two modes: from a saved favorite payment, or from a shop
 * and category; the display getters read from whichever source is set. The UI reports changes
 * through the *Changed methods, reads getUserInputState, then calls createPayment, whose result is
 * a PaymentModel in CREATED local state.
 */
package ru.mivitra.finances.interactors.payment;

import android.view.View;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import ru.mivitra.finances.common.PaymentMethodExtKt;
import ru.mivitra.finances.domain.paymentmethod.PaymentMethod;
import ru.mivitra.finances.interactors.categories.CategoryModel;
import ru.mivitra.finances.interactors.favorites.FavoritePaymentModel;
import ru.mivitra.finances.interactors.shops.ShopModel;
import ru.mivitra.finances.interactors.validators.NumericPositiveValidator;
import ru.mivitra.finances.interactors.validators.PersonalAccountNumberValidator;
import ru.mivitra.finances.retrofit.FinApiRxUtils;
import ru.mivitra.finances.retrofit.FinancesApiException;
import ru.mivitra.finances.retrofit.FinancesApiService;
import ru.mivitra.finances.retrofit.api.ApiPaymentInfoRow;
import ru.mivitra.finances.ui.payment.PaymentCreateViewState;
import ru.mivitra.finances.utils.MoneyUtils;
import ru.mivitra.finances.utils.Validated;

public class PaymentCreateInteractor {
    /**
     * Null until the first amountChanged call, which the favorite constructor makes at once.
     */
    private Validated<String> amount = null;
    /**
     * The client account value, validated against the shop's regexp.
     */
    private Validated<String> anotherField = null;
    private PaymentMethod paymentMethod = null;
    private Boolean anotherFieldIsFocused = false;
    private FavoritePaymentModel favoritePayment;
    private ShopModel shop;
    private CategoryModel category;

    /**
     * Prefills both inputs from the favorite; shop is still null at this point, so the account
     * field is validated with an empty regexp.
     */
    public PaymentCreateInteractor(FavoritePaymentModel favoritePayment) {
        this.favoritePayment = favoritePayment;
        amountChanged(favoritePayment.getAmount());
        anotherFieldChanged(favoritePayment.getClientValue());
    }

    /**
     * Both inputs stay null until the UI reports them, so the form starts with both fields invalid
     * and the confirm button hidden.
     */
    public PaymentCreateInteractor(ShopModel shop, CategoryModel category) {
        this.shop = shop;
        this.category = category;
    }

    public void amountChanged(CharSequence value) {
        String amountStr = convertToString(value);
        // A null value is validated as an empty string.
        amount = NumericPositiveValidator.INSTANCE.validate(amountStr, null);
    }


    public void anotherFieldChanged(CharSequence value) {
        String anotherFieldStr = convertToString(value);
        String accountNumberRegex = getRegexForCheckingAccountNumber();
        anotherField = PersonalAccountNumberValidator.INSTANCE.validate(anotherFieldStr, accountNumberRegex);
    }

    public void anotherFieldFocusChanged(Boolean focused) {
        anotherFieldIsFocused = focused;
    }

    /**
     * Favorite mode has no shop, so the empty string is passed as the regexp.
     */
    private String getRegexForCheckingAccountNumber() {
        return shop==null?"":shop.getRegexp();
    }

    private String convertToString(CharSequence value) {
        return value == null ? "" : value.toString();
    }

    public void paymentMethodChanged(PaymentMethod paymentMethod) {
        this.paymentMethod = paymentMethod;
        getUserInputState();
    }

    /**
     * Confirm is VISIBLE only when both inputs exist, both are valid and a payment method is
     * chosen; e.g. a valid amount and account with no method still gives GONE, while both validity
     * flags read true.
     */
    public PaymentCreateViewState.UserInput getUserInputState() {
        int confirmButtonVisibility = View.GONE;
        if (amount!=null && anotherField!=null
                && amount.isValid() && anotherField.isValid() && paymentMethod != null)
            confirmButtonVisibility = View.VISIBLE;

        return new PaymentCreateViewState.UserInput(
                anotherField != null && anotherField.isValid(),
                amount != null && amount.isValid(),
                confirmButtonVisibility,
                anotherFieldIsFocused
        );
    }

    /**
     * The guard checks isError while the button checks isValid. The request passes null first,
     * then the shop id of the built model, the raw account value, the amount normalized by
     * MoneyUtils and PaymentMethodExtKt.getCardIdOrNull of the chosen method; the reply is then
     * merged into the local model.
     */
    public Single<PaymentModel> createPayment() {

        if (amount == null || anotherField == null || amount.isError() || anotherField.isError()) {
            return Single.error(new FinancesApiException(100500, "wrong amount and clientvalue"));
        }

        // Favorite mode wins when a favorite is set; otherwise shop and category must be non-null.
        PaymentModel payment = favoritePayment != null ?
                new PaymentModel(favoritePayment, amount.getValue(), anotherField.getValue()) :
                new PaymentModel(shop, category, amount.getValue(), anotherField.getValue());


        return FinancesApiService.getInstance().getApi().createPayment(
                null,
                payment.getShopId(),
                anotherField.getValue(),
                MoneyUtils.normalizeMoneySum(amount.getValue()),
                PaymentMethodExtKt.getCardIdOrNull(this.paymentMethod)
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(FinApiRxUtils::transformFinApiResponse)

                // Преобразовывает то что пришло с апи, добавляет информацию из payment
                .map(responseApi -> new PaymentModel(payment, responseApi.getResult()));
    }

    private List<ApiPaymentInfoRow> getApiPaymentInfoRowMock() {
        List<ApiPaymentInfoRow> info = new ArrayList<>();
        info.add(new ApiPaymentInfoRow("title1", "value1"));
        info.add(new ApiPaymentInfoRow("title2", "value2"));
        info.add(new ApiPaymentInfoRow("title3", "value3"));
        info.add(new ApiPaymentInfoRow("title4", "value4"));
        info.add(new ApiPaymentInfoRow("title5", "value5"));
        info.add(new ApiPaymentInfoRow("title6", "value6"));
        info.add(new ApiPaymentInfoRow("title7", "value7"));
        info.add(new ApiPaymentInfoRow("title8", "value8"));
        return info;
    }

    /**
     * In shop mode these getters read shop, and getCategoryTitle reads category, so both
     * constructor arguments must be non-null.
     */
    public String getShopClientLabel() {
        return favoritePayment != null ?
                favoritePayment.getClientLabel() : shop.getClientLabel();
    }

    public String getShopTitle() {
        return favoritePayment != null ?
                favoritePayment.getShopName() : shop.getTitle();
    }

    /**
     * Favorite mode has no description or keyboard type, so both getters return null there.
     */
    public String getDescription() {
        return favoritePayment != null ?
                null : shop.getDescription();
    }

    public Integer getKeyboardTypeId() {
        return favoritePayment != null ?
                null : shop.getKeyboardTypeId();
    }

    public String getShopLogo() {
        return favoritePayment != null ?
                favoritePayment.getShopLogo() : shop.getLogo();
    }

    public String getCategoryTitle() {
        return favoritePayment != null ?
                favoritePayment.getCategoryTitle() : category.getTitle();
    }

    /**
     * Null before any amount has been reported.
     */
    public String getAmount() {
        return amount == null ? null : amount.getValue();
    }

    public String getClientFieldValue() {
        return anotherField == null ? null : anotherField.getValue();
    }

}
