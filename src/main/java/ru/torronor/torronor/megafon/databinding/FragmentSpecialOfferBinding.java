/*
 * Connects the fragment_special_offer layout to typed fields. inflate builds the view tree from
 * that layout and passes its root to bind. bind looks up five required child views by id and hands
 * them, with the RelativeLayout root, to the private constructor. Callers then reach each view
 * through the public final fields and the root through getRoot(), and the fields keep pointing at
 * the same views for the life of the binding.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class FragmentSpecialOfferBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout appBar;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final RecyclerView offerList;

  @NonNull
  public final SwipeRefreshLayout swipeToRefreshLayout;

  @NonNull
  public final TextView title;

  /**
   * Only bind in this class calls the constructor, and only after every lookup has succeeded, so
   * no field is null once an instance exists.
   */
  private FragmentSpecialOfferBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout appBar, @NonNull ImageButton backButton,
      @NonNull RecyclerView offerList, @NonNull SwipeRefreshLayout swipeToRefreshLayout,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.backButton = backButton;
    this.offerList = offerList;
    this.swipeToRefreshLayout = swipeToRefreshLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpecialOfferBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a container and is attached
    // to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpecialOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because LayoutInflater.inflate would otherwise return
    // parent instead of the layout root, and bind needs the root; parent still supplies the root's
    // layout params.
    View root = inflater.inflate(R.layout.fragment_special_offer, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpecialOfferBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so a missing view is reported by its name.
    int id;
    missingId: {
      id = R.id.app_bar;
      LinearLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.offer_list;
      RecyclerView offerList = ViewBindings.findChildViewById(rootView, id);
      if (offerList == null) {
        break missingId;
      }

      id = R.id.swipeToRefreshLayout;
      SwipeRefreshLayout swipeToRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefreshLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a RelativeLayout.
      return new FragmentSpecialOfferBinding((RelativeLayout) rootView, appBar, backButton,
          offerList, swipeToRefreshLayout, title);
    }
    // This line is reached only through a break. getResourceName turns the failed id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
