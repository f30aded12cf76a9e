/*
 * Builds the navigation requests that leave the limit screen. Each static factory returns an
 * object whose action id names a route in the app's navigation graph, and whose arguments become a
 * Bundle only when the navigation library calls getArguments. Four routes carry arguments, and
 * each of those has its own nested class. The route to all tranches carries none, so it uses
 * ActionOnlyNavDirections. In each nested class the arguments live in a private map keyed by
 * argument name: the constructor fills it, chained setters overwrite it, and equals and hashCode
 * both cover those values together with the action id.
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
import ru.torronor.torronor.megafon.service.orzu.model.OrzuTranches;

/**
 * Only static factories and nested request types live here, and the private constructor keeps the
 * outer class from being created.
 */
public class LimitOrzuFragmentDirections {
    private LimitOrzuFragmentDirections() {
    }

    /**
     * Creates the request for the receive screen with the given id. The id can still be replaced
     * with setOrzuId before the request is handed to navigation.
     */
    @NonNull
    public static ActionLimitOrzuFragmentToReceiveOrzuFragment actionLimitOrzuFragmentToReceiveOrzuFragment(int orzuId) {
        return new ActionLimitOrzuFragmentToReceiveOrzuFragment(orzuId);
    }

    /**
     * A null tranche is rejected with IllegalArgumentException inside the constructor, so a
     * request for this route never exists without one.
     */
    @NonNull
    public static ActionLimitOrzuFragmentToTranchesOrzuFragment actionLimitOrzuFragmentToTranchesOrzuFragment(
            int orzuId, @NonNull OrzuTranches tranche) {
        return new ActionLimitOrzuFragmentToTranchesOrzuFragment(orzuId, tranche);
    }

    /**
     * No arguments travel on this route, so an ActionOnlyNavDirections holding just the action id
     * is enough.
     */
    @NonNull
    public static NavDirections actionLimitOrzuFragmentToAllTranchesOrzuFragment() {
        return new ActionOnlyNavDirections(R.id.action_limitOrzuFragment_to_allTranchesOrzuFragment);
    }

    /**
     * Uses the same argument rules as the tranches route, with a null tranche rejected at
     * construction, but it resolves to a different action id.
     */
    @NonNull
    public static ActionLimitOrzuFragmentToInfoTrancheFragment actionLimitOrzuFragmentToInfoTrancheFragment(
            int orzuId, @NonNull OrzuTranches tranche) {
        return new ActionLimitOrzuFragmentToInfoTrancheFragment(orzuId, tranche);
    }

    /**
     * pinType must not be null, and isPopFragment is stored exactly as given for the PIN screen to
     * read.
     */
    @NonNull
    public static ActionLimitOrzuFragmentToMainPinFragment actionLimitOrzuFragmentToMainPinFragment(
            @NonNull PinType pinType, boolean isPopFragment) {
        return new ActionLimitOrzuFragmentToMainPinFragment(pinType, isPopFragment);
    }

    /**
     * The request type for the receive route carries one integer argument, orzuId.
     */
    public static class ActionLimitOrzuFragmentToReceiveOrzuFragment implements NavDirections {
        /**
         * The keys must match the names the destination reads. ReceiveOrzuFragmentArgs.fromBundle
         * looks up "orzuId" and throws if it is absent, so renaming the key on one side only
         * breaks that screen.
         */
        private final HashMap arguments = new HashMap();

        private ActionLimitOrzuFragmentToReceiveOrzuFragment(int orzuId) {
            this.arguments.put("orzuId", orzuId);
        }

