/*
 * Binds the fragment_coin_wallet layout to fourteen child views. These include two separate
 * progress bars, a RecyclerView and several text and image controls. inflate loads the layout and
 * calls bind, which looks the views up one by one in field order and passes them with the root to
 * the private constructor. The first missing view ends the process with an exception, so a
 * returned instance has every field set.
 */
package app.databinding;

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

public final class FragmentCoinWalletBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView btnCollect;

  @NonNull
  public final FrameLayout flAd;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView btnHelp;

  @NonNull
  public final TextView btnWallet;

  @NonNull
  public final TextView tvCoinCount;

  /**
   * Only the RecyclerView reference is held here; this class sets no adapter or layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView rvWallet;

  @NonNull
  public final FrameLayout progressContainer;

  /**
   * A second ProgressBar, separate from progressBar, looked up by the id progress_bar_hourly; the
   * two ids must stay distinct.
   */
  @NonNull
  public final ProgressBar progressBarHourly;

  @NonNull
  public final TextView tvHourly;

  @NonNull
  public final TextView btnClaim;

  /**
   * Only bind calls this, after all fourteen lookups have succeeded, so no argument is null; the
   * argument order must match the call in bind.
   */
  private FragmentCoinWalletBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCoin, @NonNull TextView tvProgress, @NonNull ProgressBar progressBar, @NonNull ImageView btnCollect, @NonNull FrameLayout flAd, @NonNull ImageView ivBack, @NonNull TextView btnHelp, @NonNull TextView btnWallet, @NonNull TextView tvCoinCount, @NonNull RecyclerView rvWallet, @NonNull FrameLayout progressContainer, @NonNull ProgressBar progressBarHourly, @NonNull TextView tvHourly, @NonNull TextView btnClaim) {
    this.rootView = rootView;
    this.ivCoin = ivCoin;
    this.tvProgress = tvProgress;
    this.progressBar = progressBar;
    this.btnCollect = btnCollect;
    this.flAd = flAd;
    this.ivBack = ivBack;
    this.btnHelp = btnHelp;
    this.btnWallet = btnWallet;
    this.tvCoinCount = tvCoinCount;
    this.rvWallet = rvWallet;
    this.progressContainer = progressContainer;
    this.progressBarHourly = progressBarHourly;
    this.tvHourly = tvHourly;
    this.btnClaim = btnClaim;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCoinWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCoinWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater give the root layout params from
    // parent while still returning the root, which bind needs; passing true would return parent.
    View root = inflater.inflate(R.layout.fragment_coin_wallet, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCoinWalletBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that was not found.
    int id;
    missingId: {
      // The lookups run in field order and stop at the first failure: if both iv_coin and
      // btn_claim are missing, the message names iv_coin and btn_claim is never searched.
      id = R.id.iv_coin;
      ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.btn_collect;
      ImageView btnCollect = ViewBindings.findChildViewById(rootView, id);
      if (btnCollect == null) {
        break missingId;
      }

      id = R.id.fl_ad;
      FrameLayout flAd = ViewBindings.findChildViewById(rootView, id);
      if (flAd == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.btn_help;
      TextView btnHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.btn_wallet;
      TextView btnWallet = ViewBindings.findChildViewById(rootView, id);
      if (btnWallet == null) {
        break missingId;
      }

      id = R.id.tv_coin_count;
      TextView tvCoinCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinCount == null) {
        break missingId;
      }

      id = R.id.rv_wallet;
      RecyclerView rvWallet = ViewBindings.findChildViewById(rootView, id);
      if (rvWallet == null) {
        break missingId;
      }

      id = R.id.progress_container;
      FrameLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.progress_bar_hourly;
      ProgressBar progressBarHourly = ViewBindings.findChildViewById(rootView, id);
      if (progressBarHourly == null) {
        break missingId;
      }

      id = R.id.tv_hourly;
      TextView tvHourly = ViewBindings.findChildViewById(rootView, id);
      if (tvHourly == null) {
        break missingId;
      }

      id = R.id.btn_claim;
      TextView btnClaim = ViewBindings.findChildViewById(rootView, id);
      if (btnClaim == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; otherwise ClassCastException
      // is thrown here even though every child was found.
      return new FragmentCoinWalletBinding((ConstraintLayout) rootView, ivCoin, tvProgress, progressBar, btnCollect, flAd, ivBack, btnHelp, btnWallet, tvCoinCount, rvWallet, progressContainer, progressBarHourly, tvHourly, btnClaim);
    }
    // Turns the numeric id from the failed step into a full name in the form package:id/entry,
    // such as one ending in id/rv_wallet.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException whose message ends with that name, so no
    // partly filled binding is returned.
    throw new NullPointerException(StringUtils.process("", "").concat(missingId));
  }
}
