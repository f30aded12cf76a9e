/*
 * Stand-in for Huawei Mobile Services (HMS Core tasks, hmf), written from the project's callers. It
 * stands for a device without HMS Core: tasks of HMS calls complete at once, mostly failed.
 */
package com.huawei.hmf.tasks;

import android.os.Handler;
import android.os.Looper;

/** Makes tasks that are already complete. */
public final class Tasks {
    private Tasks() {
    }

    public static <TResult> Task<TResult> fromResult(TResult result) {
        return new Completed<>(result, null);
    }

    public static <TResult> Task<TResult> fromException(Exception exception) {
        return new Completed<>(null, exception);
    }

    private static final class Completed<TResult> extends Task<TResult> {
        private final TResult result;
        private final Exception exception;

        Completed(TResult result, Exception exception) {
            this.result = result;
            this.exception = exception;
        }

        @Override
        public boolean isComplete() {
            return true;
        }

        @Override
        public boolean isSuccessful() {
            return exception == null;
        }

        @Override
        public TResult getResult() {
            return result;
        }

        @Override
        public Exception getException() {
            return exception;
        }

        @Override
        public Task<TResult> addOnCompleteListener(final OnCompleteListener<TResult> listener) {
            Looper main = Looper.getMainLooper();
            if (main == null) {
                listener.onComplete(this);
            } else {
                new Handler(main).post(() -> listener.onComplete(this));
            }
            return this;
        }
    }
}
