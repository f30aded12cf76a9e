/*
 * Builds navigation directions out of the start screen. Two destinations are reached with a bare
 * action id and no arguments. The payment destination gets a mutable object that stores eight
 * values in a map keyed by argument name. Callers can overwrite those values through chained
 * setters, and the object turns the map into a Bundle with typed puts under the same keys when
 * asked for arguments. Callers create it through the static factory, because its private
 * constructor is the only place that seeds every key.
 */
package ru.torronor.torronor.megafon.service.bima.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import ru.torronor.torronor.megafon.R;

/**
 * Serves only as a holder of static factories; the private constructor below keeps it from being
 * instantiated.
 */
public class BimaStartFragmentDirections {
  private BimaStartFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionBimaStartFragmentToBimaFragment() {
    // ActionOnlyNavDirections pairs the action id with an empty argument Bundle, so the target
    // destination receives nothing from this call.
    return new ActionOnlyNavDirections(R.id.action_bimaStartFragment_to_bimaFragment);
  }

  @NonNull
  public static NavDirections actionBimaStartFragmentToBimaOrderParentFragment() {
    // Works like the previous factory but with another action id; again no arguments travel with
    // it.
    return new ActionOnlyNavDirections(R.id.action_bimaStartFragment_to_bimaOrderParentFragment);
  }

  @NonNull
  public static ActionBimaStartFragmentToPaymentBimaFragment actionBimaStartFragmentToPaymentBimaFragment(
      int amount, String sessionId, String policyNumber,
      String receiptId, int merchantId, boolean hasOrzu, @NonNull String textPayment,
      @NonNull String offerUrl) {
    // All eight values must be given up front; a null textPayment or offerUrl makes the
    // constructor throw IllegalArgumentException before any navigation can start.
    return new ActionBimaStartFragmentToPaymentBimaFragment(amount, sessionId, policyNumber, receiptId, merchantId, hasOrzu, textPayment, offerUrl);
  }

  /**
   * Carries the action id for the payment destination plus its arguments; NavController.navigate
   * reads getActionId and getArguments from an object like this.
   */
  public static class ActionBimaStartFragmentToPaymentBimaFragment implements NavDirections {
    /**
     * Maps each argument name to its boxed value: the ints are stored as Integer and the flag as
     * Boolean, which the getters and getArguments unbox with casts.
     */
    private final HashMap arguments = new HashMap();

    private ActionBimaStartFragmentToPaymentBimaFragment(int amount, String sessionId,
        String policyNumber, String receiptId, int merchantId, boolean hasOrzu,
        @NonNull String textPayment, @NonNull String offerUrl) {
      // Only these two strings are guarded; sessionId, policyNumber and receiptId may be null and
      // are stored as null.
      if (textPayment == null) {
        throw new IllegalArgumentException("Argument \"textPayment\" is marked as non-null but was passed a null value.");
      }
      if (offerUrl == null) {
        throw new IllegalArgumentException("Argument \"offerUrl\" is marked as non-null but was passed a null value.");
      }
      // Every key is seeded here and no code removes one, so each containsKey test later in the
      // class finds its key and the primitive getters always have a value to unbox.
      this.arguments.put("amount", amount);
      this.arguments.put("sessionId", sessionId);
      this.arguments.put("policyNumber", policyNumber);
      this.arguments.put("receiptId", receiptId);
      this.arguments.put("merchantId", merchantId);
      this.arguments.put("hasOrzu", hasOrzu);
      this.arguments.put("textPayment", textPayment);
      this.arguments.put("offerUrl", offerUrl);
    }

    @NonNull
    public ActionBimaStartFragmentToPaymentBimaFragment setAmount(int amount) {
      arguments.put("amount", amount);
      return this;
    }

    @NonNull
    public ActionBimaStartFragmentToPaymentBimaFragment setSessionId(String sessionId) {
      arguments.put("sessionId", sessionId);
      return this;
    }

    @NonNull
    public ActionBimaStartFragmentToPaymentBimaFragment setPolicyNumber(
        String policyNumber) {
      arguments.put("policyNumber", policyNumber);
      return this;
    }

    @NonNull
    public ActionBimaStartFragmentToPaymentBimaFragment setReceiptId(String receiptId) {
      arguments.put("receiptId", receiptId);
      return this;
    }

    @NonNull
    public ActionBimaStartFragmentToPaymentBimaFragment setMerchantId(int merchantId) {
      arguments.put("merchantId", merchantId);
      return this;
    }

