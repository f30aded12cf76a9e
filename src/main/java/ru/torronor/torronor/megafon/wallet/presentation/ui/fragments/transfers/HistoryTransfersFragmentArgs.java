/*
 * Holds two navigation arguments, an int vendorId and a non-null card number string, and moves
 * them between a map, a Bundle and a SavedStateHandle. Instances come from fromBundle,
 * fromSavedStateHandle or Builder.build, and every one of those paths puts both keys, so
 * getVendorId never unboxes a missing value. The readers throw IllegalArgumentException when a key
 * is missing or cardNumber is null. The writers copy the keys back under the same names, so a
 * toBundle result read by fromBundle yields an equal instance.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments.transfers;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class HistoryTransfersFragmentArgs implements NavArgs {
    /**
     * Argument name to value, with vendorId boxed as an Integer, which is why the getters cast and
     * unbox.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Empty instance that the two static readers fill; it is private so an instance with absent
     * keys cannot be made from outside.
     */
    private HistoryTransfersFragmentArgs() {
    }

    /**
     * Used by Builder.build; the entries are copied, so later builder changes do not reach the
     * built instance.
     */
    private HistoryTransfersFragmentArgs(HashMap argumentsMap) {
        arguments.putAll(argumentsMap);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static HistoryTransfersFragmentArgs fromBundle(@NonNull Bundle bundle) {
        HistoryTransfersFragmentArgs __result = new HistoryTransfersFragmentArgs();
        // Set before any read, as in the other args classes, although here only an int and a
        // String are read.
        bundle.setClassLoader(HistoryTransfersFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("vendorId")) {
            // getInt gives 0 when the key holds a non-int value, so such a bundle passes the
            // presence check and reads as vendorId 0.
            int vendorId = bundle.getInt("vendorId");
            __result.arguments.put("vendorId", vendorId);
        } else {
            throw new IllegalArgumentException("Required argument \"vendorId\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("cardNumber")) {
            // A null here covers both an explicit null and a value of another type, and both throw
            // below.
            String cardNumber = bundle.getString("cardNumber");
            if (cardNumber == null) {
                throw new IllegalArgumentException("Argument \"cardNumber\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("cardNumber", cardNumber);
        } else {
            throw new IllegalArgumentException("Required argument \"cardNumber\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static HistoryTransfersFragmentArgs fromSavedStateHandle(
            @NonNull SavedStateHandle savedStateHandle) {
        HistoryTransfersFragmentArgs __result = new HistoryTransfersFragmentArgs();
        if (savedStateHandle.contains("vendorId")) {
            // The cast unboxes an Integer: a stored null throws NullPointerException, and a value
            // of another type throws ClassCastException.
            int vendorId = (Integer) savedStateHandle.get("vendorId");
            __result.arguments.put("vendorId", vendorId);
        } else {
            throw new IllegalArgumentException("Required argument \"vendorId\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("cardNumber")) {
            String cardNumber = (String) savedStateHandle.get("cardNumber");
            if (cardNumber == null) {
                throw new IllegalArgumentException("Argument \"cardNumber\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("cardNumber", cardNumber);
        } else {
            throw new IllegalArgumentException("Required argument \"cardNumber\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public int getVendorId() {
        return (int) arguments.get("vendorId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getCardNumber() {
        return (String) arguments.get("cardNumber");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("vendorId")) {
            int vendorId = (int) arguments.get("vendorId");
            __result.putInt("vendorId", vendorId);
        }
        if (arguments.containsKey("cardNumber")) {
            String cardNumber = (String) arguments.get("cardNumber");
            __result.putString("cardNumber", cardNumber);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __result = new SavedStateHandle();
        if (arguments.containsKey("vendorId")) {
            int vendorId = (int) arguments.get("vendorId");
            __result.set("vendorId", vendorId);
        }
        if (arguments.containsKey("cardNumber")) {
            String cardNumber = (String) arguments.get("cardNumber");
            __result.set("cardNumber", cardNumber);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        HistoryTransfersFragmentArgs that = (HistoryTransfersFragmentArgs) object;
        if (arguments.containsKey("vendorId") != that.arguments.containsKey("vendorId")) {
            return false;
        }
        if (getVendorId() != that.getVendorId()) {
            return false;
        }
        if (arguments.containsKey("cardNumber") != that.arguments.containsKey("cardNumber")) {
            return false;
        }
        if (getCardNumber() != null ? !getCardNumber().equals(that.getCardNumber()) : that.getCardNumber() != null) {
            return false;
        }
        return true;
    }

    /**
     * With vendorId 5 and card hash h: 31*1+5=36, then 36*31+h=1116+h, in wrapping int arithmetic.
     */
    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + getVendorId();
        result = 31 * result + (getCardNumber() != null ? getCardNumber().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "HistoryTransfersFragmentArgs{"
                + "vendorId=" + getVendorId()
                + ", cardNumber=" + getCardNumber()
                + "}";
    }

    /**
     * Creates or edits an args instance; each instance it builds holds both keys.
     */
    public static final class Builder {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        public Builder(int vendorId, @NonNull String cardNumber) {
            this.arguments.put("vendorId", vendorId);
            if (cardNumber == null) {
                throw new IllegalArgumentException("Argument \"cardNumber\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("cardNumber", cardNumber);
        }

        /**
         * Copies the original's map, so setters here do not change the original.
         */
        public Builder(@NonNull HistoryTransfersFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public HistoryTransfersFragmentArgs build() {
            HistoryTransfersFragmentArgs result = new HistoryTransfersFragmentArgs(arguments);
            return result;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public Builder setVendorId(int vendorId) {
            this.arguments.put("vendorId", vendorId);
            return this;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public Builder setCardNumber(@NonNull String cardNumber) {
            if (cardNumber == null) {
                throw new IllegalArgumentException("Argument \"cardNumber\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("cardNumber", cardNumber);
            return this;
        }

        @SuppressWarnings("unchecked")
        public int getVendorId() {
            return (int) arguments.get("vendorId");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getCardNumber() {
            return (String) arguments.get("cardNumber");
        }
    }
}
