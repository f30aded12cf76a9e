/*
 * Stand-in for pjsip's pjsua2 Java API (the SWIG bindings of libpjsua2), written from the
 * project's callers: no native code and no network; state is kept in plain Java.
 */
package org.pjsip.pjsua2;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * A call of an account. A Call made with INVALID_ID becomes a call at makeCall; one made with the
 * id from onIncomingCall takes over that incoming call. Each call is a session kept here; its
 * state changes are applied in order on the stand-in's event queue, each followed by the
 * owner's callback, as pjsua reports them:
 * outgoing CALLING, EARLY (180 from the remote) and then CONNECTING, CONFIRMED and the media
 * (when PjsuaStandIn.remoteAnswer is 2xx) or DISCONNECTED with that code; incoming INCOMING, then
 * what answer() and hangup() ask for. After DISCONNECTED the session is gone.
 */
public class Call {
    private static final int DIR_ENCODING = 1;
    private static final int DIR_DECODING = 2;
    private static final Map<Integer, Session> SESSIONS = new HashMap<>();
    private static int nextId = 0;

    private final Account account;
    private int id;

    public Call(Account acc, int callId) {
        account = acc;
        id = callId;
        synchronized (Pjsua.LOCK) {
            Session session = SESSIONS.get(callId);
            if (session != null) session.owner = this;
        }
    }

    /** One call as the library holds it. */
    static final class Session {
        final int id;
        final boolean incoming;
        final String callIdString;
        final String remoteUri;
        final long startedAt = Pjsua.now();
        final AudioMedia audio = new AudioMedia();
        final List<CallMediaInfo> media = new ArrayList<>();
        Call owner;
        pjsip_inv_state state = pjsip_inv_state.PJSIP_INV_STATE_NULL;
        pjsip_status_code lastStatus = pjsip_status_code.PJSIP_SC_NULL;
        String lastReason = "";
        long remVideoCount;
        long connectedAt;
        long endedAt;
        VidCodecParam videoCodecParam;

        Session(int id, boolean incoming, String callIdString, String remoteUri) {
            this.id = id;
            this.incoming = incoming;
            this.callIdString = callIdString;
            this.remoteUri = remoteUri;
        }

        /**
         * Only the state, state text, last status and reason, Call-ID, remote video count, media
         * copies and durations are filled; the other fields pjsua2 fills from the dialog, such as
         * the local and remote URI, keep their defaults in this stub.
         */
        CallInfo info() {
            CallInfo info = new CallInfo();
            info.state = state;
            info.stateText = state == pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED
                    ? "DISCONNCTD" : state.name().substring("PJSIP_INV_STATE_".length());
            info.lastStatusCode = lastStatus;
            info.lastReason = lastReason;
            info.callIdString = callIdString;
            info.remVideoCount = remVideoCount;
            for (CallMediaInfo m : media) {
                CallMediaInfo copy = new CallMediaInfo();
                copy.type = m.type;
                copy.status = m.status;
                copy.dir = m.dir;
                copy.videoIncomingWindowId = m.videoIncomingWindowId;
                copy.videoCapDev = m.videoCapDev;
                info.media.add(copy);
            }
            long end = endedAt != 0 ? endedAt : Pjsua.now();
            info.connectDuration = new TimeVal(connectedAt == 0 ? 0 : end - connectedAt);
            info.totalDuration = new TimeVal(end - startedAt);
            return info;
        }

        CallMediaInfo video() {
            for (CallMediaInfo m : media) {
                if (m.type == pjmedia_type.PJMEDIA_TYPE_VIDEO && m.status == pjsua_call_media_status.PJSUA_CALL_MEDIA_ACTIVE) {
                    return m;
                }
            }
            return null;
        }

        void closeMedia() {
            for (CallMediaInfo m : media) {
                if (m.videoIncomingWindowId != Pjsua.INVALID_ID) VideoWindow.close(m.videoIncomingWindowId);
                m.videoIncomingWindowId = Pjsua.INVALID_ID;
                m.status = pjsua_call_media_status.PJSUA_CALL_MEDIA_NONE;
            }
        }
    }

