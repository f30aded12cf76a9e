/*
 * Holds an access token together with an absolute expiry time in epoch milliseconds, computed once
 * when the token is constructed.
 */
package ru.mivitra.finances.retrofit;

@SuppressWarnings("WeakerAccess")
public class AuthToken {
    private String token;
    private Long ttl = 0L;

    public String getToken() {
        return token;
    }

    public AuthToken(String token, int ttlSec) {
        this.token = token;
        this.ttl = System.currentTimeMillis() + ttlSec * 1000L;
    }

    public Boolean isValid() {
        // A null or empty token is never valid; otherwise it stays valid until the deadline passes
        // (ttlSec 60 gives one minute).
        return token == null ? false : token.isEmpty() ? false : this.ttl > System.currentTimeMillis();
    }
}
