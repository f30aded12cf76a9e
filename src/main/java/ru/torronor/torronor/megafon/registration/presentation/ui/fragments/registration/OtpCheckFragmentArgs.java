/*
 * Holds the eight navigation arguments of the OTP check screen in one untyped HashMap keyed by
 * argument name, and converts them between that map, an Android Bundle and a SavedStateHandle.
 * fromBundle and fromSavedStateHandle are the read paths: each requires every key to be present
 * and rejects null strings, so any instance they return holds all eight entries. Builder is the
 * write path: its full constructor fills all eight keys, setters overwrite single entries, and
 * build copies the map into a new args object. toBundle and toSavedStateHandle write back only the
 * keys present, under the same names, so fromBundle(args.toBundle()) yields args equal to the
 * original.
 */
package ru.torronor.torronor.megafon.registration.presentation.ui.fragments.registration;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class OtpCheckFragmentArgs implements NavArgs {
  /**
   * Raw map whose values are String or autoboxed Boolean, read back by casting in the getters. A
   * missing string key would make its getter return null, and a missing boolean key would throw
   * NullPointerException on unboxing. Every construction path shown (the two factories, the full
   * Builder constructor and the copy constructor) fills all eight keys or throws, so neither case
   * arises from them.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Starts with an empty map; used only by the two factory methods, which put every entry
   * themselves or throw before returning.
   */
  private OtpCheckFragmentArgs() {
  }

  /**
   * Copies the builder's entries into this instance's own map, so setter calls made on the same
   * Builder after build() do not change an already built instance.
   */
  private OtpCheckFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static OtpCheckFragmentArgs fromBundle(@NonNull Bundle bundle) {
    OtpCheckFragmentArgs __result = new OtpCheckFragmentArgs();
    // Sets the class loader before the first read, since reading from a Bundle can trigger
    // unparceling of its contents.
    bundle.setClassLoader(OtpCheckFragmentArgs.class.getClassLoader());
    // Keys are checked in a fixed order and the first missing or null one throws, so a bundle
    // holding phone but lacking isCreateWallet fails at the second check and no partial object
    // escapes.
    if (bundle.containsKey("phone")) {
      String phone;
      phone = bundle.getString("phone");
      // The key is known to exist here, so a null from getString means the stored value itself was
      // null, which this non-null argument rejects.
      if (phone == null) {
        throw new IllegalArgumentException("Argument \"phone\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("phone", phone);
    } else {
      throw new IllegalArgumentException("Required argument \"phone\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("isCreateWallet")) {
      boolean isCreateWallet;
      // Presence was checked above, but getBoolean still returns false if the stored value is not
      // a boolean, so a wrongly typed entry reads as false rather than failing.
      isCreateWallet = bundle.getBoolean("isCreateWallet");
      __result.arguments.put("isCreateWallet", isCreateWallet);
    } else {
      throw new IllegalArgumentException("Required argument \"isCreateWallet\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("deviceId")) {
      String deviceId;
      deviceId = bundle.getString("deviceId");
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("deviceId", deviceId);
    } else {
      throw new IllegalArgumentException("Required argument \"deviceId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("requestId")) {
      String requestId;
      requestId = bundle.getString("requestId");
      if (requestId == null) {
        throw new IllegalArgumentException("Argument \"requestId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("requestId", requestId);
    } else {
      throw new IllegalArgumentException("Required argument \"requestId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("hasWallet")) {
      boolean hasWallet;
      hasWallet = bundle.getBoolean("hasWallet");
      __result.arguments.put("hasWallet", hasWallet);
    } else {
      throw new IllegalArgumentException("Required argument \"hasWallet\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("pinCreated")) {
      boolean pinCreated;
      pinCreated = bundle.getBoolean("pinCreated");
      __result.arguments.put("pinCreated", pinCreated);
    } else {
      throw new IllegalArgumentException("Required argument \"pinCreated\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("hasSmsForwarding")) {
      boolean hasSmsForwarding;
      hasSmsForwarding = bundle.getBoolean("hasSmsForwarding");
      __result.arguments.put("hasSmsForwarding", hasSmsForwarding);
    } else {
      throw new IllegalArgumentException("Required argument \"hasSmsForwarding\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("smsForwardingMessage")) {
      String smsForwardingMessage;
      smsForwardingMessage = bundle.getString("smsForwardingMessage");
      if (smsForwardingMessage == null) {
        throw new IllegalArgumentException("Argument \"smsForwardingMessage\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("smsForwardingMessage", smsForwardingMessage);
    } else {
      throw new IllegalArgumentException("Required argument \"smsForwardingMessage\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static OtpCheckFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    OtpCheckFragmentArgs __result = new OtpCheckFragmentArgs();
    // Same keys, order and missing-key rules as fromBundle, read from the handle's map instead of
    // a Bundle.
    if (savedStateHandle.contains("phone")) {
      String phone;
      phone = savedStateHandle.get("phone");
      if (phone == null) {
        throw new IllegalArgumentException("Argument \"phone\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("phone", phone);
    } else {
      throw new IllegalArgumentException("Required argument \"phone\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("isCreateWallet")) {
      boolean isCreateWallet;
      // The generic get is unboxed into a primitive here, so a stored null throws
      // NullPointerException and a non-Boolean value throws ClassCastException, unlike the string
      // arguments, which get the IllegalArgumentException check.
      isCreateWallet = savedStateHandle.get("isCreateWallet");
      __result.arguments.put("isCreateWallet", isCreateWallet);
    } else {
      throw new IllegalArgumentException("Required argument \"isCreateWallet\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("deviceId")) {
      String deviceId;
      deviceId = savedStateHandle.get("deviceId");
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("deviceId", deviceId);
    } else {
      throw new IllegalArgumentException("Required argument \"deviceId\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("requestId")) {
      String requestId;
      requestId = savedStateHandle.get("requestId");
      if (requestId == null) {
        throw new IllegalArgumentException("Argument \"requestId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("requestId", requestId);
    } else {
      throw new IllegalArgumentException("Required argument \"requestId\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("hasWallet")) {
      boolean hasWallet;
      hasWallet = savedStateHandle.get("hasWallet");
      __result.arguments.put("hasWallet", hasWallet);
    } else {
      throw new IllegalArgumentException("Required argument \"hasWallet\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("pinCreated")) {
      boolean pinCreated;
      pinCreated = savedStateHandle.get("pinCreated");
      __result.arguments.put("pinCreated", pinCreated);
    } else {
      throw new IllegalArgumentException("Required argument \"pinCreated\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("hasSmsForwarding")) {
      boolean hasSmsForwarding;
      hasSmsForwarding = savedStateHandle.get("hasSmsForwarding");
      __result.arguments.put("hasSmsForwarding", hasSmsForwarding);
    } else {
      throw new IllegalArgumentException("Required argument \"hasSmsForwarding\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("smsForwardingMessage")) {
      String smsForwardingMessage;
      smsForwardingMessage = savedStateHandle.get("smsForwardingMessage");
      if (smsForwardingMessage == null) {
        throw new IllegalArgumentException("Argument \"smsForwardingMessage\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("smsForwardingMessage", smsForwardingMessage);
    } else {
      throw new IllegalArgumentException("Required argument \"smsForwardingMessage\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getPhone() {
    // Cast from the raw map; the value is non-null because every construction path rejects null
    // phone.
    return (String) arguments.get("phone");
  }

  @SuppressWarnings("unchecked")
  public boolean getIsCreateWallet() {
    // Unboxes the stored Boolean; relies on the key always being present, as noted on the map.
    return (boolean) arguments.get("isCreateWallet");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getDeviceId() {
    return (String) arguments.get("deviceId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getRequestId() {
    return (String) arguments.get("requestId");
  }

  @SuppressWarnings("unchecked")
  public boolean getHasWallet() {
    return (boolean) arguments.get("hasWallet");
  }

  @SuppressWarnings("unchecked")
  public boolean getPinCreated() {
    return (boolean) arguments.get("pinCreated");
  }

  @SuppressWarnings("unchecked")
  public boolean getHasSmsForwarding() {
    return (boolean) arguments.get("hasSmsForwarding");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getSmsForwardingMessage() {
    return (String) arguments.get("smsForwardingMessage");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    // Writes each argument only if its key is in the map, using the same key names that fromBundle
    // reads, so the bundle can be parsed back.
    Bundle __result = new Bundle();
    if (arguments.containsKey("phone")) {
      String phone = (String) arguments.get("phone");
      // Strings go in with putString and booleans with putBoolean, matching the getString and
      // getBoolean calls in fromBundle.
      __result.putString("phone", phone);
    }
    if (arguments.containsKey("isCreateWallet")) {
      boolean isCreateWallet = (boolean) arguments.get("isCreateWallet");
      __result.putBoolean("isCreateWallet", isCreateWallet);
    }
    if (arguments.containsKey("deviceId")) {
      String deviceId = (String) arguments.get("deviceId");
      __result.putString("deviceId", deviceId);
    }
    if (arguments.containsKey("requestId")) {
      String requestId = (String) arguments.get("requestId");
      __result.putString("requestId", requestId);
    }
    if (arguments.containsKey("hasWallet")) {
      boolean hasWallet = (boolean) arguments.get("hasWallet");
      __result.putBoolean("hasWallet", hasWallet);
    }
    if (arguments.containsKey("pinCreated")) {
      boolean pinCreated = (boolean) arguments.get("pinCreated");
      __result.putBoolean("pinCreated", pinCreated);
    }
    if (arguments.containsKey("hasSmsForwarding")) {
      boolean hasSmsForwarding = (boolean) arguments.get("hasSmsForwarding");
      __result.putBoolean("hasSmsForwarding", hasSmsForwarding);
    }
    if (arguments.containsKey("smsForwardingMessage")) {
      String smsForwardingMessage = (String) arguments.get("smsForwardingMessage");
      __result.putString("smsForwardingMessage", smsForwardingMessage);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Fresh handle, filled with the same keys that fromSavedStateHandle expects; booleans are
    // stored autoboxed via set.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("phone")) {
      String phone = (String) arguments.get("phone");
      __result.set("phone", phone);
    }
    if (arguments.containsKey("isCreateWallet")) {
      boolean isCreateWallet = (boolean) arguments.get("isCreateWallet");
      __result.set("isCreateWallet", isCreateWallet);
    }
    if (arguments.containsKey("deviceId")) {
      String deviceId = (String) arguments.get("deviceId");
      __result.set("deviceId", deviceId);
    }
    if (arguments.containsKey("requestId")) {
      String requestId = (String) arguments.get("requestId");
      __result.set("requestId", requestId);
    }
    if (arguments.containsKey("hasWallet")) {
      boolean hasWallet = (boolean) arguments.get("hasWallet");
      __result.set("hasWallet", hasWallet);
    }
    if (arguments.containsKey("pinCreated")) {
      boolean pinCreated = (boolean) arguments.get("pinCreated");
      __result.set("pinCreated", pinCreated);
    }
    if (arguments.containsKey("hasSmsForwarding")) {
      boolean hasSmsForwarding = (boolean) arguments.get("hasSmsForwarding");
      __result.set("hasSmsForwarding", hasSmsForwarding);
    }
    if (arguments.containsKey("smsForwardingMessage")) {
      String smsForwardingMessage = (String) arguments.get("smsForwardingMessage");
      __result.set("smsForwardingMessage", smsForwardingMessage);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    // Same instance is trivially equal; the class check then rejects null and any other type,
    // including subclasses.
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    OtpCheckFragmentArgs that = (OtpCheckFragmentArgs) object;
    // Presence of each key is compared before its value, so an object lacking a key is never equal
    // to one holding it, even where the getters would return the same default.
    if (arguments.containsKey("phone") != that.arguments.containsKey("phone")) {
      return false;
    }
    // Null-safe string comparison: two nulls count as equal, one null against a value does not.
    if (getPhone() != null ? !getPhone().equals(that.getPhone()) : that.getPhone() != null) {
      return false;
    }
    if (arguments.containsKey("isCreateWallet") != that.arguments.containsKey("isCreateWallet")) {
      return false;
    }
    // Booleans are compared by value after unboxing through the getters.
    if (getIsCreateWallet() != that.getIsCreateWallet()) {
      return false;
    }
    if (arguments.containsKey("deviceId") != that.arguments.containsKey("deviceId")) {
      return false;
    }
    if (getDeviceId() != null ? !getDeviceId().equals(that.getDeviceId()) : that.getDeviceId() != null) {
      return false;
    }
    if (arguments.containsKey("requestId") != that.arguments.containsKey("requestId")) {
      return false;
    }
    if (getRequestId() != null ? !getRequestId().equals(that.getRequestId()) : that.getRequestId() != null) {
      return false;
    }
    if (arguments.containsKey("hasWallet") != that.arguments.containsKey("hasWallet")) {
      return false;
    }
    if (getHasWallet() != that.getHasWallet()) {
      return false;
    }
    if (arguments.containsKey("pinCreated") != that.arguments.containsKey("pinCreated")) {
      return false;
    }
    if (getPinCreated() != that.getPinCreated()) {
      return false;
    }
    if (arguments.containsKey("hasSmsForwarding") != that.arguments.containsKey("hasSmsForwarding")) {
      return false;
    }
    if (getHasSmsForwarding() != that.getHasSmsForwarding()) {
      return false;
    }
    if (arguments.containsKey("smsForwardingMessage") != that.arguments.containsKey("smsForwardingMessage")) {
      return false;
    }
    // Last of the eight checks; reaching the return below means every key matched in both presence
    // and value.
    if (getSmsForwardingMessage() != null ? !getSmsForwardingMessage().equals(that.getSmsForwardingMessage()) : that.getSmsForwardingMessage() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Combines the same eight values in the same order that equals compares, so equal objects get
    // equal hashes. Each step is result = 31 * result + part, with a string's hashCode (0 for
    // null) or 1/0 for a boolean; starting from 1, the first step gives 31 + the phone hash. Int
    // overflow wraps silently, which hashing tolerates.
    int result = 1;
    result = 31 * result + (getPhone() != null ? getPhone().hashCode() : 0);
    result = 31 * result + (getIsCreateWallet() ? 1 : 0);
    result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
    result = 31 * result + (getRequestId() != null ? getRequestId().hashCode() : 0);
    result = 31 * result + (getHasWallet() ? 1 : 0);
    result = 31 * result + (getPinCreated() ? 1 : 0);
    result = 31 * result + (getHasSmsForwarding() ? 1 : 0);
    result = 31 * result + (getSmsForwardingMessage() != null ? getSmsForwardingMessage().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Strings are concatenated without quotes, so a value containing commas or braces can make the
    // output ambiguous to read.
    return "OtpCheckFragmentArgs{"
        + "phone=" + getPhone()
        + ", isCreateWallet=" + getIsCreateWallet()
        + ", deviceId=" + getDeviceId()
        + ", requestId=" + getRequestId()
        + ", hasWallet=" + getHasWallet()
        + ", pinCreated=" + getPinCreated()
        + ", hasSmsForwarding=" + getHasSmsForwarding()
        + ", smsForwardingMessage=" + getSmsForwardingMessage()
        + "}";
  }

  /**
   * Mutable builder with its own map; use the full constructor for new arguments or the copy
   * constructor to change a few fields of existing ones.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Every argument is required here, so a freshly constructed builder always has all eight keys.
     */
    public Builder(@NonNull String phone, boolean isCreateWallet, @NonNull String deviceId,
        @NonNull String requestId, boolean hasWallet, boolean pinCreated, boolean hasSmsForwarding,
        @NonNull String smsForwardingMessage) {
      // Null checks run in parameter order, interleaved with the puts; with a null deviceId, phone
      // and isCreateWallet are already stored but the exception discards the half-filled builder.
      if (phone == null) {
        throw new IllegalArgumentException("Argument \"phone\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("phone", phone);
      // Primitive booleans need no null check; they are autoboxed to Boolean on put.
      this.arguments.put("isCreateWallet", isCreateWallet);
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
      if (requestId == null) {
        throw new IllegalArgumentException("Argument \"requestId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("requestId", requestId);
      this.arguments.put("hasWallet", hasWallet);
      this.arguments.put("pinCreated", pinCreated);
      this.arguments.put("hasSmsForwarding", hasSmsForwarding);
      if (smsForwardingMessage == null) {
        throw new IllegalArgumentException("Argument \"smsForwardingMessage\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("smsForwardingMessage", smsForwardingMessage);
    }

    public Builder(@NonNull OtpCheckFragmentArgs original) {
      // Copies the original's entries, so setters on this builder leave the original instance
      // unchanged.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public OtpCheckFragmentArgs build() {
      // Can be called repeatedly; each call returns a new instance holding a snapshot of the map
      // at that moment.
      OtpCheckFragmentArgs result = new OtpCheckFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setPhone(@NonNull String phone) {
      // Enforces the same non-null rule as the constructor, so the map never holds a null string.
      if (phone == null) {
        throw new IllegalArgumentException("Argument \"phone\" is marked as non-null but was passed a null value.");
      }
      // Overwrites the previous value under the same key; map size stays at eight.
      this.arguments.put("phone", phone);
      return this;
    }

    @NonNull
    public Builder setIsCreateWallet(boolean isCreateWallet) {
      // Boolean setters overwrite without checks, since a primitive cannot be null.
      this.arguments.put("isCreateWallet", isCreateWallet);
      return this;
    }

    @NonNull
    public Builder setDeviceId(@NonNull String deviceId) {
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      // Same overwrite-and-return pattern as setPhone; returning this allows chained setter calls
      // before build().
      this.arguments.put("deviceId", deviceId);
      return this;
    }

    @NonNull
    public Builder setRequestId(@NonNull String requestId) {
      if (requestId == null) {
        throw new IllegalArgumentException("Argument \"requestId\" is marked as non-null but was passed a null value.");
      }
      // Rejected nulls leave the previous requestId in place, because the throw happens before the
      // put.
      this.arguments.put("requestId", requestId);
      return this;
    }

    @NonNull
    public Builder setHasWallet(boolean hasWallet) {
      this.arguments.put("hasWallet", hasWallet);
      return this;
    }

    @NonNull
    public Builder setPinCreated(boolean pinCreated) {
      this.arguments.put("pinCreated", pinCreated);
      return this;
    }

    @NonNull
    public Builder setHasSmsForwarding(boolean hasSmsForwarding) {
      this.arguments.put("hasSmsForwarding", hasSmsForwarding);
      return this;
    }

    @NonNull
    public Builder setSmsForwardingMessage(@NonNull String smsForwardingMessage) {
      if (smsForwardingMessage == null) {
        throw new IllegalArgumentException("Argument \"smsForwardingMessage\" is marked as non-null but was passed a null value.");
      }
      // Same non-null guarantee as the other string setters, which getSmsForwardingMessage's
      // @NonNull relies on.
      this.arguments.put("smsForwardingMessage", smsForwardingMessage);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getPhone() {
      // Builder getters read the builder's live map, so they reflect the latest setter calls, not
      // any instance already built.
      return (String) arguments.get("phone");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsCreateWallet() {
      // Unboxing is safe here because both Builder constructors leave every boolean key present.
      return (boolean) arguments.get("isCreateWallet");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getDeviceId() {
      return (String) arguments.get("deviceId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getRequestId() {
      return (String) arguments.get("requestId");
    }

    @SuppressWarnings("unchecked")
    public boolean getHasWallet() {
      return (boolean) arguments.get("hasWallet");
    }

    @SuppressWarnings("unchecked")
    public boolean getPinCreated() {
      return (boolean) arguments.get("pinCreated");
    }

    @SuppressWarnings("unchecked")
    public boolean getHasSmsForwarding() {
      return (boolean) arguments.get("hasSmsForwarding");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getSmsForwardingMessage() {
      // Cast from the raw map; non-null because the constructor and setter both reject null.
      return (String) arguments.get("smsForwardingMessage");
    }
  }
}
