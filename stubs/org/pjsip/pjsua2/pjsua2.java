/*
 * Stand-in for pjsip's pjsua2 Java API (the SWIG bindings of libpjsua2), written from the
 * project's callers: no native code and no network; state is kept in plain Java.
 */
package org.pjsip.pjsua2;

/** The module class; it carries the same constants as pjsua2Constants. */
public final class pjsua2 {
    public static final int INVALID_ID = pjsua2Constants.INVALID_ID;

    private pjsua2() {
    }
}
