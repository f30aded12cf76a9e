package ru.mivitra.finances.retrofit;

/**
 * A finances API answer that is not a success: the server's code and message.
 */
public class FinancesApiException extends Exception {
    private final int code;

    public FinancesApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
