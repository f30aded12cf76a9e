/*
 * Holds the payment screen's nine navigation arguments in a map keyed by argument name and
 * converts them to and from a Bundle or a SavedStateHandle. Both readers require every key and
 * reject a null string or cart with IllegalArgumentException. The Builder enforces the same
 * non-null rules through its constructor and setters, so every path that creates an instance fills
 * all nine keys. The fragment reads its arguments with fromBundle(requireArguments()). toBundle
 * and toSavedStateHandle write the values back under the same names.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.payment;

import android.os.Bundle;
import android.os.Parcelable;
import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;
import java.lang.IllegalArgumentException;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.lang.System;
import java.util.HashMap;
import ru.torronor.torronor.megafon.service.paykar.data.remote.request.remote_basket.PaykarRemoteBasketProductRequest;

public class PaykarPaymentFragmentArgs implements NavArgs {
  /**
   * Values are stored boxed and unboxed by casts in the getters; a missing key would make an int
   * or boolean getter throw NullPointerException, but every construction path fills all keys.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used only by the two readers, which fill every key before returning.
   */
  private PaykarPaymentFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private PaykarPaymentFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings({
      "unchecked",
      "deprecation"
  })
  public static PaykarPaymentFragmentArgs fromBundle(@NonNull Bundle bundle) {
    PaykarPaymentFragmentArgs __result = new PaykarPaymentFragmentArgs();
    // Set before any read so the Parcelable cart elements can be recreated with this app's
    // classes.
    bundle.setClassLoader(PaykarPaymentFragmentArgs.class.getClassLoader());
    // containsKey is what makes the argument required: getInt alone would return 0 for a missing
    // key instead of failing.
    if (bundle.containsKey("amount")) {
      int amount;
      amount = bundle.getInt("amount");
      // Boxed to Integer for the map; getAmount unboxes it again.
      __result.arguments.put("amount", amount);
    } else {
      // Each missing key throws at once, so keys after it are not checked.
      throw new IllegalArgumentException("Required argument \"amount\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("address")) {
      String address;
      // A key that is present but holds a null string is also rejected, so the String getters
      // never return null for objects made here.
      address = bundle.getString("address");
      if (address == null) {
        throw new IllegalArgumentException("Argument \"address\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("address", address);
    } else {
      throw new IllegalArgumentException("Required argument \"address\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("comment")) {
      String comment;
      comment = bundle.getString("comment");
      if (comment == null) {
        throw new IllegalArgumentException("Argument \"comment\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("comment", comment);
    } else {
      throw new IllegalArgumentException("Required argument \"comment\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("deliveryTime")) {
      String deliveryTime;
      deliveryTime = bundle.getString("deliveryTime");
      if (deliveryTime == null) {
        throw new IllegalArgumentException("Argument \"deliveryTime\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("deliveryTime", deliveryTime);
    } else {
      throw new IllegalArgumentException("Required argument \"deliveryTime\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("deliveryTypeId")) {
      int deliveryTypeId;
      deliveryTypeId = bundle.getInt("deliveryTypeId");
      __result.arguments.put("deliveryTypeId", deliveryTypeId);
    } else {
      throw new IllegalArgumentException("Required argument \"deliveryTypeId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("merchantId")) {
      int merchantId;
      merchantId = bundle.getInt("merchantId");
      __result.arguments.put("merchantId", merchantId);
    } else {
      throw new IllegalArgumentException("Required argument \"merchantId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("hasOrzu")) {
      boolean hasOrzu;
      // false is a valid stored value here, not a sign of a missing key.
      hasOrzu = bundle.getBoolean("hasOrzu");
      __result.arguments.put("hasOrzu", hasOrzu);
    } else {
      throw new IllegalArgumentException("Required argument \"hasOrzu\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("ifProductNotAvailableId")) {
      int ifProductNotAvailableId;
      ifProductNotAvailableId = bundle.getInt("ifProductNotAvailableId");
      __result.arguments.put("ifProductNotAvailableId", ifProductNotAvailableId);
    } else {
      throw new IllegalArgumentException("Required argument \"ifProductNotAvailableId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("cart")) {
      PaykarRemoteBasketProductRequest[] cart;
      // Bundles keep the array as Parcelable[]. It is copied element by element into a typed
      // array, which throws ArrayStoreException if an element is not a
      // PaykarRemoteBasketProductRequest. An empty array is accepted as an empty cart.
      Parcelable[] __array = bundle.getParcelableArray("cart");
      if (__array != null) {
        cart = new PaykarRemoteBasketProductRequest[__array.length];
        System.arraycopy(__array, 0, cart, 0, __array.length);
      } else {
        cart = null;
      }
      // Reached with null only when the key is present but maps to null.
      if (cart == null) {
        throw new IllegalArgumentException("Argument \"cart\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("cart", cart);
    } else {
      throw new IllegalArgumentException("Required argument \"cart\" is missing and does not have an android:defaultValue");
    }
    // Every key is present here, since any failure above throws before this point.
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static PaykarPaymentFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    // Same rules as fromBundle, but values are taken as stored, with no class loader and no array
    // copy.
    PaykarPaymentFragmentArgs __result = new PaykarPaymentFragmentArgs();
    if (savedStateHandle.contains("amount")) {
      int amount;
      // The stored value is unboxed into an int, so a key holding null fails with
      // NullPointerException rather than the IllegalArgumentException used for strings.
      amount = savedStateHandle.get("amount");
      __result.arguments.put("amount", amount);
    } else {
      throw new IllegalArgumentException("Required argument \"amount\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("address")) {
      String address;
      address = savedStateHandle.get("address");
      if (address == null) {
        throw new IllegalArgumentException("Argument \"address\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("address", address);
    } else {
      throw new IllegalArgumentException("Required argument \"address\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("comment")) {
      String comment;
      comment = savedStateHandle.get("comment");
      if (comment == null) {
        throw new IllegalArgumentException("Argument \"comment\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("comment", comment);
    } else {
      throw new IllegalArgumentException("Required argument \"comment\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("deliveryTime")) {
      String deliveryTime;
      deliveryTime = savedStateHandle.get("deliveryTime");
      if (deliveryTime == null) {
        throw new IllegalArgumentException("Argument \"deliveryTime\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("deliveryTime", deliveryTime);
    } else {
      throw new IllegalArgumentException("Required argument \"deliveryTime\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("deliveryTypeId")) {
      int deliveryTypeId;
      deliveryTypeId = savedStateHandle.get("deliveryTypeId");
      __result.arguments.put("deliveryTypeId", deliveryTypeId);
    } else {
      throw new IllegalArgumentException("Required argument \"deliveryTypeId\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("merchantId")) {
      int merchantId;
      merchantId = savedStateHandle.get("merchantId");
      __result.arguments.put("merchantId", merchantId);
    } else {
      throw new IllegalArgumentException("Required argument \"merchantId\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("hasOrzu")) {
      boolean hasOrzu;
      hasOrzu = savedStateHandle.get("hasOrzu");
      __result.arguments.put("hasOrzu", hasOrzu);
    } else {
      throw new IllegalArgumentException("Required argument \"hasOrzu\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("ifProductNotAvailableId")) {
      int ifProductNotAvailableId;
      ifProductNotAvailableId = savedStateHandle.get("ifProductNotAvailableId");
      __result.arguments.put("ifProductNotAvailableId", ifProductNotAvailableId);
    } else {
      throw new IllegalArgumentException("Required argument \"ifProductNotAvailableId\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("cart")) {
      PaykarRemoteBasketProductRequest[] cart;
      // The stored value must already be a PaykarRemoteBasketProductRequest[]; a plain
      // Parcelable[] fails the assignment with ClassCastException.
      cart = savedStateHandle.get("cart");
      if (cart == null) {
        throw new IllegalArgumentException("Argument \"cart\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("cart", cart);
    } else {
      throw new IllegalArgumentException("Required argument \"cart\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getAmount() {
    // Getters unbox or cast the stored value; since the map is always full, each returns the value
    // given at construction or by the builder.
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
    // Returns the stored array itself, so writing into it changes this object's cart.
    return (PaykarRemoteBasketProductRequest[]) arguments.get("cart");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    // Writes each present key under the name that fromBundle reads, so the bundle can be passed as
    // this screen's arguments.
    Bundle __result = new Bundle();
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
      boolean hasOrzu = (boolean) arguments.get("hasOrzu");
      __result.putBoolean("hasOrzu", hasOrzu);
    }
    if (arguments.containsKey("ifProductNotAvailableId")) {
      int ifProductNotAvailableId = (int) arguments.get("ifProductNotAvailableId");
      __result.putInt("ifProductNotAvailableId", ifProductNotAvailableId);
    }
    if (arguments.containsKey("cart")) {
      PaykarRemoteBasketProductRequest[] cart = (PaykarRemoteBasketProductRequest[]) arguments.get("cart");
      // The typed array is stored as it is; fromBundle later copies it back into a new typed
      // array.
      __result.putParcelableArray("cart", cart);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Counterpart of toBundle for a SavedStateHandle, read back by fromSavedStateHandle with the
    // same key names.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("amount")) {
      int amount = (int) arguments.get("amount");
      __result.set("amount", amount);
    }
    if (arguments.containsKey("address")) {
      String address = (String) arguments.get("address");
      __result.set("address", address);
    }
    if (arguments.containsKey("comment")) {
      String comment = (String) arguments.get("comment");
      __result.set("comment", comment);
    }
    if (arguments.containsKey("deliveryTime")) {
      String deliveryTime = (String) arguments.get("deliveryTime");
      __result.set("deliveryTime", deliveryTime);
    }
    if (arguments.containsKey("deliveryTypeId")) {
      int deliveryTypeId = (int) arguments.get("deliveryTypeId");
      __result.set("deliveryTypeId", deliveryTypeId);
    }
    if (arguments.containsKey("merchantId")) {
      int merchantId = (int) arguments.get("merchantId");
      __result.set("merchantId", merchantId);
    }
    if (arguments.containsKey("hasOrzu")) {
      boolean hasOrzu = (boolean) arguments.get("hasOrzu");
      __result.set("hasOrzu", hasOrzu);
    }
    if (arguments.containsKey("ifProductNotAvailableId")) {
      int ifProductNotAvailableId = (int) arguments.get("ifProductNotAvailableId");
      __result.set("ifProductNotAvailableId", ifProductNotAvailableId);
    }
    if (arguments.containsKey("cart")) {
      PaykarRemoteBasketProductRequest[] cart = (PaykarRemoteBasketProductRequest[]) arguments.get("cart");
      // The array goes into the handle without copying.
      __result.set("cart", cart);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    // Compares key presence and then the value for each argument in declaration order, stopping at
    // the first difference; strings use equals, while the numbers and the flag use ==.
    if (this == object) {
        return true;
    }
    // getClass is used rather than instanceof, so only objects of exactly this class can be equal.
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    PaykarPaymentFragmentArgs that = (PaykarPaymentFragmentArgs) object;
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
    return true;
  }

  @Override
  public int hashCode() {
    // Folds the fields in declaration order with multiplier 31: starting from 1, an amount of
    // 12550 gives 31 + 12550 = 12581. Each later field multiplies by 31 and adds its own hash,
    // wrapping on int overflow. The flag adds 1 or 0, and the cart hashes its elements through
    // Arrays.hashCode.
    int result = 1;
    result = 31 * result + getAmount();
    result = 31 * result + (getAddress() != null ? getAddress().hashCode() : 0);
    result = 31 * result + (getComment() != null ? getComment().hashCode() : 0);
    result = 31 * result + (getDeliveryTime() != null ? getDeliveryTime().hashCode() : 0);
    result = 31 * result + getDeliveryTypeId();
    result = 31 * result + getMerchantId();
    result = 31 * result + (getHasOrzu() ? 1 : 0);
    result = 31 * result + getIfProductNotAvailableId();
    result = 31 * result + java.util.Arrays.hashCode(getCart());
    return result;
  }

  @Override
  public String toString() {
    // The cart prints as the array's default identity text, not as its elements.
    return "PaykarPaymentFragmentArgs{"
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

  /**
   * Mutable editor for a set of arguments; build copies its map into a new
   * PaykarPaymentFragmentArgs.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull PaykarPaymentFragmentArgs original) {
      // Starts from a copy of an existing object's entries; the cart array is shared, not copied.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(int amount, @NonNull String address, @NonNull String comment,
        @NonNull String deliveryTime, int deliveryTypeId, int merchantId, boolean hasOrzu,
        int ifProductNotAvailableId, @NonNull PaykarRemoteBasketProductRequest[] cart) {
      // Keys are put in parameter order, so a null string or cart throws partway through; the
      // half-filled builder is never returned, because the constructor does not complete.
      this.arguments.put("amount", amount);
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
    public PaykarPaymentFragmentArgs build() {
      // Each call copies the current map, so one builder can produce several objects, and later
      // setters leave the earlier results unchanged.
      PaykarPaymentFragmentArgs result = new PaykarPaymentFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setAmount(int amount) {
      // Setters replace the value under their key and return this for chaining; the int and
      // boolean setters need no null check.
      this.arguments.put("amount", amount);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setAddress(@NonNull String address) {
      // Non-null setters throw before touching the map, so a failed call leaves the previous value
      // in place.
      if (address == null) {
        throw new IllegalArgumentException("Argument \"address\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("address", address);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setComment(@NonNull String comment) {
      if (comment == null) {
        throw new IllegalArgumentException("Argument \"comment\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("comment", comment);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setDeliveryTime(@NonNull String deliveryTime) {
      if (deliveryTime == null) {
        throw new IllegalArgumentException("Argument \"deliveryTime\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deliveryTime", deliveryTime);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setDeliveryTypeId(int deliveryTypeId) {
      this.arguments.put("deliveryTypeId", deliveryTypeId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setMerchantId(int merchantId) {
      this.arguments.put("merchantId", merchantId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setHasOrzu(boolean hasOrzu) {
      this.arguments.put("hasOrzu", hasOrzu);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setIfProductNotAvailableId(int ifProductNotAvailableId) {
      this.arguments.put("ifProductNotAvailableId", ifProductNotAvailableId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setCart(@NonNull PaykarRemoteBasketProductRequest[] cart) {
      // A zero-length array passes; only null is rejected.
      if (cart == null) {
        throw new IllegalArgumentException("Argument \"cart\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("cart", cart);
      return this;
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public int getAmount() {
      // Builder getters read the current map, so they reflect every setter called so far.
      return (int) arguments.get("amount");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @NonNull
    public String getAddress() {
      return (String) arguments.get("address");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @NonNull
    public String getComment() {
      return (String) arguments.get("comment");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @NonNull
    public String getDeliveryTime() {
      return (String) arguments.get("deliveryTime");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public int getDeliveryTypeId() {
      return (int) arguments.get("deliveryTypeId");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public int getMerchantId() {
      return (int) arguments.get("merchantId");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public boolean getHasOrzu() {
      return (boolean) arguments.get("hasOrzu");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public int getIfProductNotAvailableId() {
      return (int) arguments.get("ifProductNotAvailableId");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @NonNull
    public PaykarRemoteBasketProductRequest[] getCart() {
      return (PaykarRemoteBasketProductRequest[]) arguments.get("cart");
    }
  }
}
