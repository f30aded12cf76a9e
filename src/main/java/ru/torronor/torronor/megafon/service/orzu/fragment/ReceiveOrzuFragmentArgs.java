/*
 * Reads and writes the single required integer argument orzuId of the receive screen. fromBundle
 * and fromSavedStateHandle build an instance from incoming state and throw
 * IllegalArgumentException when the key is absent, because no default exists. toBundle and
 * toSavedStateHandle write the value back under the same key. The Builder starts from an id or
 * from a copy of existing arguments, and hands its map to the private constructor.
 */
package ru.torronor.torronor.megafon.service.orzu.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ReceiveOrzuFragmentArgs implements NavArgs {
    private final HashMap arguments = new HashMap();

    /**
     * Only the factory methods call this. They either store orzuId or throw, so every instance
     * they return holds the key.
     */
    private ReceiveOrzuFragmentArgs() {
    }

    private ReceiveOrzuFragmentArgs(HashMap argumentsMap) {
        // The entries are copied into this instance's own map, so later setOrzuId calls on the
        // Builder leave an instance that has already been built unchanged.
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static ReceiveOrzuFragmentArgs fromBundle(@NonNull Bundle bundle) {
        ReceiveOrzuFragmentArgs __result = new ReceiveOrzuFragmentArgs();
        bundle.setClassLoader(ReceiveOrzuFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("orzuId")) {
            int orzuId;
            // Bundle.getInt returns 0 for a missing key, which is why presence is tested first
            // instead of relying on the result.
            orzuId = bundle.getInt("orzuId");
            __result.arguments.put("orzuId", orzuId);
        } else {
            throw new IllegalArgumentException("Required argument \"orzuId\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static ReceiveOrzuFragmentArgs fromSavedStateHandle(
            @NonNull SavedStateHandle savedStateHandle) {
        ReceiveOrzuFragmentArgs __result = new ReceiveOrzuFragmentArgs();
        if (savedStateHandle.contains("orzuId")) {
            int orzuId;
            // contains only checks the key. The value is then unboxed into an int, so it has to be
            // an Integer.
            orzuId = savedStateHandle.get("orzuId");
            __result.arguments.put("orzuId", orzuId);
        } else {
            throw new IllegalArgumentException("Required argument \"orzuId\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public int getOrzuId() {
        // Factories and the Builder always store the key, so this unboxing finds a value.
        return (int) arguments.get("orzuId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("orzuId")) {
            int orzuId = (int) arguments.get("orzuId");
            __result.putInt("orzuId", orzuId);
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
        ReceiveOrzuFragmentArgs that = (ReceiveOrzuFragmentArgs) object;
        if (arguments.containsKey("orzuId") != that.arguments.containsKey("orzuId")) {
            return false;
        }
        if (getOrzuId() != that.getOrzuId()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Worked example: orzuId 7 gives 31 * 1 + 7 = 38.
        result = 31 * result + getOrzuId();
        return result;
    }

    @Override
    public String toString() {
        return "ReceiveOrzuFragmentArgs{"
                + "orzuId=" + getOrzuId()
                + "}";
    }

    public static final class Builder {
        private final HashMap arguments = new HashMap();

        public Builder(int orzuId) {
            this.arguments.put("orzuId", orzuId);
        }

        /**
         * Copies the original's entries, so edits made through this Builder do not change the
         * original instance.
         */
        public Builder(@NonNull ReceiveOrzuFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        @NonNull
        public ReceiveOrzuFragmentArgs build() {
            ReceiveOrzuFragmentArgs result = new ReceiveOrzuFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setOrzuId(int orzuId) {
            this.arguments.put("orzuId", orzuId);
            return this;
        }

        @SuppressWarnings("unchecked")
        public int getOrzuId() {
            return (int) arguments.get("orzuId");
        }
    }
}
