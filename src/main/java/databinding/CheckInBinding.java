/*
 * Binds the check_in layout, which holds fourteen child views. These are close, play, add, action,
 * hand and coin images; check-in, total, progress, target and info labels; a progress bar; a
 * RecyclerView; and an ad container. inflate builds the layout and hands its root to bind. bind
 * resolves every view in a fixed order and builds the binding only once all are found. Since the
 * constructor is private and called only from there, none of the public final fields is null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ZenmeTix.StringUtils;
import neo.android.ctscroge.tjb.R;

public final class CheckInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvCheckIn;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTarget;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivAction;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final ImageView ivHand;

  @NonNull
  public final ImageView ivCoin;

  /**
   * Looked up last, so it is reported as missing only when all thirteen views before it were
   * found.
   */
  @NonNull
  public final FrameLayout adContainer;

  /**
   * Fourteen arguments, six of them ImageViews and five TextViews. Their order must match the call
   * in bind, since a swap between same-typed views compiles and only shows up on screen.
   */
  private CheckInBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose, @NonNull TextView tvCheckIn, @NonNull TextView tvTotal, @NonNull ProgressBar progressBar, @NonNull TextView tvProgress, @NonNull TextView tvTarget, @NonNull RecyclerView recyclerView, @NonNull ImageView ivPlay, @NonNull ImageView ivAdd, @NonNull ImageView ivAction, @NonNull TextView tvInfo, @NonNull ImageView ivHand, @NonNull ImageView ivCoin, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvCheckIn = tvCheckIn;
    this.tvTotal = tvTotal;
    this.progressBar = progressBar;
    this.tvProgress = tvProgress;
    this.tvTarget = tvTarget;
    this.recyclerView = recyclerView;
    this.ivPlay = ivPlay;
    this.ivAdd = ivAdd;
    this.ivAction = ivAction;
    this.tvInfo = tvInfo;
    this.ivHand = ivHand;
    this.ivCoin = ivCoin;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the returned view is the check_in root. With true, the inflater
    // would return parent, and the cast in bind would act on it.
    View root = inflater.inflate(R.layout.check_in, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckInBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that was not found.
    int id;
    // Order matters for the error: iv_close is checked first and ad_container last, so a layout
    // lacking both is reported as missing iv_close.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_check_in;
      TextView tvCheckIn = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckIn == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // Typed lookup: a view under progress_bar that is not a ProgressBar throws
      // ClassCastException here, not the missing-view exception.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_target;
      TextView tvTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvTarget == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_action;
      ImageView ivAction = ViewBindings.findChildViewById(rootView, id);
      if (ivAction == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.iv_hand;
      ImageView ivHand = ViewBindings.findChildViewById(rootView, id);
      if (ivHand == null) {
        break missingId;
      }

      id = R.id.iv_coin;
      ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // All fourteen lookups have succeeded by this point. The root is cast to ConstraintLayout
      // only now.
      return new CheckInBinding((ConstraintLayout) rootView, ivClose, tvCheckIn, tvTotal, progressBar, tvProgress, tvTarget, recyclerView, ivPlay, ivAdd, ivAction, tvInfo, ivHand, ivCoin, adContainer);
    }
    // Converts the failing id into its resource name for the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringUtils.process("", "").concat(missingId));
  }
}
