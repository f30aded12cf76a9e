/*
 * Holds shared settings for the finances code in one lazily created instance: server hosts, the
 * phone number and uid, a numeric language id, the current auth token and a debug string. init
 * stores the connection details and then calls FinancesApiService.reset(). The getters for host,
 * cabinet host, phone and uid return null until init has run. setOutAction does not keep its
 * callbacks here and passes them straight to the FinancesOutNavigator instance.
 */
package ru.mivitra.finances.utils;

import ru.mivitra.finances.navigation.FinancesOutNavigator;
import ru.mivitra.finances.retrofit.AuthToken;
import ru.mivitra.finances.retrofit.FinancesApiService;

public class FinancesHole {
    /**
     * volatile, so a thread that sees a non-null reference also sees the fully built object during
     * double-checked locking.
     */
    private static volatile FinancesHole instance;

    /**
     * Starts at 1, and setLanguage keeps it in the set 1, 2, 3.
     */
    private int languageId = 1;
    private String host;
    private String phoneNumber;
    private String phoneUid;
    private String personalCabinetHost;
    /**
     * Starts as the same value that cleanAuthToken restores, and every write stores a newly built
     * token, so getAuthToken never returns null.
     */
    private AuthToken authToken = new AuthToken("", 0);
    private String debugInfo;

    private FinancesHole() {
    }

    public static boolean isInstantiated() {
        return instance != null;
    }

    /**
     * The fast path reads the volatile field once into a local. The second check inside the lock
     * stops two threads that both saw null from each creating an instance.
     */
    public static FinancesHole getInstance() {
        FinancesHole localInstance = instance;
        if (localInstance == null) {
            synchronized (FinancesHole.class) {
                localInstance = instance;
                if (localInstance == null) {
                    instance = localInstance = new FinancesHole();
                }
            }
        }
        return localInstance;

    }

    /**
     * Overwrites all four fields, even with nulls, before the reset call, so anything that reset
     * triggers already sees the new values.
     */
    public void init(String phone, String uid, String host, String personalCabinetHost) {
        this.phoneNumber = phone;
        this.phoneUid = uid;
        this.host = host;
        this.personalCabinetHost = personalCabinetHost;
        FinancesApiService.reset();
    }


    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPhoneUid() {
        return phoneUid;
    }

    public int getLanguageId() {
        return languageId;
    }

    /**
     * Stores a new object instead of changing the old one, so a caller still holding the previous
     * token is not affected by this call.
     */
    public void updateAuthToken(String token, int expiresIn) {
        this.authToken = new AuthToken(token, expiresIn);
    }
    public AuthToken getAuthToken() {
        return this.authToken;
    }

    public void cleanAuthToken() {
        this.authToken = new AuthToken("", 0);
    }

    public void setDebugInfo(String debugInfo) {
        this.debugInfo = debugInfo;
    }

    public String getDebugInfo() {
        return this.debugInfo;
    }

    /**
     * Forwards the five callbacks, in this order, to the navigator's init.
     */
    public void setOutAction(Runnable profileButtonAction,
                             Runnable newTransferButtonAction,
                             Runnable newTopupButtonAction,
                             Runnable allOperationsButtonAction,
                             Runnable exitAction) {
        FinancesOutNavigator.getInstance().init(profileButtonAction,
                                                newTransferButtonAction,
                                                newTopupButtonAction,
                                                allOperationsButtonAction,
                                                exitAction);
    }

    /**
     * Matching ignores case: "EN" gives 2, "tg" gives 3, and anything else, such as "ru" or "",
     * falls back to 1. A null lang throws NullPointerException.
     */
    public void setLanguage(String lang) {
        if (lang.equalsIgnoreCase("en"))
            languageId = 2;
        else if (lang.equalsIgnoreCase("tg"))
            languageId = 3;
        else
            languageId = 1;
    }

    public String getHost() {
        return host;
    }

    public String getPersonalCabinetHost() {
        return personalCabinetHost;
    }
}
