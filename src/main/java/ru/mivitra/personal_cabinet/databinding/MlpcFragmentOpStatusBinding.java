/*
 * Holds typed references to the op-status layout's root FrameLayout and nine of its child views,
 * each looked up once by id. Both inflate overloads inflate without attaching, add the root to the
 * parent only when asked, and hand it to bind. bind looks up the child views in a fixed order and
 * returns a binding only when all are found. Otherwise it throws a NullPointerException naming the
 * first missing view.
 */
package ru.mivitra.personal_cabinet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.personal_cabinet.R;

public final class MlpcFragmentOpStatusBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout actionBtnFl;

  @NonNull
  public final TextView actionBtnTv;

  @NonNull
  public final AppCompatImageView arrowBackIv;

  @NonNull
  public final AppCompatTextView descriptionBigTv;

  @NonNull
  public final AppCompatTextView descriptionSmallTv;

  @NonNull
  public final AppCompatImageView iconIv;

  @NonNull
  public final LinearLayoutCompat infoContainerLl;

  @NonNull
  public final AppCompatTextView titleTv;

  @NonNull
  public final AppCompatTextView tryAgainTv;

  /**
   * Only bind calls this constructor, and only after every lookup succeeded, so every field is
   * non-null.
   */
  private MlpcFragmentOpStatusBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout actionBtnFl,
      @NonNull TextView actionBtnTv, @NonNull AppCompatImageView arrowBackIv,
      @NonNull AppCompatTextView descriptionBigTv, @NonNull AppCompatTextView descriptionSmallTv,
      @NonNull AppCompatImageView iconIv, @NonNull LinearLayoutCompat infoContainerLl,
      @NonNull AppCompatTextView titleTv, @NonNull AppCompatTextView tryAgainTv) {
    this.rootView = rootView;
    this.actionBtnFl = actionBtnFl;
    this.actionBtnTv = actionBtnTv;
    this.arrowBackIv = arrowBackIv;
    this.descriptionBigTv = descriptionBigTv;
    this.descriptionSmallTv = descriptionSmallTv;
    this.iconIv = iconIv;
    this.infoContainerLl = infoContainerLl;
    this.titleTv = titleTv;
    this.tryAgainTv = tryAgainTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MlpcFragmentOpStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MlpcFragmentOpStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for inflation with attachment off, and attachment is then done
    // separately through addView when requested.
    View root = inflater.inflate(R.layout.mlpc_fragment_op_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MlpcFragmentOpStatusBinding bind(@NonNull View rootView) {
    // holds the name of the view that is looked up, reported when it is missing
    String missingId;
    // Each failed lookup breaks out of this labelled block with missingId holding that view's
    // field name. Lookups after the first missing view are skipped. Only a full pass returns from
    // inside the block.
    missingId: {
      missingId = "actionBtnFl";
      FrameLayout actionBtnFl = rootView.findViewById(R.id.action_btn_fl);
      if (actionBtnFl == null) {
        break missingId;
      }

      missingId = "actionBtnTv";
      TextView actionBtnTv = rootView.findViewById(R.id.action_btn_tv);
      if (actionBtnTv == null) {
        break missingId;
      }

      missingId = "arrowBackIv";
      AppCompatImageView arrowBackIv = rootView.findViewById(R.id.arrow_back_iv);
      if (arrowBackIv == null) {
        break missingId;
      }

      missingId = "descriptionBigTv";
      AppCompatTextView descriptionBigTv = rootView.findViewById(R.id.description_big_tv);
      if (descriptionBigTv == null) {
        break missingId;
      }

      missingId = "descriptionSmallTv";
      AppCompatTextView descriptionSmallTv = rootView.findViewById(R.id.description_small_tv);
      if (descriptionSmallTv == null) {
        break missingId;
      }

      missingId = "iconIv";
      AppCompatImageView iconIv = rootView.findViewById(R.id.icon_iv);
      if (iconIv == null) {
        break missingId;
      }

      missingId = "infoContainerLl";
      LinearLayoutCompat infoContainerLl = rootView.findViewById(R.id.info_container_ll);
      if (infoContainerLl == null) {
        break missingId;
      }

      missingId = "titleTv";
      AppCompatTextView titleTv = rootView.findViewById(R.id.title_tv);
      if (titleTv == null) {
        break missingId;
      }

      missingId = "tryAgainTv";
      AppCompatTextView tryAgainTv = rootView.findViewById(R.id.try_again_tv);
      if (tryAgainTv == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root type fails this cast.
      return new MlpcFragmentOpStatusBinding((FrameLayout) rootView, actionBtnFl, actionBtnTv,
          arrowBackIv, descriptionBigTv, descriptionSmallTv, iconIv, infoContainerLl, titleTv,
          tryAgainTv);
    }
    // For example, if title_tv is absent, the message ends with "titleTv", and try_again_tv is
    // never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
