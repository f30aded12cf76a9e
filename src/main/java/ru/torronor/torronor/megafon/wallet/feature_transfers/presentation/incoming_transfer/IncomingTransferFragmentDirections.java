/*
 * Builds the three navigation requests the incoming-transfer screen can issue: to a web payment
 * screen with a required URL, to the PIN screen with a PinType and a flag, and to a card-adding
 * screen with an int. Each request keeps its arguments in a per-instance map, lets setters replace
 * them before navigation, and turns them into a new Bundle through getArguments, while getActionId
 * returns the fixed action id from R.id. The null checks on the URL and the PinType run both at
 * construction and in the setters, so neither request ever holds null for them.
 */
package ru.torronor.torronor.megafon.wallet.feature_transfers.presentation.incoming_transfer;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.torronor.torronor.megafon.R;
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType;

public class IncomingTransferFragmentDirections {
    private IncomingTransferFragmentDirections() {
    }

    @NonNull
    public static ActionTransferToTajikistanFragmentToPayFromRussianCardFragment actionTransferToTajikistanFragmentToPayFromRussianCardFragment(
            @NonNull String webUrl) {
        return new ActionTransferToTajikistanFragmentToPayFromRussianCardFragment(webUrl);
    }

    @NonNull
    public static ActionTransferToTajikistanFragmentToMainPinFragment actionTransferToTajikistanFragmentToMainPinFragment(
            PinType pinType, boolean isPopFragment) {
        return new ActionTransferToTajikistanFragmentToMainPinFragment(pinType, isPopFragment);
    }

    @NonNull
    public static ActionTransferToTajikistanFragmentToAddCardFragment actionTransferToTajikistanFragmentToAddCardFragment(
            int openedFrom) {
        return new ActionTransferToTajikistanFragmentToAddCardFragment(openedFrom);
    }

