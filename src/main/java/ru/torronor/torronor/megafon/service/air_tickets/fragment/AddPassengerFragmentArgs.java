/*
 * Holds the one required navigation argument of the add-passenger screen, a BookPassengersAd
 * stored under the key "passenger". The receiving screen rebuilds it with fromBundle or
 * fromSavedStateHandle, and both throw if the key is absent or maps to null. The sending side
 * builds it through Builder and writes it out again with toBundle or toSavedStateHandle. Every
 * path keeps the value in one private map keyed by the argument name, so that key string must
 * match across all readers and writers.
 */
package ru.torronor.torronor.megafon.service.air_tickets.fragment;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.torronor.torronor.megafon.service.air_tickets.model.remote.BookPassengersAd;

public class AddPassengerFragmentArgs implements NavArgs {

    /**
     * Raw map from argument name to value; whether the key is present matters too, because equals
     * and both writers call containsKey before reading.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Empty instance used only by the two factories, which fill the map or throw before returning
     * it.
     */
    private AddPassengerFragmentArgs() {
    }

    private AddPassengerFragmentArgs(@NonNull HashMap argumentsMap) {
        // Copies the builder's entries into this object's own map, so later setPassenger calls on
        // the builder do not change an args object already built.
        this.arguments.putAll(argumentsMap);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static AddPassengerFragmentArgs fromBundle(@NonNull Bundle bundle) {
        AddPassengerFragmentArgs __result = new AddPassengerFragmentArgs();
        // Sets the class loader before reading, so that the bundle can restore the app's
        // BookPassengersAd type when it holds it in parcelled form.
        bundle.setClassLoader(AddPassengerFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("passenger")) {
            // Both checks look at the class, not at the bundle's content, so the outcome is the
            // same on every call; the else branch is reached only if BookPassengersAd is neither
            // Parcelable nor Serializable.
            if (Parcelable.class.isAssignableFrom(BookPassengersAd.class) || Serializable.class.isAssignableFrom(BookPassengersAd.class)) {
                // bundle.get returns the stored object however it was put, so this cast works for
                // values written by putParcelable or by putSerializable.
                BookPassengersAd passenger = (BookPassengersAd) bundle.get("passenger");
                if (passenger == null) {
                    throw new IllegalArgumentException("Argument \"passenger\" is marked as non-null but was passed a null value.");
                }
                __result.arguments.put("passenger", passenger);
            } else {
                throw new UnsupportedOperationException(BookPassengersAd.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // No default exists, so a navigation that leaves out the argument fails here instead
            // of producing args with an empty map.
            throw new IllegalArgumentException("Required argument \"passenger\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static AddPassengerFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
        AddPassengerFragmentArgs __result = new AddPassengerFragmentArgs();
        // SavedStateHandle hands back stored objects directly, so unlike fromBundle there is no
        // class loader step or interface check before the cast.
        if (savedStateHandle.contains("passenger")) {
            BookPassengersAd passenger =
                    (BookPassengersAd) savedStateHandle.get("passenger");
            if (passenger == null) {
                throw new IllegalArgumentException("Argument \"passenger\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("passenger", passenger);
        } else {
            throw new IllegalArgumentException("Required argument \"passenger\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @NonNull
    public BookPassengersAd getPassenger() {
        // Returns null only if the key is missing, and the factories and Builder each put the key
        // before an instance is handed out.
        return (BookPassengersAd) arguments.get("passenger");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("passenger")) {
            BookPassengersAd passenger = (BookPassengersAd) this.arguments.get("passenger");
            // Parcelable is tried first when the class supports it; a null value also takes this
            // branch, since Class.cast accepts null and putParcelable stores it.
            if (Parcelable.class.isAssignableFrom(BookPassengersAd.class) || passenger == null) {
                __result.putParcelable("passenger", (Parcelable) Parcelable.class.cast(passenger));
            } else if (Serializable.class.isAssignableFrom(BookPassengersAd.class)) {
                __result.putSerializable("passenger", (Serializable) Serializable.class.cast(passenger));
            } else {
                throw new UnsupportedOperationException(BookPassengersAd.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        // Writes into a fresh SavedStateHandle and picks the Parcelable or Serializable overload
        // by the same rules as toBundle.
        SavedStateHandle __result = new SavedStateHandle();
        if (arguments.containsKey("passenger")) {
            BookPassengersAd passenger = (BookPassengersAd) this.arguments.get("passenger");
            if (Parcelable.class.isAssignableFrom(BookPassengersAd.class) || passenger == null) {
                __result.set("passenger", (Parcelable) Parcelable.class.cast(passenger));
            } else if (Serializable.class.isAssignableFrom(BookPassengersAd.class)) {
                __result.set("passenger", (Serializable) Serializable.class.cast(passenger));
            } else {
                throw new UnsupportedOperationException(BookPassengersAd.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return __result;
    }

    @Override
    @SuppressWarnings("ReferenceEquality")
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        AddPassengerFragmentArgs that = (AddPassengerFragmentArgs) object;
        // Two args objects are unequal if only one holds the key, before any values are compared.
        if (arguments.containsKey("passenger") != that.arguments.containsKey("passenger")) {
            return false;
        }
        if (getPassenger() != null ? !getPassenger().equals(that.getPassenger()) : that.getPassenger() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Starts at 1 and multiplies by 31, so a passenger with hash h gives 31 + h, and a null
        // passenger gives 31.
        result = 31 * result + (getPassenger() != null ? getPassenger().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "AddPassengerFragmentArgs{"
                + "passenger=" + getPassenger()
                + "}";
    }

    /**
     * Mutable staging area for creating or copying args; each build call takes a snapshot of its
     * map into a new instance.
     */
    public static final class Builder {
        private final HashMap arguments = new HashMap();

        public Builder(AddPassengerFragmentArgs original) {
            // Copies the map entries of an existing args object, so the builder can be changed
            // without touching the original's map; the passenger object itself is shared.
            this.arguments.putAll(original.arguments);
        }

        public Builder(@NonNull BookPassengersAd passenger) {
            // A runtime check is needed because the @NonNull annotation alone does not stop a
            // caller from passing null.
            if (passenger == null) {
                throw new IllegalArgumentException("Argument \"passenger\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("passenger", passenger);
        }

        @NonNull
        public AddPassengerFragmentArgs build() {
            AddPassengerFragmentArgs result = new AddPassengerFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setPassenger(@NonNull BookPassengersAd passenger) {
            if (passenger == null) {
                throw new IllegalArgumentException("Argument \"passenger\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("passenger", passenger);
            return this;
        }

        @NonNull
        public BookPassengersAd getPassenger() {
            return (BookPassengersAd) arguments.get("passenger");
        }
    }
}
