/*
 * Binds the coin_reward_dialog layout, a ConstraintLayout root holding cancel and confirm
 * TextViews, two FrameLayout containers, a rotating ImageView, a close ImageView and two more
 * TextViews. inflate builds the hierarchy and forwards the root to bind. bind resolves eight ids
 * in a fixed order and returns the complete binding, or throws a NullPointerException naming the
 * first id without a view. The fields are final, so pointing at different views needs a new
 * binding.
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

public final class CoinRewardDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView, which also accepts a Button in the layout, since Button extends TextView.
   */
  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final FrameLayout coinContainer;

  @NonNull
  public final ImageView rotatingIcon;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView coinCountView;

  @NonNull
  public final TextView rewardText;

  /**
   * The id ad_container is also used in coin_reward, and each binding resolves it only within its
   * own root.
   */
  @NonNull
  public final FrameLayout adContainer;

  private CoinRewardDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancelButton, @NonNull TextView confirmButton, @NonNull FrameLayout coinContainer, @NonNull ImageView rotatingIcon, @NonNull ImageView closeButton, @NonNull TextView coinCountView, @NonNull TextView rewardText, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.coinContainer = coinContainer;
    this.rotatingIcon = rotatingIcon;
    this.closeButton = closeButton;
    this.coinCountView = coinCountView;
    this.rewardText = rewardText;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoinRewardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoinRewardDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching below, rather than through the inflater, keeps root equal to the layout's top view
    // for bind.
    View root = inflater.inflate(R.layout.coin_reward_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoinRewardDialogBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that was not found.
    int id;
    missingId: {
      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.coin_container;
      FrameLayout coinContainer = ViewBindings.findChildViewById(rootView, id);
      if (coinContainer == null) {
        break missingId;
      }

      id = R.id.rotating_icon;
      // If the rotating icon is absent while both buttons and coin_container were found, id is
      // R.id.rotating_icon at the break.
      ImageView rotatingIcon = ViewBindings.findChildViewById(rootView, id);
      if (rotatingIcon == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.coin_count_view;
      TextView coinCountView = ViewBindings.findChildViewById(rootView, id);
      if (coinCountView == null) {
        break missingId;
      }

      id = R.id.reward_text;
      TextView rewardText = ViewBindings.findChildViewById(rootView, id);
      if (rewardText == null) {
        break missingId;
      }

      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // Requires the root view to be a ConstraintLayout, and any other root type throws
      // ClassCastException here.
      return new CoinRewardDialogBinding((ConstraintLayout) rootView, cancelButton, confirmButton, coinContainer, rotatingIcon, closeButton, coinCountView, rewardText, adContainer);
    }
    // getResourceName throws Resources.NotFoundException for an unknown id, but id here always
    // comes from an R.id constant assigned above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringUtils.process("", "").concat(missingId));
  }
}
