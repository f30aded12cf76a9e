/*
 * Builds navigation actions that leave the favorites-and-autopayments screen for five
 * destinations: a PIN screen, a payment screen, a mobile payment screen, a QR payment screen and a
 * transfers screen. Each static factory at the top passes its parameters to the private
 * constructor of a matching nested class, which stores them in its own HashMap under fixed string
 * keys. A caller can change values through chained setters and then hand the object to a
 * NavController, which reads getActionId for the route and getArguments for a Bundle built from
 * that map. Getters, equals, hashCode and toString all read the same map.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.torronor.torronor.megafon.R;
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType;
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.PreCheckResponse;
import ru.torronor.torronor.megafon.wallet.presentation.enums.NavigateFrom;

/**
 * Holds only static factories and the nested action types; callers get action objects through the
 * factories because every nested constructor is private.
 */
public class FavoritesAndAutopaymentsFragmentDirections {
  /**
   * Private so the holder itself is never instantiated; it serves only as a namespace for the
   * factories below.
   */
  private FavoritesAndAutopaymentsFragmentDirections() {
  }

  /**
   * Returns a new PIN-screen action; a null pinType makes the constructor throw
   * IllegalArgumentException, so no action object is returned.
   */
  @NonNull
  public static ActionFavoritesAndAutopaymentsFragmentToMainPinFragment actionFavoritesAndAutopaymentsFragmentToMainPinFragment(
      @NonNull PinType pinType, boolean isPopFragment) {
    return new ActionFavoritesAndAutopaymentsFragmentToMainPinFragment(pinType, isPopFragment);
  }

  /**
   * Returns a new payment-screen action; receiver may be null and is stored as null, while a null
   * navigateFrom is rejected by the constructor with IllegalArgumentException.
   */
  @NonNull
  public static ActionFavoritesAndAutopaymentsFragmentToPaymentFragment actionFavoritesAndAutopaymentsFragmentToPaymentFragment(
      int vendorId, int paymentAmount, String receiver, @NonNull NavigateFrom navigateFrom,
      boolean isOrzuPayment) {
    return new ActionFavoritesAndAutopaymentsFragmentToPaymentFragment(vendorId, paymentAmount, receiver, navigateFrom, isOrzuPayment);
  }

  /**
   * Returns a new mobile-payment action; neither string is checked, so null values are stored and
   * later written into the Bundle as null.
   */
  @NonNull
  public static ActionFavoritesAndAutopaymentsFragmentToMobilePaymentFragment actionFavoritesAndAutopaymentsFragmentToMobilePaymentFragment(
      String receiver, String amount) {
    return new ActionFavoritesAndAutopaymentsFragmentToMobilePaymentFragment(receiver, amount);
  }

  /**
   * Returns a new QR-payment action; the constructor checks all three arguments in order and
   * throws on the first null it meets.
   */
  @NonNull
  public static ActionFavoritesAndAutopaymentsFragmentToPaymentByQrFragment actionFavoritesAndAutopaymentsFragmentToPaymentByQrFragment(
      @NonNull PreCheckResponse preCheckResponse, @NonNull String decodedQr,
      @NonNull String qrType) {
    return new ActionFavoritesAndAutopaymentsFragmentToPaymentByQrFragment(preCheckResponse, decodedQr, qrType);
  }

  /**
   * Returns a new transfers action; cardNumber is not checked and may be null.
   */
  @NonNull
  public static ActionFavoritesAndAutopaymentsFragmentToTransfersFragment actionFavoritesAndAutopaymentsFragmentToTransfersFragment(
      int vendorId, String cardNumber) {
    return new ActionFavoritesAndAutopaymentsFragmentToTransfersFragment(vendorId, cardNumber);
  }

  /**
   * Carries pinType and isPopFragment to the PIN screen; the constructor always puts both keys and
   * no method removes one, so both keys are present for the object's whole life.
   */
  public static class ActionFavoritesAndAutopaymentsFragmentToMainPinFragment implements NavDirections {
    /**
     * Raw map shared by every member of this class; the keys double as the Bundle keys in
     * getArguments, so renaming a key here changes what the destination screen receives.
     */
    private final HashMap arguments = new HashMap();

