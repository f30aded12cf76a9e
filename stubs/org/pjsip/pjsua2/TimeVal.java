/*
 * Stand-in for pjsip's pjsua2 Java API (the SWIG bindings of libpjsua2), written from the
 * project's callers: no native code and no network; state is kept in plain Java.
 */
package org.pjsip.pjsua2;

/** A duration in whole seconds. */
public class TimeVal {
    int sec;

    TimeVal(long millis) {
        this.sec = (int) (millis / 1000);
    }

    public int getSec() {
        return sec;
    }
}
