/*
 * Offers one static factory per navigation action that leaves the tranches screen. Each factory
 * returns a NavDirections object pairing a fixed R.id action id with a HashMap of that action's
 * arguments. Callers create the object with the required values, may change them through chained
 * setters, and hand it to navigation, which reads getActionId and getArguments. getArguments
 * converts the map into a Bundle keyed by argument name. The three action classes follow one
 * pattern: the constructor and setters store into the map, the getters unbox or cast from it, and
 * equals, hashCode and toString cover the arguments plus the action id.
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
import ru.torronor.torronor.megafon.wallet.presentation.enums.NavigateFrom;

public class TranchesOrzuFragmentDirections {
  /**
   * Private constructor: the class only hosts the static factories and the nested action types.
   */
  private TranchesOrzuFragmentDirections() {
  }

  /**
   * Action to the tranche info screen; it carries orzuId and a tranche that must not be null.
   */
  @NonNull
  public static ActionTranchesOrzuFragmentToInfoTrancheFragment actionTranchesOrzuFragmentToInfoTrancheFragment(
      int orzuId, @NonNull OrzuTranches tranche) {
    return new ActionTranchesOrzuFragmentToInfoTrancheFragment(orzuId, tranche);
  }

  /**
   * Action to the payment screen; all five values are stored, and a null navigateFrom makes
   * construction fail.
   */
  @NonNull
  public static ActionTranchesOrzuFragmentToPaymentFragment actionTranchesOrzuFragmentToPaymentFragment(
      int vendorId, int paymentAmount, @NonNull String receiver,
      @NonNull NavigateFrom navigateFrom, boolean isOrzuPayment) {
    return new ActionTranchesOrzuFragmentToPaymentFragment(vendorId, paymentAmount, receiver, navigateFrom, isOrzuPayment);
  }

  /**
   * Action to the PIN screen, carrying a non-null PinType and the isPopFragment flag.
   */
  @NonNull
  public static ActionTranchesOrzuFragmentToMainPinFragment actionTranchesOrzuFragmentToMainPinFragment(
      @NonNull PinType pinType, boolean isPopFragment) {
    return new ActionTranchesOrzuFragmentToMainPinFragment(pinType, isPopFragment);
  }

  /**
   * Directions for the info action. Its map is filled by the private constructor, so every
   * instance holds both keys.
   */
  public static class ActionTranchesOrzuFragmentToInfoTrancheFragment implements NavDirections {
    /**
     * Argument name to boxed value; getArguments copies it into a fresh Bundle on every call.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionTranchesOrzuFragmentToInfoTrancheFragment(int orzuId, @NonNull OrzuTranches tranche) {
      this.arguments.put("orzuId", orzuId);
      // orzuId is already stored when this check runs, but a null tranche throws before the object
      // is returned, so no half-filled instance reaches the caller.
      if (tranche == null) {
        throw new IllegalArgumentException("Argument \"tranche\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("tranche", tranche);
    }

    /**
     * Mutates this object and returns it, so setters can be chained after the factory call.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public ActionTranchesOrzuFragmentToInfoTrancheFragment setOrzuId(int orzuId) {
      this.arguments.put("orzuId", orzuId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionTranchesOrzuFragmentToInfoTrancheFragment setTranche(
        @NonNull OrzuTranches tranche) {
      if (tranche == null) {
        throw new IllegalArgumentException("Argument \"tranche\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("tranche", tranche);
      return this;
    }

    /**
     * Builds a new Bundle on each call. orzuId goes in with putInt; tranche goes in as Parcelable
     * when OrzuTranches implements Parcelable, otherwise as Serializable, and
     * UnsupportedOperationException is thrown if it implements neither.
     */
    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("orzuId")) {
        int orzuId = (int) arguments.get("orzuId");
        __result.putInt("orzuId", orzuId);
      }
      if (arguments.containsKey("tranche")) {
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

    /**
     * Unboxes the stored Integer that the constructor always puts under this key.
     */
    @SuppressWarnings("unchecked")
    public int getOrzuId() {
      return (int) arguments.get("orzuId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public OrzuTranches getTranche() {
      return (OrzuTranches) arguments.get("tranche");
    }

    /**
     * Compares each argument's presence and then its value, in constructor order, and finally the
     * action id; tranche uses its own equals with a null guard.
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
      ActionTranchesOrzuFragmentToInfoTrancheFragment that = (ActionTranchesOrzuFragmentToInfoTrancheFragment) object;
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

    /**
     * Folds the arguments in declaration order and then the action id, counting a null tranche as
     * 0; int overflow simply wraps.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + getOrzuId();
      result = 31 * result + (getTranche() != null ? getTranche().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Prints the numeric action id followed by the current argument values.
     */
    @SuppressWarnings("unchecked")
    @Override
    public String toString() {
      return "ActionTranchesOrzuFragmentToInfoTrancheFragment(actionId=" + getActionId() + "){"
          + "orzuId=" + getOrzuId()
          + ", tranche=" + getTranche()
          + "}";
    }

    /**
     * Fixed resource id of this navigation action; navigation uses it to look up the action in the
     * graph.
     */
    @Override
    public int getActionId() {
      return R.id.action_tranchesOrzuFragment_to_infoTrancheFragment;
    }
  }

  /**
   * Directions for the payment action, holding five arguments in the same map-backed form as the
   * other actions.
   */
  public static class ActionTranchesOrzuFragmentToPaymentFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * receiver is stored as given, while navigateFrom is stored only after its null check passes.
     */
    @SuppressWarnings("unchecked")
    private ActionTranchesOrzuFragmentToPaymentFragment(int vendorId, int paymentAmount,
        @NonNull String receiver, @NonNull NavigateFrom navigateFrom, boolean isOrzuPayment) {
      this.arguments.put("vendorId", vendorId);
      this.arguments.put("paymentAmount", paymentAmount);
      this.arguments.put("receiver", receiver);
      if (navigateFrom == null) {
        throw new IllegalArgumentException("Argument \"navigateFrom\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("navigateFrom", navigateFrom);
      this.arguments.put("isOrzuPayment", isOrzuPayment);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionTranchesOrzuFragmentToPaymentFragment setVendorId(int vendorId) {
      this.arguments.put("vendorId", vendorId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionTranchesOrzuFragmentToPaymentFragment setPaymentAmount(int paymentAmount) {
      this.arguments.put("paymentAmount", paymentAmount);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionTranchesOrzuFragmentToPaymentFragment setReceiver(@NonNull String receiver) {
      this.arguments.put("receiver", receiver);
      return this;
    }

    /**
     * The same null rule as the constructor applies here, so getNavigateFrom keeps returning a
     * non-null value.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public ActionTranchesOrzuFragmentToPaymentFragment setNavigateFrom(
        @NonNull NavigateFrom navigateFrom) {
      if (navigateFrom == null) {
        throw new IllegalArgumentException("Argument \"navigateFrom\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("navigateFrom", navigateFrom);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionTranchesOrzuFragmentToPaymentFragment setIsOrzuPayment(boolean isOrzuPayment) {
      this.arguments.put("isOrzuPayment", isOrzuPayment);
      return this;
    }

    /**
     * vendorId and paymentAmount go in with putInt, receiver with putString and isOrzuPayment with
     * putBoolean. navigateFrom is written as Parcelable or Serializable depending on which
     * interface NavigateFrom implements, and UnsupportedOperationException is thrown if it
     * implements neither.
     */
    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("vendorId")) {
        int vendorId = (int) arguments.get("vendorId");
        __result.putInt("vendorId", vendorId);
      }
      if (arguments.containsKey("paymentAmount")) {
        int paymentAmount = (int) arguments.get("paymentAmount");
        __result.putInt("paymentAmount", paymentAmount);
      }
      if (arguments.containsKey("receiver")) {
        String receiver = (String) arguments.get("receiver");
        __result.putString("receiver", receiver);
      }
      if (arguments.containsKey("navigateFrom")) {
        NavigateFrom navigateFrom = (NavigateFrom) arguments.get("navigateFrom");
        if (Parcelable.class.isAssignableFrom(NavigateFrom.class) || navigateFrom == null) {
          __result.putParcelable("navigateFrom", (Parcelable) Parcelable.class.cast(navigateFrom));
        } else if (Serializable.class.isAssignableFrom(NavigateFrom.class)) {
          __result.putSerializable("navigateFrom", (Serializable) Serializable.class.cast(navigateFrom));
        } else {
          throw new UnsupportedOperationException(NavigateFrom.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("isOrzuPayment")) {
        boolean isOrzuPayment = (boolean) arguments.get("isOrzuPayment");
        __result.putBoolean("isOrzuPayment", isOrzuPayment);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    public int getVendorId() {
      return (int) arguments.get("vendorId");
    }

    @SuppressWarnings("unchecked")
    public int getPaymentAmount() {
      return (int) arguments.get("paymentAmount");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getReceiver() {
      return (String) arguments.get("receiver");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public NavigateFrom getNavigateFrom() {
      return (NavigateFrom) arguments.get("navigateFrom");
    }

    /**
     * Unboxes the stored Boolean; the constructor always stores this key.
     */
    @SuppressWarnings("unchecked")
    public boolean getIsOrzuPayment() {
      return (boolean) arguments.get("isOrzuPayment");
    }

    /**
     * Checks the five arguments in the order the constructor stores them, then the action id.
     * receiver and navigateFrom are compared with equals behind a null guard, and the ints and
     * boolean with !=.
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
      ActionTranchesOrzuFragmentToPaymentFragment that = (ActionTranchesOrzuFragmentToPaymentFragment) object;
      if (arguments.containsKey("vendorId") != that.arguments.containsKey("vendorId")) {
        return false;
      }
      if (getVendorId() != that.getVendorId()) {
        return false;
      }
      if (arguments.containsKey("paymentAmount") != that.arguments.containsKey("paymentAmount")) {
        return false;
      }
      if (getPaymentAmount() != that.getPaymentAmount()) {
        return false;
      }
      if (arguments.containsKey("receiver") != that.arguments.containsKey("receiver")) {
        return false;
      }
      if (getReceiver() != null ? !getReceiver().equals(that.getReceiver()) : that.getReceiver() != null) {
        return false;
      }
      if (arguments.containsKey("navigateFrom") != that.arguments.containsKey("navigateFrom")) {
        return false;
      }
      if (getNavigateFrom() != null ? !getNavigateFrom().equals(that.getNavigateFrom()) : that.getNavigateFrom() != null) {
        return false;
      }
      if (arguments.containsKey("isOrzuPayment") != that.arguments.containsKey("isOrzuPayment")) {
        return false;
      }
      if (getIsOrzuPayment() != that.getIsOrzuPayment()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * A boolean counts as 1 or 0. For example, vendorId 2 and paymentAmount 3, with null receiver
     * and navigateFrom and a false flag, give 1 → 33 → 1026 → 31806 → 985986 → 30565566, then 31
     * times that plus the action id, wrapping on int overflow.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + getVendorId();
      result = 31 * result + getPaymentAmount();
      result = 31 * result + (getReceiver() != null ? getReceiver().hashCode() : 0);
      result = 31 * result + (getNavigateFrom() != null ? getNavigateFrom().hashCode() : 0);
      result = 31 * result + (getIsOrzuPayment() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Lists the action id and then every argument, in the same order equals checks them.
     */
    @SuppressWarnings("unchecked")
    @Override
    public String toString() {
      return "ActionTranchesOrzuFragmentToPaymentFragment(actionId=" + getActionId() + "){"
          + "vendorId=" + getVendorId()
          + ", paymentAmount=" + getPaymentAmount()
          + ", receiver=" + getReceiver()
          + ", navigateFrom=" + getNavigateFrom()
          + ", isOrzuPayment=" + getIsOrzuPayment()
          + "}";
    }

    /**
     * Fixed resource id that navigation uses to find this payment action in the graph.
     */
    @Override
    public int getActionId() {
      return R.id.action_tranchesOrzuFragment_to_paymentFragment;
    }
  }

  /**
   * Directions for the PIN action, carrying a PinType and a boolean flag.
   */
  public static class ActionTranchesOrzuFragmentToMainPinFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * pinType is checked before anything is stored, so a null value throws and leaves the map
     * untouched.
     */
    @SuppressWarnings("unchecked")
    private ActionTranchesOrzuFragmentToMainPinFragment(@NonNull PinType pinType,
        boolean isPopFragment) {
      if (pinType == null) {
        throw new IllegalArgumentException("Argument \"pinType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pinType", pinType);
      this.arguments.put("isPopFragment", isPopFragment);
    }

    /**
     * Rejects null like the constructor, so getPinType keeps returning a non-null value; returns
     * this for chaining.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public ActionTranchesOrzuFragmentToMainPinFragment setPinType(@NonNull PinType pinType) {
      if (pinType == null) {
        throw new IllegalArgumentException("Argument \"pinType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pinType", pinType);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionTranchesOrzuFragmentToMainPinFragment setIsPopFragment(boolean isPopFragment) {
      this.arguments.put("isPopFragment", isPopFragment);
      return this;
    }

    /**
     * pinType takes the Parcelable path if PinType implements Parcelable, otherwise the
     * Serializable path, and UnsupportedOperationException is thrown if it implements neither;
     * isPopFragment is put as a plain boolean.
     */
    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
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

    /**
     * Unboxes the stored Boolean that the constructor always puts under this key.
     */
    @SuppressWarnings("unchecked")
    public boolean getIsPopFragment() {
      return (boolean) arguments.get("isPopFragment");
    }

    /**
     * Compares pinType with equals behind a null guard, then the flag, then the action id.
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
      ActionTranchesOrzuFragmentToMainPinFragment that = (ActionTranchesOrzuFragmentToMainPinFragment) object;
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

    /**
     * For example, a null pinType with isPopFragment true gives 31*1+0 = 31, then 31*31+1 = 962,
     * then 962*31 plus the action id.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getPinType() != null ? getPinType().hashCode() : 0);
      result = 31 * result + (getIsPopFragment() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public String toString() {
      return "ActionTranchesOrzuFragmentToMainPinFragment(actionId=" + getActionId() + "){"
          + "pinType=" + getPinType()
          + ", isPopFragment=" + getIsPopFragment()
          + "}";
    }

    /**
     * Fixed resource id of the PIN action, which also enters equals and hashCode.
     */
    @Override
    public int getActionId() {
      return R.id.action_tranchesOrzuFragment_to_mainPinFragment;
    }
  }
}
