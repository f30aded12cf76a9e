/*
 * Stand-in for pjsip's pjsua2 Java API (the SWIG bindings of libpjsua2), written from the
 * project's callers: no native code and no network; state is kept in plain Java.
 */
package org.pjsip.pjsua2;

/** Endpoint configuration, for Endpoint.libInit. */
public class EpConfig {
    UaConfig uaConfig = new UaConfig();
    LogConfig logConfig = new LogConfig();
    MediaConfig medConfig = new MediaConfig();

    public UaConfig getUaConfig() {
        return uaConfig;
    }

    public LogConfig getLogConfig() {
        return logConfig;
    }

    public MediaConfig getMedConfig() {
        return medConfig;
    }
}
