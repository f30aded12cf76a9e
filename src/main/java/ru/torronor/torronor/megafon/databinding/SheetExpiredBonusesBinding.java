/*
 * Wraps the sheet_expired_bonuses layout and keeps typed references to its LinearLayout root, a
 * button, an info image and a RecyclerView. Callers either inflate the layout through one of the
 * two inflate methods or pass an already inflated view to bind. Both paths end in bind, which
 * looks up every child once and hands them to the private constructor. All fields are final, so a
 * binding keeps pointing at the same views for its whole life.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class SheetExpiredBonusesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button exchangePointsButton;

  @NonNull
  public final ImageView imgInfo;

  @NonNull
  public final RecyclerView recyclerView;

  private SheetExpiredBonusesBinding(@NonNull LinearLayout rootView,
      @NonNull Button exchangePointsButton, @NonNull ImageView imgInfo,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.exchangePointsButton = exchangePointsButton;
    this.imgInfo = imgInfo;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetExpiredBonusesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetExpiredBonusesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attaching is declined, so the parent can supply layout parameters
    // for the root while the attach step stays separate below; when attachToParent is true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.sheet_expired_bonuses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetExpiredBonusesBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that the first missing view can be reported.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // holding the ID that failed; for example, if the button is found but img_info is not, id
    // equals R.id.img_info when the block exits.
    missingId: {
      id = R.id.exchange_points_button;
      Button exchangePointsButton = ViewBindings.findChildViewById(rootView, id);
      if (exchangePointsButton == null) {
        break missingId;
      }

      id = R.id.img_info;
      ImageView imgInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgInfo == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when all three lookups return non-null, and the cast requires the layout's
      // root to be a LinearLayout.
      return new SheetExpiredBonusesBinding((LinearLayout) rootView, exchangePointsButton, imgInfo,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
