/*
 * Holds the two lists of the stickers panel: inflate reads the layout without attaching it and
 * passes its root to bind, which finds headerStickersRv and then stickersRv and wraps them with
 * the LinearLayout root. Callers reach the lists only through this binding's fields.
 */
package ru.mivitra.android.chat.stickerpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.android.chat.stickerpack.R;

/**
 * Binding for chat_stickers_panel_base: the packs' header strip above the chosen pack's grid.
 */
public final class ChatStickersPanelBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView headerStickersRv;

  @NonNull
  public final RecyclerView stickersRv;

  private ChatStickersPanelBaseBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView headerStickersRv, @NonNull RecyclerView stickersRv) {
    this.rootView = rootView;
    this.headerStickersRv = headerStickersRv;
    this.stickersRv = stickersRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatStickersPanelBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatStickersPanelBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view the layout's root, which bind
    // needs; the parent, when given, still supplies layout params before the view is added by
    // hand.
    View root = inflater.inflate(R.layout.chat_stickers_panel_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatStickersPanelBaseBinding bind(@NonNull View rootView) {
    String missingId;
    // Lookups run in field order, each first setting missingId, so if both lists are absent the
    // exception names only headerStickersRv.
    missingId: {
      missingId = "headerStickersRv";
      RecyclerView headerStickersRv = rootView.findViewById(R.id.header_stickers_rv);
      if (headerStickersRv == null) {
        break missingId;
      }

      missingId = "stickersRv";
      RecyclerView stickersRv = rootView.findViewById(R.id.stickers_rv);
      if (stickersRv == null) {
        break missingId;
      }

      // The root is cast without a check; a layout whose root is not a LinearLayout throws
      // ClassCastException here.
      return new ChatStickersPanelBaseBinding((LinearLayout) rootView, headerStickersRv, stickersRv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
