/*
 * Holds typed references to nine views of layout activity_novice_award, together with its
 * ConstraintLayout root; they include two RecyclerViews, a tips flipper, a total text, a progress
 * bar and an ad container. inflate builds the tree unattached, adds it to a parent when asked, and
 * hands it to bind, which looks each child up by id in declaration order. The first lookup that
 * returns null ends the search and raises NullPointerException naming that id, so a returned
 * binding has every field non-null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterViewFlipper;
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

public final class ActivityNoviceAwardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final ImageView ivBack;

  /**
   * rvBanner and rvTask are separate RecyclerViews; each needs its own adapter and layout manager
   * before it shows items.
   */
  @NonNull
  public final RecyclerView rvBanner;

  @NonNull
  public final RecyclerView rvTask;

  /**
   * An AdapterViewFlipper shows one item of its adapter at a time.
   */
  @NonNull
  public final AdapterViewFlipper tipsFlipper;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout adContainer;

  private ActivityNoviceAwardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAvatar, @NonNull TextView tvNickname, @NonNull ImageView ivBack, @NonNull RecyclerView rvBanner, @NonNull RecyclerView rvTask, @NonNull AdapterViewFlipper tipsFlipper, @NonNull TextView tvTotal, @NonNull ProgressBar progressBar, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvNickname = tvNickname;
    this.ivBack = ivBack;
    this.rvBanner = rvBanner;
    this.rvTask = rvTask;
    this.tipsFlipper = tipsFlipper;
    this.tvTotal = tvTotal;
    this.progressBar = progressBar;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoviceAwardBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no LayoutParams from its layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoviceAwardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Unattached inflation returns the root itself; attachToParent true requires a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.activity_novice_award, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoviceAwardBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that was not found.
    int id;
    // Example: if tips_flipper is missing, the five views before it resolve, id stays at
    // tips_flipper and the message names it; tv_total, progress_bar and ad_container are not
    // searched.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv_banner;
      RecyclerView rvBanner = ViewBindings.findChildViewById(rootView, id);
      if (rvBanner == null) {
        break missingId;
      }

      id = R.id.rv_task;
      RecyclerView rvTask = ViewBindings.findChildViewById(rootView, id);
      if (rvTask == null) {
        break missingId;
      }

      id = R.id.tips_flipper;
      AdapterViewFlipper tipsFlipper = ViewBindings.findChildViewById(rootView, id);
      if (tipsFlipper == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when the layout root is not a ConstraintLayout.
      return new ActivityNoviceAwardBinding((ConstraintLayout) rootView, ivAvatar, tvNickname, ivBack, rvBanner, rvTask, tipsFlipper, tvTotal, progressBar, adContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message ends with the resource name of the view that was not found.
    throw new NullPointerException(StringUtils.process("", "").concat(missingId));
  }
}
