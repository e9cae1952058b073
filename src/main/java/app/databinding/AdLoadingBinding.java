/*
 * Binds the ad loading layout under a LinearLayout root: a host container, countdown and reward
 * labels, a close button, a Lottie animation, three icons and a glow layer. bind resolves the nine
 * ids in order. It builds the binding when all are present; otherwise it throws a
 * NullPointerException with the first missing view's resource name. inflate only creates the tree
 * and hands it to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.airbnb.lottie.LottieAnimationView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ZenmeTix.StringUtils;
import neo.android.ctscroge.tjb.R;

public final class AdLoadingBinding implements ViewBinding {
  /**
   * A LinearLayout here, so bind's cast fails if the ad_loading root is any other type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView countdownText;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView rewardText;

  /**
   * The lookup result is assigned as LottieAnimationView, so a different view class under
   * animation_view fails with ClassCastException.
   */
  @NonNull
  public final LottieAnimationView animationView;

  /**
   * The three icons are consecutive ImageView parameters; swapping their arguments in bind would
   * compile but bind the wrong images.
   */
  @NonNull
  public final ImageView iconPrimary;

  @NonNull
  public final ImageView iconLeft;

  @NonNull
  public final ImageView iconRight;

  @NonNull
  public final FrameLayout glowLayer;

  private AdLoadingBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container, @NonNull TextView countdownText, @NonNull ImageView closeButton, @NonNull TextView rewardText, @NonNull LottieAnimationView animationView, @NonNull ImageView iconPrimary, @NonNull ImageView iconLeft, @NonNull ImageView iconRight, @NonNull FrameLayout glowLayer) {
    this.rootView = rootView;
    this.container = container;
    this.countdownText = countdownText;
    this.closeButton = closeButton;
    this.rewardText = rewardText;
    this.animationView = animationView;
    this.iconPrimary = iconPrimary;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.glowLayer = glowLayer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false; attachment is done by addView below and requires a non-null parent.
    View root = inflater.inflate(R.layout.ad_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdLoadingBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that was not found.
    int id;
    // Example: if icon_left is absent, id is left at R.id.icon_left and the icon_right and
    // glow_layer lookups are skipped, even if those views exist.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.countdown_text;
      TextView countdownText = ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.reward_text;
      TextView rewardText = ViewBindings.findChildViewById(rootView, id);
      if (rewardText == null) {
        break missingId;
      }

      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.icon_primary;
      ImageView iconPrimary = ViewBindings.findChildViewById(rootView, id);
      if (iconPrimary == null) {
        break missingId;
      }

      id = R.id.icon_left;
      ImageView iconLeft = ViewBindings.findChildViewById(rootView, id);
      if (iconLeft == null) {
        break missingId;
      }

      id = R.id.icon_right;
      ImageView iconRight = ViewBindings.findChildViewById(rootView, id);
      if (iconRight == null) {
        break missingId;
      }

      id = R.id.glow_layer;
      FrameLayout glowLayer = ViewBindings.findChildViewById(rootView, id);
      if (glowLayer == null) {
        break missingId;
      }

      // Every one of the nine lookups succeeded to reach here; the cast then requires the root to
      // be a LinearLayout.
      return new AdLoadingBinding((LinearLayout) rootView, container, countdownText, closeButton, rewardText, animationView, iconPrimary, iconLeft, iconRight, glowLayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the StringUtils.process result followed by the missing view's full resource
    // name.
    throw new NullPointerException(StringUtils.process("", "").concat(missingId));
  }
}
