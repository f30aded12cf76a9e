/*
 * Holds the seven values the Salomat payment screen receives: amount, address, comment, delivery
 * type, product array, merchant id and the hasOrzu flag. They sit in one raw HashMap keyed by
 * their argument names, and the class converts them to and from a Bundle or a SavedStateHandle.
 * Instances come only from fromBundle, fromSavedStateHandle or Builder.build, and each of these
 * paths requires all seven keys, so every built instance holds all of them and the typed getters
 * can unbox without checks. toBundle and toSavedStateHandle write back under the same keys the two
 * readers expect, so a round trip restores the same values.
 */
package ru.torronor.torronor.megafon.service.salomat.presentation.payment;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.Arrays;
import java.util.HashMap;

import ru.torronor.torronor.megafon.service.salomat.data.remote.request.payment.ProductsForPaymentSalomat;

/**
 * Данные полученные при оформлении заказа, в том числе общая,
 * а также данные в том числе какие продукты выбраны, а также
 * какой тип доставки
 * */
public class SalomatPaymentFragmentArgs implements NavArgs {
  /**
   * Maps each argument name to a boxed value: ints are stored as Integer and the flag as Boolean,
   * which is why every getter casts and unboxes.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Starts empty for fromBundle and fromSavedStateHandle, which fill the map key by key and throw
   * before returning if any key is missing.
   */
  private SalomatPaymentFragmentArgs() {
  }

