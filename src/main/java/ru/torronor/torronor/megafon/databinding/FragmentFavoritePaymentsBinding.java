/*
 * Wraps an inflated fragment_favorite_payments view tree, exposing its root LinearLayout, a
 * RecyclerView and a ProgressBar. The inflate overloads inflate the layout and hand the root to
 * bind, which finds each required view and throws naming the first missing id; a returned instance
 * therefore has all fields set.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.torronor.torronor.megafon.R;

/**
 * Holds the views of fragment_favorite_payments that its screen reads, looked up by id.
 */
public final class FragmentFavoritePaymentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView favorites;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentFavoritePaymentsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView favorites, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.favorites = favorites;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoritePaymentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoritePaymentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; parent is used for layout params, and addView
    // below attaches it only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_favorite_payments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoritePaymentsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // favorites is checked before progress_bar, so if both are absent the error names favorites.
      id = R.id.favorites;
      RecyclerView favorites = ViewBindings.findChildViewById(rootView, id);
      if (favorites == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast assumes the bound root is a LinearLayout, the type getRoot promises.
      return new FragmentFavoritePaymentsBinding((LinearLayout) rootView, favorites, progressBar);
    }
    // The message uses the full resource name, for example one ending in id/progress_bar when only
    // the progress bar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
