/*
 * Stand-in for Firebase Performance Monitoring's OkHttp wrapper (firebase-perf needs
 * firebase-config, which the registry doesn't serve), written from the project's callers: the
 * call runs as it would unmonitored; no traces are recorded or sent.
 */
package com.google.firebase.perf.network;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public final class FirebasePerfOkHttpClient {
    private FirebasePerfOkHttpClient() {
    }

    public static Response execute(Call call) throws IOException {
        return call.execute();
    }
}
