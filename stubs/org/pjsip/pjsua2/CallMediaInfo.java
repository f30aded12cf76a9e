/*
 * Stand-in for pjsip's pjsua2 Java API (the SWIG bindings of libpjsua2), written from the
 * project's callers: no native code and no network; state is kept in plain Java.
 */
package org.pjsip.pjsua2;

/** One media line of a call; dir is a pjmedia_dir bit set (1 encoding, 2 decoding). */
public class CallMediaInfo {
    pjmedia_type type;
    pjsua_call_media_status status;
    int dir;
    int videoIncomingWindowId = -1;
    int videoCapDev = -1;

    public pjmedia_type getType() {
        return type;
    }

    public pjsua_call_media_status getStatus() {
        return status;
    }

    public int getDir() {
        return dir;
    }

    public int getVideoIncomingWindowId() {
        return videoIncomingWindowId;
    }

    public int getVideoCapDev() {
        return videoCapDev;
    }
}
