/*
 * Logs in with a pin the user entered. It clears the stored auth token, sends the pin hashed with
 * the phone number held by FinancesHole, stores the returned token and ttl, and maps the reply to
 * a PincodeAuthResult. One lazily created instance serves all callers.
 */
package ru.mivitra.finances.interactors.finance.pincode;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import ru.mivitra.finances.retrofit.FinancesApiService;
import ru.mivitra.finances.utils.FinancesHole;
import ru.mivitra.finances.utils.Md5Utils;

public class PincodeAuthInteractor {

    private static PincodeAuthInteractor instance;

    public static PincodeAuthInteractor getInstance() {
        if (instance == null) {
            instance = new PincodeAuthInteractor();
        }

        return instance;
    }

    public Single<PincodeAuthResult> processAuth(String pincode) {
        // Cleared before the request is built, so the previous token is gone even if the call then
        // fails.
        FinancesHole.getInstance().cleanAuthToken();
        // doOnSuccess fires for every delivered response, whatever its isSuccess flag, and it runs
        // before the mapping to PincodeAuthResult.
        return FinancesApiService.getInstance()
                .getApi()
                .authByPinCode(Md5Utils.hashPhoneAndCode(FinancesHole.getInstance().getPhoneNumber(), pincode))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(finResult -> FinancesHole.getInstance().updateAuthToken(finResult.getResult().getTokenAccess(), finResult.getResult().getTtl()))
                .map(apiResponse -> PincodeAuthResult.from(apiResponse));
    }
}
