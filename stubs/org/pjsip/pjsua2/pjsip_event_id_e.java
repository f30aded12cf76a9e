/*
 * Stand-in for pjsip's pjsua2 Java API (the SWIG bindings of libpjsua2), written from the
 * project's callers: no native code and no network; state is kept in plain Java.
 */
package org.pjsip.pjsua2;

public enum pjsip_event_id_e {
    PJSIP_EVENT_UNKNOWN(0),
    PJSIP_EVENT_TSX_STATE(5);

    private final int swigValue;

    pjsip_event_id_e(int swigValue) {
        this.swigValue = swigValue;
    }

    public final int swigValue() {
        return swigValue;
    }

    public static pjsip_event_id_e swigToEnum(int swigValue) {
        for (pjsip_event_id_e value : values()) {
            if (value.swigValue == swigValue) return value;
        }
        throw new IllegalArgumentException("No enum " + pjsip_event_id_e.class + " with value " + swigValue);
    }
}
