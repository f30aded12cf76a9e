/*
 * Binds the views of the fragment_add_user_group layout to typed, non-null fields. Either inflate
 * overload builds the tree and passes its root to bind, which looks up each of ten child ids and
 * hands them to the private constructor. A missing child makes bind throw with that id's resource
 * name, so any returned instance has every field set. The root must be a ConstraintLayout, because
 * bind casts it to that type.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;

import ru.torronor.torronor.megafon.R;

public final class FragmentAddUserGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final ScrollView chipGroupContainer;

  @NonNull
  public final ImageButton floatingNext;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvCreateGroup;

  @NonNull
  public final CardView searchContainer;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private FragmentAddUserGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backButton, @NonNull ChipGroup chipGroup,
      @NonNull ScrollView chipGroupContainer, @NonNull ImageButton floatingNext,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvCreateGroup,
      @NonNull CardView searchContainer, @NonNull EditText searchEditText, @NonNull TextView title,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.chipGroup = chipGroup;
    this.chipGroupContainer = chipGroupContainer;
    this.floatingNext = floatingNext;
    this.progressBar = progressBar;
    this.rvCreateGroup = rvCreateGroup;
    this.searchContainer = searchContainer;
    this.searchEditText = searchEditText;
    this.title = title;
    this.toolbar = toolbar;
  }

  /**
   * Narrows ViewBinding.getRoot to ConstraintLayout, so no cast is needed for layout-specific
   * calls.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddUserGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddUserGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so inflate returns this layout's root rather than parent, and
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_add_user_group, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddUserGroupBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view breaks out and is reported by name.
    int id;
    // Checks run in a fixed order and stop at the first absent view; if both chip_group and
    // toolbar are missing, the error names chip_group.
    missingId: {
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.chip_group;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.chip_group_container;
      ScrollView chipGroupContainer = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupContainer == null) {
        break missingId;
      }

      id = R.id.floating_next;
      ImageButton floatingNext = ViewBindings.findChildViewById(rootView, id);
      if (floatingNext == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_create_group;
      RecyclerView rvCreateGroup = ViewBindings.findChildViewById(rootView, id);
      if (rvCreateGroup == null) {
        break missingId;
      }

      id = R.id.search_container;
      CardView searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.search_edit_text;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout, even after all ten
      // children were found.
      return new FragmentAddUserGroupBinding((ConstraintLayout) rootView, backButton, chipGroup,
          chipGroupContainer, floatingNext, progressBar, rvCreateGroup, searchContainer,
          searchEditText, title, toolbar);
    }
    // Only reached by a break, so id holds the first missing view, and the message ends with its
    // resource name, such as one ending in id/rv_create_group.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