    @NonNull
    public ActionBimaStartFragmentToPaymentBimaFragment setHasOrzu(boolean hasOrzu) {
      arguments.put("hasOrzu", hasOrzu);
      return this;
    }

    @NonNull
    public ActionBimaStartFragmentToPaymentBimaFragment setTextPayment(
        @NonNull String textPayment) {
      // The setter applies the same non-null rule as the constructor, so the two required strings
      // can never become null after creation.
      if (textPayment == null) {
        throw new IllegalArgumentException("Argument \"textPayment\" is marked as non-null but was passed a null value.");
      }
      arguments.put("textPayment", textPayment);
      return this;
    }

    @NonNull
    public ActionBimaStartFragmentToPaymentBimaFragment setOfferUrl(@NonNull String offerUrl) {
      if (offerUrl == null) {
        throw new IllegalArgumentException("Argument \"offerUrl\" is marked as non-null but was passed a null value.");
      }
      arguments.put("offerUrl", offerUrl);
      return this;
    }

    @NonNull
    @Override
    public Bundle getArguments() {
      // A new Bundle is built on every call, so edits to a returned Bundle do not flow back into
      // the map, and setter calls made later show up in the next Bundle.
      Bundle __result = new Bundle();
      if (arguments.containsKey("amount")) {
        // The cast unboxes the stored Integer, and putInt writes it under the same key name the
        // map uses.
        int amount = (int) arguments.get("amount");
        __result.putInt("amount", amount);
      }
      if (arguments.containsKey("sessionId")) {
        String sessionId = (String) arguments.get("sessionId");
        // A null sessionId is written as a null String entry rather than left out of the Bundle.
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

    @SuppressWarnings("unchecked")
    public int getAmount() {
      // Unboxing cannot meet a missing entry here, because the constructor always stores an
      // Integer under this key and setAmount only replaces it with another.
      return (int) arguments.get("amount");
    }

    @SuppressWarnings("unchecked")
    public String getSessionId() {
      return (String) arguments.get("sessionId");
    }

    @SuppressWarnings("unchecked")
    public String getPolicyNumber() {
      return (String) arguments.get("policyNumber");
    }

    @SuppressWarnings("unchecked")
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
      // The value is non-null because both the constructor and setTextPayment reject null.
      return (String) arguments.get("textPayment");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getOfferUrl() {
      return (String) arguments.get("offerUrl");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionBimaStartFragmentToPaymentBimaFragment that = (ActionBimaStartFragmentToPaymentBimaFragment) object;
      // Each argument is compared in two steps: first whether both sides hold the key, then the
      // value itself, with ints and the flag compared by value and strings by equals.
      if (arguments.containsKey("amount") != that.arguments.containsKey("amount")) {
        return false;
      }
      if (getAmount() != that.getAmount()) {
        return false;
      }
      if (arguments.containsKey("sessionId") != that.arguments.containsKey("sessionId")) {
        return false;
      }
      // Null on both sides counts as equal; null on only one side makes the objects unequal.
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
      // The action id is the last check; for two objects of this class it is the same constant, so
      // the result depends on the eight values.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Folds the same fields that equals compares into a 31-multiplier chain, counting null
      // strings as 0 and the flag as 1 or 0. For example, amount 100 gives 31*1+100 = 131 after
      // the first step, and later steps wrap silently on int overflow.
      int result = 1;
      result = 31 * result + getAmount();
      result = 31 * result + (getSessionId() != null ? getSessionId().hashCode() : 0);
      result = 31 * result + (getPolicyNumber() != null ? getPolicyNumber().hashCode() : 0);
      result = 31 * result + (getReceiptId() != null ? getReceiptId().hashCode() : 0);
      result = 31 * result + getMerchantId();
      result = 31 * result + (getHasOrzu() ? 1 : 0);
      result = 31 * result + (getTextPayment() != null ? getTextPayment().hashCode() : 0);
      result = 31 * result + (getOfferUrl() != null ? getOfferUrl().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // String concatenation prints a null string as the word null, e.g. ...{amount=100,
      // sessionId=null, ...}.
      return "ActionBimaStartFragmentToPaymentBimaFragment(actionId=" + getActionId() + "){"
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

    @Override
    public int getActionId() {
      // This id tells NavController which action to follow, and equals and hashCode include it as
      // well.
      return R.id.action_bimaStartFragment_to_paymentBimaFragment;
    }
  }
}
