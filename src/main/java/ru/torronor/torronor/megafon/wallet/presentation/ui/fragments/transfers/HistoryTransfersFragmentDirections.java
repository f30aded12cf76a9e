/*
 * Builds navigation actions that leave the transfer-history screen for a PIN-result screen, an
 * international-transfer history screen or an incoming-transfer history screen. Each static
 * factory passes its values to a private constructor of the matching nested NavDirections class.
 * That constructor checks the non-null values and stores them in a private map under string keys.
 * A caller can then change values through chained setters. The navigation library reads
 * getActionId to find the destination and getArguments for a Bundle built from that map. equals
 * and hashCode cover the stored values together with the action id.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments.transfers;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.torronor.torronor.megafon.R;
import ru.torronor.torronor.megafon.pin.presentation.ui.fragments.pin_result.OpenedFrom;
import ru.torronor.torronor.megafon.wallet.data.models.remote.vendor.Vendor;

/**
 * Holds only static factories and the nested action classes; the private constructor below means
 * no instance of the outer class is ever made.
 */
public class HistoryTransfersFragmentDirections {
  private HistoryTransfersFragmentDirections() {
  }

  /**
   * Returns a new action on each call; a null openedFrom or requestKey fails at once with
   * IllegalArgumentException from the constructor, not later at navigation time.
   */
  @NonNull
  public static ActionHistoryMainTransferFragmentToPinResultFragment2 actionHistoryMainTransferFragmentToPinResultFragment2(
      @NonNull OpenedFrom openedFrom, @NonNull String requestKey) {
    return new ActionHistoryMainTransferFragmentToPinResultFragment2(openedFrom, requestKey);
  }

  /**
   * isIdentified is a primitive, so it has no null check and is always stored, unlike vendor and
   * cardNumber.
   */
  @NonNull
  public static ActionHistoryMainTransferFragmentToHistoryInternationalTransferFragment actionHistoryMainTransferFragmentToHistoryInternationalTransferFragment(
      @NonNull Vendor vendor, @NonNull String cardNumber, boolean isIdentified) {
    return new ActionHistoryMainTransferFragmentToHistoryInternationalTransferFragment(vendor, cardNumber, isIdentified);
  }

  @NonNull
  public static ActionHistoryMainTransferFragmentToHistoryIncomingTransferFragment actionHistoryMainTransferFragmentToHistoryIncomingTransferFragment(
      @NonNull Vendor vendor, @NonNull String cardNumber) {
    return new ActionHistoryMainTransferFragmentToHistoryIncomingTransferFragment(vendor, cardNumber);
  }

  /**
   * Action to the PIN-result destination, carrying openedFrom and requestKey.
   */
  public static class ActionHistoryMainTransferFragmentToPinResultFragment2 implements NavDirections {
    /**
     * Raw map keyed by argument name; getArguments reuses the same strings as Bundle keys, so
     * renaming a key here changes what the destination receives.
     */
    private final HashMap arguments = new HashMap();

