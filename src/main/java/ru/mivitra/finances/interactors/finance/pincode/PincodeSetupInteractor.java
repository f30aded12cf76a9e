/*
 * Drives a two-entry pin setup. The first entry is kept until the user finishes it. A second entry
 * is then compared with it, which ends in COMPLETE on a match or ERROR otherwise, and ERROR
 * restarts entry at the first pin. One lazily created instance holds the step and both entries
 * across calls until clear() resets them. setPin sends the first pin, hashed with the phone number
 * held by FinancesHole, to the edit endpoint.
 */
package ru.mivitra.finances.interactors.finance.pincode;

import android.util.Pair;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import ru.mivitra.finances.retrofit.FinancesApiService;
import ru.mivitra.finances.retrofit.api.ApiAuthResult;
import ru.mivitra.finances.retrofit.api.ApiResponse;
import ru.mivitra.finances.utils.FinancesHole;
import ru.mivitra.finances.utils.Md5Utils;

public class PincodeSetupInteractor {
    public enum PincodeSetupStatus {
        PINCODE_1,
        PINCODE_2,
        PINCODE_ERROR,
        PINCODE_COMPLETE,
        PINCODE_CHANGED
    }

    private static PincodeSetupInteractor instance;

    public static PincodeSetupInteractor getInstance() {
        if (instance == null) {
            instance = new PincodeSetupInteractor();
        }
        return instance;
    }

    private PincodeSetupStatus status;
    private String pinCode1;
    private String pinCode2;

    private PincodeSetupInteractor() {
        clear();
    }

    /**
     * Sends pinCode1, so it carries the confirmed pin once enterPincode has reached COMPLETE.
     * Email and phone are passed as null.
     */
    public Single<ApiResponse<ApiAuthResult>> setPin() {
        return FinancesApiService.getInstance()
                .getApi()
                .editPinAndRestoreData(Md5Utils.hashPhoneAndCode(FinancesHole.getInstance().getPhoneNumber(), pinCode1), null, null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    // The second value tells whether the current entry step was completed
    public Pair<PincodeSetupStatus, Boolean> enterPincode(String pinCode, boolean finished) {
        // ERROR is handled like the first step, so after a mismatch the next entry overwrites
        // pinCode1 and the user starts over.
        if (status == PincodeSetupStatus.PINCODE_1 || status == PincodeSetupStatus.PINCODE_ERROR) {
            pinCode1 = String.valueOf(pinCode);
            if (finished) {
                status = PincodeSetupStatus.PINCODE_2;
                return new Pair<>(status, true);
            }
        }
        // This is not an else. A finished first step has already returned, and an unfinished one
        // leaves the status at PINCODE_1 or ERROR, so one call never fills both pins.
        if (status == PincodeSetupStatus.PINCODE_2) {
            pinCode2 = String.valueOf(pinCode);
            if (finished) {
                // Example: 1234 then 1234 gives COMPLETE, while 1234 then 1243 gives ERROR.
                if (pinCode1.equals(pinCode2)) {
                    status = PincodeSetupStatus.PINCODE_COMPLETE;
                } else {
                    status = PincodeSetupStatus.PINCODE_ERROR;
                }
                return new Pair<>(status, true);
            }
        }
        // Unfinished input, or a call in any other status, keeps the status and reports false.
        return new Pair<>(status, false);
    }

    public PincodeSetupStatus getStatus() {
        return status;
    }

    /**
     * Returns the pin only after both entries matched, and null otherwise.
     */
    public String getPinCode() {
        return status == PincodeSetupStatus.PINCODE_COMPLETE ? pinCode1 : null;
    }

    /**
     * Resets to the first step with empty pins; the constructor also calls this.
     */
    public void clear() {
        status = PincodeSetupStatus.PINCODE_1;
        pinCode1 = "";
        pinCode2 = "";
    }
}
