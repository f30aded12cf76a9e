/*
 * Stand-in for pjsip's pjsua2 Java API (the SWIG bindings of libpjsua2), written from the
 * project's callers: no native code and no network; state is kept in plain Java.
 */
package org.pjsip.pjsua2;

public class OnRegStateParam {
    pjsip_status_code code;

    public pjsip_status_code getCode() {
        return code;
    }
}
