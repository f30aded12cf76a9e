/*
 * Builds the navigation requests that leave the history-by-category screen through four actions,
 * each request pairing a fixed action id with a set of named argument values. A caller picks one
 * of the static factories, may chain setters to overwrite single values, and then passes the
 * object on as a NavDirections, whose getActionId and getArguments are what navigation reads. Each
 * action class keeps its values in its own HashMap keyed by argument name. getArguments copies
 * that map into a new Bundle on every call, so a setter called afterwards does not change a Bundle
 * that was already handed out. equals, hashCode and toString all read through the same getters, so
 * two requests holding equal values for the same action compare equal and hash alike.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.history;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.torronor.torronor.megafon.R;
import ru.torronor.torronor.megafon.pin.presentation.ui.fragments.pin_result.OpenedFrom;

/**
 * Only static factories and nested action types live here; the outer class carries no state of its
 * own.
 */
public class HistoryByCategoryFragmentDirections {
  /**
   * The private constructor blocks instances, since every member used from outside is static.
   */
  private HistoryByCategoryFragmentDirections() {
  }

  /**
   * receiver may be null and is stored as null. A null queueId makes the constructor throw
   * IllegalArgumentException, so no object is returned. vendor is kept boxed in the map.
   */
  @NonNull
  public static ActionHistoryByCategoryFragmentToAutoPaymentFragment actionHistoryByCategoryFragmentToAutoPaymentFragment(
      String receiver, int vendor, @NonNull String queueId) {
    return new ActionHistoryByCategoryFragmentToAutoPaymentFragment(receiver, vendor, queueId);
  }

  /**
   * Both arguments are required: a null in either one throws IllegalArgumentException before any
   * object reaches the caller.
   */
  @NonNull
  public static ActionHistoryByCategoryFragmentToPinResultFragment2 actionHistoryByCategoryFragmentToPinResultFragment2(
      @NonNull OpenedFrom openedFrom, @NonNull String requestKey) {
    return new ActionHistoryByCategoryFragmentToPinResultFragment2(openedFrom, requestKey);
  }

  /**
   * None of these four values is checked. A null String is stored, then later written into the
   * Bundle as a null entry under its key.
   */
  @NonNull
  public static ActionHistoryByCategoryFragmentToCorrectPaymentFragment actionHistoryByCategoryFragmentToCorrectPaymentFragment(
      int vendorId, String queueId, String receiver, String amount) {
    return new ActionHistoryByCategoryFragmentToCorrectPaymentFragment(vendorId, queueId, receiver, amount);
  }

  /**
   * The thirteen values are passed by position, and twelve of them are Strings. Swapping two
   * String arguments here or in the constructor still compiles but silently swaps the Bundle
   * entries, so this call and the constructor's parameter list must keep the same order.
   */
  @NonNull
  public static ActionHistoryByCategoryFragmentToInfoPaymentFragment actionHistoryByCategoryFragmentToInfoPaymentFragment(
      String amount, String commission, String date, String time,
      int methodPay, String subCategory, String receiver, String queueId,
      String currency, String amountWithCommission, String amountConvert,
      String humoLicenceText, String category) {
    return new ActionHistoryByCategoryFragmentToInfoPaymentFragment(amount, commission, date, time, methodPay, subCategory, receiver, queueId, currency, amountWithCommission, amountConvert, humoLicenceText, category);
  }

