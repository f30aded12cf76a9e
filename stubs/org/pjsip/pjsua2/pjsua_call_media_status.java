/*
 * Stand-in for pjsip's pjsua2 Java API (the SWIG bindings of libpjsua2), written from the
 * project's callers: no native code and no network; state is kept in plain Java.
 */
package org.pjsip.pjsua2;

public enum pjsua_call_media_status {
    PJSUA_CALL_MEDIA_NONE(0),
    PJSUA_CALL_MEDIA_ACTIVE(1),
    PJSUA_CALL_MEDIA_LOCAL_HOLD(2),
    PJSUA_CALL_MEDIA_REMOTE_HOLD(3),
    PJSUA_CALL_MEDIA_ERROR(4);

    private final int swigValue;

    pjsua_call_media_status(int swigValue) {
        this.swigValue = swigValue;
    }

    public final int swigValue() {
        return swigValue;
    }

    public static pjsua_call_media_status swigToEnum(int swigValue) {
        for (pjsua_call_media_status value : values()) {
            if (value.swigValue == swigValue) return value;
        }
        throw new IllegalArgumentException("No enum " + pjsua_call_media_status.class + " with value " + swigValue);
    }
}
