/*
 * Static factories for the two actions out of the transfer-vendors screen: one to the general
 * transfer screen and one to the Tajikistan transfer screen. Both carry a required Vendor, an
 * optional card number and one boolean flag, isIdentified for the first and isLifeTransfer for the
 * second. Each action keeps its arguments in a map, filled by its private constructor and chained
 * setters. getArguments builds a new Bundle from that map, writing the vendor as Parcelable or
 * Serializable depending on what the Vendor class implements. equals, hashCode and toString cover
 * all the arguments plus the action id.
 */
package ru.torronor.torronor.megafon.wallet.feature_transfers.presentation.transfer_vendors;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.torronor.torronor.megafon.R;
import ru.torronor.torronor.megafon.wallet.data.models.remote.vendor.Vendor;

/**
 * Navigation actions that leave the list of a transfer category's vendors. Each nested class carries one action's
 * resource id and its arguments. Their constructors are private, so the static methods here are
 * the only way to create them.
 */
public class TransferVendorsFragmentDirections {
  private TransferVendorsFragmentDirections() {
  }

  @NonNull
  public static ActionTransferVendorsFragmentToTransferFragment actionTransferVendorsFragmentToTransferFragment(
      @NonNull Vendor vendor, boolean isIdentified,
      String cardNumber) {
    // cardNumber is passed on unchecked, so null is allowed; only a null vendor is rejected.
    return new ActionTransferVendorsFragmentToTransferFragment(vendor, isIdentified, cardNumber);
  }

  @NonNull
  public static ActionTransferVendorsFragmentToTransferToTajikistanFragment actionTransferVendorsFragmentToTransferToTajikistanFragment(
      @NonNull Vendor vendor, String cardNumber, boolean isLifeTransfer) {
    // Same rule as above: the constructor rejects a null vendor and accepts a null cardNumber.
    return new ActionTransferVendorsFragmentToTransferToTajikistanFragment(vendor, cardNumber, isLifeTransfer);
  }

