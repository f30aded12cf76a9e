/*
 * Binds the sheet_choose_way layout, a LinearLayout root with two required TextView children, to
 * typed fields. Either inflate overload inflates the layout and passes its root to bind. bind
 * looks up choose_this_office and then show_in_map, and throws a NullPointerException naming the
 * first one it cannot find.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class SheetChooseWayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chooseThisOffice;

  @NonNull
  public final TextView showInMap;

  /**
   * Private; only bind creates instances, after both text views have been found.
   */
  private SheetChooseWayBinding(@NonNull LinearLayout rootView,
      @NonNull TextView chooseThisOffice, @NonNull TextView showInMap) {
    this.rootView = rootView;
    this.chooseThisOffice = chooseThisOffice;
    this.showInMap = showInMap;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetChooseWayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetChooseWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root; when attaching is requested the root is
    // added to the non-null parent below.
    View root = inflater.inflate(R.layout.sheet_choose_way, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetChooseWayBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first one missing is reported by its ID.
    int id;
    // choose_this_office is checked first, so if both views are missing the message names that ID.
    missingId: {
      id = R.id.choose_this_office;
      TextView chooseThisOffice = ViewBindings.findChildViewById(rootView, id);
      if (chooseThisOffice == null) {
        break missingId;
      }

      id = R.id.show_in_map;
      TextView showInMap = ViewBindings.findChildViewById(rootView, id);
      if (showInMap == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails on this cast even though both children exist.
      return new SheetChooseWayBinding((LinearLayout) rootView, chooseThisOffice, showInMap);
    }
    // getResourceName yields the package:id/entry form of whichever ID was being looked up when
    // the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
