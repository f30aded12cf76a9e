/*
 * Stand-in for card.io's CreditCard (io.card:android-sdk; its scanner is native code): the card a
 * scan returns, with the members the app reads.
 */
package io.card.payment;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Carries the card's number, expiry, code and postal code in public fields and parcels them in
 * that order.
 */
public class CreditCard implements Parcelable {

    public String cardNumber;
    public int expiryMonth;
    public int expiryYear;
    public String cvv;
    public String postalCode;

    public CreditCard() {
    }

    public CreditCard(String number, int month, int year, String code, String postalCode) {
        this.cardNumber = number;
        this.expiryMonth = month;
        this.expiryYear = year;
        this.cvv = code;
        this.postalCode = postalCode;
    }

    /** The number in groups of four digits, e.g. "4000 0012 3456 7899". */
    public String getFormattedCardNumber() {
        if (cardNumber == null) return "";
        String digits = cardNumber.replaceAll("\\D", "");
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            // Every number is grouped in fours whatever its length, unlike card.io, which spaces
            // fifteen-digit numbers differently.
            if (i > 0 && i % 4 == 0) out.append(' ');
            out.append(digits.charAt(i));
        }
        return out.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cardNumber);
        dest.writeInt(expiryMonth);
        dest.writeInt(expiryYear);
        dest.writeString(cvv);
        dest.writeString(postalCode);
    }

    public static final Creator<CreditCard> CREATOR = new Creator<CreditCard>() {
        @Override
        public CreditCard createFromParcel(Parcel in) {
            return new CreditCard(in.readString(), in.readInt(), in.readInt(), in.readString(), in.readString());
        }

        @Override
        public CreditCard[] newArray(int size) {
            return new CreditCard[size];
        }
    };
}
