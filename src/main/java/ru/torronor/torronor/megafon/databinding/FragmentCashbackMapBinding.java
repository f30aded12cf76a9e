/*
 * Binds a screen made of a root FrameLayout holding another FrameLayout, mapFragment, and the
 * closeButton ImageButton. The inflate overloads create the layout and call bind. bind checks both
 * ids in order and throws, naming the first one that is absent, or returns the wrapper.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.torronor.torronor.megafon.R;

/** Holds typed references to the views of R.layout.fragment_cashback_map. */
public final class FragmentCashbackMapBinding implements ViewBinding {
  /**
   * The view given to bind, cast to FrameLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as a FrameLayout, so this field is a plain container view, not a Fragment object.
   */
  @NonNull
  public final FrameLayout mapFragment;

  @NonNull
  public final ImageButton closeButton;

  private FragmentCashbackMapBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout mapFragment, @NonNull ImageButton closeButton) {
    this.rootView = rootView;
    this.mapFragment = mapFragment;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCashbackMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching; the caller places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCashbackMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_cashback_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCashbackMapBinding bind(@NonNull View rootView) {
    // map_fragment is checked before close_button, so when both are missing the message names
    // map_fragment.
    int id;
    missingId: {
      id = R.id.map_fragment;
      FrameLayout mapFragment = ViewBindings.findChildViewById(rootView, id);
      if (mapFragment == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // Both the root and mapFragment must be FrameLayouts: the root by this cast, and the child
      // by the typed assignment during lookup.
      return new FragmentCashbackMapBinding((FrameLayout) rootView, mapFragment, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
