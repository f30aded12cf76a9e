/*
 * Offers this destination's two navigation actions as NavDirections objects: one carries a webUrl
 * string, the other an OpenedFrom value and a request key string. The static factory methods are
 * the only way to create them, since both constructors are private, and every constructor rejects
 * null arguments. When navigating with one of these objects, NavController reads getActionId to
 * choose the action and getArguments for the Bundle given to the target. Setters change the stored
 * arguments in place and return the same object for chaining.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments.transfers;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.torronor.torronor.megafon.R;
import ru.torronor.torronor.megafon.pin.presentation.ui.fragments.pin_result.OpenedFrom;

public class HistoryOutgoingTransferFragmentDirections {
    /**
     * Private, so the class serves only as a holder for the static factories and nested action
     * types.
     */
    private HistoryOutgoingTransferFragmentDirections() {
    }

    /**
     * Returns a new action on each call; a null webUrl fails inside the constructor with
     * IllegalArgumentException.
     */
    @NonNull
    public static ActionHistoryInternationalTransferFragmentToHistoryPayFromRussianCardFragment actionHistoryInternationalTransferFragmentToHistoryPayFromRussianCardFragment(
            @NonNull String webUrl) {
        return new ActionHistoryInternationalTransferFragmentToHistoryPayFromRussianCardFragment(webUrl);
    }

    /**
     * Both values are required at creation, so every Bundle this action produces carries
     * openedFrom and requestKey.
     */
    @NonNull
    public static ActionHistoryInternationalTransferFragmentToPinResultFragment2 actionHistoryInternationalTransferFragmentToPinResultFragment2(
            @NonNull OpenedFrom openedFrom, @NonNull String requestKey) {
        return new ActionHistoryInternationalTransferFragmentToPinResultFragment2(openedFrom, requestKey);
    }

    /**
     * Action with a single non-null webUrl. Its map is the one store read by getArguments, equals
     * and hashCode.
     */
    public static class ActionHistoryInternationalTransferFragmentToHistoryPayFromRussianCardFragment implements NavDirections {
        /**
         * Argument name to value; holds only the webUrl key, put by the constructor and replaced
         * by the setter.
         */
        private final HashMap arguments = new HashMap();

        private ActionHistoryInternationalTransferFragmentToHistoryPayFromRussianCardFragment(
                @NonNull String webUrl) {
            if (webUrl == null) {
                throw new IllegalArgumentException("Argument \"webUrl\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("webUrl", webUrl);
        }

        /**
         * Replaces the URL in place and returns this for chaining. Because equals and hashCode
         * read the map, changing it after the object went into a hash-based collection changes its
         * hash there.
         */
        @NonNull
        @SuppressWarnings("unchecked")
        public ActionHistoryInternationalTransferFragmentToHistoryPayFromRussianCardFragment setWebUrl(
                @NonNull String webUrl) {
            if (webUrl == null) {
                throw new IllegalArgumentException("Argument \"webUrl\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("webUrl", webUrl);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            // A fresh Bundle is built on every call from the current map, so a setter call made
            // later shows up in the next call's result.
            Bundle __result = new Bundle();
            if (arguments.containsKey("webUrl")) {
                String webUrl = (String) arguments.get("webUrl");
                __result.putString("webUrl", webUrl);
            }
            return __result;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getWebUrl() {
            return (String) arguments.get("webUrl");
        }

        /**
         * Fixed navigation action id from the app's resources, the same for every instance of this
         * class.
         */
        @Override
        public int getActionId() {
            return R.id.action_historyInternationalTransferFragment_to_historyPayFromRussianCardFragment;
        }

        /**
         * Equal only when webUrl presence, webUrl value and action id all match.
         */
        @Override
        @SuppressWarnings("unchecked")
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionHistoryInternationalTransferFragmentToHistoryPayFromRussianCardFragment that = (ActionHistoryInternationalTransferFragmentToHistoryPayFromRussianCardFragment) object;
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

        /**
         * Starts at 1 and folds the URL hash, then the action id, with multiplier 31. With URL
         * hash h and action id a the result is 31*(31+h)+a, in wrapping int arithmetic.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getWebUrl() != null ? getWebUrl().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        /**
         * Gives the form
         * ActionHistoryInternationalTransferFragmentToHistoryPayFromRussianCardFragment(actionId=<id>){webUrl=<url>}.
         */
        @Override
        public String toString() {
            return "ActionHistoryInternationalTransferFragmentToHistoryPayFromRussianCardFragment(actionId=" + getActionId() + "){"
                    + "webUrl=" + getWebUrl()
                    + "}";
        }
    }

    /**
     * Action with a non-null OpenedFrom and a non-null request key string, kept in one map that
     * the getters, getArguments, equals and hashCode all read.
     */
    public static class ActionHistoryInternationalTransferFragmentToPinResultFragment2 implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * openedFrom is checked first, so with both arguments null the message names openedFrom.
         */
        private ActionHistoryInternationalTransferFragmentToPinResultFragment2(
                @NonNull OpenedFrom openedFrom, @NonNull String requestKey) {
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
         * Replaces openedFrom in place and returns this, rejecting null the same way as the
         * constructor.
         */
        @NonNull
        @SuppressWarnings("unchecked")
        public ActionHistoryInternationalTransferFragmentToPinResultFragment2 setOpenedFrom(
                @NonNull OpenedFrom openedFrom) {
            if (openedFrom == null) {
                throw new IllegalArgumentException("Argument \"openedFrom\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("openedFrom", openedFrom);
            return this;
        }

        /**
         * Replaces requestKey in place and returns this; a null key throws and leaves the old
         * value.
         */
        @NonNull
        @SuppressWarnings("unchecked")
        public ActionHistoryInternationalTransferFragmentToPinResultFragment2 setRequestKey(
                @NonNull String requestKey) {
            if (requestKey == null) {
                throw new IllegalArgumentException("Argument \"requestKey\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("requestKey", requestKey);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("openedFrom")) {
                OpenedFrom openedFrom = (OpenedFrom) arguments.get("openedFrom");
                // A null value would also go to putParcelable, since casting null never fails. The
                // constructor and setter keep null out of the map, though.
                if (Parcelable.class.isAssignableFrom(OpenedFrom.class) || openedFrom == null) {
                    __result.putParcelable("openedFrom", (Parcelable) Parcelable.class.cast(openedFrom));
                } else if (Serializable.class.isAssignableFrom(OpenedFrom.class)) {
                    __result.putSerializable("openedFrom", (Serializable) Serializable.class.cast(openedFrom));
                } else {
                    throw new UnsupportedOperationException(OpenedFrom.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            if (arguments.containsKey("requestKey")) {
                String requestKey = (String) arguments.get("requestKey");
                __result.putString("requestKey", requestKey);
            }
            return __result;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public OpenedFrom getOpenedFrom() {
            return (OpenedFrom) arguments.get("openedFrom");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getRequestKey() {
            return (String) arguments.get("requestKey");
        }

        /**
         * Fixed navigation action id, shared by every instance of this class.
         */
        @Override
        public int getActionId() {
            return R.id.action_historyInternationalTransferFragment_to_pinResultFragment2;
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
            ActionHistoryInternationalTransferFragmentToPinResultFragment2 that = (ActionHistoryInternationalTransferFragmentToPinResultFragment2) object;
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

        /**
         * With openedFrom hash o, requestKey hash r and action id a, the result is
         * 31*(31*(31+o)+r)+a, in wrapping int arithmetic.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getOpenedFrom() != null ? getOpenedFrom().hashCode() : 0);
            result = 31 * result + (getRequestKey() != null ? getRequestKey().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        /**
         * Gives the form ...(actionId=<id>){openedFrom=<value>, requestKey=<key>}, using
         * OpenedFrom's own toString.
         */
        @Override
        public String toString() {
            return "ActionHistoryInternationalTransferFragmentToPinResultFragment2(actionId=" + getActionId() + "){"
                    + "openedFrom=" + getOpenedFrom()
                    + ", requestKey=" + getRequestKey()
                    + "}";
        }
    }
}
