/*
 * Immutable outcome of a pin login, built from the server reply by from(). A temporary-pin flag is
 * checked first, then a successful reply gives OK, then a positive wait gives BLOCKED with that
 * wait. Anything else gives ERROR with the attempts left. Each factory fills only the field its
 * status needs and leaves the others null.
 */
package ru.mivitra.finances.interactors.finance.pincode;

import java.util.Locale;

import ru.mivitra.finances.retrofit.api.ApiAuthResult;
import ru.mivitra.finances.retrofit.api.ApiResponse;

public class PincodeAuthResult {
    public enum PincodeAuthStatus {
        OK,
        ERROR,
        BLOCKED,
        TEMPORARY
    }

    private final PincodeAuthStatus status;
    private final Integer counts;
    private final Long timeToUnblock;

    /**
     * Non-null only for BLOCKED.
     */
    public Long getTimeToUnblock() {
        return timeToUnblock;
    }

    public PincodeAuthStatus getStatus() {
        return status;
    }

    /**
     * Unboxes counts, which only error() sets; the other factories leave it null.
     */
    public int getCounts() {
        return counts;
    }

    private PincodeAuthResult(PincodeAuthStatus status, Integer counts, Long timeToUnblock) {
        this.status = status;
        this.counts = counts;
        this.timeToUnblock = timeToUnblock;
    }

    public static PincodeAuthResult ok() {
        return new PincodeAuthResult(PincodeAuthStatus.OK, null, null);
    }

    public static PincodeAuthResult error(Integer counts) {
        return new PincodeAuthResult(PincodeAuthStatus.ERROR, counts, null);
    }

    public static PincodeAuthResult block(Long timeToUnblock) {
        return new PincodeAuthResult(PincodeAuthStatus.BLOCKED, null, timeToUnblock);
    }

    public static PincodeAuthResult temporaryPincode() {
        return new PincodeAuthResult(PincodeAuthStatus.TEMPORARY, null, null);
    }

    /**
     * Example: pinTemp false, success false and wait 60 give BLOCKED(60). pinTemp false, success
     * false, wait 0 and attempts 2 give ERROR(2). Because pinTemp is checked before success, a
     * temporary pin yields TEMPORARY even on a successful reply.
     */
    public static PincodeAuthResult from(ApiResponse<ApiAuthResult> response) {
        ApiAuthResult apiAuthResult = response.getResult();
        if (apiAuthResult.getPinTemp()) {
            return PincodeAuthResult.temporaryPincode();
        } else if (response.isSuccess()) {
            return PincodeAuthResult.ok();
        } else if (apiAuthResult.getWaitBeforeRetry() > 0) {
            return PincodeAuthResult.block(apiAuthResult.getWaitBeforeRetry());
        } else {
            return PincodeAuthResult.error(apiAuthResult.getAttemptsLeft());
        }
    }

    @Override
    public String toString() {
        // %d prints "null" for a null Integer or Long, so fields a status leaves unset show as
        // null.
        return String.format(
                Locale.getDefault(),
                "PincodeAuthResult(status=%s, counts=%d, timeToUnblock=%d)",
                status, counts, timeToUnblock
        );
    }

}
