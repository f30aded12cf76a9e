/*
 * Builds navigation requests that leave the history screen for five destinations, one nested
 * NavDirections class per navigation action. Each static factory on the outer class passes its
 * parameters to a private constructor, which stores them by argument name in its own HashMap.
 * Setters overwrite entries and return the same object so calls can be chained. getArguments
 * copies the map into a new Bundle with a put method chosen per argument type, and getActionId
 * supplies the resource id of the action. equals, hashCode and toString all read through the typed
 * getters, so they reflect the current map contents plus the action id.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.history;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;

import ru.torronor.torronor.megafon.R;
import ru.torronor.torronor.megafon.personal_cab.data.models.history.HistoryCategory;
import ru.torronor.torronor.megafon.personal_cab.data.models.history.HistoryDay;
import ru.torronor.torronor.megafon.pin.presentation.ui.fragments.pin_result.OpenedFrom;

public class HistoryParentFragmentDirections {
  /**
   * Private and empty so the holder can never be instantiated; callers reach the nested direction
   * classes only through the static factories below.
   */
  private HistoryParentFragmentDirections() {
  }

  /**
   * receiver may be null, but a null queueId makes the nested constructor throw
   * IllegalArgumentException, so no direction object is returned in that case.
   */
  @NonNull
  public static ActionHistoryFragmentToAutoPaymentFragment actionHistoryFragmentToAutoPaymentFragment(
      String receiver, int vendor, @NonNull String queueId) {
    return new ActionHistoryFragmentToAutoPaymentFragment(receiver, vendor, queueId);
  }

  /**
   * category and days must both be non-null or the nested constructor throws; chipColor is a
   * primitive and is stored boxed, then read back as an int.
   */
  @NonNull
  public static ActionHistoryFragmentToHistoryByCategoryFragment actionHistoryFragmentToHistoryByCategoryFragment(
      @NonNull HistoryCategory category, @NonNull HistoryDay[] days, int chipColor) {
    return new ActionHistoryFragmentToHistoryByCategoryFragment(category, days, chipColor);
  }

  /**
   * Both arguments are null-checked by the nested constructor with openedFrom checked first, so a
   * call passing two nulls reports openedFrom in the exception message.
   */
  @NonNull
  public static ActionHistoryFragmentToPinResultFragment2 actionHistoryFragmentToPinResultFragment2(
      @NonNull OpenedFrom openedFrom, @NonNull String requestKey) {
    return new ActionHistoryFragmentToPinResultFragment2(openedFrom, requestKey);
  }

  /**
   * Nothing is checked here: vendorId is a primitive and the three strings may be null, in which
   * case getArguments later writes null string values into the Bundle.
   */
  @NonNull
  public static ActionHistoryFragmentToCorrectPaymentFragment actionHistoryFragmentToCorrectPaymentFragment(
      int vendorId, String queueId, String receiver, String amount) {
    return new ActionHistoryFragmentToCorrectPaymentFragment(vendorId, queueId, receiver, amount);
  }

  /**
   * Thirteen positional parameters, twelve strings and one int; the order must match the nested
   * constructor exactly, because swapping two String arguments still compiles and silently stores
   * the values under each other's keys.
   */
  @NonNull
  public static ActionHistoryFragmentToInfoPaymentFragment actionHistoryFragmentToInfoPaymentFragment(
      String amount, String commission, String date,
      String time, int methodPay, String subCategory,
      String receiver, String queueId, String currency,
      String amountWithCommission, String amountConvert,
      String humoLicenceText, String category) {
    return new ActionHistoryFragmentToInfoPaymentFragment(amount, commission, date, time, methodPay, subCategory, receiver, queueId, currency, amountWithCommission, amountConvert, humoLicenceText, category);
  }

  /**
   * Carries receiver, vendor and queueId for the auto-payment action; queueId is the only argument
   * guarded against null, both here and in its setter.
   */
  public static class ActionHistoryFragmentToAutoPaymentFragment implements NavDirections {
    /**
     * Raw map keyed by argument name, so values are stored boxed and every getter casts back to
     * String or int. Keys are only ever added or overwritten, never removed, so every key put by
     * the constructor stays present for the object's whole life.
     */
    private final HashMap arguments = new HashMap();

    /**
     * receiver and vendor are put before the queueId check, but a throw discards the half-built
     * object, so that order has no visible effect on callers.
     */
    private ActionHistoryFragmentToAutoPaymentFragment(String receiver, int vendor,
        @NonNull String queueId) {
      this.arguments.put("receiver", receiver);
      // The int autoboxes to Integer in the raw map; getVendor and getArguments unbox it again
      // with an (int) cast.
      this.arguments.put("vendor", vendor);
      // Enforces the @NonNull contract at runtime, because the annotation alone does not stop a
      // caller from passing null.
      if (queueId == null) {
        throw new IllegalArgumentException("Argument \"queueId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("queueId", queueId);
    }

    @NonNull
    public ActionHistoryFragmentToAutoPaymentFragment setReceiver(String receiver) {
      // Overwrites the previous value; null is accepted and stored as a present key holding a null
      // value, which getArguments then puts as a null string.
      this.arguments.put("receiver", receiver);
      return this;
    }

    @NonNull
    public ActionHistoryFragmentToAutoPaymentFragment setVendor(int vendor) {
      this.arguments.put("vendor", vendor);
      return this;
    }

    @NonNull
    public ActionHistoryFragmentToAutoPaymentFragment setQueueId(@NonNull String queueId) {
      // The check runs before the map is touched, so a rejected call leaves the previous queueId
      // unchanged.
      if (queueId == null) {
        throw new IllegalArgumentException("Argument \"queueId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("queueId", queueId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A fresh Bundle is built on every call, so changes a caller makes to the returned Bundle do
      // not reach this map or later calls.
      Bundle __result = new Bundle();
      // Each containsKey guard only skips absent keys; since the constructor writes all three
      // keys, every branch runs for any instance of this class.
      if (arguments.containsKey("receiver")) {
        String receiver = (String) arguments.get("receiver");
        __result.putString("receiver", receiver);
      }
      if (arguments.containsKey("vendor")) {
        // Unboxing cast on the stored Integer; vendor is always put by the constructor and
        // setVendor takes a primitive, so the value here is never null.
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

    @SuppressWarnings("unchecked")
    public int getVendor() {
      // Unboxes the stored Integer; a missing or null value would throw NullPointerException,
      // which the constructor rules out by always storing vendor.
      return (int) arguments.get("vendor");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getQueueId() {
      return (String) arguments.get("queueId");
    }

    @Override
    public boolean equals(Object object) {
      // Identity shortcut before the argument-by-argument comparison.
      if (this == object) {
          return true;
      }
      // Uses exact class equality rather than instanceof, so only another auto-payment direction
      // can compare equal to this one.
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionHistoryFragmentToAutoPaymentFragment that = (ActionHistoryFragmentToAutoPaymentFragment) object;
      // For each argument, presence of the key is compared first and then the value with a
      // null-safe equals, so two null receivers count as equal.
      if (arguments.containsKey("receiver") != that.arguments.containsKey("receiver")) {
        return false;
      }
      if (getReceiver() != null ? !getReceiver().equals(that.getReceiver()) : that.getReceiver() != null) {
        return false;
      }
      if (arguments.containsKey("vendor") != that.arguments.containsKey("vendor")) {
        return false;
      }
      // vendor is compared as two primitive ints after unboxing.
      if (getVendor() != that.getVendor()) {
        return false;
      }
      if (arguments.containsKey("queueId") != that.arguments.containsKey("queueId")) {
        return false;
      }
      if (getQueueId() != null ? !getQueueId().equals(that.getQueueId()) : that.getQueueId() != null) {
        return false;
      }
      // Both objects are of the same class here and return the same constant, so this check passes
      // whenever it is reached; it keeps the action id part of equality, matching the last
      // hashCode term.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Folds each argument and then the action id with multiplier 31, a null string adding 0.
      // With receiver null and vendor 5: 31*1+0 = 31, then 31*31+5 = 966, then 31*966 plus the
      // queueId hash, and so on; int overflow wraps silently.
      int result = 1;
      result = 31 * result + (getReceiver() != null ? getReceiver().hashCode() : 0);
      result = 31 * result + getVendor();
      result = 31 * result + (getQueueId() != null ? getQueueId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Reads every argument through its getter, so a null receiver prints as the text null.
      return "ActionHistoryFragmentToAutoPaymentFragment(actionId=" + getActionId() + "){"
          + "receiver=" + getReceiver()
          + ", vendor=" + getVendor()
          + ", queueId=" + getQueueId()
          + "}";
    }

    @Override
    public int getActionId() {
      // Resource id of the navigation action; the navigation controller uses it together with
      // getArguments to find the action in the graph and open its destination.
      return R.id.action_historyFragment_to_autoPaymentFragment;
    }
  }

  /**
   * Carries a category, an array of days and a chip color for the history-by-category action; the
   * first two are required to be non-null.
   */
  public static class ActionHistoryFragmentToHistoryByCategoryFragment implements NavDirections {
    /**
     * Same raw name-to-value map as the other directions; category and days are stored as object
     * references and chipColor is stored boxed.
     */
    private final HashMap arguments = new HashMap();

    /**
     * category is validated before days, so a call with both null reports category.
     */
    private ActionHistoryFragmentToHistoryByCategoryFragment(
        @NonNull HistoryCategory category, @NonNull HistoryDay[] days, int chipColor) {
      if (category == null) {
        throw new IllegalArgumentException("Argument \"category\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("category", category);
      if (days == null) {
        throw new IllegalArgumentException("Argument \"days\" is marked as non-null but was passed a null value.");
      }
      // Stores the caller's array reference itself, so later changes to that array's elements are
      // visible through getDays.
      this.arguments.put("days", days);
      // Autoboxed to Integer; getChipColor and getArguments cast it back to int.
      this.arguments.put("chipColor", chipColor);
    }

    @NonNull
    public ActionHistoryFragmentToHistoryByCategoryFragment setCategory(
        @NonNull HistoryCategory category) {
      // Rejects null before writing, leaving the earlier category in place on failure.
      if (category == null) {
        throw new IllegalArgumentException("Argument \"category\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("category", category);
      return this;
    }

    @NonNull
    public ActionHistoryFragmentToHistoryByCategoryFragment setDays(@NonNull HistoryDay[] days) {
      // Rejects a null array; an empty array is accepted and stored as given.
      if (days == null) {
        throw new IllegalArgumentException("Argument \"days\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("days", days);
      return this;
    }

    @NonNull
    public ActionHistoryFragmentToHistoryByCategoryFragment setChipColor(int chipColor) {
      // Overwrites the stored color with the new primitive value, boxed.
      this.arguments.put("chipColor", chipColor);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle per call, filled only from this object's map.
      Bundle __result = new Bundle();
      if (arguments.containsKey("category")) {
        HistoryCategory category = (HistoryCategory) arguments.get("category");
        // Chooses the Bundle method from the declared type at runtime: putParcelable if
        // HistoryCategory implements Parcelable, otherwise putSerializable if it is Serializable
        // (every Java enum is), otherwise an exception. The category == null clause would route a
        // null through putParcelable, though constructor and setter keep category non-null.
        if (Parcelable.class.isAssignableFrom(HistoryCategory.class) || category == null) {
          __result.putParcelable("category", (Parcelable) Parcelable.class.cast(category));
        } else if (Serializable.class.isAssignableFrom(HistoryCategory.class)) {
          __result.putSerializable("category", (Serializable) Serializable.class.cast(category));
        } else {
          // Reached only when HistoryCategory is neither Parcelable nor Serializable, so the
          // failure shows up when the arguments are read, not when the direction is created.
          throw new UnsupportedOperationException(HistoryCategory.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("days")) {
        HistoryDay[] days = (HistoryDay[]) arguments.get("days");
        // putParcelableArray takes a Parcelable array, so this line compiles only because
        // HistoryDay is Parcelable; the stored array is passed as it is, empty or not.
        __result.putParcelableArray("days", days);
      }
      if (arguments.containsKey("chipColor")) {
        // Unboxes the stored Integer; the constructor always sets chipColor, so the value is never
        // null here.
        int chipColor = (int) arguments.get("chipColor");
        __result.putInt("chipColor", chipColor);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public HistoryCategory getCategory() {
      return (HistoryCategory) arguments.get("category");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public HistoryDay[] getDays() {
      // Returns the stored array itself rather than a copy, so changing its elements changes what
      // this direction carries.
      return (HistoryDay[]) arguments.get("days");
    }

    @SuppressWarnings("unchecked")
    public int getChipColor() {
      // Unboxing cast that depends on chipColor being present, which the constructor guarantees.
      return (int) arguments.get("chipColor");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionHistoryFragmentToHistoryByCategoryFragment that = (ActionHistoryFragmentToHistoryByCategoryFragment) object;
      if (arguments.containsKey("category") != that.arguments.containsKey("category")) {
        return false;
      }
      // Delegates to HistoryCategory's own equals for the value comparison after the presence
      // check.
      if (getCategory() != null ? !getCategory().equals(that.getCategory()) : that.getCategory() != null) {
        return false;
      }
      if (arguments.containsKey("days") != that.arguments.containsKey("days")) {
        return false;
      }
      if (getDays() != null ? !getDays().equals(that.getDays()) : that.getDays() != null) {
        return false;
      }
      if (arguments.containsKey("chipColor") != that.arguments.containsKey("chipColor")) {
        return false;
      }
      // chipColor compared as primitive ints after unboxing.
      if (getChipColor() != that.getChipColor()) {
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
      result = 31 * result + (getCategory() != null ? getCategory().hashCode() : 0);
      // Arrays.hashCode combines the elements' hash codes in order, so this term depends on the
      // array's contents; a null array would add 0, though days is never null here.
      result = 31 * result + Arrays.hashCode(getDays());
      result = 31 * result + getChipColor();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // The days array prints as its default type-and-hash text, not as a list of its elements.
      return "ActionHistoryFragmentToHistoryByCategoryFragment(actionId=" + getActionId() + "){"
          + "category=" + getCategory()
          + ", days=" + getDays()
          + ", chipColor=" + getChipColor()
          + "}";
    }

    @Override
    public int getActionId() {
      // Resource id of the action leading to the history-by-category destination.
      return R.id.action_historyFragment_to_historyByCategoryFragment;
    }
  }

  /**
   * Carries an OpenedFrom value and a request key for the PIN-result action; both are required and
   * checked in the constructor and in the setters.
   */
  public static class ActionHistoryFragmentToPinResultFragment2 implements NavDirections {
    /**
     * Raw name-to-value map holding the two arguments as object references.
     */
    private final HashMap arguments = new HashMap();

    /**
     * openedFrom is checked and stored before requestKey, so a null requestKey throws after
     * openedFrom has already been put; the object is discarded either way.
     */
    private ActionHistoryFragmentToPinResultFragment2(@NonNull OpenedFrom openedFrom,
        @NonNull String requestKey) {
      if (openedFrom == null) {
        throw new IllegalArgumentException("Argument \"openedFrom\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("openedFrom", openedFrom);
      if (requestKey == null) {
        throw new IllegalArgumentException("Argument \"requestKey\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("requestKey", requestKey);
    }

    @NonNull
    public ActionHistoryFragmentToPinResultFragment2 setOpenedFrom(
        @NonNull OpenedFrom openedFrom) {
      // Null is rejected before the map write, so the old value survives a failed call.
      if (openedFrom == null) {
        throw new IllegalArgumentException("Argument \"openedFrom\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("openedFrom", openedFrom);
      return this;
    }

    @NonNull
    public ActionHistoryFragmentToPinResultFragment2 setRequestKey(@NonNull String requestKey) {
      // Same guard as the constructor: a null key throws and the stored requestKey is left
      // unchanged.
      if (requestKey == null) {
        throw new IllegalArgumentException("Argument \"requestKey\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("requestKey", requestKey);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Each call builds its own Bundle holding both arguments.
      Bundle __result = new Bundle();
      if (arguments.containsKey("openedFrom")) {
        OpenedFrom openedFrom = (OpenedFrom) arguments.get("openedFrom");
        // Same runtime type test as for category: Parcelable first, then Serializable, which
        // covers OpenedFrom if it is an enum, else an exception. The null clause is never taken
        // here because openedFrom cannot be null.
        if (Parcelable.class.isAssignableFrom(OpenedFrom.class) || openedFrom == null) {
          __result.putParcelable("openedFrom", (Parcelable) Parcelable.class.cast(openedFrom));
        } else if (Serializable.class.isAssignableFrom(OpenedFrom.class)) {
          __result.putSerializable("openedFrom", (Serializable) Serializable.class.cast(openedFrom));
        } else {
          // Fires at argument-reading time only when OpenedFrom is neither Parcelable nor
          // Serializable.
          throw new UnsupportedOperationException(OpenedFrom.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("requestKey")) {
        String requestKey = (String) arguments.get("requestKey");
        // Always present and non-null, since the constructor and setter reject null.
        __result.putString("requestKey", requestKey);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public OpenedFrom getOpenedFrom() {
      // Cast back from the raw map; always non-null because both write paths reject null.
      return (OpenedFrom) arguments.get("openedFrom");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getRequestKey() {
      return (String) arguments.get("requestKey");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionHistoryFragmentToPinResultFragment2 that = (ActionHistoryFragmentToPinResultFragment2) object;
      if (arguments.containsKey("openedFrom") != that.arguments.containsKey("openedFrom")) {
        return false;
      }
      // Uses OpenedFrom's equals, which for an enum is identity.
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

    @Override
    public int hashCode() {
      int result = 1;
      // Same 31-multiplier fold as the other directions, over two arguments and the action id.
      result = 31 * result + (getOpenedFrom() != null ? getOpenedFrom().hashCode() : 0);
      result = 31 * result + (getRequestKey() != null ? getRequestKey().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionHistoryFragmentToPinResultFragment2(actionId=" + getActionId() + "){"
          + "openedFrom=" + getOpenedFrom()
          + ", requestKey=" + getRequestKey()
          + "}";
    }

    @Override
    public int getActionId() {
      // Resource id of the action that opens the PIN result destination.
      return R.id.action_historyFragment_to_pinResultFragment2;
    }
  }

  /**
   * Carries vendorId, queueId, receiver and amount for the correct-payment action; unlike the
   * auto-payment direction, queueId here may be null.
   */
  public static class ActionHistoryFragmentToCorrectPaymentFragment implements NavDirections {
    /**
     * Raw map with vendorId boxed and three nullable strings.
     */
    private final HashMap arguments = new HashMap();

    /**
     * No null checks: any of the three strings may be null and is stored as a present key with a
     * null value.
     */
    private ActionHistoryFragmentToCorrectPaymentFragment(int vendorId, String queueId,
        String receiver, String amount) {
      // vendorId is boxed on put and unboxed by getVendorId and getArguments.
      this.arguments.put("vendorId", vendorId);
      this.arguments.put("queueId", queueId);
      this.arguments.put("receiver", receiver);
      this.arguments.put("amount", amount);
    }

    @NonNull
    public ActionHistoryFragmentToCorrectPaymentFragment setVendorId(int vendorId) {
      this.arguments.put("vendorId", vendorId);
      return this;
    }

    @NonNull
    public ActionHistoryFragmentToCorrectPaymentFragment setQueueId(String queueId) {
      // Accepts null, unlike setQueueId on the auto-payment direction.
      this.arguments.put("queueId", queueId);
      return this;
    }

    @NonNull
    public ActionHistoryFragmentToCorrectPaymentFragment setReceiver(String receiver) {
      this.arguments.put("receiver", receiver);
      return this;
    }

    @NonNull
    public ActionHistoryFragmentToCorrectPaymentFragment setAmount(String amount) {
      this.arguments.put("amount", amount);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Every key is present because the constructor writes all four, so each branch runs for
      // every instance.
      if (arguments.containsKey("vendorId")) {
        int vendorId = (int) arguments.get("vendorId");
        // Written as an int; the other three arguments follow as strings, null included.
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

    @SuppressWarnings("unchecked")
    public int getVendorId() {
      // Unboxing cast; vendorId is always present because the constructor stores it and its setter
      // takes a primitive.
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

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionHistoryFragmentToCorrectPaymentFragment that = (ActionHistoryFragmentToCorrectPaymentFragment) object;
      if (arguments.containsKey("vendorId") != that.arguments.containsKey("vendorId")) {
        return false;
      }
      // vendorId compared as primitive ints.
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
      // amount is compared as a string, so two amounts with the same numeric value but different
      // text are not equal.
      if (getAmount() != null ? !getAmount().equals(that.getAmount()) : that.getAmount() != null) {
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
      // vendorId is added directly as its int value. Example: vendorId 7 gives 31*1+7 = 38 before
      // the string terms, each null string adding 0.
      result = 31 * result + getVendorId();
      result = 31 * result + (getQueueId() != null ? getQueueId().hashCode() : 0);
      result = 31 * result + (getReceiver() != null ? getReceiver().hashCode() : 0);
      result = 31 * result + (getAmount() != null ? getAmount().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionHistoryFragmentToCorrectPaymentFragment(actionId=" + getActionId() + "){"
          + "vendorId=" + getVendorId()
          + ", queueId=" + getQueueId()
          + ", receiver=" + getReceiver()
          + ", amount=" + getAmount()
          + "}";
    }

    @Override
    public int getActionId() {
      // Resource id of the action that opens the correct-payment destination.
      return R.id.action_historyFragment_to_correctPaymentFragment;
    }
  }

  /**
   * Carries thirteen display values for the payment-info action, twelve nullable strings and the
   * int methodPay, with no argument checked for null.
   */
  public static class ActionHistoryFragmentToInfoPaymentFragment implements NavDirections {
    /**
     * Raw name-to-value map; all entries are strings except methodPay, stored boxed.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Stores every parameter without validation; null strings become present keys with null
     * values.
     */
    private ActionHistoryFragmentToInfoPaymentFragment(String amount,
        String commission, String date, String time, int methodPay,
        String subCategory, String receiver, String queueId,
        String currency, String amountWithCommission,
        String amountConvert, String humoLicenceText,
        String category) {
      this.arguments.put("amount", amount);
      this.arguments.put("commission", commission);
      this.arguments.put("date", date);
      this.arguments.put("time", time);
      // methodPay is the only primitive argument and is autoboxed on put.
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

    @NonNull
    public ActionHistoryFragmentToInfoPaymentFragment setAmount(String amount) {
      this.arguments.put("amount", amount);
      return this;
    }

    @NonNull
    public ActionHistoryFragmentToInfoPaymentFragment setCommission(String commission) {
      this.arguments.put("commission", commission);
      return this;
    }

    @NonNull
    public ActionHistoryFragmentToInfoPaymentFragment setDate(String date) {
      this.arguments.put("date", date);
      return this;
    }

    @NonNull
    public ActionHistoryFragmentToInfoPaymentFragment setTime(String time) {
      this.arguments.put("time", time);
      return this;
    }

    @NonNull
    public ActionHistoryFragmentToInfoPaymentFragment setMethodPay(int methodPay) {
      // Overwrites methodPay with the new primitive value, boxed.
      this.arguments.put("methodPay", methodPay);
      return this;
    }

    @NonNull
    public ActionHistoryFragmentToInfoPaymentFragment setSubCategory(
        String subCategory) {
      this.arguments.put("subCategory", subCategory);
      return this;
    }

    @NonNull
    public ActionHistoryFragmentToInfoPaymentFragment setReceiver(String receiver) {
      this.arguments.put("receiver", receiver);
      return this;
    }

    @NonNull
    public ActionHistoryFragmentToInfoPaymentFragment setQueueId(String queueId) {
      this.arguments.put("queueId", queueId);
      return this;
    }

    @NonNull
    public ActionHistoryFragmentToInfoPaymentFragment setCurrency(String currency) {
      this.arguments.put("currency", currency);
      return this;
    }

    @NonNull
    public ActionHistoryFragmentToInfoPaymentFragment setAmountWithCommission(
        String amountWithCommission) {
      this.arguments.put("amountWithCommission", amountWithCommission);
      return this;
    }

    @NonNull
    public ActionHistoryFragmentToInfoPaymentFragment setAmountConvert(
        String amountConvert) {
      this.arguments.put("amountConvert", amountConvert);
      return this;
    }

    @NonNull
    public ActionHistoryFragmentToInfoPaymentFragment setHumoLicenceText(
        String humoLicenceText) {
      this.arguments.put("humoLicenceText", humoLicenceText);
      return this;
    }

    @NonNull
    public ActionHistoryFragmentToInfoPaymentFragment setCategory(String category) {
      this.arguments.put("category", category);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Builds a new Bundle in which every string, null included, goes through putString and
      // methodPay through putInt.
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
      if (arguments.containsKey("methodPay")) {
        // Unboxing cast; methodPay is always present because the constructor writes it.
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
      // category here is a plain String, unlike the HistoryCategory argument of the by-category
      // direction, so it goes through putString with no type test.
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

    @SuppressWarnings("unchecked")
    public int getMethodPay() {
      // Unboxes the stored Integer; the constructor guarantees a non-null value.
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

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionHistoryFragmentToInfoPaymentFragment that = (ActionHistoryFragmentToInfoPaymentFragment) object;
      // Compares presence and then value for each of the thirteen arguments in declaration order,
      // returning at the first difference.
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
      // methodPay compared as primitive ints.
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

    @Override
    public int hashCode() {
      // Thirteen argument terms in constructor order, then the action id; null strings add 0 and
      // methodPay adds its own int value, so reordering these lines changes every resulting hash.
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

    @Override
    public String toString() {
      // Lists all thirteen arguments through their getters, with null strings printed as the text
      // null.
      return "ActionHistoryFragmentToInfoPaymentFragment(actionId=" + getActionId() + "){"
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

    @Override
    public int getActionId() {
      // Resource id of the action that opens the payment-info destination.
      return R.id.action_historyFragment_to_infoPaymentFragment;
    }
  }
}
