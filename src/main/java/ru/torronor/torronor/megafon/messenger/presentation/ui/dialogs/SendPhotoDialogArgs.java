package ru.torronor.torronor.megafon.messenger.presentation.ui.dialogs;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class SendPhotoDialogArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private SendPhotoDialogArgs() {
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static SendPhotoDialogArgs fromBundle(@NonNull Bundle bundle) {
    SendPhotoDialogArgs __result = new SendPhotoDialogArgs();
    bundle.setClassLoader(SendPhotoDialogArgs.class.getClassLoader());
    if (bundle.containsKey("uri")) {
      String uri;
      uri = bundle.getString("uri");
      if (uri == null) {
        throw new IllegalArgumentException("Argument \"uri\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("uri", uri);
    } else {
      throw new IllegalArgumentException("Required argument \"uri\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("file")) {
      boolean file;
      file = bundle.getBoolean("file");
      __result.arguments.put("file", file);
    } else {
      __result.arguments.put("file", false);
    }
    if (bundle.containsKey("name")) {
      String name;
      name = bundle.getString("name");
      __result.arguments.put("name", name);
    } else {
      __result.arguments.put("name", null);
    }
    if (bundle.containsKey("size")) {
      long size;
      size = bundle.getLong("size");
      __result.arguments.put("size", size);
    } else {
      __result.arguments.put("size", 0L);
    }
    return __result;
  }

  @NonNull
  public String getUri() {
    return (String) arguments.get("uri");
  }

    public boolean getFile() {
    return (Boolean) arguments.get("file");
  }

  @Nullable
  public String getName() {
    return (String) arguments.get("name");
  }

    public long getSize() {
    return (Long) arguments.get("size");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("uri")) {
      String uri = (String) arguments.get("uri");
      __result.putString("uri", uri);
    }
    if (arguments.containsKey("file")) {
      boolean file = (Boolean) arguments.get("file");
      __result.putBoolean("file", file);
    }
    if (arguments.containsKey("name")) {
      String name = (String) arguments.get("name");
      __result.putString("name", name);
    }
    if (arguments.containsKey("size")) {
      long size = (Long) arguments.get("size");
      __result.putLong("size", size);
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
    SendPhotoDialogArgs that = (SendPhotoDialogArgs) object;
    return arguments.equals(that.arguments);
  }

  @Override
  public int hashCode() {
    return arguments.hashCode();
  }

  @Override
  public String toString() {
    return "SendPhotoDialogArgs{" + arguments + "}";
  }
}
