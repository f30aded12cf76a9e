/*
 * Stand-in for pjsip's pjsua2 Java API (the SWIG bindings of libpjsua2), written from the
 * project's callers: no native code and no network; state is kept in plain Java.
 */
package org.pjsip.pjsua2;
import java.util.ArrayList;
import java.util.List;

/**
 * A SIP account. create() adds it to the library and, when it has a registrar, registers: the
 * registrar of the stand-in answers PjsuaStandIn.registrationStatus after the network delay.
 * Registration waits for libStart when the library is not running yet, as in pjsua.
 */
public class Account {
    private static final List<Account> ACCOUNTS = new ArrayList<>();
    private static int nextId = 0;

    private int id = Pjsua.INVALID_ID;
    private AccountConfig config;
    private boolean registered;
    private boolean registrationPending;

    public Account() {
    }

    public void create(AccountConfig cfg, boolean makeDefault) {
        boolean register;
        synchronized (Pjsua.LOCK) {
            pjsua_state state = Endpoint.state();
            if (state != pjsua_state.PJSUA_STATE_INIT && state != pjsua_state.PJSUA_STATE_RUNNING) {
                throw Pjsua.error("Account.create", "Invalid operation (PJ_EINVALIDOP)");
            }
            if (id != Pjsua.INVALID_ID) throw Pjsua.error("Account.create", "Object already exists (PJ_EEXISTS)");
            if (cfg == null) throw Pjsua.error("Account.create", "Invalid value or argument (PJ_EINVAL)");
            id = nextId++;
            config = cfg;
            ACCOUNTS.add(this);
            register = cfg.getRegConfig().getRegisterOnAdd() && !cfg.getRegConfig().getRegistrarUri().isEmpty();
            registrationPending = register && state != pjsua_state.PJSUA_STATE_RUNNING;
        }
        Endpoint.log(3, "pjsua_acc.c", "Account " + cfg.getIdUri() + " added with id " + id);
        if (register && !registrationPending) register();
    }

    public void delete() {
        synchronized (Pjsua.LOCK) {
            ACCOUNTS.remove(this);
            id = Pjsua.INVALID_ID;
            registered = false;
            registrationPending = false;
        }
    }

    public void onIncomingCall(OnIncomingCallParam prm) {
    }

    public void onRegStarted(OnRegStartedParam prm) {
    }

    public void onRegState(OnRegStateParam prm) {
    }

    public void onInstantMessageStatus(OnInstantMessageStatusParam prm) {
    }

    boolean isCreated() {
        synchronized (Pjsua.LOCK) {
            return id != Pjsua.INVALID_ID;
        }
    }

    AccountConfig config() {
        return config;
    }

    /** REGISTER: onRegStarted now, onRegState when the stand-in registrar answers. */
    private void register() {
        final int registeredId = id;
        Pjsua.post(0, () -> {
            if (isCurrent(registeredId)) onRegStarted(new OnRegStartedParam());
        });
        Pjsua.post(PjsuaStandIn.networkDelayMs, () -> {
            if (!isCurrent(registeredId)) return;
            pjsip_status_code code = Endpoint.state() == pjsua_state.PJSUA_STATE_RUNNING
                    ? PjsuaStandIn.registrationStatus : pjsip_status_code.PJSIP_SC_SERVICE_UNAVAILABLE;
            synchronized (Pjsua.LOCK) {
                registered = code == pjsip_status_code.PJSIP_SC_OK;
            }
            Endpoint.log(3, "pjsua_acc.c", "Registration of " + config.getIdUri() + ": " + code.swigValue());
            OnRegStateParam prm = new OnRegStateParam();
            prm.code = code;
            onRegState(prm);
            if (registered) PjsuaStandIn.deliverWaitingCalls(this);
        });
    }

    private boolean isCurrent(int accountId) {
        synchronized (Pjsua.LOCK) {
            return id == accountId && accountId != Pjsua.INVALID_ID;
        }
    }

    /** The account that takes a call from the stand-in: the newest registered one. */
    static Account registeredAccount() {
        synchronized (Pjsua.LOCK) {
            for (int i = ACCOUNTS.size() - 1; i >= 0; i--) {
                if (ACCOUNTS.get(i).registered) return ACCOUNTS.get(i);
            }
            return null;
        }
    }

    static void startPendingRegistrations() {
        for (Account account : snapshot()) {
            boolean pending;
            synchronized (Pjsua.LOCK) {
                pending = account.registrationPending;
                account.registrationPending = false;
            }
            if (pending) account.register();
        }
    }

    static void renewRegistrations() {
        for (Account account : snapshot()) {
            if (account.registered) account.register();
        }
    }

    static void destroyAll() {
        for (Account account : snapshot()) account.delete();
    }

    private static List<Account> snapshot() {
        synchronized (Pjsua.LOCK) {
            return new ArrayList<>(ACCOUNTS);
        }
    }
}
