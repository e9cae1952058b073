/*
 * Binds the dialog_novice_reward layout: a LinearLayout root and six child views, including a
 * custom rolling number view. The inflate overloads create the layout and hand it to bind. bind
 * resolves the six ids in constructor order and builds the binding once all are found. A missing
 * view throws NullPointerException naming its id, and a view of the wrong class throws
 * ClassCastException.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import app.widget.NumberRollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ZenmeTix.StringUtils;
import neo.android.ctscroge.tjb.R;

public final class DialogNoviceRewardBinding implements ViewBinding {
  /**
   * The view bind received, cast to LinearLayout; this is what getRoot returns.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The cast to NumberRollView happens at the assignment in bind, so any other class under
   * amount_view fails there with ClassCastException.
   */
  @NonNull
  public final NumberRollView amountView;

  @NonNull
  public final FrameLayout rewardGroup;

  @NonNull
  public final TextView claimButton;

  @NonNull
  public final ImageView claimIcon;

  /**
   * Plain View, so the layout may use any view class for guide_view.
   */
  @NonNull
  public final View guideView;

  /**
   * A FrameLayout child found by the root_layout id. It is not the object getRoot returns, which
   * is the outer LinearLayout.
   */
  @NonNull
  public final FrameLayout rootLayout;

  /**
   * Reachable only through bind, after every lookup has returned non-null.
   */
  private DialogNoviceRewardBinding(@NonNull LinearLayout rootView, @NonNull NumberRollView amountView, @NonNull FrameLayout rewardGroup, @NonNull TextView claimButton, @NonNull ImageView claimIcon, @NonNull View guideView, @NonNull FrameLayout rootLayout) {
    this.rootView = rootView;
    this.amountView = amountView;
    this.rewardGroup = rewardGroup;
    this.claimButton = claimButton;
    this.claimIcon = claimIcon;
    this.guideView = guideView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoviceRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoviceRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout's own root even when a parent
    // is passed.
    View root = inflater.inflate(R.layout.dialog_novice_reward, parent, false);
    if (attachToParent) {
      // Requires a non-null parent; a null parent with attachToParent true throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoviceRewardBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that was not found.
    int id;
    missingId: {
      // The checks stop at the first absent view, so amount_view is reported before any later id
      // even if several are missing.
      id = R.id.amount_view;
      NumberRollView amountView = ViewBindings.findChildViewById(rootView, id);
      if (amountView == null) {
        break missingId;
      }

      id = R.id.reward_group;
      FrameLayout rewardGroup = ViewBindings.findChildViewById(rootView, id);
      if (rewardGroup == null) {
        break missingId;
      }

      id = R.id.claim_button;
      TextView claimButton = ViewBindings.findChildViewById(rootView, id);
      if (claimButton == null) {
        break missingId;
      }

      id = R.id.claim_icon;
      ImageView claimIcon = ViewBindings.findChildViewById(rootView, id);
      if (claimIcon == null) {
        break missingId;
      }

      id = R.id.guide_view;
      View guideView = ViewBindings.findChildViewById(rootView, id);
      if (guideView == null) {
        break missingId;
      }

      id = R.id.root_layout;
      FrameLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      // rewardGroup and rootLayout are both FrameLayout; swapping them in this call would compile
      // yet bind each to the other's view.
      return new DialogNoviceRewardBinding((LinearLayout) rootView, amountView, rewardGroup, claimButton, claimIcon, guideView, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the resource name of the id whose lookup failed.
    throw new NullPointerException(StringUtils.process("", "").concat(missingId));
  }
}
