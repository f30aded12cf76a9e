/*
 * Builds the navigation requests that leave the placing-order screen. Two of them carry only an
 * action id; the third collects the nine values the payment screen needs. The payment request
 * stores each value in a private map when it is given, and rejects null strings and a null cart at
 * once, so later reads can assume every key exists. When getArguments is called, the map is copied
 * into a Bundle under the same key names, and the receiving screen has to read each one back with
 * the matching type. Setters can change any value after creation and return the same object for
 * chaining.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.placing_order;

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
import ru.torronor.torronor.megafon.service.paykar.data.remote.request.remote_basket.PaykarRemoteBasketProductRequest;

/**
 * Holds static factories only, one for each action that starts at the placing-order screen.
 */
public class PaykarPlacingOrderFragmentDirections {
  /**
   * The private constructor means no instance can be made; callers use the static methods.
   */
  private PaykarPlacingOrderFragmentDirections() {
  }

  @CheckResult
  @NonNull
  public static NavDirections actionPaykarPlacingOrderFragmentToDeliveryAddressFragment() {
    // ActionOnlyNavDirections gives an empty argument Bundle, so only this action id decides where
    // navigation goes.
    return new ActionOnlyNavDirections(R.id.action_paykarPlacingOrderFragment_to_deliveryAddressFragment);
  }

  @CheckResult
  @NonNull
  public static NavDirections actionPaykarPlacingOrderFragmentToBottomSheetSelectDeliveryAddress() {
    // Like the delivery-address action, this passes no arguments, so the bottom sheet gets an
    // empty Bundle.
    return new ActionOnlyNavDirections(R.id.action_paykarPlacingOrderFragment_to_bottomSheetSelectDeliveryAddress);
  }

  @CheckResult
  @NonNull
  public static ActionPaykarPlacingOrderFragmentToPaykarPaymentFragment actionPaykarPlacingOrderFragmentToPaykarPaymentFragment(
      int amount, @NonNull String address, @NonNull String comment, @NonNull String deliveryTime,
      int deliveryTypeId, int merchantId, boolean hasOrzu, int ifProductNotAvailableId,
      @NonNull PaykarRemoteBasketProductRequest[] cart) {
    // Arguments are passed by position to the private constructor. Several ints sit next to each
    // other, so swapping deliveryTypeId and merchantId, for example, would compile but send the
    // wrong values.
    return new ActionPaykarPlacingOrderFragmentToPaykarPaymentFragment(amount, address, comment, deliveryTime, deliveryTypeId, merchantId, hasOrzu, ifProductNotAvailableId, cart);
  }

