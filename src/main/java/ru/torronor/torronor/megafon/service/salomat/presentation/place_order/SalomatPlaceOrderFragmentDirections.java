/*
 * Builds the NavDirections for leaving the order placement screen. Three argument-free actions,
 * returned as ActionOnlyNavDirections, lead to delivery address screens and a delivery address
 * bottom sheet. The global PIN action is passed through to SalomatNavGraphDirections, and the
 * action to payment carries seven arguments. The payment action keeps its arguments in a HashMap
 * filled by its constructor, lets setters replace them, and copies them into a Bundle in
 * getArguments under the keys the payment screen reads. Non-null object arguments are checked in
 * both the constructor and their setters, so a null throws IllegalArgumentException before
 * navigation.
 */
package ru.torronor.torronor.megafon.service.salomat.presentation.place_order;

import android.os.Bundle;
import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;
import java.lang.IllegalArgumentException;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.HashMap;
import ru.torronor.torronor.megafon.R;
import ru.torronor.torronor.megafon.SalomatNavGraphDirections;
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType;
import ru.torronor.torronor.megafon.service.salomat.data.remote.request.payment.ProductsForPaymentSalomat;

public class SalomatPlaceOrderFragmentDirections {
  private SalomatPlaceOrderFragmentDirections() {
  }

  /**
   * All seven arguments are required. The three object arguments throw when null, while the ints
   * and the boolean accept any value, including zero or negative amounts.
   */
  @CheckResult
  @NonNull
  public static ActionSalomatOformitOrderFragmentToPaymentSalomatFragment actionSalomatOformitOrderFragmentToPaymentSalomatFragment(
      int amount, @NonNull String address, @NonNull String comment, int deliveryType,
      @NonNull ProductsForPaymentSalomat[] listProductForPaymentSalomat, int merchantId,
      boolean hasOrzu) {
    return new ActionSalomatOformitOrderFragmentToPaymentSalomatFragment(amount, address, comment, deliveryType, listProductForPaymentSalomat, merchantId, hasOrzu);
  }

  @CheckResult
  @NonNull
  public static NavDirections actionSalomatOformitOrderFragmentToDeliveryAddressFragment() {
    return new ActionOnlyNavDirections(R.id.action_salomatOformitOrderFragment_to_deliveryAddressFragment);
  }

  @CheckResult
  @NonNull
  public static NavDirections actionSalomatOformitOrderFragmentToDeliveryAddressHuaweiFragment() {
    return new ActionOnlyNavDirections(R.id.action_salomatOformitOrderFragment_to_deliveryAddressHuaweiFragment);
  }

  /**
   * Takes no arguments, like the two address actions above, so only the action id is passed along.
   */
  @CheckResult
  @NonNull
  public static NavDirections actionSalomatOformitOrderFragmentToBottomSheetSelectDeliveryAddress(
      ) {
    return new ActionOnlyNavDirections(R.id.action_salomatOformitOrderFragment_to_bottomSheetSelectDeliveryAddress);
  }

  @CheckResult
  @NonNull
  public static SalomatNavGraphDirections.ActionGlobalMainPinFragment actionGlobalMainPinFragment(
      @NonNull PinType pinType, boolean isPopFragment) {
    return SalomatNavGraphDirections.actionGlobalMainPinFragment(pinType, isPopFragment);
  }