    public static class ActionTransferToTajikistanFragmentToPayFromRussianCardFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionTransferToTajikistanFragmentToPayFromRussianCardFragment(@NonNull String webUrl) {
            // Checked here and in setWebUrl, so the map always holds a non-null String and
            // getWebUrl, though marked @Nullable, returns non-null for every instance.
            if (webUrl == null) {
                throw new IllegalArgumentException("Argument \"webUrl\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("webUrl", webUrl);
        }

        @NonNull
        public ActionTransferToTajikistanFragmentToPayFromRussianCardFragment setWebUrl(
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
            Bundle __outBundle = new Bundle();
            // Always true because the constructor puts webUrl, so the Bundle carries exactly one
            // entry.
            if (this.arguments.containsKey("webUrl")) {
                String webUrl = (String) this.arguments.get("webUrl");
                __outBundle.putString("webUrl", webUrl);
            }
            return __outBundle;
        }

        @Override
        @IdRes
        public int getActionId() {
            return R.id.action_transferToTajikistanFragment_to_payFromRussianCardFragment;
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public String getWebUrl() {
            return (String) this.arguments.get("webUrl");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionTransferToTajikistanFragmentToPayFromRussianCardFragment that = (ActionTransferToTajikistanFragmentToPayFromRussianCardFragment) object;
            if (arguments.containsKey("webUrl") != that.arguments.containsKey("webUrl")) {
                return false;
            }
            if (getWebUrl() != null ? !getWebUrl().equals(that.getWebUrl()) : that.getWebUrl() != null) {
                return false;
            }
            return getActionId() == that.getActionId();
        }

        @Override
        public int hashCode() {
            int result = 1;
            // With a URL whose hashCode is h, the result is (31 + h) * 31 + action id; a null URL
            // would add 0, but the constructor and setter keep null out.
            result = 31 * result + (getWebUrl() != null ? getWebUrl().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionTransferToTajikistanFragmentToPayFromRussianCardFragment(actionId=" + getActionId() + "){"
                    + "webUrl=" + getWebUrl()
                    + "}";
        }
    }

    public static class ActionTransferToTajikistanFragmentToMainPinFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionTransferToTajikistanFragmentToMainPinFragment(@NonNull PinType pinType,
                boolean isPopFragment) {
            if (pinType == null) {
                throw new IllegalArgumentException("Argument \"pinType\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("pinType", pinType);
            this.arguments.put("isPopFragment", isPopFragment);
        }

        @NonNull
        public ActionTransferToTajikistanFragmentToMainPinFragment setPinType(
                @NonNull PinType pinType) {
            if (pinType == null) {
                throw new IllegalArgumentException("Argument \"pinType\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("pinType", pinType);
            return this;
        }

        @NonNull
        public ActionTransferToTajikistanFragmentToMainPinFragment setIsPopFragment(
                boolean isPopFragment) {
            this.arguments.put("isPopFragment", isPopFragment);
            return this;
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (this.arguments.containsKey("pinType")) {
                PinType pinType = (PinType) this.arguments.get("pinType");
                // PinType is written as a Parcelable if it implements Parcelable and otherwise as
                // a Serializable; an enum is Serializable, so it takes the second branch unless it
                // also implements Parcelable. The null case never occurs because the constructor
                // and setPinType reject null.
                if (Parcelable.class.isAssignableFrom(PinType.class) || pinType == null) {
                    __outBundle.putParcelable("pinType", Parcelable.class.cast(pinType));
                } else if (Serializable.class.isAssignableFrom(PinType.class)) {
                    __outBundle.putSerializable("pinType", Serializable.class.cast(pinType));
                } else {
                    throw new UnsupportedOperationException(PinType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            if (this.arguments.containsKey("isPopFragment")) {
                boolean isPopFragment = (boolean) this.arguments.get("isPopFragment");
                __outBundle.putBoolean("isPopFragment", isPopFragment);
            }
            return __outBundle;
        }

        @Override
        @IdRes
        public int getActionId() {
            return R.id.action_transferToTajikistanFragment_to_mainPinFragment;
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public PinType getPinType() {
            return (PinType) this.arguments.get("pinType");
        }

        @SuppressWarnings("unchecked")
        public boolean getIsPopFragment() {
            return (boolean) this.arguments.get("isPopFragment");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionTransferToTajikistanFragmentToMainPinFragment that = (ActionTransferToTajikistanFragmentToMainPinFragment) object;
            // Presence and value are compared per argument in declaration order, pinType then
            // isPopFragment, before the action id.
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
            return getActionId() == that.getActionId();
        }

        @Override
        public int hashCode() {
            int result = 1;
            // With pinType hash p and isPopFragment true, the result is ((31 + p) * 31 + 1) * 31 +
            // action id.
            result = 31 * result + (getPinType() != null ? getPinType().hashCode() : 0);
            result = 31 * result + (getIsPopFragment() ? 1 : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionTransferToTajikistanFragmentToMainPinFragment(actionId=" + getActionId() + "){"
                    + "pinType=" + getPinType()
                    + ", isPopFragment=" + getIsPopFragment()
                    + "}";
        }
    }

    public static class ActionTransferToTajikistanFragmentToAddCardFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * openedFrom has no range check; any int, including 0 and negatives, is stored and passed
         * on unchanged.
         */
        private ActionTransferToTajikistanFragmentToAddCardFragment(int openedFrom) {
            this.arguments.put("openedFrom", openedFrom);
        }

        @NonNull
        public ActionTransferToTajikistanFragmentToAddCardFragment setOpenedFrom(int openedFrom) {
            this.arguments.put("openedFrom", openedFrom);
            return this;
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (this.arguments.containsKey("openedFrom")) {
                // The cast unboxes the Integer that the constructor or setOpenedFrom put in, and
                // the key is always present.
                int openedFrom = (int) this.arguments.get("openedFrom");
                __outBundle.putInt("openedFrom", openedFrom);
            }
            return __outBundle;
        }

        @Override
        @IdRes
        public int getActionId() {
            return R.id.action_transferToTajikistanFragment_to_addCardFragment;
        }

        @SuppressWarnings("unchecked")
        public int getOpenedFrom() {
            return (int) this.arguments.get("openedFrom");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionTransferToTajikistanFragmentToAddCardFragment that = (ActionTransferToTajikistanFragmentToAddCardFragment) object;
            if (arguments.containsKey("openedFrom") != that.arguments.containsKey("openedFrom")) {
                return false;
            }
            if (getOpenedFrom() != that.getOpenedFrom()) {
                return false;
            }
            return getActionId() == that.getActionId();
        }

        @Override
        public int hashCode() {
            int result = 1;
            // openedFrom enters the hash as is: for openedFrom 2 the result is (31 + 2) * 31 +
            // action id = 1023 + action id.
            result = 31 * result + getOpenedFrom();
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionTransferToTajikistanFragmentToAddCardFragment(actionId=" + getActionId() + "){"
                    + "openedFrom=" + getOpenedFrom()
                    + "}";
        }
    }
}
