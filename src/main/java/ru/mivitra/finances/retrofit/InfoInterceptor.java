package ru.mivitra.finances.retrofit;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Sends the device and app description (FinancesHole's debug info) with every request.
 */
public class InfoInterceptor implements Interceptor {

    private final String info;

    public InfoInterceptor(String info) {
        this.info = info;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        if (info == null) {
            return chain.proceed(chain.request());
        }
        return chain.proceed(chain.request().newBuilder().header("Info", info).build());
    }
}
