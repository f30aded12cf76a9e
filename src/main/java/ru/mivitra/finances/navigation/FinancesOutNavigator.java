/*
 * Process-wide singleton through which the finances screens reach sections outside them, using
 * actions that the host app supplies through init. Each go method runs its stored action, and does
 * nothing when that action was never set or was set to null.
 */
package ru.mivitra.finances.navigation;

public class FinancesOutNavigator {
    private static FinancesOutNavigator instance;

    private Runnable goChatAction;
    private Runnable goCabinetAction;
    private Runnable goBonusesAction;
    private Runnable goProfileAction;
    private Runnable goSupportCallAction;

    private FinancesOutNavigator() {
    }

    /**
     * Created on the first call and kept for the life of the process, so the actions set by init
     * stay in place until init runs again.
     */
    public static FinancesOutNavigator getInstance() {
        if (instance == null) {
            instance = new FinancesOutNavigator();
        }

        return instance;
    }

    /**
     * Replaces all five actions at once. Passing null for one makes its go method do nothing.
     */
    public void init(Runnable goChatAction, Runnable goCabinetAction, Runnable goBonusesAction,
                     Runnable goProfileAction, Runnable goSupportCallAction) {
        this.goChatAction = goChatAction;
        this.goCabinetAction = goCabinetAction;
        this.goBonusesAction = goBonusesAction;
        this.goProfileAction = goProfileAction;
        this.goSupportCallAction = goSupportCallAction;
    }

    public void goChats() {
        if (goChatAction != null) {
            goChatAction.run();
        }
    }

    public void goCabinet() {
        if (goCabinetAction != null) {
            goCabinetAction.run();
        }
    }

    public void goBonuses() {
        if (goBonusesAction != null) {
            goBonusesAction.run();
        }
    }

    public void goProfile() {
        if (goProfileAction != null) {
            goProfileAction.run();
        }
    }

    public void goSupportCall() {
        if (goSupportCallAction != null) {
            goSupportCallAction.run();
        }
    }
}
