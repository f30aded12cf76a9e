/*
 * Stand-in for pjsip's pjsua2 Java API (the SWIG bindings of libpjsua2), written from the
 * project's callers: no native code and no network; state is kept in plain Java.
 */
package org.pjsip.pjsua2;

public enum pj_qos_type {
    PJ_QOS_TYPE_BEST_EFFORT(0),
    PJ_QOS_TYPE_VOICE(3);

    private final int swigValue;

    pj_qos_type(int swigValue) {
        this.swigValue = swigValue;
    }

    public final int swigValue() {
        return swigValue;
    }

    public static pj_qos_type swigToEnum(int swigValue) {
        for (pj_qos_type value : values()) {
            if (value.swigValue == swigValue) return value;
        }
        throw new IllegalArgumentException("No enum " + pj_qos_type.class + " with value " + swigValue);
    }
}
