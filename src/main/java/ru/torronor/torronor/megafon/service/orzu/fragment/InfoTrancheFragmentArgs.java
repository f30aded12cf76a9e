/*
 * Holds the two required arguments of the tranche info screen, an int orzuId and a non-null
 * OrzuTranches. It moves them between a private map and either a navigation Bundle or a
 * SavedStateHandle. fromBundle and fromSavedStateHandle both fill the map and throw when a value
 * is missing, while toBundle and toSavedStateHandle write it back out. The nested Builder creates
 * or edits a set of arguments on its own map and hands that map to the private copying constructor
 * in build.
 */
package ru.torronor.torronor.megafon.service.orzu.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;
import java.io.Serializable;
import java.lang.IllegalArgumentException;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.HashMap;
import ru.torronor.torronor.megafon.service.orzu.model.OrzuTranches;

public class InfoTrancheFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private InfoTrancheFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private InfoTrancheFragmentArgs(HashMap argumentsMap) {
    // putAll copies the entries into this instance's own map, so later Builder changes do not
    // reach instances already built. The OrzuTranches object itself is shared, not copied.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings({
      "unchecked",
      "deprecation"
  })
  public static InfoTrancheFragmentArgs fromBundle(@NonNull Bundle bundle) {
    InfoTrancheFragmentArgs __result = new InfoTrancheFragmentArgs();
    // The class loader is set before any read so the Bundle can unmarshal OrzuTranches, which is
    // an app class.
    bundle.setClassLoader(InfoTrancheFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("orzuId")) {
      int orzuId;
      orzuId = bundle.getInt("orzuId");
      __result.arguments.put("orzuId", orzuId);
    } else {
      // orzuId is checked first, so a Bundle missing both keys reports orzuId.
      throw new IllegalArgumentException("Required argument \"orzuId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("tranche")) {
      OrzuTranches tranche;
      // The type test decides whether the value can be read at all. bundle.get is deprecated,
      // which is why deprecation warnings are suppressed, and the cast throws ClassCastException
      // if another type sits under tranche.
      if (Parcelable.class.isAssignableFrom(OrzuTranches.class) || Serializable.class.isAssignableFrom(OrzuTranches.class)) {
        tranche = (OrzuTranches) bundle.get("tranche");
      } else {
        throw new UnsupportedOperationException(OrzuTranches.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A key present with a null value is rejected like a missing key, but with a different
      // message.
      if (tranche == null) {
        throw new IllegalArgumentException("Argument \"tranche\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("tranche", tranche);
    } else {
      throw new IllegalArgumentException("Required argument \"tranche\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static InfoTrancheFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    InfoTrancheFragmentArgs __result = new InfoTrancheFragmentArgs();
    if (savedStateHandle.contains("orzuId")) {
      int orzuId;
      // The generic get is unboxed into an int, so a null stored under orzuId fails with
      // NullPointerException rather than IllegalArgumentException.
      orzuId = savedStateHandle.get("orzuId");
      __result.arguments.put("orzuId", orzuId);
    } else {
      throw new IllegalArgumentException("Required argument \"orzuId\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("tranche")) {
      OrzuTranches tranche;
      // Unlike fromBundle, there is no class loader or type test here. The handle returns the
      // stored object, which is only cast to OrzuTranches.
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

  @SuppressWarnings("unchecked")
  public int getOrzuId() {
    return (int) arguments.get("orzuId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public OrzuTranches getTranche() {
    return (OrzuTranches) arguments.get("tranche");
  }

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
      // This is the same Parcelable-first choice as the navigation actions. It uses putParcelable
      // when OrzuTranches is Parcelable, else putSerializable, else it throws
      // UnsupportedOperationException.
      if (Parcelable.class.isAssignableFrom(OrzuTranches.class) || tranche == null) {
        __result.putParcelable("tranche", Parcelable.class.cast(tranche));
      } else if (Serializable.class.isAssignableFrom(OrzuTranches.class)) {
        __result.putSerializable("tranche", Serializable.class.cast(tranche));
      } else {
        throw new UnsupportedOperationException(OrzuTranches.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("orzuId")) {
      int orzuId = (int) arguments.get("orzuId");
      __result.set("orzuId", orzuId);
    }
    if (arguments.containsKey("tranche")) {
      OrzuTranches tranche = (OrzuTranches) arguments.get("tranche");
      if (Parcelable.class.isAssignableFrom(OrzuTranches.class) || tranche == null) {
        // The handle receives the value under the same key with the same cast, so
        // fromSavedStateHandle reads back what this writes.
        __result.set("tranche", Parcelable.class.cast(tranche));
      } else if (Serializable.class.isAssignableFrom(OrzuTranches.class)) {
        __result.set("tranche", Serializable.class.cast(tranche));
      } else {
        throw new UnsupportedOperationException(OrzuTranches.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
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
    InfoTrancheFragmentArgs that = (InfoTrancheFragmentArgs) object;
    if (arguments.containsKey("orzuId") != that.arguments.containsKey("orzuId")) {
      return false;
    }
    if (getOrzuId() != that.getOrzuId()) {
      return false;
    }
    if (arguments.containsKey("tranche") != that.arguments.containsKey("tranche")) {
      return false;
    }
    // Tranches are compared with their own equals, with null on both sides counting as equal.
    if (getTranche() != null ? !getTranche().equals(that.getTranche()) : that.getTranche() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For orzuId 7 and tranche hash h, the result is 31*(31*1 + 7) + h = 1178 + h, with int
    // overflow wrapping.
    result = 31 * result + getOrzuId();
    result = 31 * result + (getTranche() != null ? getTranche().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Example output: InfoTrancheFragmentArgs{orzuId=7, tranche=<value>}.
    return "InfoTrancheFragmentArgs{"
        + "orzuId=" + getOrzuId()
        + ", tranche=" + getTranche()
        + "}";
  }

  public static final class Builder {
    /**
     * This map belongs to the builder alone; build passes it to a constructor that copies it.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull InfoTrancheFragmentArgs original) {
      // Starts from a copy of an existing instance's map, so set calls change only the builder and
      // never the original.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(int orzuId, @NonNull OrzuTranches tranche) {
      // orzuId is stored before tranche is checked. A null tranche still throws, and no builder is
      // returned.
      this.arguments.put("orzuId", orzuId);
      if (tranche == null) {
        throw new IllegalArgumentException("Argument \"tranche\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("tranche", tranche);
    }

    @NonNull
    public InfoTrancheFragmentArgs build() {
      // Each build takes a fresh copy, so one builder can produce several independent instances
      // and keep being edited afterwards.
      InfoTrancheFragmentArgs result = new InfoTrancheFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setOrzuId(int orzuId) {
      this.arguments.put("orzuId", orzuId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setTranche(@NonNull OrzuTranches tranche) {
      if (tranche == null) {
        throw new IllegalArgumentException("Argument \"tranche\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("tranche", tranche);
      return this;
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public int getOrzuId() {
      // GetterOnBuilder silences the lint rule against getters on builders. The value is unboxed
      // from the same map that build copies.
      return (int) arguments.get("orzuId");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @NonNull
    public OrzuTranches getTranche() {
      return (OrzuTranches) arguments.get("tranche");
    }
  }
}
