/*
 * Holds three navigation arguments (a Vendor, a card number string and an isIdentified flag) in
 * one map, and converts them to and from a Bundle or a SavedStateHandle under the same key names.
 * Instances come only from fromBundle, fromSavedStateHandle or Builder.build. Each of these paths
 * leaves all three keys in the map, so the getters always find their key. The readers throw
 * IllegalArgumentException on a missing key or a null object value. The writers copy the stored
 * keys back out, so a toBundle result read by fromBundle gives an equal instance.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments.transfers;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.torronor.torronor.megafon.wallet.data.models.remote.vendor.Vendor;

public class HistoryOutgoingTransferFragmentArgs implements NavArgs {
    /**
     * Raw map from argument name to value, with the boolean stored boxed, so each getter casts and
     * unboxes. Bundle and SavedStateHandle use the same string keys, which is what lets the to and
     * from methods round-trip.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Empty instance that the two static readers fill. It is private, so outside code cannot get
     * an args object with keys absent.
     */
    private HistoryOutgoingTransferFragmentArgs() {
    }

    /**
     * Used by Builder.build. putAll copies the entries, so later Builder setter calls do not reach
     * an already built instance, though the Vendor object itself is shared.
     */
    private HistoryOutgoingTransferFragmentArgs(HashMap argumentsMap) {
        arguments.putAll(argumentsMap);
    }

    /**
     * Validates keys in the order vendor, cardNumber, isIdentified and throws on the first
     * problem, so a bundle lacking both cardNumber and isIdentified reports only cardNumber.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public static HistoryOutgoingTransferFragmentArgs fromBundle(@NonNull Bundle bundle) {
        HistoryOutgoingTransferFragmentArgs __result = new HistoryOutgoingTransferFragmentArgs();
        // The class loader is set before any read so the Bundle can unparcel the app's Vendor
        // class. Without it, unmarshalling a custom object can fail to find the class.
        bundle.setClassLoader(HistoryOutgoingTransferFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("vendor")) {
            // The test is on the Vendor class, not the value, so it gives the same answer on every
            // call. A Vendor type that is neither Parcelable nor Serializable makes every read
            // throw UnsupportedOperationException.
            if (Parcelable.class.isAssignableFrom(Vendor.class) || Serializable.class.isAssignableFrom(Vendor.class)) {
                Vendor vendor = (Vendor) bundle.get("vendor");
                if (vendor == null) {
                    throw new IllegalArgumentException("Argument \"vendor\" is marked as non-null but was passed a null value.");
                }
                __result.arguments.put("vendor", vendor);
            } else {
                throw new UnsupportedOperationException(Vendor.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"vendor\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("cardNumber")) {
            // getString yields null both for an explicit null and for a value of another type
            // under this key. Both cases end in the IllegalArgumentException below.
            String cardNumber = bundle.getString("cardNumber");
            if (cardNumber == null) {
                throw new IllegalArgumentException("Argument \"cardNumber\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("cardNumber", cardNumber);
        } else {
            throw new IllegalArgumentException("Required argument \"cardNumber\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("isIdentified")) {
            // getBoolean returns false when the stored value is not a boolean, so a mistyped value
            // reads as false instead of failing.
            boolean isIdentified = bundle.getBoolean("isIdentified");
            __result.arguments.put("isIdentified", isIdentified);
        } else {
            throw new IllegalArgumentException("Required argument \"isIdentified\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    /**
     * Applies the same order and checks as fromBundle, with casts in place of typed getters. A
     * value of the wrong type therefore throws ClassCastException here instead of falling back to
     * a default.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public static HistoryOutgoingTransferFragmentArgs fromSavedStateHandle(
            @NonNull SavedStateHandle savedStateHandle) {
        HistoryOutgoingTransferFragmentArgs __result = new HistoryOutgoingTransferFragmentArgs();
        if (savedStateHandle.contains("vendor")) {
            Vendor vendor = (Vendor) savedStateHandle.get("vendor");
            if (vendor == null) {
                throw new IllegalArgumentException("Argument \"vendor\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("vendor", vendor);
        } else {
            throw new IllegalArgumentException("Required argument \"vendor\" is missing and does not have an android:defaultValue");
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
        if (savedStateHandle.contains("isIdentified")) {
            // A key present with a null value passes contains, but unboxing it throws
            // NullPointerException, not the IllegalArgumentException used for the other two keys.
            boolean isIdentified = (Boolean) savedStateHandle.get("isIdentified");
            __result.arguments.put("isIdentified", isIdentified);
        } else {
            throw new IllegalArgumentException("Required argument \"isIdentified\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    /**
     * Non-null for every instance, because every construction path requires a non-null Vendor.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public Vendor getVendor() {
        return (Vendor) arguments.get("vendor");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getCardNumber() {
        return (String) arguments.get("cardNumber");
    }

    /**
     * Unboxes the stored Boolean; the key is always present because every construction path puts
     * it.
     */
    @SuppressWarnings("unchecked")
    public boolean getIsIdentified() {
        return (boolean) arguments.get("isIdentified");
    }

    /**
     * Builds a new Bundle on each call, so callers may change the result without affecting this
     * instance's map.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("vendor")) {
            Vendor vendor = (Vendor) arguments.get("vendor");
            // Parcelable is tried first. A null value also takes this branch, because casting null
            // never fails, and putParcelable then stores a null entry.
            if (Parcelable.class.isAssignableFrom(Vendor.class) || vendor == null) {
                __result.putParcelable("vendor", (Parcelable) Parcelable.class.cast(vendor));
            } else if (Serializable.class.isAssignableFrom(Vendor.class)) {
                __result.putSerializable("vendor", (Serializable) Serializable.class.cast(vendor));
            } else {
                throw new UnsupportedOperationException(Vendor.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (arguments.containsKey("cardNumber")) {
            String cardNumber = (String) arguments.get("cardNumber");
            __result.putString("cardNumber", cardNumber);
        }
        if (arguments.containsKey("isIdentified")) {
            boolean isIdentified = (boolean) arguments.get("isIdentified");
            __result.putBoolean("isIdentified", isIdentified);
        }
        return __result;
    }

    /**
     * Mirrors toBundle into a new SavedStateHandle, choosing Parcelable or Serializable for the
     * Vendor the same way, so fromSavedStateHandle can read the result back.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __result = new SavedStateHandle();
        if (arguments.containsKey("vendor")) {
            Vendor vendor = (Vendor) arguments.get("vendor");
            if (Parcelable.class.isAssignableFrom(Vendor.class) || vendor == null) {
                __result.set("vendor", (Parcelable) Parcelable.class.cast(vendor));
            } else if (Serializable.class.isAssignableFrom(Vendor.class)) {
                __result.set("vendor", (Serializable) Serializable.class.cast(vendor));
            } else {
                throw new UnsupportedOperationException(Vendor.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (arguments.containsKey("cardNumber")) {
            String cardNumber = (String) arguments.get("cardNumber");
            __result.set("cardNumber", cardNumber);
        }
        if (arguments.containsKey("isIdentified")) {
            boolean isIdentified = (boolean) arguments.get("isIdentified");
            __result.set("isIdentified", isIdentified);
        }
        return __result;
    }

    /**
     * For each argument, key presence is compared before the value, so an absent key and a present
     * null are told apart. The getClass test makes an object of any other class unequal.
     */
    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        HistoryOutgoingTransferFragmentArgs that = (HistoryOutgoingTransferFragmentArgs) object;
        if (arguments.containsKey("vendor") != that.arguments.containsKey("vendor")) {
            return false;
        }
        if (getVendor() != null ? !getVendor().equals(that.getVendor()) : that.getVendor() != null) {
            return false;
        }
        if (arguments.containsKey("cardNumber") != that.arguments.containsKey("cardNumber")) {
            return false;
        }
        if (getCardNumber() != null ? !getCardNumber().equals(that.getCardNumber()) : that.getCardNumber() != null) {
            return false;
        }
        if (arguments.containsKey("isIdentified") != that.arguments.containsKey("isIdentified")) {
            return false;
        }
        if (getIsIdentified() != that.getIsIdentified()) {
            return false;
        }
        return true;
    }

    /**
     * Folds the three values with multiplier 31 in int arithmetic, which wraps on overflow. For
     * vendor hash 2, card hash 3 and isIdentified true: 31+2=33, then 33*31+3=1026, then
     * 1026*31+1=31807.
     */
    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getVendor() != null ? getVendor().hashCode() : 0);
        result = 31 * result + (getCardNumber() != null ? getCardNumber().hashCode() : 0);
        result = 31 * result + (getIsIdentified() ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "HistoryOutgoingTransferFragmentArgs{"
                + "vendor=" + getVendor()
                + ", cardNumber=" + getCardNumber()
                + ", isIdentified=" + getIsIdentified()
                + "}";
    }

    /**
     * Every instance it builds holds all three keys: the first constructor puts them all, and the
     * second copies an instance that already has them.
     */
    public static final class Builder {
        private final HashMap arguments = new HashMap();

        /**
         * vendor is checked before cardNumber, so with both null the message names vendor. A throw
         * here means no Builder is returned, even though vendor was already put.
         */
        @SuppressWarnings("unchecked")
        public Builder(@NonNull Vendor vendor, @NonNull String cardNumber, boolean isIdentified) {
            if (vendor == null) {
                throw new IllegalArgumentException("Argument \"vendor\" is marked as non-null but was passed a null value.");
            }
            arguments.put("vendor", vendor);
            if (cardNumber == null) {
                throw new IllegalArgumentException("Argument \"cardNumber\" is marked as non-null but was passed a null value.");
            }
            arguments.put("cardNumber", cardNumber);
            arguments.put("isIdentified", isIdentified);
        }

        /**
         * Copies the original's map, so setter calls on this builder leave the original unchanged.
         */
        public Builder(@NonNull HistoryOutgoingTransferFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public HistoryOutgoingTransferFragmentArgs build() {
            HistoryOutgoingTransferFragmentArgs result = new HistoryOutgoingTransferFragmentArgs(arguments);
            return result;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public Builder setVendor(@NonNull Vendor vendor) {
            if (vendor == null) {
                throw new IllegalArgumentException("Argument \"vendor\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("vendor", vendor);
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

        @NonNull
        @SuppressWarnings("unchecked")
        public Builder setIsIdentified(boolean isIdentified) {
            this.arguments.put("isIdentified", isIdentified);
            return this;
        }

        /**
         * Returns the value set so far; after either constructor the key is present.
         */
        @SuppressWarnings("unchecked")
        @NonNull
        public Vendor getVendor() {
            return (Vendor) arguments.get("vendor");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getCardNumber() {
            return (String) arguments.get("cardNumber");
        }

        /**
         * Unboxes the stored Boolean, which both constructors guarantee is present.
         */
        @SuppressWarnings("unchecked")
        public boolean getIsIdentified() {
            return (boolean) arguments.get("isIdentified");
        }
    }
}
