/*
 * Builds the navigation requests that leave the wallet screen, one static factory per action.
 * Actions without arguments return a plain ActionOnlyNavDirections that holds only the action's
 * resource id. Actions with arguments return a nested NavDirections class that keeps its values in
 * a private map, lets callers change them through chained setters, and copies them into a fresh
 * Bundle whenever getArguments is called. A caller builds a direction here, optionally adjusts it,
 * and passes it to a NavController, which reads getActionId and getArguments to open the
 * destination. Arguments marked non-null are checked on construction and in every setter, so a
 * null fails at the call site rather than in the destination.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.torronor.torronor.megafon.R;
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType;
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.PreCheckResponse;
import ru.torronor.torronor.megafon.wallet.presentation.enums.NavigateFrom;

/**
 * Holds only static factories and nested direction types; the private constructor below keeps it
 * from being instantiated.
 */
public class WalletFragmentDirections {
  private WalletFragmentDirections() {
  }

  /**
   * Argument-free action, so the plain library type is enough; its getArguments yields an empty
   * Bundle and its equality rests on the action id alone.
   */
  @NonNull
  public static NavDirections actionWalletFragmentToPaymentsFragment() {
    return new ActionOnlyNavDirections(R.id.action_walletFragment_to_paymentsFragment);
  }

  @NonNull
  public static NavDirections actionWalletFragmentToCashbackFragment() {
    return new ActionOnlyNavDirections(R.id.action_walletFragment_to_cashbackFragment);
  }

  @NonNull
  public static NavDirections actionWalletFragmentToMyCardsFragment() {
    return new ActionOnlyNavDirections(R.id.action_walletFragment_to_myCardsFragment);
  }

  /**
   * Both Strings are nullable here, so either may be passed as null; the null is stored and later
   * written to the Bundle as a null String rather than being skipped.
   */
  @NonNull
  public static ActionWalletFragmentToMobilePaymentFragment actionWalletFragmentToMobilePaymentFragment(
      String receiver, String amount) {
    return new ActionWalletFragmentToMobilePaymentFragment(receiver, amount);
  }

  /**
   * The category id is an int that is passed through unchanged; no range is checked, so zero or
   * negative values reach the destination as they are.
   */
  @NonNull
  public static ActionWalletFragmentToVendorsFragment actionWalletFragmentToVendorsFragment(
      int vendorCategoryId) {
    return new ActionWalletFragmentToVendorsFragment(vendorCategoryId);
  }

  /**
   * All three values are required, and a null for any of them throws IllegalArgumentException from
   * the constructor, so no direction object is ever returned.
   */
  @NonNull
  public static ActionWalletFragmentToPaymentByQrFragment actionWalletFragmentToPaymentByQrFragment(
      @NonNull PreCheckResponse preCheckResponse, @NonNull String decodedQr,
      @NonNull String qrType) {
    return new ActionWalletFragmentToPaymentByQrFragment(preCheckResponse, decodedQr, qrType);
  }

  @NonNull
  public static NavDirections actionWalletFragmentToTransferToCardFragment() {
    return new ActionOnlyNavDirections(R.id.action_walletFragment_to_transferToCardFragment);
  }

  /**
   * pinType is required and checked for null; isPopFragment is a primitive and cannot be missing.
   */
  @NonNull
  public static ActionWalletFragmentToMainPinFragment actionWalletFragmentToMainPinFragment(
      @NonNull PinType pinType, boolean isPopFragment) {
    return new ActionWalletFragmentToMainPinFragment(pinType, isPopFragment);
  }

  @NonNull
  public static NavDirections actionWalletFragmentToFavoritesAndAutopaymentsFragment() {
    return new ActionOnlyNavDirections(R.id.action_walletFragment_to_favoritesAndAutopaymentsFragment);
  }

  @NonNull
  public static ActionWalletFragmentToHomeUtilsFragment actionWalletFragmentToHomeUtilsFragment(
      int categoryId) {
    return new ActionWalletFragmentToHomeUtilsFragment(categoryId);
  }

  /**
   * paymentAmount is an int here, while the mobile-payment and phone-transfer actions carry their
   * amount as a String, so callers must convert to match the destination they target.
   */
  @NonNull
  public static ActionWalletFragmentToPaymentFragment actionWalletFragmentToPaymentFragment(
      int vendorId, int paymentAmount, String receiver,
      @NonNull NavigateFrom navigateFrom, boolean isOrzuPayment) {
    return new ActionWalletFragmentToPaymentFragment(vendorId, paymentAmount, receiver, navigateFrom, isOrzuPayment);
  }

  @NonNull
  public static NavDirections actionWalletFragmentToIdentificationFragment() {
    return new ActionOnlyNavDirections(R.id.action_walletFragment_to_identificationFragment);
  }

