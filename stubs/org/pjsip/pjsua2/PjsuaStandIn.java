/*
 * Stand-in for pjsip's pjsua2 Java API (the SWIG bindings of libpjsua2), written from the
 * project's callers: no native code and no network; state is kept in plain Java.
 */
package org.pjsip.pjsua2;
import java.util.ArrayList;
import java.util.List;

/**
 * The knobs of the stand-in SIP stack and the remote side's actions, for tests and the run
 * command. Defaults: registrations succeed, an outgoing call rings and is answered with 200 after
 * two seconds, a SIP MESSAGE is accepted with 202.
 */
public final class PjsuaStandIn {
    /** What the registrar answers to REGISTER. */
    public static volatile pjsip_status_code registrationStatus = pjsip_status_code.PJSIP_SC_OK;
    /** The callee's final answer to an outgoing call: 2xx connects, 3xx-6xx ends it, 1xx rings on. */
    public static volatile pjsip_status_code remoteAnswer = pjsip_status_code.PJSIP_SC_OK;
    /** The answer to a SIP MESSAGE sent through a Buddy. */
    public static volatile pjsip_status_code messageStatus = pjsip_status_code.PJSIP_SC_ACCEPTED;
    /** Whether the caller's INVITE that follows an incoming call's notify (see Buddy) offers video. */
    public static volatile boolean remoteVideo = false;
    /** Milliseconds from INVITE to the callee's final answer. */
    public static volatile long answerDelayMs = 2000;
    /** Milliseconds the server takes to answer a request. */
    public static volatile long networkDelayMs = 100;
    /** Share of sent RTP packets that getStreamStat reports as lost. */
    public static volatile int packetLossPercent = 0;

    /** The DTMF digits that the remote party heard, in order. */
    public static final StringBuffer dtmfHeard = new StringBuffer();

    private static final List<Object[]> WAITING_CALLS = new ArrayList<>();

    private PjsuaStandIn() {
    }

    /**
     * Someone at fromUri calls: the newest registered account gets onIncomingCall. With no account
     * registered the call waits for the next successful registration, as a server holds a call
     * for a device it has woken by push.
     */
    public static void incomingCall(String fromUri, boolean video) {
        Account account = Account.registeredAccount();
        if (account == null) {
            synchronized (WAITING_CALLS) {
                WAITING_CALLS.add(new Object[] {fromUri, video});
            }
        } else {
            offer(account, fromUri, video);
        }
    }

    /** The remote party hangs up (or cancels); false when the call is not going. */
    public static boolean remoteHangup(Call call) {
        return Call.remoteHangup(call);
    }

    /**
     * The caller at fromUri gives up before the answer: the server CANCELs his INVITE, so his call
     * that rings ends with 487 Request Terminated and one that waits for a registration is dropped;
     * false when none of his calls rings or waits.
     */
    public static boolean cancel(String fromUri) {
        synchronized (WAITING_CALLS) {
            if (WAITING_CALLS.removeIf(call -> call[0].equals(fromUri))) return true;
        }
        return Call.cancel(fromUri);
    }

    /** The remote party sends a SIP MESSAGE within the call. */
    public static void remoteMessage(final Call call, final String body) {
        Pjsua.post(networkDelayMs, () -> {
            if (!call.isActive()) return;
            OnInstantMessageParam prm = new OnInstantMessageParam();
            prm.msgBody = body;
            call.onInstantMessage(prm);
        });
    }

    static void deliverWaitingCalls(Account account) {
        List<Object[]> calls;
        synchronized (WAITING_CALLS) {
            calls = new ArrayList<>(WAITING_CALLS);
            WAITING_CALLS.clear();
        }
        for (Object[] call : calls) offer(account, (String) call[0], (Boolean) call[1]);
    }

    private static void offer(final Account account, String fromUri, boolean video) {
        offer(account, fromUri, video, null);
    }

    /** An INVITE from fromUri to account, with the Call-ID callId (a new one when null). */
    static void offer(final Account account, String fromUri, boolean video, String callId) {
        final OnIncomingCallParam prm = Call.incoming(account, fromUri, video, callId);
        Pjsua.post(networkDelayMs, () -> {
            if (account.isCreated()) account.onIncomingCall(prm);
        });
    }
}
