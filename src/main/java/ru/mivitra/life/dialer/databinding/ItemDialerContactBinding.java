/*
 * Binds a contact layout with a RelativeLayout root. It exposes an avatar image and three text
 * views: isLife, name and phone. inflate produces the view and defers to bind. bind resolves the
 * four children in order and constructs the binding only when none is missing.
 */
package ru.mivitra.life.dialer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.life.dialer.R;

public final class ItemDialerContactBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView avatar;

  @NonNull
  public final TextView isLife;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView phone;

  private ItemDialerContactBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView avatar, @NonNull TextView isLife, @NonNull TextView name,
      @NonNull TextView phone) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.isLife = isLife;
    this.name = name;
    this.phone = phone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialerContactBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes no parent, so the returned row carries no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialerContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is kept false so the row root, not parent, is returned to bind.
    View root = inflater.inflate(R.layout.item_dialer_contact, parent, false);
    if (attachToParent) {
      // This call needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialerContactBinding bind(@NonNull View rootView) {
    // The name of each required view is recorded before its lookup so the exception can report it.
    String missingId;
    // The lookups run avatar, isLife, name, phone. If is_life is absent, for example, the
    // exception names "isLife" and name and phone are never searched.
    missingId: {
      missingId = "avatar";
      AppCompatImageView avatar = rootView.findViewById(R.id.avatar);
      if (avatar == null) {
        break missingId;
      }

      missingId = "isLife";
      TextView isLife = rootView.findViewById(R.id.is_life);
      if (isLife == null) {
        break missingId;
      }

      missingId = "name";
      TextView name = rootView.findViewById(R.id.name);
      if (name == null) {
        break missingId;
      }

      missingId = "phone";
      TextView phone = rootView.findViewById(R.id.phone);
      if (phone == null) {
        break missingId;
      }

      // The RelativeLayout cast throws ClassCastException if a view of another type is passed in
      // as the root.
      return new ItemDialerContactBinding((RelativeLayout) rootView, avatar, isLife, name, phone);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
