/*
 * Turns a parsed API response into a Single that emits the response when isSuccess holds, or fails
 * with FinancesApiException carrying its code and message; the SingleSource return type suits
 * flatMap.
 */
package ru.mivitra.finances.retrofit;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import ru.mivitra.finances.retrofit.api.ApiResponse;

@SuppressWarnings({"WeakerAccess", "CheckResult", "unused"})
public class FinApiRxUtils {

    public static <T> SingleSource<ApiResponse<T>> transformFinApiResponse(ApiResponse<T> response) {
        if (response.isSuccess()) {
            return Single.just(response);
        }
        return Single.error(new FinancesApiException(response.getCode(), response.getMessage()));
    }
}
