/*
 * Builds the navigation action from the passport ID screen to the SMS code screen, carrying the
 * required requestId string. The static factory wraps the value in an action object. Its
 * getActionId returns the action resource ID, and its getArguments packs requestId into a Bundle
 * under the key that EnterSmsCodeFragmentArgs.fromBundle reads. A null requestId is rejected both
 * when the action is created and in setRequestId.
 */
package ru.torronor.torronor.megafon.pin.presentation.ui.fragments.recover_pin;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import ru.torronor.torronor.megafon.R;

public class PassportIdFragmentDirections {
  private PassportIdFragmentDirections() {
  }

  @NonNull
  public static ActionPassportIdFragmentToEnterSmsCodeFragment actionPassportIdFragmentToEnterSmsCodeFragment(
      @NonNull String requestId) {
    return new ActionPassportIdFragmentToEnterSmsCodeFragment(requestId);
  }

  public static class ActionPassportIdFragmentToEnterSmsCodeFragment implements NavDirections {
    /**
     * Holds "requestId" from construction onward; the constructor and the setter both refuse null,
     * so the stored value is never null.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionPassportIdFragmentToEnterSmsCodeFragment(@NonNull String requestId) {
      if (requestId == null) {
        throw new IllegalArgumentException("Argument \"requestId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("requestId", requestId);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionPassportIdFragmentToEnterSmsCodeFragment setRequestId(@NonNull String requestId) {
      if (requestId == null) {
        throw new IllegalArgumentException("Argument \"requestId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("requestId", requestId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on every call, so changes made to the returned Bundle do not reach
      // this action.
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("requestId")) {
        String requestId = (String) arguments.get("requestId");
        __outBundle.putString("requestId", requestId);
      }
      return __outBundle;
    }

    @NonNull
    public String getRequestId() {
      return (String) arguments.get("requestId");
    }

    @Override
    public int getActionId() {
      return R.id.action_passportIdFragment_to_enterSmsCodeFragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionPassportIdFragmentToEnterSmsCodeFragment that = (ActionPassportIdFragmentToEnterSmsCodeFragment) object;
      if (arguments.containsKey("requestId") != that.arguments.containsKey("requestId")) {
        return false;
      }
      if (getRequestId() != null ? !getRequestId().equals(that.getRequestId()) : that.getRequestId() != null) {
        return false;
      }
      // Two actions are equal only when both requestId and the action resource ID match.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getRequestId() != null ? getRequestId().hashCode() : 0);
      // The action ID is folded in after requestId, so equal actions give equal hashes, as equals
      // requires.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionPassportIdFragmentToEnterSmsCodeFragment(actionId=" + getActionId() + "){"
          + "requestId=" + getRequestId()
          + "}";
    }
  }
}
