/*
 * Carries the three required inputs of the QR payment screen: a pre-check response object, the
 * decoded QR text and a QR type string. Instances are read from a Bundle or SavedStateHandle, or
 * assembled with the nested Builder, and can be written back to either container. All three values
 * live in one map keyed by argument name, and each entry point rejects a missing or null value
 * with IllegalArgumentException. So any instance reached through these paths holds all three keys,
 * and the getters can cast without null checks.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.PreCheckResponse;

public class PaymentByQrFragmentArgs implements NavArgs {
    /**
     * Raw map from argument name to value, so every getter casts on read; the keys must match
     * those used by the readers and writers below.
     */
    private final HashMap arguments = new HashMap();

    private PaymentByQrFragmentArgs() {
    }

    private PaymentByQrFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    public static PaymentByQrFragmentArgs fromBundle(@NonNull Bundle bundle) {
        PaymentByQrFragmentArgs __result = new PaymentByQrFragmentArgs();
        // The class loader of this class is set first so that unmarshalling a PreCheckResponse
        // parcel or serialized object can resolve application classes rather than only framework
        // ones.
        bundle.setClassLoader(PaymentByQrFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("preCheckResponse")) {
            // The type check runs at run time on each call and throws before any read when
            // PreCheckResponse is neither Parcelable nor Serializable.
            if (!Parcelable.class.isAssignableFrom(PreCheckResponse.class) && !Serializable.class.isAssignableFrom(PreCheckResponse.class)) {
                throw new UnsupportedOperationException(PreCheckResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            // Bundle.get returns Object, so a value of another type stored under this key fails
            // here with ClassCastException rather than IllegalArgumentException.
            PreCheckResponse preCheckResponse = (PreCheckResponse) bundle.get("preCheckResponse");
            if (preCheckResponse == null) {
                throw new IllegalArgumentException("Argument \"preCheckResponse\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("preCheckResponse", preCheckResponse);
        } else {
            throw new IllegalArgumentException("Required argument \"preCheckResponse\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("decodedQr")) {
            // getString returns null both for a stored null and for a non-String value, and both
            // cases reach the null check below.
            String decodedQr = bundle.getString("decodedQr");
            if (decodedQr == null) {
                throw new IllegalArgumentException("Argument \"decodedQr\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("decodedQr", decodedQr);
        } else {
            throw new IllegalArgumentException("Required argument \"decodedQr\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("qrType")) {
            String qrType = bundle.getString("qrType");
            if (qrType == null) {
                throw new IllegalArgumentException("Argument \"qrType\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("qrType", qrType);
        } else {
            throw new IllegalArgumentException("Required argument \"qrType\" is missing and does not have an android:defaultValue");
        }
        // Reaching this line means all three keys were present and non-null; any other input threw
        // above.
        return __result;
    }

    @NonNull
    public static PaymentByQrFragmentArgs fromSavedStateHandle(
            @NonNull SavedStateHandle savedStateHandle) {
        PaymentByQrFragmentArgs __result = new PaymentByQrFragmentArgs();
        // Unlike fromBundle, this path sets no class loader and makes no Parcelable or
        // Serializable check; it relies on the handle already holding live objects, and the casts
        // throw ClassCastException on a wrong type.
        if (savedStateHandle.contains("preCheckResponse")) {
            PreCheckResponse preCheckResponse = (PreCheckResponse) savedStateHandle.get("preCheckResponse");
            if (preCheckResponse == null) {
                throw new IllegalArgumentException("Argument \"preCheckResponse\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("preCheckResponse", preCheckResponse);
        } else {
            throw new IllegalArgumentException("Required argument \"preCheckResponse\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("decodedQr")) {
            String decodedQr = (String) savedStateHandle.get("decodedQr");
            if (decodedQr == null) {
                throw new IllegalArgumentException("Argument \"decodedQr\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("decodedQr", decodedQr);
        } else {
            throw new IllegalArgumentException("Required argument \"decodedQr\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("qrType")) {
            String qrType = (String) savedStateHandle.get("qrType");
            if (qrType == null) {
                throw new IllegalArgumentException("Argument \"qrType\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("qrType", qrType);
        } else {
            throw new IllegalArgumentException("Required argument \"qrType\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public PreCheckResponse getPreCheckResponse() {
        // Non-null only for instances built through fromBundle, fromSavedStateHandle or Builder,
        // which all refuse null.
        return (PreCheckResponse) arguments.get("preCheckResponse");
    }

    @NonNull
    public String getDecodedQr() {
        return (String) arguments.get("decodedQr");
    }

    @NonNull
    public String getQrType() {
        return (String) arguments.get("qrType");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("preCheckResponse")) {
            PreCheckResponse preCheckResponse = (PreCheckResponse) arguments.get("preCheckResponse");
            // A null value takes the Parcelable branch, because putParcelable accepts null
            // regardless of the declared type.
            if (Parcelable.class.isAssignableFrom(PreCheckResponse.class) || preCheckResponse == null) {
                __result.putParcelable("preCheckResponse", (Parcelable) Parcelable.class.cast(preCheckResponse));
            } else if (Serializable.class.isAssignableFrom(PreCheckResponse.class)) {
                // Reached only when PreCheckResponse is Serializable but not Parcelable, so the
                // object is stored through Java serialization instead.
                __result.putSerializable("preCheckResponse", (Serializable) Serializable.class.cast(preCheckResponse));
            } else {
                throw new UnsupportedOperationException(PreCheckResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        // Absent keys are skipped, so the output Bundle holds only the keys that the map holds;
        // fromBundle would then reject that Bundle.
        if (arguments.containsKey("decodedQr")) {
            __result.putString("decodedQr", (String) arguments.get("decodedQr"));
        }
        if (arguments.containsKey("qrType")) {
            __result.putString("qrType", (String) arguments.get("qrType"));
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __result = new SavedStateHandle();
        if (arguments.containsKey("preCheckResponse")) {
            PreCheckResponse preCheckResponse = (PreCheckResponse) arguments.get("preCheckResponse");
            // Same Parcelable-first choice as in toBundle, so both containers store the value
            // under the same key with the same representation.
            if (Parcelable.class.isAssignableFrom(PreCheckResponse.class) || preCheckResponse == null) {
                __result.set("preCheckResponse", (Parcelable) Parcelable.class.cast(preCheckResponse));
            } else if (Serializable.class.isAssignableFrom(PreCheckResponse.class)) {
                __result.set("preCheckResponse", (Serializable) Serializable.class.cast(preCheckResponse));
            } else {
                throw new UnsupportedOperationException(PreCheckResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (arguments.containsKey("decodedQr")) {
            __result.set("decodedQr", (String) arguments.get("decodedQr"));
        }
        if (arguments.containsKey("qrType")) {
            __result.set("qrType", (String) arguments.get("qrType"));
        }
        return __result;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Comparing getClass rather than using instanceof keeps equality symmetric if this
        // non-final class is subclassed.
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        PaymentByQrFragmentArgs that = (PaymentByQrFragmentArgs) object;
        // Presence is compared before value, so a missing key and a key that holds null count as
        // different.
        if (arguments.containsKey("preCheckResponse") != that.arguments.containsKey("preCheckResponse")) {
            return false;
        }
        if (getPreCheckResponse() != null ? !getPreCheckResponse().equals(that.getPreCheckResponse()) : that.getPreCheckResponse() != null) {
            return false;
        }
        if (arguments.containsKey("decodedQr") != that.arguments.containsKey("decodedQr")) {
            return false;
        }
        if (getDecodedQr() != null ? !getDecodedQr().equals(that.getDecodedQr()) : that.getDecodedQr() != null) {
            return false;
        }
        if (arguments.containsKey("qrType") != that.arguments.containsKey("qrType")) {
            return false;
        }
        if (getQrType() != null ? !getQrType().equals(that.getQrType()) : that.getQrType() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier fold; with component hashes a, b, c the result is ((31 + a) * 31
        // + b) * 31 + c, that is 29791 + 961a + 31b + c, and a null component adds 0.
        int result = 1;
        result = 31 * result + (getPreCheckResponse() != null ? getPreCheckResponse().hashCode() : 0);
        result = 31 * result + (getDecodedQr() != null ? getDecodedQr().hashCode() : 0);
        result = 31 * result + (getQrType() != null ? getQrType().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "PaymentByQrFragmentArgs{"
                + "preCheckResponse=" + getPreCheckResponse()
                + ", decodedQr=" + getDecodedQr()
                + ", qrType=" + getQrType()
                + "}";
    }

    /**
     * Mutable staging area for a new args instance; it shares no state with the instance that
     * build returns.
     */
    public static final class Builder {
        private final HashMap arguments = new HashMap();

        public Builder(@NonNull PreCheckResponse preCheckResponse, @NonNull String decodedQr,
                       @NonNull String qrType) {
            // The explicit checks back up the @NonNull annotations, which are not enforced at run
            // time, so a null from any caller fails fast here.
            if (preCheckResponse == null) {
                throw new IllegalArgumentException("Argument \"preCheckResponse\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("preCheckResponse", preCheckResponse);
            if (decodedQr == null) {
                throw new IllegalArgumentException("Argument \"decodedQr\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("decodedQr", decodedQr);
            if (qrType == null) {
                throw new IllegalArgumentException("Argument \"qrType\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("qrType", qrType);
        }

        public Builder(@NonNull PaymentByQrFragmentArgs original) {
            // Copies the entries of the source map, so setters on this Builder do not change the
            // original args object.
            this.arguments.putAll(original.arguments);
        }

        @NonNull
        public PaymentByQrFragmentArgs build() {
            // The private constructor copies the map with putAll, so calling setters after build
            // leaves the returned instance unchanged, and build can be called again.
            PaymentByQrFragmentArgs result = new PaymentByQrFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setPreCheckResponse(@NonNull PreCheckResponse preCheckResponse) {
            if (preCheckResponse == null) {
                throw new IllegalArgumentException("Argument \"preCheckResponse\" is marked as non-null but was passed a null value.");
            }
            // Overwrites the value held under the existing key; the Builder keeps a single value
            // per argument.
            this.arguments.put("preCheckResponse", preCheckResponse);
            return this;
        }

        @NonNull
        public Builder setDecodedQr(@NonNull String decodedQr) {
            if (decodedQr == null) {
                throw new IllegalArgumentException("Argument \"decodedQr\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("decodedQr", decodedQr);
            return this;
        }

        @NonNull
        public Builder setQrType(@NonNull String qrType) {
            if (qrType == null) {
                throw new IllegalArgumentException("Argument \"qrType\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("qrType", qrType);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public PreCheckResponse getPreCheckResponse() {
            // Returns whatever the map holds; non-null because both constructors and all setters
            // refuse null.
            return (PreCheckResponse) arguments.get("preCheckResponse");
        }

        @NonNull
        public String getDecodedQr() {
            return (String) arguments.get("decodedQr");
        }

        @NonNull
        public String getQrType() {
            return (String) arguments.get("qrType");
        }
    }
}
