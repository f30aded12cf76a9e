/*
 * Stand-in for pjsip's pjsua2 Java API (the SWIG bindings of libpjsua2), written from the
 * project's callers: no native code and no network; state is kept in plain Java.
 */
package org.pjsip.pjsua2;
/**
 * A buddy of an account, used here to send a SIP MESSAGE: the stand-in server answers it with
 * PjsuaStandIn.messageStatus through the account's onInstantMessageStatus.
 */
public class Buddy {
    private Account account;
    private BuddyConfig config;

    public Buddy() {
    }

    public void create(Account acc, BuddyConfig cfg) {
        if (acc == null || !acc.isCreated()) throw Pjsua.error("Buddy.create", "Invalid value or argument (PJ_EINVAL)");
        account = acc;
        config = cfg;
    }

    public void sendInstantMessage(SendInstantMessageParam prm) {
        final Account target = account;
        if (target == null || !target.isCreated()) {
            throw Pjsua.error("Buddy.sendInstantMessage", "Invalid operation (PJ_EINVALIDOP)");
        }
        final OnInstantMessageStatusParam status = new OnInstantMessageStatusParam();
        status.code = PjsuaStandIn.messageStatus;
        status.toUri = config.getUri();
        Pjsua.post(PjsuaStandIn.networkDelayMs, () -> {
            if (target.isCreated()) target.onInstantMessageStatus(status);
        });
        // a MESSAGE to "<sips:caller@server;call_id=X>" (the notify of an incoming call) accepted:
        // the server then sends the caller's INVITE with Call-ID X
        String uri = config.getUri();
        if (uri.contains(";call_id=") && status.code.swigValue() / 100 == 2) {
            String from = uri.replace("<", "").replaceAll("[;>].*", "");
            PjsuaStandIn.offer(target, from, PjsuaStandIn.remoteVideo, uri.replaceAll(".*;call_id=", "").replaceAll("[;>].*", ""));
        }
    }

    public void delete() {
        account = null;
    }
}
