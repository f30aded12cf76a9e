package ru.mivitra.personal_cabinet.concurrent;

import android.os.Handler;
import android.os.Looper;

/**
 * The cabinet's executors: the screens post delayed work to the main thread through this handler.
 */
public final class AppExecutorsMlpc {

    private AppExecutorsMlpc() {
    }

    public static Handler getMainThreadHandler() {
        return new Handler(Looper.getMainLooper());
    }
}
