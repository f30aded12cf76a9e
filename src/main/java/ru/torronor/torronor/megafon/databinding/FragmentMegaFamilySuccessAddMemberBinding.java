/*
 * Gives one object with a typed field for each view in the fragment_mega_family_success_add_member
 * layout, so callers reach them without repeated lookups. Both inflate overloads build the view
 * tree and pass its root to bind, and bind can also be called on a root that is already inflated.
 * bind finds five child views by resource id and hands them, with the ConstraintLayout root, to
 * the private constructor, so every public field is set once and is non-null afterwards. A missing
 * view makes bind throw instead of returning a partial binding.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class FragmentMegaFamilySuccessAddMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView backToMainBtn;

  @NonNull
  public final Button button;

  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final TextView resultDescription;

  @NonNull
  public final TextView resultTitle;

  private FragmentMegaFamilySuccessAddMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView backToMainBtn, @NonNull Button button,
      @NonNull RelativeLayout relativeLayout2, @NonNull TextView resultDescription,
      @NonNull TextView resultTitle) {
    this.rootView = rootView;
    this.backToMainBtn = backToMainBtn;
    this.button = button;
    this.relativeLayout2 = relativeLayout2;
    this.resultDescription = resultDescription;
    this.resultTitle = resultTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMegaFamilySuccessAddMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMegaFamilySuccessAddMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it. Attaching is
    // always false here and done by hand below, so the view handed to bind is this layout's own
    // root and not the parent.
    View root = inflater.inflate(R.layout.fragment_mega_family_success_add_member, parent, false);
    // If attachToParent is true while parent is null, this addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMegaFamilySuccessAddMemberBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its resource id in id first. When a view is missing, the break leaves id
    // naming the first absent view in this order, and the code after the block reports that view.
    missingId: {
      id = R.id.back_to_main_btn;
      CardView backToMainBtn = ViewBindings.findChildViewById(rootView, id);
      if (backToMainBtn == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.relativeLayout2;
      RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      id = R.id.result_description;
      TextView resultDescription = ViewBindings.findChildViewById(rootView, id);
      if (resultDescription == null) {
        break missingId;
      }

      id = R.id.result_title;
      TextView resultTitle = ViewBindings.findChildViewById(rootView, id);
      if (resultTitle == null) {
        break missingId;
      }

      return new FragmentMegaFamilySuccessAddMemberBinding((ConstraintLayout) rootView, backToMainBtn,
          button, relativeLayout2, resultDescription, resultTitle);
    }
    // getResourceName turns the numeric id into its package-qualified "type/entry" name for the
    // message, e.g. one ending in id/result_title when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