  /**
   * Used by Builder.build; putAll copies the entries, so later setter calls on the same Builder do
   * not change an args object already built, though the product array itself is shared by
   * reference.
   */
  private SalomatPaymentFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  /**
   * Reads the arguments in a fixed order and throws IllegalArgumentException at the first one that
   * is absent, or, for the two strings and the product array, present but null; ints and the
   * boolean need no null check because the Bundle getters return primitives.
   */
  @NonNull
  @SuppressWarnings("unchecked")
  public static SalomatPaymentFragmentArgs fromBundle(@NonNull Bundle bundle) {
    SalomatPaymentFragmentArgs __result = new SalomatPaymentFragmentArgs();
    // Set before any read so the elements of the parcelable array can be rebuilt as
    // ProductsForPaymentSalomat objects with this class's loader.
    bundle.setClassLoader(SalomatPaymentFragmentArgs.class.getClassLoader());
    // если в бандле есть ключ 'amount'
    if (bundle.containsKey("amount")) {
      int amount;
      // Bundle.getInt returns 0 when the key holds a value of another type, so a mistyped amount
      // arrives as 0 rather than raising an error.
      amount = bundle.getInt("amount");
      // при методе put в arguments добавляет значение с ключом 'amount'
      __result.arguments.put("amount", amount);
    }
    else {
      throw new IllegalArgumentException("Required argument \"amount\" is missing and does not have an android:defaultValue");
    }

    if (bundle.containsKey("address")) {
      String address;
      // getString returns null for a key that is present with a null value, which is why the
      // containsKey test alone does not satisfy the non-null rule.
      address = bundle.getString("address");
      if (address == null) {
        throw new IllegalArgumentException("Argument \"address\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("address", address);
    }
    else {
      throw new IllegalArgumentException("Required argument \"address\" is missing and does not have an android:defaultValue");
    }

    if (bundle.containsKey("comment")) {
      String comment;
      comment = bundle.getString("comment");
      if (comment == null) {
        throw new IllegalArgumentException("Argument \"comment\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("comment", comment);
    }
    else {
      throw new IllegalArgumentException("Required argument \"comment\" is missing and does not have an android:defaultValue");
    }

    if (bundle.containsKey("delivery_type")) {
      int deliveryType;
      // No range check is made on the delivery type, so any int the caller stored is accepted.
      deliveryType = bundle.getInt("delivery_type");
      __result.arguments.put("delivery_type", deliveryType);
    }
    else {
      throw new IllegalArgumentException("Required argument \"delivery_type\" is missing and does not have an android:defaultValue");
    }

    if (bundle.containsKey("listProductForPaymentSalomat")) {
      ProductsForPaymentSalomat[] listProductForPaymentSalomat;
      // getParcelableArray is typed as Parcelable[], so the result is copied into a new typed
      // array of the same length instead of being cast; three parcelled products, for example,
      // become a new ProductsForPaymentSalomat[3], and an element of another class makes arraycopy
      // throw ArrayStoreException.
      Parcelable[] __array = bundle.getParcelableArray("listProductForPaymentSalomat");
      if (__array != null) {
        listProductForPaymentSalomat = new ProductsForPaymentSalomat[__array.length];
        System.arraycopy(__array, 0, listProductForPaymentSalomat, 0, __array.length);
      }
      else {
        // A stored null array is mapped to null here and then rejected by the check below, the
        // same treatment a null string gets.
        listProductForPaymentSalomat = null;
      }
      if (listProductForPaymentSalomat == null) {
        throw new IllegalArgumentException("Argument \"listProductForPaymentSalomat\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("listProductForPaymentSalomat", listProductForPaymentSalomat);
    }
    else {
      throw new IllegalArgumentException("Required argument \"listProductForPaymentSalomat\" is missing and does not have an android:defaultValue");
    }

    if (bundle.containsKey("merchantId")) {
      int merchantId;
      merchantId = bundle.getInt("merchantId");
      __result.arguments.put("merchantId", merchantId);
    }
    else {
      throw new IllegalArgumentException("Required argument \"merchantId\" is missing and does not have an android:defaultValue");
    }

    if (bundle.containsKey("hasOrzu")) {
      boolean hasOrzu;
      // getBoolean returns false when the value is not a boolean, so a mistyped flag reads as
      // false.
      hasOrzu = bundle.getBoolean("hasOrzu");
      __result.arguments.put("hasOrzu", hasOrzu);
    }
    else {
      throw new IllegalArgumentException("Required argument \"hasOrzu\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  /**
   * Uses the same keys, order and null rules as fromBundle, but casts each stored object directly
   * with no class loader step; unboxing a null stored for amount, delivery_type, merchantId or
   * hasOrzu throws NullPointerException rather than IllegalArgumentException.
   */
  @NonNull
  @SuppressWarnings("unchecked")
  public static SalomatPaymentFragmentArgs fromSavedStateHandle(
          @NonNull SavedStateHandle savedStateHandle) {
    SalomatPaymentFragmentArgs __result = new SalomatPaymentFragmentArgs();
    if (savedStateHandle.contains("amount")) {
      int amount;
      // Assigning the Object from get to an int unboxes an Integer; a value of another type throws
      // ClassCastException.
      amount = savedStateHandle.get("amount");
      __result.arguments.put("amount", amount);
    }
    else {
      throw new IllegalArgumentException("Required argument \"amount\" is missing and does not have an android:defaultValue");
    }

    if (savedStateHandle.contains("address")) {
      String address;
      address = savedStateHandle.get("address");
      if (address == null) {
        throw new IllegalArgumentException("Argument \"address\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("address", address);
    }
    else {
      throw new IllegalArgumentException("Required argument \"address\" is missing and does not have an android:defaultValue");
    }

    if (savedStateHandle.contains("comment")) {
      String comment;
      comment = savedStateHandle.get("comment");
      if (comment == null) {
        throw new IllegalArgumentException("Argument \"comment\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("comment", comment);
    }
    else {
      throw new IllegalArgumentException("Required argument \"comment\" is missing and does not have an android:defaultValue");
    }

    if (savedStateHandle.contains("delivery_type")) {
      int deliveryType;
      deliveryType = savedStateHandle.get("delivery_type");
      __result.arguments.put("delivery_type", deliveryType);
    }
    else {
      throw new IllegalArgumentException("Required argument \"delivery_type\" is missing and does not have an android:defaultValue");
    }

    if (savedStateHandle.contains("listProductForPaymentSalomat")) {
      ProductsForPaymentSalomat[] listProductForPaymentSalomat;
      // Cast straight to the typed array, without the element-by-element copy that fromBundle
      // needs for the Parcelable[] form.
      listProductForPaymentSalomat = savedStateHandle.get("listProductForPaymentSalomat");
      if (listProductForPaymentSalomat == null) {
        throw new IllegalArgumentException("Argument \"listProductForPaymentSalomat\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("listProductForPaymentSalomat", listProductForPaymentSalomat);
    }
    else {
      throw new IllegalArgumentException("Required argument \"listProductForPaymentSalomat\" is missing and does not have an android:defaultValue");
    }

    if (savedStateHandle.contains("merchantId")) {
      int merchantId;
      merchantId = savedStateHandle.get("merchantId");
      __result.arguments.put("merchantId", merchantId);
    }
    else {
      throw new IllegalArgumentException("Required argument \"merchantId\" is missing and does not have an android:defaultValue");
    }

    if (savedStateHandle.contains("hasOrzu")) {
      boolean hasOrzu;
      hasOrzu = savedStateHandle.get("hasOrzu");
      __result.arguments.put("hasOrzu", hasOrzu);
    }
    else {
      throw new IllegalArgumentException("Required argument \"hasOrzu\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  /**
   * Unboxes the stored Integer; an absent key would throw NullPointerException, which both parsers
   * and the Builder rule out by always storing this key.
   */
  @SuppressWarnings("unchecked")
  public int getAmount() {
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

  /**
   * Returns the stored array itself, not a copy, so changing its elements changes what this args
   * object and anything built from it later hold.
   */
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

  /**
   * Writes each value back with the typed put that matches the get in fromBundle, under the same
   * key, so fromBundle can read the result; a fresh Bundle is made on every call.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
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
    if (arguments.containsKey("delivery_type")) {
      int deliveryType = (int) arguments.get("delivery_type");
      __result.putInt("delivery_type", deliveryType);
    }
    if (arguments.containsKey("listProductForPaymentSalomat")) {
      ProductsForPaymentSalomat[] listProductForPaymentSalomat = (ProductsForPaymentSalomat[]) arguments.get("listProductForPaymentSalomat");
      // The typed array goes in as a Parcelable array, which is why fromBundle has to copy it back
      // into a ProductsForPaymentSalomat array.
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

  /**
   * Stores the seven values unchanged under the same keys, matching the casts in
   * fromSavedStateHandle; a new handle is created on every call.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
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
    if (arguments.containsKey("delivery_type")) {
      int deliveryType = (int) arguments.get("delivery_type");
      __result.set("delivery_type", deliveryType);
    }
    if (arguments.containsKey("listProductForPaymentSalomat")) {
      ProductsForPaymentSalomat[] listProductForPaymentSalomat = (ProductsForPaymentSalomat[]) arguments.get("listProductForPaymentSalomat");
      __result.set("listProductForPaymentSalomat", listProductForPaymentSalomat);
    }
    if (arguments.containsKey("merchantId")) {
      int merchantId = (int) arguments.get("merchantId");
      __result.set("merchantId", merchantId);
    }
    if (arguments.containsKey("hasOrzu")) {
      boolean hasOrzu = (boolean) arguments.get("hasOrzu");
      __result.set("hasOrzu", hasOrzu);
    }
    return __result;
  }

  /**
   * Compares the arguments in the order they are read, each first by whether both sides hold the
   * key and then by value, ints and the flag with == and the strings with equals.
   */
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    // getClass is compared instead of using instanceof, so only objects of exactly this class can
    // be equal.
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    SalomatPaymentFragmentArgs that = (SalomatPaymentFragmentArgs) object;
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
    return true;
  }

  /**
   * Folds each value into the running result with multiplier 31 in field order, wrapping on int
   * overflow; with amount 100 the first step gives 31*1+100=131, and hasOrzu adds 1 for true or 0
   * for false at the last step, while Arrays.hashCode hashes the product array by its elements.
   */
  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + getAmount();
    result = 31 * result + (getAddress() != null ? getAddress().hashCode() : 0);
    result = 31 * result + (getComment() != null ? getComment().hashCode() : 0);
    result = 31 * result + getDeliveryType();
    result = 31 * result + Arrays.hashCode(getListProductForPaymentSalomat());
    result = 31 * result + getMerchantId();
    result = 31 * result + (getHasOrzu() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SalomatPaymentFragmentArgs{"
        + "amount=" + getAmount()
        + ", address=" + getAddress()
        + ", comment=" + getComment()
        + ", deliveryType=" + getDeliveryType()
        + ", listProductForPaymentSalomat=" + getListProductForPaymentSalomat()
        + ", merchantId=" + getMerchantId()
        + ", hasOrzu=" + getHasOrzu()
        + "}";
  }

  /**
   * Starts either from all seven values or from an existing args object; setters then replace
   * single values and return this for chaining, and build copies the current map into a new args
   * object.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Stores the values in the order of the parameter list; a null address, comment or product
     * array throws here, so no Builder exists without all seven keys.
     */
    public Builder(int amount, @NonNull String address, @NonNull String comment, int deliveryType,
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
      this.arguments.put("delivery_type", deliveryType);
      if (listProductForPaymentSalomat == null) {
        throw new IllegalArgumentException("Argument \"listProductForPaymentSalomat\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("listProductForPaymentSalomat", listProductForPaymentSalomat);
      this.arguments.put("merchantId", merchantId);
      this.arguments.put("hasOrzu", hasOrzu);
    }

    /**
     * Copies the original's entries, so setter calls on this Builder leave the original unchanged;
     * the product array is still shared by reference.
     */
    public Builder(@NonNull SalomatPaymentFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Each call returns a separate object with its own map, so one Builder can produce several
     * args that differ only in values set between calls.
     */
    @NonNull
    public SalomatPaymentFragmentArgs build() {
      SalomatPaymentFragmentArgs result = new SalomatPaymentFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setAmount(int amount) {
      this.arguments.put("amount", amount);
      return this;
    }

    /**
     * Applies the same null rule as the constructor, so address stays present and non-null after
     * any sequence of setter calls.
     */
    @NonNull
    public Builder setAddress(@NonNull String address) {
      if (address == null) {
        throw new IllegalArgumentException("Argument \"address\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("address", address);
      return this;
    }

    @NonNull
    public Builder setComment(@NonNull String comment) {
      if (comment == null) {
        throw new IllegalArgumentException("Argument \"comment\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("comment", comment);
      return this;
    }

    @NonNull
    public Builder setDeliveryType(int deliveryType) {
      this.arguments.put("delivery_type", deliveryType);
      return this;
    }

    /**
     * Rejects null for the same reason as setAddress; the array is stored by reference, not
     * copied.
     */
    @NonNull
    public Builder setListProductForPaymentSalomat(
        @NonNull ProductsForPaymentSalomat[] listProductForPaymentSalomat) {
      if (listProductForPaymentSalomat == null) {
        throw new IllegalArgumentException("Argument \"listProductForPaymentSalomat\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("listProductForPaymentSalomat", listProductForPaymentSalomat);
      return this;
    }

    @NonNull
    public Builder setMerchantId(int merchantId) {
      this.arguments.put("merchantId", merchantId);
      return this;
    }

    @NonNull
    public Builder setHasOrzu(boolean hasOrzu) {
      this.arguments.put("hasOrzu", hasOrzu);
      return this;
    }

    /**
     * Reads the value currently in the Builder with the same unboxing as the outer getters; both
     * constructors put every key, so the cast never meets a missing entry.
     */
    @SuppressWarnings("unchecked")
    public int getAmount() {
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
  }
}
