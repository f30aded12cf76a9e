/*
 * Wraps the fragment_transfer_vendors layout so a screen can reach its back button, list and title
 * as typed fields instead of repeating id lookups. Both inflate overloads inflate the layout and
 * pass the root to bind. bind looks up each required id under that root and throws if one is
 * absent, so a returned object always has every field set. The root must be a LinearLayout,
 * because bind casts it to one.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.torronor.torronor.megafon.R;

/**
 * Holds the views of fragment_transfer_vendors that its screen reads, looked up by id.
 */
public final class FragmentTransferVendorsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button backButton;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, which has already checked every argument.
   */
  private FragmentTransferVendorsBinding(@NonNull LinearLayout rootView, @NonNull Button backButton, @NonNull RecyclerView recyclerview, @NonNull TextView title) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.recyclerview = recyclerview;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransferVendorsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach. The root is left detached, and its layout_ attributes have
    // no parent to turn them into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransferVendorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false. The parent here only supplies layout params, and
    // the view is added by hand below, which is why attachToParent true needs a non-null parent or
    // addView throws.
    View root = inflater.inflate(R.layout.fragment_transfer_vendors, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransferVendorsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is assigned before each lookup, so a break carries the right id out of the block. For
    // example, if back_button is found but recyclerview is not, id equals R.id.recyclerview and
    // the message names it.
    missingId: {
      id = R.id.back_button;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentTransferVendorsBinding((LinearLayout) rootView, backButton, recyclerview, title);
    }
    // getResourceName turns the int id into its "package:id/name" form for the message. It throws
    // if the id has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
