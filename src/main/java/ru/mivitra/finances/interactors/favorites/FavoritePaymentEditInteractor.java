/*
 * Holds one FavoritePaymentModel being edited or created, plus validation results for its title
 * and its client value. Text-change callbacks write the new text into the model and revalidate it.
 * getState builds a UserInput view state from the model and those results. saveFavoritePayment
 * updates an existing template by id, and createFavoritePayment posts a new one after checking the
 * validations. QR payments rely only on the title and QR value; other types also need the client
 * value.
 */
package ru.mivitra.finances.interactors.favorites;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import ru.mivitra.finances.interactors.payment.PaymentModel;
import ru.mivitra.finances.interactors.paymentshistory.PaymentHistoryModel;
import ru.mivitra.finances.interactors.validators.NotEmptyStringValidator;
import ru.mivitra.finances.retrofit.FinApiRxUtils;
import ru.mivitra.finances.retrofit.FinancesApiException;
import ru.mivitra.finances.retrofit.FinancesApiService;
import ru.mivitra.finances.ui.favorites.FavoritePaymentEditViewState;
import ru.mivitra.finances.utils.Validated;

public class FavoritePaymentEditInteractor {

    private final FavoritePaymentModel payment;

    /**
     * Null means the field has not been edited since construction or the last clear; getState then
     * shows no error and treats the field as not valid.
     */
    private Validated<String> title = null;
    private Validated<String> anotherField = null;

    public FavoritePaymentEditInteractor(FavoritePaymentModel model) {
        payment = model;
    }

    /**
     * from(PaymentModel) never sets an id, so a model built here has a null id.
     */
    public FavoritePaymentEditInteractor(PaymentModel model) {
        payment = FavoritePaymentModel.from(model);
    }

    /**
     * Resets only the validation results; the model keeps the last title and client value written
     * into it.
     */
    public void clear(){
        title = null;
        anotherField = null;
    }

    public void titleChanged(CharSequence text) {
        // The model takes the text even when it fails validation.
        payment.setTitle(text.toString());
        title = NotEmptyStringValidator.validate(text.toString());
    }

    public void userFieldChanged(CharSequence text) {
        payment.setClientValue(text.toString());
        anotherField = NotEmptyStringValidator.validate(text.toString());
    }

    public FavoritePaymentEditViewState.UserInput getState() {
        // For QR the client-value error is always null and readiness depends on the title alone.
        // For example, a valid title with anotherField still null gives true for QR but false for
        // other types.
        if (payment.getType() == PaymentHistoryModel.PaymentType.QR) {
            return new FavoritePaymentEditViewState.UserInput(
                    payment,
                    null,
                    title == null ? null : title.getError(),
                    title != null && title.isValid()
            );
        } else {
            // Both fields must have been edited and be valid; a prefilled title that was never
            // retyped leaves title null, so the state is not ready.
            return new FavoritePaymentEditViewState.UserInput(
                    payment,
                    anotherField == null ? null : anotherField.getError(),
                    title == null ? null : title.getError(),
                    title != null && anotherField != null && title.isValid() && anotherField.isValid()
            );
        }
    }

    /**
     * Unlike createFavoritePayment, this method checks no validation state and sends whatever the
     * model holds. It sends the QR value for QR payments and the client value otherwise. Success
     * maps to true, and errors surfaced by transformFinApiResponse pass through.
     */
    public Single<Boolean> saveFavoritePayment() {
        String clientValue;
        if (payment.getType() == PaymentHistoryModel.PaymentType.QR) {
            clientValue = payment.getQrValue();
        } else {
            clientValue = payment.getClientValue();
        }
        return FinancesApiService
                .getInstance()
                .getApi()
                .saveFavoritePayment(payment.getId(), payment.getTitle(), clientValue)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(FinApiRxUtils::transformFinApiResponse)
                .map(apiEmpty -> true);
    }

    public Single<Boolean> createFavoritePayment() {
        if (payment.getType() == PaymentHistoryModel.PaymentType.QR) {
            // Fails before any network call when the title was never edited or is invalid.
            if (title == null || title.isError()) {
                return Single.error(new FinancesApiException(100500, "wrong title"));
            }
            // The QR request sends null for shop id, logo, category, client label and client
            // value.
            return FinancesApiService.getInstance()
                    .getApi()
                    .createFavoritePayment(
                            payment.getTitle(),
                            payment.getQrValue(),
                            null,
                            payment.getShopName(),
                            null,
                            null,
                            null,
                            null,
                            payment.getAmount()
                    )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(FinApiRxUtils::transformFinApiResponse)
                    .map(apiEmpty -> true);
        } else {
            // Both the title and the client value must have been edited and be error-free.
            if (title == null || anotherField == null || title.isError() || anotherField.isError()) {
                return Single.error(new FinancesApiException(100500, "wrong title and clientvalue"));
            }
            // The QR value is still passed; for a non-QR model built from a PaymentModel it is
            // null.
            return FinancesApiService.getInstance()
                    .getApi()
                    .createFavoritePayment(
                            payment.getTitle(),
                            payment.getQrValue(),
                            payment.getShopId(),
                            payment.getShopName(),
                            payment.getShopLogo(),
                            payment.getCategoryTitle(),
                            payment.getClientLabel(),
                            payment.getClientValue(),
                            payment.getAmount()
                    )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(FinApiRxUtils::transformFinApiResponse)
                    .map(apiEmpty -> true);
        }
    }

    /**
     * Returns the same instance this interactor edits, so later callback edits show through it.
     */
    public FavoritePaymentModel getFavoritePaymentModel() {
        return payment;
    }
}