  /**
   * Request for the auto-payment action, carrying receiver, vendor and queueId. queueId is the
   * only argument that is guarded against null.
   */
  @SuppressWarnings("unchecked")
  public static class ActionHistoryByCategoryFragmentToAutoPaymentFragment implements NavDirections {
    /**
     * Raw map from argument name to boxed value, so each getter casts on the way out. The
     * constructor puts all three keys and nothing removes them, so every containsKey test in this
     * class finds its key.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionHistoryByCategoryFragmentToAutoPaymentFragment(String receiver,
        int vendor, @NonNull String queueId) {
      // A null receiver is still put, so the key exists and getArguments writes a null String for
      // it instead of leaving the entry out.
      this.arguments.put("receiver", receiver);
      // The int is autoboxed to Integer. getVendor and getArguments unbox it, which cannot meet
      // null because only int values are ever stored under this key.
      this.arguments.put("vendor", vendor);
      // @NonNull is only an annotation, so this explicit test is what rejects null at run time.
      // receiver and vendor are already in the map when it throws, but the half-built object never
      // reaches a caller.
      if (queueId == null) {
        throw new IllegalArgumentException("Argument \"queueId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("queueId", queueId);
    }

    /**
     * Overwrites the stored receiver and returns this, so calls can be chained, for example
     * factory(...).setReceiver(r).setVendor(v).
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public ActionHistoryByCategoryFragmentToAutoPaymentFragment setReceiver(
        String receiver) {
      this.arguments.put("receiver", receiver);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionHistoryByCategoryFragmentToAutoPaymentFragment setVendor(int vendor) {
      this.arguments.put("vendor", vendor);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionHistoryByCategoryFragmentToAutoPaymentFragment setQueueId(
        @NonNull String queueId) {
      if (queueId == null) {
        throw new IllegalArgumentException("Argument \"queueId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("queueId", queueId);
      return this;
    }

    /**
     * Navigation calls this to get the values for the destination. Each call builds a fresh Bundle
     * from the map's current contents.
     */
    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The Bundle keys are these same strings. Code that reads the Bundle under any other name
      // finds nothing.
      if (arguments.containsKey("receiver")) {
        String receiver = (String) arguments.get("receiver");
        __result.putString("receiver", receiver);
      }
      if (arguments.containsKey("vendor")) {
        // The cast unboxes the stored Integer, and putInt then stores the int value itself.
        int vendor = (int) arguments.get("vendor");
        __result.putInt("vendor", vendor);
      }
      if (arguments.containsKey("queueId")) {
        String queueId = (String) arguments.get("queueId");
        __result.putString("queueId", queueId);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    public String getReceiver() {
      return (String) arguments.get("receiver");
    }

    /**
     * Unboxes the stored Integer. This would throw if the key were absent, but the constructor
     * always puts it.
     */
    @SuppressWarnings("unchecked")
    public int getVendor() {
      return (int) arguments.get("vendor");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getQueueId() {
      return (String) arguments.get("queueId");
    }

    /**
     * The id comes from the app's R class and selects which action the navigation graph follows.
     * It is a constant, so every instance of this class reports the same id.
     */
    @Override
    @SuppressWarnings("unchecked")
    public int getActionId() {
      return R.id.action_historyByCategoryFragment_to_autoPaymentFragment;
    }

    /**
     * Checks that the other object has exactly this class, then compares key presence and value
     * for each argument in turn, and finally the action id. The first mismatch returns false.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionHistoryByCategoryFragmentToAutoPaymentFragment that = (ActionHistoryByCategoryFragmentToAutoPaymentFragment) object;
      if (arguments.containsKey("receiver") != that.arguments.containsKey("receiver")) {
        return false;
      }
      // A null-safe comparison: two nulls count as equal, and a null never equals a non-null value
      // on either side.
      if (getReceiver() != null ? !getReceiver().equals(that.getReceiver()) : that.getReceiver() != null) {
        return false;
      }
      if (arguments.containsKey("vendor") != that.arguments.containsKey("vendor")) {
        return false;
      }
      // vendor is a primitive, so it is compared with != and needs no null handling.
      if (getVendor() != that.getVendor()) {
        return false;
      }
      if (arguments.containsKey("queueId") != that.arguments.containsKey("queueId")) {
        return false;
      }
      if (getQueueId() != null ? !getQueueId().equals(that.getQueueId()) : that.getQueueId() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Folds each value into result as result*31 + part, with null adding 0. For example, receiver
     * null, vendor 5 and queueId with hash h give 31*1+0 = 31, then 31*31+5 = 966, then 966*31+h =
     * 29946+h, then that times 31 plus the action id. int overflow wraps without error.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getReceiver() != null ? getReceiver().hashCode() : 0);
      result = 31 * result + getVendor();
      result = 31 * result + (getQueueId() != null ? getQueueId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Gives a text such as ...(actionId=<id>){receiver=null, vendor=5, queueId=q1}, with each
     * value printed as it is stored.
     */
    @Override
    public String toString() {
      return "ActionHistoryByCategoryFragmentToAutoPaymentFragment(actionId=" + getActionId() + "){"
          + "receiver=" + getReceiver()
          + ", vendor=" + getVendor()
          + ", queueId=" + getQueueId()
          + "}";
    }
  }

  /**
   * Request for the pin-result action, carrying openedFrom and requestKey. Both are required to be
   * non-null.
   */
  @SuppressWarnings("unchecked")
  public static class ActionHistoryByCategoryFragmentToPinResultFragment2 implements NavDirections {
    /**
     * Map from argument name to value, as in the other action classes. Both keys are put by the
     * constructor and only ever overwritten.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionHistoryByCategoryFragmentToPinResultFragment2(@NonNull OpenedFrom openedFrom,
        @NonNull String requestKey) {
      // Checks openedFrom first. If it is null, requestKey is never looked at and no object is
      // created.
      if (openedFrom == null) {
        throw new IllegalArgumentException("Argument \"openedFrom\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("openedFrom", openedFrom);
      if (requestKey == null) {
        throw new IllegalArgumentException("Argument \"requestKey\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("requestKey", requestKey);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionHistoryByCategoryFragmentToPinResultFragment2 setOpenedFrom(
        @NonNull OpenedFrom openedFrom) {
      if (openedFrom == null) {
        throw new IllegalArgumentException("Argument \"openedFrom\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("openedFrom", openedFrom);
      return this;
    }

    /**
     * Null is rejected here as in the constructor, so requestKey stays non-null.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public ActionHistoryByCategoryFragmentToPinResultFragment2 setRequestKey(
        @NonNull String requestKey) {
      if (requestKey == null) {
        throw new IllegalArgumentException("Argument \"requestKey\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("requestKey", requestKey);
      return this;
    }

    /**
     * Writes openedFrom as a Parcelable or a Serializable, depending on which interface the
     * OpenedFrom type implements, and writes requestKey as a String.
     */
    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("openedFrom")) {
        OpenedFrom openedFrom = (OpenedFrom) arguments.get("openedFrom");
        // The test looks at the OpenedFrom class, not at the instance, so every value takes the
        // same branch. The null part of the test cannot be true here, because the constructor and
        // setOpenedFrom both refuse null.
        if (Parcelable.class.isAssignableFrom(OpenedFrom.class) || openedFrom == null) {
          __result.putParcelable("openedFrom", Parcelable.class.cast(openedFrom));
        } else if (Serializable.class.isAssignableFrom(OpenedFrom.class)) {
          __result.putSerializable("openedFrom", Serializable.class.cast(openedFrom));
        } else {
          // Reached only when OpenedFrom is neither Parcelable nor Serializable. The failure then
          // comes at getArguments time, not when the request is built.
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
     * Never returns null, because both ways of writing this key reject null.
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

    @Override
    @SuppressWarnings("unchecked")
    public int getActionId() {
      // A fixed resource id naming the pin-result action in the navigation graph.
      return R.id.action_historyByCategoryFragment_to_pinResultFragment2;
    }

    /**
     * Uses the same scheme as the other equals methods. openedFrom is compared with its own
     * equals, so two requests match when openedFrom, requestKey and the action id all agree.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionHistoryByCategoryFragmentToPinResultFragment2 that = (ActionHistoryByCategoryFragmentToPinResultFragment2) object;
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
     * Hashes openedFrom, then requestKey, then the action id, in the same order as equals compares
     * them, so equal requests give equal hashes.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getOpenedFrom() != null ? getOpenedFrom().hashCode() : 0);
      result = 31 * result + (getRequestKey() != null ? getRequestKey().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Prints both values through their own toString, for example ...{openedFrom=<value>,
     * requestKey=k1}.
     */
    @Override
    public String toString() {
      return "ActionHistoryByCategoryFragmentToPinResultFragment2(actionId=" + getActionId() + "){"
          + "openedFrom=" + getOpenedFrom()
          + ", requestKey=" + getRequestKey()
          + "}";
    }
  }

  /**
   * Request for the correct-payment action, carrying vendorId, queueId, receiver and amount. None
   * of these values is guarded against null.
   */
  @SuppressWarnings("unchecked")
  public static class ActionHistoryByCategoryFragmentToCorrectPaymentFragment implements NavDirections {
    /**
     * Map from argument name to value. The constructor fills all four keys and nothing removes
     * them.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Unlike the auto-payment request, queueId is accepted here without a check. Any of the three
     * Strings may be null, and each is stored under its key anyway.
     */
    @SuppressWarnings("unchecked")
    private ActionHistoryByCategoryFragmentToCorrectPaymentFragment(int vendorId,
        String queueId, String receiver, String amount) {
      // vendorId is autoboxed to Integer. getVendorId later unboxes it, which is safe because only
      // ints are put under this key.
      this.arguments.put("vendorId", vendorId);
      this.arguments.put("queueId", queueId);
      this.arguments.put("receiver", receiver);
      this.arguments.put("amount", amount);
    }

    /**
     * Replaces vendorId and returns this, so it can be chained with the other setters.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public ActionHistoryByCategoryFragmentToCorrectPaymentFragment setVendorId(int vendorId) {
      this.arguments.put("vendorId", vendorId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionHistoryByCategoryFragmentToCorrectPaymentFragment setQueueId(
        String queueId) {
      this.arguments.put("queueId", queueId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionHistoryByCategoryFragmentToCorrectPaymentFragment setReceiver(
        String receiver) {
      this.arguments.put("receiver", receiver);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionHistoryByCategoryFragmentToCorrectPaymentFragment setAmount(
        String amount) {
      this.arguments.put("amount", amount);
      return this;
    }

    /**
     * Copies all four entries into a new Bundle on each call. A String that is null still gets an
     * entry, with a null value.
     */
    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("vendorId")) {
        // Unboxes the stored Integer before putInt, so the Bundle holds a primitive int.
        int vendorId = (int) arguments.get("vendorId");
        __result.putInt("vendorId", vendorId);
      }
      if (arguments.containsKey("queueId")) {
        String queueId = (String) arguments.get("queueId");
        __result.putString("queueId", queueId);
      }
      if (arguments.containsKey("receiver")) {
        String receiver = (String) arguments.get("receiver");
        __result.putString("receiver", receiver);
      }
      if (arguments.containsKey("amount")) {
        String amount = (String) arguments.get("amount");
        __result.putString("amount", amount);
      }
      return __result;
    }

    /**
     * Unboxing cast. The key is always present, so this does not meet null.
     */
    @SuppressWarnings("unchecked")
    public int getVendorId() {
      return (int) arguments.get("vendorId");
    }

    @SuppressWarnings("unchecked")
    public String getQueueId() {
      return (String) arguments.get("queueId");
    }

    @SuppressWarnings("unchecked")
    public String getReceiver() {
      return (String) arguments.get("receiver");
    }

    @SuppressWarnings("unchecked")
    public String getAmount() {
      return (String) arguments.get("amount");
    }

    /**
     * A fixed resource id for the correct-payment action.
     */
    @Override
    @SuppressWarnings("unchecked")
    public int getActionId() {
      return R.id.action_historyByCategoryFragment_to_correctPaymentFragment;
    }

    /**
     * Compares the four values in declaration order, then the action id. String values use the
     * null-safe pattern, and vendorId is compared as a primitive.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionHistoryByCategoryFragmentToCorrectPaymentFragment that = (ActionHistoryByCategoryFragmentToCorrectPaymentFragment) object;
      if (arguments.containsKey("vendorId") != that.arguments.containsKey("vendorId")) {
        return false;
      }
      if (getVendorId() != that.getVendorId()) {
        return false;
      }
      if (arguments.containsKey("queueId") != that.arguments.containsKey("queueId")) {
        return false;
      }
      if (getQueueId() != null ? !getQueueId().equals(that.getQueueId()) : that.getQueueId() != null) {
        return false;
      }
      if (arguments.containsKey("receiver") != that.arguments.containsKey("receiver")) {
        return false;
      }
      if (getReceiver() != null ? !getReceiver().equals(that.getReceiver()) : that.getReceiver() != null) {
        return false;
      }
      if (arguments.containsKey("amount") != that.arguments.containsKey("amount")) {
        return false;
      }
      if (getAmount() != null ? !getAmount().equals(that.getAmount()) : that.getAmount() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * For example, vendorId 7 with queueId, receiver and amount all null gives 31+7 = 38, then
     * 38*31 = 1178, then 1178*31 = 36518, then 36518*31 = 1132058, then 1132058*31 plus the action
     * id. Overflow wraps silently.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + getVendorId();
      result = 31 * result + (getQueueId() != null ? getQueueId().hashCode() : 0);
      result = 31 * result + (getReceiver() != null ? getReceiver().hashCode() : 0);
      result = 31 * result + (getAmount() != null ? getAmount().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Lists the action id and then all four values, with a null printed as the word null.
     */
    @Override
    public String toString() {
      return "ActionHistoryByCategoryFragmentToCorrectPaymentFragment(actionId=" + getActionId() + "){"
          + "vendorId=" + getVendorId()
          + ", queueId=" + getQueueId()
          + ", receiver=" + getReceiver()
          + ", amount=" + getAmount()
          + "}";
    }
  }

