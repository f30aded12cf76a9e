/*
 * Holds the arguments that the history screen receives: a single boolean, showOrdersPage, which
 * defaults to true whenever it is absent. fromBundle and fromSavedStateHandle read the value from
 * either container, and toBundle and toSavedStateHandle write it back with the same default.
 * Builder either copies an existing instance's map or starts empty, and build passes the map to a
 * new instance. equals, hashCode and toString all read through getShowOrdersPage.
 */
package ru.torronor.torronor.megafon.service.salomat.presentation.history;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class SalomatHistoryFragmentArgs implements NavArgs {
    /**
     * Raw map keyed by argument name. Instances made by fromBundle or fromSavedStateHandle always
     * contain showOrdersPage.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Used by the two static readers, which fill the map themselves after construction.
     */
    private SalomatHistoryFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    private SalomatHistoryFragmentArgs(HashMap argumentsMap) {
        // Copies the Builder's entries into this instance's own map, so later Builder changes do
        // not alter an instance that was already built.
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static SalomatHistoryFragmentArgs fromBundle(@NonNull Bundle bundle) {
        SalomatHistoryFragmentArgs __result = new SalomatHistoryFragmentArgs();
        // Sets this class's class loader on the Bundle before anything is read, so unparceling its
        // contents uses the app's classes.
        bundle.setClassLoader(SalomatHistoryFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("showOrdersPage")) {
            boolean showOrdersPage;
            showOrdersPage = bundle.getBoolean("showOrdersPage");
            __result.arguments.put("showOrdersPage", showOrdersPage);
        } else {
            // A missing key falls back to true, so an empty Bundle yields showOrdersPage=true.
            __result.arguments.put("showOrdersPage", true);
        }
        return __result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static SalomatHistoryFragmentArgs fromSavedStateHandle(
            @NonNull SavedStateHandle savedStateHandle) {
        SalomatHistoryFragmentArgs __result = new SalomatHistoryFragmentArgs();
        if (savedStateHandle.contains("showOrdersPage")) {
            boolean showOrdersPage;
            // SavedStateHandle.get returns a boxed value, which is unboxed into the primitive
            // local here.
            showOrdersPage = savedStateHandle.get("showOrdersPage");
            __result.arguments.put("showOrdersPage", showOrdersPage);
        } else {
            // Same true default as fromBundle, so both sources agree when the argument was never
            // set.
            __result.arguments.put("showOrdersPage", true);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public boolean getShowOrdersPage() {
        return (boolean) arguments.get("showOrdersPage");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("showOrdersPage")) {
            boolean showOrdersPage = (boolean) arguments.get("showOrdersPage");
            __result.putBoolean("showOrdersPage", showOrdersPage);
        } else {
            // Writes true when the key is absent. Every Bundle produced here therefore contains
            // showOrdersPage, and fromBundle returns the same value.
            __result.putBoolean("showOrdersPage", true);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __result = new SavedStateHandle();
        if (arguments.containsKey("showOrdersPage")) {
            boolean showOrdersPage = (boolean) arguments.get("showOrdersPage");
            __result.set("showOrdersPage", showOrdersPage);
        } else {
            // Mirrors the toBundle default, so a saved handle always holds the key.
            __result.set("showOrdersPage", true);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        SalomatHistoryFragmentArgs that = (SalomatHistoryFragmentArgs) object;
        // Presence of the key is compared first, and then the boolean value itself.
        if (arguments.containsKey("showOrdersPage") != that.arguments.containsKey("showOrdersPage")) {
            return false;
        }
        if (getShowOrdersPage() != that.getShowOrdersPage()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Maps true to 1 and false to 0, giving hashes of 32 and 31.
        result = 31 * result + (getShowOrdersPage() ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "SalomatHistoryFragmentArgs{"
                + "showOrdersPage=" + getShowOrdersPage()
                + "}";
    }

    /**
     * Mutable builder for new instances. The copying constructor starts from an existing
     * instance's values, and the no-argument one starts from an empty map.
     */
    public static final class Builder {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        public Builder(SalomatHistoryFragmentArgs original) {
            // Copies entries rather than sharing the map, so setting values on the builder leaves
            // the original instance unchanged.
            this.arguments.putAll(original.arguments);
        }

        @SuppressWarnings("unchecked")
        public Builder() {
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public SalomatHistoryFragmentArgs build() {
            // The new instance copies this map, so the builder can be reused or changed after
            // build.
            SalomatHistoryFragmentArgs result = new SalomatHistoryFragmentArgs(arguments);
            return result;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public Builder setShowOrdersPage(boolean showOrdersPage) {
            // Stores the flag and returns the builder for chaining, for example new
            // Builder().setShowOrdersPage(false).build().
            this.arguments.put("showOrdersPage", showOrdersPage);
            return this;
        }

        @SuppressWarnings("unchecked")
        public boolean getShowOrdersPage() {
            return (boolean) arguments.get("showOrdersPage");
        }
    }
}
