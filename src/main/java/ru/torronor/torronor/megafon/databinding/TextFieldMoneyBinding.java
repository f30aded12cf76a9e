/*
 * Binds the text_field_money layout: under a LinearLayout root, an editable input with a mask
 * text, two spacers, nested containers, and a message area with a text and a progress bar.
 * Inflation through either inflate overload ends in bind, which looks up eight children by id and
 * builds the binding only when every one is found. A missing id stops the lookup at that point and
 * is reported by its resource name in a NullPointerException.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class TextFieldMoneyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText editText;

  @NonNull
  public final LinearLayout editTextContainer;

  @NonNull
  public final Space editTextSpacer;

  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final TextView maskText;

  @NonNull
  public final ProgressBar messageProgress;

  @NonNull
  public final Space messageSpacer;

  @NonNull
  public final TextView messageText;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private TextFieldMoneyBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText editText, @NonNull LinearLayout editTextContainer,
      @NonNull Space editTextSpacer, @NonNull LinearLayout linearLayout6,
      @NonNull TextView maskText, @NonNull ProgressBar messageProgress,
      @NonNull Space messageSpacer, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.editText = editText;
    this.editTextContainer = editTextContainer;
    this.editTextSpacer = editTextSpacer;
    this.linearLayout6 = linearLayout6;
    this.maskText = maskText;
    this.messageProgress = messageProgress;
    this.messageSpacer = messageSpacer;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextFieldMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is returned detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextFieldMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The literal false makes the inflater return the layout root itself rather than the parent,
    // so bind receives the view whose children it searches.
    View root = inflater.inflate(R.layout.text_field_money, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextFieldMoneyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the listed order and stop at the first failure. If edit_text and
    // edit_text_container exist but editTextSpacer does not, id is left at editTextSpacer, the
    // five later ids are skipped, and the message names editTextSpacer.
    missingId: {
      id = R.id.edit_text;
      TextInputEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.edit_text_container;
      LinearLayout editTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (editTextContainer == null) {
        break missingId;
      }

      // This id and linearLayout6 are spelled in camel case in the layout. Renaming either there
      // changes the R.id name this line depends on.
      id = R.id.editTextSpacer;
      Space editTextSpacer = ViewBindings.findChildViewById(rootView, id);
      if (editTextSpacer == null) {
        break missingId;
      }

      id = R.id.linearLayout6;
      LinearLayout linearLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout6 == null) {
        break missingId;
      }

      id = R.id.mask_text;
      TextView maskText = ViewBindings.findChildViewById(rootView, id);
      if (maskText == null) {
        break missingId;
      }

      id = R.id.message_progress;
      ProgressBar messageProgress = ViewBindings.findChildViewById(rootView, id);
      if (messageProgress == null) {
        break missingId;
      }

      id = R.id.message_spacer;
      Space messageSpacer = ViewBindings.findChildViewById(rootView, id);
      if (messageSpacer == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The root is cast only after all eight children are found, so a non-LinearLayout root with
      // every child present fails here with ClassCastException.
      return new TextFieldMoneyBinding((LinearLayout) rootView, editText, editTextContainer,
          editTextSpacer, linearLayout6, maskText, messageProgress, messageSpacer, messageText);
    }
    // getResourceName converts the id left by the break into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