    // ---- the API

    public CallInfo getInfo() {
        synchronized (Pjsua.LOCK) {
            return session("Call.getInfo").info();
        }
    }

    public boolean isActive() {
        synchronized (Pjsua.LOCK) {
            Session s = SESSIONS.get(id);
            return s != null && s.state != pjsip_inv_state.PJSIP_INV_STATE_NULL
                    && s.state != pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED;
        }
    }

    public void makeCall(String dstUri, CallOpParam prm) {
        final Session s;
        synchronized (Pjsua.LOCK) {
            if (Endpoint.state() != pjsua_state.PJSUA_STATE_RUNNING) {
                throw Pjsua.error("Call.makeCall", "Invalid operation (PJ_EINVALIDOP)");
            }
            // The only check on dstUri is that it contains a ':'; pjsua parses the whole URI and
            // rejects a malformed one with its own URI error rather than PJ_EINVAL.
            if (account == null || !account.isCreated() || dstUri == null || !dstUri.contains(":")) {
                throw Pjsua.error("Call.makeCall", "Invalid value or argument (PJ_EINVAL)");
            }
            if (id != Pjsua.INVALID_ID) throw Pjsua.error("Call.makeCall", "Object already exists (PJ_EEXISTS)");
            s = new Session(nextId++, false, callIdFromUri(dstUri), dstUri);
            s.owner = this;
            s.state = pjsip_inv_state.PJSIP_INV_STATE_CALLING;
            SESSIONS.put(s.id, s);
            id = s.id;
        }
        Endpoint.log(3, "pjsua_call.c", "Making call " + s.id + " to " + dstUri);
        Pjsua.post(0, () -> {
            if (s.state == pjsip_inv_state.PJSIP_INV_STATE_CALLING) notifyState(s);
        });
        long delay = PjsuaStandIn.networkDelayMs;
        change(s, delay, pjsip_inv_state.PJSIP_INV_STATE_EARLY, pjsip_status_code.PJSIP_SC_RINGING,
                EnumSet.of(pjsip_inv_state.PJSIP_INV_STATE_CALLING));
        pjsip_status_code answer = PjsuaStandIn.remoteAnswer;
        long answerDelay = Math.max(delay, PjsuaStandIn.answerDelayMs);
        EnumSet<pjsip_inv_state> ringing =
                EnumSet.of(pjsip_inv_state.PJSIP_INV_STATE_CALLING, pjsip_inv_state.PJSIP_INV_STATE_EARLY);
        if (answer.swigValue() / 100 == 2) {
            connect(s, answerDelay, prm.getOpt().getVideoCount() > 0, ringing);
        } else if (answer.swigValue() >= 300) {
            change(s, answerDelay, pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED, answer, ringing);
        }
    }

    public void answer(CallOpParam prm) {
        Session s;
        synchronized (Pjsua.LOCK) {
            s = session("Call.answer");
            if (!s.incoming || (s.state != pjsip_inv_state.PJSIP_INV_STATE_INCOMING
                    && s.state != pjsip_inv_state.PJSIP_INV_STATE_EARLY)) {
                throw Pjsua.error("Call.answer", "INVITE session already terminated or in wrong state (PJSIP_ESESSIONSTATE)");
            }
        }
        pjsip_status_code code = prm.getStatusCode();
        if (code == null || code == pjsip_status_code.PJSIP_SC_NULL) {
            throw Pjsua.error("Call.answer", "Invalid value or argument (PJ_EINVAL)");
        }
        EnumSet<pjsip_inv_state> from =
                EnumSet.of(pjsip_inv_state.PJSIP_INV_STATE_INCOMING, pjsip_inv_state.PJSIP_INV_STATE_EARLY);
        int codeClass = code.swigValue() / 100;
        if (codeClass == 1) {
            change(s, 0, pjsip_inv_state.PJSIP_INV_STATE_EARLY, code, from);
        } else if (codeClass == 2) {
            connect(s, 0, s.remVideoCount > 0 && prm.getOpt().getVideoCount() > 0, from);
        } else {
            change(s, 0, pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED, code, from);
        }
    }

