/*
 * Carries a single PackGift argument under the key "PackGift" between a navigation Bundle or
 * SavedStateHandle and typed code. The key must be present, but its value may be null: fromBundle,
 * fromSavedStateHandle and the Builder do no null check, and getPackGift is marked nullable.
 * Values sit in a private map, which toBundle and toSavedStateHandle write back out under the same
 * key. Equality and hashing depend only on that value.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.remains;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.torronor.torronor.megafon.personal_cab.data.models.remains.PackGift;

public class GiveMegabytesFragmentArgs implements NavArgs {
	@NonNull
	private final HashMap arguments = new HashMap();

	private GiveMegabytesFragmentArgs() {
	}

	private GiveMegabytesFragmentArgs(@NonNull HashMap argumentsMap) {
		this.arguments.putAll(argumentsMap);
	}

	@SuppressWarnings("unchecked")
	@NonNull
	public static GiveMegabytesFragmentArgs fromBundle(@NonNull Bundle bundle) {
		GiveMegabytesFragmentArgs __result = new GiveMegabytesFragmentArgs();
		// Lets the Bundle find the app's PackGift class when it unparcels the value.
		bundle.setClassLoader(GiveMegabytesFragmentArgs.class.getClassLoader());
		// A missing key throws. A key that maps to null passes through and is stored as null.
		if (bundle.containsKey("PackGift")) {
			PackGift PackGift;
			// Fails with UnsupportedOperationException if PackGift is neither Parcelable nor
			// Serializable, before any cast is tried.
			if (Parcelable.class.isAssignableFrom(PackGift.class) || Serializable.class.isAssignableFrom(PackGift.class)) {
				PackGift = (PackGift) bundle.get("PackGift");
			} else {
				throw new UnsupportedOperationException(PackGift.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
			}
			__result.arguments.put("PackGift", PackGift);
		} else {
			throw new IllegalArgumentException("Required argument \"PackGift\" is missing and does not have an android:defaultValue");
		}
		return __result;
	}

	@SuppressWarnings("unchecked")
	@NonNull
	public static GiveMegabytesFragmentArgs fromSavedStateHandle(
			@NonNull SavedStateHandle savedStateHandle) {
		GiveMegabytesFragmentArgs __result = new GiveMegabytesFragmentArgs();
		if (savedStateHandle.contains("PackGift")) {
			PackGift PackGift;
			// The handle's generic get is assigned straight to PackGift, and a stored null is kept
			// as it is.
			PackGift = savedStateHandle.get("PackGift");
			__result.arguments.put("PackGift", PackGift);
		} else {
			throw new IllegalArgumentException("Required argument \"PackGift\" is missing and does not have an android:defaultValue");
		}
		return __result;
	}

	@Nullable
	public PackGift getPackGift() {
		return (PackGift) arguments.get("PackGift");
	}

	@SuppressWarnings("unchecked")
	@NonNull
	public Bundle toBundle() {
		Bundle __result = new Bundle();
		if (arguments.containsKey("PackGift")) {
			PackGift PackGift = (PackGift) arguments.get("PackGift");
			// A null PackGift takes the Parcelable branch and is written as a null parcelable, so
			// the key survives a round trip. Otherwise Parcelable is chosen over Serializable.
			if (Parcelable.class.isAssignableFrom(PackGift.class) || PackGift == null) {
				__result.putParcelable("PackGift", (Parcelable) Parcelable.class.cast(PackGift));
			} else if (Serializable.class.isAssignableFrom(PackGift.class)) {
				__result.putSerializable("PackGift", (Serializable) Serializable.class.cast(PackGift));
			} else {
				throw new UnsupportedOperationException(PackGift.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
			}
		}
		return __result;
	}

	@SuppressWarnings("unchecked")
	@NonNull
	public SavedStateHandle toSavedStateHandle() {
		SavedStateHandle __result = new SavedStateHandle();
		if (arguments.containsKey("PackGift")) {
			PackGift PackGift = (PackGift) arguments.get("PackGift");
			if (Parcelable.class.isAssignableFrom(PackGift.class) || PackGift == null) {
				__result.set("PackGift", (Parcelable) Parcelable.class.cast(PackGift));
			} else if (Serializable.class.isAssignableFrom(PackGift.class)) {
				__result.set("PackGift", (Serializable) Serializable.class.cast(PackGift));
			} else {
				throw new UnsupportedOperationException(PackGift.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
			}
		}
		return __result;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public boolean equals(Object object) {
		if (this == object) {
			return true;
		}
		if (object == null || getClass() != object.getClass()) {
			return false;
		}
		GiveMegabytesFragmentArgs that = (GiveMegabytesFragmentArgs) object;
		// Both instances must agree on whether the key exists, and then on the values by equals.
		// Two nulls count as equal.
		if (arguments.containsKey("PackGift") != that.arguments.containsKey("PackGift")) {
			return false;
		}
		if (getPackGift() != null ? !getPackGift().equals(that.getPackGift()) : that.getPackGift() != null) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		int __result = 1;
		// A null PackGift adds 0, which gives 31 * 1 + 0 = 31. Otherwise the value's hash is added
		// to 31.
		__result = 31 * __result + (getPackGift() != null ? getPackGift().hashCode() : 0);
		return __result;
	}

	@NonNull
	@Override
	public String toString() {
		return "GiveMegabytesFragmentArgs{"
				+ "PackGift=" + getPackGift()
				+ "}";
	}

	/**
	 * Starts from a PackGift or from an existing instance's arguments. setPackGift overwrites the
	 * value and returns this builder, so calls can be chained.
	 */
	public static final class Builder {
		@NonNull
		private final HashMap arguments = new HashMap();

		public Builder(@SuppressWarnings("unused") @NonNull PackGift PackGift) {
			this.arguments.put("PackGift", PackGift);
		}

		public Builder(@NonNull GiveMegabytesFragmentArgs original) {
			this.arguments.putAll(original.arguments);
		}

		@NonNull
		public GiveMegabytesFragmentArgs build() {
			// Each build copies the current map, so the result does not change when setPackGift is
			// called later.
			GiveMegabytesFragmentArgs result = new GiveMegabytesFragmentArgs(arguments);
			return result;
		}

		@NonNull
		public Builder setPackGift(@NonNull PackGift PackGift) {
			this.arguments.put("PackGift", PackGift);
			return this;
		}

		@Nullable
		public PackGift getPackGift() {
			return (PackGift) arguments.get("PackGift");
		}
	}
}