  /**
   * Request for the info-payment action, carrying thirteen values. methodPay is an int and the
   * other twelve are Strings; none of them is null-checked.
   */
  @SuppressWarnings("unchecked")
  public static class ActionHistoryByCategoryFragmentToInfoPaymentFragment implements NavDirections {
    /**
     * Map from argument name to value. The constructor puts all thirteen keys, so each containsKey
     * test below is true.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Stores each parameter under the key of the same name. Because the parameters are taken by
     * position, this order must match the factory call that builds the object.
     */
    @SuppressWarnings("unchecked")
    private ActionHistoryByCategoryFragmentToInfoPaymentFragment(String amount,
        String commission, String date, String time, int methodPay,
        String subCategory, String receiver, String queueId,
        String currency, String amountWithCommission,
        String amountConvert, String humoLicenceText,
        String category) {
      this.arguments.put("amount", amount);
      this.arguments.put("commission", commission);
      this.arguments.put("date", date);
      this.arguments.put("time", time);
      // methodPay is the only primitive here. It is autoboxed on put and unboxed by getMethodPay
      // and getArguments.
      this.arguments.put("methodPay", methodPay);
      this.arguments.put("subCategory", subCategory);
      this.arguments.put("receiver", receiver);
      this.arguments.put("queueId", queueId);
      this.arguments.put("currency", currency);
      this.arguments.put("amountWithCommission", amountWithCommission);
      this.arguments.put("amountConvert", amountConvert);
      this.arguments.put("humoLicenceText", humoLicenceText);
      this.arguments.put("category", category);
    }

