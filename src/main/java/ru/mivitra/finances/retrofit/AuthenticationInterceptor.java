/*
 * Adds HTTP Basic credentials to every outgoing request, plus a TokenAccess header whenever the
 * token held by FinancesHole is still valid, and then passes the rebuilt request down the chain.
 */
package ru.mivitra.finances.retrofit;

import java.io.IOException;

import okhttp3.Credentials;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import ru.mivitra.finances.utils.FinancesHole;

@SuppressWarnings({"WeakerAccess", "RedundantIfStatement"})
public class AuthenticationInterceptor implements Interceptor {

    private String userName;
    private String userPassword;

    public AuthenticationInterceptor(String userName, String userPassword) {
        this.userName = userName;
        this.userPassword = userPassword;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        String credentials = Credentials.basic(userName, userPassword);
        // header replaces any existing Authorization value instead of appending a second one.
        Request.Builder builder = chain.request().newBuilder().header("Authorization", credentials);

        AuthToken lastToken = FinancesHole.getInstance().getAuthToken();
        // isValid is called directly on the returned token, so getAuthToken is expected to return
        // an instance; an expired or empty token just leaves TokenAccess off.
        if (lastToken.isValid())
            builder.addHeader("TokenAccess", lastToken.getToken());

        Request newRequest = builder.build();

        return chain.proceed(newRequest);
    }
}
