/*
 * Gives typed access to a bottom sheet list row: a LinearLayout root with an ImageButton under
 * image_rv and a TextView under text_rv. The inflate methods inflate rv_item_bottom_sheet and hand
 * the root to bind. bind returns a binding only when both children are found, otherwise it throws
 * a NullPointerException naming the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class RvItemBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is an ImageButton, so it is clickable by default. The layout must declare a compatible
   * class under image_rv, or bind throws ClassCastException.
   */
  @NonNull
  public final ImageButton imageRv;

  @NonNull
  public final TextView textRv;

  private RvItemBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull ImageButton imageRv,
      @NonNull TextView textRv) {
    this.rootView = rootView;
    this.imageRv = imageRv;
    this.textRv = textRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that the returned view is the row root passed to bind.
    View root = inflater.inflate(R.layout.rv_item_bottom_sheet, parent, false);
    // A true flag requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemBottomSheetBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // image_rv is checked first, so if both views are absent only image_rv appears in the
      // message.
      id = R.id.image_rv;
      ImageButton imageRv = ViewBindings.findChildViewById(rootView, id);
      if (imageRv == null) {
        break missingId;
      }

      id = R.id.text_rv;
      TextView textRv = ViewBindings.findChildViewById(rootView, id);
      if (textRv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new RvItemBottomSheetBinding((LinearLayout) rootView, imageRv, textRv);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into a name such as <package>:id/text_rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
