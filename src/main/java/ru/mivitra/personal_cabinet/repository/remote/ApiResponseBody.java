/*
 * Gson model of the response envelope. SerializedName binds mCode, mResult and mMessage to the
 * Code, Result and Message keys from ApiContract.ResponseBody, and T gives the type of Result.
 * Each getter writes its value to the Timber debug log before returning it, so every read of a
 * large Result formats it through its toString.
 */
package ru.mivitra.personal_cabinet.repository.remote;

import com.google.gson.annotations.SerializedName;

import timber.log.Timber;

public class ApiResponseBody<T> {
    /**
     * The code lines up with ResponseBodyCode values: for example, 100 matches SUCCESS, and 122 is
     * the highest code with a mapping.
     */
    @SerializedName(ApiContract.ResponseBody.KEY_CODE)
    private final int mCode;
    @SerializedName(ApiContract.ResponseBody.KEY_RESULT)
    private final T mResult;
    @SerializedName(ApiContract.ResponseBody.KEY_MESSAGE)
    private final String mMessage;

    public ApiResponseBody(
        int code,
        T result,
        String message
    ) {
        mCode = code;
        mResult = result;
        mMessage = message;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ApiResponseBody<?> that = (ApiResponseBody<?>) o;

        if (mCode != that.mCode) return false;
        if (mResult != null ? !mResult.equals(that.mResult) : that.mResult != null) return false;
        return mMessage != null ? mMessage.equals(that.mMessage) : that.mMessage == null;
    }

    @Override
    public int hashCode() {
        int result = mCode;
        result = 31 * result + (mResult != null ? mResult.hashCode() : 0);
        result = 31 * result + (mMessage != null ? mMessage.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ApiResponseBody{" +
                "mCode=" + mCode +
                ", mResult=" + mResult +
                ", mMessage='" + mMessage + '\'' +
                '}';
    }

    public int getCode() {
        Timber.d("getCode(): %s", mCode);
        return mCode;
    }

    /**
     * The %s argument calls mResult's toString on every call, so this getter costs as much as
     * formatting the whole result.
     */
    public T getResult() {
        Timber.d("getResult(): %s", mResult);
        return mResult;
    }

    public String getMessage() {
        Timber.d("getMessage(): %s", mMessage);
        return mMessage;
    }
}
