package ru.mivitra.finances.retrofit;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Sends the finances API version (FinancesApi.API_VERSION) with every request.
 */
public class VersionInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder().header("Version", FinancesApi.API_VERSION).build());
    }
}
