/*
 * Carries the three navigation arguments for the card transfer payment screen (a PreCheckResponse,
 * a receiver string and an int vendor id) in one map keyed by argument name. Two static factories,
 * fromBundle and fromSavedStateHandle, fill that map from incoming state and throw
 * IllegalArgumentException when a key is missing or an object value is null, so every instance
 * they return holds all three keys. toBundle and toSavedStateHandle write the map back out under
 * the same keys. The nested Builder assembles or copies an instance before build. The key strings
 * must match on every read and write path or values will not round-trip.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.PreCheckResponse;

public class TransferToCardPaymentFragmentArgs implements NavArgs {
  /**
   * Raw map from argument name to value: "preCheckResult" holds a PreCheckResponse, "receiver" a
   * String, "vendorId" a boxed Integer. Only the factories and the map-copying constructor put
   * entries into it.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Starts with an empty map; the static factories then put each key themselves after validating
   * it.
   */
  private TransferToCardPaymentFragmentArgs() {
  }

  /**
   * Copies the builder's entries into this instance's own map, so later setter calls on that
   * builder do not change an instance that was already built.
   */
  private TransferToCardPaymentFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static TransferToCardPaymentFragmentArgs fromBundle(@NonNull Bundle bundle) {
    TransferToCardPaymentFragmentArgs __result = new TransferToCardPaymentFragmentArgs();
    // The class loader is set before any read so that a custom object type stored in the bundle
    // can be resolved when bundle.get unpacks it.
    bundle.setClassLoader(TransferToCardPaymentFragmentArgs.class.getClassLoader());
    // Keys are checked in a fixed order: preCheckResult, then receiver, then vendorId. A bundle
    // missing several keys therefore reports preCheckResult first.
    if (bundle.containsKey("preCheckResult")) {
      // This tests only whether the PreCheckResponse type can be stored in a bundle at all. If it
      // is neither Parcelable nor Serializable, the read ends with UnsupportedOperationException
      // instead of a failed cast.
      if (Parcelable.class.isAssignableFrom(PreCheckResponse.class) || Serializable.class.isAssignableFrom(PreCheckResponse.class)) {
        PreCheckResponse preCheckResult = (PreCheckResponse) bundle.get("preCheckResult");
        if (preCheckResult == null) {
          throw new IllegalArgumentException("Argument \"preCheckResult\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("preCheckResult", preCheckResult);
      } else {
        throw new UnsupportedOperationException(PreCheckResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"preCheckResult\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("receiver")) {
      String receiver;
      receiver = bundle.getString("receiver");
      if (receiver == null) {
        throw new IllegalArgumentException("Argument \"receiver\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("receiver", receiver);
    } else {
      throw new IllegalArgumentException("Required argument \"receiver\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("vendorId")) {
      int vendorId;
      // vendorId is a primitive, so there is no null check. Bundle.getInt returns 0 when the key
      // holds a non-int value, so such a value would be read silently as 0.
      vendorId = bundle.getInt("vendorId");
      __result.arguments.put("vendorId", vendorId);
    } else {
      throw new IllegalArgumentException("Required argument \"vendorId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static TransferToCardPaymentFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    TransferToCardPaymentFragmentArgs __result = new TransferToCardPaymentFragmentArgs();
    // Unlike fromBundle, there is no class-loader setup or Parcelable/Serializable check here,
    // because SavedStateHandle.get returns the stored object directly and the assignment casts it.
    if (savedStateHandle.contains("preCheckResult")) {
      PreCheckResponse preCheckResult;
      preCheckResult = savedStateHandle.get("preCheckResult");
      if (preCheckResult == null) {
        throw new IllegalArgumentException("Argument \"preCheckResult\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("preCheckResult", preCheckResult);
    } else {
      throw new IllegalArgumentException("Required argument \"preCheckResult\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("receiver")) {
      String receiver;
      receiver = savedStateHandle.get("receiver");
      if (receiver == null) {
        throw new IllegalArgumentException("Argument \"receiver\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("receiver", receiver);
    } else {
      throw new IllegalArgumentException("Required argument \"receiver\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("vendorId")) {
      int vendorId;
      // get returns a boxed Integer that is unboxed into the int, so a stored null would throw
      // NullPointerException here rather than IllegalArgumentException.
      vendorId = savedStateHandle.get("vendorId");
      __result.arguments.put("vendorId", vendorId);
    } else {
      throw new IllegalArgumentException("Required argument \"vendorId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public PreCheckResponse getPreCheckResult() {
    return (PreCheckResponse) arguments.get("preCheckResult");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getReceiver() {
    return (String) arguments.get("receiver");
  }

  @SuppressWarnings("unchecked")
  public int getVendorId() {
    // This unboxing cast would throw on a missing key. Every creation path puts "vendorId",
    // though: both factories, the Builder's three-argument constructor, and the Builder's copy of
    // an existing instance.
    return (int) arguments.get("vendorId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    // Only keys present in the map are written. Because both factories and the Builder always put
    // all three keys, the resulting bundle carries all three and can be fed back to fromBundle.
    Bundle __result = new Bundle();
    if (arguments.containsKey("preCheckResult")) {
      PreCheckResponse preCheckResult = (PreCheckResponse) arguments.get("preCheckResult");
      // Parcelable is chosen ahead of Serializable when the type is both. fromBundle reads with
      // the untyped bundle.get, so either form is read back the same way.
      if (Parcelable.class.isAssignableFrom(PreCheckResponse.class) || preCheckResult == null) {
        __result.putParcelable("preCheckResult", (Parcelable) Parcelable.class.cast(preCheckResult));
      } else if (Serializable.class.isAssignableFrom(PreCheckResponse.class)) {
        __result.putSerializable("preCheckResult", (Serializable) Serializable.class.cast(preCheckResult));
      } else {
        throw new UnsupportedOperationException(PreCheckResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("receiver")) {
      String receiver = (String) arguments.get("receiver");
      __result.putString("receiver", receiver);
    }
    if (arguments.containsKey("vendorId")) {
      int vendorId = (int) arguments.get("vendorId");
      __result.putInt("vendorId", vendorId);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // This mirrors toBundle key for key, so fromSavedStateHandle can rebuild an equal instance
    // from the result.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("preCheckResult")) {
      PreCheckResponse preCheckResult = (PreCheckResponse) arguments.get("preCheckResult");
      if (Parcelable.class.isAssignableFrom(PreCheckResponse.class) || preCheckResult == null) {
        __result.set("preCheckResult", (Parcelable) Parcelable.class.cast(preCheckResult));
      } else if (Serializable.class.isAssignableFrom(PreCheckResponse.class)) {
        __result.set("preCheckResult", (Serializable) Serializable.class.cast(preCheckResult));
      } else {
        throw new UnsupportedOperationException(PreCheckResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("receiver")) {
      String receiver = (String) arguments.get("receiver");
      __result.set("receiver", receiver);
    }
    if (arguments.containsKey("vendorId")) {
      int vendorId = (int) arguments.get("vendorId");
      __result.set("vendorId", vendorId);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    TransferToCardPaymentFragmentArgs that = (TransferToCardPaymentFragmentArgs) object;
    // For each argument, key presence is compared first and the value second, so an instance
    // lacking a key never equals one that holds it.
    if (arguments.containsKey("preCheckResult") != that.arguments.containsKey("preCheckResult")) {
      return false;
    }
    if (getPreCheckResult() != null ? !getPreCheckResult().equals(that.getPreCheckResult()) : that.getPreCheckResult() != null) {
      return false;
    }
    if (arguments.containsKey("receiver") != that.arguments.containsKey("receiver")) {
      return false;
    }
    if (getReceiver() != null ? !getReceiver().equals(that.getReceiver()) : that.getReceiver() != null) {
      return false;
    }
    if (arguments.containsKey("vendorId") != that.arguments.containsKey("vendorId")) {
      return false;
    }
    // vendorId is compared as a primitive int, so no null handling is needed here.
    if (getVendorId() != that.getVendorId()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Standard 31-multiplier combination. For example, with both object hashes equal to 0 and
    // vendorId 5: 31*1+0=31, then 31*31+0=961, then 31*961+5=29796.
    int result = 1;
    result = 31 * result + (getPreCheckResult() != null ? getPreCheckResult().hashCode() : 0);
    result = 31 * result + (getReceiver() != null ? getReceiver().hashCode() : 0);
    result = 31 * result + getVendorId();
    return result;
  }

  @Override
  public String toString() {
    return "TransferToCardPaymentFragmentArgs{"
        + "preCheckResult=" + getPreCheckResult()
        + ", receiver=" + getReceiver()
        + ", vendorId=" + getVendorId()
        + "}";
  }

  /**
   * Mutable builder with its own map. Its only public constructors either take all three values or
   * copy an existing instance, so build always sees every key.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * preCheckResult is validated before it is stored, and receiver after that. A null in either
     * position throws before build can ever be reached.
     */
    public Builder(@NonNull PreCheckResponse preCheckResult, @NonNull String receiver,
        int vendorId) {
      if (preCheckResult == null) {
        throw new IllegalArgumentException("Argument \"preCheckResult\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("preCheckResult", preCheckResult);
      if (receiver == null) {
        throw new IllegalArgumentException("Argument \"receiver\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("receiver", receiver);
      this.arguments.put("vendorId", vendorId);
    }

    public Builder(@NonNull TransferToCardPaymentFragmentArgs original) {
      // Reads the original's private map directly, which Java allows from a nested class, and
      // copies its entries into this builder's map.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public TransferToCardPaymentFragmentArgs build() {
      // The map-copying constructor makes each build independent, so the builder can keep being
      // changed and built again without affecting earlier results.
      TransferToCardPaymentFragmentArgs result = new TransferToCardPaymentFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setPreCheckResult(@NonNull PreCheckResponse preCheckResult) {
      if (preCheckResult == null) {
        throw new IllegalArgumentException("Argument \"preCheckResult\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("preCheckResult", preCheckResult);
      return this;
    }

    @NonNull
    public Builder setReceiver(@NonNull String receiver) {
      if (receiver == null) {
        throw new IllegalArgumentException("Argument \"receiver\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("receiver", receiver);
      return this;
    }

    @NonNull
    public Builder setVendorId(int vendorId) {
      // vendorId is boxed to Integer on put and unboxed by getVendorId, whose cast is safe because
      // every constructor of this builder puts the key.
      this.arguments.put("vendorId", vendorId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public PreCheckResponse getPreCheckResult() {
      return (PreCheckResponse) arguments.get("preCheckResult");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getReceiver() {
      return (String) arguments.get("receiver");
    }

    @SuppressWarnings("unchecked")
    public int getVendorId() {
      return (int) arguments.get("vendorId");
    }
  }
}
