/*
 * Binds the reward_dialog_binding3 layout to seven child views and its ConstraintLayout root.
 * inflate creates the views and always finishes through bind, which resolves tv_hint, btn_close,
 * btn_claim, tv_countdown, progress_bar, tv_total and ad_container in that order and builds the
 * holder only if all are found. Each field is final and set once by the private constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ZenmeTix.StringUtils;
import neo.android.ctscroge.tjb.R;

public final class RewardDialogBinding3 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final ImageView btnClose;

  /**
   * btnClaim is a TextView while btnClose is an ImageView, so the two buttons take different
   * widget calls.
   */
  @NonNull
  public final TextView btnClaim;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final FrameLayout adContainer;

  private RewardDialogBinding3(@NonNull ConstraintLayout rootView, @NonNull TextView tvHint, @NonNull ImageView btnClose, @NonNull TextView btnClaim, @NonNull TextView tvCountdown, @NonNull ProgressBar progressBar, @NonNull TextView tvTotal, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.tvHint = tvHint;
    this.btnClose = btnClose;
    this.btnClaim = btnClaim;
    this.tvCountdown = tvCountdown;
    this.progressBar = progressBar;
    this.tvTotal = tvTotal;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardDialogBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardDialogBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root; attaching to the
    // parent, if asked, happens on the next lines.
    View root = inflater.inflate(R.layout.reward_dialog_binding3, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardDialogBinding3 bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that was not found.
    int id;
    missingId: {
      // If for example tv_countdown is missing, the first three lookups succeed, id is left at
      // R.id.tv_countdown and the remaining three are skipped.
      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_claim;
      TextView btnClaim = ViewBindings.findChildViewById(rootView, id);
      if (btnClaim == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // progress_bar is also an id used in reward_dialog; lookups search only under this rootView,
      // so only this layout's view is found.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a layout with another top-level view type
      // fails with ClassCastException.
      return new RewardDialogBinding3((ConstraintLayout) rootView, tvHint, btnClose, btnClaim, tvCountdown, progressBar, tvTotal, adContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the resource name of the first missing id.
    throw new NullPointerException(StringUtils.process("", "").concat(missingId));
  }
}
