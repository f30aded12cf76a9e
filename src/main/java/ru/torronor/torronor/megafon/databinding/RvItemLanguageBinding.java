/*
 * Wraps a row built from the rv_item_language layout so its language_checked image and
 * language_name text can be reached as typed fields. inflate creates the tree and passes it to
 * bind. bind looks the two views up in that order and builds the binding around the root, cast to
 * RelativeLayout, only when both are found. If either is absent it throws instead, naming the
 * first missing id.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class RvItemLanguageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView languageChecked;

  @NonNull
  public final TextView languageName;

  private RvItemLanguageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView languageChecked, @NonNull TextView languageName) {
    this.rootView = rootView;
    this.languageChecked = languageChecked;
    this.languageName = languageName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it is passed only so the inflater can derive layout params for the
    // root. Attaching happens afterwards through addView, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.rv_item_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemLanguageBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; id holds the one reported if it is missing.
    int id;
    missingId: {
      id = R.id.language_checked;
      ImageView languageChecked = ViewBindings.findChildViewById(rootView, id);
      if (languageChecked == null) {
        break missingId;
      }

      id = R.id.language_name;
      TextView languageName = ViewBindings.findChildViewById(rootView, id);
      if (languageName == null) {
        break missingId;
      }

      return new RvItemLanguageBinding((RelativeLayout) rootView, languageChecked, languageName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
