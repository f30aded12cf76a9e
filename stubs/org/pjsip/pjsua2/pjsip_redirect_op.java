/*
 * Stand-in for pjsip's pjsua2 Java API (the SWIG bindings of libpjsua2), written from the
 * project's callers: no native code and no network; state is kept in plain Java.
 */
package org.pjsip.pjsua2;

public enum pjsip_redirect_op {
    PJSIP_REDIRECT_ACCEPT(1),
    PJSIP_REDIRECT_STOP(4);

    private final int swigValue;

    pjsip_redirect_op(int swigValue) {
        this.swigValue = swigValue;
    }

    public final int swigValue() {
        return swigValue;
    }

    public static pjsip_redirect_op swigToEnum(int swigValue) {
        for (pjsip_redirect_op value : values()) {
            if (value.swigValue == swigValue) return value;
        }
        throw new IllegalArgumentException("No enum " + pjsip_redirect_op.class + " with value " + swigValue);
    }
}