    /** With a NULL status code: 200 for a connected call, 487 while ringing out, 603 for an incoming one. */
    public void hangup(CallOpParam prm) {
        Session s;
        synchronized (Pjsua.LOCK) {
            s = session("Call.hangup");
            if (s.state == pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED) {
                throw Pjsua.error("Call.hangup", "Invalid value or argument (PJ_EINVAL)");
            }
        }
        pjsip_status_code code = prm == null ? null : prm.getStatusCode();
        change(s, 0, pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED,
                code == pjsip_status_code.PJSIP_SC_NULL ? null : code, null);
    }

    public void dialDtmf(String digits) {
        synchronized (Pjsua.LOCK) {
            if (session("Call.dialDtmf").state != pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED) {
                throw Pjsua.error("Call.dialDtmf", "Invalid operation (PJ_EINVALIDOP)");
            }
        }
        if (digits == null || !digits.matches("[0-9*#A-Da-d]+")) {
            throw Pjsua.error("Call.dialDtmf", "Invalid value or argument (PJ_EINVAL)");
        }
        // No tones are sent on the media. The digits are only logged and appended to
        // PjsuaStandIn.dtmfHeard, whereas pjsua2 sends them to the remote party as RTP telephone
        // events.
        Endpoint.log(4, "pjsua_call.c", "Call " + id + " dialing DTMF " + digits);
        PjsuaStandIn.dtmfHeard.append(digits);
    }

    /** The audio port of media line medIdx; null for other lines. */
    public Media getMedia(int medIdx) {
        synchronized (Pjsua.LOCK) {
            Session s = SESSIONS.get(id);
            if (s == null || medIdx < 0 || medIdx >= s.media.size()) return null;
            return s.media.get(medIdx).type == pjmedia_type.PJMEDIA_TYPE_AUDIO ? s.audio : null;
        }
    }

    /** Start/stop transmitting video or change the camera; local only, so no callback follows. */
    public void vidSetStream(pjsua_call_vid_strm_op op, CallVidSetStreamParam param) {
        synchronized (Pjsua.LOCK) {
            Session s = session("Call.vidSetStream");
            CallMediaInfo video = s.video();
            if (s.state != pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED || video == null) {
                throw Pjsua.error("Call.vidSetStream", "Invalid operation (PJ_EINVALIDOP)");
            }
            switch (op) {
                case PJSUA_CALL_VID_STRM_START_TRANSMIT:
                    video.dir |= DIR_ENCODING;
                    break;
                case PJSUA_CALL_VID_STRM_STOP_TRANSMIT:
                    video.dir &= ~DIR_ENCODING;
                    break;
                case PJSUA_CALL_VID_STRM_CHANGE_CAP_DEV:
                    if (!VidDevManager.isCaptureDevice(param.getCapDev())) {
                        throw Pjsua.error("Call.vidSetStream", "Video device not found (PJMEDIA_EVID_INVDEV)");
                    }
                    video.videoCapDev = param.getCapDev();
                    break;
            }
        }
    }

    public void vidStreamModifyCodecParam(int medIdx, VidCodecParam param) {
        synchronized (Pjsua.LOCK) {
            Session s = session("Call.vidStreamModifyCodecParam");
            if (medIdx < 0 || medIdx >= s.media.size() || s.media.get(medIdx).type != pjmedia_type.PJMEDIA_TYPE_VIDEO) {
                throw Pjsua.error("Call.vidStreamModifyCodecParam", "Invalid value or argument (PJ_EINVAL)");
            }
            // The copy is only kept on the session and changes nothing else in this stub; pjsua2
            // applies the parameters to the running video stream.
            s.videoCodecParam = param.copy();
        }
    }

