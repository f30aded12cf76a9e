/*
 * Stand-in for pjsip's pjsua2 Java API (the SWIG bindings of libpjsua2), written from the
 * project's callers: no native code and no network; state is kept in plain Java.
 */
package org.pjsip.pjsua2;

/** Account settings, for Account.create. */
public class AccountConfig {
    private String idUri = "";
    AccountRegConfig regConfig = new AccountRegConfig();
    AccountSipConfig sipConfig = new AccountSipConfig();
    AccountMediaConfig mediaConfig = new AccountMediaConfig();
    AccountVideoConfig videoConfig = new AccountVideoConfig();
    AccountNatConfig natConfig = new AccountNatConfig();

    public String getIdUri() {
        return idUri;
    }

    public void setIdUri(String idUri) {
        this.idUri = idUri;
    }

    public AccountRegConfig getRegConfig() {
        return regConfig;
    }

    public AccountSipConfig getSipConfig() {
        return sipConfig;
    }

    public AccountMediaConfig getMediaConfig() {
        return mediaConfig;
    }

    public AccountVideoConfig getVideoConfig() {
        return videoConfig;
    }

    public AccountNatConfig getNatConfig() {
        return natConfig;
    }
}