        /**
         * Returns this so that calls can be chained onto the factory result.
         */
        @NonNull
        public ActionLimitOrzuFragmentToReceiveOrzuFragment setOrzuId(int orzuId) {
            this.arguments.put("orzuId", orzuId);
            return this;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        @Override
        public Bundle getArguments() {
            // A new Bundle is built on every call, so a setter used after an earlier call is
            // reflected in the next one.
            Bundle __result = new Bundle();
            if (arguments.containsKey("orzuId")) {
                __result.putInt("orzuId", (Integer) arguments.get("orzuId"));
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // Navigation finds the destination from this id, not from the class of the request.
            return R.id.action_limitOrzuFragment_to_receiveOrzuFragment;
        }

        @SuppressWarnings("unchecked")
        public int getOrzuId() {
            // The constructor always stores orzuId, so the unboxing here never meets a missing
            // key.
            return (Integer) arguments.get("orzuId");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionLimitOrzuFragmentToReceiveOrzuFragment that = (ActionLimitOrzuFragmentToReceiveOrzuFragment) object;
            // Key presence is compared before the values, so a request lacking the key never
            // matches one that has it.
            if (arguments.containsKey("orzuId") != that.arguments.containsKey("orzuId")) {
                return false;
            }
            if (getOrzuId() != that.getOrzuId()) {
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
            // Worked example: with orzuId 5 and action id A the result is 31 * (31 * 1 + 5) + A =
            // 1116 + A. Any int overflow simply wraps.
            result = 31 * result + getOrzuId();
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionLimitOrzuFragmentToReceiveOrzuFragment(actionId=" + getActionId() + "){"
                    + "orzuId=" + getOrzuId()
                    + "}";
        }
    }

    /**
     * The request type for the tranches route carries orzuId and a non-null tranche.
     */
    public static class ActionLimitOrzuFragmentToTranchesOrzuFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionLimitOrzuFragmentToTranchesOrzuFragment(int orzuId,
                @NonNull OrzuTranches tranche) {
            // orzuId goes into the map before the null check. A thrown exception abandons the
            // object, so no half-filled request is returned.
            this.arguments.put("orzuId", orzuId);
            if (tranche == null) {
                throw new IllegalArgumentException("Argument \"tranche\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("tranche", tranche);
        }

        @NonNull
        public ActionLimitOrzuFragmentToTranchesOrzuFragment setOrzuId(int orzuId) {
            this.arguments.put("orzuId", orzuId);
            return this;
        }

        @NonNull
        public ActionLimitOrzuFragmentToTranchesOrzuFragment setTranche(@NonNull OrzuTranches tranche) {
            // This repeats the constructor's check, so the non-null rule still holds after
            // construction.
            if (tranche == null) {
                throw new IllegalArgumentException("Argument \"tranche\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("tranche", tranche);
            return this;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("orzuId")) {
                __result.putInt("orzuId", (Integer) arguments.get("orzuId"));
            }
            if (arguments.containsKey("tranche")) {
                // The branch is chosen by the declared type OrzuTranches, not by the runtime
                // object. If that type implements Parcelable, putParcelable is used; otherwise, if
                // it implements Serializable, putSerializable is used; otherwise an
                // UnsupportedOperationException is thrown when navigation asks for the arguments.
                // A null value would take the Parcelable path, but the constructor and setter keep
                // it from being null here.
                OrzuTranches tranche = (OrzuTranches) arguments.get("tranche");
                if (Parcelable.class.isAssignableFrom(OrzuTranches.class) || tranche == null) {
                    __result.putParcelable("tranche", (Parcelable) Parcelable.class.cast(tranche));
                } else if (Serializable.class.isAssignableFrom(OrzuTranches.class)) {
                    __result.putSerializable("tranche", (Serializable) Serializable.class.cast(tranche));
                } else {
                    throw new UnsupportedOperationException(OrzuTranches.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return R.id.action_limitOrzuFragment_to_tranchesOrzuFragment;
        }

        @SuppressWarnings("unchecked")
        public int getOrzuId() {
            return (Integer) arguments.get("orzuId");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public OrzuTranches getTranche() {
            // Returns the same reference that was passed to the constructor or to setTranche.
            return (OrzuTranches) arguments.get("tranche");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionLimitOrzuFragmentToTranchesOrzuFragment that = (ActionLimitOrzuFragmentToTranchesOrzuFragment) object;
            if (arguments.containsKey("orzuId") != that.arguments.containsKey("orzuId")) {
                return false;
            }
            if (getOrzuId() != that.getOrzuId()) {
                return false;
            }
            if (arguments.containsKey("tranche") != that.arguments.containsKey("tranche")) {
                return false;
            }
            // Tranches are compared with their own equals method, and a null on either side is
            // handled without calling a method on it.
            if (getTranche() != null ? !getTranche().equals(that.getTranche()) : that.getTranche() != null) {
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
            result = 31 * result + getOrzuId();
            // A null tranche would add 0, so the hash folds in orzuId, the tranche hash and the
            // action id in that order.
            result = 31 * result + (getTranche() != null ? getTranche().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // The text includes the tranche's own toString, so its output depends on how
            // OrzuTranches renders itself.
            return "ActionLimitOrzuFragmentToTranchesOrzuFragment(actionId=" + getActionId() + "){"
                    + "orzuId=" + getOrzuId()
                    + ", tranche=" + getTranche()
                    + "}";
        }
    }

    /**
     * The request type for the info route carries the same two arguments as the tranches route.
     * Requests of the two types never compare equal, because equals checks getClass first.
     */
    public static class ActionLimitOrzuFragmentToInfoTrancheFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionLimitOrzuFragmentToInfoTrancheFragment(int orzuId,
                @NonNull OrzuTranches tranche) {
            this.arguments.put("orzuId", orzuId);
            if (tranche == null) {
                throw new IllegalArgumentException("Argument \"tranche\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("tranche", tranche);
        }

        @NonNull
        public ActionLimitOrzuFragmentToInfoTrancheFragment setOrzuId(int orzuId) {
            this.arguments.put("orzuId", orzuId);
            return this;
        }

        @NonNull
        public ActionLimitOrzuFragmentToInfoTrancheFragment setTranche(@NonNull OrzuTranches tranche) {
            if (tranche == null) {
                throw new IllegalArgumentException("Argument \"tranche\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("tranche", tranche);
            return this;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("orzuId")) {
                __result.putInt("orzuId", (Integer) arguments.get("orzuId"));
            }
            if (arguments.containsKey("tranche")) {
                // Makes the same choice as the tranches route, based on the declared type, between
                // Parcelable, Serializable and an exception.
                OrzuTranches tranche = (OrzuTranches) arguments.get("tranche");
                if (Parcelable.class.isAssignableFrom(OrzuTranches.class) || tranche == null) {
                    __result.putParcelable("tranche", (Parcelable) Parcelable.class.cast(tranche));
                } else if (Serializable.class.isAssignableFrom(OrzuTranches.class)) {
                    __result.putSerializable("tranche", (Serializable) Serializable.class.cast(tranche));
                } else {
                    throw new UnsupportedOperationException(OrzuTranches.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return R.id.action_limitOrzuFragment_to_infoTrancheFragment;
        }

        @SuppressWarnings("unchecked")
        public int getOrzuId() {
            return (Integer) arguments.get("orzuId");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public OrzuTranches getTranche() {
            return (OrzuTranches) arguments.get("tranche");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionLimitOrzuFragmentToInfoTrancheFragment that = (ActionLimitOrzuFragmentToInfoTrancheFragment) object;
            if (arguments.containsKey("orzuId") != that.arguments.containsKey("orzuId")) {
                return false;
            }
            if (getOrzuId() != that.getOrzuId()) {
                return false;
            }
            if (arguments.containsKey("tranche") != that.arguments.containsKey("tranche")) {
                return false;
            }
            // The tranche is compared by value through equals, with nulls on both sides covered.
            if (getTranche() != null ? !getTranche().equals(that.getTranche()) : that.getTranche() != null) {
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
            result = 31 * result + getOrzuId();
            // Worked example: with orzuId 2, tranche hash t and action id A the result is 31 * (31
            // * 33 + t) + A.
            result = 31 * result + (getTranche() != null ? getTranche().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionLimitOrzuFragmentToInfoTrancheFragment(actionId=" + getActionId() + "){"
                    + "orzuId=" + getOrzuId()
                    + ", tranche=" + getTranche()
                    + "}";
        }
    }

    /**
     * The request type for the PIN route carries a non-null pinType and the isPopFragment flag.
     */
    public static class ActionLimitOrzuFragmentToMainPinFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionLimitOrzuFragmentToMainPinFragment(@NonNull PinType pinType,
                boolean isPopFragment) {
            if (pinType == null) {
                throw new IllegalArgumentException("Argument \"pinType\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("pinType", pinType);
            // The flag is boxed to a Boolean in the map. The constructor and setIsPopFragment
            // always store one, so getIsPopFragment never unboxes a missing value.
            this.arguments.put("isPopFragment", isPopFragment);
        }

        @NonNull
        public ActionLimitOrzuFragmentToMainPinFragment setPinType(@NonNull PinType pinType) {
            if (pinType == null) {
                throw new IllegalArgumentException("Argument \"pinType\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("pinType", pinType);
            return this;
        }

        @NonNull
        public ActionLimitOrzuFragmentToMainPinFragment setIsPopFragment(boolean isPopFragment) {
            this.arguments.put("isPopFragment", isPopFragment);
            return this;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("pinType")) {
                PinType pinType = (PinType) arguments.get("pinType");
                // If PinType is a Java enum that does not implement Parcelable, it takes the
                // Serializable branch, since every enum is Serializable.
                if (Parcelable.class.isAssignableFrom(PinType.class) || pinType == null) {
                    __result.putParcelable("pinType", (Parcelable) Parcelable.class.cast(pinType));
                } else if (Serializable.class.isAssignableFrom(PinType.class)) {
                    __result.putSerializable("pinType", (Serializable) Serializable.class.cast(pinType));
                } else {
                    throw new UnsupportedOperationException(PinType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            if (arguments.containsKey("isPopFragment")) {
                // The boolean is written as a primitive Bundle entry under the same key that the
                // constructor used.
                __result.putBoolean("isPopFragment", (Boolean) arguments.get("isPopFragment"));
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return R.id.action_limitOrzuFragment_to_mainPinFragment;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public PinType getPinType() {
            return (PinType) arguments.get("pinType");
        }

        @SuppressWarnings("unchecked")
        public boolean getIsPopFragment() {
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
            ActionLimitOrzuFragmentToMainPinFragment that = (ActionLimitOrzuFragmentToMainPinFragment) object;
            if (arguments.containsKey("pinType") != that.arguments.containsKey("pinType")) {
                return false;
            }
            if (getPinType() != null ? !getPinType().equals(that.getPinType()) : that.getPinType() != null) {
                return false;
            }
            if (arguments.containsKey("isPopFragment") != that.arguments.containsKey("isPopFragment")) {
                return false;
            }
            // Primitive comparison is used because the flag is unboxed by the getter.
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
            result = 31 * result + (getPinType() != null ? getPinType().hashCode() : 0);
            // A flag adds 1 for true and 0 for false. For example, with pinType hash h, true and
            // action id A: 31 * (31 * (31 + h) + 1) + A.
            result = 31 * result + (getIsPopFragment() ? 1 : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionLimitOrzuFragmentToMainPinFragment(actionId=" + getActionId() + "){"
                    + "pinType=" + getPinType()
                    + ", isPopFragment=" + getIsPopFragment()
                    + "}";
        }
    }
}
