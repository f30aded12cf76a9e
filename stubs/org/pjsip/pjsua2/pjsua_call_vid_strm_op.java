/*
 * Stand-in for pjsip's pjsua2 Java API (the SWIG bindings of libpjsua2), written from the
 * project's callers: no native code and no network; state is kept in plain Java.
 */
package org.pjsip.pjsua2;

/** Video stream operations of Call.vidSetStream. */
public enum pjsua_call_vid_strm_op {
    PJSUA_CALL_VID_STRM_CHANGE_CAP_DEV(4),
    PJSUA_CALL_VID_STRM_START_TRANSMIT(5),
    PJSUA_CALL_VID_STRM_STOP_TRANSMIT(6);

    private final int swigValue;

    pjsua_call_vid_strm_op(int swigValue) {
        this.swigValue = swigValue;
    }

    public final int swigValue() {
        return swigValue;
    }

    public static pjsua_call_vid_strm_op swigToEnum(int swigValue) {
        for (pjsua_call_vid_strm_op value : values()) {
            if (value.swigValue == swigValue) return value;
        }
        throw new IllegalArgumentException("No enum " + pjsua_call_vid_strm_op.class + " with value " + swigValue);
    }
}
