/*
 * Stand-in for pjsip's pjsua2 Java API (the SWIG bindings of libpjsua2), written from the
 * project's callers: no native code and no network; state is kept in plain Java.
 */
package org.pjsip.pjsua2;

public class OnCreateMediaTransportParam {
    long mediaIdx = 0;

    public long getMediaIdx() {
        return mediaIdx;
    }
}
