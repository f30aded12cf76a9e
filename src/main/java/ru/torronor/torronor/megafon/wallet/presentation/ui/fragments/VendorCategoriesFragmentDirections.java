/*
 * Builds the navigation requests that leave the vendor-categories screen, one per outgoing action,
 * for the AndroidX Navigation component to run. Each static factory returns one of two things: an
 * ActionOnlyNavDirections, which carries an action id and no arguments, or an instance of one of
 * the nested action classes. Those classes keep their arguments in a private map keyed by argument
 * name. The constructor fills every key, chained setters overwrite single keys, and getArguments
 * copies the map into a Bundle under the same names when the navigator asks for it. Equality and
 * hashing cover both the arguments and the action id, so two requests with the same target and
 * values compare equal.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.torronor.torronor.megafon.R;
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType;
import ru.torronor.torronor.megafon.wallet.presentation.enums.NavigateFrom;

public class VendorCategoriesFragmentDirections {
  /**
   * The private constructor means the class is used only through its static methods.
   */
  private VendorCategoriesFragmentDirections() {
  }

  /**
   * Passes the category id straight through; the returned object can still be changed with
   * setVendorCategoryId before navigating.
   */
  @NonNull
  public static ActionVendorCategoriesFragmentToVendorsFragment actionVendorCategoriesFragmentToVendorsFragment(
      int vendorCategoryId) {
    return new ActionVendorCategoriesFragmentToVendorsFragment(vendorCategoryId);
  }

  /**
   * Either string may be null; a null is kept as a map entry and later written to the bundle as a
   * null string rather than left out.
   */
  @NonNull
  public static ActionVendorCategoriesFragmentToMobilePaymentFragment actionVendorCategoriesFragmentToMobilePaymentFragment(
      @Nullable String receiver, @Nullable String amount) {
    return new ActionVendorCategoriesFragmentToMobilePaymentFragment(receiver, amount);
  }

  @NonNull
  public static ActionVendorCategoriesFragmentToHomeUtilsFragment actionVendorCategoriesFragmentToHomeUtilsFragment(
      int categoryId) {
    return new ActionVendorCategoriesFragmentToHomeUtilsFragment(categoryId);
  }

  /**
   * The action's constructor checks pinType and throws IllegalArgumentException on null before any
   * navigation is attempted.
   */
  @NonNull
  public static ActionVendorCategoriesFragmentToMainPinFragment actionVendorCategoriesFragmentToMainPinFragment(
      @NonNull PinType pinType, boolean isPopFragment) {
    return new ActionVendorCategoriesFragmentToMainPinFragment(pinType, isPopFragment);
  }

  /**
   * This destination takes no arguments, so the action-only directions object gives an empty
   * bundle and only the action id matters.
   */
  @NonNull
  public static NavDirections actionVendorCategoriesFragmentToNgnPaymentFragment() {
    return new ActionOnlyNavDirections(R.id.action_vendorCategoriesFragment_to_ngnPaymentFragment);
  }

  /**
   * Argument order matches the constructor; only navigateFrom is checked for null there, and a
   * receiver is stored exactly as given.
   */
  @NonNull
  public static ActionVendorCategoriesFragmentToPaymentFragment actionVendorCategoriesFragmentToPaymentFragment(
      int vendorId, int paymentAmount, @NonNull String receiver,
      @NonNull NavigateFrom navigateFrom, boolean isOrzuPayment) {
    return new ActionVendorCategoriesFragmentToPaymentFragment(vendorId, paymentAmount, receiver, navigateFrom, isOrzuPayment);
  }

  /**
   * Like the NGN payment action, this carries only the action id and an empty bundle.
   */
  @NonNull
  public static NavDirections actionVendorCategoriesFragmentToIdentificationFragment() {
    return new ActionOnlyNavDirections(R.id.action_vendorCategoriesFragment_to_identificationFragment);
  }

  /**
   * Request for the vendor list of one category; the "vendorCategoryId" key it writes is the one
   * VendorsFragmentArgs.fromBundle requires on the receiving side.
   */
  public static class ActionVendorCategoriesFragmentToVendorsFragment implements NavDirections {
    /**
     * Raw map from argument name to boxed value; the getters unbox with casts, so each key must
     * hold the type its getter expects.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Private, so instances come only from the outer factory method, which makes sure the key is
     * present from the start.
     */
    private ActionVendorCategoriesFragmentToVendorsFragment(int vendorCategoryId) {
      this.arguments.put("vendorCategoryId", vendorCategoryId);
    }

    @NonNull
    public ActionVendorCategoriesFragmentToVendorsFragment setVendorCategoryId(int vendorCategoryId) {
      this.arguments.put("vendorCategoryId", vendorCategoryId);
      return this;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // A fresh Bundle is built on each call, so changes made to a returned bundle do not reach
      // the stored arguments.
      Bundle __result = new Bundle();
      // The key is always present here because the constructor sets it; the check only guards the
      // copy against an absent key.
      if (arguments.containsKey("vendorCategoryId")) {
        int vendorCategoryId = (int) arguments.get("vendorCategoryId");
        __result.putInt("vendorCategoryId", vendorCategoryId);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_vendorCategoriesFragment_to_vendorsFragment;
    }

    @SuppressWarnings("unchecked")
    public int getVendorCategoryId() {
      // Unboxes the stored Integer; a missing key would make the unboxing throw
      // NullPointerException, which the constructor rules out.
      return (int) arguments.get("vendorCategoryId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      // Uses a getClass comparison rather than instanceof, so only objects of exactly this class
      // can be equal.
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionVendorCategoriesFragmentToVendorsFragment that = (ActionVendorCategoriesFragmentToVendorsFragment) object;
      // Presence is compared before value, so an absent key on one side never matches a stored
      // value on the other.
      if (arguments.containsKey("vendorCategoryId") != that.arguments.containsKey("vendorCategoryId")) {
        return false;
      }
      if (getVendorCategoryId() != that.getVendorCategoryId()) {
        return false;
      }
      // The action id is a constant for the class, so after the class check this comparison always
      // passes; it keeps equals in line with hashCode, which also mixes the id in.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Example: vendorCategoryId 5 makes result 31 * 1 + 5 = 36, and the next step gives 31 * 36
      // + actionId = 1116 + actionId; int overflow wraps silently, which does no harm to a hash.
      result = 31 * result + getVendorCategoryId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionVendorCategoriesFragmentToVendorsFragment(actionId=" + getActionId() + "){"
          + "vendorCategoryId=" + getVendorCategoryId()
          + "}";
    }
  }

  /**
   * Request for the mobile-payment screen; both arguments are optional strings and either may be
   * null.
   */
  public static class ActionVendorCategoriesFragmentToMobilePaymentFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionVendorCategoriesFragmentToMobilePaymentFragment(@Nullable String receiver,
        @Nullable String amount) {
      // put stores null values too, so both keys are present even when null, and getArguments then
      // writes them as null strings.
      this.arguments.put("receiver", receiver);
      this.arguments.put("amount", amount);
    }

    @NonNull
    public ActionVendorCategoriesFragmentToMobilePaymentFragment setReceiver(
        @Nullable String receiver) {
      this.arguments.put("receiver", receiver);
      return this;
    }

    @NonNull
    public ActionVendorCategoriesFragmentToMobilePaymentFragment setAmount(@Nullable String amount) {
      this.arguments.put("amount", amount);
      return this;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The constructor always stores both keys, so this branch runs every time and a null
      // receiver becomes an explicit null entry in the bundle.
      if (arguments.containsKey("receiver")) {
        String receiver = (String) arguments.get("receiver");
        __result.putString("receiver", receiver);
      }
      if (arguments.containsKey("amount")) {
        String amount = (String) arguments.get("amount");
        __result.putString("amount", amount);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_vendorCategoriesFragment_to_mobilePaymentFragment;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getReceiver() {
      return (String) arguments.get("receiver");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getAmount() {
      return (String) arguments.get("amount");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionVendorCategoriesFragmentToMobilePaymentFragment that = (ActionVendorCategoriesFragmentToMobilePaymentFragment) object;
      if (arguments.containsKey("receiver") != that.arguments.containsKey("receiver")) {
        return false;
      }
      // Null-safe comparison: two nulls are equal, a null and a non-null are not, and otherwise
      // String.equals decides.
      if (getReceiver() != null ? !getReceiver().equals(that.getReceiver()) : that.getReceiver() != null) {
        return false;
      }
      if (arguments.containsKey("amount") != that.arguments.containsKey("amount")) {
        return false;
      }
      if (getAmount() != null ? !getAmount().equals(that.getAmount()) : that.getAmount() != null) {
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
      // A null string adds 0, which agrees with equals treating two nulls as equal. Example: with
      // receiver and amount both null, result goes 31 then 31 * 31 + 0 = 961 before the action id
      // is mixed in.
      result = 31 * result + (getReceiver() != null ? getReceiver().hashCode() : 0);
      result = 31 * result + (getAmount() != null ? getAmount().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionVendorCategoriesFragmentToMobilePaymentFragment(actionId=" + getActionId() + "){"
          + "receiver=" + getReceiver()
          + ", amount=" + getAmount()
          + "}";
    }
  }

  /**
   * Follows the same pattern as the vendors action, but carries its id under the key "categoryId".
   */
  public static class ActionVendorCategoriesFragmentToHomeUtilsFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionVendorCategoriesFragmentToHomeUtilsFragment(int categoryId) {
      this.arguments.put("categoryId", categoryId);
    }

    @NonNull
    public ActionVendorCategoriesFragmentToHomeUtilsFragment setCategoryId(int categoryId) {
      this.arguments.put("categoryId", categoryId);
      return this;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("categoryId")) {
        int categoryId = (int) arguments.get("categoryId");
        __result.putInt("categoryId", categoryId);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_vendorCategoriesFragment_to_homeUtilsFragment;
    }

    @SuppressWarnings("unchecked")
    public int getCategoryId() {
      return (int) arguments.get("categoryId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionVendorCategoriesFragmentToHomeUtilsFragment that = (ActionVendorCategoriesFragmentToHomeUtilsFragment) object;
      if (arguments.containsKey("categoryId") != that.arguments.containsKey("categoryId")) {
        return false;
      }
      if (getCategoryId() != that.getCategoryId()) {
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
      result = 31 * result + getCategoryId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionVendorCategoriesFragmentToHomeUtilsFragment(actionId=" + getActionId() + "){"
          + "categoryId=" + getCategoryId()
          + "}";
    }
  }

  /**
   * Request for the PIN screen; pinType is required and the boolean is always stored, so both keys
   * exist from construction on.
   */
  public static class ActionVendorCategoriesFragmentToMainPinFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionVendorCategoriesFragmentToMainPinFragment(@NonNull PinType pinType,
        boolean isPopFragment) {
      // Enforces the @NonNull contract at run time, since the annotation alone does not stop a
      // null argument.
      if (pinType == null) {
        throw new IllegalArgumentException("Argument \"pinType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pinType", pinType);
      this.arguments.put("isPopFragment", isPopFragment);
    }

    @NonNull
    public ActionVendorCategoriesFragmentToMainPinFragment setPinType(@NonNull PinType pinType) {
      // Repeats the constructor's check, so a setter call can never leave a null pinType in the
      // map.
      if (pinType == null) {
        throw new IllegalArgumentException("Argument \"pinType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pinType", pinType);
      return this;
    }

    @NonNull
    public ActionVendorCategoriesFragmentToMainPinFragment setIsPopFragment(boolean isPopFragment) {
      this.arguments.put("isPopFragment", isPopFragment);
      return this;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("pinType")) {
        PinType pinType = (PinType) arguments.get("pinType");
        // Picks the Bundle method by the declared type: a Parcelable type goes through
        // putParcelable, and a null value is also sent there because null casts to any type.
        if (Parcelable.class.isAssignableFrom(PinType.class) || pinType == null) {
          __result.putParcelable("pinType", (Parcelable) Parcelable.class.cast(pinType));
        } else if (Serializable.class.isAssignableFrom(PinType.class)) {
          __result.putSerializable("pinType", (Serializable) Serializable.class.cast(pinType));
        } else {
          // Reached only when the type is neither Parcelable nor Serializable; the failure comes
          // when the arguments are built, not at construction.
          throw new UnsupportedOperationException(PinType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("isPopFragment")) {
        boolean isPopFragment = (boolean) arguments.get("isPopFragment");
        __result.putBoolean("isPopFragment", isPopFragment);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_vendorCategoriesFragment_to_mainPinFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public PinType getPinType() {
      return (PinType) arguments.get("pinType");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsPopFragment() {
      // Unboxes the stored Boolean; the constructor always stores it, so the key is never missing
      // here.
      return (boolean) arguments.get("isPopFragment");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionVendorCategoriesFragmentToMainPinFragment that = (ActionVendorCategoriesFragmentToMainPinFragment) object;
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
      // A boolean adds 1 or 0. Only the action-id step follows it, so true raises the final hash
      // by exactly 31 compared with false.
      result = 31 * result + (getIsPopFragment() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionVendorCategoriesFragmentToMainPinFragment(actionId=" + getActionId() + "){"
          + "pinType=" + getPinType()
          + ", isPopFragment=" + getIsPopFragment()
          + "}";
    }
  }

  /**
   * Request for the payment screen with five arguments: two ints, a receiver string, a
   * NavigateFrom value and a flag. All five keys are stored at construction.
   */
  public static class ActionVendorCategoriesFragmentToPaymentFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionVendorCategoriesFragmentToPaymentFragment(int vendorId, int paymentAmount,
        @NonNull String receiver, @NonNull NavigateFrom navigateFrom, boolean isOrzuPayment) {
      this.arguments.put("vendorId", vendorId);
      this.arguments.put("paymentAmount", paymentAmount);
      this.arguments.put("receiver", receiver);
      // The check runs after the first three puts, but a throwing constructor yields no object, so
      // the partly filled map is never seen.
      if (navigateFrom == null) {
        throw new IllegalArgumentException("Argument \"navigateFrom\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("navigateFrom", navigateFrom);
      this.arguments.put("isOrzuPayment", isOrzuPayment);
    }

    @NonNull
    public ActionVendorCategoriesFragmentToPaymentFragment setVendorId(int vendorId) {
      this.arguments.put("vendorId", vendorId);
      return this;
    }

    @NonNull
    public ActionVendorCategoriesFragmentToPaymentFragment setPaymentAmount(int paymentAmount) {
      this.arguments.put("paymentAmount", paymentAmount);
      return this;
    }

    @NonNull
    public ActionVendorCategoriesFragmentToPaymentFragment setReceiver(@NonNull String receiver) {
      // Unlike setNavigateFrom, this setter does no null check; a null receiver reaches
      // getArguments and becomes a null string in the bundle.
      this.arguments.put("receiver", receiver);
      return this;
    }

    @NonNull
    public ActionVendorCategoriesFragmentToPaymentFragment setNavigateFrom(
        @NonNull NavigateFrom navigateFrom) {
      if (navigateFrom == null) {
        throw new IllegalArgumentException("Argument \"navigateFrom\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("navigateFrom", navigateFrom);
      return this;
    }

    @NonNull
    public ActionVendorCategoriesFragmentToPaymentFragment setIsOrzuPayment(boolean isOrzuPayment) {
      this.arguments.put("isOrzuPayment", isOrzuPayment);
      return this;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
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
      // Uses the same type-based choice as the PIN action: Parcelable or null goes through
      // putParcelable, Serializable through putSerializable, and anything else throws
      // UnsupportedOperationException.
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

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_vendorCategoriesFragment_to_paymentFragment;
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

    @SuppressWarnings("unchecked")
    public boolean getIsOrzuPayment() {
      return (boolean) arguments.get("isOrzuPayment");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionVendorCategoriesFragmentToPaymentFragment that = (ActionVendorCategoriesFragmentToPaymentFragment) object;
      // Each argument is checked for presence and then for value, in the same order the hash below
      // uses, and the first mismatch returns false.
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

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + getVendorId();
      // Example: vendorId 2 and paymentAmount 100 give 31 * 1 + 2 = 33, then 31 * 33 + 100 = 1123,
      // before the remaining fields are folded in.
      result = 31 * result + getPaymentAmount();
      result = 31 * result + (getReceiver() != null ? getReceiver().hashCode() : 0);
      // Adds the hash of navigateFrom, or 0 when it is null, in step with the null-safe comparison
      // in equals.
      result = 31 * result + (getNavigateFrom() != null ? getNavigateFrom().hashCode() : 0);
      result = 31 * result + (getIsOrzuPayment() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionVendorCategoriesFragmentToPaymentFragment(actionId=" + getActionId() + "){"
          + "vendorId=" + getVendorId()
          + ", paymentAmount=" + getPaymentAmount()
          + ", receiver=" + getReceiver()
          + ", navigateFrom=" + getNavigateFrom()
          + ", isOrzuPayment=" + getIsOrzuPayment()
          + "}";
    }
  }
}
