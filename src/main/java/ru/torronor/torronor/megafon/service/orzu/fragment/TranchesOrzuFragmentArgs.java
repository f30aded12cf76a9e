/*
 * Holds the two required navigation arguments of the tranches screen, an int orzuId and a non-null
 * OrzuTranches tranche, in a HashMap keyed by argument name. Instances come from fromBundle or
 * fromSavedStateHandle, which throw IllegalArgumentException when either key is absent or tranche
 * is null, or from the nested Builder. toBundle and toSavedStateHandle write the same keys back
 * out. The getters unbox and cast straight from the map, so they depend on those entry points
 * having stored both keys with the right types; equals, hashCode and toString all read through the
 * getters.
 */
package ru.torronor.torronor.megafon.service.orzu.fragment;

import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.torronor.torronor.megafon.service.orzu.model.OrzuTranches;

public class TranchesOrzuFragmentArgs implements NavArgs {
  /**
   * Raw map from argument name to boxed value; the keys "orzuId" and "tranche" must match the ones
   * used by the Bundle and SavedStateHandle conversions below.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Empty instance that the static factories fill before returning it.
   */
  private TranchesOrzuFragmentArgs() {
  }

  /**
   * Copies the Builder's entries into this instance's own map, so later Builder setter calls do
   * not change an instance that was already built.
   */
  @SuppressWarnings("unchecked")
  private TranchesOrzuFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  /**
   * Reads both arguments from a Bundle in order, so a Bundle missing orzuId fails before tranche
   * is even looked at.
   */
  @NonNull
  @SuppressWarnings("unchecked")
  public static TranchesOrzuFragmentArgs fromBundle(@NonNull Bundle bundle) {
    TranchesOrzuFragmentArgs __result = new TranchesOrzuFragmentArgs();
    // Sets the class loader so that a Parcelable or Serializable tranche stored in the Bundle can
    // be resolved to OrzuTranches when it is read.
    bundle.setClassLoader(TranchesOrzuFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("orzuId")) {
      int orzuId;
      orzuId = bundle.getInt("orzuId");
      __result.arguments.put("orzuId", orzuId);
    } else {
      throw new IllegalArgumentException("Required argument \"orzuId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("tranche")) {
      OrzuTranches tranche;
      // Run-time type check: if OrzuTranches implements neither interface, the read is refused
      // with UnsupportedOperationException instead of being cast.
      if (Parcelable.class.isAssignableFrom(OrzuTranches.class) || Serializable.class.isAssignableFrom(OrzuTranches.class)) {
        tranche = (OrzuTranches) bundle.get("tranche");
      } else {
        throw new UnsupportedOperationException(OrzuTranches.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A key that is present but mapped to null is rejected as well, which keeps getTranche
      // non-null.
      if (tranche == null) {
        throw new IllegalArgumentException("Argument \"tranche\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("tranche", tranche);
    } else {
      throw new IllegalArgumentException("Required argument \"tranche\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  /**
   * Applies the same presence and null rules as fromBundle, but the SavedStateHandle returns typed
   * objects, so tranche is cast directly without the interface check.
   */
  @NonNull
  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  @SuppressWarnings("unchecked")
  public static TranchesOrzuFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    TranchesOrzuFragmentArgs __result = new TranchesOrzuFragmentArgs();
    if (savedStateHandle.contains("orzuId")) {
      int orzuId;
      orzuId = savedStateHandle.get("orzuId");
      __result.arguments.put("orzuId", orzuId);
    } else {
      throw new IllegalArgumentException("Required argument \"orzuId\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("tranche")) {
      OrzuTranches tranche;
      tranche = savedStateHandle.get("tranche");
      if (tranche == null) {
        throw new IllegalArgumentException("Argument \"tranche\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("tranche", tranche);
    } else {
      throw new IllegalArgumentException("Required argument \"tranche\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  /**
   * Unboxes the stored Integer. The factories and both Builder constructors always store this key.
   */
  @SuppressWarnings("unchecked")
  public int getOrzuId() {
    return (int) arguments.get("orzuId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public OrzuTranches getTranche() {
    return (OrzuTranches) arguments.get("tranche");
  }

  /**
   * Writes each present entry back under the same key so that fromBundle can read it. The tranche
   * goes in with putParcelable when OrzuTranches implements Parcelable, otherwise with
   * putSerializable, and UnsupportedOperationException is thrown if it implements neither.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("orzuId")) {
      int orzuId = (int) arguments.get("orzuId");
      __result.putInt("orzuId", orzuId);
    }
    if (arguments.containsKey("tranche")) {
      OrzuTranches tranche = (OrzuTranches) arguments.get("tranche");
      if (Parcelable.class.isAssignableFrom(OrzuTranches.class) || tranche == null) {
        __result.putParcelable("tranche", (Parcelable) Parcelable.class.cast(tranche));
      } else if (Serializable.class.isAssignableFrom(OrzuTranches.class)) {
        __result.putSerializable("tranche", (Serializable) Serializable.class.cast(tranche));
      } else {
        throw new UnsupportedOperationException(OrzuTranches.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  /**
   * Mirrors toBundle for a SavedStateHandle, with the same keys and the same
   * Parcelable-then-Serializable order, so fromSavedStateHandle can read the result.
   */
  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  @NonNull
  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("orzuId")) {
      int orzuId = (int) arguments.get("orzuId");
      __result.set("orzuId", orzuId);
    }
    if (arguments.containsKey("tranche")) {
      OrzuTranches tranche = (OrzuTranches) arguments.get("tranche");
      if (Parcelable.class.isAssignableFrom(OrzuTranches.class) || tranche == null) {
        __result.set("tranche", (Parcelable) Parcelable.class.cast(tranche));
      } else if (Serializable.class.isAssignableFrom(OrzuTranches.class)) {
        __result.set("tranche", (Serializable) Serializable.class.cast(tranche));
      } else {
        throw new UnsupportedOperationException(OrzuTranches.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  /**
   * Equal when both instances hold the same keys with equal values: orzuId is compared as an int
   * and tranche with its own equals.
   */
  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    TranchesOrzuFragmentArgs that = (TranchesOrzuFragmentArgs) object;
    if (arguments.containsKey("orzuId") != that.arguments.containsKey("orzuId")) {
      return false;
    }
    if (getOrzuId() != that.getOrzuId()) {
      return false;
    }
    if (arguments.containsKey("tranche") != that.arguments.containsKey("tranche")) {
      return false;
    }
    if (getTranche() != null ? !getTranche().equals(that.getTranche()) : that.getTranche() != null) {
      return false;
    }
    return true;
  }

  /**
   * Uses the fields that equals compares, each step multiplying by 31. For example, orzuId 5 with
   * a null tranche gives 31*1+5 = 36, then 36*31+0 = 1116.
   */
  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + getOrzuId();
    result = 31 * result + (getTranche() != null ? getTranche().hashCode() : 0);
    return result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public String toString() {
    return "TranchesOrzuFragmentArgs{"
        + "orzuId=" + getOrzuId()
        + ", tranche=" + getTranche()
        + "}";
  }

  /**
   * Mutable holder for building or editing an argument set; build copies its map into a new
   * instance.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Starts from an existing instance's entries, so only the arguments that change need a setter
     * call.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @SuppressWarnings("unchecked")
    public Builder(@NonNull TranchesOrzuFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Both arguments are required. orzuId is stored before the null check, but a null tranche
     * still makes the constructor throw, so no Builder is returned.
     */
    @SuppressWarnings("unchecked")
    public Builder(int orzuId, @NonNull OrzuTranches tranche) {
      this.arguments.put("orzuId", orzuId);
      if (tranche == null) {
        throw new IllegalArgumentException("Argument \"tranche\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("tranche", tranche);
    }

    @NonNull
    public TranchesOrzuFragmentArgs build() {
      TranchesOrzuFragmentArgs result = new TranchesOrzuFragmentArgs(arguments);
      return result;
    }

    /**
     * Replaces the stored value and returns this, so setter calls can be chained before build.
     */
    @NonNull
    public Builder setOrzuId(int orzuId) {
      this.arguments.put("orzuId", orzuId);
      return this;
    }

    /**
     * Null is refused here as in the constructor, so any instance built afterwards keeps a
     * non-null tranche.
     */
    @NonNull
    public Builder setTranche(@NonNull OrzuTranches tranche) {
      if (tranche == null) {
        throw new IllegalArgumentException("Argument \"tranche\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("tranche", tranche);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getOrzuId() {
      return (int) arguments.get("orzuId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public OrzuTranches getTranche() {
      return (OrzuTranches) arguments.get("tranche");
    }
  }
}