    private ActionHistoryMainTransferFragmentToPinResultFragment2(@NonNull OpenedFrom openedFrom,
        @NonNull String requestKey) {
      // Each check runs before its put, so a null openedFrom throws before anything is stored; a
      // null requestKey throws after openedFrom is already in the map, but the object is never
      // returned.
      if (openedFrom == null) {
        throw new IllegalArgumentException("Argument \"openedFrom\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("openedFrom", openedFrom);
      if (requestKey == null) {
        throw new IllegalArgumentException("Argument \"requestKey\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("requestKey", requestKey);
    }

    /**
     * Replaces the stored value and returns this so calls can be chained; since the object is
     * mutable, calling a setter changes equals and hashCode for an instance already held in a
     * hash-based collection.
     */
    @NonNull
    public ActionHistoryMainTransferFragmentToPinResultFragment2 setOpenedFrom(
        @NonNull OpenedFrom openedFrom) {
      if (openedFrom == null) {
        throw new IllegalArgumentException("Argument \"openedFrom\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("openedFrom", openedFrom);
      return this;
    }

    @NonNull
    public ActionHistoryMainTransferFragmentToPinResultFragment2 setRequestKey(
        @NonNull String requestKey) {
      if (requestKey == null) {
        throw new IllegalArgumentException("Argument \"requestKey\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("requestKey", requestKey);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on each call, so setter calls made later don't alter a Bundle
      // already returned.
      Bundle __result = new Bundle();
      if (arguments.containsKey("openedFrom")) {
        OpenedFrom openedFrom = (OpenedFrom) arguments.get("openedFrom");
        // The test is on the declared class, not the value. If OpenedFrom implements Parcelable,
        // the value goes in with putParcelable. Otherwise a Serializable type goes through
        // putSerializable; enums count as Serializable. Any other type throws. A null value also
        // takes the Parcelable branch, because casting null succeeds.
        if (Parcelable.class.isAssignableFrom(OpenedFrom.class) || openedFrom == null) {
          __result.putParcelable("openedFrom", (Parcelable) Parcelable.class.cast(openedFrom));
        } else if (Serializable.class.isAssignableFrom(OpenedFrom.class)) {
          __result.putSerializable("openedFrom", (Serializable) Serializable.class.cast(openedFrom));
        } else {
          throw new UnsupportedOperationException(OpenedFrom.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      // Strings need no type test and go straight in with putString.
      if (arguments.containsKey("requestKey")) {
        String requestKey = (String) arguments.get("requestKey");
        __result.putString("requestKey", requestKey);
      }
      return __result;
    }

    /**
     * Casts the map value back; because the constructor and setters reject null, the result is
     * non-null for any instance made through the factory.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public OpenedFrom getOpenedFrom() {
      return (OpenedFrom) arguments.get("openedFrom");
    }

    @NonNull
    public String getRequestKey() {
      return (String) arguments.get("requestKey");
    }

    /**
     * Checks presence and value of each argument, then the action id; the getClass test means
     * actions of different nested types never compare equal, even with the same values.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionHistoryMainTransferFragmentToPinResultFragment2 that = (ActionHistoryMainTransferFragmentToPinResultFragment2) object;
      // Presence is compared before value because a missing key and a key mapped to null both read
      // as null through the getter.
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
      // Folds each value with multiplier 31, starting from 1, with null counting as 0. With hashes
      // a and b and action id c, the result is 31*(31*(31+a)+b)+c, wrapping on int overflow. It
      // uses the same fields as equals, so equal actions hash equally.
      int result = 1;
      result = 31 * result + (getOpenedFrom() != null ? getOpenedFrom().hashCode() : 0);
      result = 31 * result + (getRequestKey() != null ? getRequestKey().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionHistoryMainTransferFragmentToPinResultFragment2(actionId=" + getActionId() + "){"
          + "openedFrom=" + getOpenedFrom()
          + ", requestKey=" + getRequestKey()
          + "}";
    }

    /**
     * The id is a constant from the app's R.id resources; the navigation library looks this action
     * up in the graph by it.
     */
    @Override
    public int getActionId() {
      return R.id.action_historyMainTransferFragment_to_pinResultFragment2;
    }
  }

  /**
   * Action to the international-transfer history destination, carrying vendor, cardNumber and
   * isIdentified.
   */
  public static class ActionHistoryMainTransferFragmentToHistoryInternationalTransferFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionHistoryMainTransferFragmentToHistoryInternationalTransferFragment(
        @NonNull Vendor vendor, @NonNull String cardNumber, boolean isIdentified) {
      if (vendor == null) {
        throw new IllegalArgumentException("Argument \"vendor\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("vendor", vendor);
      if (cardNumber == null) {
        throw new IllegalArgumentException("Argument \"cardNumber\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("cardNumber", cardNumber);
      // The boolean is autoboxed to Boolean when it goes into the raw map.
      this.arguments.put("isIdentified", isIdentified);
    }

    @NonNull
    public ActionHistoryMainTransferFragmentToHistoryInternationalTransferFragment setVendor(
        @NonNull Vendor vendor) {
      if (vendor == null) {
        throw new IllegalArgumentException("Argument \"vendor\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("vendor", vendor);
      return this;
    }

    @NonNull
    public ActionHistoryMainTransferFragmentToHistoryInternationalTransferFragment setCardNumber(
        @NonNull String cardNumber) {
      if (cardNumber == null) {
        throw new IllegalArgumentException("Argument \"cardNumber\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("cardNumber", cardNumber);
      return this;
    }

    /**
     * No check is needed because a primitive boolean cannot be null.
     */
    @NonNull
    public ActionHistoryMainTransferFragmentToHistoryInternationalTransferFragment setIsIdentified(
        boolean isIdentified) {
      this.arguments.put("isIdentified", isIdentified);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("vendor")) {
        Vendor vendor = (Vendor) arguments.get("vendor");
        // Follows the same declared-type rule as openedFrom: what Vendor implements fixes the
        // branch, not the runtime object.
        if (Parcelable.class.isAssignableFrom(Vendor.class) || vendor == null) {
          __result.putParcelable("vendor", (Parcelable) Parcelable.class.cast(vendor));
        } else if (Serializable.class.isAssignableFrom(Vendor.class)) {
          __result.putSerializable("vendor", (Serializable) Serializable.class.cast(vendor));
        } else {
          throw new UnsupportedOperationException(Vendor.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("cardNumber")) {
        String cardNumber = (String) arguments.get("cardNumber");
        __result.putString("cardNumber", cardNumber);
      }
      // The constructor always stores this key, so isIdentified is always written. The unboxing
      // cast would throw NullPointerException only for a null mapping, and no setter can produce
      // one.
      if (arguments.containsKey("isIdentified")) {
        boolean isIdentified = (boolean) arguments.get("isIdentified");
        __result.putBoolean("isIdentified", isIdentified);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Vendor getVendor() {
      return (Vendor) arguments.get("vendor");
    }

    @NonNull
    public String getCardNumber() {
      return (String) arguments.get("cardNumber");
    }

    /**
     * Unboxes the stored Boolean; it never meets a null because construction always stores a
     * value.
     */
    public boolean getIsIdentified() {
      return (boolean) arguments.get("isIdentified");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionHistoryMainTransferFragmentToHistoryInternationalTransferFragment that = (ActionHistoryMainTransferFragmentToHistoryInternationalTransferFragment) object;
      if (arguments.containsKey("vendor") != that.arguments.containsKey("vendor")) {
        return false;
      }
      if (getVendor() != null ? !getVendor().equals(that.getVendor()) : that.getVendor() != null) {
        return false;
      }
      if (arguments.containsKey("cardNumber") != that.arguments.containsKey("cardNumber")) {
        return false;
      }
      if (getCardNumber() != null ? !getCardNumber().equals(that.getCardNumber()) : that.getCardNumber() != null) {
        return false;
      }
      if (arguments.containsKey("isIdentified") != that.arguments.containsKey("isIdentified")) {
        return false;
      }
      // For the boolean, the value test is a plain != on primitives, with no null handling.
      if (getIsIdentified() != that.getIsIdentified()) {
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
      result = 31 * result + (getVendor() != null ? getVendor().hashCode() : 0);
      result = 31 * result + (getCardNumber() != null ? getCardNumber().hashCode() : 0);
      // true adds 1 and false adds 0. Two actions that differ only in isIdentified therefore
      // differ by 1 at this step and end with hashes 31 apart once the action id step multiplies
      // by 31.
      result = 31 * result + (getIsIdentified() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionHistoryMainTransferFragmentToHistoryInternationalTransferFragment(actionId=" + getActionId() + "){"
          + "vendor=" + getVendor()
          + ", cardNumber=" + getCardNumber()
          + ", isIdentified=" + getIsIdentified()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_historyMainTransferFragment_to_historyInternationalTransferFragment;
    }
  }

  /**
   * Action to the incoming-transfer history destination; its keys vendor and cardNumber are the
   * ones IncomingTransferFragmentArgs.fromBundle requires, so that class can read the Bundle built
   * here.
   */
  public static class ActionHistoryMainTransferFragmentToHistoryIncomingTransferFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionHistoryMainTransferFragmentToHistoryIncomingTransferFragment(
        @NonNull Vendor vendor, @NonNull String cardNumber) {
      if (vendor == null) {
        throw new IllegalArgumentException("Argument \"vendor\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("vendor", vendor);
      if (cardNumber == null) {
        throw new IllegalArgumentException("Argument \"cardNumber\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("cardNumber", cardNumber);
    }

    @NonNull
    public ActionHistoryMainTransferFragmentToHistoryIncomingTransferFragment setVendor(
        @NonNull Vendor vendor) {
      if (vendor == null) {
        throw new IllegalArgumentException("Argument \"vendor\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("vendor", vendor);
      return this;
    }

    @NonNull
    public ActionHistoryMainTransferFragmentToHistoryIncomingTransferFragment setCardNumber(
        @NonNull String cardNumber) {
      if (cardNumber == null) {
        throw new IllegalArgumentException("Argument \"cardNumber\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("cardNumber", cardNumber);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("vendor")) {
        Vendor vendor = (Vendor) arguments.get("vendor");
        // Same declared-type branch as in the other actions; a Vendor type that is neither
        // Parcelable nor Serializable makes this throw UnsupportedOperationException.
        if (Parcelable.class.isAssignableFrom(Vendor.class) || vendor == null) {
          __result.putParcelable("vendor", (Parcelable) Parcelable.class.cast(vendor));
        } else if (Serializable.class.isAssignableFrom(Vendor.class)) {
          __result.putSerializable("vendor", (Serializable) Serializable.class.cast(vendor));
        } else {
          throw new UnsupportedOperationException(Vendor.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("cardNumber")) {
        String cardNumber = (String) arguments.get("cardNumber");
        __result.putString("cardNumber", cardNumber);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Vendor getVendor() {
      return (Vendor) arguments.get("vendor");
    }

    @NonNull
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
      ActionHistoryMainTransferFragmentToHistoryIncomingTransferFragment that = (ActionHistoryMainTransferFragmentToHistoryIncomingTransferFragment) object;
      if (arguments.containsKey("vendor") != that.arguments.containsKey("vendor")) {
        return false;
      }
      if (getVendor() != null ? !getVendor().equals(that.getVendor()) : that.getVendor() != null) {
        return false;
      }
      if (arguments.containsKey("cardNumber") != that.arguments.containsKey("cardNumber")) {
        return false;
      }
      if (getCardNumber() != null ? !getCardNumber().equals(that.getCardNumber()) : that.getCardNumber() != null) {
        return false;
      }
      // Compared last, after the argument checks have passed.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getVendor() != null ? getVendor().hashCode() : 0);
      result = 31 * result + (getCardNumber() != null ? getCardNumber().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionHistoryMainTransferFragmentToHistoryIncomingTransferFragment(actionId=" + getActionId() + "){"
          + "vendor=" + getVendor()
          + ", cardNumber=" + getCardNumber()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_historyMainTransferFragment_to_historyIncomingTransferFragment;
    }
  }
}
