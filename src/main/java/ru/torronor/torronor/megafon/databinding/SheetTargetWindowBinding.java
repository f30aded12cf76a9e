/*
 * Exposes the eleven views of sheet_target_window under a LinearLayout root. These are an image
 * container and image, a PlayerView with its own container, a close icon, title and description
 * texts, an info list with its title and RecyclerView, and a button. inflate creates the tree and
 * always returns through bind, which looks up every child by id in a fixed order and builds the
 * binding only when all eleven are present. The fields are final, so one binding keeps pointing at
 * the same views for the life of that tree.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.exoplayer2.ui.PlayerView;
import ru.torronor.torronor.megafon.R;

/** Binds R.layout.sheet_target_window (written from the layout as the view binding compiler would). */
public final class SheetTargetWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final ImageView image;

  @NonNull
  public final FrameLayout playerContainer;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout infoListContent;

  @NonNull
  public final TextView infoContentTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button button;

  /**
   * Private; only bind calls it, after each argument has been found non-null.
   */
  private SheetTargetWindowBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout imageContainer, @NonNull ImageView image, @NonNull FrameLayout playerContainer, @NonNull PlayerView playerView, @NonNull ImageView close, @NonNull TextView title, @NonNull TextView description, @NonNull LinearLayout infoListContent, @NonNull TextView infoContentTitle, @NonNull RecyclerView recyclerView, @NonNull Button button) {
    this.rootView = rootView;
    this.imageContainer = imageContainer;
    this.image = image;
    this.playerContainer = playerContainer;
    this.playerView = playerView;
    this.close = close;
    this.title = title;
    this.description = description;
    this.infoListContent = infoListContent;
    this.infoContentTitle = infoContentTitle;
    this.recyclerView = recyclerView;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetTargetWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetTargetWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so parent only shapes layout params. The
    // addView below needs parent non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.sheet_target_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetTargetWindowBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order from image_container to button, and each stores its id in id
    // before searching, so on a break id names the absent view. findChildViewById searches the
    // descendants of rootView but not rootView itself.
    missingId: {
      id = R.id.image_container;
      FrameLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.player_container;
      FrameLayout playerContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerContainer == null) {
        break missingId;
      }

      // The player view is resolved by its own id rather than through playerContainer, so any
      // descendant of the root with that id satisfies it.
      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // A LinearLayout is required here; a view with this id but of another type fails the
      // assignment with ClassCastException.
      id = R.id.info_list_content;
      LinearLayout infoListContent = ViewBindings.findChildViewById(rootView, id);
      if (infoListContent == null) {
        break missingId;
      }

      id = R.id.info_content_title;
      TextView infoContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (infoContentTitle == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The root cast also needs a LinearLayout, so a different root type fails here after all
      // lookups succeed.
      return new SheetTargetWindowBinding((LinearLayout) rootView, imageContainer, image, playerContainer, playerView, close, title, description, infoListContent, infoContentTitle, recyclerView, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If, say, both description and button are absent, the lookup stops at description, the
    // seventh, and the message names only that resource.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