  public static class ActionSalomatOformitOrderFragmentToPaymentSalomatFragment implements NavDirections {
    /**
     * Map from argument name to boxed value. getArguments, the getters, equals and hashCode all
     * read from it by the same string keys.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionSalomatOformitOrderFragmentToPaymentSalomatFragment(int amount,
        @NonNull String address, @NonNull String comment, int deliveryType,
        @NonNull ProductsForPaymentSalomat[] listProductForPaymentSalomat, int merchantId,
        boolean hasOrzu) {
      this.arguments.put("amount", amount);
      if (address == null) {
        throw new IllegalArgumentException("Argument \"address\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("address", address);
      if (comment == null) {
        throw new IllegalArgumentException("Argument \"comment\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("comment", comment);
      // deliveryType is stored under delivery_type rather than its Java name. setDeliveryType,
      // getArguments, getDeliveryType and equals all use this key, so the receiving screen must
      // read delivery_type.
      this.arguments.put("delivery_type", deliveryType);
      // The list is checked for null only, so an empty array passes.
      if (listProductForPaymentSalomat == null) {
        throw new IllegalArgumentException("Argument \"listProductForPaymentSalomat\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("listProductForPaymentSalomat", listProductForPaymentSalomat);
      this.arguments.put("merchantId", merchantId);
      this.arguments.put("hasOrzu", hasOrzu);
    }

    /**
     * Each setter replaces one value and returns this, so calls can be chained before the
     * directions are used.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public ActionSalomatOformitOrderFragmentToPaymentSalomatFragment setAmount(int amount) {
      this.arguments.put("amount", amount);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionSalomatOformitOrderFragmentToPaymentSalomatFragment setAddress(
        @NonNull String address) {
      if (address == null) {
        throw new IllegalArgumentException("Argument \"address\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("address", address);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionSalomatOformitOrderFragmentToPaymentSalomatFragment setComment(
        @NonNull String comment) {
      if (comment == null) {
        throw new IllegalArgumentException("Argument \"comment\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("comment", comment);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionSalomatOformitOrderFragmentToPaymentSalomatFragment setDeliveryType(
        int deliveryType) {
      this.arguments.put("delivery_type", deliveryType);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionSalomatOformitOrderFragmentToPaymentSalomatFragment setListProductForPaymentSalomat(
        @NonNull ProductsForPaymentSalomat[] listProductForPaymentSalomat) {
      if (listProductForPaymentSalomat == null) {
        throw new IllegalArgumentException("Argument \"listProductForPaymentSalomat\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("listProductForPaymentSalomat", listProductForPaymentSalomat);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionSalomatOformitOrderFragmentToPaymentSalomatFragment setMerchantId(int merchantId) {
      this.arguments.put("merchantId", merchantId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionSalomatOformitOrderFragmentToPaymentSalomatFragment setHasOrzu(boolean hasOrzu) {
      this.arguments.put("hasOrzu", hasOrzu);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The constructor puts all seven keys, so every check passes and the Bundle gets seven
      // entries. For example, amount 150 becomes an int under amount, and deliveryType 2 becomes
      // an int under delivery_type.
      if (arguments.containsKey("amount")) {
        int amount = (int) arguments.get("amount");
        __result.putInt("amount", amount);
      }
      if (arguments.containsKey("address")) {
        String address = (String) arguments.get("address");
        __result.putString("address", address);
      }
      if (arguments.containsKey("comment")) {
        String comment = (String) arguments.get("comment");
        __result.putString("comment", comment);
      }
      if (arguments.containsKey("delivery_type")) {
        int deliveryType = (int) arguments.get("delivery_type");
        __result.putInt("delivery_type", deliveryType);
      }
      if (arguments.containsKey("listProductForPaymentSalomat")) {
        ProductsForPaymentSalomat[] listProductForPaymentSalomat = (ProductsForPaymentSalomat[]) arguments.get("listProductForPaymentSalomat");
        // Stores the array as a Parcelable array, which requires ProductsForPaymentSalomat to
        // implement Parcelable.
        __result.putParcelableArray("listProductForPaymentSalomat", listProductForPaymentSalomat);
      }
      if (arguments.containsKey("merchantId")) {
        int merchantId = (int) arguments.get("merchantId");
        __result.putInt("merchantId", merchantId);
      }
      if (arguments.containsKey("hasOrzu")) {
        boolean hasOrzu = (boolean) arguments.get("hasOrzu");
        __result.putBoolean("hasOrzu", hasOrzu);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_salomatOformitOrderFragment_to_paymentSalomatFragment;
    }

    @SuppressWarnings("unchecked")
    public int getAmount() {
      // Unboxes the stored Integer. The constructor sets this key, so a value is present.
      return (int) arguments.get("amount");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getAddress() {
      return (String) arguments.get("address");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getComment() {
      return (String) arguments.get("comment");
    }

    @SuppressWarnings("unchecked")
    public int getDeliveryType() {
      return (int) arguments.get("delivery_type");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ProductsForPaymentSalomat[] getListProductForPaymentSalomat() {
      return (ProductsForPaymentSalomat[]) arguments.get("listProductForPaymentSalomat");
    }

    @SuppressWarnings("unchecked")
    public int getMerchantId() {
      return (int) arguments.get("merchantId");
    }

    @SuppressWarnings("unchecked")
    public boolean getHasOrzu() {
      return (boolean) arguments.get("hasOrzu");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionSalomatOformitOrderFragmentToPaymentSalomatFragment that = (ActionSalomatOformitOrderFragmentToPaymentSalomatFragment) object;
      // Compares each argument by key presence and then by value, in constructor order, and
      // compares the action id last.
      if (arguments.containsKey("amount") != that.arguments.containsKey("amount")) {
        return false;
      }
      if (getAmount() != that.getAmount()) {
        return false;
      }
      if (arguments.containsKey("address") != that.arguments.containsKey("address")) {
        return false;
      }
      if (getAddress() != null ? !getAddress().equals(that.getAddress()) : that.getAddress() != null) {
        return false;
      }
      if (arguments.containsKey("comment") != that.arguments.containsKey("comment")) {
        return false;
      }
      if (getComment() != null ? !getComment().equals(that.getComment()) : that.getComment() != null) {
        return false;
      }
      if (arguments.containsKey("delivery_type") != that.arguments.containsKey("delivery_type")) {
        return false;
      }
      if (getDeliveryType() != that.getDeliveryType()) {
        return false;
      }
      if (arguments.containsKey("listProductForPaymentSalomat") != that.arguments.containsKey("listProductForPaymentSalomat")) {
        return false;
      }
      // The array is compared by reference, so two actions built from separate arrays with the
      // same items are unequal.
      if (getListProductForPaymentSalomat() != null ? !getListProductForPaymentSalomat().equals(that.getListProductForPaymentSalomat()) : that.getListProductForPaymentSalomat() != null) {
        return false;
      }
      if (arguments.containsKey("merchantId") != that.arguments.containsKey("merchantId")) {
        return false;
      }
      if (getMerchantId() != that.getMerchantId()) {
        return false;
      }
      if (arguments.containsKey("hasOrzu") != that.arguments.containsKey("hasOrzu")) {
        return false;
      }
      if (getHasOrzu() != that.getHasOrzu()) {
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
      // Folds the seven values in constructor order with a multiplier of 31. Strings contribute
      // their hash or 0, the array contributes a hash of its elements, and the flag contributes 1
      // or 0, followed by the action id. An amount of 0 leaves 31 after the first step.
      result = 31 * result + getAmount();
      result = 31 * result + (getAddress() != null ? getAddress().hashCode() : 0);
      result = 31 * result + (getComment() != null ? getComment().hashCode() : 0);
      result = 31 * result + getDeliveryType();
      result = 31 * result + java.util.Arrays.hashCode(getListProductForPaymentSalomat());
      result = 31 * result + getMerchantId();
      result = 31 * result + (getHasOrzu() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // The product array prints as its type and identity hash, not its items.
      return "ActionSalomatOformitOrderFragmentToPaymentSalomatFragment(actionId=" + getActionId() + "){"
          + "amount=" + getAmount()
          + ", address=" + getAddress()
          + ", comment=" + getComment()
          + ", deliveryType=" + getDeliveryType()
          + ", listProductForPaymentSalomat=" + getListProductForPaymentSalomat()
          + ", merchantId=" + getMerchantId()
          + ", hasOrzu=" + getHasOrzu()
          + "}";
    }
  }
}
