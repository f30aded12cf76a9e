/*
 * Static checks for whether a pin is set. The local check always answers false. The remote check
 * asks the API whether a pin exists and maps the reply to a CheckPinResult.
 */
package ru.mivitra.finances.interactors.finance.pincode;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import ru.mivitra.finances.retrofit.FinancesApiService;

public class EnterFinancesInteractor {
    public static boolean isLocalPincodeEstablished() {
        return false;
    }

    public static Single<CheckPinResult> isRemotePincodeEstablished() {

        // map comes after observeOn, so CheckPinResult.from runs on the main thread.
        return FinancesApiService
                .getInstance()
                .getApi()
                .checkPinExists()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(apiResponse -> CheckPinResult.from(apiResponse));
    }
}
