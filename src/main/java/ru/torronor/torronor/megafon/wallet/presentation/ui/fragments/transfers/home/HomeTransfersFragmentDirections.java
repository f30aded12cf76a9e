/*
 * Builds the navigation actions that leave this source screen. The first is a PIN result route
 * with two required values. The other two routes each take a Vendor, and one of them also takes a
 * boolean flag. Every action object stores its arguments in a private map, filled by a private
 * constructor and chainable setters, and converts them into a new Bundle when the navigation
 * library asks through getArguments. Objects compare equal when their argument values and action
 * id match, and hashCode follows the same fields.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments.transfers.home;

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
 * Cannot be instantiated; callers go through the three static factories, and each call returns a
 * new action object.
 */
public class HomeTransfersFragmentDirections {
  private HomeTransfersFragmentDirections() {
  }

  /**
   * Rejects a null for either argument with IllegalArgumentException.
   */
  @NonNull
  public static ActionHomeTransfersFragmentToPinResultFragment actionHomeTransfersFragmentToPinResultFragment(
      @NonNull OpenedFrom openedFrom, @NonNull String requestKey) {
    return new ActionHomeTransfersFragmentToPinResultFragment(openedFrom, requestKey);
  }

  /**
   * isIdentified is a primitive, so only vendor needs a null check; the flag is boxed into the map
   * as a Boolean.
   */
  @NonNull
  public static ActionHomeTransfersFragmentToHomeOutgoingTransferFragment actionHomeTransfersFragmentToHomeOutgoingTransferFragment(
      @NonNull Vendor vendor, boolean isIdentified) {
    return new ActionHomeTransfersFragmentToHomeOutgoingTransferFragment(vendor, isIdentified);
  }

  /**
   * Single required Vendor argument; the returned object can still be changed with setVendor
   * before navigating.
   */
  @NonNull
  public static ActionHomeTransfersFragmentToHomeIncomingTransferFragment actionHomeTransfersFragmentToHomeIncomingTransferFragment(
      @NonNull Vendor vendor) {
    return new ActionHomeTransfersFragmentToHomeIncomingTransferFragment(vendor);
  }