    private ActionFavoritesAndAutopaymentsFragmentToMainPinFragment(@NonNull PinType pinType,
        boolean isPopFragment) {
      // The check runs before the put, so the map never holds a null pinType and getPinType never
      // returns null.
      if (pinType == null) {
        throw new IllegalArgumentException("Argument \"pinType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pinType", pinType);
      // The boolean is autoboxed to Boolean; getIsPopFragment unboxes it again.
      this.arguments.put("isPopFragment", isPopFragment);
    }

    /**
     * Replaces the stored pinType and returns this for chaining; a null argument throws before the
     * put, leaving the previous value in place.
     */
    @NonNull
    public ActionFavoritesAndAutopaymentsFragmentToMainPinFragment setPinType(
        @NonNull PinType pinType) {
      if (pinType == null) {
        throw new IllegalArgumentException("Argument \"pinType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pinType", pinType);
      return this;
    }

    @NonNull
    public ActionFavoritesAndAutopaymentsFragmentToMainPinFragment setIsPopFragment(
        boolean isPopFragment) {
      // No null check is needed because a primitive boolean cannot be null.
      this.arguments.put("isPopFragment", isPopFragment);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Always true here, since the constructor puts this key; the check only matters if a key
      // were ever missing.
      if (arguments.containsKey("pinType")) {
        PinType pinType = (PinType) arguments.get("pinType");
        // Picks the Bundle method by the declared type: a Parcelable type goes through
        // putParcelable, and so does a null value because putParcelable accepts null; otherwise a
        // Serializable type goes through putSerializable, which any Java enum satisfies.
        if (Parcelable.class.isAssignableFrom(PinType.class) || pinType == null) {
          __result.putParcelable("pinType", Parcelable.class.cast(pinType));
        } else if (Serializable.class.isAssignableFrom(PinType.class)) {
          __result.putSerializable("pinType", Serializable.class.cast(pinType));
        } else {
          // Reached only when the type is neither Parcelable nor Serializable, and thrown at
          // getArguments time, not when the action is built.
          throw new UnsupportedOperationException(PinType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("isPopFragment")) {
        // The cast unboxes the stored Boolean; it cannot meet null because only primitive booleans
        // are ever put under this key.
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

    public boolean getIsPopFragment() {
      // Unboxes the stored Boolean, so it relies on the constructor having put this key.
      return (boolean) arguments.get("isPopFragment");
    }

    @Override
    public boolean equals(Object object) {
      // The identity shortcut avoids comparing every field when an object is compared with itself.
      if (this == object) {
          return true;
      }
      // Compares exact classes, so two different action types with equal values never compare
      // equal.
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionFavoritesAndAutopaymentsFragmentToMainPinFragment that = (ActionFavoritesAndAutopaymentsFragmentToMainPinFragment) object;
      // Key presence is compared first, so a map missing a key differs from one holding a null
      // under that key.
      if (arguments.containsKey("pinType") != that.arguments.containsKey("pinType")) {
        return false;
      }
      // Null-safe comparison: both null counts as equal, and otherwise PinType.equals decides.
      if (getPinType() != null ? !getPinType().equals(that.getPinType()) : that.getPinType() != null) {
        return false;
      }
      if (arguments.containsKey("isPopFragment") != that.arguments.containsKey("isPopFragment")) {
        return false;
      }
      if (getIsPopFragment() != that.getIsPopFragment()) {
        return false;
      }
      // Both objects are the same class here, so the constant action id always matches; the check
      // keeps the pattern uniform across the action types.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Mixes each field with multiplier 31 in the same order as equals, so equal actions give
      // equal hashes; the int arithmetic wraps silently on overflow. For example, with pinType
      // hash h and isPopFragment true, the result is (31*(31+h)+1)*31 plus the action id.
      int result = 1;
      result = 31 * result + (getPinType() != null ? getPinType().hashCode() : 0);
      result = 31 * result + (getIsPopFragment() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Puts the action id in the header and then each argument as read through the getters.
      return "ActionFavoritesAndAutopaymentsFragmentToMainPinFragment(actionId=" + getActionId() + "){"
          + "pinType=" + getPinType()
          + ", isPopFragment=" + getIsPopFragment()
          + "}";
    }

    @Override
    public int getActionId() {
      // Resource id of the navigation action; NavController looks up the route to the PIN screen
      // with this value.
      return R.id.action_favoritesAndAutopaymentsFragment_to_mainPinFragment;
    }
  }

  /**
   * Carries vendorId, paymentAmount, receiver, navigateFrom and isOrzuPayment to the payment
   * screen; all five keys are put by the constructor, and only receiver may hold null.
   */
  public static class ActionFavoritesAndAutopaymentsFragmentToPaymentFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * The first three values are put before navigateFrom is checked; if that check throws, the
     * constructor fails and the partly filled map is never reachable.
     */
    private ActionFavoritesAndAutopaymentsFragmentToPaymentFragment(int vendorId, int paymentAmount,
        @Nullable String receiver, @NonNull NavigateFrom navigateFrom, boolean isOrzuPayment) {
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
    public ActionFavoritesAndAutopaymentsFragmentToPaymentFragment setVendorId(int vendorId) {
      this.arguments.put("vendorId", vendorId);
      return this;
    }

    @NonNull
    public ActionFavoritesAndAutopaymentsFragmentToPaymentFragment setPaymentAmount(
        int paymentAmount) {
      this.arguments.put("paymentAmount", paymentAmount);
      return this;
    }

    /**
     * Accepts null, which is stored and later written to the Bundle as a null string under the
     * same key.
     */
    @NonNull
    public ActionFavoritesAndAutopaymentsFragmentToPaymentFragment setReceiver(
        @Nullable String receiver) {
      this.arguments.put("receiver", receiver);
      return this;
    }

    @NonNull
    public ActionFavoritesAndAutopaymentsFragmentToPaymentFragment setNavigateFrom(
        @NonNull NavigateFrom navigateFrom) {
      // Rejects null before the put, keeping the rule that getNavigateFrom never returns null.
      if (navigateFrom == null) {
        throw new IllegalArgumentException("Argument \"navigateFrom\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("navigateFrom", navigateFrom);
      return this;
    }

    @NonNull
    public ActionFavoritesAndAutopaymentsFragmentToPaymentFragment setIsOrzuPayment(
        boolean isOrzuPayment) {
      this.arguments.put("isOrzuPayment", isOrzuPayment);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("vendorId")) {
        // Unboxes the stored Integer; the constructor and setVendorId only put primitive ints, so
        // the value cannot be null.
        int vendorId = (int) arguments.get("vendorId");
        __result.putInt("vendorId", vendorId);
      }
      if (arguments.containsKey("paymentAmount")) {
        int paymentAmount = (int) arguments.get("paymentAmount");
        __result.putInt("paymentAmount", paymentAmount);
      }
      // The key is always present, so a null receiver still reaches the Bundle as an explicit null
      // entry rather than a missing key.
      if (arguments.containsKey("receiver")) {
        String receiver = (String) arguments.get("receiver");
        __result.putString("receiver", receiver);
      }
      if (arguments.containsKey("navigateFrom")) {
        NavigateFrom navigateFrom = (NavigateFrom) arguments.get("navigateFrom");
        // Same choice as for other object arguments: a Parcelable type or a null value goes
        // through putParcelable, and a Serializable type such as any enum goes through
        // putSerializable.
        if (Parcelable.class.isAssignableFrom(NavigateFrom.class) || navigateFrom == null) {
          __result.putParcelable("navigateFrom", Parcelable.class.cast(navigateFrom));
        } else if (Serializable.class.isAssignableFrom(NavigateFrom.class)) {
          __result.putSerializable("navigateFrom", Serializable.class.cast(navigateFrom));
        } else {
          // Thrown only from getArguments, when the type is neither Parcelable nor Serializable.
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
      // Unboxes the stored Integer, so it depends on the vendorId key having been put.
      return (int) arguments.get("vendorId");
    }

    @SuppressWarnings("unchecked")
    public int getPaymentAmount() {
      return (int) arguments.get("paymentAmount");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getReceiver() {
      return (String) arguments.get("receiver");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public NavigateFrom getNavigateFrom() {
      return (NavigateFrom) arguments.get("navigateFrom");
    }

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
      ActionFavoritesAndAutopaymentsFragmentToPaymentFragment that = (ActionFavoritesAndAutopaymentsFragmentToPaymentFragment) object;
      // Each field is checked by key presence and then by value, in the same order that hashCode
      // mixes them.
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
      // Null-safe receiver comparison: two null receivers are equal, and a null and a non-null
      // receiver are not.
      if (getReceiver() != null ? !getReceiver().equals(that.getReceiver()) : that.getReceiver() != null) {
        return false;
      }
      if (arguments.containsKey("navigateFrom") != that.arguments.containsKey("navigateFrom")) {
        return false;
      }
      // navigateFrom is never null here, so this always ends in NavigateFrom.equals.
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
      // The int fields are added directly without conversion; a null receiver adds 0, and the
      // wrapped int result still matches for equal objects.
      result = 31 * result + getVendorId();
      result = 31 * result + getPaymentAmount();
      result = 31 * result + (getReceiver() != null ? getReceiver().hashCode() : 0);
      result = 31 * result + (getNavigateFrom() != null ? getNavigateFrom().hashCode() : 0);
      result = 31 * result + (getIsOrzuPayment() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Formats every argument after the action id; a null receiver prints as "null".
      return "ActionFavoritesAndAutopaymentsFragmentToPaymentFragment(actionId=" + getActionId() + "){"
          + "vendorId=" + getVendorId()
          + ", paymentAmount=" + getPaymentAmount()
          + ", receiver=" + getReceiver()
          + ", navigateFrom=" + getNavigateFrom()
          + ", isOrzuPayment=" + getIsOrzuPayment()
          + "}";
    }

    @Override
    public int getActionId() {
      // Resource id of the route to the payment screen.
      return R.id.action_favoritesAndAutopaymentsFragment_to_paymentFragment;
    }
  }

  /**
   * Carries receiver and amount to the mobile payment screen as plain strings; amount is kept as a
   * String and not parsed, and neither value is checked for null.
   */
  public static class ActionFavoritesAndAutopaymentsFragmentToMobilePaymentFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionFavoritesAndAutopaymentsFragmentToMobilePaymentFragment(String receiver,
        String amount) {
      // Both keys are put even when the values are null, so containsKey is true for both from
      // construction onward.
      this.arguments.put("receiver", receiver);
      this.arguments.put("amount", amount);
    }

    @NonNull
    public ActionFavoritesAndAutopaymentsFragmentToMobilePaymentFragment setReceiver(
        String receiver) {
      this.arguments.put("receiver", receiver);
      return this;
    }

    @NonNull
    public ActionFavoritesAndAutopaymentsFragmentToMobilePaymentFragment setAmount(String amount) {
      this.arguments.put("amount", amount);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Always true after construction, so the Bundle always holds both keys, possibly with null
      // values.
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

    @SuppressWarnings("unchecked")
    public String getReceiver() {
      return (String) arguments.get("receiver");
    }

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
      ActionFavoritesAndAutopaymentsFragmentToMobilePaymentFragment that = (ActionFavoritesAndAutopaymentsFragmentToMobilePaymentFragment) object;
      if (arguments.containsKey("receiver") != that.arguments.containsKey("receiver")) {
        return false;
      }
      // Null-safe string comparison: two null receivers match, and otherwise String.equals
      // compares the contents.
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
      // Worked example: with receiver and amount both null, result goes 1, then 31, then 961, and
      // ends as 29791 plus the action id, wrapping on int overflow.
      int result = 1;
      result = 31 * result + (getReceiver() != null ? getReceiver().hashCode() : 0);
      result = 31 * result + (getAmount() != null ? getAmount().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionFavoritesAndAutopaymentsFragmentToMobilePaymentFragment(actionId=" + getActionId() + "){"
          + "receiver=" + getReceiver()
          + ", amount=" + getAmount()
          + "}";
    }

    @Override
    public int getActionId() {
      // Resource id of the route to the mobile payment screen.
      return R.id.action_favoritesAndAutopaymentsFragment_to_mobilePaymentFragment;
    }
  }

  /**
   * Carries a PreCheckResponse object and two required strings to the QR payment screen; every
   * constructor argument and setter argument is checked for null.
   */
  public static class ActionFavoritesAndAutopaymentsFragmentToPaymentByQrFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionFavoritesAndAutopaymentsFragmentToPaymentByQrFragment(
        @NonNull PreCheckResponse preCheckResponse, @NonNull String decodedQr,
        @NonNull String qrType) {
      // Checks and puts are interleaved; a null decodedQr throws after preCheckResponse has been
      // put, but the constructor then fails, so the object is never used.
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

    @NonNull
    public ActionFavoritesAndAutopaymentsFragmentToPaymentByQrFragment setPreCheckResponse(
        @NonNull PreCheckResponse preCheckResponse) {
      // Throws before the put, so a failed call leaves the previous response in the map.
      if (preCheckResponse == null) {
        throw new IllegalArgumentException("Argument \"preCheckResponse\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("preCheckResponse", preCheckResponse);
      return this;
    }

    @NonNull
    public ActionFavoritesAndAutopaymentsFragmentToPaymentByQrFragment setDecodedQr(
        @NonNull String decodedQr) {
      if (decodedQr == null) {
        throw new IllegalArgumentException("Argument \"decodedQr\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("decodedQr", decodedQr);
      return this;
    }

    @NonNull
    public ActionFavoritesAndAutopaymentsFragmentToPaymentByQrFragment setQrType(
        @NonNull String qrType) {
      if (qrType == null) {
        throw new IllegalArgumentException("Argument \"qrType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("qrType", qrType);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("preCheckResponse")) {
        PreCheckResponse preCheckResponse = (PreCheckResponse) arguments.get("preCheckResponse");
        // The response object goes in as a Parcelable when its class implements Parcelable,
        // otherwise as a Serializable; the null branch cannot be reached here because nulls are
        // rejected earlier.
        if (Parcelable.class.isAssignableFrom(PreCheckResponse.class) || preCheckResponse == null) {
          __result.putParcelable("preCheckResponse", Parcelable.class.cast(preCheckResponse));
        } else if (Serializable.class.isAssignableFrom(PreCheckResponse.class)) {
          __result.putSerializable("preCheckResponse", Serializable.class.cast(preCheckResponse));
        } else {
          // Thrown from getArguments when PreCheckResponse is neither Parcelable nor Serializable,
          // so navigation with this action would fail at that point.
          throw new UnsupportedOperationException(PreCheckResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("decodedQr")) {
        String decodedQr = (String) arguments.get("decodedQr");
        // decodedQr is never null here because the constructor and setter reject null.
        __result.putString("decodedQr", decodedQr);
      }
      if (arguments.containsKey("qrType")) {
        String qrType = (String) arguments.get("qrType");
        __result.putString("qrType", qrType);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public PreCheckResponse getPreCheckResponse() {
      return (PreCheckResponse) arguments.get("preCheckResponse");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getDecodedQr() {
      return (String) arguments.get("decodedQr");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getQrType() {
      return (String) arguments.get("qrType");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionFavoritesAndAutopaymentsFragmentToPaymentByQrFragment that = (ActionFavoritesAndAutopaymentsFragmentToPaymentByQrFragment) object;
      if (arguments.containsKey("preCheckResponse") != that.arguments.containsKey("preCheckResponse")) {
        return false;
      }
      // Uses PreCheckResponse.equals; if that class does not override equals, this is a reference
      // identity test, and two separately built responses with the same content would not compare
      // equal.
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
      // Like equals, this depends on PreCheckResponse.hashCode, so two equal actions hash alike
      // only when that class pairs equals and hashCode consistently.
      result = 31 * result + (getPreCheckResponse() != null ? getPreCheckResponse().hashCode() : 0);
      result = 31 * result + (getDecodedQr() != null ? getDecodedQr().hashCode() : 0);
      result = 31 * result + (getQrType() != null ? getQrType().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints the response through its own toString, together with the decoded QR text and the QR
      // type.
      return "ActionFavoritesAndAutopaymentsFragmentToPaymentByQrFragment(actionId=" + getActionId() + "){"
          + "preCheckResponse=" + getPreCheckResponse()
          + ", decodedQr=" + getDecodedQr()
          + ", qrType=" + getQrType()
          + "}";
    }

    @Override
    public int getActionId() {
      // Resource id of the route to the QR payment screen.
      return R.id.action_favoritesAndAutopaymentsFragment_to_paymentByQrFragment;
    }
  }

  /**
   * Carries vendorId and an optional cardNumber to the transfers screen; both keys are put by the
   * constructor.
   */
  public static class ActionFavoritesAndAutopaymentsFragmentToTransfersFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionFavoritesAndAutopaymentsFragmentToTransfersFragment(int vendorId,
        String cardNumber) {
      // vendorId is autoboxed to Integer; cardNumber is stored even when null.
      this.arguments.put("vendorId", vendorId);
      this.arguments.put("cardNumber", cardNumber);
    }

    @NonNull
    public ActionFavoritesAndAutopaymentsFragmentToTransfersFragment setVendorId(int vendorId) {
      this.arguments.put("vendorId", vendorId);
      return this;
    }

    @NonNull
    public ActionFavoritesAndAutopaymentsFragmentToTransfersFragment setCardNumber(
        String cardNumber) {
      // Accepts null, which reaches the Bundle as a null string under the cardNumber key.
      this.arguments.put("cardNumber", cardNumber);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("vendorId")) {
        // Unboxes the stored Integer, which cannot be null because only primitive ints are put
        // under this key.
        int vendorId = (int) arguments.get("vendorId");
        __result.putInt("vendorId", vendorId);
      }
      if (arguments.containsKey("cardNumber")) {
        String cardNumber = (String) arguments.get("cardNumber");
        __result.putString("cardNumber", cardNumber);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    public int getVendorId() {
      return (int) arguments.get("vendorId");
    }

    @SuppressWarnings("unchecked")
    public String getCardNumber() {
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
      ActionFavoritesAndAutopaymentsFragmentToTransfersFragment that = (ActionFavoritesAndAutopaymentsFragmentToTransfersFragment) object;
      if (arguments.containsKey("vendorId") != that.arguments.containsKey("vendorId")) {
        return false;
      }
      // Primitive comparison after unboxing; the key-presence check above always passes because
      // both objects hold this key.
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
      // Example: vendorId 5 with a null cardNumber gives 36, then 1116, then 1116*31 plus the
      // action id, wrapping on int overflow.
      result = 31 * result + getVendorId();
      result = 31 * result + (getCardNumber() != null ? getCardNumber().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionFavoritesAndAutopaymentsFragmentToTransfersFragment(actionId=" + getActionId() + "){"
          + "vendorId=" + getVendorId()
          + ", cardNumber=" + getCardNumber()
          + "}";
    }

    @Override
    public int getActionId() {
      // Resource id of the route to the transfers screen.
      return R.id.action_favoritesAndAutopaymentsFragment_to_transfersFragment;
    }
  }
}
