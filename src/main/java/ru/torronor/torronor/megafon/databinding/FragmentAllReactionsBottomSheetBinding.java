/*
 * Binds the all reactions bottom sheet layout under a ConstraintLayout root. The layout holds an
 * all-categories TextView, seven category ImageButtons, a category_name label, the emoji_category
 * LinearLayout and a RecyclerView. An instance comes only from bind, called directly or after
 * inflate builds the layout. bind resolves the eleven views in declaration order and either
 * constructs the binding or throws a NullPointerException naming the first absent id. Each public
 * field is final and set once, so holders can keep the references for the life of the view tree.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class FragmentAllReactionsBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView, unlike the seven ImageButton category buttons, so the layout must declare a
   * view of a compatible type under btnAll or bind fails.
   */
  @NonNull
  public final TextView btnAll;

  @NonNull
  public final ImageButton btnAnimalsAndNature;

  @NonNull
  public final ImageButton btnFoodAndDrink;

  @NonNull
  public final ImageButton btnObjects;

  @NonNull
  public final ImageButton btnPhysicalActivity;

  @NonNull
  public final ImageButton btnSigns;

  @NonNull
  public final ImageButton btnSmileysAndPeople;

  @NonNull
  public final ImageButton btnTravelAndPlaces;

  @NonNull
  public final TextView categoryName;

  @NonNull
  public final LinearLayout emojiCategory;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Arguments arrive in the same order bind looks them up; the constructor is private so that a
   * partly found set can never become an instance.
   */
  private FragmentAllReactionsBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnAll, @NonNull ImageButton btnAnimalsAndNature,
      @NonNull ImageButton btnFoodAndDrink, @NonNull ImageButton btnObjects,
      @NonNull ImageButton btnPhysicalActivity, @NonNull ImageButton btnSigns,
      @NonNull ImageButton btnSmileysAndPeople, @NonNull ImageButton btnTravelAndPlaces,
      @NonNull TextView categoryName, @NonNull LinearLayout emojiCategory,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnAll = btnAll;
    this.btnAnimalsAndNature = btnAnimalsAndNature;
    this.btnFoodAndDrink = btnFoodAndDrink;
    this.btnObjects = btnObjects;
    this.btnPhysicalActivity = btnPhysicalActivity;
    this.btnSigns = btnSigns;
    this.btnSmileysAndPeople = btnSmileysAndPeople;
    this.btnTravelAndPlaces = btnTravelAndPlaces;
    this.categoryName = categoryName;
    this.emojiCategory = emojiCategory;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllReactionsBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllReactionsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; a manual addView follows only when requested, so attachToParent
    // true must come with a non-null parent.
    View root = inflater.inflate(R.layout.fragment_all_reactions_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllReactionsBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // With eleven checks in sequence, a layout missing both btnSigns and recycler_view reports
    // only btnSigns: the block exits at the sixth lookup and the later ids are never tried.
    missingId: {
      id = R.id.btnAll;
      // The assignment casts the found view to TextView, so a view of the wrong type under this id
      // throws ClassCastException here, not the missing-view error.
      TextView btnAll = ViewBindings.findChildViewById(rootView, id);
      if (btnAll == null) {
        break missingId;
      }

      id = R.id.btnAnimalsAndNature;
      ImageButton btnAnimalsAndNature = ViewBindings.findChildViewById(rootView, id);
      if (btnAnimalsAndNature == null) {
        break missingId;
      }

      id = R.id.btnFoodAndDrink;
      ImageButton btnFoodAndDrink = ViewBindings.findChildViewById(rootView, id);
      if (btnFoodAndDrink == null) {
        break missingId;
      }

      id = R.id.btnObjects;
      ImageButton btnObjects = ViewBindings.findChildViewById(rootView, id);
      if (btnObjects == null) {
        break missingId;
      }

      id = R.id.btnPhysicalActivity;
      ImageButton btnPhysicalActivity = ViewBindings.findChildViewById(rootView, id);
      if (btnPhysicalActivity == null) {
        break missingId;
      }

      id = R.id.btnSigns;
      ImageButton btnSigns = ViewBindings.findChildViewById(rootView, id);
      if (btnSigns == null) {
        break missingId;
      }

      id = R.id.btnSmileysAndPeople;
      ImageButton btnSmileysAndPeople = ViewBindings.findChildViewById(rootView, id);
      if (btnSmileysAndPeople == null) {
        break missingId;
      }

      id = R.id.btnTravelAndPlaces;
      ImageButton btnTravelAndPlaces = ViewBindings.findChildViewById(rootView, id);
      if (btnTravelAndPlaces == null) {
        break missingId;
      }

      id = R.id.category_name;
      TextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      id = R.id.emoji_category;
      LinearLayout emojiCategory = ViewBindings.findChildViewById(rootView, id);
      if (emojiCategory == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new FragmentAllReactionsBottomSheetBinding((ConstraintLayout) rootView, btnAll,
          btnAnimalsAndNature, btnFoodAndDrink, btnObjects, btnPhysicalActivity, btnSigns,
          btnSmileysAndPeople, btnTravelAndPlaces, categoryName, emojiCategory, recyclerView);
    }
    // Reached only by a break, with id set to the lookup that failed; the resource name makes the
    // message identify the layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
