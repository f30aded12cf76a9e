/*
 * One row of the payment history list. It is either a day header holding a Date or a payment row
 * holding a model, and it is built only through the two static factories because the constructor
 * is private.
 */
package ru.mivitra.finances.ui.history;

import java.util.Date;

import ru.mivitra.finances.interactors.paymentshistory.PaymentHistoryModel;

public class PaymentListItem {

    public enum Type {
        HEADER,
        DATA
    }

    private Type type = Type.HEADER;
    private PaymentHistoryModel data = null;
    private Date date = null;

    private PaymentListItem() {}

    public Type getType() {
        return type;
    }

    public PaymentHistoryModel getData() {
        return data;
    }

    public Date getDate() {
        return date;
    }

    // Factory method
    public static PaymentListItem Header(Date date) {
        // Each factory sets the field it does not use to null. So getData() is null for headers,
        // getDate() is null for payment rows, and callers must branch on getType().
        PaymentListItem item = new PaymentListItem();
        item.type = Type.HEADER;
        item.date = date;
        item.data = null;

        return item;
    }

    // Factory method
    public static PaymentListItem Data(PaymentHistoryModel data) {
        PaymentListItem item = new PaymentListItem();
        item.type = Type.DATA;
        item.data = data;
        item.date = null;

        return item;
    }

    @Override
    public String toString() {
        return "PaymentListItem{" +
                "type=" + type +
                ", data=" + data +
                ", date=" + date +
                '}';
    }
}