  /**
   * Holds the payment-screen arguments along with their action id. It implements NavDirections, so
   * it can be handed to a navigate call as a whole.
   */
  public static class ActionPaykarPlacingOrderFragmentToPaykarPaymentFragment implements NavDirections {
    /**
     * Maps each argument name to its boxed value; ints and the boolean are autoboxed when put. The
     * constructor fills all nine keys, so each unboxing getter always finds a value.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionPaykarPlacingOrderFragmentToPaykarPaymentFragment(int amount,
        @NonNull String address, @NonNull String comment, @NonNull String deliveryTime,
        int deliveryTypeId, int merchantId, boolean hasOrzu, int ifProductNotAvailableId,
        @NonNull PaykarRemoteBasketProductRequest[] cart) {
      // Primitive values are stored without any range check, so a zero or negative amount passes
      // through unchanged.
      this.arguments.put("amount", amount);
      // Null checks run in parameter order, so if several strings are null the error names address
      // first. Values put before a failing check are lost along with the unfinished object.
      if (address == null) {
        throw new IllegalArgumentException("Argument \"address\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("address", address);
      if (comment == null) {
        throw new IllegalArgumentException("Argument \"comment\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("comment", comment);
      if (deliveryTime == null) {
        throw new IllegalArgumentException("Argument \"deliveryTime\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deliveryTime", deliveryTime);
      this.arguments.put("deliveryTypeId", deliveryTypeId);
      this.arguments.put("merchantId", merchantId);
      this.arguments.put("hasOrzu", hasOrzu);
      this.arguments.put("ifProductNotAvailableId", ifProductNotAvailableId);
      if (cart == null) {
        throw new IllegalArgumentException("Argument \"cart\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("cart", cart);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPaykarPlacingOrderFragmentToPaykarPaymentFragment setAmount(int amount) {
      this.arguments.put("amount", amount);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPaykarPlacingOrderFragmentToPaykarPaymentFragment setAddress(
        @NonNull String address) {
      // Applies the constructor's null rule again, so the map never holds null under address, even
      // after a later change.
      if (address == null) {
        throw new IllegalArgumentException("Argument \"address\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("address", address);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPaykarPlacingOrderFragmentToPaykarPaymentFragment setComment(
        @NonNull String comment) {
      if (comment == null) {
        throw new IllegalArgumentException("Argument \"comment\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("comment", comment);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPaykarPlacingOrderFragmentToPaykarPaymentFragment setDeliveryTime(
        @NonNull String deliveryTime) {
      if (deliveryTime == null) {
        throw new IllegalArgumentException("Argument \"deliveryTime\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deliveryTime", deliveryTime);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPaykarPlacingOrderFragmentToPaykarPaymentFragment setDeliveryTypeId(
        int deliveryTypeId) {
      // Like the other primitive setters, this accepts any int and needs no null check.
      this.arguments.put("deliveryTypeId", deliveryTypeId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPaykarPlacingOrderFragmentToPaykarPaymentFragment setMerchantId(int merchantId) {
      this.arguments.put("merchantId", merchantId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPaykarPlacingOrderFragmentToPaykarPaymentFragment setHasOrzu(boolean hasOrzu) {
      this.arguments.put("hasOrzu", hasOrzu);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPaykarPlacingOrderFragmentToPaykarPaymentFragment setIfProductNotAvailableId(
        int ifProductNotAvailableId) {
      this.arguments.put("ifProductNotAvailableId", ifProductNotAvailableId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPaykarPlacingOrderFragmentToPaykarPaymentFragment setCart(
        @NonNull PaykarRemoteBasketProductRequest[] cart) {
      // A null array is refused, but an empty array is accepted and sent as an empty cart.
      if (cart == null) {
        throw new IllegalArgumentException("Argument \"cart\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("cart", cart);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Builds a new Bundle on every call, so editing the returned Bundle does not change this
      // object, and later setter calls show up in the next call.
      Bundle __result = new Bundle();
      // Each containsKey guard keeps an absent key out of the Bundle. This constructor sets all
      // nine keys, so every branch runs.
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
      if (arguments.containsKey("deliveryTime")) {
        String deliveryTime = (String) arguments.get("deliveryTime");
        __result.putString("deliveryTime", deliveryTime);
      }
      if (arguments.containsKey("deliveryTypeId")) {
        int deliveryTypeId = (int) arguments.get("deliveryTypeId");
        __result.putInt("deliveryTypeId", deliveryTypeId);
      }
      if (arguments.containsKey("merchantId")) {
        int merchantId = (int) arguments.get("merchantId");
        __result.putInt("merchantId", merchantId);
      }
      if (arguments.containsKey("hasOrzu")) {
        // The boolean is written with putBoolean; the receiving side must read it with getBoolean,
        // not as an int.
        boolean hasOrzu = (boolean) arguments.get("hasOrzu");
        __result.putBoolean("hasOrzu", hasOrzu);
      }
      if (arguments.containsKey("ifProductNotAvailableId")) {
        int ifProductNotAvailableId = (int) arguments.get("ifProductNotAvailableId");
        __result.putInt("ifProductNotAvailableId", ifProductNotAvailableId);
      }
      if (arguments.containsKey("cart")) {
        PaykarRemoteBasketProductRequest[] cart = (PaykarRemoteBasketProductRequest[]) arguments.get("cart");
        // Stored as a Parcelable array, so the payment screen must read it with
        // getParcelableArray. putParcelableArray only accepts this array if the element type is
        // Parcelable.
        __result.putParcelableArray("cart", cart);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // A fixed action id that the navigator looks up in the graph to find the payment
      // destination.
      return R.id.action_paykarPlacingOrderFragment_to_paykarPaymentFragment;
    }

    @SuppressWarnings("unchecked")
    public int getAmount() {
      // Unboxes the stored Integer; setAmount takes a primitive int, so the stored value is never
      // null.
      return (int) arguments.get("amount");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getAddress() {
      // Returns the String stored under address; the constructor and setAddress both refuse null,
      // so the NonNull mark holds.
      return (String) arguments.get("address");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getComment() {
      return (String) arguments.get("comment");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getDeliveryTime() {
      return (String) arguments.get("deliveryTime");
    }

    @SuppressWarnings("unchecked")
    public int getDeliveryTypeId() {
      return (int) arguments.get("deliveryTypeId");
    }

    @SuppressWarnings("unchecked")
    public int getMerchantId() {
      return (int) arguments.get("merchantId");
    }

    @SuppressWarnings("unchecked")
    public boolean getHasOrzu() {
      return (boolean) arguments.get("hasOrzu");
    }

    @SuppressWarnings("unchecked")
    public int getIfProductNotAvailableId() {
      return (int) arguments.get("ifProductNotAvailableId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public PaykarRemoteBasketProductRequest[] getCart() {
      return (PaykarRemoteBasketProductRequest[]) arguments.get("cart");
    }

    @Override
    public boolean equals(Object object) {
      // Compares key presence and value for each argument in constructor order, then the action
      // id, and returns false at the first difference.
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionPaykarPlacingOrderFragmentToPaykarPaymentFragment that = (ActionPaykarPlacingOrderFragmentToPaykarPaymentFragment) object;
      // A presence mismatch is checked before the value, so two objects differ if only one of them
      // has the key.
      if (arguments.containsKey("amount") != that.arguments.containsKey("amount")) {
        return false;
      }
      if (getAmount() != that.getAmount()) {
        return false;
      }
      if (arguments.containsKey("address") != that.arguments.containsKey("address")) {
        return false;
      }
      // Strings are compared by content, and a null on both sides counts as equal.
      if (getAddress() != null ? !getAddress().equals(that.getAddress()) : that.getAddress() != null) {
        return false;
      }
      if (arguments.containsKey("comment") != that.arguments.containsKey("comment")) {
        return false;
      }
      if (getComment() != null ? !getComment().equals(that.getComment()) : that.getComment() != null) {
        return false;
      }
      if (arguments.containsKey("deliveryTime") != that.arguments.containsKey("deliveryTime")) {
        return false;
      }
      if (getDeliveryTime() != null ? !getDeliveryTime().equals(that.getDeliveryTime()) : that.getDeliveryTime() != null) {
        return false;
      }
      if (arguments.containsKey("deliveryTypeId") != that.arguments.containsKey("deliveryTypeId")) {
        return false;
      }
      if (getDeliveryTypeId() != that.getDeliveryTypeId()) {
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
      if (arguments.containsKey("ifProductNotAvailableId") != that.arguments.containsKey("ifProductNotAvailableId")) {
        return false;
      }
      if (getIfProductNotAvailableId() != that.getIfProductNotAvailableId()) {
        return false;
      }
      if (arguments.containsKey("cart") != that.arguments.containsKey("cart")) {
        return false;
      }
      if (getCart() != null ? !getCart().equals(that.getCart()) : that.getCart() != null) {
        return false;
      }
      // The action id is compared last, after all arguments.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Folds each value into result with the usual multiply-by-31 step, and int overflow simply
      // wraps. For example, an amount of 2 gives 31 * 1 + 2 = 33 before address is folded in.
      int result = 1;
      result = 31 * result + getAmount();
      result = 31 * result + (getAddress() != null ? getAddress().hashCode() : 0);
      result = 31 * result + (getComment() != null ? getComment().hashCode() : 0);
      result = 31 * result + (getDeliveryTime() != null ? getDeliveryTime().hashCode() : 0);
      result = 31 * result + getDeliveryTypeId();
      result = 31 * result + getMerchantId();
      // The boolean adds 1 for true and 0 for false.
      result = 31 * result + (getHasOrzu() ? 1 : 0);
      result = 31 * result + getIfProductNotAvailableId();
      result = 31 * result + java.util.Arrays.hashCode(getCart());
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Builds a readable text for logs, with the action id first and then each argument in
      // constructor order.
      return "ActionPaykarPlacingOrderFragmentToPaykarPaymentFragment(actionId=" + getActionId() + "){"
          + "amount=" + getAmount()
          + ", address=" + getAddress()
          + ", comment=" + getComment()
          + ", deliveryTime=" + getDeliveryTime()
          + ", deliveryTypeId=" + getDeliveryTypeId()
          + ", merchantId=" + getMerchantId()
          + ", hasOrzu=" + getHasOrzu()
          + ", ifProductNotAvailableId=" + getIfProductNotAvailableId()
          + ", cart=" + getCart()
          + "}";
    }
  }
}
