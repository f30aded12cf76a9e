/*
 * Holds typed references to the root LinearLayout and five child views of the
 * rv_item_salomat_list_ratings layout. Both inflate overloads end in bind, which looks up each
 * child by id in a fixed order. It then either builds an immutable holder or throws, naming the
 * first id it could not find. Callers read the public final fields after creation, and this class
 * looks nothing up again.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class RvItemSalomatListRatingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView createdAt;

  @NonNull
  public final View divider;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView userComment;

  @NonNull
  public final TextView userName;

  private RvItemSalomatListRatingsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView createdAt, @NonNull View divider, @NonNull RatingBar ratingBar,
      @NonNull TextView userComment, @NonNull TextView userName) {
    this.rootView = rootView;
    this.createdAt = createdAt;
    this.divider = divider;
    this.ratingBar = ratingBar;
    this.userComment = userComment;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemSalomatListRatingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no parent-derived layout params and
    // the caller must place it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemSalomatListRatingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach forced to false lets the inflater build layout params suited to
    // parent without adding the view; attaching is left to the addView below. A true
    // attachToParent needs a non-null parent, as addView is called on it directly.
    View root = inflater.inflate(R.layout.rv_item_salomat_list_ratings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemSalomatListRatingsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.created_at;
      TextView createdAt = ViewBindings.findChildViewById(rootView, id);
      if (createdAt == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.user_comment;
      TextView userComment = ViewBindings.findChildViewById(rootView, id);
      if (userComment == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null; the cast throws ClassCastException
      // if the inflated root is not a LinearLayout.
      return new RvItemSalomatListRatingsBinding((LinearLayout) rootView, createdAt, divider,
          ratingBar, userComment, userName);
    }
    // Example: if created_at is found but divider is not, id still holds R.id.divider here and the
    // message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
