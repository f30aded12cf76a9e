/*
 * Creates the two navigation requests that leave the QR payment history screen: one towards a PIN
 * result screen with an OpenedFrom value and a request key, and one towards a card payment screen
 * with a web URL. Each request class stores its arguments in a private map keyed by argument name.
 * The static factory and the chaining setters fill that map and reject null, and getArguments
 * copies it into a Bundle under the same names. A caller hands the object to the navigation
 * library, which reads getActionId and getArguments. equals and hashCode cover every argument plus
 * the action id.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.torronor.torronor.megafon.R;
import ru.torronor.torronor.megafon.pin.presentation.ui.fragments.pin_result.OpenedFrom;

public class HistoryPaymentByQrFragmentDirections {
    /**
     * Private, so the class serves only as a holder for the static factories; nothing here creates
     * an instance of it.
     */
    private HistoryPaymentByQrFragmentDirections() {
    }

    /**
     * Both values are required: the constructor throws IllegalArgumentException when either is
     * null, so the returned request always carries both keys.
     */
    @NonNull
    public static ActionPaymentByQrFragment2ToPinResultFragment2 actionPaymentByQrFragment2ToPinResultFragment2(
            @NonNull OpenedFrom openedFrom,
            @NonNull String requestKey) {
        return new ActionPaymentByQrFragment2ToPinResultFragment2(openedFrom, requestKey);
    }

    /**
     * Only a null check is made on the URL; its content is passed on untouched.
     */
    @NonNull
    public static ActionPaymentByQrFragment2ToHistoryPayFromRussianCardFragment actionPaymentByQrFragment2ToHistoryPayFromRussianCardFragment(
            @NonNull String webUrl) {
        return new ActionPaymentByQrFragment2ToHistoryPayFromRussianCardFragment(webUrl);
    }

    public static class ActionPaymentByQrFragment2ToPinResultFragment2 implements NavDirections {
        /**
         * Raw map from argument name to value. Its keys are reused as the Bundle keys in
         * getArguments, so renaming a key here changes what the Bundle holds.
         */
        private final HashMap arguments = new HashMap();
        private ActionPaymentByQrFragment2ToPinResultFragment2(@NonNull OpenedFrom openedFrom, @NonNull String requestKey) {
            // openedFrom is stored before requestKey is checked, but a null requestKey throws out
            // of the constructor, so no half-filled request ever reaches a caller.
            if (openedFrom == null) {
                throw new IllegalArgumentException("Argument \"openedFrom\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("openedFrom", openedFrom);
            if (requestKey == null) {
                throw new IllegalArgumentException("Argument \"requestKey\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("requestKey", requestKey);
        }

        /**
         * Replaces the value under the same key and returns this, so setters can be chained after
         * the factory call.
         */
        @NonNull
        public ActionPaymentByQrFragment2ToPinResultFragment2 setOpenedFrom(
                @NonNull OpenedFrom openedFrom) {
            if (openedFrom == null) {
                throw new IllegalArgumentException("Argument \"openedFrom\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("openedFrom", openedFrom);
            return this;
        }

        @NonNull
        public ActionPaymentByQrFragment2ToPinResultFragment2 setRequestKey(@NonNull String requestKey) {
            if (requestKey == null) {
                throw new IllegalArgumentException("Argument \"requestKey\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("requestKey", requestKey);
            return this;
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("openedFrom")) {
                OpenedFrom openedFrom = (OpenedFrom) arguments.get("openedFrom");
                // The test looks at the declared class OpenedFrom, not the value, so every call
                // takes the same branch. Parcelable is tested first and wins if the type
                // implements both interfaces. A Java enum always implements Serializable, so an
                // enum that is not Parcelable goes through putSerializable.
                if (Parcelable.class.isAssignableFrom(OpenedFrom.class) || openedFrom == null) {
                    __result.putParcelable("openedFrom", Parcelable.class.cast(openedFrom));
                } else if (Serializable.class.isAssignableFrom(OpenedFrom.class)) {
                    __result.putSerializable("openedFrom", Serializable.class.cast(openedFrom));
                } else {
                    // Reached only when OpenedFrom implements neither interface, since a Bundle
                    // could not hold such a value.
                    throw new UnsupportedOperationException(OpenedFrom.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            if (arguments.containsKey("requestKey")) {
                String requestKey = (String) arguments.get("requestKey");
                __result.putString("requestKey", requestKey);
            }
            return __result;
        }

        @NonNull
        public OpenedFrom getOpenedFrom() {
            return (OpenedFrom) arguments.get("openedFrom");
        }

        @NonNull
        public String getRequestKey() {
            return (String) arguments.get("requestKey");
        }

        @Override
        @SuppressWarnings("unchecked")
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            ActionPaymentByQrFragment2ToPinResultFragment2 that = (ActionPaymentByQrFragment2ToPinResultFragment2) object;
            // Key presence is compared before values because a getter returns null both for a
            // missing key and for a null value; this check keeps those two states apart.
            if (arguments.containsKey("openedFrom") != that.arguments.containsKey("openedFrom")) {
                return false;
            }
            if (getOpenedFrom() != null ? !getOpenedFrom().equals(that.getOpenedFrom()) : that.getOpenedFrom() != null) {
                return false;
            }
            if (arguments.containsKey("requestKey") != that.arguments.containsKey("requestKey")) {
                return false;
            }
            if (getRequestKey() != null ? !getRequestKey().equals(that.getRequestKey()) : that.getRequestKey() != null) {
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
            // Combines the same fields that equals compares, so equal requests give equal hashes;
            // a null field adds 0.
            result = 31 * result + (getOpenedFrom() != null ? getOpenedFrom().hashCode() : 0);
            result = 31 * result + (getRequestKey() != null ? getRequestKey().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionPaymentByQrFragment2ToPinResultFragment2(actionId=" + getActionId() + "){"
                    + "openedFrom=" + getOpenedFrom()
                    + ", requestKey=" + getRequestKey()
                    + "}";
        }

        @Override
        public int getActionId() {
            // Id of this action in the navigation graph resources. It is a constant, so the
            // action-id parts of equals and hashCode only ever see this one value for the class.
            return R.id.action_paymentByQrFragment2_to_pinResultFragment2;
        }
    }

    /**
     * Carries one required string, webUrl, and follows the same map, setter and Bundle pattern as
     * the PIN result request.
     */
    public static class ActionPaymentByQrFragment2ToHistoryPayFromRussianCardFragment implements NavDirections {
        private final HashMap arguments = new HashMap();
        private ActionPaymentByQrFragment2ToHistoryPayFromRussianCardFragment(
                @NonNull String webUrl) {
            if (webUrl == null) {
                throw new IllegalArgumentException("Argument \"webUrl\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("webUrl", webUrl);
        }

        @NonNull
        public ActionPaymentByQrFragment2ToHistoryPayFromRussianCardFragment setWebUrl(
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
            // The URL goes into the Bundle as a plain string under the key webUrl.
            if (arguments.containsKey("webUrl")) {
                String webUrl = (String) arguments.get("webUrl");
                __result.putString("webUrl", webUrl);
            }
            return __result;
        }

        @NonNull
        public String getWebUrl() {
            return (String) arguments.get("webUrl");
        }

        @Override
        @SuppressWarnings("unchecked")
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            ActionPaymentByQrFragment2ToHistoryPayFromRussianCardFragment that = (ActionPaymentByQrFragment2ToHistoryPayFromRussianCardFragment) object;
            if (arguments.containsKey("webUrl") != that.arguments.containsKey("webUrl")) {
                return false;
            }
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
            // With a URL hash h and action id a, the result is 31 * (31 * 1 + h) + a, that is 961
            // + 31h + a, wrapping on int overflow.
            result = 31 * result + (getWebUrl() != null ? getWebUrl().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionPaymentByQrFragment2ToHistoryPayFromRussianCardFragment(actionId=" + getActionId() + "){"
                    + "webUrl=" + getWebUrl()
                    + "}";
        }

        @Override
        public int getActionId() {
            return R.id.action_paymentByQrFragment2_to_historyPayFromRussianCardFragment;
        }
    }
}
