/*
 * Builds the navigation requests that leave the transfers screen, one per destination: a transfer
 * screen, a PIN screen, a vendor list for a chosen category, and a screen named for Tajikistan
 * transfers. Each static factory calls a private constructor, which rejects null for the request's
 * non-null object argument and stores every argument in a raw map under its literal name. When the
 * Navigation library asks for getArguments(), the map becomes a Bundle, and the argument's
 * declared class decides between Parcelable and Serializable storage. equals and hashCode combine
 * the stored arguments with the action id, so two requests match only for the same action and
 * equal values.
 */
package ru.torronor.torronor.megafon.wallet.feature_transfers.presentation.transfers;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.torronor.torronor.megafon.R;
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType;
import ru.torronor.torronor.megafon.wallet.data.models.remote.vendor.Vendor;
import ru.torronor.torronor.megafon.wallet.feature_transfers.domain.model.TransferCategoriesModel;

public class TransfersFragmentDirections {
  /**
   * Private constructor: the class only groups the static factories and is never instantiated.
   */
  private TransfersFragmentDirections() {
  }

  /**
   * vendor must be non-null and is checked in the constructor. cardNumber may be null, and
   * isIdentified is stored boxed.
   */
  @NonNull
  public static ActionTransfersFragmentToTransferFragment actionTransfersFragmentToTransferFragment(
      @NonNull Vendor vendor, boolean isIdentified,
      String cardNumber) {
    return new ActionTransfersFragmentToTransferFragment(vendor, isIdentified, cardNumber);
  }

  @NonNull
  public static ActionTransfersFragmentToMainPinFragment actionTransfersFragmentToMainPinFragment(
      @NonNull PinType pinType, boolean isPopFragment) {
    return new ActionTransfersFragmentToMainPinFragment(pinType, isPopFragment);
  }

  @NonNull
  public static ActionTransfersFragmentToTransferVendorsFragment actionTransfersFragmentToTransferVendorsFragment(
      @NonNull TransferCategoriesModel category) {
    return new ActionTransfersFragmentToTransferVendorsFragment(category);
  }

  @NonNull
  public static ActionTransfersFragmentToTransferToTajikistanFragment actionTransfersFragmentToTransferToTajikistanFragment(
      @NonNull Vendor vendor, String cardNumber, boolean isLifeTransfer) {
    return new ActionTransfersFragmentToTransferToTajikistanFragment(vendor, cardNumber, isLifeTransfer);
  }

