/*
 * Holds the single required int argument openedFrom and converts it between a Bundle, a
 * SavedStateHandle and this map-backed object. fromBundle and fromSavedStateHandle throw when the
 * key is absent, so every instance they return carries it. toBundle and toSavedStateHandle write
 * the value back under the same key. The nested Builder starts from an int or from an existing
 * instance, and build copies its map into a new object.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class HomeAddCardFragmentArgs implements NavArgs {
    /**
     * Maps the argument name to a boxed Integer. Every path that creates an instance puts the key,
     * which getOpenedFrom and hashCode need, because unboxing a missing value throws
     * NullPointerException.
     */
    private final HashMap arguments = new HashMap();

    private HomeAddCardFragmentArgs() {
    }

    private HomeAddCardFragmentArgs(HashMap argumentsMap) {
        // Copies the entries, so later changes to the Builder do not reach an object that is
        // already built.
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static HomeAddCardFragmentArgs fromBundle(@NonNull Bundle bundle) {
        HomeAddCardFragmentArgs __result = new HomeAddCardFragmentArgs();
        // Set before reading so that any parcelled classes in the bundle resolve through this
        // class's loader.
        bundle.setClassLoader(HomeAddCardFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("openedFrom")) {
            int openedFrom;
            openedFrom = bundle.getInt("openedFrom");
            __result.arguments.put("openedFrom", openedFrom);
        } else {
            // getInt alone would return 0 for a missing key; since no default is declared, absence
            // is treated as an error instead.
            throw new IllegalArgumentException("Required argument \"openedFrom\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static HomeAddCardFragmentArgs fromSavedStateHandle(
            @NonNull SavedStateHandle savedStateHandle) {
        HomeAddCardFragmentArgs __result = new HomeAddCardFragmentArgs();
        if (savedStateHandle.contains("openedFrom")) {
            int openedFrom;
            // The value is unboxed into an int, so it must be a non-null Integer or this line
            // throws.
            openedFrom = savedStateHandle.get("openedFrom");
            __result.arguments.put("openedFrom", openedFrom);
        } else {
            throw new IllegalArgumentException("Required argument \"openedFrom\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public int getOpenedFrom() {
        return (int) arguments.get("openedFrom");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("openedFrom")) {
            int openedFrom = (int) arguments.get("openedFrom");
            __result.putInt("openedFrom", openedFrom);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __result = new SavedStateHandle();
        if (arguments.containsKey("openedFrom")) {
            int openedFrom = (int) arguments.get("openedFrom");
            __result.set("openedFrom", openedFrom);
        }
        return __result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        HomeAddCardFragmentArgs that = (HomeAddCardFragmentArgs) object;
        if (arguments.containsKey("openedFrom") != that.arguments.containsKey("openedFrom")) {
            return false;
        }
        if (getOpenedFrom() != that.getOpenedFrom()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Example: openedFrom 5 gives 31 * 1 + 5 = 36.
        result = 31 * result + getOpenedFrom();
        return result;
    }

    @Override
    public String toString() {
        return "HomeAddCardFragmentArgs{"
                + "openedFrom=" + getOpenedFrom()
                + "}";
    }

    public static final class Builder {
        private final HashMap arguments = new HashMap();

        public Builder(
                @NonNull HomeAddCardFragmentArgs original) {
            // Copies the original's entries, so edits to this Builder leave the original
            // unchanged.
            this.arguments.putAll(original.arguments);
        }

        public Builder(int openedFrom) {
            this.arguments.put("openedFrom", openedFrom);
        }

        @NonNull
        public HomeAddCardFragmentArgs build() {
            HomeAddCardFragmentArgs result = new HomeAddCardFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setOpenedFrom(int openedFrom) {
            this.arguments.put("openedFrom", openedFrom);
            return this;
        }

        @SuppressWarnings("unchecked")
        public int getOpenedFrom() {
            return (int) arguments.get("openedFrom");
        }
    }
}
