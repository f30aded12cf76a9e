/*
 * Turns the server's pin-existence check into an immutable value. A failed response, or a
 * successful one that reports no pin, becomes the not-exists form with zero attempts and zero
 * wait. Otherwise the attempts left and the wait before retry are copied into the exists form.
 * pinExists() and userBlocked() then read only these stored fields.
 */
package ru.mivitra.finances.interactors.finance.pincode;

import java.util.Locale;

import ru.mivitra.finances.retrofit.api.ApiPinCheckResult;
import ru.mivitra.finances.retrofit.api.ApiResponse;

public class CheckPinResult {
    public enum CheckPinStatus {
        PIN_EXISTS,
        PIN_NOT_EXISTS
    }

    private final CheckPinStatus status;
    private final Integer counts;
    private final Long timeToUnblock;

    /**
     * getResult() is read only when isSuccess() is true, so a failed response maps to not-exists
     * without touching its body.
     */
    public static CheckPinResult from(ApiResponse<ApiPinCheckResult> response) {
        if (response.isSuccess()) {
            if (!response.getResult().isPinExist()) {
                return PinNotExist();
            }

            return PinExist(
                    response.getResult().getAttemptsLeft(),
                    response.getResult().getWaitBeforeRetry()
            );
        } else {
            return PinNotExist();
        }
    }

    public Long getTimeToUnblock() {
        return timeToUnblock;
    }

    public Boolean pinExists() {
        return status == CheckPinStatus.PIN_EXISTS;
    }

    public Boolean userBlocked() {
        // Example: attempts 0 and wait 30 give true, while attempts 0 and wait 0 give false. For
        // the not-exists form pinExists() is false, so the short-circuit skips the other two
        // checks.
        return pinExists() && counts == 0 && timeToUnblock > 0;
    }

    public int getCounts() {
        return counts;
    }

    private CheckPinResult(CheckPinStatus status, Integer counts, Long timeToUnblock) {
        this.status = status;
        this.counts = counts;
        this.timeToUnblock = timeToUnblock;
    }

    /**
     * Zero attempts and zero wait, so userBlocked() is always false for this form.
     */
    public static CheckPinResult PinNotExist() {
        return new CheckPinResult(
                CheckPinStatus.PIN_NOT_EXISTS,
                0,
                0L
        );
    }

    public static CheckPinResult PinExist(Integer counts, Long timeToUnblock) {
        return new CheckPinResult(
                CheckPinStatus.PIN_EXISTS,
                counts,
                timeToUnblock
        );
    }

    @Override
    public String toString() {
        // Formats with the device's default locale.
        return String.format(
                Locale.getDefault(),
                "CheckPinResult(status=%s, counts=%d, timeToUnblock=%d)",
                status, counts, timeToUnblock
        );
    }

}
