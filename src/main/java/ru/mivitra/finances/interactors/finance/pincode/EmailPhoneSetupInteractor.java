/*
 * Keeps the email and phone a user types for recovery contacts, validates each on change and sends
 * them to the finances API. One shared instance holds the latest validated values and the chosen
 * Region. setCountry has to be called before phoneChanged, because phoneChanged reads the region's
 * length limit and country code. Email is required and the phone may be left empty. Each request
 * runs on the io scheduler and delivers its result on the Android main thread.
 */
package ru.mivitra.finances.interactors.finance.pincode;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import ru.mivitra.finances.interactors.validators.EmailValidator;
import ru.mivitra.finances.interactors.validators.PhoneValidator;
import ru.mivitra.finances.retrofit.FinancesApiService;
import ru.mivitra.finances.retrofit.api.ApiAuthResult;
import ru.mivitra.finances.retrofit.api.ApiEmailPhone;
import ru.mivitra.finances.retrofit.api.ApiResponse;
import ru.mivitra.finances.utils.FinancesHole;
import ru.mivitra.finances.utils.Md5Utils;
import ru.mivitra.finances.utils.Validated;
import ru.mivitra.region.models.Region;

public class EmailPhoneSetupInteractor {
    /**
     * Created on the first getInstance() call; every caller then shares its fields until clear()
     * resets them.
     */
    private static EmailPhoneSetupInteractor instance;
    public static EmailPhoneSetupInteractor getInstance() {
        if (instance == null) {
            instance = new EmailPhoneSetupInteractor();
        }
        return instance;
    }

    /**
     * Null until emailChanged is called after construction or clear(); isValidEmailAndPhone treats
     * null as invalid.
     */
    private Validated<String> email;
    private Validated<String> phone;
    private Region currentCountry;

    private EmailPhoneSetupInteractor() {
        clear();
    }

    public Validated<String> phoneChanged(String code, String value) {
        return phone = PhoneValidator.validate(code, currentCountry.getLimitNumberLength(), currentCountry.getCountryCode(), value);
    }

    public Validated<String> emailChanged(String value) {
        return email = EmailValidator.validate(value);
    }

    public boolean isValidEmailAndPhone() {
        if (email == null) return false;
        if (email.isError()) return false;
        // A phone whose only error is "empty_phone" is accepted, and so is a phone that was never
        // entered (null), which keeps the phone optional.
        if (phone != null && phone.isError() && !phone.getError().equals("empty_phone")) return false;
        return true;
    }

    public void clear() {
        email = null;
        phone = null;
    }

    public Single<ApiResponse<ApiEmailPhone>> loadEmailPhone() {
        return FinancesApiService.getInstance()
                .getApi()
                .getEmailPhone()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    public Single<ApiResponse<ApiAuthResult>> editEmailAndPhone() {
        // email.getValue() is read directly, so emailChanged has to have run first. The pin
        // argument is passed as null.
        return FinancesApiService.getInstance()
                .getApi()
                .editPinAndRestoreData(null, email.getValue(), getPhoneValueWithCountryCode())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
    private String getPhoneValueWithCountryCode() {
        // Example: region code C and a valid value V give C followed by V. An invalid or missing
        // phone gives "", so isValidEmailAndPhone accepting an empty phone leads to an empty
        // string here.
        return phone != null && phone.isValid() ? currentCountry.getCountryCode() + phone.getValue() : "";
    }

    public Single<ApiResponse<ApiAuthResult>> setPinCodeAndRestoreInfo(String pincode) {
        // The pin is hashed together with the phone number held by FinancesHole before it is sent.
        // On a delivered response, the returned access token and ttl are stored back into
        // FinancesHole.
        return FinancesApiService.getInstance()
                .getApi()
                .createPinAndRestoreData(Md5Utils.hashPhoneAndCode(FinancesHole.getInstance().getPhoneNumber(), pincode), email.getValue(), getPhoneValueWithCountryCode())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSuccess(finResult -> FinancesHole.getInstance().updateAuthToken(finResult.getResult().getTokenAccess(), finResult.getResult().getTtl()));
    }

    public void setCountry(Region country) {
        currentCountry = country;
    }
}
