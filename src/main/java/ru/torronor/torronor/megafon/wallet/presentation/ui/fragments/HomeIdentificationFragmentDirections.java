/*
 * Creates the navigation request from the identification screen to a PIN result screen, with two
 * required arguments: an OpenedFrom value and a request key. The values live in a private map. The
 * factory and setters write to it after null checks, and getArguments copies it into a Bundle for
 * the navigation library, which pairs that Bundle with the action id. Two requests are equal when
 * both arguments and the action id match, and hashCode mixes the same three values.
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

public class HomeIdentificationFragmentDirections {
    /**
     * Private with no caller here: the class only groups the static factory.
     */
    private HomeIdentificationFragmentDirections() {
    }

    /**
     * A null for either argument makes the constructor throw IllegalArgumentException, so a
     * returned request always has both keys set.
     */
    @NonNull
    public static ActionHomeIdentificationFragmentToPinResultFragment actionHomeIdentificationFragmentToPinResultFragment(
            @NonNull OpenedFrom openedFrom,
            @NonNull String requestKey) {
        return new ActionHomeIdentificationFragmentToPinResultFragment(openedFrom, requestKey);
    }

    public static class ActionHomeIdentificationFragmentToPinResultFragment implements NavDirections {
        /**
         * Keys are the argument names and are reused unchanged as Bundle keys by getArguments.
         */
        private final HashMap arguments = new HashMap();
        private ActionHomeIdentificationFragmentToPinResultFragment(@NonNull OpenedFrom openedFrom,
                @NonNull String requestKey) {
            // Checks run in argument order. A failure on requestKey throws after openedFrom is
            // stored, but the object is then never handed out.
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
        public ActionHomeIdentificationFragmentToPinResultFragment setOpenedFrom(
                @NonNull OpenedFrom openedFrom) {
            // Same null rule as the constructor; the new value replaces the old one, and this is
            // returned so calls can chain.
            if (openedFrom == null) {
                throw new IllegalArgumentException("Argument \"openedFrom\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("openedFrom", openedFrom);
            return this;
        }

        @NonNull
        public ActionHomeIdentificationFragmentToPinResultFragment setRequestKey(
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
                // Decided by the declared class, so every call takes the same branch. An enum,
                // being Serializable in Java, takes putSerializable unless it also implements
                // Parcelable, which is tested first.
                if (Parcelable.class.isAssignableFrom(OpenedFrom.class) || openedFrom == null) {
                    __result.putParcelable("openedFrom", Parcelable.class.cast(openedFrom));
                } else if (Serializable.class.isAssignableFrom(OpenedFrom.class)) {
                    __result.putSerializable("openedFrom", Serializable.class.cast(openedFrom));
                } else {
                    // Reached only when OpenedFrom implements neither interface, as a Bundle then
                    // has no way to hold it.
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

            ActionHomeIdentificationFragmentToPinResultFragment that = (ActionHomeIdentificationFragmentToPinResultFragment) object;
            // Presence is compared before values, since a getter returns null for an absent key
            // just as for a null value.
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
            // Fields enter in the same order as in equals, with each step multiplying by 31; a
            // null adds 0, and ints wrap on overflow.
            result = 31 * result + (getOpenedFrom() != null ? getOpenedFrom().hashCode() : 0);
            result = 31 * result + (getRequestKey() != null ? getRequestKey().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionHomeIdentificationFragmentToPinResultFragment(actionId=" + getActionId() + "){"
                    + "openedFrom=" + getOpenedFrom()
                    + ", requestKey=" + getRequestKey()
                    + "}";
        }

        @Override
        public int getActionId() {
            // Navigation graph id of this action. It is constant for the class, so the action-id
            // check in equals always passes once the classes match.
            return R.id.action_homeIdentificationFragment_to_pinResultFragment;
        }
    }
}
