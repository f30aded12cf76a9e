/*
 * Builds the navigation requests that lead from the history screen to eight destinations: auto
 * payment, history by category, repeat payment, QR payment, PIN result, main transfer, correct
 * payment and payment info. Each static factory builds one nested NavDirections class, which keeps
 * its arguments in a private raw HashMap keyed by argument name. Fluent setters overwrite entries
 * in that map, and getters cast them back to their declared types. A NavController given one of
 * these objects reads getActionId to find the navigation action and getArguments to get a fresh
 * Bundle copied from the map. Arguments marked @NonNull are checked in both the constructor and
 * the setter, so a null throws IllegalArgumentException at construction instead of reaching the
 * Bundle.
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
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.PreCheckResponse;

/**
 * Holds only static factories. Each call returns a new, independent directions object, so
 * adjusting one with setters never affects another.
 */
public class HistoryFragmentDirections {
  /**
   * The private constructor blocks instances, so the class is used only through its static
   * methods.
   */
  private HistoryFragmentDirections() {
  }

  /**
   * receiver may be null and vendor is a plain int. A null queueId makes the constructor throw
   * IllegalArgumentException here, before any navigation is attempted.
   */
  @NonNull
  public static ActionHistoryFragmentToAutoPaymentFragment actionHistoryFragmentToAutoPaymentFragment(
      String receiver, int vendor, @NonNull String queueId) {
    return new ActionHistoryFragmentToAutoPaymentFragment(receiver, vendor, queueId);
  }

  /**
   * The days array is stored by reference, not copied. Changes made to it after this call show up
   * in every later getArguments Bundle built from this object.
   */
  @NonNull
  public static ActionHistoryFragmentToHistoryByCategoryFragment actionHistoryFragmentToHistoryByCategoryFragment(
      @NonNull HistoryCategory category, @NonNull HistoryDay[] days, int chipColor) {
    return new ActionHistoryFragmentToHistoryByCategoryFragment(category, days, chipColor);
  }

  /**
   * There are no null checks here: vendorId is primitive and both strings may be null. A null
   * string then travels into the Bundle as a key mapped to null.
   */
  @NonNull
  public static ActionHistoryFragmentToRepeatPaymentFragment actionHistoryFragmentToRepeatPaymentFragment(
      int vendorId, String receiver, String amount) {
    return new ActionHistoryFragmentToRepeatPaymentFragment(vendorId, receiver, amount);
  }

  /**
   * All three arguments are required. They are checked in the order preCheckResponse, decodedQr,
   * qrType, and the first null found decides which message is thrown.
   */
  @NonNull
  public static ActionHistoryFragmentToPaymentByQrFragment2 actionHistoryFragmentToPaymentByQrFragment2(
      @NonNull PreCheckResponse preCheckResponse, @NonNull String decodedQr,
      @NonNull String qrType) {
    return new ActionHistoryFragmentToPaymentByQrFragment2(preCheckResponse, decodedQr, qrType);
  }

  /**
   * Both arguments are required. A null openedFrom is reported before requestKey is looked at.
   */
  @NonNull
  public static ActionHistoryFragmentToPinResultFragment2 actionHistoryFragmentToPinResultFragment2(
      @NonNull OpenedFrom openedFrom, @NonNull String requestKey) {
    return new ActionHistoryFragmentToPinResultFragment2(openedFrom, requestKey);
  }

  /**
   * Only cardNumber is checked; vendorId is primitive. A null card number throws before either
   * value is stored.
   */
  @NonNull
  public static ActionHistoryFragmentToHistoryMainTransferFragment actionHistoryFragmentToHistoryMainTransferFragment(
      int vendorId, @NonNull String cardNumber) {
    return new ActionHistoryFragmentToHistoryMainTransferFragment(vendorId, cardNumber);
  }

