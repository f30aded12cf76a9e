/*
 * Turns money amounts given as text into display strings through FinanceNumberFormatter.FULL.
 * Balance minus debit gives the commission. The public methods catch every exception and return ""
 * instead, so callers get a blank value rather than a crash.
 */
package ru.mivitra.finances.utils;

import ru.mivitra.finances.common.FinanceNumberFormatter;

public class MoneyUtils {

    private static final String CHAR_COMMA = ",";
    private static final String CHAR_DOT = ".";

    private MoneyUtils() {
    }

    /**
     * Changes every comma to a dot, so "1,5" becomes "1.5". A null argument throws.
     */
    public static String normalizeMoneySum(String moneySum) {
        return moneySum.replace(CHAR_COMMA, CHAR_DOT);
    }

    /**
     * No comma normalization is done here, so "1,5" fails to parse and gives "". A null argument
     * also gives "", because the parse throws and that is caught.
     */
    public static String formatMoneySumFull(String moneySum) {
        try {
            return tryFormatMoneySum(moneySum);
        } catch (Exception e) {
            return "";
        }
    }

    private static String tryFormatMoneySum(String balanceString) {
        double doubleBalance = Double.parseDouble(balanceString);
        return FinanceNumberFormatter.FULL.format(doubleBalance);
    }

    /**
     * Example: balance "100,50" and debit "90" become 100.5 − 90 = 10.5, which is then formatted.
     * A null argument counts as "0", and text that won't parse gives "".
     */
    public static String calculateAndFormatCommission(String balance, String debit) {
        try {
            return tryCalculateAndFormatCommission(balance, debit);
        } catch (Exception e) {
            return "";
        }
    }

    private static String tryCalculateAndFormatCommission(String balance, String debit) {
        double commission = tryCalculateCommission(balance, debit);

        return FinanceNumberFormatter.FULL.format(commission);
    }

    private static double tryCalculateCommission(String balance, String debit) {
        String normalizedBalance = normalizeMoneySum(balance != null ? balance : "0");
        String normalizedDebit = normalizeMoneySum(debit != null ? debit : "0");
        double doubleBalance = Double.parseDouble(normalizedBalance);
        double doubleDebit = Double.parseDouble(normalizedDebit);
        return doubleBalance - doubleDebit;
    }
}