    /** Packets sent so far (50/s audio, 30/s video) and PjsuaStandIn.packetLossPercent of them lost. */
    public StreamStat getStreamStat(int medIdx) {
        synchronized (Pjsua.LOCK) {
            Session s = session("Call.getStreamStat");
            if (medIdx < 0 || medIdx >= s.media.size()) {
                throw Pjsua.error("Call.getStreamStat", "Invalid value or argument (PJ_EINVAL)");
            }
            // The counts are derived, not measured. A call confirmed 10 s ago with
            // packetLossPercent 5 gives 500 audio packets sent and 25 lost, or 300 sent and 15
            // lost for video, and the last jitter is always 2000 µs. pjsua2 reports the stream's
            // real RTCP statistics.
            long seconds = s.connectedAt == 0 ? 0 : ((s.endedAt != 0 ? s.endedAt : Pjsua.now()) - s.connectedAt) / 1000;
            StreamStat stat = new StreamStat();
            RtcpStreamStat tx = stat.getRtcp().getTxStat();
            tx.pkt = seconds * (s.media.get(medIdx).type == pjmedia_type.PJMEDIA_TYPE_VIDEO ? 30 : 50);
            tx.loss = tx.pkt * PjsuaStandIn.packetLossPercent / 100;
            tx.getJitterUsec().last = 2000;
            return stat;
        }
    }

    public void sendInstantMessage(SendInstantMessageParam prm) {
        synchronized (Pjsua.LOCK) {
            if (session("Call.sendInstantMessage").state == pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED) {
                throw Pjsua.error("Call.sendInstantMessage", "Invalid operation (PJ_EINVALIDOP)");
            }
        }
        // Nothing is sent: the content is only logged, while pjsua2 sends a SIP MESSAGE inside the
        // call's dialog.
        Endpoint.log(4, "pjsua_im.c", "Call " + id + " sends MESSAGE: " + prm.getContent());
    }

    public String dump(boolean withMedia, String indent) {
        synchronized (Pjsua.LOCK) {
            Session s = session("Call.dump");
            CallInfo info = s.info();
            StringBuilder out = new StringBuilder();
            // The output is one summary line, plus one line per media when withMedia is set.
            // pjsua2's dump prints its own longer report with media statistics, so callers that
            // read the text see a different format here.
            out.append(indent).append("Call ").append(s.id).append(s.incoming ? " from " : " to ").append(s.remoteUri)
                    .append(": ").append(info.stateText).append(", last status ")
                    .append(s.lastStatus.swigValue()).append(", connected ").append(info.connectDuration.getSec())
                    .append(" s");
            if (withMedia) {
                for (int i = 0; i < s.media.size(); i++) {
                    CallMediaInfo m = s.media.get(i);
                    out.append('\n').append(indent).append("  #").append(i).append(' ').append(m.type)
                            .append(' ').append(m.status).append(" dir=").append(m.dir);
                }
            }
            return out.toString();
        }
    }

    /** Ends the call without callbacks, if it is still going. */
    public void delete() {
        synchronized (Pjsua.LOCK) {
            Session s = SESSIONS.get(id);
            if (s != null && s.owner == this) {
                SESSIONS.remove(id);
                s.state = pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED;
                s.closeMedia();
            }
        }
    }

    // ---- callbacks, for subclasses

    public void onCallState(OnCallStateParam prm) {
    }

    public void onCallTsxState(OnCallTsxStateParam prm) {
    }

    public void onCallMediaState(OnCallMediaStateParam prm) {
    }

    public void onCallMediaEvent(OnCallMediaEventParam prm) {
    }

    public void onCallRxReinvite(OnCallRxReinviteParam prm) {
    }

    public void onInstantMessage(OnInstantMessageParam prm) {
    }

    public boolean onCreateMediaTransport(OnCreateMediaTransportParam prm) {
        return true;
    }

    public pjsip_redirect_op onCallRedirected(OnCallRedirectedParam prm) {
        return pjsip_redirect_op.PJSIP_REDIRECT_STOP;
    }

    // ---- the session machinery

    private Session session(String function) {
        Session s = SESSIONS.get(id);
        if (s == null) throw Pjsua.error(function, "Invalid value or argument (PJ_EINVAL)");
        return s;
    }

