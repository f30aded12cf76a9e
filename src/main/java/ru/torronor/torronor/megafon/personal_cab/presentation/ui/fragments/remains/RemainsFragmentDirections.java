/*
 * Describes the two navigation actions that leave the remains screen. One has no arguments and
 * carries only its action id. The other, ActionRemainsFragmentToGiveMegabytesFragment, holds a
 * nullable PackGift in a private map. When the navigator calls getArguments, it turns that value
 * into a Bundle under the key "PackGift", the same key that GiveMegabytesFragmentArgs.fromBundle
 * requires.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.remains;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.torronor.torronor.megafon.R;
import ru.torronor.torronor.megafon.personal_cab.data.models.remains.PackGift;

public class RemainsFragmentDirections {
  private RemainsFragmentDirections() {
  }

  @NonNull
  public static ActionRemainsFragmentToGiveMegabytesFragment actionRemainsFragmentToGiveMegabytesFragment(
      @Nullable PackGift PackGift) {
    // The key is always stored, even for a null PackGift, so the destination's required-key check
    // passes.
    return new ActionRemainsFragmentToGiveMegabytesFragment(PackGift);
  }

  @NonNull
  public static NavDirections actionRemainsFragmentToExchangeMinToMbFragment() {
    return new ActionOnlyNavDirections(R.id.action_remainsFragment_to_exchangeMinToMbFragment);
  }

  public static class ActionRemainsFragmentToGiveMegabytesFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionRemainsFragmentToGiveMegabytesFragment(@Nullable PackGift PackGift) {
      // The entry is put even when the value is null. getArguments then writes it as a null
      // parcelable instead of leaving it out.
      this.arguments.put("PackGift", PackGift);
    }

    @NonNull
    public ActionRemainsFragmentToGiveMegabytesFragment setPackGift(@Nullable PackGift PackGift) {
      this.arguments.put("PackGift", PackGift);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("PackGift")) {
        PackGift PackGift = (PackGift) arguments.get("PackGift");
        // Parcelable is tried first, and a null value also takes that branch. A type that is
        // neither Parcelable nor Serializable throws when getArguments is called.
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

    @Override
    public int getActionId() {
      return R.id.action_remainsFragment_to_giveMegabytesFragment;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public PackGift getPackGift() {
      return (PackGift) arguments.get("PackGift");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionRemainsFragmentToGiveMegabytesFragment that = (ActionRemainsFragmentToGiveMegabytesFragment) object;
      if (arguments.containsKey("PackGift") != that.arguments.containsKey("PackGift")) {
        return false;
      }
      if (getPackGift() != null ? !getPackGift().equals(that.getPackGift()) : that.getPackGift() != null) {
        return false;
      }
      // Action ids are compared too; for this class the id is a single constant.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getPackGift() != null ? getPackGift().hashCode() : 0);
      // Mixes in the action id after the PackGift hash: with a null PackGift the result is (31 * 1
      // + 0) * 31 + id = 961 + id.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionRemainsFragmentToGiveMegabytesFragment(actionId=" + getActionId() + "){"
          + "PackGift=" + getPackGift()
          + "}";
    }
  }
}