  /**
   * Holds the opened-from value and the request key for the PIN result route. The constructor puts
   * both keys, so every containsKey test below is true for any instance.
   */
  public static class ActionHomeTransfersFragmentToPinResultFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Each argument is checked and stored in turn. A failure on requestKey throws after openedFrom
     * is already in the map, which has no effect because no object escapes.
     */
    private ActionHomeTransfersFragmentToPinResultFragment(@NonNull OpenedFrom openedFrom,
        @NonNull String requestKey) {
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
     * Overwrites the stored value and returns this for chaining.
     */
    @NonNull
    public ActionHomeTransfersFragmentToPinResultFragment setOpenedFrom(
        @NonNull OpenedFrom openedFrom) {
      if (openedFrom == null) {
        throw new IllegalArgumentException("Argument \"openedFrom\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("openedFrom", openedFrom);
      return this;
    }

    @NonNull
    public ActionHomeTransfersFragmentToPinResultFragment setRequestKey(
        @NonNull String requestKey) {
      if (requestKey == null) {
        throw new IllegalArgumentException("Argument \"requestKey\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("requestKey", requestKey);
      return this;
    }

    /**
     * Builds a new Bundle each time from the current map contents, keyed by the same names the
     * destination reads back.
     */
    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("openedFrom")) {
        OpenedFrom openedFrom = (OpenedFrom) arguments.get("openedFrom");
        // Chooses the put method from the declared type. Parcelable types use putParcelable,
        // Serializable types (every enum among them) use putSerializable, and any other type fails
        // with UnsupportedOperationException.
        if (Parcelable.class.isAssignableFrom(OpenedFrom.class) || openedFrom == null) {
          __result.putParcelable("openedFrom", (Parcelable) Parcelable.class.cast(openedFrom));
        } else if (Serializable.class.isAssignableFrom(OpenedFrom.class)) {
          __result.putSerializable("openedFrom", (Serializable) Serializable.class.cast(openedFrom));
        } else {
          throw new UnsupportedOperationException(OpenedFrom.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("requestKey")) {
        String requestKey = (String) arguments.get("requestKey");
        __result.putString("requestKey", requestKey);
      }
      return __result;
    }

    /**
     * Returns whatever was last stored; never null, given the checks in the constructor and the
     * setter.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public OpenedFrom getOpenedFrom() {
      return (OpenedFrom) arguments.get("openedFrom");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getRequestKey() {
      return (String) arguments.get("requestKey");
    }

    /**
     * Checks the exact class first, then both presence and value for each key, then the action id,
     * and returns false at the first mismatch.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionHomeTransfersFragmentToPinResultFragment that = (ActionHomeTransfersFragmentToPinResultFragment) object;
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

    /**
     * Mixes openedFrom, requestKey and the action id in the same order equals checks them, with a
     * null value hashing as 0.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getOpenedFrom() != null ? getOpenedFrom().hashCode() : 0);
      result = 31 * result + (getRequestKey() != null ? getRequestKey().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionHomeTransfersFragmentToPinResultFragment(actionId=" + getActionId() + "){"
          + "openedFrom=" + getOpenedFrom()
          + ", requestKey=" + getRequestKey()
          + "}";
    }

    /**
     * Graph action id for this route, compared in equals and mixed into hashCode.
     */
    @Override
    public int getActionId() {
      return R.id.action_homeTransfersFragment_to_pinResultFragment;
    }
  }

  /**
   * Carries the Vendor and the identification flag for the outgoing transfer route.
   */
  public static class ActionHomeTransfersFragmentToHomeOutgoingTransferFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * vendor is validated and stored first; the boolean needs no check and is autoboxed when put.
     */
    private ActionHomeTransfersFragmentToHomeOutgoingTransferFragment(@NonNull Vendor vendor,
        boolean isIdentified) {
      if (vendor == null) {
        throw new IllegalArgumentException("Argument \"vendor\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("vendor", vendor);
      this.arguments.put("isIdentified", isIdentified);
    }

    @NonNull
    public ActionHomeTransfersFragmentToHomeOutgoingTransferFragment setVendor(
        @NonNull Vendor vendor) {
      if (vendor == null) {
        throw new IllegalArgumentException("Argument \"vendor\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("vendor", vendor);
      return this;
    }

    /**
     * No null check is needed because the parameter is a primitive; returns this for chaining.
     */
    @NonNull
    public ActionHomeTransfersFragmentToHomeOutgoingTransferFragment setIsIdentified(
        boolean isIdentified) {
      this.arguments.put("isIdentified", isIdentified);
      return this;
    }

    /**
     * vendor goes through the Parcelable or Serializable choice, while the flag is written with
     * putBoolean.
     */
    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("vendor")) {
        Vendor vendor = (Vendor) arguments.get("vendor");
        // The branch is decided by Vendor's declared class, so every call takes the same one. A
        // null value would also go to putParcelable, which accepts it.
        if (Parcelable.class.isAssignableFrom(Vendor.class) || vendor == null) {
          __result.putParcelable("vendor", (Parcelable) Parcelable.class.cast(vendor));
        } else if (Serializable.class.isAssignableFrom(Vendor.class)) {
          __result.putSerializable("vendor", (Serializable) Serializable.class.cast(vendor));
        } else {
          throw new UnsupportedOperationException(Vendor.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("isIdentified")) {
        // Unboxing is safe here because the key was just confirmed present and only booleans are
        // stored under it.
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

    @SuppressWarnings("unchecked")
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
      ActionHomeTransfersFragmentToHomeOutgoingTransferFragment that = (ActionHomeTransfersFragmentToHomeOutgoingTransferFragment) object;
      if (arguments.containsKey("vendor") != that.arguments.containsKey("vendor")) {
        return false;
      }
      if (getVendor() != null ? !getVendor().equals(that.getVendor()) : that.getVendor() != null) {
        return false;
      }
      if (arguments.containsKey("isIdentified") != that.arguments.containsKey("isIdentified")) {
        return false;
      }
      // A primitive comparison is enough for the flag, unlike the equals call used for vendor.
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
      // The flag counts as 1 when true and 0 when false. For example, vendor hash v with the flag
      // true gives 31*(31*(31+v)+1)+actionId.
      result = 31 * result + (getIsIdentified() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionHomeTransfersFragmentToHomeOutgoingTransferFragment(actionId=" + getActionId() + "){"
          + "vendor=" + getVendor()
          + ", isIdentified=" + getIsIdentified()
          + "}";
    }

    /**
     * Route id in the navigation graph for the outgoing transfer screen.
     */
    @Override
    public int getActionId() {
      return R.id.action_homeTransfersFragment_to_homeOutgoingTransferFragment;
    }
  }

  /**
   * Single-argument variant: it takes only a required Vendor and uses the same storage and Bundle
   * conversion as the outgoing action.
   */
  public static class ActionHomeTransfersFragmentToHomeIncomingTransferFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * A null vendor throws IllegalArgumentException before the map is touched.
     */
    private ActionHomeTransfersFragmentToHomeIncomingTransferFragment(@NonNull Vendor vendor) {
      if (vendor == null) {
        throw new IllegalArgumentException("Argument \"vendor\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("vendor", vendor);
    }

    @NonNull
    public ActionHomeTransfersFragmentToHomeIncomingTransferFragment setVendor(
        @NonNull Vendor vendor) {
      if (vendor == null) {
        throw new IllegalArgumentException("Argument \"vendor\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("vendor", vendor);
      return this;
    }

    /**
     * Produces a Bundle with at most the vendor entry; for any instance made by the factory it
     * holds exactly one.
     */
    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("vendor")) {
        Vendor vendor = (Vendor) arguments.get("vendor");
        if (Parcelable.class.isAssignableFrom(Vendor.class) || vendor == null) {
          __result.putParcelable("vendor", (Parcelable) Parcelable.class.cast(vendor));
        } else if (Serializable.class.isAssignableFrom(Vendor.class)) {
          __result.putSerializable("vendor", (Serializable) Serializable.class.cast(vendor));
        } else {
          throw new UnsupportedOperationException(Vendor.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Vendor getVendor() {
      return (Vendor) arguments.get("vendor");
    }

    /**
     * Equal only for the same class with an equal vendor and the same action id; vendor equality
     * uses Vendor.equals.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionHomeTransfersFragmentToHomeIncomingTransferFragment that = (ActionHomeTransfersFragmentToHomeIncomingTransferFragment) object;
      if (arguments.containsKey("vendor") != that.arguments.containsKey("vendor")) {
        return false;
      }
      if (getVendor() != null ? !getVendor().equals(that.getVendor()) : that.getVendor() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * For vendor hash v this gives 31*(31+v)+actionId, over the same fields equals compares.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getVendor() != null ? getVendor().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionHomeTransfersFragmentToHomeIncomingTransferFragment(actionId=" + getActionId() + "){"
          + "vendor=" + getVendor()
          + "}";
    }

    /**
     * Route id for the incoming transfer screen, included in equals and hashCode.
     */
    @Override
    public int getActionId() {
      return R.id.action_homeTransfersFragment_to_homeIncomingTransferFragment;
    }
  }
}
