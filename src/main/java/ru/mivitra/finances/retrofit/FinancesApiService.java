/*
 * Builds and holds the Retrofit FinancesApi proxy inside a lazily created singleton. Construction
 * calls init, which reads the phone number, phone UID, language, debug info and host from
 * FinancesHole. init then builds an OkHttp client with authentication, language, version and info
 * interceptors plus an injected DNS resolver, and creates the proxy on a Retrofit instance using
 * Gson and RxJava2 adapters. reset reruns init so that later getApi calls see changed settings.
 */
package ru.mivitra.finances.retrofit;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.Dns;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.koin.java.standalone.KoinJavaComponent;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import ru.mivitra.finances.retrofit.PersonalCabinetApiService.LanguageInterceptor;
import ru.mivitra.finances.utils.FinancesHole;

@SuppressWarnings({"WeakerAccess", "unused"})
public class FinancesApiService {
    private volatile static FinancesApiService instance;
    // Static and shared through the single instance; it is replaced on every init, so callers that
    // kept an older proxy keep the older settings.
    private static FinancesApi api;

    public static FinancesApiService getInstance() {
        if (instance == null) {
            synchronized (FinancesApiService.class) {
                if (instance == null) {
                    instance = new FinancesApiService();
                }
            }
        }
        return instance;
    }

    private FinancesApiService() {
        init();
    }

    // Does nothing before the first getInstance call, because there is no instance yet to
    // reinitialise.
    public static void reset() {
        if (instance != null) {
            instance.init();
        }
    }

    public void init() {
        FinancesHole fin = FinancesHole.getInstance();
        api = createRetrofitClient(createHttpClient(fin.getPhoneNumber(), fin.getPhoneUid(), fin.getLanguageId(), fin.getDebugInfo())).create(FinancesApi.class);
    }

    public FinancesApi getApi() {
        if (api == null) {
            throw new RuntimeException("You must call init before getApi in FinancesApiService");
        }
        return api;
    }

    private static Retrofit createRetrofitClient(OkHttpClient httpClient) {


        // JSON dates use day, month, year, then hours, minutes and seconds with no separators.
        Gson gson = new GsonBuilder()
                .setDateFormat("ddMMyyyyHHmmss")
                .create();

        // The FinancesHole host becomes the base URL, so the relative endpoint paths in
        // FinancesApi resolve against it.
        return new Retrofit.Builder()
                .baseUrl(FinancesHole.getInstance().getHost())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(httpClient)
                .build();
    }

    private static OkHttpClient createHttpClient(String phoneNumber, String phoneUid, Integer langId, String deviceInfo) {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        AuthenticationInterceptor basicAuth = new AuthenticationInterceptor(phoneNumber, phoneUid);
        // The builder is new, so its interceptor list starts empty; interceptors run in the order
        // added: auth, language, version, info.
        if (!httpClient.interceptors().contains(basicAuth)) {
            httpClient.addInterceptor(basicAuth);
        }

        LanguageInterceptor languageInterceptor = new LanguageInterceptor(langId);
        if (!httpClient.interceptors().contains(languageInterceptor)) {
            httpClient.addInterceptor(languageInterceptor);
        }

        VersionInterceptor versionInterceptor = new VersionInterceptor();
        if (!httpClient.interceptors().contains(versionInterceptor)) {
            httpClient.addInterceptor(versionInterceptor);
        }

        InfoInterceptor infoInterceptor = new InfoInterceptor(deviceInfo);
        if (!httpClient.interceptors().contains(infoInterceptor)) {
            httpClient.addInterceptor(infoInterceptor);
        }

        // The Dns resolver is taken from the Koin container, so Koin must hold a Dns definition
        // before init runs.
        httpClient.dns(KoinJavaComponent.get(Dns.class));

        return httpClient.build();
    }

    private static void addHttpLoggingInterceptor(OkHttpClient.Builder httpClient, HttpLoggingInterceptor.Level logLevel) {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(logLevel);
        httpClient.addInterceptor(logging);
    }

    private static void addStethoNetworkInterceptor(OkHttpClient.Builder httpClient) {
        httpClient.addNetworkInterceptor(new StethoInterceptor());
    }

}
