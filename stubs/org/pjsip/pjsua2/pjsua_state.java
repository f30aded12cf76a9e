/*
 * Stand-in for pjsip's pjsua2 Java API (the SWIG bindings of libpjsua2), written from the
 * project's callers: no native code and no network; state is kept in plain Java.
 */
package org.pjsip.pjsua2;

/** Library states. */
public enum pjsua_state {
    PJSUA_STATE_NULL(0),
    PJSUA_STATE_CREATED(1),
    PJSUA_STATE_INIT(2),
    PJSUA_STATE_STARTING(3),
    PJSUA_STATE_RUNNING(4),
    PJSUA_STATE_CLOSING(5);

    private final int swigValue;

    pjsua_state(int swigValue) {
        this.swigValue = swigValue;
    }

    public final int swigValue() {
        return swigValue;
    }

    public static pjsua_state swigToEnum(int swigValue) {
        for (pjsua_state value : values()) {
            if (value.swigValue == swigValue) return value;
        }
        throw new IllegalArgumentException("No enum " + pjsua_state.class + " with value " + swigValue);
    }
}