    /**
     * Each setter in this class follows this one: it overwrites a single key, does no validation,
     * and returns this for chaining.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public ActionHistoryByCategoryFragmentToInfoPaymentFragment setAmount(
        String amount) {
      this.arguments.put("amount", amount);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionHistoryByCategoryFragmentToInfoPaymentFragment setCommission(
        String commission) {
      this.arguments.put("commission", commission);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionHistoryByCategoryFragmentToInfoPaymentFragment setDate(String date) {
      this.arguments.put("date", date);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionHistoryByCategoryFragmentToInfoPaymentFragment setTime(String time) {
      this.arguments.put("time", time);
      return this;
    }

    /**
     * Stores the int boxed, which keeps the unboxing casts in getMethodPay and getArguments from
     * ever seeing null.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public ActionHistoryByCategoryFragmentToInfoPaymentFragment setMethodPay(int methodPay) {
      this.arguments.put("methodPay", methodPay);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionHistoryByCategoryFragmentToInfoPaymentFragment setSubCategory(
        String subCategory) {
      this.arguments.put("subCategory", subCategory);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionHistoryByCategoryFragmentToInfoPaymentFragment setReceiver(
        String receiver) {
      this.arguments.put("receiver", receiver);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionHistoryByCategoryFragmentToInfoPaymentFragment setQueueId(
        String queueId) {
      this.arguments.put("queueId", queueId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionHistoryByCategoryFragmentToInfoPaymentFragment setCurrency(
        String currency) {
      this.arguments.put("currency", currency);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionHistoryByCategoryFragmentToInfoPaymentFragment setAmountWithCommission(
        String amountWithCommission) {
      this.arguments.put("amountWithCommission", amountWithCommission);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionHistoryByCategoryFragmentToInfoPaymentFragment setAmountConvert(
        String amountConvert) {
      this.arguments.put("amountConvert", amountConvert);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionHistoryByCategoryFragmentToInfoPaymentFragment setHumoLicenceText(
        String humoLicenceText) {
      this.arguments.put("humoLicenceText", humoLicenceText);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionHistoryByCategoryFragmentToInfoPaymentFragment setCategory(
        String category) {
      this.arguments.put("category", category);
      return this;
    }

    /**
     * Builds a Bundle with thirteen entries, twelve written through putString and one through
     * putInt. Null Strings are kept as entries with null values.
     */
    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("amount")) {
        String amount = (String) arguments.get("amount");
        __result.putString("amount", amount);
      }
      if (arguments.containsKey("commission")) {
        String commission = (String) arguments.get("commission");
        __result.putString("commission", commission);
      }
      if (arguments.containsKey("date")) {
        String date = (String) arguments.get("date");
        __result.putString("date", date);
      }
      if (arguments.containsKey("time")) {
        String time = (String) arguments.get("time");
        __result.putString("time", time);
      }
      // Unboxes methodPay before putInt, so the destination reads it as a primitive int.
      if (arguments.containsKey("methodPay")) {
        int methodPay = (int) arguments.get("methodPay");
        __result.putInt("methodPay", methodPay);
      }
      if (arguments.containsKey("subCategory")) {
        String subCategory = (String) arguments.get("subCategory");
        __result.putString("subCategory", subCategory);
      }
      if (arguments.containsKey("receiver")) {
        String receiver = (String) arguments.get("receiver");
        __result.putString("receiver", receiver);
      }
      if (arguments.containsKey("queueId")) {
        String queueId = (String) arguments.get("queueId");
        __result.putString("queueId", queueId);
      }
      if (arguments.containsKey("currency")) {
        String currency = (String) arguments.get("currency");
        __result.putString("currency", currency);
      }
      if (arguments.containsKey("amountWithCommission")) {
        String amountWithCommission = (String) arguments.get("amountWithCommission");
        __result.putString("amountWithCommission", amountWithCommission);
      }
      if (arguments.containsKey("amountConvert")) {
        String amountConvert = (String) arguments.get("amountConvert");
        __result.putString("amountConvert", amountConvert);
      }
      if (arguments.containsKey("humoLicenceText")) {
        String humoLicenceText = (String) arguments.get("humoLicenceText");
        __result.putString("humoLicenceText", humoLicenceText);
      }
      if (arguments.containsKey("category")) {
        String category = (String) arguments.get("category");
        __result.putString("category", category);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    public String getAmount() {
      return (String) arguments.get("amount");
    }

    @SuppressWarnings("unchecked")
    public String getCommission() {
      return (String) arguments.get("commission");
    }

    @SuppressWarnings("unchecked")
    public String getDate() {
      return (String) arguments.get("date");
    }

    @SuppressWarnings("unchecked")
    public String getTime() {
      return (String) arguments.get("time");
    }

    /**
     * Unboxing cast. The constructor always puts this key, so the value is never null.
     */
    @SuppressWarnings("unchecked")
    public int getMethodPay() {
      return (int) arguments.get("methodPay");
    }

    @SuppressWarnings("unchecked")
    public String getSubCategory() {
      return (String) arguments.get("subCategory");
    }

    @SuppressWarnings("unchecked")
    public String getReceiver() {
      return (String) arguments.get("receiver");
    }

    @SuppressWarnings("unchecked")
    public String getQueueId() {
      return (String) arguments.get("queueId");
    }

    @SuppressWarnings("unchecked")
    public String getCurrency() {
      return (String) arguments.get("currency");
    }

    @SuppressWarnings("unchecked")
    public String getAmountWithCommission() {
      return (String) arguments.get("amountWithCommission");
    }

    @SuppressWarnings("unchecked")
    public String getAmountConvert() {
      return (String) arguments.get("amountConvert");
    }

    @SuppressWarnings("unchecked")
    public String getHumoLicenceText() {
      return (String) arguments.get("humoLicenceText");
    }

    @SuppressWarnings("unchecked")
    public String getCategory() {
      return (String) arguments.get("category");
    }

    /**
     * A fixed resource id selecting the info-payment action in the navigation graph.
     */
    @Override
    @SuppressWarnings("unchecked")
    public int getActionId() {
      return R.id.action_historyByCategoryFragment_to_infoPaymentFragment;
    }

    /**
     * Walks the thirteen arguments in constructor order, checking presence and then value for
     * each, and compares the action id last. The first difference returns false.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionHistoryByCategoryFragmentToInfoPaymentFragment that = (ActionHistoryByCategoryFragmentToInfoPaymentFragment) object;
      if (arguments.containsKey("amount") != that.arguments.containsKey("amount")) {
        return false;
      }
      if (getAmount() != null ? !getAmount().equals(that.getAmount()) : that.getAmount() != null) {
        return false;
      }
      if (arguments.containsKey("commission") != that.arguments.containsKey("commission")) {
        return false;
      }
      if (getCommission() != null ? !getCommission().equals(that.getCommission()) : that.getCommission() != null) {
        return false;
      }
      if (arguments.containsKey("date") != that.arguments.containsKey("date")) {
        return false;
      }
      if (getDate() != null ? !getDate().equals(that.getDate()) : that.getDate() != null) {
        return false;
      }
      if (arguments.containsKey("time") != that.arguments.containsKey("time")) {
        return false;
      }
      if (getTime() != null ? !getTime().equals(that.getTime()) : that.getTime() != null) {
        return false;
      }
      if (arguments.containsKey("methodPay") != that.arguments.containsKey("methodPay")) {
        return false;
      }
      // methodPay is compared as a primitive int. Every other field here uses the null-safe String
      // comparison.
      if (getMethodPay() != that.getMethodPay()) {
        return false;
      }
      if (arguments.containsKey("subCategory") != that.arguments.containsKey("subCategory")) {
        return false;
      }
      if (getSubCategory() != null ? !getSubCategory().equals(that.getSubCategory()) : that.getSubCategory() != null) {
        return false;
      }
      if (arguments.containsKey("receiver") != that.arguments.containsKey("receiver")) {
        return false;
      }
      if (getReceiver() != null ? !getReceiver().equals(that.getReceiver()) : that.getReceiver() != null) {
        return false;
      }
      if (arguments.containsKey("queueId") != that.arguments.containsKey("queueId")) {
        return false;
      }
      if (getQueueId() != null ? !getQueueId().equals(that.getQueueId()) : that.getQueueId() != null) {
        return false;
      }
      if (arguments.containsKey("currency") != that.arguments.containsKey("currency")) {
        return false;
      }
      if (getCurrency() != null ? !getCurrency().equals(that.getCurrency()) : that.getCurrency() != null) {
        return false;
      }
      if (arguments.containsKey("amountWithCommission") != that.arguments.containsKey("amountWithCommission")) {
        return false;
      }
      if (getAmountWithCommission() != null ? !getAmountWithCommission().equals(that.getAmountWithCommission()) : that.getAmountWithCommission() != null) {
        return false;
      }
      if (arguments.containsKey("amountConvert") != that.arguments.containsKey("amountConvert")) {
        return false;
      }
      if (getAmountConvert() != null ? !getAmountConvert().equals(that.getAmountConvert()) : that.getAmountConvert() != null) {
        return false;
      }
      if (arguments.containsKey("humoLicenceText") != that.arguments.containsKey("humoLicenceText")) {
        return false;
      }
      if (getHumoLicenceText() != null ? !getHumoLicenceText().equals(that.getHumoLicenceText()) : that.getHumoLicenceText() != null) {
        return false;
      }
      if (arguments.containsKey("category") != that.arguments.containsKey("category")) {
        return false;
      }
      if (getCategory() != null ? !getCategory().equals(that.getCategory()) : that.getCategory() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Hashes the thirteen values in the same order equals checks them, then adds the action id.
     * Nulls add 0, and intermediate results wrap on int overflow.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getAmount() != null ? getAmount().hashCode() : 0);
      result = 31 * result + (getCommission() != null ? getCommission().hashCode() : 0);
      result = 31 * result + (getDate() != null ? getDate().hashCode() : 0);
      result = 31 * result + (getTime() != null ? getTime().hashCode() : 0);
      result = 31 * result + getMethodPay();
      result = 31 * result + (getSubCategory() != null ? getSubCategory().hashCode() : 0);
      result = 31 * result + (getReceiver() != null ? getReceiver().hashCode() : 0);
      result = 31 * result + (getQueueId() != null ? getQueueId().hashCode() : 0);
      result = 31 * result + (getCurrency() != null ? getCurrency().hashCode() : 0);
      result = 31 * result + (getAmountWithCommission() != null ? getAmountWithCommission().hashCode() : 0);
      result = 31 * result + (getAmountConvert() != null ? getAmountConvert().hashCode() : 0);
      result = 31 * result + (getHumoLicenceText() != null ? getHumoLicenceText().hashCode() : 0);
      result = 31 * result + (getCategory() != null ? getCategory().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Prints the action id, then all thirteen values in declaration order, each as its own
     * toString or as null.
     */
    @Override
    public String toString() {
      return "ActionHistoryByCategoryFragmentToInfoPaymentFragment(actionId=" + getActionId() + "){"
          + "amount=" + getAmount()
          + ", commission=" + getCommission()
          + ", date=" + getDate()
          + ", time=" + getTime()
          + ", methodPay=" + getMethodPay()
          + ", subCategory=" + getSubCategory()
          + ", receiver=" + getReceiver()
          + ", queueId=" + getQueueId()
          + ", currency=" + getCurrency()
          + ", amountWithCommission=" + getAmountWithCommission()
          + ", amountConvert=" + getAmountConvert()
          + ", humoLicenceText=" + getHumoLicenceText()
          + ", category=" + getCategory()
          + "}";
    }
  }
}
