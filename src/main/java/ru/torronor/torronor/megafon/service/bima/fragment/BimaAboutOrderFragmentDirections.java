/*
 * Builds the two navigation actions that leave the about-order screen: one to the photo-upload web
 * view carrying a URL, and one to the payment screen carrying eight values. Each static factory
 * only forwards to a private constructor, so the nested action classes can be created only through
 * these factories. Each action keeps its values in a private raw map keyed by argument name.
 * Fluent setters replace entries, and getArguments copies them into a fresh Bundle under the same
 * names for the navigation component to hand to the destination. equals, hashCode and toString
 * work over the same values plus the action id.
 */
package ru.torronor.torronor.megafon.service.bima.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import ru.torronor.torronor.megafon.R;

public class BimaAboutOrderFragmentDirections {
  private BimaAboutOrderFragmentDirections() {
  }

  @NonNull
  public static ActionBimaAboutOrderFragmentToWebViewUploadPhotoBimaFragment actionBimaAboutOrderFragmentToWebViewUploadPhotoBimaFragment(
      @NonNull String webUrl) {
    return new ActionBimaAboutOrderFragmentToWebViewUploadPhotoBimaFragment(webUrl);
  }

  /**
   * The two ints, the boolean and the three nullable strings are stored as given. Only textPayment
   * and offerUrl are checked, and a null in either makes the constructor throw
   * IllegalArgumentException.
   */
  @NonNull
  public static ActionBimaAboutOrderFragmentToPaymentBimaFragment actionBimaAboutOrderFragmentToPaymentBimaFragment(
      int amount, @Nullable String sessionId, @Nullable String policyNumber,
      @Nullable String receiptId, int merchantId, boolean hasOrzu, @NonNull String textPayment,
      @NonNull String offerUrl) {
    return new ActionBimaAboutOrderFragmentToPaymentBimaFragment(amount, sessionId, policyNumber, receiptId, merchantId, hasOrzu, textPayment, offerUrl);
  }

  public static class ActionBimaAboutOrderFragmentToWebViewUploadPhotoBimaFragment implements NavDirections {
    /**
     * Holds only the "webUrl" entry. The constructor puts it and setWebUrl replaces it, and
     * neither accepts null, so getWebUrl never returns null.
     */
    private final HashMap arguments = new HashMap();

