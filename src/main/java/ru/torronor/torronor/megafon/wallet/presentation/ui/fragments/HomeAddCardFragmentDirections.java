/*
 * Creates the navigation request that leaves the add-card screen for a PIN result screen, carrying
 * an OpenedFrom value and a request key. The factory builds the request through a constructor that
 * rejects null, and the setters can then replace either value. getArguments turns the stored map
 * into a Bundle under the argument names when the navigation library performs the action whose id
 * comes from getActionId. equals and hashCode combine both arguments and the action id.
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

public class HomeAddCardFragmentDirections {
    /**
     * Private and never called here, so the class acts only as a holder for the static factory.
     */
    private HomeAddCardFragmentDirections() {
    }

    /**
     * Throws IllegalArgumentException if either value is null; otherwise the result holds both
     * keys.
     */
    @NonNull
    public static ActionHomeAddCardFragmentToPinResultFragment actionHomeAddCardFragmentToPinResultFragment(
            @NonNull OpenedFrom openedFrom,
            @NonNull String requestKey) {
        return new ActionHomeAddCardFragmentToPinResultFragment(openedFrom, requestKey);
    }

    public static class ActionHomeAddCardFragmentToPinResultFragment implements NavDirections {
        /**
         * Maps argument name to value; the same names become the Bundle keys.
         */
        private final HashMap arguments = new HashMap();
        private ActionHomeAddCardFragmentToPinResultFragment(@NonNull OpenedFrom openedFrom,
                @NonNull String requestKey) {
            // openedFrom is stored before requestKey is validated. A null requestKey still aborts
            // construction, so no caller gets an object holding only one key.
            if (openedFrom == null) {
                throw new IllegalArgumentException("Argument \"openedFrom\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("openedFrom", openedFrom);
            if (requestKey == null) {
                throw new IllegalArgumentException("Argument \"requestKey\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("requestKey", requestKey);
        }

        @NonNull
        public ActionHomeAddCardFragmentToPinResultFragment setOpenedFrom(
                @NonNull OpenedFrom openedFrom) {
            if (openedFrom == null) {
                throw new IllegalArgumentException("Argument \"openedFrom\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("openedFrom", openedFrom);
            return this;
        }

        /**
         * Overwrites the previous value under the key and returns this for chaining.
         */
        @NonNull
        public ActionHomeAddCardFragmentToPinResultFragment setRequestKey(
                @NonNull String requestKey) {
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
                // The choice depends on the declared type, not the value, so all calls follow one
                // branch. Parcelable is tried first, then Serializable, which every Java enum
                // implements.
                if (Parcelable.class.isAssignableFrom(OpenedFrom.class) || openedFrom == null) {
                    __result.putParcelable("openedFrom", Parcelable.class.cast(openedFrom));
                } else if (Serializable.class.isAssignableFrom(OpenedFrom.class)) {
                    __result.putSerializable("openedFrom", Serializable.class.cast(openedFrom));
                } else {
                    // Thrown only when OpenedFrom is neither Parcelable nor Serializable, which
                    // leaves the Bundle no way to store it.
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

            ActionHomeAddCardFragmentToPinResultFragment that = (ActionHomeAddCardFragmentToPinResultFragment) object;
            // Presence is compared first because a getter yields null for a missing key as well as
            // for a stored null, and those two cases must not be treated alike.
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
            // Each field multiplies the running result by 31 before adding its hash, so the order
            // of fields matters and a null adds 0. Equal requests hash equally because the same
            // fields feed equals.
            result = 31 * result + (getOpenedFrom() != null ? getOpenedFrom().hashCode() : 0);
            result = 31 * result + (getRequestKey() != null ? getRequestKey().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionHomeAddCardFragmentToPinResultFragment(actionId=" + getActionId() + "){"
                    + "openedFrom=" + getOpenedFrom()
                    + ", requestKey=" + getRequestKey()
                    + "}";
        }

        @Override
        public int getActionId() {
            // Constant per class, so two objects that passed the getClass test in equals always
            // share it.
            return R.id.action_homeAddCardFragment_to_pinResultFragment;
        }
    }
}
