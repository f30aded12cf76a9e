/*
 * Stand-in for pjsip's pjsua2 Java API (the SWIG bindings of libpjsua2), written from the
 * project's callers: no native code and no network; state is kept in plain Java.
 */
package org.pjsip.pjsua2;

public enum pjsua_destroy_flag {
    PJSUA_DESTROY_NO_NETWORK(3);

    private final int swigValue;

    pjsua_destroy_flag(int swigValue) {
        this.swigValue = swigValue;
    }

    public final int swigValue() {
        return swigValue;
    }

    public static pjsua_destroy_flag swigToEnum(int swigValue) {
        for (pjsua_destroy_flag value : values()) {
            if (value.swigValue == swigValue) return value;
        }
        throw new IllegalArgumentException("No enum " + pjsua_destroy_flag.class + " with value " + swigValue);
    }
}
