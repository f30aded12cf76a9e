/*
 * Stand-in for pjsip's pjsua2 Java API (the SWIG bindings of libpjsua2), written from the
 * project's callers: no native code and no network; state is kept in plain Java.
 */
package org.pjsip.pjsua2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * What the native library would do behind the classes: one lock for the library state, and one
 * ordered event queue that runs the callbacks, like pjsua's worker thread. Events go to the main
 * looper when there is one (so Robolectric runs them when its clock advances), else to a daemon
 * thread.
 */
final class Pjsua {
    static final Object LOCK = new Object();
    static final int INVALID_ID = pjsua2Constants.INVALID_ID;

    private static Handler handler;
    private static ScheduledExecutorService executor;

    private Pjsua() {
    }

    /** Runs the event after delayMs; a callback that throws is reported and does not stop the queue. */
    static synchronized void post(long delayMs, final Runnable event) {
        Runnable guarded = new Runnable() {
            @Override
            public void run() {
                try {
                    event.run();
                } catch (Throwable t) {
                    System.err.println("pjsua2 stand-in: a callback threw " + t);
                    t.printStackTrace();
                }
            }
        };
        Looper main = Looper.getMainLooper();
        if (main != null) {
            if (handler == null) handler = new Handler(main);
            handler.postDelayed(guarded, delayMs);
        } else {
            if (executor == null) {
                executor = Executors.newSingleThreadScheduledExecutor(r -> {
                    Thread t = new Thread(r, "pjsua-standin");
                    t.setDaemon(true);
                    return t;
                });
            }
            executor.schedule(guarded, delayMs, TimeUnit.MILLISECONDS);
        }
    }

    /** Milliseconds on the clock the event queue uses. */
    static long now() {
        return Looper.getMainLooper() != null ? SystemClock.uptimeMillis() : System.currentTimeMillis();
    }

    /** pjsua2 reports every failure as a java.lang.Exception whose message names the error. */
    static RuntimeException error(String function, String title) {
        return new IllegalStateException(title + " (" + function + ")");
    }
}
