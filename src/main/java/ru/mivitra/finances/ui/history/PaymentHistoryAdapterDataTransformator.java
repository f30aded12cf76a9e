/*
 * Flattens a payment list into adapter rows and puts a header before each run of payments that
 * fall on the same calendar day.
 */
package ru.mivitra.finances.ui.history;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import ru.mivitra.finances.interactors.paymentshistory.PaymentHistoryModel;

public class PaymentHistoryAdapterDataTransformator {

    public static List<PaymentListItem> transform(List<PaymentHistoryModel> data) {
        if (data == null) return new ArrayList<>();

        List<PaymentListItem> preparedData = new ArrayList<>();
        SimpleDateFormat formatter = new SimpleDateFormat("dd.MM.yyyy");
        String curDate = "";

        for (PaymentHistoryModel model : data) {
            String nextDate = formatter.format(model.getDate());

            // Days are compared as dd.MM.yyyy strings, and the empty start value never matches, so
            // the first payment always gets a header. For example, the 4th, 4th, 6th gives Header,
            // Data, Data, Header, Data.
            if (curDate.equals(nextDate)) {
                preparedData.add(PaymentListItem.Data(model));
            }
            else {
                curDate = nextDate;
                preparedData.add(PaymentListItem.Header(model.getDate()));
                preparedData.add(PaymentListItem.Data(model));
            }
        }

        return preparedData;
    }
}