  /**
   * cardNumber may be null; vendorId is a primitive and always present.
   */
  @NonNull
  public static ActionWalletFragmentToTransfersFragment actionWalletFragmentToTransfersFragment(
      int vendorId, String cardNumber) {
    return new ActionWalletFragmentToTransfersFragment(vendorId, cardNumber);
  }

  @NonNull
  public static NavDirections actionWalletFragmentToTransferBalanceToWalletFragmentNew() {
    return new ActionOnlyNavDirections(R.id.action_walletFragment_to_transferBalanceToWalletFragmentNew);
  }

  @NonNull
  public static NavDirections actionWalletFragmentToTransferWalletToBalanceFragmentNew() {
    return new ActionOnlyNavDirections(R.id.action_walletFragment_to_transferWalletToBalanceFragmentNew);
  }

  /**
   * Same argument shape as the mobile-payment action, but it builds a different class with a
   * different action id, so the two never compare equal even with identical values.
   */
  @NonNull
  public static ActionWalletFragmentToTransferByPhoneNumberFragment actionWalletFragmentToTransferByPhoneNumberFragment(
      String receiver, String amount) {
    return new ActionWalletFragmentToTransferByPhoneNumberFragment(receiver, amount);
  }

  /**
   * phone is required; an empty String is accepted because only null is rejected.
   */
  @NonNull
  public static ActionWalletFragmentToWalletReplenishingFragment actionWalletFragmentToWalletReplenishingFragment(
      @NonNull String phone) {
    return new ActionWalletFragmentToWalletReplenishingFragment(phone);
  }

  /**
   * Another argument-free action with its own id, kept apart from the cashback fragment action
   * above.
   */
  @NonNull
  public static NavDirections actionWalletFragmentToCashbackNavGraph() {
    return new ActionOnlyNavDirections(R.id.action_walletFragment_to_cashback_nav_graph);
  }

  /**
   * openedFrom is an opaque int code forwarded as is; nothing here limits its values.
   */
  @NonNull
  public static ActionWalletFragmentToAddCardFragment actionWalletFragmentToAddCardFragment(
      int openedFrom) {
    return new ActionWalletFragmentToAddCardFragment(openedFrom);
  }

  @NonNull
  public static NavDirections actionWalletFragmentToWalletLimitsFragment() {
    return new ActionOnlyNavDirections(R.id.action_walletFragment_to_walletLimitsFragment);
  }

  /**
   * Direction to the mobile payment destination carrying the two nullable Strings receiver and
   * amount.
   */
  public static class ActionWalletFragmentToMobilePaymentFragment implements NavDirections {
    /**
     * Argument values keyed by the same names used in the Bundle; the constructor fills every key,
     * so each containsKey check below is true for factory-made instances, and setters overwrite
     * entries in place.
     */
    @SuppressWarnings("UseSparseArrays")
    private final HashMap arguments = new HashMap();

    /**
     * Private, so instances come only from the outer factory method, which guarantees every key is
     * present.
     */
    private ActionWalletFragmentToMobilePaymentFragment(String receiver, String amount) {
      this.arguments.put("receiver", receiver);
      this.arguments.put("amount", amount);
    }

    /**
     * Mutates this same object and returns it for chaining; changing a value after the object was
     * put in a hashed collection changes its hashCode.
     */
    @NonNull
    public ActionWalletFragmentToMobilePaymentFragment setReceiver(String receiver) {
      this.arguments.put("receiver", receiver);
      return this;
    }

    @NonNull
    public ActionWalletFragmentToMobilePaymentFragment setAmount(String amount) {
      this.arguments.put("amount", amount);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on each call, so later setter calls are reflected in the next call
      // and Bundles returned earlier stay unchanged by the map; a key is written only when present
      // in the map, and a null value is written as null.
      Bundle __result = new Bundle();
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
      // Constant for this class; the NavController uses it to look up the action and its target.
      return R.id.action_walletFragment_to_mobilePaymentFragment;
    }

    @SuppressWarnings("unchecked")
    public String getReceiver() {
      // Returns the stored value as given, which may be null.
      return (String) arguments.get("receiver");
    }

    @SuppressWarnings("unchecked")
    public String getAmount() {
      return (String) arguments.get("amount");
    }

    @Override
    public boolean equals(Object object) {
      // Two directions match only when they are the same class, hold the same keys, hold equal
      // values under each key, and share the action id.
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionWalletFragmentToMobilePaymentFragment that = (ActionWalletFragmentToMobilePaymentFragment) object;
      // Key presence is compared before values, so a key that is absent and a key holding null are
      // not treated as the same.
      if (arguments.containsKey("receiver") != that.arguments.containsKey("receiver")) {
        return false;
      }
      if (getReceiver() != null ? !getReceiver().equals(that.getReceiver()) : that.getReceiver() != null) {
        return false;
      }
      if (arguments.containsKey("amount") != that.arguments.containsKey("amount")) {
        return false;
      }
      if (getAmount() != null ? !getAmount().equals(that.getAmount()) : that.getAmount() != null) {
        return false;
      }
      // The action id is fixed per class, so after the class check this comparison always passes;
      // it is kept for symmetry with hashCode.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Folds each value in with the multiplier 31, null counting as 0; with both Strings null the
      // result is 31*(31*(31*1+0)+0)+actionId, which is 29791 plus the action id.
      int result = 1;
      result = 31 * result + (getReceiver() != null ? getReceiver().hashCode() : 0);
      result = 31 * result + (getAmount() != null ? getAmount().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints the action id and both values, with null shown as the text null, for example
      // ...(actionId=N){receiver=null, amount=null}.
      return "ActionWalletFragmentToMobilePaymentFragment(actionId=" + getActionId() + "){"
          + "receiver=" + getReceiver()
          + ", amount=" + getAmount()
          + "}";
    }
  }

