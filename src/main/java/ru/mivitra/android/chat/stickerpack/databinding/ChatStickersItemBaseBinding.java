/*
 * Holds the views of one sticker cell: inflate reads the layout without attaching it and passes
 * its root to bind, which finds the picture view and wraps it with the root in a binding. The root
 * FrameLayout is returned both by getRoot and as stickerRoot.
 */
package ru.mivitra.android.chat.stickerpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.android.chat.stickerpack.R;

/**
 * Binding for chat_stickers_item_base: one sticker's picture in a FrameLayout root, which is also
 * stickerRoot.
 */
public final class ChatStickersItemBaseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView stickerIv;

  @NonNull
  public final FrameLayout stickerRoot;

  private ChatStickersItemBaseBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView stickerIv, @NonNull FrameLayout stickerRoot) {
    this.rootView = rootView;
    this.stickerIv = stickerIv;
    this.stickerRoot = stickerRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatStickersItemBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatStickersItemBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false and added by hand afterwards, so the
    // parent, when given, still supplies layout params while bind always gets the layout's own
    // root rather than the parent.
    View root = inflater.inflate(R.layout.chat_stickers_item_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatStickersItemBaseBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId is set before each lookup, so when a view is absent the break leaves the block and
    // the exception below names that view, here stickerIv.
    missingId: {
      missingId = "stickerIv";
      AppCompatImageView stickerIv = rootView.findViewById(R.id.sticker_iv);
      if (stickerIv == null) {
        break missingId;
      }

      // No lookup is done: the root itself is stickerRoot, and a root that is not a FrameLayout
      // fails this cast with a ClassCastException.
      FrameLayout stickerRoot = (FrameLayout) rootView;

      return new ChatStickersItemBaseBinding((FrameLayout) rootView, stickerIv, stickerRoot);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
