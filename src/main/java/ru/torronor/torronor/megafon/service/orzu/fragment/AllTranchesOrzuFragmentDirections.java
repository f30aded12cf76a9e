/*
 * Builds the navigation requests that leave the AllTranchesOrzu screen. Two of them carry an
 * orzuId and an OrzuTranches value to different tranche screens, and one carries a PIN type and an
 * isPopFragment flag to the PIN screen. Each static factory constructs a NavDirections object
 * whose private map holds the arguments. Setters replace map entries and return the same object,
 * getArguments turns the map into a fresh Bundle keyed by argument name, and getActionId picks the
 * action. The two tranche classes differ only in class name and action ID.
 */
package ru.torronor.torronor.megafon.service.orzu.fragment;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.torronor.torronor.megafon.R;
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType;
import ru.torronor.torronor.megafon.service.orzu.model.OrzuTranches;

public class AllTranchesOrzuFragmentDirections {
  /**
   * Private constructor; the class only groups the static factories.
   */
  private AllTranchesOrzuFragmentDirections() {
  }

  /**
   * orzuId is a primitive int, so zero or negative values pass unchecked; only tranche is
   * validated, and a null tranche throws IllegalArgumentException from the constructor.
   */
  public static ActionAllTranchesOrzuFragmentToTranchesOrzuFragment actionAllTranchesOrzuFragmentToTranchesOrzuFragment(
      int orzuId, @NonNull OrzuTranches tranche) {
    return new ActionAllTranchesOrzuFragmentToTranchesOrzuFragment(orzuId, tranche);
  }

  /**
   * Takes the same arguments as the previous factory, but the result navigates by a different
   * action ID.
   */
  public static ActionAllTranchesOrzuFragmentToInfoTrancheFragment actionAllTranchesOrzuFragmentToInfoTrancheFragment(
      int orzuId, @NonNull OrzuTranches tranche) {
    return new ActionAllTranchesOrzuFragmentToInfoTrancheFragment(orzuId, tranche);
  }

  /**
   * The constructor rejects a null pinType even though this parameter carries no annotation.
   */
  public static ActionAllTranchesOrzuFragmentToMainPinFragment actionAllTranchesOrzuFragmentToMainPinFragment(
      PinType pinType, boolean isPopFragment) {
    return new ActionAllTranchesOrzuFragmentToMainPinFragment(pinType, isPopFragment);
  }

  public static class ActionAllTranchesOrzuFragmentToTranchesOrzuFragment implements NavDirections {
    /**
     * Maps argument names to values; orzuId is stored as a boxed Integer and unboxed again by
     * getOrzuId and getArguments.
     */
    private final HashMap arguments = new HashMap();