  @SuppressWarnings("WeakerAccess")
  public static class ActionTransfersFragmentToTransferFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionTransfersFragmentToTransferFragment(@NonNull Vendor vendor, boolean isIdentified,
        String cardNumber) {
      // The @NonNull annotation does not stop a Java caller from passing null. This check
      // therefore throws IllegalArgumentException at construction, and a null vendor never enters
      // the map.
      if (vendor == null) {
        throw new IllegalArgumentException("Argument \"vendor\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("vendor", vendor);
      this.arguments.put("isIdentified", isIdentified);
      this.arguments.put("cardNumber", cardNumber);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionTransfersFragmentToTransferFragment setVendor(@NonNull Vendor vendor) {
      // Applies the same null rule as the constructor, so a null vendor cannot be put into the map
      // after creation either.
      if (vendor == null) {
        throw new IllegalArgumentException("Argument \"vendor\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("vendor", vendor);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionTransfersFragmentToTransferFragment setIsIdentified(boolean isIdentified) {
      this.arguments.put("isIdentified", isIdentified);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionTransfersFragmentToTransferFragment setCardNumber(String cardNumber) {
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
        // The branch is picked from the declared class Vendor, not from the runtime object. If
        // Vendor is a Parcelable type, the value goes in with putParcelable, and a null value also
        // takes this branch. Otherwise a Serializable type uses putSerializable. A type that is
        // neither throws UnsupportedOperationException when the Bundle is built.
        if (Parcelable.class.isAssignableFrom(Vendor.class) || vendor == null) {
          __result.putParcelable("vendor", Parcelable.class.cast(vendor));
        } else if (Serializable.class.isAssignableFrom(Vendor.class)) {
          __result.putSerializable("vendor", Serializable.class.cast(vendor));
        } else {
          throw new UnsupportedOperationException(Vendor.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      // The constructor always stores isIdentified, so for a factory-made request this branch
      // always runs and the flag always reaches the Bundle.
      if (arguments.containsKey("isIdentified")) {
        boolean isIdentified = (boolean) arguments.get("isIdentified");
        __result.putBoolean("isIdentified", isIdentified);
      }
      // cardNumber is written even when null, because putString accepts a null value, so the
      // receiving side still sees the key.
      if (arguments.containsKey("cardNumber")) {
        String cardNumber = (String) arguments.get("cardNumber");
        __result.putString("cardNumber", cardNumber);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Vendor getVendor() {
      // Returns the vendor object held in the map itself, so the caller gets that same object and
      // not a Bundle round-trip of it.
      return (Vendor) arguments.get("vendor");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsIdentified() {
      // Unboxes the Boolean put by the constructor or by setIsIdentified.
      return (boolean) arguments.get("isIdentified");
    }

    @SuppressWarnings("unchecked")
    public String getCardNumber() {
      return (String) arguments.get("cardNumber");
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionTransfersFragmentToTransferFragment that = (ActionTransfersFragmentToTransferFragment) object;
      if (arguments.containsKey("vendor") != that.arguments.containsKey("vendor")) {
        return false;
      }
      // Null-aware comparison that delegates to Vendor.equals, so what counts as the same vendor
      // depends on that class.
      if (getVendor() != null ? !getVendor().equals(that.getVendor()) : that.getVendor() != null) {
        return false;
      }
      if (arguments.containsKey("isIdentified") != that.arguments.containsKey("isIdentified")) {
        return false;
      }
      if (getIsIdentified() != that.getIsIdentified()) {
        return false;
      }
      if (arguments.containsKey("cardNumber") != that.arguments.containsKey("cardNumber")) {
        return false;
      }
      // Two null card numbers compare equal here, so a request without a card equals another one
      // without a card when the other arguments match.
      if (getCardNumber() != null ? !getCardNumber().equals(that.getCardNumber()) : that.getCardNumber() != null) {
        return false;
      }
      // Compares the action id last. For two instances of this class it is the same constant, so
      // in practice the argument checks decide.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Each field is folded with the multiplier 31, starting from 1. With a vendor hash v,
      // isIdentified true and a null cardNumber, the steps are 31+v, then 31*(31+v)+1, then that
      // times 31 plus 0, then that times 31 plus the action id. Integer overflow simply wraps.
      result = 31 * result + (getVendor() != null ? getVendor().hashCode() : 0);
      result = 31 * result + (getIsIdentified() ? 1 : 0);
      result = 31 * result + (getCardNumber() != null ? getCardNumber().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // String concatenation prints a null cardNumber as the word null, so such output does not
      // show whether the key was set.
      return "ActionTransfersFragmentToTransferFragment(actionId=" + getActionId() + "){"
          + "vendor=" + getVendor()
          + ", isIdentified=" + getIsIdentified()
          + ", cardNumber=" + getCardNumber()
          + "}";
    }

    @Override
    public int getActionId() {
      // The resource id of the navigation action this request triggers. It selects the
      // destination, while getArguments() supplies the data for it.
      return R.id.action_transfersFragment_to_transferFragment;
    }
  }

  @SuppressWarnings("WeakerAccess")
  public static class ActionTransfersFragmentToMainPinFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionTransfersFragmentToMainPinFragment(@NonNull PinType pinType,
        boolean isPopFragment) {
      // Rejects null at construction, so getPinType(), which is marked @NonNull, holds for
      // factory-made instances.
      if (pinType == null) {
        throw new IllegalArgumentException("Argument \"pinType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pinType", pinType);
      this.arguments.put("isPopFragment", isPopFragment);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionTransfersFragmentToMainPinFragment setPinType(@NonNull PinType pinType) {
      // Applies the constructor's null rule to later changes, so the @NonNull contract on
      // getPinType() also survives setPinType.
      if (pinType == null) {
        throw new IllegalArgumentException("Argument \"pinType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pinType", pinType);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionTransfersFragmentToMainPinFragment setIsPopFragment(boolean isPopFragment) {
      this.arguments.put("isPopFragment", isPopFragment);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("pinType")) {
        PinType pinType = (PinType) arguments.get("pinType");
        // The check tests the declared class PinType. If PinType is a Java enum that does not
        // implement Parcelable, it falls to the Serializable branch, because every Java enum is
        // Serializable.
        if (Parcelable.class.isAssignableFrom(PinType.class) || pinType == null) {
          __result.putParcelable("pinType", Parcelable.class.cast(pinType));
        } else if (Serializable.class.isAssignableFrom(PinType.class)) {
          __result.putSerializable("pinType", Serializable.class.cast(pinType));
        } else {
          throw new UnsupportedOperationException(PinType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      // isPopFragment is always present for factory-made requests, so the Bundle always carries it
      // as a primitive boolean.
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

    @SuppressWarnings("unchecked")
    public boolean getIsPopFragment() {
      // Unboxes the Boolean put by the constructor or by setIsPopFragment.
      return (boolean) arguments.get("isPopFragment");
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionTransfersFragmentToMainPinFragment that = (ActionTransfersFragmentToMainPinFragment) object;
      if (arguments.containsKey("pinType") != that.arguments.containsKey("pinType")) {
        return false;
      }
      // Delegates to PinType.equals, which for an enum value reduces to identity.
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
      // With a pinType hash p and isPopFragment false, the result is ((31+p)*31+0)*31 plus the
      // action id.
      result = 31 * result + (getPinType() != null ? getPinType().hashCode() : 0);
      result = 31 * result + (getIsPopFragment() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // The action id is printed first, so log lines from different requests can be told apart.
      return "ActionTransfersFragmentToMainPinFragment(actionId=" + getActionId() + "){"
          + "pinType=" + getPinType()
          + ", isPopFragment=" + getIsPopFragment()
          + "}";
    }

    @Override
    public int getActionId() {
      // Each request class returns its own action constant, so equals and hashCode also
      // distinguish the destinations.
      return R.id.action_transfersFragment_to_mainPinFragment;
    }
  }

  @SuppressWarnings("WeakerAccess")
  public static class ActionTransfersFragmentToTransferVendorsFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionTransfersFragmentToTransferVendorsFragment(
        @NonNull TransferCategoriesModel category) {
      // The constructor and setCategory share this check, so the map never holds a null category.
      if (category == null) {
        throw new IllegalArgumentException("Argument \"category\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("category", category);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionTransfersFragmentToTransferVendorsFragment setCategory(
        @NonNull TransferCategoriesModel category) {
      if (category == null) {
        throw new IllegalArgumentException("Argument \"category\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("category", category);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("category")) {
        TransferCategoriesModel category = (TransferCategoriesModel) arguments.get("category");
        // The declared class TransferCategoriesModel decides between putParcelable and
        // putSerializable. A class implementing neither makes getArguments() throw
        // UnsupportedOperationException at navigation time instead of when the request is created.
        if (Parcelable.class.isAssignableFrom(TransferCategoriesModel.class) || category == null) {
          __result.putParcelable("category", Parcelable.class.cast(category));
        } else if (Serializable.class.isAssignableFrom(TransferCategoriesModel.class)) {
          __result.putSerializable("category", Serializable.class.cast(category));
        } else {
          throw new UnsupportedOperationException(TransferCategoriesModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public TransferCategoriesModel getCategory() {
      // Returns the object from the map as it was passed in, so changes the caller later makes to
      // it show up in this request until getArguments() builds the Bundle.
      return (TransferCategoriesModel) arguments.get("category");
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionTransfersFragmentToTransferVendorsFragment that = (ActionTransfersFragmentToTransferVendorsFragment) object;
      if (arguments.containsKey("category") != that.arguments.containsKey("category")) {
        return false;
      }
      // Delegates to TransferCategoriesModel.equals, so two separately built category objects
      // count as equal only if that class defines equality by value.
      if (getCategory() != null ? !getCategory().equals(that.getCategory()) : that.getCategory() != null) {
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
      // Only category and the action id feed the hash, matching the fields that equals compares.
      result = 31 * result + (getCategory() != null ? getCategory().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Printing delegates to the category's own toString, so the output is only as readable as
      // that method makes it.
      return "ActionTransfersFragmentToTransferVendorsFragment(actionId=" + getActionId() + "){"
          + "category=" + getCategory()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_transfersFragment_to_transferVendorsFragment;
    }
  }

  @SuppressWarnings("WeakerAccess")
  public static class ActionTransfersFragmentToTransferToTajikistanFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionTransfersFragmentToTransferToTajikistanFragment(@NonNull Vendor vendor,
        String cardNumber, boolean isLifeTransfer) {
      // Rejects a null vendor before any entry is stored, so a failed call leaves no half-filled
      // request behind.
      if (vendor == null) {
        throw new IllegalArgumentException("Argument \"vendor\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("vendor", vendor);
      this.arguments.put("cardNumber", cardNumber);
      this.arguments.put("isLifeTransfer", isLifeTransfer);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionTransfersFragmentToTransferToTajikistanFragment setVendor(
        @NonNull Vendor vendor) {
      // Keeps the non-null rule after construction as well, so the @NonNull getVendor() holds.
      if (vendor == null) {
        throw new IllegalArgumentException("Argument \"vendor\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("vendor", vendor);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionTransfersFragmentToTransferToTajikistanFragment setCardNumber(
        String cardNumber) {
      // Accepts null, so a caller can clear the card number, and getArguments() will still write
      // the key with a null value.
      this.arguments.put("cardNumber", cardNumber);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionTransfersFragmentToTransferToTajikistanFragment setIsLifeTransfer(
        boolean isLifeTransfer) {
      this.arguments.put("isLifeTransfer", isLifeTransfer);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("vendor")) {
        Vendor vendor = (Vendor) arguments.get("vendor");
        // The same declared-type rule as in the transfer-screen request: Vendor's class, not the
        // object, selects Parcelable or Serializable storage.
        if (Parcelable.class.isAssignableFrom(Vendor.class) || vendor == null) {
          __result.putParcelable("vendor", Parcelable.class.cast(vendor));
        } else if (Serializable.class.isAssignableFrom(Vendor.class)) {
          __result.putSerializable("vendor", Serializable.class.cast(vendor));
        } else {
          throw new UnsupportedOperationException(Vendor.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("cardNumber")) {
        String cardNumber = (String) arguments.get("cardNumber");
        __result.putString("cardNumber", cardNumber);
      }
      // isLifeTransfer is stored by the constructor, so this boolean is always written for
      // factory-made requests.
      if (arguments.containsKey("isLifeTransfer")) {
        boolean isLifeTransfer = (boolean) arguments.get("isLifeTransfer");
        __result.putBoolean("isLifeTransfer", isLifeTransfer);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Vendor getVendor() {
      return (Vendor) arguments.get("vendor");
    }

    @SuppressWarnings("unchecked")
    public String getCardNumber() {
      return (String) arguments.get("cardNumber");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsLifeTransfer() {
      // Unboxes the Boolean put by the constructor or by setIsLifeTransfer.
      return (boolean) arguments.get("isLifeTransfer");
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionTransfersFragmentToTransferToTajikistanFragment that = (ActionTransfersFragmentToTransferToTajikistanFragment) object;
      if (arguments.containsKey("vendor") != that.arguments.containsKey("vendor")) {
        return false;
      }
      // Vendor equality is delegated to Vendor.equals, in the same way as in the transfer-screen
      // request.
      if (getVendor() != null ? !getVendor().equals(that.getVendor()) : that.getVendor() != null) {
        return false;
      }
      if (arguments.containsKey("cardNumber") != that.arguments.containsKey("cardNumber")) {
        return false;
      }
      if (getCardNumber() != null ? !getCardNumber().equals(that.getCardNumber()) : that.getCardNumber() != null) {
        return false;
      }
      if (arguments.containsKey("isLifeTransfer") != that.arguments.containsKey("isLifeTransfer")) {
        return false;
      }
      // Primitive comparison after unboxing. A flag differing alone makes the requests unequal
      // even when vendor and card match.
      if (getIsLifeTransfer() != that.getIsLifeTransfer()) {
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
      // Folds the fields in the order vendor, cardNumber, isLifeTransfer, then the action id.
      // Reordering these lines would change the hash values, though equal requests would still
      // hash alike.
      result = 31 * result + (getVendor() != null ? getVendor().hashCode() : 0);
      result = 31 * result + (getCardNumber() != null ? getCardNumber().hashCode() : 0);
      result = 31 * result + (getIsLifeTransfer() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Lists the action id and then the arguments in the same order as the hash.
      return "ActionTransfersFragmentToTransferToTajikistanFragment(actionId=" + getActionId() + "){"
          + "vendor=" + getVendor()
          + ", cardNumber=" + getCardNumber()
          + ", isLifeTransfer=" + getIsLifeTransfer()
          + "}";
    }

    @Override
    public int getActionId() {
      // The action constant for this destination. It is what separates this request from the
      // transfer-screen one, even when vendor and cardNumber are equal.
      return R.id.action_transfersFragment_to_transferToTajikistanFragment;
    }
  }
}
