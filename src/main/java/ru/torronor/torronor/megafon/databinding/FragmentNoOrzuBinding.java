/*
 * Gives typed access to the views of the fragment_no_orzu layout. The inflate methods build that
 * layout and hand the root to bind, which finds seven required views in field order, wraps the
 * included toolbar in its own LayoutBaseToolbarBinding and passes everything to the private
 * constructor with the root cast to ConstraintLayout. A missing view stops bind with a
 * NullPointerException naming its resource.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class FragmentNoOrzuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout buttonActivateOrzu;

  @NonNull
  public final FrameLayout buttonShowOffices;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView descriptionText;

  /**
   * Holds a nested binding rather than a View, so the toolbar's own child views are reached
   * through this object's fields.
   */
  @NonNull
  public final LayoutBaseToolbarBinding includedToolbar;

  @NonNull
  public final LinearLayout storiesOrzu;

  @NonNull
  public final TextView titleText;

  private FragmentNoOrzuBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout buttonActivateOrzu, @NonNull FrameLayout buttonShowOffices,
      @NonNull CardView cardView, @NonNull TextView descriptionText,
      @NonNull LayoutBaseToolbarBinding includedToolbar, @NonNull LinearLayout storiesOrzu,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.buttonActivateOrzu = buttonActivateOrzu;
    this.buttonShowOffices = buttonShowOffices;
    this.cardView = cardView;
    this.descriptionText = descriptionText;
    this.includedToolbar = includedToolbar;
    this.storiesOrzu = storiesOrzu;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoOrzuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoOrzuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for LayoutParams, and attach is false so the inflated root, not the
    // parent, comes back for bind; true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_no_orzu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoOrzuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.button_activate_orzu;
      FrameLayout buttonActivateOrzu = ViewBindings.findChildViewById(rootView, id);
      if (buttonActivateOrzu == null) {
        break missingId;
      }

      id = R.id.button_show_offices;
      FrameLayout buttonShowOffices = ViewBindings.findChildViewById(rootView, id);
      if (buttonShowOffices == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.included_toolbar;
      // Looked up as a plain View because only its id is checked here; its children are bound by
      // the nested binding below.
      View includedToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includedToolbar == null) {
        break missingId;
      }
      // Runs only after the include itself was found; the resulting binding object, not the raw
      // view, is what the constructor stores.
      LayoutBaseToolbarBinding binding_includedToolbar = LayoutBaseToolbarBinding.bind(includedToolbar);

      id = R.id.stories_orzu;
      LinearLayout storiesOrzu = ViewBindings.findChildViewById(rootView, id);
      if (storiesOrzu == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // lookups have succeeded.
      return new FragmentNoOrzuBinding((ConstraintLayout) rootView, buttonActivateOrzu,
          buttonShowOffices, cardView, descriptionText, binding_includedToolbar, storiesOrzu,
          titleText);
    }
    // id still holds the id of the failed lookup, e.g. R.id.card_view when card_view is absent but
    // both buttons were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