    private ActionBimaAboutOrderFragmentToWebViewUploadPhotoBimaFragment(@NonNull String webUrl) {
      // The runtime check is needed because the androidx annotation alone does not stop a Java
      // caller from passing null.
      if (webUrl == null) {
        throw new IllegalArgumentException("Argument \"webUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("webUrl", webUrl);
    }

    @NonNull
    public ActionBimaAboutOrderFragmentToWebViewUploadPhotoBimaFragment setWebUrl(
        @NonNull String webUrl) {
      if (webUrl == null) {
        throw new IllegalArgumentException("Argument \"webUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("webUrl", webUrl);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The key is present from construction onward, so the bundle always carries a "webUrl"
      // string.
      if (arguments.containsKey("webUrl")) {
        String webUrl = (String) arguments.get("webUrl");
        __result.putString("webUrl", webUrl);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Fixed resource id that the navigation component uses to look up the action in the graph.
      return R.id.action_bimaAboutOrderFragment_to_webViewUploadPhotoBimaFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getWebUrl() {
      return (String) arguments.get("webUrl");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionBimaAboutOrderFragmentToWebViewUploadPhotoBimaFragment that = (ActionBimaAboutOrderFragmentToWebViewUploadPhotoBimaFragment) object;
      if (arguments.containsKey("webUrl") != that.arguments.containsKey("webUrl")) {
        return false;
      }
      // Compares URLs with String.equals; the null branch counts two null URLs as equal.
      if (getWebUrl() != null ? !getWebUrl().equals(that.getWebUrl()) : that.getWebUrl() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Worked example with URL hash h: result = 31*1 + h, then 31*result + actionId, giving 961 +
      // 31*h + actionId.
      int result = 1;
      result = 31 * result + (getWebUrl() != null ? getWebUrl().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionBimaAboutOrderFragmentToWebViewUploadPhotoBimaFragment(actionId=" + getActionId() + "){"
          + "webUrl=" + getWebUrl()
          + "}";
    }
  }

  public static class ActionBimaAboutOrderFragmentToPaymentBimaFragment implements NavDirections {
    /**
     * Each of the eight keys is put by the constructor and no code removes one, so every
     * containsKey test in getArguments and equals is true for any instance. The primitives are
     * stored autoboxed.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Stores the primitives and nullable strings first, then checks textPayment and offerUrl. A
     * null in either throws from the constructor, so the factory never returns that instance.
     */
    private ActionBimaAboutOrderFragmentToPaymentBimaFragment(int amount,
        @Nullable String sessionId, @Nullable String policyNumber, @Nullable String receiptId,
        int merchantId, boolean hasOrzu, @NonNull String textPayment, @NonNull String offerUrl) {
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
     * Setters return this so calls can be chained after the factory, for example
     * factory(...).setAmount(500).setHasOrzu(true).
     */
    @NonNull
    public ActionBimaAboutOrderFragmentToPaymentBimaFragment setAmount(int amount) {
      this.arguments.put("amount", amount);
      return this;
    }


    @NonNull
    public ActionBimaAboutOrderFragmentToPaymentBimaFragment setSessionId(
        @Nullable String sessionId) {
      // A null is accepted and stored, and getArguments later passes it on through putString as a
      // null string.
      this.arguments.put("sessionId", sessionId);
      return this;
    }
    @NonNull

    public ActionBimaAboutOrderFragmentToPaymentBimaFragment setPolicyNumber(
        @Nullable String policyNumber) {
      this.arguments.put("policyNumber", policyNumber);
      return this;
    }


    @NonNull
    public ActionBimaAboutOrderFragmentToPaymentBimaFragment setReceiptId(
        @Nullable String receiptId) {
      this.arguments.put("receiptId", receiptId);
      return this;
    }


    @NonNull
    public ActionBimaAboutOrderFragmentToPaymentBimaFragment setMerchantId(int merchantId) {
      this.arguments.put("merchantId", merchantId);
      return this;
    }


    @NonNull
    public ActionBimaAboutOrderFragmentToPaymentBimaFragment setHasOrzu(boolean hasOrzu) {
      this.arguments.put("hasOrzu", hasOrzu);
      return this;
    }


    @NonNull
    public ActionBimaAboutOrderFragmentToPaymentBimaFragment setTextPayment(
        @NonNull String textPayment) {
      // Applies the constructor's null rule again, so a setter cannot leave textPayment null.
      if (textPayment == null) {
        throw new IllegalArgumentException("Argument \"textPayment\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("textPayment", textPayment);
      return this;
    }


    @NonNull
    public ActionBimaAboutOrderFragmentToPaymentBimaFragment setOfferUrl(
        @NonNull String offerUrl) {
      if (offerUrl == null) {
        throw new IllegalArgumentException("Argument \"offerUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("offerUrl", offerUrl);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("amount")) {
        // The cast unboxes the stored Integer. It cannot meet null, because only the constructor
        // and setAmount write this key and both take a primitive int.
        int amount = (int) arguments.get("amount");
        __result.putInt("amount", amount);
      }
      if (arguments.containsKey("sessionId")) {
        String sessionId = (String) arguments.get("sessionId");
        // A null sessionId is written as a key with a null value rather than left out, so the
        // destination sees the key as present.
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

    @Override

    public int getActionId() {
      return R.id.action_bimaAboutOrderFragment_to_paymentBimaFragment;
    }

    @SuppressWarnings("unchecked")

    public int getAmount() {
      // Unboxes as in getArguments and returns the value last passed to the constructor or to
      // setAmount.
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

    public String getTextPayment() {
      return (String) arguments.get("textPayment");
    }

    @SuppressWarnings("unchecked")
  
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
      ActionBimaAboutOrderFragmentToPaymentBimaFragment that = (ActionBimaAboutOrderFragmentToPaymentBimaFragment) object;
      // Key presence is compared before each value. Ints and the boolean are compared with ==, and
      // strings with equals, counting two nulls as equal.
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
      // Two actions with equal values still differ if their action ids differ.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Fields are folded in a fixed order with multiplier 31, so reordering them changes every
      // hash. For example, amount 100 makes the first step 31*1 + 100 = 131, and hasOrzu adds 1
      // when true and 0 when false at its step.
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
      // Lists all eight values after the action id, with a null string printed as "null".
      return "ActionBimaAboutOrderFragmentToPaymentBimaFragment(actionId=" + getActionId() + "){"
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
  }
}
