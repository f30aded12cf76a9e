package ru.mivitra.finances.retrofit;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

import ru.mivitra.finances.retrofit.api.ApiActivateService;

/**
 * Calls to the personal cabinet take a full path per call and return the result without the
 * ApiResponse envelope. Because of that, FinApiRxUtils does not apply to them.
 */
@SuppressWarnings("unused")
public interface PersonalCabinetApi {

    /**
     * Активация услуги
     *
     * @param path Путь к услуге
     * @param LANG_ID Идентификатор языка
     */
    @GET
    Single<ApiActivateService> activateService(
            @Url String path,
            @Query(PersonalCabinetApiContract.RequestParam.LANG_ID) int LANG_ID
    );

}