    /**
     * After delayMs, moves the session to state (when it is in one of from, or in any state but
     * DISCONNECTED when from is null) and tells the owner. A null code for DISCONNECTED is chosen
     * then, as hangup does.
     */
    private static void change(final Session s, long delayMs, final pjsip_inv_state state,
                               final pjsip_status_code code, final EnumSet<pjsip_inv_state> from) {
        Pjsua.post(delayMs, () -> {
            synchronized (Pjsua.LOCK) {
                if (s.state == pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED || s.state == state) return;
                if (from != null && !from.contains(s.state)) return;
                pjsip_status_code status = code;
                if (status == null) {
                    if (s.state == pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED
                            || s.state == pjsip_inv_state.PJSIP_INV_STATE_CONNECTING) {
                        status = pjsip_status_code.PJSIP_SC_OK;
                    } else {
                        status = s.incoming ? pjsip_status_code.PJSIP_SC_DECLINE
                                : pjsip_status_code.PJSIP_SC_REQUEST_TERMINATED;
                    }
                }
                s.state = state;
                // A connected call that ends keeps 200 as its last status, as pjsua reports it.
                if (!(state == pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED && s.connectedAt != 0)) {
                    s.lastStatus = status;
                    s.lastReason = reason(status);
                }
                if (state == pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED) s.connectedAt = Pjsua.now();
                if (state == pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED) {
                    s.endedAt = Pjsua.now();
                    s.closeMedia();
                }
            }
            Endpoint.log(3, "pjsua_call.c", "Call " + s.id + " state changed to " + state);
            notifyState(s);
            if (state == pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED) {
                synchronized (Pjsua.LOCK) {
                    SESSIONS.remove(s.id);
                }
            }
        });
    }

    /** 200 OK: CONNECTING, CONFIRMED, then the media (audio, and video when both sides want it). */
    private static void connect(final Session s, long delayMs, final boolean video, EnumSet<pjsip_inv_state> from) {
        change(s, delayMs, pjsip_inv_state.PJSIP_INV_STATE_CONNECTING, pjsip_status_code.PJSIP_SC_OK, from);
        change(s, delayMs, pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED, pjsip_status_code.PJSIP_SC_OK,
                EnumSet.of(pjsip_inv_state.PJSIP_INV_STATE_CONNECTING));
        Pjsua.post(delayMs, () -> {
            final MediaFormatVideo remoteFormat = new Endpoint().getVideoCodecParam("H264").getEncFmt();
            Call owner;
            synchronized (Pjsua.LOCK) {
                if (s.state != pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED) return;
                CallMediaInfo audio = new CallMediaInfo();
                audio.type = pjmedia_type.PJMEDIA_TYPE_AUDIO;
                audio.status = pjsua_call_media_status.PJSUA_CALL_MEDIA_ACTIVE;
                audio.dir = DIR_ENCODING | DIR_DECODING;
                s.media.add(audio);
                if (video) {
                    CallMediaInfo m = new CallMediaInfo();
                    m.type = pjmedia_type.PJMEDIA_TYPE_VIDEO;
                    m.status = pjsua_call_media_status.PJSUA_CALL_MEDIA_ACTIVE;
                    AccountConfig cfg = s.owner == null ? null : s.owner.account.config();
                    boolean transmit = cfg != null && cfg.getVideoConfig().getAutoTransmitOutgoing();
                    m.dir = DIR_DECODING | (transmit ? DIR_ENCODING : 0);
                    m.videoIncomingWindowId = VideoWindow.open(remoteFormat.getWidth(), remoteFormat.getHeight());
                    s.media.add(m);
                    s.remVideoCount = 1;
                }
                owner = s.owner;
            }
            if (owner == null) return;
            owner.onCallMediaState(new OnCallMediaStateParam());
            if (video && owner.isActive()) {
                OnCallMediaEventParam event = new OnCallMediaEventParam();
                event.ev.type = pjmedia_event_type.PJMEDIA_EVENT_FMT_CHANGED;
                event.ev.data.fmtChanged.newWidth = remoteFormat.getWidth();
                event.ev.data.fmtChanged.newHeight = remoteFormat.getHeight();
                owner.onCallMediaEvent(event);
            }
        });
    }

    private static void notifyState(Session s) {
        Call owner;
        synchronized (Pjsua.LOCK) {
            owner = s.owner;
        }
        if (owner != null) owner.onCallState(new OnCallStateParam());
    }

