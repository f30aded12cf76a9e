/*
 * Holds the eight named values passed to one navigation destination: two ints, five strings and a
 * boolean, all kept in a single untyped map keyed by argument name. Instances come from a Bundle
 * or a SavedStateHandle through the two static factories, which reject any absent key, or from the
 * nested Builder; typed getters cast the map entries back out. toBundle and toSavedStateHandle
 * write the map back under the same keys, so reading the result with the matching factory rebuilds
 * an equal instance. equals, hashCode and toString read every value through the getters.
 */
package ru.torronor.torronor.megafon.service.bima.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class PaymentBimaFragmentArgs implements NavArgs {
  /**
   * The only store for every argument. The key strings here must match across the factories,
   * getters, serializers and Builder; a key renamed in one place and not the others makes getters
   * return null or fail when unboxing.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used only by the two static factories, which fill the empty map themselves.
   */
  private PaymentBimaFragmentArgs() {
  }

  /**
   * Used by Builder.build. putAll copies the builder's entries into this instance's own map, so
   * later builder setters do not change an instance already built.
   */
  @SuppressWarnings("unchecked")
  private PaymentBimaFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  /**
   * Reads the arguments in a fixed order and throws IllegalArgumentException at the first absent
   * key, so a bundle missing both amount and offerUrl reports amount. textPayment and offerUrl
   * must also map to a non-null value, while the other three strings are stored exactly as read.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public static PaymentBimaFragmentArgs fromBundle(@NonNull Bundle bundle) {
    PaymentBimaFragmentArgs __result = new PaymentBimaFragmentArgs();
    // Set before the first read because a Bundle unparcels its contents lazily on first access,
    // and any app-defined classes in it resolve through this loader.
    bundle.setClassLoader(PaymentBimaFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("amount")) {
      int amount;
      // getInt returns 0 when the stored value is not an int, so only the key's presence is
      // enforced here, not its type; getBoolean below falls back to false in the same way.
      amount = bundle.getInt("amount");
      __result.arguments.put("amount", amount);
    } else {
      throw new IllegalArgumentException("Required argument \"amount\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("sessionId")) {
      String sessionId;
      sessionId = bundle.getString("sessionId");
      __result.arguments.put("sessionId", sessionId);
    } else {
      throw new IllegalArgumentException("Required argument \"sessionId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("policyNumber")) {
      String policyNumber;
      policyNumber = bundle.getString("policyNumber");
      __result.arguments.put("policyNumber", policyNumber);
    } else {
      throw new IllegalArgumentException("Required argument \"policyNumber\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("receiptId")) {
      String receiptId;
      receiptId = bundle.getString("receiptId");
      __result.arguments.put("receiptId", receiptId);
    } else {
      throw new IllegalArgumentException("Required argument \"receiptId\" is missing and does not have an android:defaultValue");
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
      hasOrzu = bundle.getBoolean("hasOrzu");
      __result.arguments.put("hasOrzu", hasOrzu);
    } else {
      throw new IllegalArgumentException("Required argument \"hasOrzu\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("textPayment")) {
      String textPayment;
      textPayment = bundle.getString("textPayment");
      // For this key, presence is not enough: a key that holds null is also rejected, with its own
      // message.
      if (textPayment == null) {
        throw new IllegalArgumentException("Argument \"textPayment\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("textPayment", textPayment);
    } else {
      throw new IllegalArgumentException("Required argument \"textPayment\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("offerUrl")) {
      String offerUrl;
      offerUrl = bundle.getString("offerUrl");
      if (offerUrl == null) {
        throw new IllegalArgumentException("Argument \"offerUrl\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("offerUrl", offerUrl);
    } else {
      throw new IllegalArgumentException("Required argument \"offerUrl\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  /**
   * Same order, keys and error messages as fromBundle. Values come from SavedStateHandle.get,
   * whose generic result is cast to the type of each local variable.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public static PaymentBimaFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    PaymentBimaFragmentArgs __result = new PaymentBimaFragmentArgs();
    if (savedStateHandle.contains("amount")) {
      int amount;
      // Assigning get's result to an int casts it to Integer and unboxes it. A stored null throws
      // NullPointerException and a value of another type throws ClassCastException, unlike
      // Bundle.getInt, which falls back to 0.
      amount = savedStateHandle.get("amount");
      __result.arguments.put("amount", amount);
    } else {
      throw new IllegalArgumentException("Required argument \"amount\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("sessionId")) {
      String sessionId;
      sessionId = savedStateHandle.get("sessionId");
      __result.arguments.put("sessionId", sessionId);
    } else {
      throw new IllegalArgumentException("Required argument \"sessionId\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("policyNumber")) {
      String policyNumber;
      policyNumber = savedStateHandle.get("policyNumber");
      __result.arguments.put("policyNumber", policyNumber);
    } else {
      throw new IllegalArgumentException("Required argument \"policyNumber\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("receiptId")) {
      String receiptId;
      receiptId = savedStateHandle.get("receiptId");
      __result.arguments.put("receiptId", receiptId);
    } else {
      throw new IllegalArgumentException("Required argument \"receiptId\" is missing and does not have an android:defaultValue");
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
    if (savedStateHandle.contains("textPayment")) {
      String textPayment;
      textPayment = savedStateHandle.get("textPayment");
      if (textPayment == null) {
        throw new IllegalArgumentException("Argument \"textPayment\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("textPayment", textPayment);
    } else {
      throw new IllegalArgumentException("Required argument \"textPayment\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("offerUrl")) {
      String offerUrl;
      offerUrl = savedStateHandle.get("offerUrl");
      if (offerUrl == null) {
        throw new IllegalArgumentException("Argument \"offerUrl\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("offerUrl", offerUrl);
    } else {
      throw new IllegalArgumentException("Required argument \"offerUrl\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  /**
   * The (int) cast on the Object entry casts it to Integer and unboxes it. The factories and the
   * full Builder constructor always store this key, so a value is present.
   */
  @SuppressWarnings("unchecked")
  public int getAmount() {
    return (int) arguments.get("amount");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getSessionId() {
    return (String) arguments.get("sessionId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getPolicyNumber() {
    return (String) arguments.get("policyNumber");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getReceiptId() {
    return (String) arguments.get("receiptId");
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
  @NonNull
  public String getTextPayment() {
    return (String) arguments.get("textPayment");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getOfferUrl() {
    return (String) arguments.get("offerUrl");
  }

  /**
   * Writes each stored entry with the typed put that matches its getter, in declaration order. The
   * containsKey guards skip a key that was never stored, so no default is written for it. A string
   * entry holding null is still written, as a null string.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("amount")) {
      int amount = (int) arguments.get("amount");
      __result.putInt("amount", amount);
    }
    if (arguments.containsKey("sessionId")) {
      String sessionId = (String) arguments.get("sessionId");
      __result.putString("sessionId", sessionId);
    }
    if (arguments.containsKey("policyNumber")) {
      String policyNumber = (String) arguments.get("policyNumber");
      __result.putString("policyNumber", policyNumber);
    }
    if (arguments.containsKey("receiptId")) {
      String receiptId = (String) arguments.get("receiptId");
      __result.putString("receiptId", receiptId);
    }
    if (arguments.containsKey("merchantId")) {
      int merchantId = (int) arguments.get("merchantId");
      __result.putInt("merchantId", merchantId);
    }
    if (arguments.containsKey("hasOrzu")) {
      boolean hasOrzu = (boolean) arguments.get("hasOrzu");
      __result.putBoolean("hasOrzu", hasOrzu);
    }
    if (arguments.containsKey("textPayment")) {
      String textPayment = (String) arguments.get("textPayment");
      __result.putString("textPayment", textPayment);
    }
    if (arguments.containsKey("offerUrl")) {
      String offerUrl = (String) arguments.get("offerUrl");
      __result.putString("offerUrl", offerUrl);
    }
    return __result;
  }

  /**
   * Mirrors toBundle but fills a new SavedStateHandle, using the keys fromSavedStateHandle reads
   * back. set boxes the int and boolean values.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("amount")) {
      int amount = (int) arguments.get("amount");
      __result.set("amount", amount);
    }
    if (arguments.containsKey("sessionId")) {
      String sessionId = (String) arguments.get("sessionId");
      __result.set("sessionId", sessionId);
    }
    if (arguments.containsKey("policyNumber")) {
      String policyNumber = (String) arguments.get("policyNumber");
      __result.set("policyNumber", policyNumber);
    }
    if (arguments.containsKey("receiptId")) {
      String receiptId = (String) arguments.get("receiptId");
      __result.set("receiptId", receiptId);
    }
    if (arguments.containsKey("merchantId")) {
      int merchantId = (int) arguments.get("merchantId");
      __result.set("merchantId", merchantId);
    }
    if (arguments.containsKey("hasOrzu")) {
      boolean hasOrzu = (boolean) arguments.get("hasOrzu");
      __result.set("hasOrzu", hasOrzu);
    }
    if (arguments.containsKey("textPayment")) {
      String textPayment = (String) arguments.get("textPayment");
      __result.set("textPayment", textPayment);
    }
    if (arguments.containsKey("offerUrl")) {
      String offerUrl = (String) arguments.get("offerUrl");
      __result.set("offerUrl", offerUrl);
    }
    return __result;
  }

  /**
   * Checks the keys in declaration order. For each key it first checks that both maps hold it or
   * both lack it, then compares the values through the getters, with null-safe equals for strings
   * and == for primitives. Example: equal amounts, but sessionId "a" against null, returns false
   * at the sessionId check.
   */
  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    // getClass rather than instanceof, so only instances of exactly this class can compare equal.
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    PaymentBimaFragmentArgs that = (PaymentBimaFragmentArgs) object;
    if (arguments.containsKey("amount") != that.arguments.containsKey("amount")) {
      return false;
    }
    if (getAmount() != that.getAmount()) {
      return false;
    }
    if (arguments.containsKey("sessionId") != that.arguments.containsKey("sessionId")) {
      return false;
    }
    if (getSessionId() != null ? !getSessionId().equals(that.getSessionId()) : that.getSessionId() != null) {
      return false;
    }
    if (arguments.containsKey("policyNumber") != that.arguments.containsKey("policyNumber")) {
      return false;
    }
    if (getPolicyNumber() != null ? !getPolicyNumber().equals(that.getPolicyNumber()) : that.getPolicyNumber() != null) {
      return false;
    }
    if (arguments.containsKey("receiptId") != that.arguments.containsKey("receiptId")) {
      return false;
    }
    if (getReceiptId() != null ? !getReceiptId().equals(that.getReceiptId()) : that.getReceiptId() != null) {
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
    if (arguments.containsKey("textPayment") != that.arguments.containsKey("textPayment")) {
      return false;
    }
    if (getTextPayment() != null ? !getTextPayment().equals(that.getTextPayment()) : that.getTextPayment() != null) {
      return false;
    }
    if (arguments.containsKey("offerUrl") != that.arguments.containsKey("offerUrl")) {
      return false;
    }
    if (getOfferUrl() != null ? !getOfferUrl().equals(that.getOfferUrl()) : that.getOfferUrl() != null) {
      return false;
    }
    return true;
  }

  /**
   * Folds the eight values in the same order as equals, with multiplier 31 from a seed of 1, so
   * equal instances get equal hashes. Null strings count as 0 and hasOrzu counts as 1 or 0.
   * Example: amount 2 gives 31*1+2 = 33 before sessionId is folded in.
   */
  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + getAmount();
    result = 31 * result + (getSessionId() != null ? getSessionId().hashCode() : 0);
    result = 31 * result + (getPolicyNumber() != null ? getPolicyNumber().hashCode() : 0);
    result = 31 * result + (getReceiptId() != null ? getReceiptId().hashCode() : 0);
    result = 31 * result + getMerchantId();
    result = 31 * result + (getHasOrzu() ? 1 : 0);
    result = 31 * result + (getTextPayment() != null ? getTextPayment().hashCode() : 0);
    result = 31 * result + (getOfferUrl() != null ? getOfferUrl().hashCode() : 0);
    return result;
  }

  /**
   * Prints the values in declaration order, and a null string prints as null.
   */
  @Override
  public String toString() {
    return "PaymentBimaFragmentArgs{"
        + "amount=" + getAmount()
        + ", sessionId=" + getSessionId()
        + ", policyNumber=" + getPolicyNumber()
        + ", receiptId=" + getReceiptId()
        + ", merchantId=" + getMerchantId()
        + ", hasOrzu=" + getHasOrzu()
        + ", textPayment=" + getTextPayment()
        + ", offerUrl=" + getOfferUrl()
        + "}";
  }

  /**
   * A mutable staging map for creating new arguments or changing a copy of existing ones. build
   * takes a snapshot of it, so the builder can be changed and built again without affecting
   * earlier results.
   */
  @SuppressWarnings("unused")
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies the source's entries into this builder's own map, so setters called here never change
     * the source instance.
     */
    public Builder(@NonNull PaymentBimaFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Takes all eight values up front, so every instance built from this constructor holds every
     * key. Only textPayment and offerUrl are checked for null. If either check throws, the caller
     * never receives the half-filled builder.
     */
    public Builder(int amount, @NonNull String sessionId, @NonNull String policyNumber,
        @NonNull String receiptId, int merchantId, boolean hasOrzu, @NonNull String textPayment,
        @NonNull String offerUrl) {
      this.arguments.put("amount", amount);
      this.arguments.put("sessionId", sessionId);
      this.arguments.put("policyNumber", policyNumber);
      this.arguments.put("receiptId", receiptId);
      this.arguments.put("merchantId", merchantId);
      this.arguments.put("hasOrzu", hasOrzu);
      if (textPayment == null) {
        throw new IllegalArgumentException("Argument \"textPayment\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("textPayment", textPayment);
      if (offerUrl == null) {
        throw new IllegalArgumentException("Argument \"offerUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("offerUrl", offerUrl);
    }

    /**
     * Each call creates a separate instance from the entries staged at that moment.
     */
    @NonNull
    public PaymentBimaFragmentArgs build() {
      PaymentBimaFragmentArgs result = new PaymentBimaFragmentArgs(arguments);
      return result;
    }

    /**
     * Each setter overwrites one entry and returns this builder for chaining. Nothing reaches an
     * instance until build is called.
     */
    @NonNull
    public Builder setAmount(int amount) {
      this.arguments.put("amount", amount);
      return this;
    }

    @NonNull
    public Builder setSessionId(@NonNull String sessionId) {
      this.arguments.put("sessionId", sessionId);
      return this;
    }

    @NonNull
    public Builder setPolicyNumber(@NonNull String policyNumber) {
      this.arguments.put("policyNumber", policyNumber);
      return this;
    }

    @NonNull
    public Builder setReceiptId(@NonNull String receiptId) {
      this.arguments.put("receiptId", receiptId);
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
     * Rejects null before touching the map, so a failed call keeps the previous value.
     */
    @NonNull
    public Builder setTextPayment(@NonNull String textPayment) {
      if (textPayment == null) {
        throw new IllegalArgumentException("Argument \"textPayment\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("textPayment", textPayment);
      return this;
    }

    @NonNull
    public Builder setOfferUrl(@NonNull String offerUrl) {
      if (offerUrl == null) {
        throw new IllegalArgumentException("Argument \"offerUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("offerUrl", offerUrl);
      return this;
    }

    /**
     * The builder's getters read the staged map, so they reflect the setters called so far rather
     * than any built instance.
     */
    @SuppressWarnings("unchecked")
    public int getAmount() {
      return (int) arguments.get("amount");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getSessionId() {
      return (String) arguments.get("sessionId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getPolicyNumber() {
      return (String) arguments.get("policyNumber");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getReceiptId() {
      return (String) arguments.get("receiptId");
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
    @NonNull
    public String getTextPayment() {
      return (String) arguments.get("textPayment");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getOfferUrl() {
      return (String) arguments.get("offerUrl");
    }
  }
}
