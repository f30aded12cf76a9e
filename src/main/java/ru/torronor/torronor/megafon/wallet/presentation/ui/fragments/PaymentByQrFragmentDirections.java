/*
 * Provides the outgoing navigation actions from the QR payment screen, one to a PIN screen and one
 * to a card payment screen with a web URL. Each static factory returns a NavDirections object that
 * pairs a fixed action id from R with its arguments. The arguments are kept in a per-object map,
 * changed through chained setters and turned into a Bundle only when getArguments is called.
 * Equality and hashing include the action id, so two actions with equal arguments but different
 * ids are never equal.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.torronor.torronor.megafon.R;
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType;

public class PaymentByQrFragmentDirections {
    private PaymentByQrFragmentDirections() {
    }

    /**
     * Each call returns a new mutable object, so setters on one returned action never affect
     * another.
     */
    @NonNull
    public static ActionPaymentByQrFragmentToMainPinFragment actionPaymentByQrFragmentToMainPinFragment(
            @NonNull PinType pinType, boolean isPopFragment) {
        return new ActionPaymentByQrFragmentToMainPinFragment(pinType, isPopFragment);
    }

    @NonNull
    public static ActionPaymentByQrFragmentToPayFromRussianCardFragment actionPaymentByQrFragmentToPayFromRussianCardFragment(
            @NonNull String webUrl) {
        return new ActionPaymentByQrFragmentToPayFromRussianCardFragment(webUrl);
    }

    public static class ActionPaymentByQrFragmentToMainPinFragment implements NavDirections {
        /**
         * Map from argument name to value; the constructor fills both keys, so the getters can
         * cast without a presence check.
         */
        private final HashMap arguments = new HashMap();

        private ActionPaymentByQrFragmentToMainPinFragment(@NonNull PinType pinType,
                                                           boolean isPopFragment) {
            if (pinType == null) {
                throw new IllegalArgumentException("Argument \"pinType\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("pinType", pinType);
            // The primitive is autoboxed to Boolean for the raw map and unboxed again by
            // getIsPopFragment and getArguments.
            this.arguments.put("isPopFragment", isPopFragment);
        }

        @NonNull
        public ActionPaymentByQrFragmentToMainPinFragment setPinType(@NonNull PinType pinType) {
            if (pinType == null) {
                throw new IllegalArgumentException("Argument \"pinType\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("pinType", pinType);
            return this;
        }

        @NonNull
        public ActionPaymentByQrFragmentToMainPinFragment setIsPopFragment(boolean isPopFragment) {
            this.arguments.put("isPopFragment", isPopFragment);
            return this;
        }

        @SuppressWarnings("unchecked")
        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("pinType")) {
                PinType pinType = (PinType) arguments.get("pinType");
                // PinType is stored as Parcelable when it implements Parcelable; otherwise it is
                // stored as Serializable if it implements that, and if it implements neither, the
                // call throws and no Bundle is returned.
                if (Parcelable.class.isAssignableFrom(PinType.class) || pinType == null) {
                    __result.putParcelable("pinType", (Parcelable) Parcelable.class.cast(pinType));
                } else if (Serializable.class.isAssignableFrom(PinType.class)) {
                    __result.putSerializable("pinType", (Serializable) Serializable.class.cast(pinType));
                } else {
                    throw new UnsupportedOperationException(PinType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            if (arguments.containsKey("isPopFragment")) {
                // The cast unboxes the stored Boolean; this cannot meet a null because only the
                // constructor and setIsPopFragment write this key, and both store a primitive.
                boolean isPopFragment = (boolean) arguments.get("isPopFragment");
                __result.putBoolean("isPopFragment", isPopFragment);
            }
            return __result;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public PinType getPinType() {
            return (PinType) arguments.get("pinType");
        }

        public boolean getIsPopFragment() {
            // Safe to unbox because the constructor always stores this key.
            return (boolean) arguments.get("isPopFragment");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionPaymentByQrFragmentToMainPinFragment that = (ActionPaymentByQrFragmentToMainPinFragment) object;
            if (arguments.containsKey("pinType") != that.arguments.containsKey("pinType")) {
                return false;
            }
            if (getPinType() != null ? !getPinType().equals(that.getPinType()) : that.getPinType() != null) {
                return false;
            }
            if (arguments.containsKey("isPopFragment") != that.arguments.containsKey("isPopFragment")) {
                return false;
            }
            // Primitive comparison after unboxing, so two different Boolean objects with the same
            // value compare equal.
            if (getIsPopFragment() != that.getIsPopFragment()) {
                return false;
            }
            // The action id is part of equality, although within one class it is the same constant
            // on both sides.
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // With a pinType hash p, a flag of true and an action id n, the result is ((31 + p) *
            // 31 + 1) * 31 + n, that is 29791 + 961p + 31 + n.
            int result = 1;
            result = 31 * result + (getPinType() != null ? getPinType().hashCode() : 0);
            result = 31 * result + (getIsPopFragment() ? 1 : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionPaymentByQrFragmentToMainPinFragment(actionId=" + getActionId() + "){"
                    + "pinType=" + getPinType()
                    + ", isPopFragment=" + getIsPopFragment()
                    + "}";
        }

        @Override
        public int getActionId() {
            // Resource id of the navigation action; the navigation graph resolves it to the PIN
            // destination.
            return R.id.action_paymentByQrFragment_to_mainPinFragment;
        }
    }

    /**
     * Carries one required argument, the web URL, to the card payment destination.
     */
    public static class ActionPaymentByQrFragmentToPayFromRussianCardFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionPaymentByQrFragmentToPayFromRussianCardFragment(@NonNull String webUrl) {
            // Runtime null guard, because @NonNull is only an annotation.
            if (webUrl == null) {
                throw new IllegalArgumentException("Argument \"webUrl\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("webUrl", webUrl);
        }

        @NonNull
        public ActionPaymentByQrFragmentToPayFromRussianCardFragment setWebUrl(
                @NonNull String webUrl) {
            if (webUrl == null) {
                throw new IllegalArgumentException("Argument \"webUrl\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("webUrl", webUrl);
            return this;
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // The key is always present once the constructor returns, so the Bundle always
            // contains webUrl.
            if (arguments.containsKey("webUrl")) {
                __result.putString("webUrl", (String) arguments.get("webUrl"));
            }
            return __result;
        }

        @NonNull
        public String getWebUrl() {
            return (String) arguments.get("webUrl");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionPaymentByQrFragmentToPayFromRussianCardFragment that = (ActionPaymentByQrFragmentToPayFromRussianCardFragment) object;
            if (arguments.containsKey("webUrl") != that.arguments.containsKey("webUrl")) {
                return false;
            }
            // A null-safe comparison kept for symmetry, although the constructor and setWebUrl
            // never store null.
            if (getWebUrl() != null ? !getWebUrl().equals(that.getWebUrl()) : that.getWebUrl() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getWebUrl() != null ? getWebUrl().hashCode() : 0);
            // With a URL hash u and an action id n, the result is (31 + u) * 31 + n, that is 961 +
            // 31u + n.
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionPaymentByQrFragmentToPayFromRussianCardFragment(actionId=" + getActionId() + "){"
                    + "webUrl=" + getWebUrl()
                    + "}";
        }

        @Override
        public int getActionId() {
            // Resource id that the navigation graph resolves to the card payment destination.
            return R.id.action_paymentByQrFragment_to_payFromRussianCardFragment;
        }
    }
}
