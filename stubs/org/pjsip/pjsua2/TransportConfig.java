/*
 * Stand-in for pjsip's pjsua2 Java API (the SWIG bindings of libpjsua2), written from the
 * project's callers: no native code and no network; state is kept in plain Java.
 */
package org.pjsip.pjsua2;

public class TransportConfig {
    private long port = 0;
    TlsConfig tlsConfig = new TlsConfig();
    private pj_qos_type qosType = pj_qos_type.PJ_QOS_TYPE_BEST_EFFORT;

    public long getPort() {
        return port;
    }

    public void setPort(long port) {
        this.port = port;
    }

    public TlsConfig getTlsConfig() {
        return tlsConfig;
    }

    public pj_qos_type getQosType() {
        return qosType;
    }

    public void setQosType(pj_qos_type qosType) {
        this.qosType = qosType;
    }
}
