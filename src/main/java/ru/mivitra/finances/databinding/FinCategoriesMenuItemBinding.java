/*
 * Wraps one categories-menu item layout: a ConstraintLayout root holding arrowIv, iconIv, the
 * space container and textTv. inflate creates the tree and hands it to bind. bind fetches the four
 * children by ID in a fixed order and throws, naming the first one it cannot find, instead of
 * returning a partly filled binding. Instances keep only the root and these four references, all
 * set once in the private constructor.
 */
package ru.mivitra.finances.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.finances.R;

/**
 * A view binding class for the {@code fin_categories_menu_item} layout resource.
 */
@SuppressWarnings("unused")
public final class FinCategoriesMenuItemBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind casts the given view to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView arrowIv;

  @NonNull
  public final AppCompatImageView iconIv;

  @NonNull
  public final LinearLayoutCompat space;

  @NonNull
  public final AppCompatTextView textTv;

  private FinCategoriesMenuItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView arrowIv, @NonNull AppCompatImageView iconIv,
      @NonNull LinearLayoutCompat space, @NonNull AppCompatTextView textTv) {
    this.rootView = rootView;
    this.arrowIv = arrowIv;
    this.iconIv = iconIv;
    this.space = space;
    this.textTv = textTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FinCategoriesMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached item view with no parent layout params, for the caller to attach later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FinCategoriesMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned root is the item's own ConstraintLayout and not
    // the parent. Attaching then goes through addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fin_categories_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FinCategoriesMenuItemBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // Checks run in the order arrowIv, iconIv, space, textTv. For example, if only text_tv is
    // missing, three lookups succeed and the exception names textTv.
    missingId: {
      id = R.id.arrow_iv;
      missingName = "arrowIv";
      AppCompatImageView arrowIv = rootView.findViewById(id);
      if (arrowIv == null) {
        break missingId;
      }

      id = R.id.icon_iv;
      missingName = "iconIv";
      AppCompatImageView iconIv = rootView.findViewById(id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.space;
      missingName = "space";
      LinearLayoutCompat space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.text_tv;
      missingName = "textTv";
      AppCompatTextView textTv = rootView.findViewById(id);
      if (textTv == null) {
        break missingId;
      }

      // Runs only when all four views were found. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new FinCategoriesMenuItemBinding((ConstraintLayout) rootView, arrowIv, iconIv, space,
          textTv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
