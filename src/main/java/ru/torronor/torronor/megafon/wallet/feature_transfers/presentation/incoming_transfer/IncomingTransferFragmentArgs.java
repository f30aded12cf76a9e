/*
 * Holds the three arguments the incoming-transfer screen receives (a non-null Vendor, a card
 * number string and a boolean) and converts them to and from a Bundle and a SavedStateHandle.
 * Values sit in an untyped map keyed by argument name; fromBundle and fromSavedStateHandle fill it
 * and throw on any missing key, while the Builder fills its own map and hands a copy to each new
 * instance. The getters read from that map, and toBundle and toSavedStateHandle write out only the
 * keys it holds. Equality and hashing look at the three values alone.
 */
package ru.torronor.torronor.megafon.wallet.feature_transfers.presentation.incoming_transfer;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.torronor.torronor.megafon.wallet.data.models.remote.vendor.Vendor;

public class IncomingTransferFragmentArgs implements NavArgs {
    /**
     * Keys match the Bundle and SavedStateHandle keys exactly; the getters cast straight out of
     * this map, so a value of the wrong type would fail only when read.
     */
    private final HashMap arguments = new HashMap();

    private IncomingTransferFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    private IncomingTransferFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static IncomingTransferFragmentArgs fromBundle(@NonNull Bundle bundle) {
        IncomingTransferFragmentArgs __result = new IncomingTransferFragmentArgs();
        // The class loader is set before any read so the Bundle can rebuild a Vendor stored as a
        // Parcelable or Serializable of an app class.
        bundle.setClassLoader(IncomingTransferFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("vendor")) {
            // Vendor's type is tested at run time: unless it is Parcelable or Serializable the
            // read throws UnsupportedOperationException, even when the key is present.
            if (Parcelable.class.isAssignableFrom(Vendor.class) || Serializable.class.isAssignableFrom(Vendor.class)) {
                Vendor vendor = (Vendor) bundle.get("vendor");
                // A key that is present but mapped to null is rejected, unlike cardNumber below,
                // which is stored even when null.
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
        // All three keys are required and are read in the order vendor, cardNumber,
        // isLifeTransfer, so the first missing one decides the exception message.
        if (bundle.containsKey("cardNumber")) {
            String cardNumber = bundle.getString("cardNumber");
            __result.arguments.put("cardNumber", cardNumber);
        } else {
            throw new IllegalArgumentException("Required argument \"cardNumber\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("isLifeTransfer")) {
            // getBoolean runs only once the key is known to exist, so its false default for an
            // absent key is never used here.
            boolean isLifeTransfer = bundle.getBoolean("isLifeTransfer");
            __result.arguments.put("isLifeTransfer", isLifeTransfer);
        } else {
            throw new IllegalArgumentException("Required argument \"isLifeTransfer\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static IncomingTransferFragmentArgs fromSavedStateHandle(
            @NonNull SavedStateHandle savedStateHandle) {
        IncomingTransferFragmentArgs __result = new IncomingTransferFragmentArgs();
        // Same rules as fromBundle but without the Parcelable or Serializable test on Vendor and
        // without a class loader, since values come back from the handle as objects.
        if (savedStateHandle.contains("vendor")) {
            Vendor vendor = savedStateHandle.get("vendor");
            if (vendor == null) {
                throw new IllegalArgumentException("Argument \"vendor\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("vendor", vendor);
        } else {
            throw new IllegalArgumentException("Required argument \"vendor\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("cardNumber")) {
            String cardNumber = savedStateHandle.get("cardNumber");
            __result.arguments.put("cardNumber", cardNumber);
        } else {
            throw new IllegalArgumentException("Required argument \"cardNumber\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("isLifeTransfer")) {
            // The stored value is unboxed into a boolean, so it must be a non-null Boolean or this
            // line throws NullPointerException.
            boolean isLifeTransfer = savedStateHandle.get("isLifeTransfer");
            __result.arguments.put("isLifeTransfer", isLifeTransfer);
        } else {
            throw new IllegalArgumentException("Required argument \"isLifeTransfer\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public Vendor getVendor() {
        return (Vendor) arguments.get("vendor");
    }

    @SuppressWarnings("unchecked")
    public String getCardNumber() {
        return (String) arguments.get("cardNumber");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsLifeTransfer() {
        // Every construction path puts all three keys, so this unboxing cast always finds a
        // Boolean.
        return (boolean) arguments.get("isLifeTransfer");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("vendor")) {
            Vendor vendor = (Vendor) arguments.get("vendor");
            // A null vendor goes through putParcelable so null is stored without a type test;
            // otherwise Parcelable is chosen over Serializable when Vendor implements both.
            if (Parcelable.class.isAssignableFrom(Vendor.class) || vendor == null) {
                __result.putParcelable("vendor", Parcelable.class.cast(vendor));
            } else if (Serializable.class.isAssignableFrom(Vendor.class)) {
                __result.putSerializable("vendor", Serializable.class.cast(vendor));
            } else {
                throw new UnsupportedOperationException(Vendor.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (arguments.containsKey("cardNumber")) {
            String cardNumber = (String) arguments.get("cardNumber");
            // cardNumber may be null and is then written as a null string under its key.
            __result.putString("cardNumber", cardNumber);
        }
        if (arguments.containsKey("isLifeTransfer")) {
            boolean isLifeTransfer = (boolean) arguments.get("isLifeTransfer");
            __result.putBoolean("isLifeTransfer", isLifeTransfer);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __result = new SavedStateHandle();
        if (arguments.containsKey("vendor")) {
            Vendor vendor = (Vendor) arguments.get("vendor");
            // Same type choice as toBundle, applied to the handle; a Vendor that is neither
            // Parcelable nor Serializable throws here as well.
            if (Parcelable.class.isAssignableFrom(Vendor.class) || vendor == null) {
                __result.set("vendor", Parcelable.class.cast(vendor));
            } else if (Serializable.class.isAssignableFrom(Vendor.class)) {
                __result.set("vendor", Serializable.class.cast(vendor));
            } else {
                throw new UnsupportedOperationException(Vendor.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (arguments.containsKey("cardNumber")) {
            String cardNumber = (String) arguments.get("cardNumber");
            __result.set("cardNumber", cardNumber);
        }
        if (arguments.containsKey("isLifeTransfer")) {
            boolean isLifeTransfer = (boolean) arguments.get("isLifeTransfer");
            __result.set("isLifeTransfer", isLifeTransfer);
        }
        return __result;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        IncomingTransferFragmentArgs that = (IncomingTransferFragmentArgs) object;
        // Presence of each key is compared before its value, so an instance lacking a key never
        // equals one holding it, even if that held value is null.
        if (arguments.containsKey("vendor") != that.arguments.containsKey("vendor")) {
            return false;
        }
        // Null-tolerant comparison: two null vendors match, a null and a non-null vendor do not;
        // the same pattern is used for cardNumber.
        if (getVendor() != null ? !getVendor().equals(that.getVendor()) : that.getVendor() != null) {
            return false;
        }
        if (arguments.containsKey("cardNumber") != that.arguments.containsKey("cardNumber")) {
            return false;
        }
        if (getCardNumber() != null ? !getCardNumber().equals(that.getCardNumber()) : that.getCardNumber() != null) {
            return false;
        }
        if (arguments.containsKey("isLifeTransfer") != that.arguments.containsKey("isLifeTransfer")) {
            return false;
        }
        if (getIsLifeTransfer() != that.getIsLifeTransfer()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Folds with multiplier 31 and counts a null as 0: with vendor hash v, cardNumber null and
        // isLifeTransfer true, the result is ((31 + v) * 31 + 0) * 31 + 1, so equal instances hash
        // alike.
        result = 31 * result + (getVendor() != null ? getVendor().hashCode() : 0);
        result = 31 * result + (getCardNumber() != null ? getCardNumber().hashCode() : 0);
        result = 31 * result + (getIsLifeTransfer() ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "IncomingTransferFragmentArgs{"
                + "vendor=" + getVendor()
                + ", cardNumber=" + getCardNumber()
                + ", isLifeTransfer=" + getIsLifeTransfer()
                + "}";
    }

    public static final class Builder {
        /**
         * Separate from any built instance's map; build copies it rather than sharing it.
         */
        private final HashMap arguments = new HashMap();

        /**
         * Only vendor is checked for null; a null cardNumber is accepted and stored.
         */
        public Builder(Vendor vendor, String cardNumber, boolean isLifeTransfer) {
            if (vendor == null) {
                throw new IllegalArgumentException("Argument \"vendor\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("vendor", vendor);
            this.arguments.put("cardNumber", cardNumber);
            this.arguments.put("isLifeTransfer", isLifeTransfer);
        }

        @SuppressWarnings("unchecked")
        public Builder(@NonNull IncomingTransferFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        @NonNull
        public IncomingTransferFragmentArgs build() {
            // Each build copies the current map, so one Builder can produce several independent
            // instances, each fixed at the values present when build was called.
            IncomingTransferFragmentArgs result = new IncomingTransferFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setVendor(@NonNull Vendor vendor) {
            if (vendor == null) {
                throw new IllegalArgumentException("Argument \"vendor\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("vendor", vendor);
            return this;
        }

        @NonNull
        public Builder setCardNumber(String cardNumber) {
            this.arguments.put("cardNumber", cardNumber);
            return this;
        }

        @NonNull
        public Builder setIsLifeTransfer(boolean isLifeTransfer) {
            this.arguments.put("isLifeTransfer", isLifeTransfer);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public Vendor getVendor() {
            return (Vendor) arguments.get("vendor");
        }

        @SuppressWarnings("unchecked")
        public String getCardNumber() {
            return (String) arguments.get("cardNumber");
        }

        @SuppressWarnings("unchecked")
        public boolean getIsLifeTransfer() {
            return (boolean) arguments.get("isLifeTransfer");
        }
    }
}
