/*
 * Binds the reward_ad layout to a holder of nine child views plus its ConstraintLayout root.
 * inflate produces the view tree from that layout and always ends in bind, which searches for each
 * child by id in a fixed order and builds the object only when every search succeeds. rootLayout
 * is a FrameLayout found inside the tree and is distinct from rootView, which getRoot returns.
 * Instances come only from bind, since the constructor is private.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ZenmeTix.StringUtils;
import neo.android.ctscroge.tjb.R;

public final class RewardAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView adButton;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final FrameLayout layerGroup;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView coinCountView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView ivStatus;

  /**
   * A FrameLayout child with id root_layout; it cannot be the same object as the private rootView,
   * because that one is a ConstraintLayout.
   */
  @NonNull
  public final FrameLayout rootLayout;

  private RewardAdBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView adButton, @NonNull ImageView ivLeft, @NonNull ImageView ivRight, @NonNull FrameLayout layerGroup, @NonNull ImageView btnClose, @NonNull TextView coinCountView, @NonNull FrameLayout adContainer, @NonNull ImageView ivStatus, @NonNull FrameLayout rootLayout) {
    this.rootView = rootView;
    this.adButton = adButton;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.layerGroup = layerGroup;
    this.btnClose = btnClose;
    this.coinCountView = coinCountView;
    this.adContainer = adContainer;
    this.ivStatus = ivStatus;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so the returned view is the layout's
    // own root and not the parent, which bind needs to cast.
    View root = inflater.inflate(R.layout.reward_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardAdBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that was not found.
    int id;
    missingId: {
      // Nine lookups follow in the order of the constructor's arguments; the first one to return
      // null ends the search, for example a missing iv_right leaves id at R.id.iv_right and skips
      // layer_group through root_layout.
      id = R.id.ad_button;
      ImageView adButton = ViewBindings.findChildViewById(rootView, id);
      if (adButton == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.layer_group;
      FrameLayout layerGroup = ViewBindings.findChildViewById(rootView, id);
      if (layerGroup == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.coin_count_view;
      TextView coinCountView = ViewBindings.findChildViewById(rootView, id);
      if (coinCountView == null) {
        break missingId;
      }

      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.root_layout;
      FrameLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      // Only reached with all nine views non-null, which is why every field can be marked NonNull.
      return new RewardAdBinding((ConstraintLayout) rootView, adButton, ivLeft, ivRight, layerGroup, btnClose, coinCountView, adContainer, ivStatus, rootLayout);
    }
    // getResourceName turns the numeric id back into its package:type/name form for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringUtils.process("", "").concat(missingId));
  }
}
