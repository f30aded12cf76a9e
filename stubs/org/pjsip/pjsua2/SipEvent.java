/*
 * Stand-in for pjsip's pjsua2 Java API (the SWIG bindings of libpjsua2), written from the
 * project's callers: no native code and no network; state is kept in plain Java.
 */
package org.pjsip.pjsua2;

public class SipEvent {
    pjsip_event_id_e type = pjsip_event_id_e.PJSIP_EVENT_UNKNOWN;
    SipEventBody body = new SipEventBody();

    public pjsip_event_id_e getType() {
        return type;
    }

    public SipEventBody getBody() {
        return body;
    }
}