  @SuppressWarnings("WeakerAccess")
  public static class ActionTransferVendorsFragmentToTransferFragment implements NavDirections {
    /**
     * Raw map from argument name to boxed value. The names become the Bundle keys, so renaming one
     * changes what the destination finds.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionTransferVendorsFragmentToTransferFragment(@NonNull Vendor vendor, boolean isIdentified,
        String cardNumber) {
      // @NonNull is not enforced at runtime, so this check is what turns a null vendor into an
      // IllegalArgumentException at construction.
      if (vendor == null) {
        throw new IllegalArgumentException("Argument \"vendor\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("vendor", vendor);
      this.arguments.put("isIdentified", isIdentified);
      // All three keys are stored up front, so getArguments writes every one of them and the
      // getters always find a value. The boolean is autoboxed.
      this.arguments.put("cardNumber", cardNumber);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionTransferVendorsFragmentToTransferFragment setVendor(@NonNull Vendor vendor) {
      if (vendor == null) {
        throw new IllegalArgumentException("Argument \"vendor\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("vendor", vendor);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionTransferVendorsFragmentToTransferFragment setIsIdentified(boolean isIdentified) {
      this.arguments.put("isIdentified", isIdentified);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionTransferVendorsFragmentToTransferFragment setCardNumber(String cardNumber) {
      // There is no null check here: a null card number is stored and later written to the Bundle
      // as a null string.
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
        // The branch is chosen by what the Vendor class implements, not by the value, so every
        // call takes the same one. Parcelable wins when Vendor implements both.
        if (Parcelable.class.isAssignableFrom(Vendor.class) || vendor == null) {
          __result.putParcelable("vendor", Parcelable.class.cast(vendor));
        } else if (Serializable.class.isAssignableFrom(Vendor.class)) {
          __result.putSerializable("vendor", Serializable.class.cast(vendor));
        } else {
          // Only reached when Vendor implements neither interface, and then every call to
          // getArguments throws.
          throw new UnsupportedOperationException(Vendor.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("isIdentified")) {
        boolean isIdentified = (boolean) arguments.get("isIdentified");
        __result.putBoolean("isIdentified", isIdentified);
      }
      if (arguments.containsKey("cardNumber")) {
        String cardNumber = (String) arguments.get("cardNumber");
        // putString accepts null, so a missing card number reaches the destination as a key
        // holding null, not as an absent key.
        __result.putString("cardNumber", cardNumber);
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
      // Unboxes the stored Boolean. The constructor always stores it, so it is present here.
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
      ActionTransferVendorsFragmentToTransferFragment that = (ActionTransferVendorsFragmentToTransferFragment) object;
      // The containsKey comparisons always match because the constructor stores all three keys.
      // The result is decided by the value comparisons, which use Vendor.equals and String.equals,
      // and by the action id.
      if (arguments.containsKey("vendor") != that.arguments.containsKey("vendor")) {
        return false;
      }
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
      // Worked example with vendor hash h, isIdentified true and cardNumber null: 31 + h, then 962
      // + 31h, then 29822 + 961h, then 924482 + 29791h + actionId, with int overflow wrapping.
      result = 31 * result + (getVendor() != null ? getVendor().hashCode() : 0);
      result = 31 * result + (getIsIdentified() ? 1 : 0);
      result = 31 * result + (getCardNumber() != null ? getCardNumber().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionTransferVendorsFragmentToTransferFragment(actionId=" + getActionId() + "){"
          + "vendor=" + getVendor()
          + ", isIdentified=" + getIsIdentified()
          + ", cardNumber=" + getCardNumber()
          + "}";
    }

    @Override
    public int getActionId() {
      // Resource id of the navigation graph action; NavController uses it to find the destination.
      return R.id.action_transferVendorsFragment_to_transferFragment;
    }
  }

  @SuppressWarnings("WeakerAccess")
  public static class ActionTransferVendorsFragmentToTransferToTajikistanFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * The parameter order here is vendor, cardNumber, then the boolean. In the other action the
     * boolean comes before cardNumber.
     */
    @SuppressWarnings("unchecked")
    private ActionTransferVendorsFragmentToTransferToTajikistanFragment(@NonNull Vendor vendor,
        String cardNumber, boolean isLifeTransfer) {
      if (vendor == null) {
        throw new IllegalArgumentException("Argument \"vendor\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("vendor", vendor);
      this.arguments.put("cardNumber", cardNumber);
      // All three keys are stored at once, so getArguments always writes vendor, cardNumber and
      // isLifeTransfer.
      this.arguments.put("isLifeTransfer", isLifeTransfer);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionTransferVendorsFragmentToTransferToTajikistanFragment setVendor(
        @NonNull Vendor vendor) {
      if (vendor == null) {
        throw new IllegalArgumentException("Argument \"vendor\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("vendor", vendor);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionTransferVendorsFragmentToTransferToTajikistanFragment setCardNumber(
        String cardNumber) {
      // As with setCardNumber on the other action, null is accepted and stored.
      this.arguments.put("cardNumber", cardNumber);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionTransferVendorsFragmentToTransferToTajikistanFragment setIsLifeTransfer(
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
        // Same class-based choice as in the other action: Parcelable when Vendor implements it,
        // otherwise Serializable, otherwise an exception on every call.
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
      if (arguments.containsKey("isLifeTransfer")) {
        boolean isLifeTransfer = (boolean) arguments.get("isLifeTransfer");
        // isLifeTransfer goes in as a plain boolean. Its key is always present, so this branch
        // always runs.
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
      ActionTransferVendorsFragmentToTransferToTajikistanFragment that = (ActionTransferVendorsFragmentToTransferToTajikistanFragment) object;
      // Fields are compared in the same order they are hashed below: vendor, cardNumber,
      // isLifeTransfer, then the action id.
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
      if (arguments.containsKey("isLifeTransfer") != that.arguments.containsKey("isLifeTransfer")) {
        return false;
      }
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
      // Example with vendor hash h, cardNumber null and isLifeTransfer false: 31 + h, then 961 +
      // 31h, then 29791 + 961h, then 923521 + 29791h + actionId.
      result = 31 * result + (getVendor() != null ? getVendor().hashCode() : 0);
      result = 31 * result + (getCardNumber() != null ? getCardNumber().hashCode() : 0);
      result = 31 * result + (getIsLifeTransfer() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionTransferVendorsFragmentToTransferToTajikistanFragment(actionId=" + getActionId() + "){"
          + "vendor=" + getVendor()
          + ", cardNumber=" + getCardNumber()
          + ", isLifeTransfer=" + getIsLifeTransfer()
          + "}";
    }

    @Override
    public int getActionId() {
      // Included in equals and hashCode, so two instances of this class are equal only when their
      // arguments and this id agree.
      return R.id.action_transferVendorsFragment_to_transferToTajikistanFragment;
    }
  }
}
