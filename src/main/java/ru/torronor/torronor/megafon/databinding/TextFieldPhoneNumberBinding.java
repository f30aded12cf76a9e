/*
 * Binds the text_field_phone_number layout: under a LinearLayout root, an editable input with a
 * prefix text, clear and contact buttons built as FrameLayouts, a contact icon, a second image, a
 * progress bar and a spacer. The two inflate overloads produce the root and pass it to bind, and
 * bind can also be called on a view inflated elsewhere. bind looks up all eight children in a
 * fixed order and returns only a fully populated binding. The first id it cannot find ends the
 * search and is named in a NullPointerException.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import ru.torronor.torronor.megafon.R;

public final class TextFieldPhoneNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * clearBtn and contactBtn are typed as FrameLayout, not as button widgets, so listeners are set
   * on these containers.
   */
  @NonNull
  public final FrameLayout clearBtn;

  @NonNull
  public final FrameLayout contactBtn;

  @NonNull
  public final ImageView contactIcon;

  @NonNull
  public final TextInputEditText editText;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView prefixText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Space spacer;

  /**
   * Private, reached only from bind once all eight views are known to be non-null.
   */
  private TextFieldPhoneNumberBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout clearBtn, @NonNull FrameLayout contactBtn,
      @NonNull ImageView contactIcon, @NonNull TextInputEditText editText,
      @NonNull ImageView image, @NonNull TextView prefixText, @NonNull ProgressBar progressBar,
      @NonNull Space spacer) {
    this.rootView = rootView;
    this.clearBtn = clearBtn;
    this.contactBtn = contactBtn;
    this.contactIcon = contactIcon;
    this.editText = editText;
    this.image = image;
    this.prefixText = prefixText;
    this.progressBar = progressBar;
    this.spacer = spacer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextFieldPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and has no layout params taken from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextFieldPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The literal false keeps the return value as the layout root rather than the parent. The
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.text_field_phone_number, parent, false);
    if (attachToParent) {
      // If attachToParent is true with a null parent, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextFieldPhoneNumberBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so after a break it holds the failing id. For example, with
    // clear_btn, contact_btn and contact_icon present but edit_text absent, the message names
    // edit_text and image, prefix_text, progress_bar and spacer are never searched.
    missingId: {
      id = R.id.clear_btn;
      FrameLayout clearBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearBtn == null) {
        break missingId;
      }

      id = R.id.contact_btn;
      FrameLayout contactBtn = ViewBindings.findChildViewById(rootView, id);
      if (contactBtn == null) {
        break missingId;
      }

      id = R.id.contact_icon;
      ImageView contactIcon = ViewBindings.findChildViewById(rootView, id);
      if (contactIcon == null) {
        break missingId;
      }

      // R.id values share one namespace across layouts, so this is the same edit_text constant
      // text_field_money uses. Each binding still searches only under its own root.
      id = R.id.edit_text;
      TextInputEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.prefix_text;
      TextView prefixText = ViewBindings.findChildViewById(rootView, id);
      if (prefixText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      // The root is cast after all children are found, so a non-LinearLayout root throws
      // ClassCastException here.
      return new TextFieldPhoneNumberBinding((LinearLayout) rootView, clearBtn, contactBtn,
          contactIcon, editText, image, prefixText, progressBar, spacer);
    }
    // getResourceName turns the id left by the break into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
