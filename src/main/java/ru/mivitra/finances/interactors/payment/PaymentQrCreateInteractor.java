/*
 * Holds the amount and payment method for a payment made from a scanned QR code, and creates that
 * payment through the API. Unlike the service form there is no client account field, so only the
 * amount is validated, and the form state always reports that field as valid and unfocused.
 * createPayment yields a PaymentModel in CREATED local state that keeps the QR code and amount
 * from the input.
 */
package ru.mivitra.finances.interactors.payment;

import android.view.View;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import ru.mivitra.finances.common.PaymentMethodExtKt;
import ru.mivitra.finances.domain.paymentmethod.PaymentMethod;
import ru.mivitra.finances.interactors.favorites.FavoritePaymentModel;
import ru.mivitra.finances.interactors.validators.NumericPositiveValidator;
import ru.mivitra.finances.retrofit.FinApiRxUtils;
import ru.mivitra.finances.retrofit.FinancesApiException;
import ru.mivitra.finances.retrofit.FinancesApiService;
import ru.mivitra.finances.ui.payment.PaymentCreateViewState;
import ru.mivitra.finances.utils.MoneyUtils;
import ru.mivitra.finances.utils.Validated;

public class PaymentQrCreateInteractor {
    private String qrCode;
    private FavoritePaymentModel favoritePayment;
    private Validated<String> amount = null;
    private PaymentMethod paymentMethod = null;

    public PaymentQrCreateInteractor(String qrCode) {
        this.qrCode = qrCode;
    }

    /**
     * Only the favorite's QR value is read.
     */
    public PaymentQrCreateInteractor(FavoritePaymentModel favoritePayment) {
        this.qrCode = favoritePayment.getQrValue();
    }


    private String convertToString(CharSequence value) {
        return value == null ? "" : value.toString();
    }

    public void amountChanged(CharSequence value) {
        String amountStr = convertToString(value);
        // A null value is validated as an empty string.
        amount = NumericPositiveValidator.INSTANCE.validate(amountStr, null);
    }


    public void paymentMethodChanged(PaymentMethod paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    /**
     * Only the amount is checked. The request passes the QR code first, null for shop id and
     * client value, then the amount normalized by MoneyUtils and
     * PaymentMethodExtKt.getCardIdOrNull of the chosen method.
     */
    public Single<PaymentModel> createPayment() {

        if (amount == null || amount.isError()) {
            return Single.error(new FinancesApiException(100500, "wrong amount and clientvalue"));
        }

        PaymentModel payment = PaymentModel.createQrPayment(qrCode, amount.getValue());


        return FinancesApiService.getInstance().getApi().createPayment(
                payment.getQrCode(),
                null,
                null,
                MoneyUtils.normalizeMoneySum(payment.getAmount()),
                PaymentMethodExtKt.getCardIdOrNull(paymentMethod)
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(FinApiRxUtils::transformFinApiResponse)

                // Преобразовывает то что пришло с апи, добавляет информацию из payment
                .map(responseApi -> new PaymentModel(payment, responseApi.getResult()));
    }

    public String getAmount() {
        return amount == null ? null : amount.getValue();
    }

    /**
     * Confirm turns VISIBLE only with a valid amount and a chosen method; the first flag is always
     * true and the focus flag always false, because this form has no account field.
     */
    public PaymentCreateViewState.UserInput getUserInputState() {
        int confirmButtonVisibility = View.GONE;
        if (amount != null && paymentMethod != null
                && amount.isValid() && paymentMethod != null)
            confirmButtonVisibility = View.VISIBLE;

        return new PaymentCreateViewState.UserInput(
                true,
                amount != null && amount.isValid(),
                confirmButtonVisibility,
                false
        );
    }
}
