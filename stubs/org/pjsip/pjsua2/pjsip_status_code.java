/*
 * Stand-in for pjsip's pjsua2 Java API (the SWIG bindings of libpjsua2), written from the
 * project's callers: no native code and no network; state is kept in plain Java.
 */
package org.pjsip.pjsua2;

/** SIP status codes. */
public enum pjsip_status_code {
    PJSIP_SC_NULL(0),
    PJSIP_SC_TRYING(100),
    PJSIP_SC_RINGING(180),
    PJSIP_SC_OK(200),
    PJSIP_SC_ACCEPTED(202),
    PJSIP_SC_UNAUTHORIZED(401),
    PJSIP_SC_PAYMENT_REQUIRED(402),
    PJSIP_SC_NOT_FOUND(404),
    PJSIP_SC_REQUEST_TIMEOUT(408),
    PJSIP_SC_UNSUPPORTED_MEDIA_TYPE(415),
    PJSIP_SC_TEMPORARILY_UNAVAILABLE(480),
    PJSIP_SC_BUSY_HERE(486),
    PJSIP_SC_REQUEST_TERMINATED(487),
    PJSIP_SC_NOT_ACCEPTABLE_HERE(488),
    PJSIP_SC_BAD_EVENT(489),
    PJSIP_SC_INTERNAL_SERVER_ERROR(500),
    PJSIP_SC_SERVICE_UNAVAILABLE(503),
    PJSIP_SC_SERVER_TIMEOUT(504),
    PJSIP_SC_DECLINE(603);

    private final int swigValue;

    pjsip_status_code(int swigValue) {
        this.swigValue = swigValue;
    }

    public final int swigValue() {
        return swigValue;
    }

    public static pjsip_status_code swigToEnum(int swigValue) {
        for (pjsip_status_code value : values()) {
            if (value.swigValue == swigValue) return value;
        }
        throw new IllegalArgumentException("No enum " + pjsip_status_code.class + " with value " + swigValue);
    }
}
