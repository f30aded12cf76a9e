/*
 * Builds the navigation requests that leave the receive screen. One goes to the create screen and
 * carries no arguments. The other goes to the PIN screen and carries pinType and isPopFragment.
 * The PIN request keeps its arguments in a map filled by the constructor and chained setters, and
 * turns them into a Bundle only when navigation calls getArguments.
 */
package ru.torronor.torronor.megafon.service.orzu.fragment;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.torronor.torronor.megafon.R;
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType;

public class ReceiveOrzuFragmentDirections {
    /**
     * Only static factories and the nested request type live here, so the private constructor
     * keeps the class from being created.
     */
    private ReceiveOrzuFragmentDirections() {
    }

    /**
     * No arguments travel to the create screen, so ActionOnlyNavDirections holds only the action
     * id.
     */
    @NonNull
    public static NavDirections actionReceiveOrzuFragmentToCreateOrzuFragment() {
        return new ActionOnlyNavDirections(R.id.action_receiveOrzuFragment_to_createOrzuFragment);
    }

    /**
     * pinType must not be null, and the constructor throws IllegalArgumentException before storing
     * anything if it is.
     */
    @NonNull
    public static ActionReceiveOrzuFragmentToMainPinFragment actionReceiveOrzuFragmentToMainPinFragment(
            @NonNull PinType pinType, boolean isPopFragment) {
        return new ActionReceiveOrzuFragmentToMainPinFragment(pinType, isPopFragment);
    }

    public static class ActionReceiveOrzuFragmentToMainPinFragment implements NavDirections {
        /**
         * The keys are the argument names that the PIN screen reads from its Bundle.
         */
        private final HashMap arguments = new HashMap();

        private ActionReceiveOrzuFragmentToMainPinFragment(@NonNull PinType pinType,
                boolean isPopFragment) {
            if (pinType == null) {
                throw new IllegalArgumentException("Argument \"pinType\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("pinType", pinType);
            // The flag is boxed to a Boolean in the map, and getIsPopFragment unboxes it again.
            this.arguments.put("isPopFragment", isPopFragment);
        }

        /**
         * This repeats the constructor's null check, so pinType stays non-null for the whole life
         * of the request.
         */
        @NonNull
        public ActionReceiveOrzuFragmentToMainPinFragment setPinType(@NonNull PinType pinType) {
            if (pinType == null) {
                throw new IllegalArgumentException("Argument \"pinType\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("pinType", pinType);
            return this;
        }

        @NonNull
        public ActionReceiveOrzuFragmentToMainPinFragment setIsPopFragment(boolean isPopFragment) {
            this.arguments.put("isPopFragment", isPopFragment);
            return this;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // The storage method is chosen from the declared type PinType. Parcelable is tried
            // first, then Serializable, which every Java enum implements, and any other type
            // throws UnsupportedOperationException.
            if (arguments.containsKey("pinType")) {
                PinType pinType = (PinType) arguments.get("pinType");
                if (Parcelable.class.isAssignableFrom(PinType.class) || pinType == null) {
                    __result.putParcelable("pinType", (Parcelable) Parcelable.class.cast(pinType));
                } else if (Serializable.class.isAssignableFrom(PinType.class)) {
                    __result.putSerializable("pinType", (Serializable) Serializable.class.cast(pinType));
                } else {
                    throw new UnsupportedOperationException(PinType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            if (arguments.containsKey("isPopFragment")) {
                __result.putBoolean("isPopFragment", (Boolean) arguments.get("isPopFragment"));
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // Navigation finds the PIN destination from this id, so this request differs from the
            // limit screen's PIN request only in its action id and class.
            return R.id.action_receiveOrzuFragment_to_mainPinFragment;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public PinType getPinType() {
            return (PinType) arguments.get("pinType");
        }

        @SuppressWarnings("unchecked")
        public boolean getIsPopFragment() {
            // The constructor and setIsPopFragment always store the flag, so the unboxing never
            // meets a missing key.
            return (Boolean) arguments.get("isPopFragment");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionReceiveOrzuFragmentToMainPinFragment that = (ActionReceiveOrzuFragmentToMainPinFragment) object;
            // Key presence is compared before the values, so a request lacking a key never matches
            // one that has it.
            if (arguments.containsKey("pinType") != that.arguments.containsKey("pinType")) {
                return false;
            }
            if (getPinType() != null ? !getPinType().equals(that.getPinType()) : that.getPinType() != null) {
                return false;
            }
            if (arguments.containsKey("isPopFragment") != that.arguments.containsKey("isPopFragment")) {
                return false;
            }
            if (getIsPopFragment() != that.getIsPopFragment()) {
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
            // pinType contributes its own hash, or 0 if it is null, and the flag contributes 1 or
            // 0 before the action id is folded in.
            result = 31 * result + (getPinType() != null ? getPinType().hashCode() : 0);
            result = 31 * result + (getIsPopFragment() ? 1 : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionReceiveOrzuFragmentToMainPinFragment(actionId=" + getActionId() + "){"
                    + "pinType=" + getPinType()
                    + ", isPopFragment=" + getIsPopFragment()
                    + "}";
        }
    }
}
