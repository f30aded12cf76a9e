package ru.mivitra.finances.retrofit.api;

import com.google.gson.annotations.SerializedName;

/**
 * The envelope of every finances API answer: the server's code (0 for success), its message and
 * the call's result.
 */
public class ApiResponse<T> {
    @SerializedName("Code")
    int Code;

    @SerializedName("Message")
    String Message;

    @SerializedName("Result")
    T Result;

    public int getCode() {
        return Code;
    }

    public String getMessage() {
        return Message;
    }

    public T getResult() {
        return Result;
    }

    public boolean isSuccess() {
        return Code == 0;
    }
}
