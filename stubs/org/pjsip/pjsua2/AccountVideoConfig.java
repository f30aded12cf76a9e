/*
 * Stand-in for pjsip's pjsua2 Java API (the SWIG bindings of libpjsua2), written from the
 * project's callers: no native code and no network; state is kept in plain Java.
 */
package org.pjsip.pjsua2;

public class AccountVideoConfig {
    private boolean autoShowIncoming = false;
    private boolean autoTransmitOutgoing = false;
    private int defaultRenderDevice = -2;

    public boolean getAutoShowIncoming() {
        return autoShowIncoming;
    }

    public void setAutoShowIncoming(boolean autoShowIncoming) {
        this.autoShowIncoming = autoShowIncoming;
    }

    public boolean getAutoTransmitOutgoing() {
        return autoTransmitOutgoing;
    }

    public void setAutoTransmitOutgoing(boolean autoTransmitOutgoing) {
        this.autoTransmitOutgoing = autoTransmitOutgoing;
    }

    public int getDefaultRenderDevice() {
        return defaultRenderDevice;
    }

    public void setDefaultRenderDevice(int defaultRenderDevice) {
        this.defaultRenderDevice = defaultRenderDevice;
    }
}
