/*
 * Gives typed access to a layout whose root is a Toolbar holding two image buttons and a
 * selected-count text view. The inflate methods build the tree from the layout resource and hand
 * its root to bind, and bind can also be called on a tree that already exists. bind checks the
 * three children in a fixed order and throws for the first one it cannot find, so later ones are
 * never looked up.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class LayoutMultipleSelectionMessengerToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageButton cancelButton;

  @NonNull
  public final ImageButton deleteButton;

  @NonNull
  public final TextView selectedCount;

  @NonNull
  public final Toolbar toolbar;

  private LayoutMultipleSelectionMessengerToolbarBinding(@NonNull Toolbar rootView,
      @NonNull ImageButton cancelButton, @NonNull ImageButton deleteButton,
      @NonNull TextView selectedCount, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.deleteButton = deleteButton;
    this.selectedCount = selectedCount;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMultipleSelectionMessengerToolbarBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMultipleSelectionMessengerToolbarBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent but not attached here, so parent can still supply layout
    // parameters. Attaching is a separate addView call, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_multiple_selection_messenger_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMultipleSelectionMessengerToolbarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.cancel_button;
      ImageButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.delete_button;
      ImageButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.selected_count;
      TextView selectedCount = ViewBindings.findChildViewById(rootView, id);
      if (selectedCount == null) {
        break missingId;
      }

      // The toolbar is the root itself, not a child, so no lookup is made. A root that is not a
      // Toolbar fails here with ClassCastException rather than by the missing-view path.
      Toolbar toolbar = (Toolbar) rootView;

      return new LayoutMultipleSelectionMessengerToolbarBinding((Toolbar) rootView, cancelButton,
          deleteButton, selectedCount, toolbar);
    }
    // Reached only by a break, so id holds the first absent view. For example, with cancel_button
    // present but delete_button absent, the message names delete_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