  /**
   * The parameter order is vendorId, queueId, receiver, amount. Because the last three are all
   * Strings, swapping two of them still compiles and simply stores the values under the wrong
   * keys.
   */
  @NonNull
  public static ActionHistoryFragmentToCorrectPaymentFragment actionHistoryFragmentToCorrectPaymentFragment(
      int vendorId, String queueId, String receiver, String amount) {
    return new ActionHistoryFragmentToCorrectPaymentFragment(vendorId, queueId, receiver, amount);
  }

  /**
   * Takes eleven positional values, ten of them Strings and only methodPay an int, so their order
   * must match the constructor exactly. None is null-checked. To change a single value afterwards,
   * the named setters avoid miscounting positions.
   */
  @NonNull
  public static ActionHistoryFragmentToInfoPaymentFragment actionHistoryFragmentToInfoPaymentFragment(
      String amount, String commission, String date, String time,
      int methodPay, String subCategory, String receiver,
      String queueId, String currency, String amountWithCommission,
      String amountConvert) {
    return new ActionHistoryFragmentToInfoPaymentFragment(amount, commission, date, time, methodPay, subCategory, receiver, queueId, currency, amountWithCommission, amountConvert);
  }

  /**
   * Carries receiver, vendor and queueId to the auto payment destination. Only queueId is
   * guaranteed non-null.
   */
  public static class ActionHistoryFragmentToAutoPaymentFragment implements NavDirections {
    /**
     * Raw map from argument name to boxed value. The int vendor is stored as an Integer and
     * unboxed by its getter, and the raw type is why every accessor suppresses unchecked warnings.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionHistoryFragmentToAutoPaymentFragment(String receiver, int vendor,
        @NonNull String queueId) {
      // receiver and vendor are stored before queueId is validated. A null queueId still aborts
      // the constructor, so no object with a missing queueId is ever returned.
      this.arguments.put("receiver", receiver);
      this.arguments.put("vendor", vendor);
      if (queueId == null) {
        throw new IllegalArgumentException("Argument \"queueId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("queueId", queueId);
    }

    /**
     * Returns this so calls can be chained, e.g. factory(r, 3, q).setReceiver(r2).setVendor(4). A
     * null receiver is accepted and replaces the old value.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public ActionHistoryFragmentToAutoPaymentFragment setReceiver(String receiver) {
      this.arguments.put("receiver", receiver);
      return this;
    }

    /**
     * Boxes the int and overwrites the stored vendor. Any int is accepted, including 0 and
     * negative values.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public ActionHistoryFragmentToAutoPaymentFragment setVendor(int vendor) {
      this.arguments.put("vendor", vendor);
      return this;
    }

    /**
     * Repeats the constructor's non-null rule, so queueId stays non-null after any sequence of
     * setter calls. A rejected call leaves the previous value in place.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public ActionHistoryFragmentToAutoPaymentFragment setQueueId(@NonNull String queueId) {
      if (queueId == null) {
        throw new IllegalArgumentException("Argument \"queueId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("queueId", queueId);
      return this;
    }

    /**
     * Builds a new Bundle on every call, copying each map entry with the typed put method that
     * matches its declared type. Setter calls made later do not change a Bundle already returned.
     */
    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("receiver")) {
        String receiver = (String) arguments.get("receiver");
        __result.putString("receiver", receiver);
      }
      if (arguments.containsKey("vendor")) {
        // The Object from the map is cast to Integer and then unboxed. The constructor always
        // stores vendor, so the value is never null here.
        int vendor = (int) arguments.get("vendor");
        __result.putInt("vendor", vendor);
      }
      if (arguments.containsKey("queueId")) {
        String queueId = (String) arguments.get("queueId");
        __result.putString("queueId", queueId);
      }
      return __result;
    }

    /**
     * Returns the navigation action resource id for this destination. equals and hashCode include
     * it along with the arguments.
     */
    @Override
    public int getActionId() {
      return R.id.action_historyFragment_to_autoPaymentFragment;
    }

    @SuppressWarnings("unchecked")
    public String getReceiver() {
      return (String) arguments.get("receiver");
    }

    /**
     * Unboxes the stored Integer. The constructor always puts this key, so there is no null to
     * unbox.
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
     * Two instances are equal only if they have the same class, the same presence and value for
     * every key, and the same action id. Strings are compared with equals, where null matches only
     * null; vendor is compared as an int.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      // Comparing getClass, rather than using instanceof, keeps the eight sibling directions
      // classes from ever counting as equal to each other.
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionHistoryFragmentToAutoPaymentFragment that = (ActionHistoryFragmentToAutoPaymentFragment) object;
      // Checking presence before value tells a missing key apart from a key mapped to null,
      // because get returns null in both cases.
      if (arguments.containsKey("receiver") != that.arguments.containsKey("receiver")) {
        return false;
      }
      if (getReceiver() != null ? !getReceiver().equals(that.getReceiver()) : that.getReceiver() != null) {
        return false;
      }
      if (arguments.containsKey("vendor") != that.arguments.containsKey("vendor")) {
        return false;
      }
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
     * Folds each argument in declaration order with multiplier 31, and a null string adds 0. For
     * example, with receiver null, vendor 7 and queueId "a" (hash 97): 1 becomes 31, then
     * 31·31+7=968, then 968·31+97=30105, then 30105·31 plus the action id. Equal objects therefore
     * get equal hashes.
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
     * Prints the action id and then each argument, with a null string printed as "null". Useful in
     * logs when checking which arguments were sent.
     */
    @Override
    public String toString() {
      return "ActionHistoryFragmentToAutoPaymentFragment(actionId=" + getActionId() + "){"
          + "receiver=" + getReceiver()
          + ", vendor=" + getVendor()
          + ", queueId=" + getQueueId()
          + "}";
    }
  }

  /**
   * Carries a HistoryCategory object, an array of HistoryDay and an int chip colour to the
   * category history destination.
   */
  public static class ActionHistoryFragmentToHistoryByCategoryFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionHistoryFragmentToHistoryByCategoryFragment(@NonNull HistoryCategory category,
        @NonNull HistoryDay[] days, int chipColor) {
      // Each required argument is checked just before it is stored. chipColor is primitive and
      // needs no check.
      if (category == null) {
        throw new IllegalArgumentException("Argument \"category\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("category", category);
      if (days == null) {
        throw new IllegalArgumentException("Argument \"days\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("days", days);
      this.arguments.put("chipColor", chipColor);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionHistoryFragmentToHistoryByCategoryFragment setCategory(
        @NonNull HistoryCategory category) {
      if (category == null) {
        throw new IllegalArgumentException("Argument \"category\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("category", category);
      return this;
    }

    /**
     * Replaces the stored array reference. An empty array is accepted and reaches the Bundle as an
     * empty Parcelable array.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public ActionHistoryFragmentToHistoryByCategoryFragment setDays(@NonNull HistoryDay[] days) {
      if (days == null) {
        throw new IllegalArgumentException("Argument \"days\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("days", days);
      return this;
    }

    /**
     * Stores the colour as a plain int. The value is passed through unchanged; nothing here checks
     * that it is a valid colour.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public ActionHistoryFragmentToHistoryByCategoryFragment setChipColor(int chipColor) {
      this.arguments.put("chipColor", chipColor);
      return this;
    }

    /**
     * Copies category, days and chipColor into a new Bundle. Each kind of value goes through the
     * put method its type allows.
     */
    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("category")) {
        HistoryCategory category = (HistoryCategory) arguments.get("category");
        // Chooses how to store category from its class. If HistoryCategory implements Parcelable,
        // or the value is null, putParcelable is used. Otherwise a Serializable class goes through
        // putSerializable; this includes any Java enum, because enums are Serializable. A class
        // that is neither fails with UnsupportedOperationException here, when getArguments runs,
        // not at construction.
        if (Parcelable.class.isAssignableFrom(HistoryCategory.class) || category == null) {
          // Parcelable.class.cast returns null for a null input, so the null case passes the cast
          // without an exception.
          __result.putParcelable("category", Parcelable.class.cast(category));
        } else if (Serializable.class.isAssignableFrom(HistoryCategory.class)) {
          __result.putSerializable("category", Serializable.class.cast(category));
        } else {
          throw new UnsupportedOperationException(HistoryCategory.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("days")) {
        HistoryDay[] days = (HistoryDay[]) arguments.get("days");
        // putParcelableArray takes a Parcelable array, so this call compiles only because
        // HistoryDay[] is assignable to Parcelable[].
        __result.putParcelableArray("days", days);
      }
      if (arguments.containsKey("chipColor")) {
        int chipColor = (int) arguments.get("chipColor");
        __result.putInt("chipColor", chipColor);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_historyFragment_to_historyByCategoryFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public HistoryCategory getCategory() {
      return (HistoryCategory) arguments.get("category");
    }

    /**
     * Returns the stored array itself, not a copy. Writing into it changes what later getArguments
     * calls put in the Bundle.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public HistoryDay[] getDays() {
      return (HistoryDay[]) arguments.get("days");
    }

    @SuppressWarnings("unchecked")
    public int getChipColor() {
      return (int) arguments.get("chipColor");
    }

    /**
     * category is compared through HistoryCategory.equals and chipColor as an int, each after the
     * same presence check used for every key.
     */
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
      // Arrays.hashCode combines the hashes of the elements, so two arrays with equal contents
      // give the same contribution. A null array gives 0 and an empty array gives 1.
      result = 31 * result + Arrays.hashCode(getDays());
      result = 31 * result + getChipColor();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionHistoryFragmentToHistoryByCategoryFragment(actionId=" + getActionId() + "){"
          + "category=" + getCategory()
          + ", days=" + getDays()
          + ", chipColor=" + getChipColor()
          + "}";
    }
  }

  /**
   * Carries vendorId, receiver and amount to the repeat payment destination. Nothing is
   * null-checked, so every value is passed along exactly as given.
   */
  public static class ActionHistoryFragmentToRepeatPaymentFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Stores all three keys unconditionally, so getArguments always writes three entries, even
     * when a string is null.
     */
    @SuppressWarnings("unchecked")
    private ActionHistoryFragmentToRepeatPaymentFragment(int vendorId, String receiver,
        String amount) {
      this.arguments.put("vendorId", vendorId);
      this.arguments.put("receiver", receiver);
      this.arguments.put("amount", amount);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionHistoryFragmentToRepeatPaymentFragment setVendorId(int vendorId) {
      this.arguments.put("vendorId", vendorId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionHistoryFragmentToRepeatPaymentFragment setReceiver(String receiver) {
      this.arguments.put("receiver", receiver);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionHistoryFragmentToRepeatPaymentFragment setAmount(String amount) {
      this.arguments.put("amount", amount);
      return this;
    }

    /**
     * Writes vendorId with putInt and the two strings with putString. A null receiver or amount
     * still creates its key in the Bundle, mapped to null.
     */
    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("vendorId")) {
        int vendorId = (int) arguments.get("vendorId");
        __result.putInt("vendorId", vendorId);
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

    @Override
    public int getActionId() {
      return R.id.action_historyFragment_to_repeatPaymentFragment;
    }

    @SuppressWarnings("unchecked")
    public int getVendorId() {
      return (int) arguments.get("vendorId");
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
     * vendorId is compared as an unboxed int. The strings use null-tolerant equals, and the action
     * id is compared last.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionHistoryFragmentToRepeatPaymentFragment that = (ActionHistoryFragmentToRepeatPaymentFragment) object;
      if (arguments.containsKey("vendorId") != that.arguments.containsKey("vendorId")) {
        return false;
      }
      if (getVendorId() != that.getVendorId()) {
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
     * For example, vendorId 5 with receiver and amount both null gives 1, then 31+5=36, then
     * 36·31=1116, then 1116·31=34596, then 34596·31 plus the action id.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + getVendorId();
      result = 31 * result + (getReceiver() != null ? getReceiver().hashCode() : 0);
      result = 31 * result + (getAmount() != null ? getAmount().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionHistoryFragmentToRepeatPaymentFragment(actionId=" + getActionId() + "){"
          + "vendorId=" + getVendorId()
          + ", receiver=" + getReceiver()
          + ", amount=" + getAmount()
          + "}";
    }
  }

  /**
   * Carries a PreCheckResponse object, the decoded QR text and a QR type string to the QR payment
   * destination. All three are required.
   */
  public static class ActionHistoryFragmentToPaymentByQrFragment2 implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionHistoryFragmentToPaymentByQrFragment2(
        @NonNull PreCheckResponse preCheckResponse, @NonNull String decodedQr,
        @NonNull String qrType) {
      // Each value is checked immediately before it is stored. A null later in the list is still
      // caught even though earlier values have already been put into the map.
      if (preCheckResponse == null) {
        throw new IllegalArgumentException("Argument \"preCheckResponse\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("preCheckResponse", preCheckResponse);
      if (decodedQr == null) {
        throw new IllegalArgumentException("Argument \"decodedQr\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("decodedQr", decodedQr);
      if (qrType == null) {
        throw new IllegalArgumentException("Argument \"qrType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("qrType", qrType);
    }

    /**
     * Enforces the same non-null rule as the constructor. A null is rejected and the previously
     * stored response stays in place.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public ActionHistoryFragmentToPaymentByQrFragment2 setPreCheckResponse(
        @NonNull PreCheckResponse preCheckResponse) {
      if (preCheckResponse == null) {
        throw new IllegalArgumentException("Argument \"preCheckResponse\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("preCheckResponse", preCheckResponse);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionHistoryFragmentToPaymentByQrFragment2 setDecodedQr(@NonNull String decodedQr) {
      if (decodedQr == null) {
        throw new IllegalArgumentException("Argument \"decodedQr\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("decodedQr", decodedQr);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionHistoryFragmentToPaymentByQrFragment2 setQrType(@NonNull String qrType) {
      if (qrType == null) {
        throw new IllegalArgumentException("Argument \"qrType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("qrType", qrType);
      return this;
    }

    /**
     * Builds a Bundle holding preCheckResponse and the two strings. A new Bundle is created on
     * every call.
     */
    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("preCheckResponse")) {
        PreCheckResponse preCheckResponse = (PreCheckResponse) arguments.get("preCheckResponse");
        // Uses the same Parcelable-first, then Serializable dispatch as category. Which branch
        // runs depends only on the interfaces PreCheckResponse implements, so it is the same for
        // every call.
        if (Parcelable.class.isAssignableFrom(PreCheckResponse.class) || preCheckResponse == null) {
          __result.putParcelable("preCheckResponse", Parcelable.class.cast(preCheckResponse));
        } else if (Serializable.class.isAssignableFrom(PreCheckResponse.class)) {
          __result.putSerializable("preCheckResponse", Serializable.class.cast(preCheckResponse));
        } else {
          throw new UnsupportedOperationException(PreCheckResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("decodedQr")) {
        String decodedQr = (String) arguments.get("decodedQr");
        __result.putString("decodedQr", decodedQr);
      }
      if (arguments.containsKey("qrType")) {
        String qrType = (String) arguments.get("qrType");
        __result.putString("qrType", qrType);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_historyFragment_to_paymentByQrFragment2;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public PreCheckResponse getPreCheckResponse() {
      return (PreCheckResponse) arguments.get("preCheckResponse");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getDecodedQr() {
      return (String) arguments.get("decodedQr");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getQrType() {
      return (String) arguments.get("qrType");
    }

    /**
     * preCheckResponse is compared through PreCheckResponse.equals. If that class inherits equals
     * from Object, two separately built responses with the same content count as different.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionHistoryFragmentToPaymentByQrFragment2 that = (ActionHistoryFragmentToPaymentByQrFragment2) object;
      if (arguments.containsKey("preCheckResponse") != that.arguments.containsKey("preCheckResponse")) {
        return false;
      }
      if (getPreCheckResponse() != null ? !getPreCheckResponse().equals(that.getPreCheckResponse()) : that.getPreCheckResponse() != null) {
        return false;
      }
      if (arguments.containsKey("decodedQr") != that.arguments.containsKey("decodedQr")) {
        return false;
      }
      if (getDecodedQr() != null ? !getDecodedQr().equals(that.getDecodedQr()) : that.getDecodedQr() != null) {
        return false;
      }
      if (arguments.containsKey("qrType") != that.arguments.containsKey("qrType")) {
        return false;
      }
      if (getQrType() != null ? !getQrType().equals(that.getQrType()) : that.getQrType() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Combines the three non-null arguments and the action id in the same 31-based order that
     * toString prints them.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getPreCheckResponse() != null ? getPreCheckResponse().hashCode() : 0);
      result = 31 * result + (getDecodedQr() != null ? getDecodedQr().hashCode() : 0);
      result = 31 * result + (getQrType() != null ? getQrType().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionHistoryFragmentToPaymentByQrFragment2(actionId=" + getActionId() + "){"
          + "preCheckResponse=" + getPreCheckResponse()
          + ", decodedQr=" + getDecodedQr()
          + ", qrType=" + getQrType()
          + "}";
    }
  }

  /**
   * Carries an OpenedFrom value and a request key string to the PIN result destination. Both are
   * required.
   */
  public static class ActionHistoryFragmentToPinResultFragment2 implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * openedFrom is checked and stored first, then requestKey. A null in either one throws
     * IllegalArgumentException and no object is created.
     */
    @SuppressWarnings("unchecked")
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

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionHistoryFragmentToPinResultFragment2 setOpenedFrom(@NonNull OpenedFrom openedFrom) {
      if (openedFrom == null) {
        throw new IllegalArgumentException("Argument \"openedFrom\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("openedFrom", openedFrom);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionHistoryFragmentToPinResultFragment2 setRequestKey(@NonNull String requestKey) {
      if (requestKey == null) {
        throw new IllegalArgumentException("Argument \"requestKey\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("requestKey", requestKey);
      return this;
    }

    /**
     * Copies openedFrom and requestKey into a new Bundle on each call.
     */
    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("openedFrom")) {
        OpenedFrom openedFrom = (OpenedFrom) arguments.get("openedFrom");
        // OpenedFrom goes through the same dispatch as the other object arguments. If it is an
        // enum that does not implement Parcelable, it is stored with putSerializable.
        if (Parcelable.class.isAssignableFrom(OpenedFrom.class) || openedFrom == null) {
          __result.putParcelable("openedFrom", Parcelable.class.cast(openedFrom));
        } else if (Serializable.class.isAssignableFrom(OpenedFrom.class)) {
          __result.putSerializable("openedFrom", Serializable.class.cast(openedFrom));
        } else {
          throw new UnsupportedOperationException(OpenedFrom.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("requestKey")) {
        String requestKey = (String) arguments.get("requestKey");
        __result.putString("requestKey", requestKey);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_historyFragment_to_pinResultFragment2;
    }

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

    /**
     * Compares openedFrom with equals, which for an enum amounts to identity. requestKey is
     * compared as a String.
     */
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
  }

  /**
   * Carries a vendor id and a card number string to the main transfer destination. Only the card
   * number is required.
   */
  public static class ActionHistoryFragmentToHistoryMainTransferFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionHistoryFragmentToHistoryMainTransferFragment(int vendorId,
        @NonNull String cardNumber) {
      // cardNumber is validated before either value is put, so a rejected call leaves the map
      // empty. The object is never returned in that case anyway.
      if (cardNumber == null) {
        throw new IllegalArgumentException("Argument \"cardNumber\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("vendorId", vendorId);
      this.arguments.put("cardNumber", cardNumber);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionHistoryFragmentToHistoryMainTransferFragment setVendorId(int vendorId) {
      this.arguments.put("vendorId", vendorId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionHistoryFragmentToHistoryMainTransferFragment setCardNumber(
        @NonNull String cardNumber) {
      if (cardNumber == null) {
        throw new IllegalArgumentException("Argument \"cardNumber\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("cardNumber", cardNumber);
      return this;
    }

    /**
     * Writes vendorId as an int and cardNumber as a String. Both keys are always present, because
     * the constructor stores both.
     */
    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("vendorId")) {
        int vendorId = (int) arguments.get("vendorId");
        __result.putInt("vendorId", vendorId);
      }
      if (arguments.containsKey("cardNumber")) {
        String cardNumber = (String) arguments.get("cardNumber");
        __result.putString("cardNumber", cardNumber);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_historyFragment_to_historyMainTransferFragment;
    }

    @SuppressWarnings("unchecked")
    public int getVendorId() {
      return (int) arguments.get("vendorId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getCardNumber() {
      return (String) arguments.get("cardNumber");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionHistoryFragmentToHistoryMainTransferFragment that = (ActionHistoryFragmentToHistoryMainTransferFragment) object;
      if (arguments.containsKey("vendorId") != that.arguments.containsKey("vendorId")) {
        return false;
      }
      if (getVendorId() != that.getVendorId()) {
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

    /**
     * For example, vendorId 2 with cardNumber "1" (hash 49) gives 1, then 31+2=33, then
     * 33·31+49=1072, then 1072·31 plus the action id.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + getVendorId();
      result = 31 * result + (getCardNumber() != null ? getCardNumber().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionHistoryFragmentToHistoryMainTransferFragment(actionId=" + getActionId() + "){"
          + "vendorId=" + getVendorId()
          + ", cardNumber=" + getCardNumber()
          + "}";
    }
  }

  /**
   * Carries vendorId, queueId, receiver and amount to the correct payment destination. Unlike the
   * auto payment directions, queueId here has no null check and may be null.
   */
  public static class ActionHistoryFragmentToCorrectPaymentFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Stores all four keys, nulls included, so the presence checks in equals and getArguments find
     * every key.
     */
    @SuppressWarnings("unchecked")
    private ActionHistoryFragmentToCorrectPaymentFragment(int vendorId, String queueId,
        String receiver, String amount) {
      this.arguments.put("vendorId", vendorId);
      this.arguments.put("queueId", queueId);
      this.arguments.put("receiver", receiver);
      this.arguments.put("amount", amount);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionHistoryFragmentToCorrectPaymentFragment setVendorId(int vendorId) {
      this.arguments.put("vendorId", vendorId);
      return this;
    }

    /**
     * Accepts null and replaces the stored queue id. This differs from setQueueId in the auto
     * payment class, which throws on null.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public ActionHistoryFragmentToCorrectPaymentFragment setQueueId(String queueId) {
      this.arguments.put("queueId", queueId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionHistoryFragmentToCorrectPaymentFragment setReceiver(String receiver) {
      this.arguments.put("receiver", receiver);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionHistoryFragmentToCorrectPaymentFragment setAmount(String amount) {
      this.arguments.put("amount", amount);
      return this;
    }

    /**
     * Writes four entries in constructor order. Order has no effect on lookups in a Bundle.
     */
    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("vendorId")) {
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

    @Override
    public int getActionId() {
      return R.id.action_historyFragment_to_correctPaymentFragment;
    }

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
     * Checks each key's presence, then its value, in the order vendorId, queueId, receiver,
     * amount, and returns false at the first mismatch.
     */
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
     * For example, vendorId 1 with all strings null gives 1, then 32, then 992, then 30752, then
     * 953312, then 953312·31 plus the action id.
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

    @Override
    public String toString() {
      return "ActionHistoryFragmentToCorrectPaymentFragment(actionId=" + getActionId() + "){"
          + "vendorId=" + getVendorId()
          + ", queueId=" + getQueueId()
          + ", receiver=" + getReceiver()
          + ", amount=" + getAmount()
          + "}";
    }
  }

  /**
   * Carries eleven payment detail values to the payment info destination. All are Strings except
   * the int methodPay, and none is null-checked.
   */
  public static class ActionHistoryFragmentToInfoPaymentFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Every one of the eleven keys is stored, so getArguments always writes eleven entries, null
     * strings included.
     */
    @SuppressWarnings("unchecked")
    private ActionHistoryFragmentToInfoPaymentFragment(String amount,
        String commission, String date, String time, int methodPay,
        String subCategory, String receiver, String queueId,
        String currency, String amountWithCommission,
        String amountConvert) {
      this.arguments.put("amount", amount);
      this.arguments.put("commission", commission);
      this.arguments.put("date", date);
      this.arguments.put("time", time);
      this.arguments.put("methodPay", methodPay);
      this.arguments.put("subCategory", subCategory);
      this.arguments.put("receiver", receiver);
      this.arguments.put("queueId", queueId);
      this.arguments.put("currency", currency);
      this.arguments.put("amountWithCommission", amountWithCommission);
      this.arguments.put("amountConvert", amountConvert);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionHistoryFragmentToInfoPaymentFragment setAmount(String amount) {
      this.arguments.put("amount", amount);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionHistoryFragmentToInfoPaymentFragment setCommission(String commission) {
      this.arguments.put("commission", commission);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionHistoryFragmentToInfoPaymentFragment setDate(String date) {
      this.arguments.put("date", date);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionHistoryFragmentToInfoPaymentFragment setTime(String time) {
      this.arguments.put("time", time);
      return this;
    }

    /**
     * Boxes methodPay into the map; getMethodPay unboxes it. Any int is accepted, because nothing
     * here limits its range.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public ActionHistoryFragmentToInfoPaymentFragment setMethodPay(int methodPay) {
      this.arguments.put("methodPay", methodPay);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionHistoryFragmentToInfoPaymentFragment setSubCategory(
        String subCategory) {
      this.arguments.put("subCategory", subCategory);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionHistoryFragmentToInfoPaymentFragment setReceiver(String receiver) {
      this.arguments.put("receiver", receiver);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionHistoryFragmentToInfoPaymentFragment setQueueId(String queueId) {
      this.arguments.put("queueId", queueId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionHistoryFragmentToInfoPaymentFragment setCurrency(String currency) {
      this.arguments.put("currency", currency);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionHistoryFragmentToInfoPaymentFragment setAmountWithCommission(
        String amountWithCommission) {
      this.arguments.put("amountWithCommission", amountWithCommission);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionHistoryFragmentToInfoPaymentFragment setAmountConvert(
        String amountConvert) {
      this.arguments.put("amountConvert", amountConvert);
      return this;
    }

    /**
     * Copies the eleven values in constructor order. Only methodPay uses putInt; every other value
     * goes through putString, even when it is null.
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
      if (arguments.containsKey("methodPay")) {
        // The cast unboxes the stored Integer. The constructor always stores methodPay, so there
        // is no null to unbox.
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
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_historyFragment_to_infoPaymentFragment;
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
     * Returns the int passed to the constructor or to the last setMethodPay call.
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

    /**
     * Walks all eleven arguments in declaration order, each with a presence check and then a value
     * check, and finally compares action ids. A mismatch in amount returns before the later fields
     * are looked at.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionHistoryFragmentToInfoPaymentFragment that = (ActionHistoryFragmentToInfoPaymentFragment) object;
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Applies the multiply-by-31-and-add step eleven times and then once more for the action id.
     * int arithmetic wraps on overflow, which leaves equal objects with equal hashes.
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
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Lists all eleven values and the action id on one line. null strings print as "null", and
     * methodPay prints as a number.
     */
    @Override
    public String toString() {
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
          + "}";
    }
  }
}
