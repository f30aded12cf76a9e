/*
 * Stand-in for pjsip's pjsua2 Java API (the SWIG bindings of libpjsua2), written from the
 * project's callers: no native code and no network; state is kept in plain Java.
 */
package org.pjsip.pjsua2;

public class AccountMediaConfig {
    TransportConfig transportConfig = new TransportConfig();
    private pjmedia_srtp_use srtpUse = pjmedia_srtp_use.PJMEDIA_SRTP_DISABLED;
    private int srtpSecureSignaling = 1;
    private pjsua_ipv6_use ipv6Use = pjsua_ipv6_use.PJSUA_IPV6_DISABLED;

    public TransportConfig getTransportConfig() {
        return transportConfig;
    }

    public pjmedia_srtp_use getSrtpUse() {
        return srtpUse;
    }

    public void setSrtpUse(pjmedia_srtp_use srtpUse) {
        this.srtpUse = srtpUse;
    }

    public int getSrtpSecureSignaling() {
        return srtpSecureSignaling;
    }

    public void setSrtpSecureSignaling(int srtpSecureSignaling) {
        this.srtpSecureSignaling = srtpSecureSignaling;
    }

    public pjsua_ipv6_use getIpv6Use() {
        return ipv6Use;
    }

    public void setIpv6Use(pjsua_ipv6_use ipv6Use) {
        this.ipv6Use = ipv6Use;
    }
}