    /** "PJSIP_SC_BUSY_HERE" gives "Busy Here". */
    private static String reason(pjsip_status_code code) {
        if (code == pjsip_status_code.PJSIP_SC_OK) return "OK";
        StringBuilder out = new StringBuilder();
        for (String word : code.name().substring("PJSIP_SC_".length()).split("_")) {
            if (out.length() > 0) out.append(' ');
            out.append(word.charAt(0)).append(word.substring(1).toLowerCase(Locale.ROOT));
        }
        return out.toString();
    }

    /** The Call-ID of a new dialog: the call_id parameter of the URI when it has one, else random. */
    private static String callIdFromUri(String uri) {
        int at = uri.indexOf(";call_id=");
        if (at < 0) return UUID.randomUUID().toString();
        String value = uri.substring(at + ";call_id=".length());
        for (char end : new char[] {';', '>'}) {
            int cut = value.indexOf(end);
            if (cut >= 0) value = value.substring(0, cut);
        }
        return value.isEmpty() ? UUID.randomUUID().toString() : value;
    }

    // ---- the remote side, for PjsuaStandIn

    /** A new incoming call to acc; the caller hands the result to acc.onIncomingCall. */
    static OnIncomingCallParam incoming(Account acc, String fromUri, boolean video, String callId) {
        Session s;
        synchronized (Pjsua.LOCK) {
            s = new Session(nextId++, true, callId != null ? callId : UUID.randomUUID().toString(), fromUri);
            s.state = pjsip_inv_state.PJSIP_INV_STATE_INCOMING;
            s.remVideoCount = video ? 1 : 0;
            SESSIONS.put(s.id, s);
        }
        String to = acc.config().getIdUri();
        OnIncomingCallParam prm = new OnIncomingCallParam();
        prm.callId = s.id;
        prm.rdata.info = "Request msg INVITE/cseq=1 (rdata-standin)";
        prm.rdata.wholeMsg = "INVITE " + to + " SIP/2.0\r\n"
                + "From: <" + fromUri + ">;tag=" + UUID.randomUUID() + "\r\n"
                + "To: <" + to + ">\r\n"
                + "Call-ID: " + s.callIdString + "\r\n"
                + "CSeq: 1 INVITE\r\n"
                + "Contact: <" + fromUri + ">\r\n"
                + "Content-Type: application/sdp\r\n\r\n"
                + "m=audio 4000 RTP/SAVP 0 8 3\r\n"
                + (video ? "m=video 4002 RTP/SAVP 97\r\n" : "");
        return prm;
    }

    static boolean remoteHangup(Call call) {
        Session s;
        synchronized (Pjsua.LOCK) {
            s = SESSIONS.get(call.id);
        }
        if (s == null) return false;
        // A connected call keeps 200 as its last status; one still ringing ends with 487.
        change(s, PjsuaStandIn.networkDelayMs, pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED,
                pjsip_status_code.PJSIP_SC_REQUEST_TERMINATED, null);
        return true;
    }

    /** The caller at fromUri CANCELs: his incoming calls that still ring end with 487. */
    static boolean cancel(String fromUri) {
        EnumSet<pjsip_inv_state> ringing =
                EnumSet.of(pjsip_inv_state.PJSIP_INV_STATE_INCOMING, pjsip_inv_state.PJSIP_INV_STATE_EARLY);
        boolean found = false;
        synchronized (Pjsua.LOCK) {
            for (Session s : SESSIONS.values()) {
                if (!s.incoming || !s.remoteUri.equals(fromUri) || !ringing.contains(s.state)) continue;
                change(s, PjsuaStandIn.networkDelayMs, pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED,
                        pjsip_status_code.PJSIP_SC_REQUEST_TERMINATED, ringing);
                found = true;
            }
        }
        return found;
    }

    static void destroyAll() {
        synchronized (Pjsua.LOCK) {
            for (Session s : SESSIONS.values()) {
                s.state = pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED;
                s.closeMedia();
            }
            SESSIONS.clear();
        }
    }
}
