/*
 * Stand-in for pjsip's pjsua2 Java API (the SWIG bindings of libpjsua2), written from the
 * project's callers: no native code and no network; state is kept in plain Java.
 */
package org.pjsip.pjsua2;

public enum pjsua_ipv6_use {
    PJSUA_IPV6_DISABLED(0),
    PJSUA_IPV6_ENABLED(1);

    private final int swigValue;

    pjsua_ipv6_use(int swigValue) {
        this.swigValue = swigValue;
    }

    public final int swigValue() {
        return swigValue;
    }

    public static pjsua_ipv6_use swigToEnum(int swigValue) {
        for (pjsua_ipv6_use value : values()) {
            if (value.swigValue == swigValue) return value;
        }
        throw new IllegalArgumentException("No enum " + pjsua_ipv6_use.class + " with value " + swigValue);
    }
}
