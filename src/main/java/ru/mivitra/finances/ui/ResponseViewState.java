package ru.mivitra.finances.ui;

import androidx.annotation.NonNull;

import retrofit2.HttpException;
import ru.mivitra.finances.retrofit.FinancesApiException;

/**
 * What a finances screen's view model reports: loading, the data, a one-off event, or an error.
 */
public abstract class ResponseViewState<T> {

    /** The code with which the server refuses a request whose access token has expired. */
    public static final int CODE_TOKEN_INVALID = 401;

    public static class Loading<T> extends ResponseViewState<T> {
        @NonNull
        @Override
        public String toString() {
            return "Loading";
        }
    }

    public static class Data<T> extends ResponseViewState<T> {
        private final T value;

        public Data(T value) {
            this.value = value;
        }

        public T getValue() {
            return value;
        }

        @NonNull
        @Override
        public String toString() {
            return "Data(" + value + ")";
        }
    }

    /** A one-off event: its content is handed out once. */
    public static class Event<T> extends ResponseViewState<T> {
        private final T content;
        private boolean handled;

        public Event(T content) {
            this.content = content;
        }

        public T getContentIfNotHandled() {
            if (handled) {
                return null;
            }
            handled = true;
            return content;
        }

        public T peekContent() {
            return content;
        }

        @NonNull
        @Override
        public String toString() {
            return "Event(" + content + ")";
        }
    }

    public static class Error<T> extends ResponseViewState<T> {
        private final String msg;
        private final Throwable throwable;

        public Error(String msg) {
            this.msg = msg;
            this.throwable = null;
        }

        public Error(Throwable throwable) {
            this.msg = throwable.getMessage();
            this.throwable = throwable;
        }

        public String getMsg() {
            return msg == null ? "" : msg;
        }

        public String getMessage() {
            return getMsg();
        }

        public Throwable getThrowable() {
            return throwable;
        }

        /** False when the server refused the request for an expired access token (PIN sign-in again). */
        public boolean isTokenValid() {
            if (throwable instanceof FinancesApiException) {
                return ((FinancesApiException) throwable).getCode() != CODE_TOKEN_INVALID;
            }
            if (throwable instanceof HttpException) {
                return ((HttpException) throwable).code() != CODE_TOKEN_INVALID;
            }
            return true;
        }

        @NonNull
        @Override
        public String toString() {
            return "Error(" + msg + ")";
        }
    }
}
