/*
 * Carries the single argument of the cashback screen, select_cashback, between a Bundle and a
 * typed object. fromBundle reads the key and requires it, toBundle writes it back, and Builder
 * creates new instances or copies existing ones for the sending side. The value may be null, but
 * an instance made by either path always contains the key.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class CashbackFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private CashbackFragmentArgs() {
  }

  private CashbackFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static CashbackFragmentArgs fromBundle(@NonNull Bundle bundle) {
    CashbackFragmentArgs __result = new CashbackFragmentArgs();
    // Sets this class's loader on the bundle before any value is read, so unparceling can resolve
    // classes.
    bundle.setClassLoader(CashbackFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("select_cashback")) {
      String selectCashback;
      selectCashback = bundle.getString("select_cashback");
      __result.arguments.put("select_cashback", selectCashback);
    } else {
      throw new IllegalArgumentException("Required argument \"select_cashback\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getSelectCashback() {
    return (String) arguments.get("select_cashback");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("select_cashback")) {
      String selectCashback = (String) arguments.get("select_cashback");
      __result.putString("select_cashback", selectCashback);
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
    CashbackFragmentArgs that = (CashbackFragmentArgs) object;
    if (arguments.containsKey("select_cashback") != that.arguments.containsKey("select_cashback")) {
      return false;
    }
    if (getSelectCashback() != null ? !getSelectCashback().equals(that.getSelectCashback()) : that.getSelectCashback() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getSelectCashback() != null ? getSelectCashback().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "CashbackFragmentArgs{"
        + "selectCashback=" + getSelectCashback()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies the original's entries, so changes made through this builder do not touch the
     * original.
     */
    public Builder(@NonNull CashbackFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder(@Nullable String selectCashback) {
      this.arguments.put("select_cashback", selectCashback);
    }

    @NonNull
    public CashbackFragmentArgs build() {
      // The private constructor copies the map again with putAll, so later setter calls on the
      // builder leave instances already built unchanged.
      CashbackFragmentArgs result = new CashbackFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setSelectCashback(@Nullable String selectCashback) {
      this.arguments.put("select_cashback", selectCashback);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getSelectCashback() {
      return (String) arguments.get("select_cashback");
    }
  }
}
