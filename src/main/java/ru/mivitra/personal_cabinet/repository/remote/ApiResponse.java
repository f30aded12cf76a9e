/*
 * Wraps the outcome of one HTTP call in an immutable value holding the status code, the parsed
 * body on success, a Throwable on a transport failure, and an error message. One constructor takes
 * all four values; another takes a Throwable and fixes the status at HTTP_STATUS_CODE_DEFAULT; the
 * third takes a Retrofit Response. From a non-2xx Response, the body is null and the message comes
 * from the error body or the status line. isSuccessful decides from the status code alone.
 */
package ru.mivitra.personal_cabinet.repository.remote;

import android.util.Log;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class ApiResponse<T> {
    private static final String TAG = ApiResponse.class.getSimpleName();

    /**
     * -1 lies outside every HTTP status range, so isSuccessful is false for any response built
     * from a Throwable.
     */
    public static final int HTTP_STATUS_CODE_DEFAULT = -1;

    private final int mHttpStatusCode;
    private final T mBody;
    private final Throwable mThrowable;
    private final String mErrorMessage;

    public ApiResponse(
        int httpStatusCode,
        T body,
        Throwable throwable,
        String errorMessage
    ) {
        mHttpStatusCode = httpStatusCode;
        mBody = body;
        mThrowable = throwable;
        mErrorMessage = errorMessage;
    }

    /**
     * throwable must be non-null or getMessage throws; getMessage may itself return null, which
     * leaves no error message.
     */
    public ApiResponse(Throwable throwable) {
        mHttpStatusCode = HTTP_STATUS_CODE_DEFAULT;
        mBody = null;
        mThrowable = throwable;
        mErrorMessage = throwable.getMessage();
    }

    public ApiResponse(Response<T> response) {
        mHttpStatusCode = response.code();

        String errorMessage;
        // Retrofit counts 200 to 299 as successful, the same range isSuccessful below uses; a 2xx
        // body may still be null.
        if (response.isSuccessful()) {
            mBody = response.body();
            errorMessage = null;
        } else {
            String message = null;
            ResponseBody errorBody = response.errorBody();
            if (errorBody != null) {
                try {
                    // string() reads the whole error body, which can be consumed only once, so the
                    // text is captured here for later callers.
                    message = errorBody.string();
                } catch (IOException e) {
                    Log.e(TAG, "Error while trying to parse response.", e);
                }
            }
            // Blank text also falls back: an error body of "  " trims to length 0, so the HTTP
            // status message is used instead.
            if (message == null || message.trim().length() == 0) {
                message = response.message();
            }
            errorMessage = message;
            mBody = null;
        }
        mErrorMessage = errorMessage;
        mThrowable = null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ApiResponse<?> that = (ApiResponse<?>) o;

        if (mHttpStatusCode != that.mHttpStatusCode) return false;
        if (mBody != null ? !mBody.equals(that.mBody) : that.mBody != null) return false;
        // Throwable does not override equals, so two failure responses are equal only when they
        // hold the very same exception object.
        if (mThrowable != null ? !mThrowable.equals(that.mThrowable) : that.mThrowable != null)
            return false;
        return mErrorMessage != null ? mErrorMessage.equals(that.mErrorMessage) : that.mErrorMessage == null;
    }

    @Override
    public int hashCode() {
        int result = mHttpStatusCode;
        result = 31 * result + (mBody != null ? mBody.hashCode() : 0);
        result = 31 * result + (mThrowable != null ? mThrowable.hashCode() : 0);
        result = 31 * result + (mErrorMessage != null ? mErrorMessage.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ApiResponse{" +
                "mHttpStatusCode=" + mHttpStatusCode +
                ", mBody=" + mBody +
                ", mThrowable=" + mThrowable +
                ", mErrorMessage='" + mErrorMessage + '\'' +
                '}';
    }

    public int getHttpStatusCode() {
        return mHttpStatusCode;
    }

    public T getBody() {
        return mBody;
    }

    public Throwable getThrowable() {
        return mThrowable;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }

    /**
     * Checks only the status code: 200 and 299 pass, while 300 and -1 fail, even if the four-value
     * constructor was given a body or a throwable.
     */
    public boolean isSuccessful() {
        return mHttpStatusCode >= 200 && mHttpStatusCode < 300;
    }
}
