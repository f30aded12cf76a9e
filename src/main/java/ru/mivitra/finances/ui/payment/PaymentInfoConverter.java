/*
 * Turns a PaymentModel into an ordered list of label/value rows for display. convert picks the QR
 * layout when the pay type is QR and the online layout otherwise. Each layout adds a row only for
 * a non-empty field and takes its labels from string resources, so the list can be shorter than
 * the layout allows, or empty. getPaymentConfirmationInfoFrom instead copies the model's own info
 * rows without any filtering.
 */
package ru.mivitra.finances.ui.payment;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.mivitra.finances.R;
import ru.mivitra.finances.interactors.payment.PaymentModel;
import ru.mivitra.finances.interactors.paymentshistory.PaymentHistoryModel;
import ru.mivitra.finances.retrofit.api.ApiPaymentInfoRow;

public class PaymentInfoConverter {
    public static List<Pair<String, String>> convert(PaymentModel paymentModel, Context context) {
        if (paymentModel.getPayType() == PaymentHistoryModel.PaymentType.QR)
            return getQrPayInfo(paymentModel,context);
        else
            return getOnlinePayInfo(paymentModel,context);
    }

    /**
     * A null info list gives an empty immutable list. Otherwise rows keep their order, and their
     * names or values are not checked, so either may be null.
     */
    static List<Pair<String, String>> getPaymentConfirmationInfoFrom(PaymentModel paymentModel) {
        List<ApiPaymentInfoRow> rows = paymentModel.getInfo();
        if (rows == null) {
            return Collections.emptyList();
        }
        List<Pair<String, String>> info = new ArrayList<>(rows.size());
        for (ApiPaymentInfoRow row : rows) {
            info.add(new Pair<>(row.getName(), row.getValue()));
        }
        return info;
    }

    private static List<Pair<String, String>> getOnlinePayInfo(PaymentModel paymentModel, Context context) {
        // Capacity 5 matches the most rows this layout can add: shop, category, client label,
        // transaction, bank. For example, a model with only a shop title and a transaction id
        // gives two rows in that order.
        List<Pair<String, String>> info = new ArrayList<>(5);
        String shopTitle = paymentModel.getShopTitle();
        if (isNotEmpty(shopTitle)) {
            info.add(new Pair<>(context.getString(R.string.payinfo_shop_title), shopTitle));
        }
        String categoryTitle = paymentModel.getCategoryTitle();
        if (isNotEmpty(categoryTitle)) {
            info.add(new Pair<>(context.getString(R.string.payinfo_category_title), categoryTitle));
        }
        String clientLabel = paymentModel.getShopClientLabel();
        // The label of this row is the shop's own client label rather than a resource string; only
        // the label is checked, so the value may be empty or null.
        if (isNotEmpty(clientLabel)) {
            String clientLabelValue = paymentModel.getClientLabelValue();
            info.add(new Pair<>(clientLabel, clientLabelValue));
        }
        String transactionId = paymentModel.getTransactionId();
        if (isNotEmpty(transactionId)) {
            info.add(new Pair<>(context.getString(R.string.payinfo_transaction_title), transactionId));
        }
        String bankTitle = paymentModel.getBankTitle();
        if (isNotEmpty(bankTitle)) {
            info.add(new Pair<>(context.getString(R.string.payinfo_bank_title), bankTitle));
        }
        return info;
    }

    private static List<Pair<String, String>> getQrPayInfo(PaymentModel paymentModel, Context context) {
        // At most three rows, in this order: transaction id, recipient, bank.
        List<Pair<String, String>> info = new ArrayList<>(3);
        String transactionId = paymentModel.getTransactionId();
        if (isNotEmpty(transactionId)) {
            info.add(new Pair<>(context.getString(R.string.payinfo_qr_transaction_title), transactionId));
        }
        String recipient = paymentModel.getRecipient();
        if (isNotEmpty(recipient)) {
            info.add(new Pair<>(context.getString(R.string.payinfo_recipient_title), recipient));
        }
        String bankTitle = paymentModel.getBankTitle();
        if (isNotEmpty(bankTitle)) {
            info.add(new Pair<>(context.getString(R.string.payinfo_bank_title), bankTitle));
        }
        return info;
    }

    private static boolean isNotEmpty(String string) {
        // True only for a non-null string of length at least one, so a string of spaces still
        // counts as non-empty and gets a row.
        return string != null && !TextUtils.isEmpty(string);
    }


}
