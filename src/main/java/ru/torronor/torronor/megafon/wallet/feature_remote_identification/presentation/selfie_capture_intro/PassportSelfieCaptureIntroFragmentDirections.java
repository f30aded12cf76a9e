/*
 * Builds the navigation requests the selfie-capture intro screen can issue: a move to the capture
 * screen carrying one boolean flag, a move to the examples screen with no arguments, and a global
 * move to the PIN screen that IdentificationNavGraphDirections builds. The navigation component
 * reads each returned NavDirections through getActionId for the action and getArguments for the
 * Bundle handed to the destination. The flag sits in a per-instance map, so the builder-style
 * setter can replace it at any time before the request is navigated.
 */
package ru.torronor.torronor.megafon.wallet.feature_remote_identification.presentation.selfie_capture_intro;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import ru.torronor.torronor.megafon.IdentificationNavGraphDirections;
import ru.torronor.torronor.megafon.R;
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType;

public class PassportSelfieCaptureIntroFragmentDirections {
    /**
     * Private, so the class is used only through its static factories.
     */
    private PassportSelfieCaptureIntroFragmentDirections() {
    }

    /**
     * Each call returns a new request, so setting the flag on one request leaves every other
     * request unchanged.
     */
    @NonNull
    public static ActionPassportSelfieCaptureIntroFragmentToPassportSelfieCaptureFragment actionPassportSelfieCaptureIntroFragmentToPassportSelfieCaptureFragment(
            boolean isLoadRequireDocsRoute) {
        return new ActionPassportSelfieCaptureIntroFragmentToPassportSelfieCaptureFragment(isLoadRequireDocsRoute);
    }

    @NonNull
    public static NavDirections actionPassportSelfieCaptureIntroFragmentToPassportSelfieCaptureExamplesFragment() {
        return new ActionOnlyNavDirections(R.id.action_passportSelfieCaptureIntroFragment_to_passportSelfieCaptureExamplesFragment);
    }

    /**
     * Hands both values to the graph-level factory, which builds the request and handles pinType
     * and isPopFragment.
     */
    @NonNull
    public static IdentificationNavGraphDirections.ActionGlobalMainPinFragment actionGlobalMainPinFragment(
            PinType pinType, boolean isPopFragment) {
        return IdentificationNavGraphDirections.actionGlobalMainPinFragment(pinType, isPopFragment);
    }

    public static class ActionPassportSelfieCaptureIntroFragmentToPassportSelfieCaptureFragment implements NavDirections {
        /**
         * Raw map keyed by argument name; the constructor always puts isLoadRequireDocsRoute, so
         * every instance has the key and the unboxing casts below always find a Boolean.
         */
        private final HashMap arguments = new HashMap();

        private ActionPassportSelfieCaptureIntroFragmentToPassportSelfieCaptureFragment(
                boolean isLoadRequireDocsRoute) {
            this.arguments.put("isLoadRequireDocsRoute", isLoadRequireDocsRoute);
        }

        @NonNull
        public ActionPassportSelfieCaptureIntroFragmentToPassportSelfieCaptureFragment setIsLoadRequireDocsRoute(
                boolean isLoadRequireDocsRoute) {
            this.arguments.put("isLoadRequireDocsRoute", isLoadRequireDocsRoute);
            return this;
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            // Builds a new Bundle on each call from the current map, so a value changed through
            // the setter shows up in the next call.
            Bundle __outBundle = new Bundle();
            if (this.arguments.containsKey("isLoadRequireDocsRoute")) {
                boolean isLoadRequireDocsRoute = (boolean) this.arguments.get("isLoadRequireDocsRoute");
                __outBundle.putBoolean("isLoadRequireDocsRoute", isLoadRequireDocsRoute);
            }
            return __outBundle;
        }

        @Override
        @IdRes
        public int getActionId() {
            return R.id.action_passportSelfieCaptureIntroFragment_to_passportSelfieCaptureFragment;
        }

        @SuppressWarnings("unchecked")
        public boolean getIsLoadRequireDocsRoute() {
            return (boolean) this.arguments.get("isLoadRequireDocsRoute");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionPassportSelfieCaptureIntroFragmentToPassportSelfieCaptureFragment that = (ActionPassportSelfieCaptureIntroFragmentToPassportSelfieCaptureFragment) object;
            // Presence is compared first so an instance lacking the key never equals one that
            // holds it; then the flags and the action id are compared, and the action id is the
            // same for every instance of this class.
            if (arguments.containsKey("isLoadRequireDocsRoute") != that.arguments.containsKey("isLoadRequireDocsRoute")) {
                return false;
            }
            if (getIsLoadRequireDocsRoute() != that.getIsLoadRequireDocsRoute()) {
                return false;
            }
            return getActionId() == that.getActionId();
        }

        @Override
        public int hashCode() {
            // Folds with multiplier 31: a true flag gives 31 * 1 + 1 = 32, then 32 * 31 + action
            // id = 992 + action id; a false flag gives 961 + action id, so equal requests hash
            // alike.
            int result = 1;
            result = 31 * result + (getIsLoadRequireDocsRoute() ? 1 : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // The action id appears as its raw int value, not as a resource name.
            return "ActionPassportSelfieCaptureIntroFragmentToPassportSelfieCaptureFragment(actionId=" + getActionId() + "){"
                    + "isLoadRequireDocsRoute=" + getIsLoadRequireDocsRoute()
                    + "}";
        }
    }
}
