/*
 * Binds activity_map, a LinearLayout that holds a back ImageView, a title, an office-list
 * TextView, a FragmentContainerView for the map and a problem TextView. inflate creates the tree
 * and passes its root to bind. bind checks all five ids in order and either builds the instance or
 * throws NullPointerException naming the first absent one. The binding holds the map only as its
 * container and owns no map object.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.torronor.torronor.megafon.R;

/** Binds R.layout.activity_map (written from the layout as the view binding compiler would). */
public final class ActivityMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView title;

  /**
   * A TextView, not a list widget.
   */
  @NonNull
  public final TextView listOffice;

  /**
   * The map slot is exposed only as its FragmentContainerView; this binding holds no map object.
   */
  @NonNull
  public final FragmentContainerView map;

  @NonNull
  public final TextView problem;

  private ActivityMapBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton, @NonNull TextView title, @NonNull TextView listOffice, @NonNull FragmentContainerView map, @NonNull TextView problem) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.title = title;
    this.listOffice = listOffice;
    this.map = map;
    this.problem = problem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no LayoutParams from the inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached whatever the flag; addView below attaches it and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is back_button, title, list_office, map, problem; if title and problem are both
    // absent, the block stops at title, so the message ends in "id/title".
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.list_office;
      TextView listOffice = ViewBindings.findChildViewById(rootView, id);
      if (listOffice == null) {
        break missingId;
      }

      id = R.id.map;
      FragmentContainerView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.problem;
      TextView problem = ViewBindings.findChildViewById(rootView, id);
      if (problem == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivityMapBinding((LinearLayout) rootView, backButton, title, listOffice, map, problem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