  /**
   * Direction to the vendors destination carrying one int, vendorCategoryId.
   */
  public static class ActionWalletFragmentToVendorsFragment implements NavDirections {
    @SuppressWarnings("UseSparseArrays")
    private final HashMap arguments = new HashMap();

    /**
     * The int is boxed to Integer when stored in the raw map.
     */
    private ActionWalletFragmentToVendorsFragment(int vendorCategoryId) {
      this.arguments.put("vendorCategoryId", vendorCategoryId);
    }

    @NonNull
    public ActionWalletFragmentToVendorsFragment setVendorCategoryId(int vendorCategoryId) {
      this.arguments.put("vendorCategoryId", vendorCategoryId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("vendorCategoryId")) {
        // The cast unboxes the stored Integer; because the constructor always stores a value, it
        // is never null for factory-made instances.
        int vendorCategoryId = (int) arguments.get("vendorCategoryId");
        __result.putInt("vendorCategoryId", vendorCategoryId);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_walletFragment_to_vendorsFragment;
    }

    @SuppressWarnings("unchecked")
    public int getVendorCategoryId() {
      // Unboxes directly; this would throw NullPointerException only if the key were missing,
      // which the constructor prevents.
      return (int) arguments.get("vendorCategoryId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionWalletFragmentToVendorsFragment that = (ActionWalletFragmentToVendorsFragment) object;
      if (arguments.containsKey("vendorCategoryId") != that.arguments.containsKey("vendorCategoryId")) {
        return false;
      }
      // Primitive comparison, so no null handling is needed for this field.
      if (getVendorCategoryId() != that.getVendorCategoryId()) {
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
      // For vendorCategoryId 5 the running value is 31*1+5 = 36, and the final hash is 36*31 plus
      // the action id, which is 1116 plus the action id.
      result = 31 * result + getVendorCategoryId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints the category id as a plain number after the action id.
      return "ActionWalletFragmentToVendorsFragment(actionId=" + getActionId() + "){"
          + "vendorCategoryId=" + getVendorCategoryId()
          + "}";
    }
  }

  /**
   * Direction to the QR payment destination carrying a precheck response object and two required
   * Strings.
   */
  public static class ActionWalletFragmentToPaymentByQrFragment implements NavDirections {
    @SuppressWarnings("UseSparseArrays")
    private final HashMap arguments = new HashMap();

    private ActionWalletFragmentToPaymentByQrFragment(@NonNull PreCheckResponse preCheckResponse,
        @NonNull String decodedQr, @NonNull String qrType) {
      // Each argument is checked just before it is stored; if a later check throws, the partially
      // filled object is discarded because the constructor never completes.
      if (preCheckResponse == null) {
        throw new IllegalArgumentException("Argument \"preCheckResponse\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("preCheckResponse", preCheckResponse);
      if (decodedQr == null) {
        throw new IllegalArgumentException("Argument \"decodedQr\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("decodedQr", decodedQr);
      if (qrType == null) {
        throw new IllegalArgumentException("Argument \"qrType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("qrType", qrType);
    }

    /**
     * Rejects null before touching the map, so a failed call leaves the previous response in
     * place.
     */
    @NonNull
    public ActionWalletFragmentToPaymentByQrFragment setPreCheckResponse(
        @NonNull PreCheckResponse preCheckResponse) {
      if (preCheckResponse == null) {
        throw new IllegalArgumentException("Argument \"preCheckResponse\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("preCheckResponse", preCheckResponse);
      return this;
    }

    /**
     * Same null rule as the constructor, so the decodedQr entry can never hold null.
     */
    @NonNull
    public ActionWalletFragmentToPaymentByQrFragment setDecodedQr(@NonNull String decodedQr) {
      if (decodedQr == null) {
        throw new IllegalArgumentException("Argument \"decodedQr\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("decodedQr", decodedQr);
      return this;
    }

    /**
     * Same guard for qrType; any non-null String, including an empty one, is accepted.
     */
    @NonNull
    public ActionWalletFragmentToPaymentByQrFragment setQrType(@NonNull String qrType) {
      if (qrType == null) {
        throw new IllegalArgumentException("Argument \"qrType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("qrType", qrType);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      // Copies all three entries into a fresh Bundle under their argument names, which the
      // destination reads back as its arguments.
      Bundle __result = new Bundle();
      if (arguments.containsKey("preCheckResponse")) {
        PreCheckResponse preCheckResponse = (PreCheckResponse) arguments.get("preCheckResponse");
        // The branch is chosen by the declared class, not by the runtime object, so it is the same
        // on every call: Parcelable classes go through putParcelable, and a null value also takes
        // this path, since casting null succeeds.
        if (Parcelable.class.isAssignableFrom(PreCheckResponse.class) || preCheckResponse == null) {
          __result.putParcelable("preCheckResponse", Parcelable.class.cast(preCheckResponse));
        } else if (Serializable.class.isAssignableFrom(PreCheckResponse.class)) {
          __result.putSerializable("preCheckResponse", Serializable.class.cast(preCheckResponse));
        } else {
          // Thrown when getArguments runs, at navigation time, not at construction, if the class
          // is neither Parcelable nor Serializable.
          throw new UnsupportedOperationException(PreCheckResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("decodedQr")) {
        String decodedQr = (String) arguments.get("decodedQr");
        __result.putString("decodedQr", decodedQr);
      }
      if (arguments.containsKey("qrType")) {
        String qrType = (String) arguments.get("qrType");
        __result.putString("qrType", qrType);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      // Fixed id of the QR payment action; equals and hashCode fold it in as well.
      return R.id.action_walletFragment_to_paymentByQrFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public PreCheckResponse getPreCheckResponse() {
      // Marked non-null because the constructor and setter both reject null, so this read cannot
      // return null for factory-made instances.
      return (PreCheckResponse) arguments.get("preCheckResponse");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getDecodedQr() {
      // Returns the decoded QR text exactly as it was stored.
      return (String) arguments.get("decodedQr");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getQrType() {
      // Returns the stored qrType String unchanged.
      return (String) arguments.get("qrType");
    }

    /**
     * Compares the three arguments in declaration order and stops at the first difference.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionWalletFragmentToPaymentByQrFragment that = (ActionWalletFragmentToPaymentByQrFragment) object;
      if (arguments.containsKey("preCheckResponse") != that.arguments.containsKey("preCheckResponse")) {
        return false;
      }
      // Uses PreCheckResponse's own equals; if that class does not override it, only the identical
      // object compares equal.
      if (getPreCheckResponse() != null ? !getPreCheckResponse().equals(that.getPreCheckResponse()) : that.getPreCheckResponse() != null) {
        return false;
      }
      if (arguments.containsKey("decodedQr") != that.arguments.containsKey("decodedQr")) {
        return false;
      }
      if (getDecodedQr() != null ? !getDecodedQr().equals(that.getDecodedQr()) : that.getDecodedQr() != null) {
        return false;
      }
      if (arguments.containsKey("qrType") != that.arguments.containsKey("qrType")) {
        return false;
      }
      if (getQrType() != null ? !getQrType().equals(that.getQrType()) : that.getQrType() != null) {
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
      // Relies on PreCheckResponse.hashCode, which must agree with its equals for this pair to
      // stay consistent.
      result = 31 * result + (getPreCheckResponse() != null ? getPreCheckResponse().hashCode() : 0);
      result = 31 * result + (getDecodedQr() != null ? getDecodedQr().hashCode() : 0);
      result = 31 * result + (getQrType() != null ? getQrType().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints every value through its own toString, so the precheck response appears in whatever
      // form that class produces.
      return "ActionWalletFragmentToPaymentByQrFragment(actionId=" + getActionId() + "){"
          + "preCheckResponse=" + getPreCheckResponse()
          + ", decodedQr=" + getDecodedQr()
          + ", qrType=" + getQrType()
          + "}";
    }
  }

  /**
   * Direction to the main PIN destination carrying a required PinType and a boolean flag.
   */
  public static class ActionWalletFragmentToMainPinFragment implements NavDirections {
    @SuppressWarnings("UseSparseArrays")
    private final HashMap arguments = new HashMap();

    /**
     * pinType is validated before anything is stored; the boolean needs no check because a
     * primitive cannot be null.
     */
    private ActionWalletFragmentToMainPinFragment(@NonNull PinType pinType, boolean isPopFragment) {
      if (pinType == null) {
        throw new IllegalArgumentException("Argument \"pinType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pinType", pinType);
      this.arguments.put("isPopFragment", isPopFragment);
    }

    /**
     * Throws on null and leaves the previous value in place.
     */
    @NonNull
    public ActionWalletFragmentToMainPinFragment setPinType(@NonNull PinType pinType) {
      if (pinType == null) {
        throw new IllegalArgumentException("Argument \"pinType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pinType", pinType);
      return this;
    }

    /**
     * Boxed to Boolean when stored; overwrites any earlier value.
     */
    @NonNull
    public ActionWalletFragmentToMainPinFragment setIsPopFragment(boolean isPopFragment) {
      this.arguments.put("isPopFragment", isPopFragment);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      // Writes pinType first, then isPopFragment, each only if its key is present.
      Bundle __result = new Bundle();
      if (arguments.containsKey("pinType")) {
        PinType pinType = (PinType) arguments.get("pinType");
        // Picks putParcelable or putSerializable from the declared PinType class, as in the QR
        // action above; the else branch throws when getArguments is called.
        if (Parcelable.class.isAssignableFrom(PinType.class) || pinType == null) {
          __result.putParcelable("pinType", Parcelable.class.cast(pinType));
        } else if (Serializable.class.isAssignableFrom(PinType.class)) {
          __result.putSerializable("pinType", Serializable.class.cast(pinType));
        } else {
          throw new UnsupportedOperationException(PinType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("isPopFragment")) {
        // Unboxes the stored Boolean; the constructor always sets it, so it is never missing here.
        boolean isPopFragment = (boolean) arguments.get("isPopFragment");
        __result.putBoolean("isPopFragment", isPopFragment);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      // Fixed id of the main PIN action.
      return R.id.action_walletFragment_to_mainPinFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public PinType getPinType() {
      // Cannot be null for factory-made instances because both writers reject null.
      return (PinType) arguments.get("pinType");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsPopFragment() {
      // Unboxes the stored Boolean directly.
      return (boolean) arguments.get("isPopFragment");
    }

    /**
     * Two PIN directions are equal only when both the PIN type and the flag match.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionWalletFragmentToMainPinFragment that = (ActionWalletFragmentToMainPinFragment) object;
      if (arguments.containsKey("pinType") != that.arguments.containsKey("pinType")) {
        return false;
      }
      if (getPinType() != null ? !getPinType().equals(that.getPinType()) : that.getPinType() != null) {
        return false;
      }
      if (arguments.containsKey("isPopFragment") != that.arguments.containsKey("isPopFragment")) {
        return false;
      }
      // Plain boolean comparison after the presence check.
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
      // true contributes 1 and false 0; for a pinType hash h and isPopFragment true the hash is
      // ((31+h)*31+1)*31 plus the action id.
      result = 31 * result + (getIsPopFragment() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints the PIN type through its toString and the flag as true or false.
      return "ActionWalletFragmentToMainPinFragment(actionId=" + getActionId() + "){"
          + "pinType=" + getPinType()
          + ", isPopFragment=" + getIsPopFragment()
          + "}";
    }
  }

  /**
   * Direction to the home utilities destination carrying one int, categoryId, handled the same way
   * as the vendors action.
   */
  public static class ActionWalletFragmentToHomeUtilsFragment implements NavDirections {
    @SuppressWarnings("UseSparseArrays")
    private final HashMap arguments = new HashMap();

    /**
     * Stores the boxed id; every instance therefore has the key.
     */
    private ActionWalletFragmentToHomeUtilsFragment(int categoryId) {
      this.arguments.put("categoryId", categoryId);
    }

    /**
     * Overwrites the id in place and returns the same object for chaining.
     */
    @NonNull
    public ActionWalletFragmentToHomeUtilsFragment setCategoryId(int categoryId) {
      this.arguments.put("categoryId", categoryId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      // Writes the id with putInt, so the destination reads it as an int.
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
      // Fixed id of the home utilities action.
      return R.id.action_walletFragment_to_homeUtilsFragment;
    }

    @SuppressWarnings("unchecked")
    public int getCategoryId() {
      // Unboxes directly; the key is always present.
      return (int) arguments.get("categoryId");
    }

    /**
     * Equal when the class and categoryId match.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionWalletFragmentToHomeUtilsFragment that = (ActionWalletFragmentToHomeUtilsFragment) object;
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
      // For categoryId 0 the running value stays 31, giving 961 plus the action id.
      result = 31 * result + getCategoryId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints the id as a plain number.
      return "ActionWalletFragmentToHomeUtilsFragment(actionId=" + getActionId() + "){"
          + "categoryId=" + getCategoryId()
          + "}";
    }
  }

  /**
   * Direction to the payment destination carrying vendorId, paymentAmount, an optional receiver, a
   * required NavigateFrom and a boolean flag.
   */
  public static class ActionWalletFragmentToPaymentFragment implements NavDirections {
    @SuppressWarnings("UseSparseArrays")
    private final HashMap arguments = new HashMap();

    /**
     * Stores three values before checking navigateFrom; if that check throws, the object is
     * discarded, so no half-built direction reaches a caller.
     */
    private ActionWalletFragmentToPaymentFragment(int vendorId, int paymentAmount,
        String receiver, @NonNull NavigateFrom navigateFrom, boolean isOrzuPayment) {
      this.arguments.put("vendorId", vendorId);
      this.arguments.put("paymentAmount", paymentAmount);
      this.arguments.put("receiver", receiver);
      if (navigateFrom == null) {
        throw new IllegalArgumentException("Argument \"navigateFrom\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("navigateFrom", navigateFrom);
      this.arguments.put("isOrzuPayment", isOrzuPayment);
    }

    /**
     * Each setter overwrites a single entry and leaves the other four untouched.
     */
    @NonNull
    public ActionWalletFragmentToPaymentFragment setVendorId(int vendorId) {
      this.arguments.put("vendorId", vendorId);
      return this;
    }

    @NonNull
    public ActionWalletFragmentToPaymentFragment setPaymentAmount(int paymentAmount) {
      this.arguments.put("paymentAmount", paymentAmount);
      return this;
    }

    /**
     * Accepts null, matching the nullable receiver in the factory.
     */
    @NonNull
    public ActionWalletFragmentToPaymentFragment setReceiver(String receiver) {
      this.arguments.put("receiver", receiver);
      return this;
    }

    /**
     * Rejects null before storing, so navigateFrom always holds a value.
     */
    @NonNull
    public ActionWalletFragmentToPaymentFragment setNavigateFrom(
        @NonNull NavigateFrom navigateFrom) {
      if (navigateFrom == null) {
        throw new IllegalArgumentException("Argument \"navigateFrom\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("navigateFrom", navigateFrom);
      return this;
    }

    @NonNull
    public ActionWalletFragmentToPaymentFragment setIsOrzuPayment(boolean isOrzuPayment) {
      this.arguments.put("isOrzuPayment", isOrzuPayment);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      // Writes the five values in declaration order, each only when its key is present; for
      // factory-made instances all five are present.
      Bundle __result = new Bundle();
      if (arguments.containsKey("vendorId")) {
        int vendorId = (int) arguments.get("vendorId");
        __result.putInt("vendorId", vendorId);
      }
      if (arguments.containsKey("paymentAmount")) {
        int paymentAmount = (int) arguments.get("paymentAmount");
        // The amount travels as an int, so fractional amounts cannot be expressed through this
        // argument.
        __result.putInt("paymentAmount", paymentAmount);
      }
      if (arguments.containsKey("receiver")) {
        String receiver = (String) arguments.get("receiver");
        __result.putString("receiver", receiver);
      }
      if (arguments.containsKey("navigateFrom")) {
        NavigateFrom navigateFrom = (NavigateFrom) arguments.get("navigateFrom");
        // Chooses the Bundle method from the declared NavigateFrom class, as for the other object
        // arguments; the else branch fails at navigation time.
        if (Parcelable.class.isAssignableFrom(NavigateFrom.class) || navigateFrom == null) {
          __result.putParcelable("navigateFrom", Parcelable.class.cast(navigateFrom));
        } else if (Serializable.class.isAssignableFrom(NavigateFrom.class)) {
          __result.putSerializable("navigateFrom", Serializable.class.cast(navigateFrom));
        } else {
          throw new UnsupportedOperationException(NavigateFrom.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("isOrzuPayment")) {
        boolean isOrzuPayment = (boolean) arguments.get("isOrzuPayment");
        // Stored with putBoolean, so the destination reads a primitive flag.
        __result.putBoolean("isOrzuPayment", isOrzuPayment);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      // Fixed id of the payment action.
      return R.id.action_walletFragment_to_paymentFragment;
    }

    @SuppressWarnings("unchecked")
    public int getVendorId() {
      // Unboxing getters below rely on the constructor having set every primitive key.
      return (int) arguments.get("vendorId");
    }

    @SuppressWarnings("unchecked")
    public int getPaymentAmount() {
      return (int) arguments.get("paymentAmount");
    }

    @SuppressWarnings("unchecked")
    public String getReceiver() {
      // May return null when the factory or setter was given null.
      return (String) arguments.get("receiver");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public NavigateFrom getNavigateFrom() {
      // Never null for factory-made instances because of the checks in the constructor and setter.
      return (NavigateFrom) arguments.get("navigateFrom");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsOrzuPayment() {
      return (boolean) arguments.get("isOrzuPayment");
    }

    /**
     * Compares all five arguments plus the action id; any single difference makes the directions
     * unequal.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionWalletFragmentToPaymentFragment that = (ActionWalletFragmentToPaymentFragment) object;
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
      // A null receiver matches only another null receiver.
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
      // With vendorId 1 and paymentAmount 100 the running value goes 31*1+1 = 32, then 32*31+100 =
      // 1092, before the other fields are folded in; large values wrap around in int arithmetic,
      // which leaves the hash valid.
      result = 31 * result + getVendorId();
      result = 31 * result + getPaymentAmount();
      result = 31 * result + (getReceiver() != null ? getReceiver().hashCode() : 0);
      result = 31 * result + (getNavigateFrom() != null ? getNavigateFrom().hashCode() : 0);
      // The flag adds 1 when true and 0 when false, as in the PIN action.
      result = 31 * result + (getIsOrzuPayment() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints every argument in declaration order, with null shown as the text null.
      return "ActionWalletFragmentToPaymentFragment(actionId=" + getActionId() + "){"
          + "vendorId=" + getVendorId()
          + ", paymentAmount=" + getPaymentAmount()
          + ", receiver=" + getReceiver()
          + ", navigateFrom=" + getNavigateFrom()
          + ", isOrzuPayment=" + getIsOrzuPayment()
          + "}";
    }
  }

  /**
   * Direction to the transfers destination carrying an int vendorId and a nullable cardNumber.
   */
  public static class ActionWalletFragmentToTransfersFragment implements NavDirections {
    @SuppressWarnings("UseSparseArrays")
    private final HashMap arguments = new HashMap();

    /**
     * Neither value is checked, so cardNumber may be null or empty.
     */
    private ActionWalletFragmentToTransfersFragment(int vendorId, String cardNumber) {
      this.arguments.put("vendorId", vendorId);
      this.arguments.put("cardNumber", cardNumber);
    }

    @NonNull
    public ActionWalletFragmentToTransfersFragment setVendorId(int vendorId) {
      this.arguments.put("vendorId", vendorId);
      return this;
    }

    /**
     * Overwrites the card number and returns the same object for chaining.
     */
    @NonNull
    public ActionWalletFragmentToTransfersFragment setCardNumber(String cardNumber) {
      this.arguments.put("cardNumber", cardNumber);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      // Writes vendorId as an int and cardNumber as a String, each only when its key is present.
      Bundle __result = new Bundle();
      if (arguments.containsKey("vendorId")) {
        int vendorId = (int) arguments.get("vendorId");
        __result.putInt("vendorId", vendorId);
      }
      if (arguments.containsKey("cardNumber")) {
        String cardNumber = (String) arguments.get("cardNumber");
        __result.putString("cardNumber", cardNumber);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      // Fixed id of the transfers action.
      return R.id.action_walletFragment_to_transfersFragment;
    }

    @SuppressWarnings("unchecked")
    public int getVendorId() {
      // Unboxes directly; the key is always present.
      return (int) arguments.get("vendorId");
    }

    @SuppressWarnings("unchecked")
    public String getCardNumber() {
      // Returns the stored value, which may be null.
      return (String) arguments.get("cardNumber");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      // Equal when both vendorId and cardNumber match, a null cardNumber matching only another
      // null.
      ActionWalletFragmentToTransfersFragment that = (ActionWalletFragmentToTransfersFragment) object;
      if (arguments.containsKey("vendorId") != that.arguments.containsKey("vendorId")) {
        return false;
      }
      if (getVendorId() != that.getVendorId()) {
        return false;
      }
      if (arguments.containsKey("cardNumber") != that.arguments.containsKey("cardNumber")) {
        return false;
      }
      if (getCardNumber() != null ? !getCardNumber().equals(that.getCardNumber()) : that.getCardNumber() != null) {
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
      // A null cardNumber contributes 0, so with vendorId 2 the hash is (33*31+0)*31 plus the
      // action id, which is 31713 plus the action id.
      result = 31 * result + (getCardNumber() != null ? getCardNumber().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints the card number exactly as stored, or null.
      return "ActionWalletFragmentToTransfersFragment(actionId=" + getActionId() + "){"
          + "vendorId=" + getVendorId()
          + ", cardNumber=" + getCardNumber()
          + "}";
    }
  }

  /**
   * Direction to the phone-number transfer destination carrying two nullable Strings, laid out
   * like the mobile-payment class.
   */
  public static class ActionWalletFragmentToTransferByPhoneNumberFragment implements NavDirections {
    @SuppressWarnings("UseSparseArrays")
    private final HashMap arguments = new HashMap();

    /**
     * Stores both values unchecked, including nulls.
     */
    private ActionWalletFragmentToTransferByPhoneNumberFragment(String receiver, String amount) {
      this.arguments.put("receiver", receiver);
      this.arguments.put("amount", amount);
    }

    @NonNull
    public ActionWalletFragmentToTransferByPhoneNumberFragment setReceiver(String receiver) {
      this.arguments.put("receiver", receiver);
      return this;
    }

    /**
     * Overwrites the amount and returns the same object for chaining.
     */
    @NonNull
    public ActionWalletFragmentToTransferByPhoneNumberFragment setAmount(String amount) {
      this.arguments.put("amount", amount);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      // Writes each String only when its key is present; null values are written as null.
      Bundle __result = new Bundle();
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
      // Fixed id of the phone transfer action.
      return R.id.action_walletFragment_to_transferByPhoneNumberFragment;
    }

    @SuppressWarnings("unchecked")
    public String getReceiver() {
      return (String) arguments.get("receiver");
    }

    /**
     * The amount is kept as text, not parsed, so its format is whatever the caller passed.
     */
    @SuppressWarnings("unchecked")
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
      // Reached only after the getClass check, so a mobile-payment direction with identical values
      // never compares equal to this one.
      ActionWalletFragmentToTransferByPhoneNumberFragment that = (ActionWalletFragmentToTransferByPhoneNumberFragment) object;
      if (arguments.containsKey("receiver") != that.arguments.containsKey("receiver")) {
        return false;
      }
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
      // Same fold as the mobile-payment class; the two classes differ in hash only through their
      // action ids.
      result = 31 * result + (getReceiver() != null ? getReceiver().hashCode() : 0);
      result = 31 * result + (getAmount() != null ? getAmount().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints both values, null shown as the text null.
      return "ActionWalletFragmentToTransferByPhoneNumberFragment(actionId=" + getActionId() + "){"
          + "receiver=" + getReceiver()
          + ", amount=" + getAmount()
          + "}";
    }
  }

  /**
   * Direction to the wallet replenishing destination carrying one required String, phone.
   */
  public static class ActionWalletFragmentToWalletReplenishingFragment implements NavDirections {
    @SuppressWarnings("UseSparseArrays")
    private final HashMap arguments = new HashMap();

    /**
     * Throws IllegalArgumentException on null; any non-null String is stored as given.
     */
    private ActionWalletFragmentToWalletReplenishingFragment(@NonNull String phone) {
      if (phone == null) {
        throw new IllegalArgumentException("Argument \"phone\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("phone", phone);
    }

    /**
     * Rejects null and leaves the previous phone in place.
     */
    @NonNull
    public ActionWalletFragmentToWalletReplenishingFragment setPhone(@NonNull String phone) {
      if (phone == null) {
        throw new IllegalArgumentException("Argument \"phone\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("phone", phone);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      // Writes phone as a String when present, which is always the case for factory-made
      // instances.
      Bundle __result = new Bundle();
      if (arguments.containsKey("phone")) {
        String phone = (String) arguments.get("phone");
        __result.putString("phone", phone);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      // Fixed id of the replenishing action.
      return R.id.action_walletFragment_to_walletReplenishingFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getPhone() {
      // Non-null because both writers reject null.
      return (String) arguments.get("phone");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      // Equal when the phone Strings are equal and the class matches.
      ActionWalletFragmentToWalletReplenishingFragment that = (ActionWalletFragmentToWalletReplenishingFragment) object;
      if (arguments.containsKey("phone") != that.arguments.containsKey("phone")) {
        return false;
      }
      if (getPhone() != null ? !getPhone().equals(that.getPhone()) : that.getPhone() != null) {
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
      // Uses String.hashCode of the phone, so equal phones give equal hashes.
      result = 31 * result + (getPhone() != null ? getPhone().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints the phone value exactly as stored.
      return "ActionWalletFragmentToWalletReplenishingFragment(actionId=" + getActionId() + "){"
          + "phone=" + getPhone()
          + "}";
    }
  }

  /**
   * Direction to the add-card destination carrying one int code, openedFrom.
   */
  public static class ActionWalletFragmentToAddCardFragment implements NavDirections {
    @SuppressWarnings("UseSparseArrays")
    private final HashMap arguments = new HashMap();

    /**
     * Stores the boxed code; no range is checked.
     */
    private ActionWalletFragmentToAddCardFragment(int openedFrom) {
      this.arguments.put("openedFrom", openedFrom);
    }

    /**
     * Overwrites the code and returns the same object for chaining.
     */
    @NonNull
    public ActionWalletFragmentToAddCardFragment setOpenedFrom(int openedFrom) {
      this.arguments.put("openedFrom", openedFrom);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      // Writes the code with putInt under the key openedFrom.
      Bundle __result = new Bundle();
      if (arguments.containsKey("openedFrom")) {
        int openedFrom = (int) arguments.get("openedFrom");
        __result.putInt("openedFrom", openedFrom);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      // Fixed id of the add-card action.
      return R.id.action_walletFragment_to_addCardFragment;
    }

    @SuppressWarnings("unchecked")
    public int getOpenedFrom() {
      // Unboxes directly; the constructor guarantees the key exists.
      return (int) arguments.get("openedFrom");
    }

    /**
     * Equal when the class and openedFrom match.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionWalletFragmentToAddCardFragment that = (ActionWalletFragmentToAddCardFragment) object;
      if (arguments.containsKey("openedFrom") != that.arguments.containsKey("openedFrom")) {
        return false;
      }
      if (getOpenedFrom() != that.getOpenedFrom()) {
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
      // For openedFrom 3 the running value is 31*1+3 = 34, giving 34*31 plus the action id, which
      // is 1054 plus the action id.
      result = 31 * result + getOpenedFrom();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints the code as a plain number after the action id.
      return "ActionWalletFragmentToAddCardFragment(actionId=" + getActionId() + "){"
          + "openedFrom=" + getOpenedFrom()
          + "}";
    }
  }
}
