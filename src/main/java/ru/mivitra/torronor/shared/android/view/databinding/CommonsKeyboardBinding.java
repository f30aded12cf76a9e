/*
 * Binds the commons_keyboard layout to a typed holder whose root is a LinearLayout and which
 * exposes ten TextViews named key0 to key9, two ImageViews for the additional and backspace keys,
 * and a TableLayout named keyboard. Both inflate overloads end in bind, which looks up all
 * thirteen views in a fixed order and builds the holder only if each is found. If any lookup
 * fails, no holder is created and a NullPointerException names the first missing field. Callers
 * can also call bind on a view inflated elsewhere from this layout.
 */
package ru.mivitra.torronor.shared.android.view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.torronor.shared.android.view.R;

public final class CommonsKeyboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * key0 to key9 come from R.id.key_0 to R.id.key_9 in the same order; each is non-null once bind
   * returns.
   */
  @NonNull
  public final TextView key0;

  @NonNull
  public final TextView key1;

  @NonNull
  public final TextView key2;

  @NonNull
  public final TextView key3;

  @NonNull
  public final TextView key4;

  @NonNull
  public final TextView key5;

  @NonNull
  public final TextView key6;

  @NonNull
  public final TextView key7;

  @NonNull
  public final TextView key8;

  @NonNull
  public final TextView key9;

  /**
   * Unlike the ten keys above, this and keyBackspace are ImageViews, so code that sets text on
   * every key cannot include them.
   */
  @NonNull
  public final ImageView keyAdditional;

  @NonNull
  public final ImageView keyBackspace;

  @NonNull
  public final TableLayout keyboard;

  /**
   * Private, so every instance has passed all thirteen lookups in bind; arguments follow the field
   * order.
   */
  private CommonsKeyboardBinding(@NonNull LinearLayout rootView, @NonNull TextView key0,
      @NonNull TextView key1, @NonNull TextView key2, @NonNull TextView key3,
      @NonNull TextView key4, @NonNull TextView key5, @NonNull TextView key6,
      @NonNull TextView key7, @NonNull TextView key8, @NonNull TextView key9,
      @NonNull ImageView keyAdditional, @NonNull ImageView keyBackspace,
      @NonNull TableLayout keyboard) {
    this.rootView = rootView;
    this.key0 = key0;
    this.key1 = key1;
    this.key2 = key2;
    this.key3 = key3;
    this.key4 = key4;
    this.key5 = key5;
    this.key6 = key6;
    this.key7 = key7;
    this.key8 = key8;
    this.key9 = key9;
    this.keyAdditional = keyAdditional;
    this.keyBackspace = keyBackspace;
    this.keyboard = keyboard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonsKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonsKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params but attach is false so the LinearLayout root is returned; with
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.commons_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonsKeyboardBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is not found.
    String missingId;
    missingId: {
      // Each lookup searches the root and its descendants; the first null stops the block, so
      // later views are not looked up.
      TextView key0 = rootView.findViewById(R.id.key_0);
      if (key0 == null) {
        missingId = "key0";
        break missingId;
      }
      TextView key1 = rootView.findViewById(R.id.key_1);
      if (key1 == null) {
        missingId = "key1";
        break missingId;
      }
      TextView key2 = rootView.findViewById(R.id.key_2);
      if (key2 == null) {
        missingId = "key2";
        break missingId;
      }
      TextView key3 = rootView.findViewById(R.id.key_3);
      if (key3 == null) {
        missingId = "key3";
        break missingId;
      }
      TextView key4 = rootView.findViewById(R.id.key_4);
      if (key4 == null) {
        missingId = "key4";
        break missingId;
      }
      TextView key5 = rootView.findViewById(R.id.key_5);
      if (key5 == null) {
        missingId = "key5";
        break missingId;
      }
      TextView key6 = rootView.findViewById(R.id.key_6);
      if (key6 == null) {
        missingId = "key6";
        break missingId;
      }
      TextView key7 = rootView.findViewById(R.id.key_7);
      if (key7 == null) {
        missingId = "key7";
        break missingId;
      }
      TextView key8 = rootView.findViewById(R.id.key_8);
      if (key8 == null) {
        missingId = "key8";
        break missingId;
      }
      TextView key9 = rootView.findViewById(R.id.key_9);
      if (key9 == null) {
        missingId = "key9";
        break missingId;
      }
      // findViewById is generic, so if a view with this id exists but is not an ImageView, the
      // assignment throws ClassCastException rather than reaching the null check.
      ImageView keyAdditional = rootView.findViewById(R.id.key_additional);
      if (keyAdditional == null) {
        missingId = "keyAdditional";
        break missingId;
      }
      ImageView keyBackspace = rootView.findViewById(R.id.key_backspace);
      if (keyBackspace == null) {
        missingId = "keyBackspace";
        break missingId;
      }
      // Checked last, so with several views absent the message names the earliest in this order;
      // for example, missing key_3 and keyboard together gives "key3".
      TableLayout keyboard = rootView.findViewById(R.id.keyboard);
      if (keyboard == null) {
        missingId = "keyboard";
        break missingId;
      }
      // The cast throws ClassCastException if the view given to bind is not a LinearLayout.
      return new CommonsKeyboardBinding((LinearLayout) rootView, key0, key1, key2, key3, key4, key5,
          key6, key7, key8, key9, keyAdditional, keyBackspace, keyboard);
    }
    // The message holds the field name, not the resource name; a missing R.id.key_backspace yields
    // "Missing required view with ID: keyBackspace".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
