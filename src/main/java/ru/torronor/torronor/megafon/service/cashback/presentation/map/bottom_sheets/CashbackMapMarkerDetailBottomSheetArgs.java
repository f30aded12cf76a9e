/*
 * Holds the three required navigation arguments of a map marker detail bottom sheet (a location, a
 * cashback entry and the full cashback response) in one key-value map, and converts them to and
 * from a Bundle and a SavedStateHandle. fromBundle and fromSavedStateHandle read the keys
 * "location", "cashback" and "cashback_result", reject any that is missing or null, and fill the
 * map. toBundle and toSavedStateHandle write each present key back, trying Parcelable storage
 * before Serializable. The nested Builder applies the same non-null rule in its setters and copies
 * its map into a new instance on build.
 */
package ru.torronor.torronor.megafon.service.cashback.presentation.map.bottom_sheets;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.torronor.torronor.megafon.service.cashback.data.remote.model.new_cashback.Cashback;
import ru.torronor.torronor.megafon.service.cashback.data.remote.model.new_cashback.CashbackMainResponseModel;
import ru.torronor.torronor.megafon.service.cashback.data.remote.model.new_cashback.Location;

public class CashbackMapMarkerDetailBottomSheetArgs implements NavArgs {
    /**
     * Raw map keyed by the argument names, read by every getter and converter below; an instance
     * made by either factory or by the Builder's three-value constructor holds all three keys, and
     * nothing in this class removes one.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Empty-map constructor, used only by the two static factories, which fill the map before
     * returning it.
     */
    private CashbackMapMarkerDetailBottomSheetArgs() {
    }

