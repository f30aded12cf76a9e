/*
 * Binds a snackbar-style layout with a RelativeLayout root holding an action text view, an icon
 * and a message text view. inflate creates the tree from the layout resource and passes the root
 * to bind; bind can also take an existing tree. bind looks up action_button, icon and message in
 * that order and throws a NullPointerException naming the first one it cannot find.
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

public final class LayoutPaykarDeletedCustomSelectionSnackbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView actionButton;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView message;

  private LayoutPaykarDeletedCustomSelectionSnackbarBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView actionButton, @NonNull ImageView icon, @NonNull TextView message) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.icon = icon;
    this.message = message;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPaykarDeletedCustomSelectionSnackbarBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPaykarDeletedCustomSelectionSnackbarBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by a separate addView rather than by the inflater, so passing true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_paykar_deleted_custom_selection_snackbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPaykarDeletedCustomSelectionSnackbarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.action_button;
      TextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a root of the wrong type gives
      // ClassCastException rather than a missing-view message.
      return new LayoutPaykarDeletedCustomSelectionSnackbarBinding((RelativeLayout) rootView,
          actionButton, icon, message);
    }
    // id still holds the id that failed; with no icon, for example, action_button was found and
    // the message names icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
