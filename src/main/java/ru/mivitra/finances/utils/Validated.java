/*
 * Carries either a value or an error message. The error field alone decides which case applies.
 */
package ru.mivitra.finances.utils;

public class Validated<T> {
    private T value;

    private String error;

    private Validated(T value, String error) {
        this.value = value;
        this.error = error;
    }

    /**
     * Validity depends only on error, so ok(null) is still valid.
     */
    public static <U> Validated<U> ok(U value) {
        return new Validated<>(value, null);
    }

    /**
     * error(null) produces a result that isValid reports as valid.
     */
    public static <U> Validated<U> error(String error) {
        return new Validated<>(null, error);
    }

    public boolean isError() {
        return error != null;
    }

    public boolean isValid() {
        return error == null;
    }

    public T getValue() {
        return value;
    }

    public String getError() {
        return error;
    }
}