    /**
     * Copies the entries rather than keeping the passed map, so setter calls on the Builder after
     * build do not change an instance already built.
     */
    private CashbackMapMarkerDetailBottomSheetArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    public static CashbackMapMarkerDetailBottomSheetArgs fromBundle(Bundle bundle) {
        CashbackMapMarkerDetailBottomSheetArgs __result = new CashbackMapMarkerDetailBottomSheetArgs();
        // Setting this class's loader before reading lets the Bundle unparcel the app's own model
        // classes instead of failing with the framework loader.
        bundle.setClassLoader(CashbackMapMarkerDetailBottomSheetArgs.class.getClassLoader());
        if (bundle.containsKey("location")) {
            // The test is on the class, not the value: if Location implemented neither interface,
            // this would throw UnsupportedOperationException even when the key is present.
            if (Parcelable.class.isAssignableFrom(Location.class) || Serializable.class.isAssignableFrom(Location.class)) {
                // Bundle.get returns Object, so a value of another type stored under this key
                // fails here with ClassCastException.
                Location location = (Location) bundle.get("location");
                if (location == null) {
                    throw new IllegalArgumentException("Argument \"location\" is marked as non-null but was passed a null value.");
                }
                __result.arguments.put("location", location);
            } else {
                throw new UnsupportedOperationException(Location.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"location\" is missing and does not have an android:defaultValue");
        }
        // Keys are checked in the order location, cashback, cashback_result; a bundle missing both
        // location and cashback reports location only.
        if (bundle.containsKey("cashback")) {
            if (Parcelable.class.isAssignableFrom(Cashback.class) || Serializable.class.isAssignableFrom(Cashback.class)) {
                Cashback cashback = (Cashback) bundle.get("cashback");
                if (cashback == null) {
                    throw new IllegalArgumentException("Argument \"cashback\" is marked as non-null but was passed a null value.");
                }
                __result.arguments.put("cashback", cashback);
            } else {
                throw new UnsupportedOperationException(Cashback.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"cashback\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("cashback_result")) {
            if (Parcelable.class.isAssignableFrom(CashbackMainResponseModel.class) || Serializable.class.isAssignableFrom(CashbackMainResponseModel.class)) {
                CashbackMainResponseModel cashbackResult = (CashbackMainResponseModel) bundle.get("cashback_result");
                if (cashbackResult == null) {
                    throw new IllegalArgumentException("Argument \"cashback_result\" is marked as non-null but was passed a null value.");
                }
                __result.arguments.put("cashback_result", cashbackResult);
            } else {
                throw new UnsupportedOperationException(CashbackMainResponseModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"cashback_result\" is missing and does not have an android:defaultValue");
        }
        // Reached only when all three keys held non-null values of usable types; any failure
        // throws, so no partially filled instance is ever returned.
        return __result;
    }

    /**
     * Same presence and non-null rules as fromBundle, but with no class loader step and no
     * Parcelable or Serializable test, because SavedStateHandle.get hands back the stored object;
     * a wrong type fails at the cast with ClassCastException.
     */
    public static CashbackMapMarkerDetailBottomSheetArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
        CashbackMapMarkerDetailBottomSheetArgs __result = new CashbackMapMarkerDetailBottomSheetArgs();
        if (savedStateHandle.contains("location")) {
            Location location = (Location) savedStateHandle.get("location");
            if (location == null) {
                throw new IllegalArgumentException("Argument \"location\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("location", location);
        } else {
            throw new IllegalArgumentException("Required argument \"location\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("cashback")) {
            Cashback cashback = (Cashback) savedStateHandle.get("cashback");
            if (cashback == null) {
                throw new IllegalArgumentException("Argument \"cashback\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("cashback", cashback);
        } else {
            throw new IllegalArgumentException("Required argument \"cashback\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("cashback_result")) {
            CashbackMainResponseModel cashbackResult = (CashbackMainResponseModel) savedStateHandle.get("cashback_result");
            if (cashbackResult == null) {
                throw new IllegalArgumentException("Argument \"cashback_result\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("cashback_result", cashbackResult);
        } else {
            throw new IllegalArgumentException("Required argument \"cashback_result\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    /**
     * Returns null only when the key is absent, which the factories and the three-value Builder
     * constructor do not allow.
     */
    public Location getLocation() {
        return (Location) arguments.get("location");
    }

    public Cashback getCashback() {
        return (Cashback) arguments.get("cashback");
    }

    public CashbackMainResponseModel getCashbackResult() {
        return (CashbackMainResponseModel) arguments.get("cashback_result");
    }

    /**
     * Writes a key only when it is present in the map, so the Bundle ends up with the same keys as
     * this instance and fromBundle can read it back.
     */
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("location")) {
            Location location = (Location) arguments.get("location");
            // A null value takes the Parcelable branch: Parcelable.class.cast(null) returns null,
            // so a null entry is stored instead of reaching the exception below.
            if (Parcelable.class.isAssignableFrom(Location.class) || location == null) {
                __result.putParcelable("location", (Parcelable) Parcelable.class.cast(location));
            } else if (Serializable.class.isAssignableFrom(Location.class)) {
                __result.putSerializable("location", (Serializable) Serializable.class.cast(location));
            } else {
                throw new UnsupportedOperationException(Location.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (arguments.containsKey("cashback")) {
            Cashback cashback = (Cashback) arguments.get("cashback");
            if (Parcelable.class.isAssignableFrom(Cashback.class) || cashback == null) {
                __result.putParcelable("cashback", (Parcelable) Parcelable.class.cast(cashback));
            } else if (Serializable.class.isAssignableFrom(Cashback.class)) {
                __result.putSerializable("cashback", (Serializable) Serializable.class.cast(cashback));
            } else {
                throw new UnsupportedOperationException(Cashback.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (arguments.containsKey("cashback_result")) {
            CashbackMainResponseModel cashbackResult = (CashbackMainResponseModel) arguments.get("cashback_result");
            if (Parcelable.class.isAssignableFrom(CashbackMainResponseModel.class) || cashbackResult == null) {
                __result.putParcelable("cashback_result", (Parcelable) Parcelable.class.cast(cashbackResult));
            } else if (Serializable.class.isAssignableFrom(CashbackMainResponseModel.class)) {
                __result.putSerializable("cashback_result", (Serializable) Serializable.class.cast(cashbackResult));
            } else {
                throw new UnsupportedOperationException(CashbackMainResponseModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return __result;
    }

    /**
     * Same branch order as toBundle, writing into a new SavedStateHandle under the same key names,
     * so fromSavedStateHandle on the result restores an equal instance.
     */
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __result = new SavedStateHandle();
        if (arguments.containsKey("location")) {
            Location location = (Location) arguments.get("location");
            if (Parcelable.class.isAssignableFrom(Location.class) || location == null) {
                __result.set("location", (Parcelable) Parcelable.class.cast(location));
            } else if (Serializable.class.isAssignableFrom(Location.class)) {
                __result.set("location", (Serializable) Serializable.class.cast(location));
            } else {
                throw new UnsupportedOperationException(Location.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (arguments.containsKey("cashback")) {
            Cashback cashback = (Cashback) arguments.get("cashback");
            if (Parcelable.class.isAssignableFrom(Cashback.class) || cashback == null) {
                __result.set("cashback", (Parcelable) Parcelable.class.cast(cashback));
            } else if (Serializable.class.isAssignableFrom(Cashback.class)) {
                __result.set("cashback", (Serializable) Serializable.class.cast(cashback));
            } else {
                throw new UnsupportedOperationException(Cashback.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (arguments.containsKey("cashback_result")) {
            CashbackMainResponseModel cashbackResult = (CashbackMainResponseModel) arguments.get("cashback_result");
            if (Parcelable.class.isAssignableFrom(CashbackMainResponseModel.class) || cashbackResult == null) {
                __result.set("cashback_result", (Parcelable) Parcelable.class.cast(cashbackResult));
            } else if (Serializable.class.isAssignableFrom(CashbackMainResponseModel.class)) {
                __result.set("cashback_result", (Serializable) Serializable.class.cast(cashbackResult));
            } else {
                throw new UnsupportedOperationException(CashbackMainResponseModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
        CashbackMapMarkerDetailBottomSheetArgs that = (CashbackMapMarkerDetailBottomSheetArgs) object;
        // Key presence is compared before the values because the getters return null both for an
        // absent key and for a key mapped to null; this check tells those two cases apart.
        if (arguments.containsKey("location") != that.arguments.containsKey("location")) {
            return false;
        }
        // Null-safe comparison: two nulls count as equal, and otherwise Location's own equals
        // decides.
        if (getLocation() != null ? !getLocation().equals(that.getLocation()) : that.getLocation() != null) {
            return false;
        }
        if (arguments.containsKey("cashback") != that.arguments.containsKey("cashback")) {
            return false;
        }
        if (getCashback() != null ? !getCashback().equals(that.getCashback()) : that.getCashback() != null) {
            return false;
        }
        if (arguments.containsKey("cashback_result") != that.arguments.containsKey("cashback_result")) {
            return false;
        }
        if (getCashbackResult() != null ? !getCashbackResult().equals(that.getCashbackResult()) : that.getCashbackResult() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Worked example: starting from 1 with hash codes a, b and c, the result is 29791 + 961a +
        // 31b + c, with int overflow wrapping silently; a null value counts as 0, so three nulls
        // give 29791.
        result = 31 * result + (getLocation() != null ? getLocation().hashCode() : 0);
        result = 31 * result + (getCashback() != null ? getCashback().hashCode() : 0);
        result = 31 * result + (getCashbackResult() != null ? getCashbackResult().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Absent or null values print as "null" through string concatenation; the text depends on
        // each model's own toString.
        return "CashbackMapMarkerDetailBottomSheetArgs{"
                + "location=" + getLocation()
                + ", cashback=" + getCashback()
                + ", cashbackResult=" + getCashbackResult()
                + "}";
    }

    /**
     * Collects the three values with the same key names as the outer class, so build can hand its
     * map straight to the private copying constructor.
     */
    public static final class Builder {
        private final HashMap arguments = new HashMap();

        /**
         * Checks and stores in the order location, cashback, cashback_result; when several are
         * null the exception names the first, and no builder is returned.
         */
        public Builder(Location location, Cashback cashback, CashbackMainResponseModel cashbackResult) {
            if (location == null) {
                throw new IllegalArgumentException("Argument \"location\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("location", location);
            if (cashback == null) {
                throw new IllegalArgumentException("Argument \"cashback\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("cashback", cashback);
            if (cashbackResult == null) {
                throw new IllegalArgumentException("Argument \"cashback_result\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("cashback_result", cashbackResult);
        }

        /**
         * Copies the source's entries without null checks; since the source already passed those
         * checks when it was made, the copy starts out valid.
         */
        public Builder(CashbackMapMarkerDetailBottomSheetArgs original) {
            this.arguments.putAll(original.arguments);
        }

        /**
         * Each call builds a separate instance from the current map, so one builder can produce
         * several argument objects that differ by the setter calls made between builds.
         */
        public CashbackMapMarkerDetailBottomSheetArgs build() {
            CashbackMapMarkerDetailBottomSheetArgs result = new CashbackMapMarkerDetailBottomSheetArgs(arguments);
            return result;
        }

        /**
         * Overwrites the stored location and returns this so setter calls can be chained before
         * build.
         */
        public Builder setLocation(Location location) {
            if (location == null) {
                throw new IllegalArgumentException("Argument \"location\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("location", location);
            return this;
        }

        /**
         * Same rule as setLocation for the cashback entry: null throws, and the old value stays in
         * place when it does.
         */
        public Builder setCashback(Cashback cashback) {
            if (cashback == null) {
                throw new IllegalArgumentException("Argument \"cashback\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("cashback", cashback);
            return this;
        }

        /**
         * Replaces the stored response; a null argument throws before the map changes, so the
         * builder keeps its last valid value.
         */
        public Builder setCashbackResult(CashbackMainResponseModel cashbackResult) {
            if (cashbackResult == null) {
                throw new IllegalArgumentException("Argument \"cashback_result\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("cashback_result", cashbackResult);
            return this;
        }

        /**
         * Reads the builder's current map, so it reflects the latest setter call rather than any
         * instance built earlier.
         */
        public Location getLocation() {
            return (Location) arguments.get("location");
        }

        public Cashback getCashback() {
            return (Cashback) arguments.get("cashback");
        }

        public CashbackMainResponseModel getCashbackResult() {
            return (CashbackMainResponseModel) arguments.get("cashback_result");
        }
    }
}