    private ActionAllTranchesOrzuFragmentToTranchesOrzuFragment(int orzuId,
        @NonNull OrzuTranches tranche) {
      // orzuId is stored before the tranche check; if that check throws, the half-filled object is
      // never returned, so the order has no visible effect.
      this.arguments.put("orzuId", orzuId);
      if (tranche == null) {
        throw new IllegalArgumentException("Argument \"tranche\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("tranche", tranche);
    }

    @NonNull
    public ActionAllTranchesOrzuFragmentToTranchesOrzuFragment setOrzuId(int orzuId) {
      // No validation is needed for an int, and the key stays present, so getOrzuId never unboxes
      // null.
      this.arguments.put("orzuId", orzuId);
      return this;
    }

    @NonNull
    public ActionAllTranchesOrzuFragmentToTranchesOrzuFragment setTranche(
        @NonNull OrzuTranches tranche) {
      if (tranche == null) {
        throw new IllegalArgumentException("Argument \"tranche\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("tranche", tranche);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Fresh Bundle per call; orzuId goes in with putInt, and tranche is routed by the type
      // checks below.
      Bundle __outResult = new Bundle();
      if (arguments.containsKey("orzuId")) {
        int orzuId = (int) arguments.get("orzuId");
        __outResult.putInt("orzuId", orzuId);
      }
      if (arguments.containsKey("tranche")) {
        OrzuTranches tranche = (OrzuTranches) arguments.get("tranche");
        // The type test runs on the OrzuTranches class, not on the value: Parcelable goes through
        // putParcelable, otherwise Serializable through putSerializable, and otherwise every call
        // throws UnsupportedOperationException. The null branch cannot be reached, because the
        // constructor and setTranche reject null.
        if (Parcelable.class.isAssignableFrom(OrzuTranches.class) || tranche == null) {
          __outResult.putParcelable("tranche", (Parcelable) Parcelable.class.cast(tranche));
        } else if (Serializable.class.isAssignableFrom(OrzuTranches.class)) {
          __outResult.putSerializable("tranche", (Serializable) Serializable.class.cast(tranche));
        } else {
          throw new UnsupportedOperationException(OrzuTranches.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outResult;
    }

    @SuppressWarnings("unchecked")
    public int getOrzuId() {
      // Unboxes the stored Integer; the constructor always stores orzuId, so this does not throw.
      return (int) arguments.get("orzuId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public OrzuTranches getTranche() {
      return (OrzuTranches) arguments.get("tranche");
    }

    @Override
    public int getActionId() {
      return R.id.action_allTranchesOrzuFragment_to_tranchesOrzuFragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      // Matching classes share one action ID and always hold both keys, so the result depends only
      // on orzuId and on tranche equality.
      ActionAllTranchesOrzuFragmentToTranchesOrzuFragment that = (ActionAllTranchesOrzuFragmentToTranchesOrzuFragment) object;
      if (arguments.containsKey("orzuId") != that.arguments.containsKey("orzuId")) {
        return false;
      }
      if (getOrzuId() != that.getOrzuId()) {
        return false;
      }
      if (arguments.containsKey("tranche") != that.arguments.containsKey("tranche")) {
        return false;
      }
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
      // Example: orzuId 7, tranche hash 3 and action ID a give 31 * (31 * (31 + 7) + 3) + a = 31 *
      // 1181 + a = 36611 + a.
      result = 31 * result + getOrzuId();
      result = 31 * result + (getTranche() != null ? getTranche().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionAllTranchesOrzuFragmentToTranchesOrzuFragment(actionId=" + getActionId() + "){"
          + "orzuId=" + getOrzuId()
          + ", tranche=" + getTranche()
          + "}";
    }
  }

  public static class ActionAllTranchesOrzuFragmentToInfoTrancheFragment implements NavDirections {
    /**
     * Uses the same argument map layout and rules as
     * ActionAllTranchesOrzuFragmentToTranchesOrzuFragment; only the action ID differs.
     */
    private final HashMap arguments = new HashMap();

    private ActionAllTranchesOrzuFragmentToInfoTrancheFragment(int orzuId,
        @NonNull OrzuTranches tranche) {
      this.arguments.put("orzuId", orzuId);
      if (tranche == null) {
        throw new IllegalArgumentException("Argument \"tranche\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("tranche", tranche);
    }

    @NonNull
    public ActionAllTranchesOrzuFragmentToInfoTrancheFragment setOrzuId(int orzuId) {
      this.arguments.put("orzuId", orzuId);
      return this;
    }

    @NonNull
    public ActionAllTranchesOrzuFragmentToInfoTrancheFragment setTranche(
        @NonNull OrzuTranches tranche) {
      if (tranche == null) {
        throw new IllegalArgumentException("Argument \"tranche\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("tranche", tranche);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outResult = new Bundle();
      if (arguments.containsKey("orzuId")) {
        int orzuId = (int) arguments.get("orzuId");
        __outResult.putInt("orzuId", orzuId);
      }
      if (arguments.containsKey("tranche")) {
        OrzuTranches tranche = (OrzuTranches) arguments.get("tranche");
        // As in the tranches class, Parcelable is preferred when OrzuTranches implements it, then
        // Serializable; otherwise this call throws UnsupportedOperationException.
        if (Parcelable.class.isAssignableFrom(OrzuTranches.class) || tranche == null) {
          __outResult.putParcelable("tranche", (Parcelable) Parcelable.class.cast(tranche));
        } else if (Serializable.class.isAssignableFrom(OrzuTranches.class)) {
          __outResult.putSerializable("tranche", (Serializable) Serializable.class.cast(tranche));
        } else {
          throw new UnsupportedOperationException(OrzuTranches.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outResult;
    }

    @SuppressWarnings("unchecked")
    public int getOrzuId() {
      return (int) arguments.get("orzuId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public OrzuTranches getTranche() {
      return (OrzuTranches) arguments.get("tranche");
    }

    @Override
    public int getActionId() {
      // Apart from the class, this action ID is what sets this request apart from the tranches
      // request with the same orzuId and tranche; the two never compare equal, because equals also
      // checks the class.
      return R.id.action_allTranchesOrzuFragment_to_infoTrancheFragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionAllTranchesOrzuFragmentToInfoTrancheFragment that = (ActionAllTranchesOrzuFragmentToInfoTrancheFragment) object;
      if (arguments.containsKey("orzuId") != that.arguments.containsKey("orzuId")) {
        return false;
      }
      if (getOrzuId() != that.getOrzuId()) {
        return false;
      }
      if (arguments.containsKey("tranche") != that.arguments.containsKey("tranche")) {
        return false;
      }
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
      // Uses the same hash formula as the tranches class, so equal argument pairs in the two
      // classes differ in hash only through the action ID term.
      result = 31 * result + getOrzuId();
      result = 31 * result + (getTranche() != null ? getTranche().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionAllTranchesOrzuFragmentToInfoTrancheFragment(actionId=" + getActionId() + "){"
          + "orzuId=" + getOrzuId()
          + ", tranche=" + getTranche()
          + "}";
    }
  }

  public static class ActionAllTranchesOrzuFragmentToMainPinFragment implements NavDirections {
    /**
     * Holds pinType and isPopFragment; isPopFragment is boxed on put and unboxed by its getter.
     */
    private final HashMap arguments = new HashMap();

    private ActionAllTranchesOrzuFragmentToMainPinFragment(@NonNull PinType pinType,
        boolean isPopFragment) {
      if (pinType == null) {
        throw new IllegalArgumentException("Argument \"pinType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pinType", pinType);
      // Both keys are set here and never removed, which lets getIsPopFragment and getArguments
      // unbox without a null check.
      this.arguments.put("isPopFragment", isPopFragment);
    }

    @NonNull
    public ActionAllTranchesOrzuFragmentToMainPinFragment setPinType(@NonNull PinType pinType) {
      if (pinType == null) {
        throw new IllegalArgumentException("Argument \"pinType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pinType", pinType);
      return this;
    }

    @NonNull
    public ActionAllTranchesOrzuFragmentToMainPinFragment setIsPopFragment(boolean isPopFragment) {
      this.arguments.put("isPopFragment", isPopFragment);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outResult = new Bundle();
      if (arguments.containsKey("pinType")) {
        PinType pinType = (PinType) arguments.get("pinType");
        // pinType is written as a Parcelable if PinType implements Parcelable, otherwise as a
        // Serializable; an enum PinType would be Serializable by the language and land in the
        // second branch.
        if (Parcelable.class.isAssignableFrom(PinType.class) || pinType == null) {
          __outResult.putParcelable("pinType", (Parcelable) Parcelable.class.cast(pinType));
        } else if (Serializable.class.isAssignableFrom(PinType.class)) {
          __outResult.putSerializable("pinType", (Serializable) Serializable.class.cast(pinType));
        } else {
          throw new UnsupportedOperationException(PinType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("isPopFragment")) {
        boolean isPopFragment = (boolean) arguments.get("isPopFragment");
        __outResult.putBoolean("isPopFragment", isPopFragment);
      }
      return __outResult;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public PinType getPinType() {
      return (PinType) arguments.get("pinType");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsPopFragment() {
      // Unboxing a missing value would throw NullPointerException; the constructor prevents that
      // by always storing this key.
      return (boolean) arguments.get("isPopFragment");
    }

    @Override
    public int getActionId() {
      return R.id.action_allTranchesOrzuFragment_to_mainPinFragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionAllTranchesOrzuFragmentToMainPinFragment that = (ActionAllTranchesOrzuFragmentToMainPinFragment) object;
      // Key presence always agrees between two instances, so pinType and isPopFragment decide
      // equality.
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
      result = 31 * result + (getPinType() != null ? getPinType().hashCode() : 0);
      // A true flag adds 1 and false adds 0 before the next multiply; for example, pinType hash 5,
      // flag false and action ID a give 31 * (31 * 36) + a = 34596 + a.
      result = 31 * result + (getIsPopFragment() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Reads through the getters, so the text shows the current map values, including any changes
      // made by setters.
      return "ActionAllTranchesOrzuFragmentToMainPinFragment(actionId=" + getActionId() + "){"
          + "pinType=" + getPinType()
          + ", isPopFragment=" + getIsPopFragment()
          + "}";
    }
  }
}
